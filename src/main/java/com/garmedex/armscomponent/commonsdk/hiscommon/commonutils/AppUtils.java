/*
 * Reads and writes one prefs string holding the attribution channel. It reads back as "" until
 * something has been saved.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/** The attribution channel the pay server reports for this install, kept once received. */
public class AppUtils {
    private static final String KEY_ATTR_CHANNEL = "key_attr_channel";

    public static String getAttrChannel() {
        return PrefsUtil.getInstance().getString(KEY_ATTR_CHANNEL, "");
    }

    public static void saveAttrChannel(String channel) {
        PrefsUtil.getInstance().putString(KEY_ATTR_CHANNEL, channel);
    }
}
