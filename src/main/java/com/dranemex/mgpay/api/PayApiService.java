/*
 * Retrofit service: each method POSTs the given body to a path relative to the client's base URL
 * and emits the parsed reply through an RxJava Observable. Both VIP info endpoints share the
 * VipInfoList reply type.
 */
package com.dranemex.mgpay.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The pay service: pay config (the order to pay), VIP info and VIP packages.
 */
public interface PayApiService {
    @POST("pay/config")
    Observable<PayList> getPayConfig(@Body RequestBody body);

    @POST("vip/info")
    Observable<VipInfoList> getNormalVipInfo(@Body RequestBody body);

    @POST("vip/consume/info")
    Observable<VipInfoList> getConsumeVipInfo(@Body RequestBody body);

    @POST("vip/packages")
    Observable<VipTypeList> getVipPackageInfo(@Body RequestBody body);
}
