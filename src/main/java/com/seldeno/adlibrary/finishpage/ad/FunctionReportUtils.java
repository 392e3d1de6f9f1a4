/*
 * Builds report beans and posts them through the ReportApiService Retrofit interface, which it
 * gets from the AppComponent of the application context. reportFunctionRequest and
 * reportRecoveryVipFuncBehavior both go through reportFunctionInfo, while reportInfusionInfo and
 * reportUserEventInfo build their own bean and send it directly. Every path except
 * reportFunctionRequest first fills in common HTTP fields via
 * HttpCommonDataUtil.getHttpCommentBean. Responses and errors are only logged, except for reports
 * whose behavior is VipPaySuccess. For those, failures are also counted as an analytics event.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.InfusionInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.UserEventInfo;
import com.seldeno.adlibrary.net.api.RequestBodyHelper;
import com.seldeno.adlibrary.net.api.ReportApiService;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import timber.log.Timber;

/**
 * Singleton that sends function, infusion and user-event reports through ReportApiService. Network
 * work runs on the io scheduler, and results are delivered on the Android main thread.
 */
public class FunctionReportUtils {
    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * entering the synchronized block.
     */
    private static FunctionReportUtils ourInstance = new FunctionReportUtils();

    private FunctionReportUtils() {

    }

