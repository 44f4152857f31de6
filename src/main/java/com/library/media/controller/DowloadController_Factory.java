/*
 * Produces DowloadController objects from a Context and a DownloadManager, each supplied by its
 * own provider. create stores the providers, and each get() resolves both and passes them through
 * newInstance to the constructor, giving a new controller per call.
 */
package com.library.media.controller;

import android.content.Context;

import androidx.media3.exoplayer.offline.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DowloadController_Factory implements Factory<DowloadController> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public DowloadController_Factory(Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DowloadController get() {
    // Context is resolved before DownloadManager, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), downloadManagerProvider.get());
  }

  public static DowloadController_Factory create(Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new DowloadController_Factory(contextProvider, downloadManagerProvider);
  }

  public static DowloadController newInstance(Context context, DownloadManager downloadManager) {
    return new DowloadController(context, downloadManager);
  }
}
