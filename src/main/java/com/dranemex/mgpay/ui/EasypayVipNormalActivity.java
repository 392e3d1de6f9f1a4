/*
 * Three asynchronous steps share this activity's state: the package reply fills packages and the
 * adapter in the same order, pay() maps the checked row to chosen and sends a pay-config request,
 * and that request's success stores order and asks for VIP info. Huawei payments return through
 * onActivityResult, which needs chosen and order from pay(). The pageFunction, pageScene and
 * toType extras are read once in onCreate and reused by every request.
 */
package com.dranemex.mgpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.mgpay.callback.HwPayResultCallback;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.callback.PayResultCallback;
import com.dranemex.mgpay.callback.VipPackageCallback;
import com.dranemex.mgpay.pay.PayConfigController;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.open.umeng.push.UMengAgent;
import com.rennelia.scanmaste.R;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * The VIP page the gated actions open: lists the normal VIP packages and pays the chosen one with
 * the chosen pay type. It closes with RESULT_OK once the pay service says the user is VIP.
 */
@Route(path = "/vip/EasypayVipNormalActivity")
public class EasypayVipNormalActivity extends AppCompatActivity {
    /**
     * Used as an int for the package and pay-config requests and as the string "1" in the pay
     * bean, so all of them name the same product type.
     */
    private static final int PRODUCT_TYPE_NORMAL = 1;

    /**
     * Parallel to adapter: row i shows packages.get(i), which lets pay() map the checked row back
     * to its package.
     */
    private final List<VipTypeList.VipTypeBean> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView packageList;
    private RadioGroup payTypes;
    private String pageFunction;
    private String pageScene;
    private String pageCode;
    /**
     * Set in pay() and read in onActivityResult; order stays null until a pay-config request
     * succeeds, and while it is null, activity results are not handled.
     */
    private VipTypeList.VipTypeBean chosen;
    private PayList.PayListBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easypay_vip_normal);
        Intent intent = getIntent();
        pageFunction = intent.getStringExtra("pageFunction");
        pageScene = intent.getStringExtra("pageScene");
        pageCode = intent.getStringExtra("toType");
        if (intent.getStringExtra("uMengStr") != null) {
            UMengAgent.onEvent(this, intent.getStringExtra("uMengStr"));
        }
        packageList = findViewById(R.id.vip_package_list);
        payTypes = findViewById(R.id.vip_pay_types);
        // Rows carry a check mark; pay() reads the checked row back and gets -1 when none is
        // checked.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        packageList.setAdapter(adapter);
        findViewById(R.id.vip_pay).setOnClickListener(v -> pay());

        PayConfigController.getInstance().checkHwPayEnvReady(this);
        PayConfigController.getInstance().requestVipPackageInfo(this, PRODUCT_TYPE_NORMAL, pageFunction,
                HttpCommonDataUtil.getHttpCommentBean(new PayCommentBean()), new VipPackageCallback() {
                    @Override
                    public void updateSuccess(List<VipTypeList.VipTypeBean> list) {
                        // Both lists are cleared before refilling so their indexes stay aligned if
                        // the reply comes again.
                        packages.clear();
                        packages.addAll(list);
                        adapter.clear();
                        for (VipTypeList.VipTypeBean p : list) {
                            // Each row is the vip_price string formatted with the product name and
                            // price.
                            adapter.add(getString(R.string.vip_price, p.getProductName(), p.getPrice()));
                        }
                        // The first package starts checked so paying needs no tap; an empty list
                        // leaves nothing checked and pay() then returns early.
                        if (!list.isEmpty()) {
                            packageList.setItemChecked(0, true);
                        }
                    }

                    @Override
                    public void updateFail() {
                        Timber.tag("").e("EasypayVipNormalActivity  no packages");
                    }
                });
    }

    private void pay() {
        int position = packageList.getCheckedItemPosition();
        // Returns quietly when no row is checked (-1) or the position has no package behind it.
        if (position < 0 || position >= packages.size()) {
            return;
        }
        chosen = packages.get(position);
        int checked = payTypes.getCheckedRadioButtonId();
        PayCommentBean payCommentBean = HttpCommonDataUtil.getHttpCommentBean(new PayCommentBean());
        payCommentBean.setProductId(chosen.getProductId());
        payCommentBean.setProductType("" + PRODUCT_TYPE_NORMAL);
        payCommentBean.setFunctionName(pageFunction);
        // The WeChat button gives "1", Alipay "2", and any other id, including -1 when no button
        // is checked, gives "3".
        payCommentBean.setPayType(checked == R.id.vip_pay_wechat ? "1" : checked == R.id.vip_pay_alipay ? "2" : "3");
        // A package without a renew type is sent as "0", any other as "1".
        payCommentBean.setIsAgreement(chosen.getRenewType() == null ? "0" : "1");
        PayConfigController.getInstance().requestPayConfig(this, pageFunction, pageScene, "0", PRODUCT_TYPE_NORMAL,
                pageCode, payCommentBean, new PayResultCallback() {
                    @Override
                    public void success(PayList.PayListBean payListBean) {
                        // Kept for onActivityResult, which hands its order number to the
                        // controller's Huawei result handling.
                        order = payListBean;
                        // Success here does not close the page; refreshVip decides that from the
                        // VIP info reply.
                        refreshVip();
                    }

                    @Override
                    public void failed(int code, String message) {
                        // Failure and cancel are only logged, leaving the page open for another
                        // try.
                        Timber.tag("").e("EasypayVipNormalActivity  pay failed " + code + " " + message);
                    }

                    @Override
                    public void cancel() {
                        Timber.tag("").e("EasypayVipNormalActivity  pay cancelled");
                    }
                });
    }

    /** Asks the pay service whether the user is VIP now (the controller stores the answer). */
    private void refreshVip() {
        PayConfigController.getInstance().requestVipInfo(this, HttpCommonDataUtil.getHttpCommentBean(new PayCommentBean()),
                new VipInfoCallback() {
                    @Override
                    public void updateSuccess(VipInfoList vipInfoList) {
                        // A null data object or any isVip other than 1 leaves the page open with
                        // nothing shown.
                        if (vipInfoList.getData() != null && vipInfoList.getData().getIsVip() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void updateFail() {
                        Timber.tag("").e("EasypayVipNormalActivity  VIP info failed");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once an order exists, every result goes to the controller whatever its request code;
        // before that, results are ignored here.
        if (order != null) {
            PayConfigController.getInstance().handleHwPayResult(this, requestCode, resultCode, data,
                    chosen.getProductId(), order.getOrderNo(), new HwPayResultCallback() {
                        @Override
                        public void success() {
                            // A confirmed Huawei payment leads to the same VIP check as the other
                            // pay types.
                            refreshVip();
                        }

                        @Override
                        public void fail(String message) {
                            Timber.tag("").e("EasypayVipNormalActivity  Huawei pay failed " + message);
                        }
                    });
        }
    }
}
