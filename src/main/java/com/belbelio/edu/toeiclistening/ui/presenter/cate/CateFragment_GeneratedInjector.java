/*
 * Declares the method a Dagger component implements to inject a CateFragment.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.cate;

public interface CateFragment_GeneratedInjector {
  void injectCateFragment(CateFragment cateFragment);
}
