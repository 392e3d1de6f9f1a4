/*
 * Dagger component scoped to one fragment. Its builder takes the AppComponent and the fragment
 * itself as the DocumentListView. build() followed by inject() then fills that fragment's
 * presenter.
 */
package com.dranemex.module.scanocr.di;

import com.dranemex.module.scanocr.mvp.contract.DocumentListView;
import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMainFragment;
import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMgMaterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects the document list presenter into the home and my-documents fragments.
 * ScanOcrMainComponentImpl is its hand-written implementation.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface ScanOcrMainComponent {

    void inject(ScanOcrMainFragment fragment);

    void inject(ScanOcrMgMaterFragment fragment);

    @Component.Builder
    interface ScanOcrMainComponentBuilder {

        /**
         * Binds the given instance so the presenter factory can receive it as its root view; both
         * fragments pass themselves here.
         */
        @BindsInstance
        ScanOcrMainComponentBuilder scanOcrMainModule(DocumentListView view);

        ScanOcrMainComponentBuilder appComponent(AppComponent appComponent);

        ScanOcrMainComponent build();
    }
}
