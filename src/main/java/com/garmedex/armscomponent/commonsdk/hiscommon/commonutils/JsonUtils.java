/*
 * Converts between objects and JSON text through one shared Gson instance, which is safe to use
 * from several threads.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.google.gson.Gson;

/** JSON text of beans and back, through Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
