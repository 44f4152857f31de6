/*
 * Sets TabsFragment's search field from a SearchHelper provider; injectMembers resolves the
 * provider once per call and passes the value to the static injectSearch.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs;

import com.belbelio.edu.toeiclistening.helper.SearchHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  private final Provider<SearchHelper> searchProvider;

  public TabsFragment_MembersInjector(Provider<SearchHelper> searchProvider) {
    this.searchProvider = searchProvider;
  }

  public static MembersInjector<TabsFragment> create(Provider<SearchHelper> searchProvider) {
    return new TabsFragment_MembersInjector(searchProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    injectSearch(instance, searchProvider.get());
  }

  public static void injectSearch(TabsFragment instance, SearchHelper search) {
    // Writes the field directly, so search needs package-level or wider access and stays unset
    // until injection runs.
    instance.search = search;
  }
}
