/*
 * Registers PhotographsViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotographsViewModel_HiltModules {
  private PhotographsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule must match character for character, or the
     * two registrations would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.belbelio.edu.toeiclistening.ui.presenter.photographs.PhotographsViewModel")
    public abstract ViewModel binds(PhotographsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belbelio.edu.toeiclistening.ui.presenter.photographs.PhotographsViewModel";
    }
  }
}