    /**
     * Returns the shared instance. The null check and the lock only create a new instance if
     * ourInstance is null, and nothing in this class ever sets it to null.
     */
    public static FunctionReportUtils getInstance() {
        if (ourInstance == null) {
            synchronized (FunctionReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new FunctionReportUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 功能点上报
     */
    public void reportFunctionInfo(Context context, final FunctionReportInfo functionReportInfo) {
        // The Context must belong to an application that can supply an AppComponent. If none is
        // found, the report is dropped after the log line below, with no error raised.
        AppComponent mAppComponent = ArmsUtils.obtainAppComponentFromContext(context);

        Timber.tag("function_req").d("FunctionReportUtils  FunctionInfo appComponent  : " + mAppComponent + " context " + context);

        if (mAppComponent == null) {
            return;
        }

        // RequestBodyHelper serializes the bean into the request body at this point, before
        // subscribing, so later changes to functionReportInfo are not sent. The callbacks below
        // run on the main thread.
        mAppComponent.repositoryManager().obtainRetrofitService(ReportApiService.class)
                .reportFunction(RequestBodyHelper.getInstance().toRequestBody(functionReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<FunctionResponseInfo>(RxErrorHandler.builder().with(context).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Transport or parsing failures for a VipPaySuccess report are counted
                        // under vip_pay_success_server_err with errType 2. This keeps them apart
                        // from errType 1, which marks a response that did arrive but with a
                        // non-200 code. getBehavior is null-checked first, so reports without a
                        // behavior skip the count.
                        if (functionReportInfo.getBehavior() != null && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("errType", "2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                        }
                        Timber.tag("FunctionReportUtils1").d("FunctionReportUtils handleResponseError getMessage: " + t.getMessage());
                    }
                }).build()) {
                    @Override
                    public void onNext(FunctionResponseInfo functionResponseInfo) {
                        // Only code 200 counts as success. Any other code, for example 500, is
                        // logged, and for VipPaySuccess reports it is also counted with errType 1.
                        if (functionResponseInfo.getCode() == 200) {
                            Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                        } else {
                            Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            if (functionReportInfo.getBehavior() != null && functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("errType", "1");
                                UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                            }
                        }
                    }
                });
    }

    /**
     * 上报vip功能点用户行为（日志）上报
     */
    public void reportFunctionRequest(FunctionReportInfo functionReportInfo) {
        // A null report is ignored. Otherwise each field is logged under the function_req tag, and
        // the bean is sent as given, without common HTTP fields added, using the application
        // context.
        if (functionReportInfo != null) {
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 所属功能: " + functionReportInfo.getPageFunction());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面位置: " + functionReportInfo.getPageScene());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面样式: " + functionReportInfo.getPageStyle());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 用户是否会员: " + functionReportInfo.getUserVip());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 点击类型: " + functionReportInfo.getClickState());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐id: " + functionReportInfo.getProductId());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐名称: " + functionReportInfo.getProductName());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐时长: " + functionReportInfo.getDuration());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付方式: " + functionReportInfo.getPayType());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付状态: " + functionReportInfo.getPayStatus());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 上报类型: " + functionReportInfo.getBehavior());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付错误类型: " + functionReportInfo.getFailReason());

            reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);
        }
    }

    /**
     * 上报功能点用户行为（日志）上报
     */
    public void reportRecoveryVipFuncBehavior(String behavior, String pageFunction, String pageScene, String behaviorMsg) {
        // A new bean is filled only from the four arguments, so every other field keeps its
        // default value.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);  //所属功能
        functionReportInfo.setPageScene(pageScene);  //页面位置
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setBehaviorMsg(behaviorMsg);
        // Adds the common HTTP fields to the bean. This must run before reportFunctionInfo,
        // because the request body is built from the bean during that call.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        reportFunctionInfo(CommonApplication.getAppContext(), functionReportInfo);

        // These logs run after reportFunctionInfo has returned. That call only starts the request,
        // so they show the values sent while the request is still in flight.
        Timber.tag("vip_req").d("FunctionReportUtils reportRecoveryVipFuncBehavior 所属功能: " + functionReportInfo.getPageFunction());
        Timber.tag("vip_req").d("FunctionReportUtils reportRecoveryVipFuncBehavior 页面位置: " + functionReportInfo.getPageScene());
        Timber.tag("vip_req").d("FunctionReportUtils reportRecoveryVipFuncBehavior 上报类型: " + functionReportInfo.getBehavior());
        Timber.tag("vip_req").d("FunctionReportUtils reportFunctionResponse 行为信息: " + functionReportInfo.getBehaviorMsg());
    }

    /**
     * 上报导流信息（打开或下载）
     */
    public void reportInfusionInfo(String infusionPage, String infusionStyle, String infusionPkg, boolean isOpen) {
        // Declared final so the anonymous subscriber can include it in its success log.
        final InfusionInfo infusionInfo = new InfusionInfo();
        infusionInfo.setInfusionPkg(infusionPkg);
        infusionInfo.setInfusionPage(infusionPage);
        infusionInfo.setInfusionStyle(infusionStyle);
        // isOpen true reports the action as open, and false reports it as down.
        infusionInfo.setInfusionAction(isOpen ? "open" : "down");
        // Client time in milliseconds since the epoch, taken when the report is built.
        infusionInfo.setReportTime(System.currentTimeMillis());
        HttpCommonDataUtil.getHttpCommentBean(infusionInfo);

        // Always uses the application context, so callers never pass a Context to this method.
        AppComponent mAppComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        mAppComponent.repositoryManager().obtainRetrofitService(ReportApiService.class)
                .reportInfusion(RequestBodyHelper.getInstance().toRequestBody(infusionInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<FunctionResponseInfo>(RxErrorHandler
                        .builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Errors are only logged; the infusion report is not retried.
                                Timber.tag(Logger.acan).d("reportInstallInfo  handleResponseError   : ");
                            }
                        })
                        .build()) {

                    @Override
                    public void onNext(FunctionResponseInfo functionResponseInfo) {
                        Timber.tag(Logger.acan).d("FunctionReportUtils  onNext  getCode : " + functionResponseInfo.getCode());
                        // A non-200 code gets only the getCode log above and nothing else.
                        if (functionResponseInfo.getCode() == 200) {
                            Timber.tag(Logger.acan).d("reportInstallInfo  onNext  Success infusionInfo : " + infusionInfo);
                        }
                    }
                });
    }

    /**
     * 上报用户事件
     */
    public void reportUserEventInfo(final String eventId) {
        // Declared final so onNext can include the event id in its log.
        final UserEventInfo userEventInfo = new UserEventInfo();
        userEventInfo.setEventId(eventId);
        userEventInfo.setReportTime(System.currentTimeMillis());
        // Common HTTP fields must be set before the bean is serialized into the request body
        // below.
        HttpCommonDataUtil.getHttpCommentBean(userEventInfo);

        AppComponent mAppComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        mAppComponent.repositoryManager().obtainRetrofitService(ReportApiService.class)
                .reportUserEvent(RequestBodyHelper.getInstance().toRequestBody(userEventInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<FunctionResponseInfo>(RxErrorHandler
                        .builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Timber.tag(Logger.acan).d("FunctionReportUtils  handleResponseError   : ");
                            }
                        })
                        .build()) {

                    @Override
                    public void onNext(FunctionResponseInfo functionResponseInfo) {
                        // Any response, whatever its code, is treated as a success and only
                        // logged.
                        Timber.tag(Logger.acan).d("FunctionReportUtils  onNext  Success eventId : " + eventId);
                    }
                });
    }

}
