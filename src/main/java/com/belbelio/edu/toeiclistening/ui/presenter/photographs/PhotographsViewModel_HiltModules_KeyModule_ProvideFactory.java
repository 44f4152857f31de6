/*
 * Exposes the key string from KeyModule.provide() as a Factory, backed by one shared factory
 * instance created lazily through a holder class.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotographsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhotographsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing a null on if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(PhotographsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first loaded by the first create() call, so INSTANCE is built then,
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final PhotographsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotographsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
