/*
 * Stands in for MVPArms's AppComponent: the app-wide objects. The OkHttp client runs the
 * ConfigModules' HTTP handler around each call and sends the service's host to the server named by
 * the system property scanmaste.server (RetrofitUrlManager); Retrofit's base URL is
 * https://service.example/ with Gson and RxJava2.
 */
package com.jess.arms.di.component;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponent {
    private final Application application;
    private final AppManager appManager = new AppManager();
    private final OkHttpClient okHttpClient;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader;

    public AppComponent(Application application, GlobalConfigModule config) {
        this.application = application;
        GlobalHttpHandler handler = config.httpHandler();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (handler != null) {
            builder.addInterceptor(chain -> {
                Request request = handler.onHttpRequestBefore(chain, chain.request());
                Response response = chain.proceed(request);
                return handler.onHttpResultResponse(request.url().toString(), chain, response);
            });
        }
        okHttpClient = RetrofitUrlManager.getInstance().with(builder).build();
        // The base URL is fixed here, whereas MVPArms takes it from the GlobalConfigModule that a
        // ConfigModule fills.
        repositoryManager = new RepositoryManager(new Retrofit.Builder()
                .baseUrl("https://" + RetrofitUrlManager.SERVICE_HOST + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        // The error listener only logs here; MVPArms uses the listener a ConfigModule sets.
        rxErrorHandler = RxErrorHandler.builder().with(application)
                .responseErrorListener((context, t) -> Log.w("RxErrorHandler", "request failed", t))
                .build();
        imageLoader = new ImageLoader(okHttpClient);
    }

    public Application application() {
        return application;
    }

    public AppManager appManager() {
        return appManager;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }
}
