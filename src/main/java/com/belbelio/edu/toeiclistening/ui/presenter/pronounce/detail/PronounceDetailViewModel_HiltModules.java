/*
 * Registers PronounceDetailViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a string set.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PronounceDetailViewModel_HiltModules {
  private PronounceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule exactly, or the map entry and the set
     * entry would name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail.PronounceDetailViewModel")
    public abstract ViewModel binds(PronounceDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail.PronounceDetailViewModel";
    }
  }
}
