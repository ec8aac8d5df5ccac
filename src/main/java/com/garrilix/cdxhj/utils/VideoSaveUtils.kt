/*
 * Saves a local video file into the media store's shared video collection.
 */
package com.garrilix.cdxhj.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object VideoSaveUtils {
    /** Copies the video file into the device's gallery (Movies); false when that fails. */
    fun saveVideo(context: Context, path: String): Boolean = runCatching {
        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            // The type is always video/mp4, whatever the file holds.
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // RELATIVE_PATH exists from Android Q; on earlier versions the media store picks the
            // folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }
        val resolver = context.contentResolver
        // Returning false here leaves saveVideo directly, since the runCatching lambda is inline.
        // Exceptions such as a missing file become false through getOrDefault.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return false
        true
    }.getOrDefault(false)
}
