/*
 * Fills QuizFragment's playerModel field from a PlayerViewModel provider: injectMembers fetches
 * one instance and hands it to the static injectPlayerModel setter.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz;

import com.library.media.ui.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<PlayerViewModel> playerModelProvider;

  public QuizFragment_MembersInjector(Provider<PlayerViewModel> playerModelProvider) {
    this.playerModelProvider = playerModelProvider;
  }

  public static MembersInjector<QuizFragment> create(
      Provider<PlayerViewModel> playerModelProvider) {
    return new QuizFragment_MembersInjector(playerModelProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    // get() runs on every injection, so whether fragments share one PlayerViewModel depends on how
    // the provider is scoped.
    injectPlayerModel(instance, playerModelProvider.get());
  }

  public static void injectPlayerModel(QuizFragment instance, PlayerViewModel playerModel) {
    // Writes the field directly, so playerModel must be non-private and stays unset until
    // injection runs.
    instance.playerModel = playerModel;
  }
}
