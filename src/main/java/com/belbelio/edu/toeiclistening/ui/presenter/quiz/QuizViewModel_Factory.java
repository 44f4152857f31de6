/*
 * Builds QuizViewModel instances from an AppUseCase and a PlaybackController, each pulled from its
 * own provider. get() resolves both providers and passes them to newInstance, which calls the
 * constructor. create only wraps the providers and does not resolve them.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz;

import com.app.module.domain.usecase.AppUseCase;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public QuizViewModel_Factory(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  @Override
  public QuizViewModel get() {
    // Providers are resolved in constructor argument order on every call, so each get() yields a
    // new QuizViewModel.
    return newInstance(appUseCaseProvider.get(), playbackControllerProvider.get());
  }

  public static QuizViewModel_Factory create(Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new QuizViewModel_Factory(appUseCaseProvider, playbackControllerProvider);
  }

  /**
   * Static so code that already holds concrete instances can build the view model without going
   * through providers.
   */
  public static QuizViewModel newInstance(AppUseCase appUseCase,
      PlaybackController playbackController) {
    return new QuizViewModel(appUseCase, playbackController);
  }
}
