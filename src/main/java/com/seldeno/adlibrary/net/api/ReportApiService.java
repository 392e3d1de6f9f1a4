/*
 * Retrofit interface for the three report endpoints. Each takes a prebuilt JSON body and emits the
 * parsed FunctionResponseInfo, with paths resolved against the base URL of the Retrofit instance.
 * Retrofit's Observable sends nothing until it is subscribed.
 */
package com.seldeno.adlibrary.net.api;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The report service: function, infusion and user event reports.
 */
public interface ReportApiService {
    @POST("report/function")
    Observable<FunctionResponseInfo> reportFunction(@Body RequestBody body);

    @POST("report/infusion")
    Observable<FunctionResponseInfo> reportInfusion(@Body RequestBody body);

    @POST("report/event")
    Observable<FunctionResponseInfo> reportUserEvent(@Body RequestBody body);
}
