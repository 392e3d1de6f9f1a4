package com.dranemex.module.scanocr.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Every callback only passes one string to Timber.d and has no other effect. The string is
 * fragment.toString() joined with no separator to "wifi - " and the callback name, for example
 * "<fragment>wifi - onFragmentCreated".
 */
public class ScanOcrFragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * savedInstanceState is null when the fragment is not being restored. It is never read here.
     */
    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        //Fragment 在使用 onActivityCreated() 方法时调用
        Timber.d(fragment.toString() + "wifi - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull Context context) {
        //Fragment 与 Activity 建立关联时调用
        Timber.d(fragment.toString() + "wifi - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        //Fragment 调用 onCreate() 时调用
        Timber.d(fragment.toString() + "wifi - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 调用 onDestroy() 时调用
        Timber.d(fragment.toString() + "wifi - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 与 Activity 解除关联时调用
        Timber.d(fragment.toString() + "wifi - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 暂停，进入不可交互阶段，Activity pause 会触发此方法
        Timber.d(fragment.toString() + "wifi - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 恢复，进入可交互状态，Activity resume 会触发此方法
        Timber.d(fragment.toString() + "wifi - onFragmentResumed");
    }

    /**
     * outState is left untouched, so nothing is saved for this fragment.
     */
    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull Bundle outState) {
        //Fragment 保存状态时调用
        Timber.d(fragment.toString() + "wifi - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 进入用户可见阶段，Activity start 会触发此方法
        Timber.d(fragment.toString() + "wifi - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 进入不可见阶段，Activity stop 会触发此方法
        Timber.d(fragment.toString() + "wifi - onFragmentStopped");
    }

    /**
     * The created view v is not used, only the fragment's string.
     */
    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View v, @Nullable Bundle savedInstanceState) {
        //Fragment 调用 onViewCreated() 时调用
        Timber.d(fragment.toString() + "wifi - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        //Fragment 调用 onDestroyView() 时调用
        Timber.d(fragment.toString() + "wifi - onFragmentViewDestroyed");
    }
}
