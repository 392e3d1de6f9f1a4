/*
 * Wraps one private SharedPreferences file, "common_prefs", behind a singleton. Objects are stored
 * as JSON strings through JsonUtils. Writes use apply(), so a get sees a new value at once while
 * the disk write finishes in the background.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The app's shared preferences: ints, booleans, strings, and objects stored as JSON. */
public class PrefsUtil {
    /**
     * The singleton can be created before the app starts, because it holds no context; the prefs
     * are looked up on each call.
     */
    private static final PrefsUtil INSTANCE = new PrefsUtil();

    public static PrefsUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Depends on CommonApplication.getAppContext(), so any call made before
        // Application.onCreate fails.
        return CommonApplication.getAppContext().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException, so
        // each key must keep a single type.
        return prefs().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putObject(String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so getObject then returns null.
        putString(key, value == null ? null : JsonUtils.toJson(value));
    }

    /** The stored object, or null when nothing is stored under the key. */
    public <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        // Text that Gson cannot parse into cls makes fromJson throw instead of returning null.
        return json == null ? null : JsonUtils.fromJson(json, cls);
    }
}
