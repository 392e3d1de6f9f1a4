/*
 * Configures the framework for this module through ConfigModule. It installs an HTTP handler whose
 * hooks return each request and response unchanged, and adds one fragment, one application and one
 * activity lifecycle callback object to the lists the framework passes in.
 */
package com.dranemex.module.scanocr.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalConfiguration implements ConfigModule {

    /**
     * 使用 builder 给框架配置一些配置参数
     *
     * @param context  上下文
     * @param builder builder
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Both hooks must return a non-null value; handing back the argument as received leaves
        // the headers and body of every request and response untouched.
        builder.globalHttpHandler(new GlobalHttpHandler() {
            @NonNull
            @Override
            public Request onHttpRequestBefore(@NonNull Chain chain, @NonNull Request request) {
                //如果需要再请求服务器之前做一些操作, 则重新返回一个做过操作的的 Request 如增加 Header, 不做操作则直接返回 request

                return request;
            }

            @NonNull
            @Override
            public Response onHttpResultResponse(@Nullable String url, @NonNull Chain chain, @NonNull Response response) {
                //这里可以先客户端一步拿到每一次 Http 请求的结果, 不做操作则直接返回 response

                return response;
            }
        });
    }

    /**
     * Adds one fragment-lifecycle object whose callbacks only write debug log lines.
     */
    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //这里给框架配置 Fragment 生命周期监听
        lifecycles.add(new ScanOcrFragmentLifecycleCallbacksImpl());
    }

    /**
     * Adds ScanOcrAppLifecycles, which initialises SpUtils and registers a URL change listener.
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        //这里给框架配置 Application 生命周期监听
        lifecycles.add(new ScanOcrAppLifecycles());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //这里给框架配置 Activity 生命周期监听
        lifecycles.add(new ScanOcrActivityLifecycles());
    }
}
