/*
 * Stands in for MVPArms's AppDelegate: made at the Application's attachBaseContext, it creates the
 * ConfigModules named in the manifest meta-data (value "ConfigModule"), collects their settings and
 * lifecycles, runs the Application lifecycles, registers the Activity lifecycles and, on every
 * FragmentActivity, the Fragment lifecycles, and builds the AppComponent.
 */
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

public final class AppDelegate implements Application.ActivityLifecycleCallbacks {
    private static final String CONFIG_MODULE = "ConfigModule";

    private final GlobalConfigModule.Builder config = GlobalConfigModule.builder();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    public AppDelegate(@NonNull Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (metaData == null) {
            return;
        }
        for (String name : metaData.keySet()) {
            if (!CONFIG_MODULE.equals(metaData.get(name))) {
                continue;
            }
            ConfigModule module;
            try {
                module = (ConfigModule) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create ConfigModule " + name, e);
            }
            module.applyOptions(context, config);
            module.injectFragmentLifecycle(context, fragmentLifecycles);
            module.injectAppLifecycle(context, appLifecycles);
            module.injectActivityLifecycle(context, activityLifecycles);
        }
    }

    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    /**
     * MVPArms also registers ComponentCallbacks and its own Activity lifecycle that records
     * Activities in the AppManager; here only this delegate and the modules' callbacks are
     * registered.
     */
    public void onCreate(@NonNull Application application) {
        appComponent = new AppComponent(application, config.build());
        application.registerActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    public void onTerminate(@NonNull Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    @NonNull
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            throw new IllegalStateException("AppComponent is built in Application.onCreate");
        }
        return appComponent;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks lifecycle : fragmentLifecycles) {
                manager.registerFragmentLifecycleCallbacks(lifecycle, true);
            }
        }
    }

    /**
     * These callbacks do nothing in this stub, while MVPArms's Activity lifecycle uses them to
     * track the current Activity.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
