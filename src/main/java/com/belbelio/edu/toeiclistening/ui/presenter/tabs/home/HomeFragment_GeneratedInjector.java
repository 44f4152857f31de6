/*
 * Declares the hook through which a HomeFragment receives its injected dependencies.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
