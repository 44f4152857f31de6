/*
 * Exposes the CateViewModel key from KeyModule as a Dagger Factory of String. One lazily created
 * instance is shared through InstanceHolder. The provide method throws if the module returns null,
 * so a missing key fails at injection time.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.cate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module's string is returned as is once the null check passes.
    return Preconditions.checkNotNullFromProvides(CateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
