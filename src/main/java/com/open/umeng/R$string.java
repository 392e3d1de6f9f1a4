package com.open.umeng;

/**
 * String resource ids as constants. Each value must match the app's built resource table. The
 * private constructor keeps the class from being instantiated.
 */
public final class R$string {
    public static final int app_name = 2131886173;
    public static final int hms_apk_not_installed_hints = 2131886836;
    public static final int hms_bindfaildlg_message = 2131886837;
    public static final int hms_bindfaildlg_title = 2131886838;
    public static final int hms_confirm = 2131886839;
    public static final int hms_is_spoof = 2131886840;
    public static final int hms_push_channel = 2131886841;
    public static final int hms_spoof_hints = 2131886842;
    public static final int push_cat_body = 2131887156;
    public static final int push_cat_head = 2131887157;
    public static final int system_default_channel = 2131887309;

    private R$string() {
    }
}
