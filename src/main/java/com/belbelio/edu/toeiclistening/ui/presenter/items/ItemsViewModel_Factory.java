/*
 * Builds ItemsViewModel objects for Dagger from three stored providers: a Context, an AppUseCase
 * and a PlaybackController. The static create method wraps the providers. Then get pulls one value
 * from each provider and passes them to newInstance, which calls the view model constructor.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.items;

import android.content.Context;

import com.app.module.domain.usecase.AppUseCase;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemsViewModel_Factory implements Factory<ItemsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public ItemsViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    this.contextProvider = contextProvider;
    this.appUseCaseProvider = appUseCaseProvider;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  /**
   * Each call asks all three providers again, in constructor-argument order, and returns a new
   * ItemsViewModel; this factory caches nothing.
   */
  @Override
  public ItemsViewModel get() {
    return newInstance(contextProvider.get(), appUseCaseProvider.get(), playbackControllerProvider.get());
  }

  public static ItemsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new ItemsViewModel_Factory(contextProvider, appUseCaseProvider, playbackControllerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through providers.
   */
  public static ItemsViewModel newInstance(Context context, AppUseCase appUseCase,
      PlaybackController playbackController) {
    return new ItemsViewModel(context, appUseCase, playbackController);
  }
}
