/*
 * Stands in for MVPArms's ConfigModule (obfuscated name): a module named in the manifest meta-data
 * (value "ConfigModule"). d configures the app component, a/b/c add Fragment, Application and
 * Activity lifecycles.
 */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.a.b.p;
import com.jess.arms.base.f.e_2;

import java.util.List;

public interface h {
    void d(@NonNull Context context, @NonNull p.b_2 builder);

    void a(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);

    void b(@NonNull Context context, @NonNull List<e_2> lifecycles);

    void c(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);
}
