/*
 * Builds PronounceViewModel instances. get() takes an AppUseCase and a PlaybackController from the
 * two providers kept since construction and passes them to newInstance, which calls the view
 * model's constructor. create() is the static route to a factory from those providers.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce;

import com.app.module.domain.usecase.AppUseCase;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PronounceViewModel_Factory implements Factory<PronounceViewModel> {
  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public PronounceViewModel_Factory(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  @Override
  public PronounceViewModel get() {
    // Both providers are asked again on every call, and a new view model is constructed each time.
    return newInstance(appUseCaseProvider.get(), playbackControllerProvider.get());
  }

  public static PronounceViewModel_Factory create(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new PronounceViewModel_Factory(appUseCaseProvider, playbackControllerProvider);
  }

  public static PronounceViewModel newInstance(AppUseCase auc, PlaybackController playerController) {
    // The controller goes in second, after the use case, matching the constructor's order.
    return new PronounceViewModel(auc, playerController);
  }
}
