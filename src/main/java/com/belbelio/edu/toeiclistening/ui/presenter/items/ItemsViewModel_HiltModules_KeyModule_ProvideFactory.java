/*
 * Exposes the ItemsViewModel key from KeyModule as a Dagger Factory of String. One lazily created
 * instance is shared through InstanceHolder. The provide method throws if the module returns null,
 * so a missing key fails at injection time.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.items;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module's string is returned unchanged once the null check passes.
    return Preconditions.checkNotNullFromProvides(ItemsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
