/*
 * Drives NewsActivity against StubServer: the news feed's paging, refresh toast and dislike, then
 * the floating reading-reward circle, its reward dialog and how it is dragged and slides to an
 * edge. setUp restarts the server and resets ClickUtils' state before each test.
 */
package com.garrilix.walk.news

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.bytedance.sdk.dp.dpsdk_live.R
import com.garrilix.walk.R as WalkR
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.stub.StubServer
import com.garrilix.walk.dialog.DpRewardDialogFragment
import com.garrilix.walk.widget.CustomCircleProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LocalStore

/** The news page (job 19) and its reading reward (job 20), from NewsActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewsPageTest {
    @Before
    fun setUp() {
        StubServer.start()
        ClickUtils.reset()
    }

    @Test
    fun listsPagesRefreshesAndDropsDislikedItems() {
        val activity = openNews()
        val list = activity.list()
        waitUntil { list.adapter?.itemCount == 10 }
        assertEquals("充电时玩手机到底伤不伤电池", list.title(0))
        // The refresh toast in the settings document's wording (firstScreenOffset 1) and colours.
        val toast = activity.feed().requireView().findViewById<Button>(R.id.ttdp_news_error_toast_text)
        assertEquals("为你推荐10条内容", toast.text.toString())
        // The Long literal is turned into the ARGB Int that currentTextColor returns.
        assertEquals(0xFF1E88E5.toInt(), toast.currentTextColor)
        assertTrue(toast.isShown)

        // Scrolling 5000 px reaches the end of the list, which loads the next page: 10 rows grow
        // to 20, then to 23.
        list.scrollBy(0, 5000)
        waitUntil { list.adapter?.itemCount == 20 }
        list.scrollBy(0, 5000)
        waitUntil { list.adapter?.itemCount == 23 }
        // A refresh drops the loaded pages back to the first 10 and shows the toast again.
        activity.feed().refresh()
        waitUntil { list.adapter?.itemCount == 10 && toast.isShown }

        list.dislike(1)
        // The disliked row is removed, so the row that was at 2 moves up to 1.
        waitUntil { list.adapter?.itemCount == 9 }
        assertEquals("将减少此类内容推荐", ShadowToast.getTextOfLatestToast())
        assertEquals("▶ 快充和慢充哪个更护电池", list.title(1))
    }

    /**
     * Sends a down, a move to toX and an up at toX, all at y 300, straight to the view's
     * dispatchTouchEvent, and recycles each event after use.
     */
    private fun drag(view: View, fromX: Float, toX: Float) = listOf(MotionEvent.ACTION_DOWN to fromX,
        MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
        MotionEvent.obtain(0, 0, action, x, 300f, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun readsFillTheCircleAndAFullCircleRewards() {
        LocalStore.putString("KEY_USER_ID", "reader-1")
        val activity = openNews()
        val list = activity.list()
        // Waits for the presenter as well, since the ring's maximum below comes from the server's
        // answer.
        waitUntil { list.adapter?.itemCount == 10 && activity.presenter.isDataLoaded }
        val circle = activity.circle()!!
        val ring = circle.findViewById<CustomCircleProgressBar>(WalkR.id.progressbar)
        assertEquals(18, ring.getMaxProgress()) // the server's 3 reads, 6 each
        // Each read adds 6, so rows 0, 1 and 3 make 18, the maximum, and the third read fills the
        // ring.
        list.row(0).performClick()
        list.row(1).performClick()
        circle.performClick() // not full yet: nothing
        list.row(3).performClick()
        assertEquals(18, ring.getProgress())

        // A click on a full circle asks for the reward, which is shown in a dialog fragment tagged
        // RewardDialog.
        circle.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RewardDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RewardDialog") as DpRewardDialogFragment
        assertEquals("恭喜获得88金币", dialog.requireView().findViewById<TextView>(WalkR.id.dp_reward_msg).text.toString())
        dialog.requireView().findViewById<View>(WalkR.id.dp_reward_close).performClick()
        // Closing the dialog empties the ring for the next round.
        waitUntil { ring.getProgress() == 0 && !dialog.isShowing() }

        // Dragged past 20 px it follows the finger; let go, it slides to the nearer edge.
        val params = circle.layoutParams as WindowManager.LayoutParams
        val width = DensityUtils.screenWidth(activity)
        // From x 40 to 70 % of the width: past 20 px and nearer the right edge, so the circle
        // settles at x equal to the width.
        drag(circle, 40f, width * 0.7f)
        waitUntil { params.x == width }
        // From 70 % to 30 % of the width: now nearer the left edge, so it settles at 0.
        drag(circle, width * 0.7f, width * 0.3f)
        waitUntil { params.x == 0 }
        // Hidden while it slides (another page opens): the slide stops without the gone window.
        drag(circle, width * 0.3f, width * 0.7f)
        // Sleeps 100 ms of real time before hiding the view in the middle of the slide.
        Thread.sleep(100)
        activity.rewardView.hideView()
        // Runs what is left on the looper after the window is gone; the test passes if nothing
        // throws.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
