/*
 * Keeps the paging cursor between calls: each load sends the cursor with the request and moves it
 * to the last video returned.
 */
package com.garrilix.cdxhj.viewmodel

import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.fetch

/**
 * Pages a channel's charge videos through the server by the id of the last video loaded, so loads
 * of different sizes follow on from each other.
 */
class VideoPager {
    /** The id that the next load continues after. */
    var lastId: Int? = null

    /** The server's answer, or null when the request failed; a refresh starts at the channel's start. */
    suspend fun load(type: String, pageSize: String, isRefresh: Boolean): VideoTypeListBean? {
        val after = if (isRefresh) null else lastId
        // Thrown requests and answers with a code other than 0 both end up as null.
        val answer = runCatching {
            ApiClient.fetch<VideoTypeListBean>("video/list", mapOf("type" to type, "after" to after, "size" to pageSize))
        }.getOrNull()?.takeIf { it.code == 0 }
        // The cursor moves only when the page holds videos, so a failed or empty load leaves it
        // where it was.
        answer?.result?.data?.data?.lastOrNull()?.let { lastId = it.id }
        return answer
    }
}
