/*
 * Application-level hooks for the module: SpUtils is initialised at the attachBaseContext stage,
 * and onCreate registers a URL change listener whose callbacks do nothing.
 */
package com.dranemex.module.scanocr.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.dranemex.module.scanocr.util.SpUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

public class ScanOcrAppLifecycles implements AppLifecycles {

    /**
     * Android calls attachBaseContext before Application.onCreate, so SpUtils.init has already run
     * by the time onCreate code starts; the name "HealthySPUtils" and MODE_PRIVATE are passed
     * through as given.
     */
    @Override
    public void attachBaseContext(@NonNull Context base) {
        SpUtils.init(base, "HealthySPUtils", Context.MODE_PRIVATE);

    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        //注册 url 切换监听
        RetrofitUrlManager.getInstance().registerUrlChangeListener(new onUrlChangeListener() {
            @Override
            public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {
                //url 切换之前, 通知此方法
            }

            @Override
            public void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl) {
                //当 url 切换完成后, 通知此方法
            }
        });
    }
}
