/*
 * Checks the video ad card of the DrawActivity feed: the binding of its small card, the play,
 * pause, completion and error reports, clicks on the end card, and the end countdown that either
 * slides on or replays. Two channels record what happened. AdItem.reports collects "id:event"
 * strings, and heard collects the calls that reach the IDPAdListener installed on LuckInfo in
 * setUp. AdItem.reports is not cleared here, so the tests compare counts before and after an
 * action instead of absolute numbers. tearDown removes the listener and nulls FeedConfig's static
 * instance through reflection, so settings changed by one test do not reach the next.
 */
package com.garrilix.walk.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.core.LuckInfo
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.proguard.drawad.DrawActivity
import com.bytedance.sdk.dp.proguard.drawad.DrawAdapter
import com.bytedance.sdk.dp.proguard.drawad.DrawVideoAdHolder
import com.garrilix.cdxhj.waitUntil
import com.garrilix.stub.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AdItem
import unnamed.ConfigPayload
import unnamed.FeedConfig
import java.time.Duration

/** The draw feed's ad card (job 21), DrawVideoAdHolder in the stand-in feed. */
@RunWith(RobolectricTestRunner::class)
class DrawAdCardTest {
    /**
     * Filled by the listener from setUp, in the order the SDK calls it.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        StubServer.start()
        // The SDK is initialised before any feed is built, and the listener is placed on the
        // static LuckInfo field right after.
        DPSdk.init(RuntimeEnvironment.getApplication(), DPSdkConfig())
        LuckInfo.sDrawAdListener = object : IDPAdListener() {
            override fun onDPAdPlayStart(map: Map<String, Any?>?) { heard += "start" }
            override fun onDPAdPlayPause(map: Map<String, Any?>?) { heard += "pause" }
            override fun onDPAdPlayComplete(map: Map<String, Any?>?) { heard += "complete" }
        }
    }

    @After
    fun tearDown() {
        LuckInfo.sDrawAdListener = null
        // The field is private and static, so it is reached by reflection and set with a null
        // receiver.
        FeedConfig::class.java.getDeclaredField("instance").run {
            isAccessible = true
            set(null, null)
        }
    }

    /**
     * The category extra chooses the feed; the last test uses draw_error for a video that fails.
     */
    private fun feed(intent: Intent = Intent().putExtra("category", "__all__")): ActivityController<DrawActivity> =
        Robolectric.buildActivity(DrawActivity::class.java, intent).setup()

    /**
     * The ViewPager2 is the content view's first child, and its own first child is the
     * RecyclerView holding the pages, which card() reads.
     */
    private fun DrawActivity.pager() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2

    private fun DrawActivity.card(position: Int): View =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Counting lets a test compare before and after an action, whatever was recorded earlier.
     */
    private fun reports(event: String) = AdItem.reports.count { it == event }

    @Test
    fun theCardBindsPlaysReportsAndTakesClicks() {
        // Opened from a video item of the news page.
        val news = openNews()
        news.list().also { waitUntil { it.adapter!!.itemCount > 2 } }.row(2).performClick()
        val intent = shadowOf(news).nextStartedActivity
        assertEquals(DrawActivity::class.java.name, intent.component!!.className)
        val feed = feed(intent).get()
        waitUntil { feed.pager().adapter?.itemCount == 3 }
        // Taken before switching, so the wait below sees exactly one more play for ad 901.
        val plays = reports("901:play")
        // With smoothScroll false the pager jumps straight to the page, with no animation to wait
        // for.
        feed.pager().setCurrentItem(1, false)
        waitUntil { reports("901:play") == plays + 1 && "start" in heard }
        val card = feed.card(1)
        val small = card.findViewById<View>(R.id.ttdp_draw_item_video_ad_small_card_layout)
        assertEquals("充电精灵", small.findViewById<TextView>(R.id.ttdp_draw_item_video_ad_title).text)
        assertEquals("炫酷充电动画，一键设置", small.findViewById<TextView>(R.id.ttdp_draw_item_video_ad_desc).text)
        assertEquals("立即下载", small.findViewById<TextView>(R.id.ttdp_draw_item_video_ad_btn).text)

        // Moved away mid-video, the pause is reported with the progress reached; back, it plays on to the end.
        val holder = ((feed.pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as DrawAdapter.Holder).draw!!
        // playProgress is private, so it is read by reflection; the wait makes sure playback has
        // moved before the page is left.
        val progress = DrawVideoAdHolder::class.java.getDeclaredField("playProgress").apply { isAccessible = true }
        waitUntil { progress.getLong(holder) > 0 }
        feed.pager().setCurrentItem(2, false)
        // The pause report ends with the progress reached, which must be a positive whole number.
        assertTrue(AdItem.reports.last().matches(Regex("901:pause at [1-9]\\d*")))
        val completes = reports("901:complete")
        feed.pager().setCurrentItem(1, false)
        // Back on the page, playback continues and reaches the end, which is reported both to
        // AdItem and to the listener.
        waitUntil { reports("901:complete") == completes + 1 && "complete" in heard }
        val over = card.findViewById<View>(R.id.ttdp_draw_item_video_ad_over_layout)
        assertTrue(over.isShown)

        // A tap on the end card's button is an ad click, counted as one on the end card too.
        over.findViewById<View>(R.id.ttdp_draw_item_video_ad_btn).performClick()
        // One tap logs these two events, in this order.
        assertEquals(listOf("ad_click", "ad_click_over"), AppLog.events.takeLast(2))
    }

    @Test
    fun theEndCountdownHoldsWhilePausedThenSlidesOnOrReplays() {
        val controller = feed()
        val feed = controller.get()
        waitUntil { feed.pager().adapter?.itemCount == 3 }
        val completes = reports("901:complete")
        feed.pager().setCurrentItem(1, false)
        waitUntil { reports("901:complete") == completes + 1 }
        // The settings' 2 s (timeoutSec) count down only while the page is resumed; then the feed slides on.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, feed.pager().currentItem)
        controller.resume()
        // Once the activity is resumed, the rest of the countdown runs out and the feed moves to
        // item 2.
        waitUntil { feed.pager().currentItem == 2 }

        // Where the settings don't let the feed slide, the end of the countdown plays the ad again.
        FeedConfig.getInstance().update(ConfigPayload.parse(JSONObject("""{"theme":{"slideEnabled":0}}""")))
        val plays = reports("901:play")
        feed.pager().setCurrentItem(1, false)
        // Two more plays are expected: the first when the page is shown, the second when the
        // countdown ends and the ad replays; the page stays at 1.
        waitUntil { reports("901:play") == plays + 2 }
        assertEquals(1, feed.pager().currentItem)
    }

    @Test
    fun aVideoThatFailsShowsTheCoverAndReportsTheError() {
        val feed = feed(Intent().putExtra("category", "draw_error")).get()
        // Waits for both the error report and the listener's pause, which the failure also
        // triggers.
        waitUntil { AdItem.reports.any { it.startsWith("902:error") } && "pause" in heard }
        // Of ad 902's reports the last one is the error, with 0 after it.
        assertEquals("902:error 0", AdItem.reports.last { it.startsWith("902:") })
        assertTrue(feed.card(0).findViewById<View>(R.id.ttdp_draw_item_video_ad_cover).isShown)
    }
}
