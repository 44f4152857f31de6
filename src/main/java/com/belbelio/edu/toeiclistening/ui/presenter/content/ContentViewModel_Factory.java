/*
 * Builds ContentViewModel objects for Dagger from one stored AppUseCase provider. The get method
 * asks the provider for a value on each call and passes it to newInstance, which calls the
 * constructor, so every call yields a new view model.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content;

import com.app.module.domain.usecase.AppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  private final Provider<AppUseCase> appUseCaseProvider;

  public ContentViewModel_Factory(Provider<AppUseCase> appUseCaseProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(appUseCaseProvider.get());
  }

  /**
   * Wraps the given provider in a new factory on each call; no instance is shared.
   */
  public static ContentViewModel_Factory create(Provider<AppUseCase> appUseCaseProvider) {
    return new ContentViewModel_Factory(appUseCaseProvider);
  }

  public static ContentViewModel newInstance(AppUseCase appUseCase) {
    return new ContentViewModel(appUseCase);
  }
}
