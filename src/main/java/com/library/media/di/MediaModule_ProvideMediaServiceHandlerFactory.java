/*
 * Supplies PlaybackController through MediaModule's provideMediaServiceHandler method, giving it a
 * Context, an ExoPlayer and a DowloadController from three providers. get() resolves the providers
 * in that order and hands them, with the stored module, to the static provideMediaServiceHandler,
 * which calls the module and checks the result for null. create only stores its arguments.
 */
package com.library.media.di;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.library.media.controller.DowloadController;
import com.library.media.controller.PlaybackController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_ProvideMediaServiceHandlerFactory implements Factory<PlaybackController> {
  private final MediaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayer> exoPlayerProvider;

  /**
   * Download controller passed to the module method alongside the player.
   */
  private final Provider<DowloadController> downloadHandlerProvider;

  public MediaModule_ProvideMediaServiceHandlerFactory(MediaModule module,
      Provider<Context> contextProvider, Provider<ExoPlayer> exoPlayerProvider,
      Provider<DowloadController> downloadHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
  }

  @Override
  public PlaybackController get() {
    // Each call resolves all three providers afresh, so reuse of the player or controller depends
    // on how those providers are scoped.
    return provideMediaServiceHandler(module, contextProvider.get(), exoPlayerProvider.get(), downloadHandlerProvider.get());
  }

  public static MediaModule_ProvideMediaServiceHandlerFactory create(MediaModule module,
      Provider<Context> contextProvider, Provider<ExoPlayer> exoPlayerProvider,
      Provider<DowloadController> downloadHandlerProvider) {
    return new MediaModule_ProvideMediaServiceHandlerFactory(module, contextProvider, exoPlayerProvider, downloadHandlerProvider);
  }

  public static PlaybackController provideMediaServiceHandler(MediaModule instance, Context context,
      ExoPlayer exoPlayer, DowloadController downloadHandler) {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaServiceHandler(context, exoPlayer, downloadHandler));
  }
}
