/*
 * Produces PlaybackController objects from a Context, an ExoPlayer and a DowloadController, each
 * drawn from its own provider. get() resolves all three and forwards them to newInstance, which
 * calls the constructor. create only stores the providers.
 */
package com.library.media.controller;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackController_Factory implements Factory<PlaybackController> {
  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayer> playerProvider;

  /**
   * Supplies the download controller that each PlaybackController is given at construction.
   */
  private final Provider<DowloadController> downloadHandlerProvider;

  public PlaybackController_Factory(Provider<Context> contextProvider,
      Provider<ExoPlayer> playerProvider, Provider<DowloadController> downloadHandlerProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
  }

  @Override
  public PlaybackController get() {
    // All three providers are resolved on each call, so every get() builds a new
    // PlaybackController from whatever instances the providers return.
    return newInstance(contextProvider.get(), playerProvider.get(), downloadHandlerProvider.get());
  }

  public static PlaybackController_Factory create(Provider<Context> contextProvider,
      Provider<ExoPlayer> playerProvider, Provider<DowloadController> downloadHandlerProvider) {
    return new PlaybackController_Factory(contextProvider, playerProvider, downloadHandlerProvider);
  }

  public static PlaybackController newInstance(Context context, ExoPlayer player,
      DowloadController downloadHandler) {
    return new PlaybackController(context, player, downloadHandler);
  }
}
