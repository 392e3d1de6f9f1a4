/*
 * Stands in for MVPArms's AppLifecycles (obfuscated name): run by the Application at
 * attachBaseContext, c at onCreate, a at onTerminate.
 */
package com.jess.arms.base.f;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface e_2 {
    void attachBaseContext(@NonNull Context base);

    void a(@NonNull Application application);

    void c(@NonNull Application application);
}
