/*
 * Tests SelectVideosAdapter on a real Robolectric activity: first the text it gives for a
 * duration, then how the selection LiveData drives the mark on each row. The second test passes
 * the same MutableLiveData to the adapter that it later writes to, so setting its value is the
 * only thing that moves the mark.
 */
package com.garrilix.cdxhj.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.adapter.SelectVideosAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelectVideosAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun durationIsMinutesAndSecondsWithoutHours() {
        val adapter = SelectVideosAdapter(activity, MutableLiveData(-1))
        // Seconds are shown as MM:SS with no hour field: 5 gives 00:05, 125 is 2 min 5 s and gives
        // 02:05, and 3600 gives 60:00 instead of rolling over into an hour.
        assertEquals(listOf("00:05", "02:05", "60:00"), listOf(5, 125, 3600).map(adapter::formatDuration))
    }

    @Test
    fun theMarkFollowsTheSelection() {
        val selectIndex = MutableLiveData(-1)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = SelectVideosAdapter(activity, selectIndex).apply { setList(listOf("/a.mp4", "/b.mp4", "/c.mp4")) }
        // Draining the main looper lets the RecyclerView lay out its three rows before childCount
        // is read.
        ShadowLooper.idleMainLooper()
        fun marks() = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.logoView).visibility }
        // A value of -1 selects no row, so every logoView starts invisible.
        assertEquals(List(3) { View.INVISIBLE }, marks())
        selectIndex.value = 1
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), marks())
        selectIndex.value = 2
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), marks())
    }
}
