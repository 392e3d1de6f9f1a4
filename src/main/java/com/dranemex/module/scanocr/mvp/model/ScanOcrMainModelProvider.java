/*
 * Builds a fresh ScanOcrMainFragmentModel on each get(), taking the repository manager from its
 * provider at that moment. create wraps a provider into a factory, and newInstance builds a model
 * directly.
 */
package com.dranemex.module.scanocr.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory of ScanOcrMainFragmentModel, written in the form Dagger generates.
 */
public final class ScanOcrMainModelProvider implements Factory<ScanOcrMainFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ScanOcrMainModelProvider(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ScanOcrMainFragmentModel get() {
    // No caching here: every call yields a new model.
    return newInstance(repositoryManagerProvider.get());
  }

  public static ScanOcrMainModelProvider create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ScanOcrMainModelProvider(repositoryManagerProvider);
  }

  public static ScanOcrMainFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new ScanOcrMainFragmentModel(repositoryManager);
  }
}
