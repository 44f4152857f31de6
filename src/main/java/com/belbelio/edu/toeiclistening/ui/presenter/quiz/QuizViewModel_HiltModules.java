/*
 * Registers QuizViewModel with Dagger multibindings: BindsModule puts it into a ViewModel map
 * under its fully qualified class-name key, and KeyModule adds the same string to a set of keys.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by provide() are identical and must be kept in step
     * if the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.belbelio.edu.toeiclistening.ui.presenter.quiz.QuizViewModel")
    public abstract ViewModel binds(QuizViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belbelio.edu.toeiclistening.ui.presenter.quiz.QuizViewModel";
    }
  }
}
