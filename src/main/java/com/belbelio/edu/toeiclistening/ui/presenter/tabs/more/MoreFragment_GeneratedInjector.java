/*
 * Declares the hook through which a MoreFragment receives its injected dependencies.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
