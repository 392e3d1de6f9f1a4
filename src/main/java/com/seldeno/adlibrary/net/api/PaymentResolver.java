package com.seldeno.adlibrary.net.api;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a report bean into the JSON body of a report request.
 */
public class PaymentResolver {
    private static final PaymentResolver INSTANCE = new PaymentResolver();
    private final Gson gson = new Gson();

    public static PaymentResolver getInstance() {
        return INSTANCE;
    }

    public RequestBody toRequestBody(Object bean) {
        return RequestBody.create(gson.toJson(bean), MediaType.parse("application/json; charset=utf-8"));
    }
}
