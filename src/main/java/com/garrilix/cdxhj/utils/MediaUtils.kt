/*
 * Reads a media file's duration and downloads media into a folder under the app cache, reusing a
 * file already saved there. downloadMedia checks that folder first. On a miss, enqueueDownload
 * sends an asynchronous OkHttp request whose callback streams the body to disk. The callback
 * reports progress, success or failure through a DownloadListener. The OkHttp client and the
 * decoder list are built lazily on first use and then kept for the life of the object.
 */
package com.garrilix.cdxhj.utils

import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import com.garrilix.common.app.AppConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object MediaUtils {

    // Decoder names, Google software codecs first
    private val supportDecoders by lazy {
        val names = ArrayList<String>()
        val codecInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        codecInfos.forEach {
            if (!it.isEncoder && it.name.startsWith("OMX.google")) {
                names.add(it.name)
            }
        }
        // The second pass adds the non-Google decoders after the first group, keeping list order
        // within each group, so [A, OMX.google.b, C] becomes [OMX.google.b, A, C]; encoders are
        // skipped in both passes.
        codecInfos.forEach {
            if (!it.isEncoder && !it.name.startsWith("OMX.google")) {
                names.add(it.name)
            }
        }
        names
    }

    private val okHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * Files live in the app cache dir, which the system may clear, so a later downloadMedia then
     * fetches again.
     */
    private val downloadDir = File(AppConstants.app.cacheDir, "download_media")

    private val tempDir = downloadDir.absolutePath

    /**
     * Returns the duration in milliseconds the metadata reports, or 0 when the source can't be
     * opened, the key is absent or the value is not a number, since runCatching swallows every
     * error.
     */
    fun getMediaDuration(path: String): Long {
        var duration = 0L
        val mediaRetriever = MediaMetadataRetriever()
        runCatching {
            mediaRetriever.setDataSource(path)
            duration =
                mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong()
                    ?: 0
        }
        // Released after runCatching so the retriever is freed on the failure path too.
        mediaRetriever.release()
        return duration
    }

    fun downloadMedia(url: String, destFileName: String, listener: DownloadListener) {
        // The cache is keyed by destFileName alone, so a different url saved under the same name
        // returns the old file with no progress calls.
        if (fileExists(tempDir, destFileName)) {
            listener.onSuccess(File(tempDir, destFileName))
            return
        }
        enqueueDownload(
            url, tempDir,
            destFileName, listener
        )
    }

    private fun enqueueDownload(
        url: String,
        dirPath: String, fileName: String, listener: DownloadListener
    ) {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                var exception: Throwable?
                val buf = ByteArray(2048)
                var len: Int
                // The running total is a Long so byte counts past 2 GB don't overflow.
                var sum = 0L
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val outFile = File(dir, fileName)
                try {
                    // An error status is a failure, so its error page is never saved as the media.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body
                    if (body != null) {
                        inputStream = body.byteStream()
                        val total: Long = body.contentLength()
                        fileOutputStream = FileOutputStream(outFile)
                        while (true) {
                            len = inputStream.read(buf)
                            if (len != -1) {
                                fileOutputStream.write(buf, 0, len)
                                sum += len.toLong()
                                // Percent of the advertised length so far, e.g. 1024 of 4096 bytes
                                // gives 25; with no advertised length there is none.
                                if (total > 0) listener.onProgress((sum * 1.0f / total * 100).toInt())
                            } else {
                                break
                            }
                        }
                        fileOutputStream.flush()
                        // onSuccess runs inside the try, so an exception thrown by the listener is
                        // caught, the file is deleted and onFailure is then called as well.
                        listener.onSuccess(outFile)
                    }
                    exception = null
                } catch (th: Throwable) {
                    exception = th
                }

                if (exception != null) {
                    // A part written before the failure would later be served as the whole file.
                    outFile.delete()
                    listener.onFailure(exception)
                }

                // Streams close only after the listener has been told; each close has its own
                // runCatching so one failing close still lets the other run.
                runCatching { inputStream?.close() }

                runCatching {  fileOutputStream?.close() }
            }
        })
    }

    /**
     * During a download, all three methods are called on OkHttp's callback thread, not the
     * caller's; on a cache hit, onSuccess runs on the caller's thread.
     */
    interface DownloadListener {
        fun onSuccess(outFile: File)
        fun onFailure(exception: Throwable)
        fun onProgress(progress: Int)
    }

    /**
     * A directory with that name counts as missing, and any error while checking, such as a
     * SecurityException, also yields false.
     */
    private fun fileExists(dir: String, name: String): Boolean {
        return try {
            val localFile = File(dir, name)
            localFile.exists() && localFile.isFile
        } catch (th: Throwable) {
            false
        }
    }
}
