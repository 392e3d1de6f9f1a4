/*
 * Each get() builds a new ScanOcrMainFragmentPresenter from the model and the root view, then sets
 * the error handler, app manager and application fields directly. The five providers are read only
 * inside get(), so each presenter takes whatever they return at that call.
 */
package com.dranemex.module.scanocr.mvp.presenter;

import android.app.Application;

import com.dranemex.module.scanocr.mvp.contract.DocumentListView;
import com.dranemex.module.scanocr.mvp.model.ScanOcrMainFragmentModel;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Factory of ScanOcrMainFragmentPresenter, written in the form Dagger generates. It builds the
 * presenter through its constructor and then fills its @Inject fields.
 */
public final class ScanOcrMainPresenterFactory implements Factory<ScanOcrMainFragmentPresenter> {
  private final Provider<ScanOcrMainFragmentModel> modelProvider;

  /**
   * Supplies the fragment bound through the component builder, typed as its DocumentListView.
   */
  private final Provider<DocumentListView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public ScanOcrMainPresenterFactory(Provider<ScanOcrMainFragmentModel> modelProvider,
      Provider<DocumentListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScanOcrMainFragmentPresenter get() {
    // Constructor arguments come first and field assignments after, so the presenter's constructor
    // runs before these three fields are set and cannot use them.
    ScanOcrMainFragmentPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Writing the fields directly requires them to be reachable from this package.
    instance.errorHandler = errorHandlerProvider.get();
    instance.appManager = appManagerProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static ScanOcrMainPresenterFactory create(Provider<ScanOcrMainFragmentModel> modelProvider,
      Provider<DocumentListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    return new ScanOcrMainPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider,
        appManagerProvider, applicationProvider);
  }

  /**
   * Builds through the constructor only; the three injected fields are left for get() to assign.
   */
  public static ScanOcrMainFragmentPresenter newInstance(ScanOcrMainFragmentModel model,
      DocumentListView rootView) {
    return new ScanOcrMainFragmentPresenter(model, rootView);
  }
}
