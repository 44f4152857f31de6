/*
 * Fills a MainActivity's playerModel and serviceHelper fields, taking one value from each provider
 * and assigning it straight to the field; the static inject methods let either field be set on its
 * own.
 */
package com.belbelio.edu.toeiclistening;

import com.library.media.helper.ServiceHelper;
import com.library.media.ui.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PlayerViewModel> playerModelProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public MainActivity_MembersInjector(Provider<PlayerViewModel> playerModelProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.playerModelProvider = playerModelProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PlayerViewModel> playerModelProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new MainActivity_MembersInjector(playerModelProvider, serviceHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Both providers are queried on every injection, so each field gets whatever instance that
    // provider's scope yields.
    injectPlayerModel(instance, playerModelProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

  public static void injectPlayerModel(MainActivity instance, PlayerViewModel playerModel) {
    // Direct assignment requires this field to be non-private and visible within this package.
    instance.playerModel = playerModel;
  }

  public static void injectServiceHelper(MainActivity instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
