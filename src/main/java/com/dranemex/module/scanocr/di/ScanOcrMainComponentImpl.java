/*
 * Builds the dependency graph for the scan OCR main screen and gives a presenter to two fragment
 * types. A builder collects an AppComponent and a DocumentListView, checks that both are set and
 * passes them to the constructor, which wires every provider once in initialize. App-wide objects
 * come from the AppComponent through small adapter providers. The model and presenter are wrapped
 * in DoubleCheck, so each component instance creates them at most once, and both inject methods
 * hand out that same cached presenter.
 */
package com.dranemex.module.scanocr.di;

import android.app.Application;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.scanocr.mvp.contract.DocumentListView;
import com.dranemex.module.scanocr.di.ScanOcrMainComponent.ScanOcrMainComponentBuilder;
import com.dranemex.module.scanocr.mvp.model.ScanOcrMainFragmentModel;
import com.dranemex.module.scanocr.mvp.model.ScanOcrMainModelProvider;
import com.dranemex.module.scanocr.mvp.presenter.ScanOcrMainFragmentPresenter;
import com.dranemex.module.scanocr.mvp.presenter.ScanOcrMainPresenterFactory;
import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMainFragment;
import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMgMaterFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanOcrMainComponentImpl implements ScanOcrMainComponent {
  /**
   * Adapter that asks the AppComponent for the repository manager on every get; the model provider
   * is built on top of it.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ScanOcrMainFragmentModel> modelProvider;

  private Provider<DocumentListView> moduleInstance;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ScanOcrMainFragmentPresenter> presenterProvider;

  private ScanOcrMainComponentImpl(AppComponent appComponentParam,
      DocumentListView module) {

    initialize(appComponentParam, module);

  }

  public static ScanOcrMainComponentBuilder builder() {
    return new ScanOcrMainComponentBuilderImpl();
  }

  /**
   * Order matters: the repository provider must exist before the model provider that wraps it, and
   * the presenter provider comes last because its factory takes the model, view, error handler,
   * app manager and application providers.
   */
  private void initialize(AppComponent appComponentParam, DocumentListView module) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);

    // DoubleCheck memoizes: the first get builds the model, and later calls return the same
    // instance for the life of this component.
    this.modelProvider =
        DoubleCheck.provider(ScanOcrMainModelProvider.create(repositoryManagerProvider));

    // Wraps the view object that already exists so the presenter factory can take it as a
    // provider; every get returns that same object.
    this.moduleInstance  = InstanceFactory.create(module);

    this.rxErrorHandlerProvider  = new RxErrorHandlerProvider(appComponentParam);

    this.appManagerProvider  = new AppManagerProvider(appComponentParam);

    this.applicationProvider  = new ApplicationProvider(appComponentParam);

    this.presenterProvider =
        DoubleCheck.provider(ScanOcrMainPresenterFactory.create(modelProvider, moduleInstance, rxErrorHandlerProvider, appManagerProvider, applicationProvider));
  }

  @Override
  public void inject(ScanOcrMgMaterFragment fragment) {
    injectMgMaterFragment(fragment);
  }

  @Override
  public void inject(ScanOcrMainFragment fragment) {
    injectMainFragment(fragment);
  }

  private ScanOcrMainFragment injectMainFragment(ScanOcrMainFragment instance) {
    // Both fragment types receive the one cached presenter, so if a single component injects both,
    // they share one presenter and one view.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ScanOcrMgMaterFragment injectMgMaterFragment(ScanOcrMgMaterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class ScanOcrMainComponentBuilderImpl implements ScanOcrMainComponentBuilder {
    private DocumentListView module;

    private AppComponent appComponent;

    @Override
    public ScanOcrMainComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was never called; the
      // setters below already reject null with NullPointerException.
      Preconditions.checkBuilderRequirement(module, DocumentListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ScanOcrMainComponentImpl(appComponent, module);
    }

    @Override
    public ScanOcrMainComponentBuilderImpl appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ScanOcrMainComponentBuilderImpl scanOcrMainModule(
        DocumentListView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Checked on every get, so a null from the AppComponent fails here with NullPointerException
      // instead of later inside the model or presenter.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
