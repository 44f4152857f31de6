/*
 * Supplies SearchHelper objects to Dagger through one shared factory, and each get call builds a
 * new SearchHelper instead of reusing one.
 */
package com.belbelio.edu.toeiclistening.helper;

import dagger.internal.Factory;

public final class SearchHelper_Factory implements Factory<SearchHelper> {
  @Override
  public SearchHelper get() {
    return newInstance();
  }

  public static SearchHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchHelper newInstance() {
    return new SearchHelper();
  }

  /**
   * Holding the instance in a nested class delays creating it until create first runs.
   */
  private static final class InstanceHolder {
    private static final SearchHelper_Factory INSTANCE = new SearchHelper_Factory();
  }
}
