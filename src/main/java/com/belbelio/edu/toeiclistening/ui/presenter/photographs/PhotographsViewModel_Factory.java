/*
 * Builds PhotographsViewModel instances. get() takes an AppUseCase and a PlaybackController from
 * the two providers kept since construction and passes them to newInstance, which calls the view
 * model's constructor. create() is the static route to a factory from the same two providers.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

import com.app.module.domain.usecase.AppUseCase;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotographsViewModel_Factory implements Factory<PhotographsViewModel> {
  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public PhotographsViewModel_Factory(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  @Override
  public PhotographsViewModel get() {
    // Each call asks both providers again and constructs a new view model; nothing is cached in
    // this factory.
    return newInstance(appUseCaseProvider.get(), playbackControllerProvider.get());
  }

  public static PhotographsViewModel_Factory create(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new PhotographsViewModel_Factory(appUseCaseProvider, playbackControllerProvider);
  }

  public static PhotographsViewModel newInstance(AppUseCase auc,
      PlaybackController playbackController) {
    // Argument order follows the constructor: use case first, then playback controller.
    return new PhotographsViewModel(auc, playbackController);
  }
}
