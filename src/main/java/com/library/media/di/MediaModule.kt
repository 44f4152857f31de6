/*
 * Wires the media stack into Hilt's app-wide singleton graph: one SimpleCache on disk, an
 * ExoPlayer that reads through that cache, a DownloadManager that fills it, and the controllers
 * and view model built on top of them. The private helpers are plain factory calls, not bindings,
 * so each call returns a fresh object. Hilt resolves the chain Cache → DownloadManager →
 * DowloadController → PlaybackController, and ExoPlayer also takes the Cache, so playback and
 * downloads share one cache instance.
 */
package com.library.media.di

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C.AUDIO_CONTENT_TYPE_MUSIC
import androidx.media3.common.C.USAGE_MEDIA
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.library.media.controller.DowloadController
import com.library.media.controller.PlaybackController
import com.library.media.helper.ServiceHelper
import com.library.media.ui.PlayerViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.Executor
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MediaModule {

    @Suppress("DEPRECATION")
    private fun provideHttpDataSourceFactory(): DataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("Mozilla/5.0 (Windows NT 10.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/113.0.0.0 Safari/537.36")
            .setConnectTimeoutMs(5000)
    }

    /**
     * Player reads try the cache first and fall back to HTTP on a miss. The write sink is null, so
     * streamed bytes are never written back and only the DownloadManager adds data to the cache.
     */
    private fun provideDataSourceFactory(downloadCache: Cache): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(
                provideHttpDataSourceFactory())
            .setCacheWriteDataSinkFactory(null)
    }

    private fun provideAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setContentType(AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(USAGE_MEDIA)
            .build()
    }

    /**
     * Audio focus handling lets the player pause or duck when another app takes focus, and
     * becoming-noisy handling pauses it when headphones are unplugged. The seek steps differ: from
     * 30 s, seek back lands at 25 s and seek forward lands at 40 s.
     */
    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun providePlayer(@ApplicationContext context: Context, downloadCache: Cache) =
        ExoPlayer.Builder(context)
            .setAudioAttributes(provideAudioAttributes(), /* handleAudioFocus = */true)
            .setHandleAudioBecomingNoisy(true)
            .setTrackSelector(DefaultTrackSelector(context))
            .setSeekBackIncrementMs(5000L)
            .setSeekForwardIncrementMs(10000L)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context).setDataSourceFactory(
                    provideDataSourceFactory(downloadCache)
                )
            )
            .build()

    @Provides
    @Singleton
    fun provideServiceHelper(@ApplicationContext context: Context) = ServiceHelper(context)

    @Provides
    @Singleton
    fun provideMediaServiceHandler(
        @ApplicationContext context: Context,
        exoPlayer: ExoPlayer,
        downloadHandler: DowloadController
    ) =
        PlaybackController(context, exoPlayer, downloadHandler)

    @Provides
    @Singleton
    fun providePlayerViewModel(
        @ApplicationContext context: Context,
        playbackController: PlaybackController,
    ) = PlayerViewModel(context, playbackController)

    /**
     * getExternalFilesDir returns null when external app storage is unavailable, and the cache
     * then falls back to internal storage under the same audios folder.
     */
    private fun provideDownloadDirectory(context: Context): File {
        return File(
            context.getExternalFilesDir(null) ?: context.filesDir,
            "audios"
        )
    }

    @OptIn(UnstableApi::class)
    private fun provideDatabaseProvider(context: Context): DatabaseProvider {
        return StandaloneDatabaseProvider(context)
    }

    @OptIn(UnstableApi::class)
    @Suppress("deprecation")
    @Provides
    @Singleton
    fun provideDownloadCache(
        @ApplicationContext context: Context
    ): Cache {
        // Singleton scope matters here because SimpleCache locks its folder, so a second instance
        // on the same directory fails. NoOpCacheEvictor never removes entries, so downloaded audio
        // stays until it is removed explicitly and the folder has no size limit.
        return SimpleCache(
            provideDownloadDirectory(context),
            NoOpCacheEvictor(),
            provideDatabaseProvider(context)
        )
    }

    @OptIn(UnstableApi::class)
    @Suppress("deprecation")
    @Provides
    @Singleton
    fun provideDownloadManager(
        @ApplicationContext context: Context,
        downloadCache: Cache,
    ): DownloadManager {
        // Gets its own StandaloneDatabaseProvider but the same Cache as the player.
        // Executor(Runnable::run) runs each download task directly on the thread that submits it.
        val downloadManager = DownloadManager(
            context,
            provideDatabaseProvider(context),
            downloadCache,
            provideHttpDataSourceFactory(),
            Executor(Runnable::run)
        )
        // At most 5 downloads run at once, and any further ones wait in the queue.
        downloadManager.maxParallelDownloads = 5
        return downloadManager
    }

    @Provides
    @Singleton
    fun provideDownloadHandler(
        @ApplicationContext context: Context,
        downloadManager: DownloadManager
    ) = DowloadController(context, downloadManager)

}
