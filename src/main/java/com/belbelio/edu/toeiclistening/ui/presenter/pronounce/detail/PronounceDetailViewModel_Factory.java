/*
 * Builds PronounceDetailViewModel instances from three providers: a Context, an AppUseCase and a
 * PlaybackController. get() takes one value from each provider and passes them to newInstance,
 * which calls the view model's constructor. create() is the static route to a factory from the
 * three providers.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail;

import android.content.Context;

import com.app.module.domain.usecase.AppUseCase;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PronounceDetailViewModel_Factory implements Factory<PronounceDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  public PronounceDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    this.contextProvider = contextProvider;
    this.appUseCaseProvider = appUseCaseProvider;
    this.playbackControllerProvider = playbackControllerProvider;
  }

  @Override
  public PronounceDetailViewModel get() {
    // Providers are read in the order context, use case, controller, and each call constructs a
    // fresh view model with nothing cached here.
    return newInstance(contextProvider.get(), appUseCaseProvider.get(), playbackControllerProvider.get());
  }

  public static PronounceDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUseCase> appUseCaseProvider,
      Provider<PlaybackController> playbackControllerProvider) {
    return new PronounceDetailViewModel_Factory(contextProvider, appUseCaseProvider, playbackControllerProvider);
  }

  public static PronounceDetailViewModel newInstance(Context context, AppUseCase auc,
      PlaybackController playerController) {
    // The parameter order must stay context, use case, controller to match the constructor;
    // swapping the two interface-typed arguments would not compile.
    return new PronounceDetailViewModel(context, auc, playerController);
  }
}
