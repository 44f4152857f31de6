/*
 * Declares the hook through which a TabsFragment receives its injected dependencies.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs;

public interface TabsFragment_GeneratedInjector {
  void injectTabsFragment(TabsFragment tabsFragment);
}
