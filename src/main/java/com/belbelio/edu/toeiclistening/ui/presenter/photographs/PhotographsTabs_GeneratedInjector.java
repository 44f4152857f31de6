/*
 * Single entry point for injecting dependencies into a PhotographsTabs instance.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.photographs;

public interface PhotographsTabs_GeneratedInjector {
  void injectPhotographsTabs(PhotographsTabs photographsTabs);
}
