/*
 * Fills the playerModel field of a PhotographsTabs with a PlayerViewModel. injectMembers takes one
 * value from the provider held since construction and hands it to the static setter. Callers can
 * also use that setter directly to assign a value without a provider.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

import com.library.media.ui.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotographsTabs_MembersInjector implements MembersInjector<PhotographsTabs> {
  private final Provider<PlayerViewModel> playerModelProvider;

  public PhotographsTabs_MembersInjector(Provider<PlayerViewModel> playerModelProvider) {
    this.playerModelProvider = playerModelProvider;
  }

  public static MembersInjector<PhotographsTabs> create(
      Provider<PlayerViewModel> playerModelProvider) {
    return new PhotographsTabs_MembersInjector(playerModelProvider);
  }

  @Override
  public void injectMembers(PhotographsTabs instance) {
    // The provider is queried on every call, so each injected instance gets whatever the provider
    // returns at that moment.
    injectPlayerModel(instance, playerModelProvider.get());
  }

  public static void injectPlayerModel(PhotographsTabs instance, PlayerViewModel playerModel) {
    // The field is written directly, so it must not be private and must be reachable from this
    // package.
    instance.playerModel = playerModel;
  }
}
