/*
 * Drives the video tab of MainActivity end to end against the stub server. It covers the feed and
 * its paging, the first-run guide dialog, download and set-as-charge, the battery-style edit
 * dialogs, and recreating a video list screen. The helpers walk the fragment tree: from the "tab1"
 * tab fragment to its ToolVideoListFragment, and from that list's child fragments to the resumed
 * ToolVideoDetailFragment. waitUntil polls for results that the stub delivers asynchronously. The
 * LocalStore flag set before a screen opens decides whether the guide appears.
 */
package com.garrilix.cdxhj.ui

import android.content.ContextWrapper
import android.os.Looper
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment
import com.garrilix.cdxhj.ui.fragment.ToolVideoListFragment
import com.garrilix.cdxhj.utils.VideoCacheHelper
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.ContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.LocalStore

@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    @Before
    fun setUp() {
        StubServer.start()
        // Resets ClickUtils so that clicks from an earlier test carry nothing into this one.
        ClickUtils.reset()
    }

    private fun openVideoTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_video).performClick()
        return activity
    }

    private fun list(activity: MainActivity): ToolVideoListFragment =
        activity.supportFragmentManager.findFragmentByTag("tab1")!!.childFragmentManager.fragments.single() as ToolVideoListFragment

    private fun pager(activity: MainActivity) = list(activity).requireView().findViewById<ViewPager2>(R.id.videoViewPager)

    private fun page(activity: MainActivity): Fragment {
        val pager = pager(activity)
        // Pages are child fragments of the list, and ViewPager2 resumes only the page on screen,
        // so the resumed detail fragment is the current page.
        return list(activity).childFragmentManager.fragments.first { it.isResumed && it is ToolVideoDetailFragment }
    }

    @Test
    fun feedLoadsPagesAndShowsTheGuideOnce() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get().also { it.findViewById<View>(R.id.tab_video).performClick() }
        // The first page holds 10 videos, and the guide dialog is up once they have arrived.
        waitUntil { pager(activity).adapter?.itemCount == 10 }
        val guide = ShadowDialog.getShownDialogs().last()
        assertTrue(guide.isShowing)
        // Tapping the guide's root closes it and stores the flag that keeps it from showing again.
        guide.findViewById<View>(R.id.rootLayout).performClick()
        assertFalse(guide.isShowing)
        assertTrue(LocalStore.getBoolean("KEY_IS_SHOWN_VIDEO_GUIDE"))

        waitUntil { page(activity).view != null }
        // Both texts come from the stub's first video.
        assertEquals("星河流光", page(activity).requireView().findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("8w", page(activity).requireView().findViewById<TextView>(R.id.tvStoreNum).text)

        // The video switch: "开" turns it on and shows the other side, which turns it off again.
        val on = ArrayList<View>().also { page(activity).requireView().findViewsWithText(it, "开", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
        on.performClick()
        waitUntil { on.visibility == View.INVISIBLE }
        // The "关" side is found by its content description, not by its text.
        val off = ArrayList<View>().also { page(activity).requireView().findViewsWithText(it, "关", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        // A second of main-looper time passes between the tap on "开" and the tap on "关".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        off.performClick()
        waitUntil { on.visibility == View.VISIBLE && off.visibility == View.INVISIBLE }

        // Near the end of the first ten the next twenty are asked for; the channel has 25.
        pager(activity).setCurrentItem(7, false)
        // Only 15 of the twenty exist, so the pager settles at 25 items.
        waitUntil { pager(activity).adapter?.itemCount == 25 }

        // Shown again after its screen is gone, the guide is built on the new screen.
        screen.pause().stop().destroy()
        // Clearing the flag makes the next screen show the guide again.
        LocalStore.putBoolean("KEY_IS_SHOWN_VIDEO_GUIDE", false)
        val again = openVideoTab()
        val shown = ShadowDialog.getLatestDialog()
        // The dialog's context may be wrapped. Following baseContext down the ContextWrapper chain
        // shows whether the new MainActivity sits underneath it; if the destroyed activity were
        // there instead, the test would fail.
        assertTrue(generateSequence(shown.context) { (it as? ContextWrapper)?.baseContext }.any { it === again })
        shown.findViewById<View>(R.id.rootLayout).performClick()
    }

    @Test
    fun downloadSavesTheVideoAndSetChargeStoresIt() {
        // With the guide marked as shown, its dialog stays away, so every later dialog and toast
        // belongs to the download flow.
        LocalStore.putBoolean("KEY_IS_SHOWN_VIDEO_GUIDE", true)
        val activity = openVideoTab()
        waitUntil { pager(activity).adapter?.itemCount == 10 && page(activity).view != null }
        val view = page(activity).requireView()
        // Download is tapped only after the page's state text is hidden and its private
        // playbackStarted flag is set.
        waitUntil { view.findViewById<View>(R.id.tvState).visibility != View.VISIBLE && playbackStarted(page(activity)) }

        view.findViewById<View>(R.id.tvDownload).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString()?.contains("视频下载成功") == true }

        // The download's dialog must be closed before set-charge is tapped.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.tvSetCharge).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功，请连接电源体验！" }
        // Set-charge stores the video's URL and turns looping off. The default of true passed to
        // getBoolean means a missing key would fail the check.
        assertEquals(StubServer.BASE + "files/video_1.mp4", LocalStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        assertFalse(LocalStore.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
        // The download also leaves a cache row for video 1.
        waitUntil { runBlocking(Dispatchers.IO) { VideoCacheHelper.hasVideoCache(video(1)) } }
    }

    @Test
    fun editDialogsStoreTheBatteryStyleAndTheListFollows() {
        // Both videos are handed to the list directly, so no feed request is needed.
        val list = ToolVideoListFragment.newInstance("314705", 26, 0, listOf(video(26), video(27)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ContainerActivity.start(activity, list)
        // Under Robolectric, ContainerActivity.start only records an intent; building an activity
        // from nextStartedActivity is what shows the list.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { list.childFragmentManager.fragments.any { it.isResumed } }
        val page = list.childFragmentManager.fragments.first { it.isResumed }.requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.clEdit).visibility)

        page.findViewById<View>(R.id.tvEdit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<View>(R.id.flEditIcon).performClick()
        pick(ShadowDialog.getLatestDialog(), R.id.rvIcon, 2)
        assertEquals(2, LocalStore.getInt("BATTERY_ICON_TYPE"))
        edit.findViewById<View>(R.id.flEditColor).performClick()
        pick(ShadowDialog.getLatestDialog(), R.id.rvColor, 3)
        assertEquals(3, LocalStore.getInt("BATTERY_COLOR_TYPE"))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper runs, the container's progressText takes the colour stored as type 3, so
        // the list follows the new style.
        assertEquals(Color.parseColor("#FFA1051B"), container.findViewById<TextView>(R.id.progressText).currentTextColor)
    }

    @Test
    fun aListMadeAgainKeepsItsVideosAndPosition() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ContainerActivity.start(activity, ToolVideoListFragment.newInstance("314705", 27, 1, listOf(video(26), video(27))))
        // recreate() destroys and rebuilds the container, so its fragment and pager are made again
        // from saved state.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().recreate().get()
        val pager = (container.supportFragmentManager.fragments.single() as ToolVideoListFragment).requireView().findViewById<ViewPager2>(R.id.videoViewPager)
        waitUntil { pager.currentItem == 1 }
        // Both videos survive the rebuild, and the pager returns to item 1.
        assertEquals(2, pager.adapter!!.itemCount)
    }

    /** Taps item [position] of the dialog's list, checks that it alone is marked, and confirms. */
    private fun pick(dialog: android.app.Dialog, listId: Int, position: Int) {
        val rv = dialog.findViewById<RecyclerView>(listId)
        // Rows bind asynchronously, so the wait makes sure the target row exists before it is
        // tapped.
        waitUntil { rv.childCount > position }
        // Row 1 is tapped first, so the final check shows that the mark moved to position rather
        // than staying on an earlier row.
        rv.getChildAt(1).performClick()
        // Each 100 ms idle lets a tap rebind the rows before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rv.getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val marked = (0 until rv.childCount).filter { rv.getChildAt(it).findViewById<View>(R.id.shapeView).visibility == View.VISIBLE }
        assertEquals(listOf(position), marked)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(dialog.isShowing)
    }

    /**
     * Every video points at the same stub file, with its id in the title.
     */
    private fun video(id: Int) = VideoTypeListBean.Result.Data.Data_2(id, "v$id", null, StubServer.BASE + "files/video_1.mp4", 1)

    private fun playbackStarted(page: Fragment): Boolean =
        ToolVideoDetailFragment::class.java.getDeclaredField("playbackStarted").apply { isAccessible = true }.getBoolean(page)
}
