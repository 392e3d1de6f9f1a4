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

import com.jess.arms.a.b.p;
import com.jess.arms.base.f.e_2;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.h;

import java.util.ArrayList;
import java.util.List;

public final class AppDelegate implements Application.ActivityLifecycleCallbacks {
    private static final String CONFIG_MODULE = "ConfigModule";

    private final p.b_2 config = p.builder();
    private final List<e_2> appLifecycles = new ArrayList<>();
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
            h module;
            try {
                module = (h) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create ConfigModule " + name, e);
            }
            module.d(context, config);
            module.a(context, fragmentLifecycles);
            module.b(context, appLifecycles);
            module.c(context, activityLifecycles);
        }
    }

    public void attachBaseContext(@NonNull Context base) {
        for (e_2 lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    public void onCreate(@NonNull Application application) {
        appComponent = new AppComponent(application, config.build());
        application.registerActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        for (e_2 lifecycle : appLifecycles) {
            lifecycle.c(application);
        }
    }

    public void onTerminate(@NonNull Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks lifecycle : activityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (e_2 lifecycle : appLifecycles) {
            lifecycle.a(application);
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
