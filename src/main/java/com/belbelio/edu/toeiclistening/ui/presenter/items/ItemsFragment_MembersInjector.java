/*
 * Fills the downloadHandler field of an existing ItemsFragment with a DowloadController from the
 * provider given at construction. The injectMembers method fetches one value per call and passes
 * it to injectDownloadHandler, which assigns the field directly, so that field cannot be private.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.items;

import com.library.media.controller.DowloadController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsFragment_MembersInjector implements MembersInjector<ItemsFragment> {
  private final Provider<DowloadController> downloadHandlerProvider;

  public ItemsFragment_MembersInjector(Provider<DowloadController> downloadHandlerProvider) {
    this.downloadHandlerProvider = downloadHandlerProvider;
  }

  public static MembersInjector<ItemsFragment> create(
      Provider<DowloadController> downloadHandlerProvider) {
    return new ItemsFragment_MembersInjector(downloadHandlerProvider);
  }

  @Override
  public void injectMembers(ItemsFragment instance) {
    injectDownloadHandler(instance, downloadHandlerProvider.get());
  }

  /**
   * Overwrites any handler already in the field, and lets a caller set one without a provider.
   */
  public static void injectDownloadHandler(ItemsFragment instance,
      DowloadController downloadHandler) {
    instance.downloadHandler = downloadHandler;
  }
}
