/*
 * Fills the common fields of a request bean from the prefs, the package manager and Build. It
 * needs CommonApplication.onCreate to have run.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

import java.util.UUID;

/** The common fields of the service requests: this install's id, the app and the device. */
public class HttpCommonDataUtil {
    private static final String KEY_NCO_ID = "key_nco_id";

    /** This install's id, made on first use and kept in the prefs. */
    public static synchronized String getNcoId() {
        String ncoId = PrefsUtil.getInstance().getString(KEY_NCO_ID, null);
        if (ncoId == null) {
            // A random UUID with its dashes removed gives 32 hex characters, for example "3f2a…"
            // with no '-' in it.
            ncoId = UUID.randomUUID().toString().replace("-", "");
            // apply() updates the in-memory prefs at once, so later calls read this same id even
            // before the disk write ends.
            PrefsUtil.getInstance().putString(KEY_NCO_ID, ncoId);
        }
        return ncoId;
    }

    /** Fills the common request fields of the bean and returns it. */
    public static <T extends HttpCommentBean> T getHttpCommentBean(T bean) {
        Context context = CommonApplication.getAppContext();
        bean.setNcoId(getNcoId());
        bean.setPkgName(context.getPackageName());
        try {
            // If the package lookup fails, the error is logged and versionName keeps whatever
            // value the bean already had.
            bean.setVersionName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("HttpCommonDataUtil", "no package info: " + e.getMessage());
        }
        // Sends "" until AppUtils.saveAttrChannel has stored a channel.
        bean.setChannel(AppUtils.getAttrChannel());
        bean.setPlatform("android");
        bean.setOsVersion(Build.VERSION.RELEASE);
        // Brand and model are joined by a single space.
        bean.setDeviceModel(Build.BRAND + " " + Build.MODEL);
        return bean;
    }
}
