/*
 * Supplies DowloadController through MediaModule's provideDownloadHandler method rather than a
 * constructor. The module instance and the Context and DownloadManager providers are held. get()
 * resolves both providers and sends them through the static provideDownloadHandler, which calls
 * the module and rejects a null result.
 */
package com.library.media.di;

import android.content.Context;

import androidx.media3.exoplayer.offline.DownloadManager;

import com.library.media.controller.DowloadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_ProvideDownloadHandlerFactory implements Factory<DowloadController> {
  /**
   * Module instance whose provideDownloadHandler does the construction; it is a plain object, not
   * a provider, so the same module serves every get().
   */
  private final MediaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public MediaModule_ProvideDownloadHandlerFactory(MediaModule module,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DowloadController get() {
    return provideDownloadHandler(module, contextProvider.get(), downloadManagerProvider.get());
  }

  public static MediaModule_ProvideDownloadHandlerFactory create(MediaModule module,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    return new MediaModule_ProvideDownloadHandlerFactory(module, contextProvider, downloadManagerProvider);
  }

  public static DowloadController provideDownloadHandler(MediaModule instance, Context context,
      DownloadManager downloadManager) {
    // checkNotNullFromProvides throws if the module method returns null, so a null controller is
    // never handed back to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadHandler(context, downloadManager));
  }
}
