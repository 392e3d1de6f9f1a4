/*
 * Shows a fragment that only inflates the activity_container layout. setupFragmentComponent and
 * initData are empty, so it registers no dependency-injection component and loads no data.
 */
package com.dranemex.module.scanocr.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.scanocr.R;

public class DocumentTabDetailFragment extends BaseFragment {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Passing true would attach it twice.
        return inflater.inflate(R.layout.activity_container, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

}
