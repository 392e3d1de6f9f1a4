/*
 * Runs membership payments and their reporting from a lazily created shared controller.
 * requestPayConfig stores the page context in fields, fetches an order from the server and passes
 * it to gotoPay, which picks the WeChat, Alipay or Huawei path by the order's payType. Outcome
 * reports go through reportVipPayEvent, which reads those fields, so each report carries the
 * context of the latest requestPayConfig call. A Huawei purchase finishes in two steps:
 * payByHuaWei opens a resolution with request code 4002, and the host activity must pass that
 * result to handleHwPayResult. Other requests fetch membership info and package lists and cache
 * them in PrefsUtil; the package request falls back to its cache.
 */
package com.dranemex.mgpay.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.dranemex.alipay.pay.AliPayManager;
import com.dranemex.alipay.pay.RequestPayInfoAliPayBean;
import com.dranemex.easypay.EasyPay;
import com.dranemex.huaweipay.iap.IapExceptionHandler;
import com.dranemex.huaweipay.iap.IapRequestHelper;
import com.dranemex.huaweipay.iap.PayCallback;
import com.dranemex.huaweipay.iap.SubscriptionUtils;
import com.dranemex.huaweipay.pay.HwPushServicePayData;
import com.dranemex.huaweipay.pay.PushPayCallback;
import com.dranemex.mgpay.api.PayApiService;
import com.dranemex.mgpay.callback.HwPayResultCallback;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.callback.OwnedPurchasesCallback;
import com.dranemex.mgpay.callback.PayResultCallback;
import com.dranemex.mgpay.callback.VipPackageCallback;
import com.dranemex.wechatpay.pay.WxPayManager;
import com.dranemex.wechatpay.pay.WxPayRequest;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import timber.log.Timber;

public class PayConfigController {

    /**
     * Page context set by requestPayConfig and copied into every pay-event report. Until that call
     * they are null and productType is 0.
     */
    private String pageFunction, pageScene, userVip, pageCode, functionName;
    private int productType;

    /**
     * Shared instance created on the first getInstance call; refreshSubscription reaches
     * queryOwnedPurchases through it rather than through this.
     */
    private static PayConfigController instance;


