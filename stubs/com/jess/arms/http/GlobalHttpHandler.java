/*
 * Stands in for MVPArms's GlobalHttpHandler: onHttpRequestBefore sees each request before it is
 * sent, onHttpResultResponse each response (with the request's URL) before the caller gets it.
 */
package com.jess.arms.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /**
     * Here url is the request URL; MVPArms passes the response body text.
     */
    @NonNull
    Response onHttpResultResponse(@Nullable String url, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
