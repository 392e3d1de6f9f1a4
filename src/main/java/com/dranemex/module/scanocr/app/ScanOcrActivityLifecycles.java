/*
 * Writes one debug log line per activity lifecycle transition, in the form activity followed by
 * the callback name. It has an effect only after it is registered with an Application, and the
 * lines appear only once Timber has a planted Tree.
 */
package com.dranemex.module.scanocr.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * Activity lifecycle callbacks of the scan module. Every callback only logs the activity and the
 * callback name through Timber.d.
 */
public class ScanOcrActivityLifecycles implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Timber.d(activity.toString() + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Timber.d(activity.toString() + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Timber.d(activity.toString() + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Timber.d(activity.toString() + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Timber.d(activity.toString() + " - onActivityStopped");
    }

    /**
     * This only logs and writes nothing into outState, so the activity's saved state stays
     * unchanged.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Timber.d(activity.toString() + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The class keeps no fields, so it holds no activity reference after destruction.
        Timber.d(activity.toString() + " - onActivityDestroyed");
    }
}
