/*
 * Declares the method a Dagger component implements to inject a ContentFragment.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.content;

public interface ContentFragment_GeneratedInjector {
  void injectContentFragment(ContentFragment contentFragment);
}
