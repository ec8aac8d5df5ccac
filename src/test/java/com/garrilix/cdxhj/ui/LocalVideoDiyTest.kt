/*
 * Tests the local video flow end to end. A fake media store, an in-memory SQLite table, is
 * registered under the media store authority. The picker lists its videos newest first with their
 * lengths, and the chosen path is saved for the charge animation. The preview's player is then
 * driven through taps, the end of playback and closing. Robolectric's retriever shadow answers the
 * lengths, and idleUntil pumps the looper while the player works on its own threads.
 */
package com.garrilix.cdxhj.ui

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.fragment.LocalVideoPreviewFragment
import com.garrilix.cdxhj.ui.fragment.LocalVideoSelectFragment
import com.garrilix.cdxhj.ui.player.VideoPlayer
import com.garrilix.mvvm.base.ContainerActivity
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.LocalStore
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalVideoDiyTest {
    /** The device's media store: its video table in an SQLite database. */
    class Videos : ContentProvider() {
        /**
         * Made on the first insert or query; create(null) gives an in-memory database, so each
         * provider starts with an empty table of id, file path and date added.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)") }
        }
        override fun onCreate() = true
        /**
         * The row id that insert returns is appended to the URI the caller gave.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("video", null, values))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("video", projection, selection, args, null, null, sort)
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun started() = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()

    /**
     * Checks before each step, so a condition already true returns at once; after 100 steps of 100
     * ms looper time and 20 ms sleep, the final assertTrue fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun picksADeviceVideoAndPreviewsIt() {
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        // Two videos, the second added later; the shadowed retriever answers their lengths.
        val paths = listOf("video_1", "video_2").mapIndexed { i, name ->
            File("stubs/server/data/files/$name.mp4").absolutePath.also {
                // Lengths are 65000 times i plus 2000 ms: 2000 for video_1 and 67000 for video_2.
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(it), MediaMetadataRetriever.METADATA_KEY_DURATION, "${65_000 * i + 2_000}")
                app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    ContentValues().apply { put(MediaStore.Video.Media.DATA, it); put(MediaStore.Video.Media.DATE_ADDED, i) })
            }
        }
        ContainerActivity.start(app, LocalVideoSelectFragment())
        val picker = started().get()
        val list = picker.findViewById<RecyclerView>(R.id.videosRv)
        fun item(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun durations() = (0..1).map { item(it).findViewById<TextView>(R.id.durationTv).text.toString() }
        fun marks() = (0..1).map { item(it).findViewById<View>(R.id.logoView).isShown }
        // Newest first, each with its length.
        idleUntil { list.adapter!!.itemCount == 2 && durations() == listOf("01:07", "00:02") }

        item(0).performClick()
        item(1).performClick()
        // The second tap moves the mark to position 1, so only one video is marked at a time;
        // position 1 holds the older file, which is why paths[0] is saved.
        assertEquals(listOf(false, true), marks())
        picker.findViewById<TextView>(R.id.actionTv).performClick()
        assertEquals(paths[0], LocalStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        // The default of true means this passes only if the action stored false.
        assertFalse(LocalStore.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))

        val preview = started().get()
        val fragment = preview.supportFragmentManager.fragments.single() as LocalVideoPreviewFragment
        val player = LocalVideoPreviewFragment::class.java.getDeclaredField("player")
            .apply { isAccessible = true }.get(fragment) as VideoPlayer
        val screen = preview.findViewById<TextView>(R.id.playTv).parent as View
        fun playMark() = preview.findViewById<View>(R.id.playTv).isShown
        idleUntil { player.isPlaying && player.currentPosition > 0 }
        // A second tap within 500 ms is ignored: the first one's pause stands.
        screen.performClick()
        screen.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!player.playWhenReady && playMark())
        // One second of looper time moves the clock past the 500 ms window, so the next tap counts
        // and resumes play.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.performClick()
        assertTrue(player.playWhenReady)
        // At the end the mark shows again, and a tap plays from the start.
        idleUntil { player.playbackState == Player.STATE_ENDED && playMark() }
        screen.performClick()
        // Checked straight after the tap, so the jump back to the start happens within the click
        // itself.
        assertEquals(0L, player.currentPosition)
        idleUntil { player.isPlaying }

        preview.findViewById<TextView>(R.id.closeTv).performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun anEmptyPathClosesThePreview() {
        // An empty path makes the preview finish its activity and show the error toast instead of
        // starting a player.
        ContainerActivity.start(app, LocalVideoPreviewFragment.newInstance(""))
        assertTrue(started().get().isFinishing)
        assertEquals("视频播放出现异常", ShadowToast.getTextOfLatestToast())
    }
}
