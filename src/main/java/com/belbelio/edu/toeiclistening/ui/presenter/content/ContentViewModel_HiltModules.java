/*
 * Registers ContentViewModel with Hilt through two Dagger modules that share one class-name key.
 * BindsModule puts the view model into a ViewModel map under that key, and KeyModule adds the same
 * key to a string set, so the two literals must match.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentViewModel_HiltModules {
  private ContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belbelio.edu.toeiclistening.ui.presenter.content.ContentViewModel")
    public abstract ViewModel binds(ContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belbelio.edu.toeiclistening.ui.presenter.content.ContentViewModel";
    }
  }
}
