/*
 * Fills the playerModel field of a PronounceDetailFragment with a PlayerViewModel. injectMembers
 * takes one value from the provider held since construction and passes it to the static setter.
 * The setter can also be called on its own to assign a value without a provider.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail;

import com.library.media.ui.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PronounceDetailFragment_MembersInjector implements MembersInjector<PronounceDetailFragment> {
  private final Provider<PlayerViewModel> playerModelProvider;

  public PronounceDetailFragment_MembersInjector(Provider<PlayerViewModel> playerModelProvider) {
    this.playerModelProvider = playerModelProvider;
  }

  public static MembersInjector<PronounceDetailFragment> create(
      Provider<PlayerViewModel> playerModelProvider) {
    return new PronounceDetailFragment_MembersInjector(playerModelProvider);
  }

  @Override
  public void injectMembers(PronounceDetailFragment instance) {
    // The provider is queried on every injection, so each fragment gets the value returned at that
    // moment.
    injectPlayerModel(instance, playerModelProvider.get());
  }

  public static void injectPlayerModel(PronounceDetailFragment instance,
      PlayerViewModel playerModel) {
    // The field is assigned directly, so it must not be private and must be visible to this
    // package.
    instance.playerModel = playerModel;
  }
}
