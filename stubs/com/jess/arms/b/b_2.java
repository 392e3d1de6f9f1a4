/*
 * Stands in for MVPArms's GlobalHttpHandler (obfuscated name): b sees each request before it is
 * sent, a each response (with the request's URL) before the caller gets it.
 */
package com.jess.arms.b;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface b_2 {
    @NonNull
    Request b(@NonNull Interceptor.Chain chain, @NonNull Request request);

    @NonNull
    Response a(@Nullable String url, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
