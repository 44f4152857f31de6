/*
 * Single entry point for injecting dependencies into a PronounceFragment instance.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce;

public interface PronounceFragment_GeneratedInjector {
  void injectPronounceFragment(PronounceFragment pronounceFragment);
}
