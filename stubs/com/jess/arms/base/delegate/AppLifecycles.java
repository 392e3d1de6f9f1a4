/*
 * Stands in for MVPArms's AppLifecycles: run by the Application at attachBaseContext, onCreate
 * and onTerminate.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onTerminate(@NonNull Application application);

    void onCreate(@NonNull Application application);
}
