package com.dranemex.module.scanocr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scan module's preferences file, opened once when the application attaches its base context.
 */
public class SpUtils {
    private static SharedPreferences preferences;

    public static void init(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }
}
