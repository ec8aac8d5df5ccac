/*
 * Builds GET requests with query parameters or form POSTs against baseUrl plus a path, runs them
 * on one shared OkHttpClient, and uses Gson to read a 2xx answer's JSON into the class the caller
 * names. get and post block the calling thread. fetch and send move them to Dispatchers.IO and
 * take the class from their reified type argument, as in fetch<ToolWalkUserModel>(path). Failures
 * reach the caller as exceptions, never as a value.
 */
package com.garrilix.common.network

import com.garrilix.common.R
import com.garrilix.common.app.AppConstants
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's client for its server, whose address is the api_base_url setting. Answers are JSON,
 * read into the bean class that the caller names.
 */
object ApiClient {
    /**
     * One client serves every call, so its connection pool is reused; callTimeout covers the whole
     * call, reading the body included.
     */
    private val client = OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()
    val gson = Gson()

    val baseUrl: String
        get() = AppConstants.appContext.getString(R.string.api_base_url)

    /** GET with query parameters; null values are left out. Throws IOException on failure. */
    fun <T> get(path: String, params: Map<String, Any?>, type: Class<T>): T {
        // toHttpUrl throws IllegalArgumentException when baseUrl plus path is not an http or https
        // URL; the builder percent-encodes each value.
        val url = (baseUrl + path).toHttpUrl().newBuilder().apply {
            params.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
        }.build()
        return execute(Request.Builder().url(url).build(), type)
    }

    /** POST of a form; null values are left out. Throws IOException on failure. */
    fun <T> post(path: String, params: Map<String, Any?>, type: Class<T>): T {
        val body = FormBody.Builder().apply {
            params.forEach { (k, v) -> if (v != null) add(k, v.toString()) }
        }.build()
        return execute(Request.Builder().url(baseUrl + path).post(body).build(), type)
    }

    /**
     * use closes the response on every path, the throws included.
     */
    private fun <T> execute(request: Request, type: Class<T>): T =
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            // Gson returns null for an empty body, which is turned into an IOException here;
            // malformed JSON throws Gson's JsonSyntaxException instead.
            gson.fromJson(response.body!!.charStream(), type) ?: throw IOException("empty answer from ${request.url}")
        }
}

/** ApiClient.get off the main thread. */
suspend inline fun <reified T> ApiClient.fetch(path: String, params: Map<String, Any?> = emptyMap()): T =
    withContext(Dispatchers.IO) { get(path, params, T::class.java) }

/** ApiClient.post off the main thread. */
suspend inline fun <reified T> ApiClient.send(path: String, params: Map<String, Any?> = emptyMap()): T =
    withContext(Dispatchers.IO) { post(path, params, T::class.java) }
