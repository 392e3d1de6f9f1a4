package com.open.umeng;

/**
 * Layout resource ids. The private constructor keeps the class from being instantiated.
 */
public final class R$layout {
    public static final int activity_endisable_service = 2131558448;
    public static final int hwpush_trans_activity = 2131558619;
    public static final int upush_notification_banner_layout = 2131559033;

    private R$layout() {
    }
}
