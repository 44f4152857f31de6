/*
 * Single entry point for injecting dependencies into a PronounceDetailFragment instance.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.pronounce.detail;

public interface PronounceDetailFragment_GeneratedInjector {
  void injectPronounceDetailFragment(PronounceDetailFragment pronounceDetailFragment);
}
