/*
 * Declares the method a Dagger component implements to inject an ItemsFragment.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.items;

public interface ItemsFragment_GeneratedInjector {
  void injectItemsFragment(ItemsFragment itemsFragment);
}