    /**
     * Serializes the bean with JsonUtils into a UTF-8 JSON body; every server request below sends
     * its bean this way.
     */
    private RequestBody buildJsonBody(final PayCommentBean payCommentBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(payCommentBean));
    }


    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an object.
     */
    public static PayConfigController getInstance() {
        if (instance == null) {
            synchronized (PayConfigController.class) {
                if (instance == null) {
                    instance = new PayConfigController();
                }
            }
        }
        return instance;
    }


    /**
     * Copies the server-signed WeChat order fields into a WxPayRequest and starts payment via
     * EasyPay, with EasyPayCallback handling the outcome. gotoPay only calls this with a non-null
     * bean, so the copy always runs there; the package value is the fixed "Sign=WXPay".
     */
    private void payByWeChat(Activity activity, PayList.PayListBean payListBean, PayResultCallback callback) {
        WxPayManager wxPayManager = WxPayManager.getInstance();
        WxPayRequest wxPayRequest = new  WxPayRequest();
        if (payListBean != null) {
            wxPayRequest.setSign(payListBean.getSign());
            wxPayRequest.setPartnerId(payListBean.getPartnerid());
            wxPayRequest.setPrepayId(payListBean.getPrepayid());
            wxPayRequest.setNonceStr(payListBean.getNoncestr());
            wxPayRequest.setTimeStamp(payListBean.getTimestamp());
            wxPayRequest.setAppId(payListBean.getAppid());
            wxPayRequest.setPackageValue("Sign=WXPay");
        }
        // Clears signVip before payment; of the payment paths, only the Alipay signing branch sets
        // it to true.
        payListBean.setSignVip(false);
        EasyPay.pay(wxPayManager, activity, wxPayRequest, new EasyPayCallback(this, callback, payListBean));
    }

    /**
     * Chooses between a one-off Alipay payment and a signing flow. The signing flow runs only when
     * the bean's isAgreement is "1" and the order's renewType is not "2"; every other combination
     * goes through startEasyPay.
     */
    private void payByAliPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayResultCallback callback) {
        AliPayManager aliPayManager = new AliPayManager();
        RequestPayInfoAliPayBean requestPayInfoAliPayBean = new RequestPayInfoAliPayBean();
        requestPayInfoAliPayBean.setOrderInfo(payListBean.getAliPay());
        if (!TextUtils.isEmpty(payCommentBean.getIsAgreement()) &&payCommentBean.getIsAgreement().equals("1")) {
            // Example: isAgreement "1" with renewType "2" pays through startEasyPay, isAgreement
            // "1" with renewType null signs, and isAgreement "0" pays.
            if (payListBean.getRenewType() != null && payListBean.getRenewType().equals("2")) {
            startEasyPay(activity, payListBean, aliPayManager, requestPayInfoAliPayBean, callback);
       } else {
            // The signing branch does not wait for a result. It sets signVip to true and reports
            // success to the caller at once, with no pay-event report and no result listener.
            new AliPayManager().startSign(activity, requestPayInfoAliPayBean);
            payListBean.setSignVip(true);
            if (callback != null) {
                callback.success(payListBean);
            }
            }
        } else {
            startEasyPay(activity, payListBean, aliPayManager, requestPayInfoAliPayBean, callback);
        }
    }

    /**
     * Common Alipay payment start for both non-signing branches; results arrive in AliPayCallback,
     * which sends the pay-event report.
     */
    private void startEasyPay(Activity activity, PayList.PayListBean payListBean, AliPayManager aliPayManager, RequestPayInfoAliPayBean requestPayInfoAliPayBean, PayResultCallback callback) {
        payListBean.setSignVip(false);
        EasyPay.pay(aliPayManager, activity, requestPayInfoAliPayBean, new AliPayCallback(this, callback, payListBean));
    }

    /**
     * Requests a Huawei subscription purchase intent for the bean's product id and the order's
     * Huawei pay data. Success here means only that the intent was created: the caller's success
     * fires before the payment screen opens, and the real outcome comes back through
     * handleHwPayResult.
     */
    private void payByHuaWei(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayResultCallback callback) {

        IapClient iapClient = Iap.getIapClient(activity);
        payListBean.setSignVip(false);
        IapRequestHelper.createPurchaseIntent(iapClient, payCommentBean.getProductId(), payListBean.getHuaWeiPay(),
                IapClient.PriceType.IN_APP_SUBSCRIPTION, new PayCallback<PurchaseIntentResult>() {

                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        // A null result ends quietly, with no callback and no report.
                        if (result == null) {
                            return;
                        }
                        Timber.tag("").i("PayConfigControler gotoHwPay onSuccess  : " + payCommentBean.getProductId());

                        if (callback != null) {
                            callback.success(payListBean);
                        }

                        // Opens the Huawei payment UI. handleHwPayResult checks for this same
                        // request code, 4002, so both values must change together.
                        IapRequestHelper.startResolution(activity, result.getStatus(), 4002);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure reaches the caller as cancel, not failed, and is reported with
                        // status "0" and the exception message as the reason.
                        IapExceptionHandler.handleException(activity, e);
                        if (callback != null) {
                            callback.cancel();
                        }
                        reportVipPayEvent("VipPayFail",  "0", e.getMessage(), "" + payListBean.getOrderNo());
                    }
                });
    }

    //华为支付
    public void handleHwPayResult(Activity activity, int requestCode, int resultCode, Intent data, String productId, String orderNo, HwPayResultCallback callback) {
        // Takes the values of an activity result and ignores any request code other than 4002.
        // With RESULT_OK and parsed code 0, it refreshes the subscription, reports success and
        // calls callback.success. Parsed code 60000 reports status "2" with an empty reason. Any
        // other parsed code reports status "0" with that code as the reason, for example 1 becomes
        // reason "1". A non-OK resultCode reports status "2". Every failure calls callback.fail.
        if (requestCode == 4002) {
            if (resultCode == Activity.RESULT_OK) {
                int payResultCode = getHwPayResultCode(activity, data);
                if (payResultCode == 0) {
                    ToastUtils.showShort("");
                    // Re-queries owned purchases so the subscription state is pulled after
                    // payment; the result is only logged.
                    refreshSubscription(activity,productId);
                    reportVipPayEvent("VipPaySuccess",  "1", null, null);
                    if (callback != null) {
                        callback.success();
                    }
                } else if(60000 == payResultCode){
                    reportVipPayEvent("VipPayFail",  "2", "", "" + orderNo);
                    ToastUtils.showShort("");
                    if (callback != null) {
                        callback.fail("");
                    }
                }else{
                    reportVipPayEvent("VipPayFail",  "0", "" + payResultCode, "" + orderNo);
                    ToastUtils.showShort("");
                    if (callback != null) {
                        callback.fail("");
                    }
                }
            } else {
                ToastUtils.showShort("");
                reportVipPayEvent("VipPayFail",  "2", "", "" + orderNo);
                if (callback != null) {
                    callback.fail("");
                }
            }
        }
    }

    //获取华为支付的结果
    public int getHwPayResultCode(Activity activity,Intent data) {
       // Leaves parsing of the Huawei purchase result to SubscriptionUtils; handleHwPayResult
       // treats 0 as success and 60000 separately.
       return SubscriptionUtils.parsePurchaseResult(activity,data);
    }


    //支付
    public void gotoPay(Activity activity, PayCommentBean payCommentBean, PayList.PayListBean payListBean, PayResultCallback callback) {
        // payType "1" goes to WeChat, "2" to Alipay and "3" to Huawei. A null bean or any other
        // type does nothing, and no callback is invoked.
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                payByWeChat(activity, payListBean, callback);
            } else if ("2".equals(payListBean.getPayType())) {
                payByAliPay(activity, payCommentBean, payListBean, callback);
            } else if ("3".equals(payListBean.getPayType())) {
                payByHuaWei(activity, payCommentBean, payListBean, callback);
            }
        }
    }

    //检查华为支付是否可用
    public void checkHwPayEnvReady(Context context){
        // Stores a flag of 1 or 0 under is_hw_pay_env_ready, depending on the device brand; the
        // info and package requests read it and send it to the server. The brand is lowercased
        // before comparing, so for example "HONOR" matches "honor".
        String brand=Build.BRAND;
        Timber.tag("").d("PayConfigControler  isHwPayEnvReady brand : " +  brand);
        if(TextUtils.equals(brand.toLowerCase(),"") || TextUtils.equals(brand.toLowerCase(),"honor")){
            Timber.tag("").d("PayConfigControler  判断当前设备是否支持华为支付 onSuccess : ");
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready",1);
        }else{
            PrefsUtil.getInstance().putInt("is_hw_pay_env_ready",0);
        }
    }

    //查询华为已购订阅
    public void queryOwnedPurchases(Activity activity,String productId,OwnedPurchasesCallback callback){
        // Asks Huawei IAP for owned purchases with the fixed type 2 and the given product id. It
        // passes the result, or the exception message, to the callback when one is given.
        IapClient iapClient = Iap.getIapClient(activity);
        IapRequestHelper.obtainOwnedPurchases(iapClient,2,productId, new PayCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(e.getMessage());
                }
            }
        });
    }

    //刷新华为订阅状态
    public void refreshSubscription(Activity activity,final String productId) {
        Timber.tag("").d("PayConfigControler  refreshSubscription  productId : " + productId);
            // Queries with a null product id, then lets SubscriptionUtils pick out the data for
            // productId from the full result. That data and any failure are only logged.
            getInstance().queryOwnedPurchases(activity,null, new OwnedPurchasesCallback() {
                @Override
                public void onSuccess(OwnedPurchasesResult result) {
                    Timber.tag("").d("PayConfigControler  refreshSubscription success   : ");

                    SubscriptionUtils.queryPushServicePayData(result, productId, new PushPayCallback() {
                        @Override
                        public void onResult(HwPushServicePayData data) {
                            Timber.tag("").d("PayConfigControler  pushSericePayData   : " + data);
                        }
                    });
                }
                @Override
                public void onFailed(String msg) {
                    Timber.tag("").e("EasypayVipSecondMessageActivity  refreshSubscription failed   : " );
                }
            });

    }

    /**
     * Builds a page-behaviour report from the given values, passes it through
     * HttpCommonDataUtil.getHttpCommentBean and sends it with FunctionReportUtils. It sets no page
     * style.
     */
    public void reportFunction(String behavior, String pageFunction, String pageScene, String pageCode, String userVip) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCode);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Same as reportFunction except that the page style is set to "default".
     */
    public void reportFunctionDefaultStyle(String behavior, String pageFunction, String pageScene, String pageCode, String userVip) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode(pageCode);
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Reports a payment outcome using the page context stored by the last requestPayConfig, not
     * caller arguments. payStatus is attached only for VipPaySuccess and VipPayFail, and
     * failReason and orderNo only for VipPayFail. The "" + prefix turns null into the text "null",
     * so a null failReason is sent as "null".
     */
    public void reportVipPayEvent(String behavior, String payStatus, String failReason, String orderNo) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle("default");
        functionReportInfo.setUserVip(userVip);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setProductType(productType);
        functionReportInfo.setPageCode(pageCode);
        if (behavior.equals("VipPaySuccess")) {
            // Exceptions from the setters are swallowed, so the report is still sent.
            try {
                functionReportInfo.setPayStatus("" + payStatus);
            } catch (Exception e) {

            }
        }
        if (behavior.equals("VipPayFail")) {
            try {
                functionReportInfo.setPayStatus("" + payStatus);
                functionReportInfo.setFailReason("" + failReason);
                functionReportInfo.setOrderNo("" + orderNo);
            } catch (Exception e) {

            }
        }
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }


    /**
     * Saves the page context for later pay-event reports, posts the bean to fetch a payment order
     * and, on a code "200" response with data, starts payment through gotoPay. Every failure
     * reaches the caller as failed with code 404: a network error with its message, a non-200 or
     * data-less response with payList.toString(), and a null response or null code with a fixed
     * message.
     */
    @SuppressLint("CheckResult")
    public void requestPayConfig(Activity activity, final String pageFunction, String pageScene, String userVip, int productType,
                                 final String pageCode, final PayCommentBean payCommentBean, final PayResultCallback callback) {
        // These writes must come before payment, because the payment callbacks later read them
        // through reportVipPayEvent.
        this.pageFunction = pageFunction;
        this.pageScene = pageScene;
        this.userVip = userVip;
        this.productType = productType;
        this.pageCode = pageCode;
        functionName = payCommentBean.getFunctionName();
        final AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(activity);
        // Retries once after a one-second delay. The io subscribeOn nearest the source decides
        // where the request runs, the later mainThread one only affects the doOnSubscribe hook,
        // and results are observed on the main thread.
        appComponent.repositoryManager()
                .obtainRetrofitService(PayApiService.class)
                .getPayConfig(buildJsonBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder().with(activity)
                        .responseErrorListener(new ResponseErrorListener() {
                            // Request errors that remain after the retry arrive here, never in
                            // onNext.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                if (callback != null) {
                                    callback.failed(404, t.getMessage());
                                }
                            }
                        }).build()) {
                    public void onNext(final PayList payList) {
                        if (payList != null && payList.getCode() != null) {
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                Timber.tag("").d("requestMgPayConfig success gotoPay   : ");
                                // This runs on the main thread, so the Handler created in a
                                // success adapter binds to the main Looper.
                                PayConfigController.this.gotoPay(activity, payCommentBean, payList.getData(), callback);
                            } else {
                                if (callback != null) {
                                    callback.failed(404, payList.toString());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(404, "返回对象为空");
                            }
                        }
                    }

                });

    }

    //请求普通会员消息
    public void requestVipInfo(Context context, PayCommentBean payCommentBean, final VipInfoCallback callback) {
        // Writes the stored Huawei-ready flag and product type "1" into the caller's bean before
        // sending it. On code "200", the data is cached under key_normal_vip_info and then the
        // callback gets the whole response. A non-200 response gets no callback. A network error
        // calls updateFail after three retries two seconds apart.
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        payCommentBean.setProductType("1");
        final AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        appComponent.repositoryManager()
                .obtainRetrofitService(PayApiService.class)
                .getNormalVipInfo(buildJsonBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Timber.tag("").e("=PayConfigControler==requestVipMessage==err==");
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        }).build()) {
                    public void onNext(final VipInfoList payList) {
                        if (payList != null) {
                            Timber.tag("").i("=PayConfigControler=requestNormalVipMessage==success=getCode=" + payList.getData());
                            if (payList.getCode().equals("200")) {
                                PrefsUtil.getInstance().putObject("key_normal_vip_info", payList.getData());
                                if (callback != null) {
                                    callback.updateSuccess(payList);
                                }
                            }
                        }
                    }

                });
    }

    //请求消耗型会员消息
    public void requestConsumeVipInfo(Context context, String functionName, PayCommentBean payCommentBean, final VipInfoCallback callback) {
        // A non-empty functionName replaces the bean's value; an empty one keeps whatever the bean
        // already carries.
        if(!TextUtils.isEmpty(functionName)){
            payCommentBean.setFunctionName(functionName);
        }
        Timber.tag("").d(""+functionName);
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        final AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // Same retry and thread setup as requestVipInfo; a non-200 response again produces no
        // callback.
        appComponent.repositoryManager()
                .obtainRetrofitService(PayApiService.class)
                .getConsumeVipInfo(buildJsonBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Timber.tag("").e("=PayConfigControler==requestConsumeVipMessage==err==");
                                if (callback != null) {
                                    callback.updateFail();
                                }
                            }
                        }).build()) {
                    public void onNext(final VipInfoList payList) {
                        if (payList != null) {
                            Timber.tag("").i("=PayConfigControler=requestConsumeVipMessage==success=getCode=" + payList.getData());
                            if (payList.getCode().equals("200")) {
                                // The cache key appends the functionName argument, so "photo"
                                // gives key_consume_vip_infophoto and each function keeps its own
                                // cached info.
                                PrefsUtil.getInstance().putObject("key_consume_vip_info" + functionName, payList.getData());
                                if (callback != null) {
                                    callback.updateSuccess(payList);
                                }
                            }
                        }
                    }

                });
    }


    /**
     * Fetches the membership package list for productType and caches it per type. On a network
     * error or a response without data, it falls back to the cached list. Types "2", "3" and "4"
     * each have their own cache key, and anything else uses normal_vipTypeList, so reads and
     * writes must keep the same mapping. The callback gets updateSuccess with fresh or cached
     * data, or else updateFail.
     */
    @SuppressLint("CheckResult")
    public void requestVipPackageInfo(Context context, int productType, String functionName,PayCommentBean payCommentBean, final VipPackageCallback callback) {
        payCommentBean.setIsHwPayReady(PrefsUtil.getInstance().getInt("is_hw_pay_env_ready", 0));
        final AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // The type goes into the bean as text, for example 3 becomes "3", and the cache-key
        // choices below compare against that text.
        payCommentBean.setProductType(""+productType);
        if(!TextUtils.isEmpty(functionName)){
            payCommentBean.setFunctionName(functionName);
        }
        Timber.tag("").d("PayConfigControler  requestVipPackageInfo appComponent  : " + appComponent + " context " + context);
        // Without an AppComponent the method returns after the bean has been updated, and no
        // callback fires.
        if (appComponent == null) {
            return;
        }

        appComponent.repositoryManager()
                .obtainRetrofitService(PayApiService.class)
                .getVipPackageInfo(buildJsonBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // On a network failure, serve the list last cached for this
                                // product type, if there is one.
                                VipTypeList vipTypeList;
                                if(payCommentBean.getProductType().equals("2")){
                                    vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList",  VipTypeList.class);
                                }   else   if(payCommentBean.getProductType().equals("3")){
                                    vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList",  VipTypeList.class);
                                }   else   if(payCommentBean.getProductType().equals("4")){
                                    vipTypeList = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList",  VipTypeList.class);
                                }   else{
                                    vipTypeList = PrefsUtil.getInstance().getObject("normal_vipTypeList",  VipTypeList.class);
                                }
                                if (vipTypeList != null && vipTypeList.getData() != null) {
                                    if(callback != null){
                                        callback.updateSuccess(vipTypeList.getData());
                                    }
                                    Timber.tag("").e("EasypayVipPresenter  handleResponseError===   : " + vipTypeList.getData());
                                } else {
                                    if(callback != null){
                                        callback.updateFail();
                                    }
                                }
                                Timber.tag("").e("requestVipInfo  handleResponseError   : " + t.toString());

                            }
                        }).build()) {
                    public void onNext(final VipTypeList baseReponse) {
                        if (baseReponse != null && baseReponse.getData() != null) {
                            Timber.tag("").d("EasypayVipPresenter requestVipPackageInfo success getData()  : " + baseReponse.getData().size());
                            if(payCommentBean.getProductType().equals("2")){
                                // Fresh data overwrites the cache for its product type before the
                                // callback runs.
                                PrefsUtil.getInstance().putObject("pic_repair_vipTypeList", baseReponse);
                            }   else   if(payCommentBean.getProductType().equals("3")){
                                PrefsUtil.getInstance().putObject("pic_repair_speed_min_vipTypeList", baseReponse);
                            }   else   if(payCommentBean.getProductType().equals("4")){
                                PrefsUtil.getInstance().putObject("consumeVip_vipTypeList", baseReponse);
                            }   else {
                                PrefsUtil.getInstance().putObject("normal_vipTypeList", baseReponse);
                            }
                            // The response's expand value is saved as the attribution channel only
                            // while none is stored, so the first value received is kept.
                            if(TextUtils.isEmpty(AppUtils.getAttrChannel()) &&  baseReponse.getExpand() != null){
                                AppUtils.saveAttrChannel(baseReponse.getExpand());
                            }
                            if(callback != null){
                                callback.updateSuccess(baseReponse.getData());
                            }
                        } else {
                            Timber.tag("").e("PayConfigControler  requestVipPackageInfo success getData() null   : " );
                            // A successful response without data is handled like a network error
                            // and falls back to the same cache lookup.
                            VipTypeList vipTypeList;
                            if(payCommentBean.getProductType().equals("2")){
                                vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList",  VipTypeList.class);
                            }   else   if(payCommentBean.getProductType().equals("3")){
                                vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList",  VipTypeList.class);
                            }   else   if(payCommentBean.getProductType().equals("4")){
                                vipTypeList = PrefsUtil.getInstance().getObject("consumeVip_vipTypeList",  VipTypeList.class);
                            }   else{
                                vipTypeList = PrefsUtil.getInstance().getObject("normal_vipTypeList",  VipTypeList.class);
                            }
                            if (vipTypeList != null && vipTypeList.getData() != null) {
                                if(callback != null){
                                    callback.updateSuccess(vipTypeList.getData());
                                }
                            } else {
                                if(callback != null){
                                    callback.updateFail();
                                }
                            }
                        }
                    }

                });
    }

}
