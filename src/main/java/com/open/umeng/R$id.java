package com.open.umeng;

/**
 * View id constants. The private constructor keeps the class from being instantiated.
 */
public final class R$id {
    public static final int enable_service_text = 2131362462;
    public static final int upush_notification_banner = 2131364953;

    private R$id() {
    }
}
