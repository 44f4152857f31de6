/*
 * Exposes the ContentViewModel key from KeyModule as a Dagger Factory of String. One lazily
 * created instance is shared through InstanceHolder. The provide method throws when the module
 * returns null, so a missing key fails at injection time.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module's string comes back unchanged once the null check passes.
    return Preconditions.checkNotNullFromProvides(ContentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
