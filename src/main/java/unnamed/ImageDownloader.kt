/*
 * Downloads an image url and stores it in MediaStore's external images. download() reads the url
 * set by setImageUrl at the moment it is called, so a later setImageUrl does not affect a running
 * download. The whole response body is read on a new thread, a row named after the url's last path
 * segment is inserted, the bytes are written, and then onSuccess or onError is posted to the main
 * looper.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.net.URL

/** The end of an ImageDownloader's download, told on the main thread. */
interface DownloadCallback {
    fun onSuccess()
    fun onError()
}

/** Fetches a picture from its address and saves it in the device's gallery (Pictures). */
class ImageDownloader(context: Context) {
    /**
     * Only the application context is kept, so the download thread holds no activity.
     */
    private val context = context.applicationContext
    private var imageUrl: String = ""

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun download(callback: DownloadCallback) {
        val url = imageUrl
        Thread {
            // Any exception, such as a malformed url or a failed read or write, becomes false, so
            // the callback still fires, with onError.
            val saved = runCatching {
                val connection = URL(url).openConnection()
                // When the response carries no content type, image/jpeg is used.
                save(connection.getInputStream().use { it.readBytes() }, url, connection.contentType ?: "image/jpeg")
            }.getOrDefault(false)
            Handler(Looper.getMainLooper()).post { if (saved) callback.onSuccess() else callback.onError() }
        }.start()
    }

    private fun save(bytes: ByteArray, url: String, type: String): Boolean {
        val values = ContentValues().apply {
            // The name is the last path segment without its query: a url ending in /p/cat.png?x=1
            // gives cat.png.
            put(MediaStore.Images.Media.DISPLAY_NAME, url.substringAfterLast('/').substringBefore('?'))
            put(MediaStore.Images.Media.MIME_TYPE, type)
            // RELATIVE_PATH is only set from Android 10 (Q) on, because the column does not exist
            // below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        // A failed insert or a stream that cannot be opened returns false instead of throwing.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return false
        return true
    }
}
