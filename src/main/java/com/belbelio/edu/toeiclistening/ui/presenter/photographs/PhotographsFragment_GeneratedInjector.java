/*
 * Single entry point for injecting dependencies into a PhotographsFragment instance.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

public interface PhotographsFragment_GeneratedInjector {
  void injectPhotographsFragment(PhotographsFragment photographsFragment);
}
