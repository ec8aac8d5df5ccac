/*
 * Exercises MediaUtils.downloadMedia against a JDK HttpServer on a loopback ephemeral port. A
 * Listener records each progress value and the outcome, and releases a latch on success or on
 * failure. One test covers a full download whose progress never decreases and ends at 100. It then
 * checks that a later call under the same name is answered from the cache after the server has
 * stopped. Other tests show that an error status or a truncated body fails and caches nothing, and
 * that a missing file has zero duration.
 */
package com.garrilix.cdxhj.utils

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaUtilsTest {
    private class Listener : MediaUtils.DownloadListener {
        val done = CountDownLatch(1)
        val progress = mutableListOf<Int>()
        var file: File? = null
        var error: Throwable? = null
        override fun onSuccess(outFile: File) { file = outFile; done.countDown() }
        override fun onFailure(exception: Throwable) { error = exception; done.countDown() }
        override fun onProgress(progress: Int) { this.progress += progress }
        /**
         * Waits up to ten seconds for onSuccess or onFailure, so a download that never reports
         * fails the test instead of hanging it, and returns the listener so calls can chain.
         */
        fun await() = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    @Test
    fun downloadsWithProgressThenServesTheCachedFileByName() {
        val body = ByteArray(10_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v.mp4") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/v.mp4"
        // The nanoTime suffix gives each run its own cache name, so a file cached by an earlier
        // run cannot satisfy the first download.
        val name = "v${System.nanoTime()}.mp4"
        try {
            val first = Listener().also { MediaUtils.downloadMedia(url, name, it) }.await()
            assertEquals(body.toList(), first.file!!.readBytes().toList())
            assertEquals(100, first.progress.last())
            assertTrue(first.progress.zipWithNext().all { (a, b) -> a <= b })
        } finally {
            server.stop(0)
        }
        // The server is gone: the same name is answered from the cache, on the caller's thread.
        val cached = Listener().also { MediaUtils.downloadMedia(url, name, it) }
        // A count of zero without awaiting means onSuccess had already run before downloadMedia
        // returned.
        assertEquals(0L, cached.done.count)
        assertEquals(body.size.toLong(), cached.file!!.length())

        // A different name misses the cache and the stopped server cannot answer, so this download
        // must fail and hand over no file.
        val failed = Listener().also { MediaUtils.downloadMedia(url, "other$name", it) }.await()
        assertTrue(failed.error != null && failed.file == null)
    }

    @Test
    fun anErrorStatusOrACutBodyFailsAndLeavesNoFile() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/missing") { ex -> ex.sendResponseHeaders(404, 9); ex.responseBody.use { it.write("not found".toByteArray()) } }
            // Declares 10,000 bytes but writes only 5,000 before closing, so the client gets a 200
            // status with a body that ends early.
            createContext("/cut") { ex -> ex.sendResponseHeaders(200, 10_000); ex.responseBody.write(ByteArray(5_000)); ex.responseBody.flush(); ex.close() }
            start()
        }
        try {
            for (path in listOf("missing", "cut")) {
                val name = "$path${System.nanoTime()}.mp4"
                val url = "http://127.0.0.1:${server.address.port}/$path"
                // The second call is not answered from the cache either.
                repeat(2) {
                    val result = Listener().also { MediaUtils.downloadMedia(url, name, it) }.await()
                    assertTrue(path, result.error != null && result.file == null)
                }
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun durationOfAnUnreadableSourceIsZero() {
        assertEquals(0L, MediaUtils.getMediaDuration("/no/such/file.mp4"))
    }
}
