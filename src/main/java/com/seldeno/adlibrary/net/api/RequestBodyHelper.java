package com.seldeno.adlibrary.net.api;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a report bean into the JSON body of a report request.
 */
public class RequestBodyHelper {
    /**
     * One shared instance, so every report uses the same Gson settings.
     */
    private static final RequestBodyHelper INSTANCE = new RequestBodyHelper();
    private final Gson gson = new Gson();

    public static RequestBodyHelper getInstance() {
        return INSTANCE;
    }

    public RequestBody toRequestBody(Object bean) {
        // Default Gson omits null fields, so unset strings never reach the server as nulls, while
        // primitive fields are always written.
        return RequestBody.create(gson.toJson(bean), MediaType.parse("application/json; charset=utf-8"));
    }
}
