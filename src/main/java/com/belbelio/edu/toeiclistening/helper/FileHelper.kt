package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import com.app.module.preferences.Pref
import java.io.File

object FileHelper {
    /** Empties the app's caches, the media library's downloaded audio ("audios") included. */
    fun deleteCache(context: Context) {
        listOfNotNull(
            context.cacheDir,
            context.externalCacheDir,
            File(context.getExternalFilesDir(null) ?: context.filesDir, "audios")
        ).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /** Removes the copied database; the next query copies the packaged one again. */
    fun deleteDatabase(context: Context) = context.deleteDatabase(Pref.getDatabaseName(context))
}
