/*
 * Carries one request outcome for a screen in one of three states. The companion factories fill
 * data only for SUCCESS, where it may still be null, and message only for ERROR; Retryable lets
 * the screen rerun the request.
 */
package com.garrilix.common.network

/** The state of a request whose answer a screen shows. */
enum class Status { SUCCESS, EMPTY, ERROR }

/** A screen's request result: its state, the data on success, the message on error. */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> empty(): Resource<T> = Resource(Status.EMPTY, null, null)

        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
    }
}

/** A screen that can run its failed request again. */
interface Retryable {
    fun retry()
}
