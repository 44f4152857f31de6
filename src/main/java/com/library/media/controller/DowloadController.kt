package com.library.media.controller

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Downloads audio into the cache the player reads. A download's id is its URL; the player then
 * finds the bytes under the same key, since neither side sets a custom cache key.
 */
@OptIn(UnstableApi::class)
class DowloadController @Inject constructor(
    @ApplicationContext context: Context,
    private val downloadManager: DownloadManager
) {

    init {
        // A DownloadManager starts paused; without a DownloadService nothing else resumes it.
        downloadManager.resumeDownloads()
    }

    fun download(url: String) =
        downloadManager.addDownload(DownloadRequest.Builder(url, Uri.parse(url)).build())

    fun remove(url: String) = downloadManager.removeDownload(url)

    fun isDownloaded(url: String) =
        downloadManager.downloadIndex.getDownload(url)?.state == Download.STATE_COMPLETED
}
