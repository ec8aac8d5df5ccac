/*
 * Runs ToolVideoDetailViewModel against the stub server to pin its paging rules, and checks that
 * VideoCacheHelper keeps one cache row per URL. The load helper makes the asynchronous loadVideos
 * call blocking: it clears videoListLiveData, then waits until a new result is posted.
 */
package com.garrilix.cdxhj.ui

import com.garrilix.cdxhj.utils.VideoCacheHelper
import com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.stub.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ListResult

@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    private val vm = ToolVideoDetailViewModel()

    private fun load(pageSize: String, isRefresh: Boolean): ListResult {
        // Clearing first means the wait below sees this call's result, never the one left behind
        // by the previous load.
        vm.videoListLiveData.value = null
        vm.loadVideos("315873", pageSize, isRefresh)
        waitUntil { vm.videoListLiveData.value != null }
        return vm.videoListLiveData.value!!
    }

    @Test
    fun listPagesAfterItsLastVideoAndRefreshStartsOver() {
        StubServer.start()
        assertEquals((1..10).toList(), load("10", true).list.map { it.id })
        val more = load("20", false)
        assertFalse(more.isRefresh)
        // The load-more asks for 20 but gets only the 15 videos left, ids 11 to 25.
        assertEquals((11..25).toList(), more.list.map { it.id })
        assertEquals(emptyList<Int>(), load("20", false).list.map { it.id })
        assertEquals((1..3).toList(), load("3", true).list.map { it.id })
        // Each page continues after the id of the last video held, so after loadVideoById(24) the
        // next load-more brings only 25.
        vm.loadVideoById(24)
        assertEquals(listOf(25), load("20", false).list.map { it.id })
        // A failed load still ends the refresh or load-more it belongs to.
        val failed = load("x", true)
        assertFalse(failed.isSuccess)
        assertTrue(failed.isRefresh)
    }

    @Test
    fun cachingAKnownUrlAgainUpdatesItsRow() = runBlocking(Dispatchers.IO) {
        val url = "http://127.0.0.1/cache-rule.mp4"
        VideoCacheHelper.cacheVideo(VideoTypeListBean.Result.Data.Data_2(7, "first", null, url, 1))
        VideoCacheHelper.cacheVideo(VideoTypeListBean.Result.Data.Data_2(7, "second", null, url, 1))
        val rows = DatabaseManager.getVideoCacheDatabase().videoCacheDao().findByUrl(url)
        // Two saves of one URL leave a single row, and that row carries the later title.
        assertEquals(1, rows.size)
        assertTrue(rows[0].data.contains("second"))
    }
}
