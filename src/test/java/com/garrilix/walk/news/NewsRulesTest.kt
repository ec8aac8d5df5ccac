/*
 * Robolectric tests of the news feed's rules. They cover how FeedConfig reads a settings document
 * section by section, how the first page is kept encrypted under a salt and shown again offline,
 * and how a re-attached page handles its banner and an ad event. They also cover how a disliked
 * item stays out after a refresh, how the reward circle fills and ends, and how DPApi calls wait
 * for AppLog's device id. Each test starts StubServer and the SDK first, and ends by clearing the
 * FeedConfig singleton so settings from one test never reach the next.
 */
package com.garrilix.walk.news

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPApi
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter
import com.bytedance.sdk.dp.proguard.event.AdBindEvent
import com.bytedance.sdk.dp.proguard.news.BannerGroupItem
import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.utils.Crypto
import com.bytedance.sdk.dp.utils.SpHelper
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.StubServer
import com.garrilix.walk.widget.CustomCircleProgressBar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ConfigPayload
import unnamed.EventBus
import unnamed.FeedConfig
import unnamed.LocalStore
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** The rules the news page and its reward rest on. */
@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        ClickUtils.reset()
        // DPSdk.init stores the context that DPApi reads api_base_url from, and starts AppLog's
        // registration, which every DPApi call waits on; AppLog keeps its id for the process, so
        // from the second test on this call registers nothing.
        DPSdk.init(app, DPSdkConfig())
    }

    @After
    fun forgetSettings() = FeedConfig::class.java.getDeclaredField("instance").run {
        isAccessible = true
        set(null, null)
    }

    @Test
    fun settingsTakeEachSectionAndFallBack() {
        val config = FeedConfig.getInstance()
        fun update(json: String) = config.update(ConfigPayload.parse(JSONObject(json)))
        val tabs = config.getChannelTabs("any")
        update("""{"theme":{"firstScreenOffset":1,"margins":{"card":[7,8,9]}},
            "cache":{"minImageSide":0,"maxImageSide":-3,"ratio":1.5,"cacheSize":800},
            "tab_style":{"colors":{"tabTextColor":"nonsense","accentColor":"#00FF00"},"channelTabs":[{"name":"科技","category":"news_tech"}]}}""")
        assertEquals(1, config.firstScreenOffset)
        assertEquals(listOf(7, 8, 9), listOf(config.cardTopMargin, config.cardBottomMargin, config.cardSideMargin))
        // Image sides of 0 and -3 fall back to 25 and 400, and a ratio of 1.5 falls back to 0.4;
        // cacheSize counts KiB, so 800 gives 819,200 bytes.
        assertEquals(listOf(25, 400), listOf(config.minImageSide, config.maxImageSide))
        assertEquals(0.4, config.ratio, 0.0)
        assertEquals(800 * 1024, config.cacheBytes)
        assertEquals(listOf("#f04142", "#00FF00"), listOf(config.tabTextColor, config.accentColor))
        assertSame(tabs, config.getChannelTabs("any")) // refilled in place
        assertEquals(listOf("news_tech"), tabs.map { it.category })

        // A section left out keeps its values; a theme without margins keeps the margins, while
        // its other values go back to their defaults; a cache section sets the per-key tabs.
        update("""{"theme":{},"cache":{"channelConfig":{"k":{"channelTabs":[{"name":"体育","category":"news_sports"}]}}}}""")
        assertEquals(-1, config.firstScreenOffset)
        assertEquals(7, config.cardTopMargin)
        assertEquals("#00FF00", config.accentColor)
        // This cache section has no cacheSize, so the size returns to its default of 524,288,000
        // bytes (500 MiB) instead of keeping the 800 KiB set before.
        assertEquals(500 * 1024 * 1024, config.cacheBytes)
        assertEquals(listOf("news_sports"), config.getChannelTabs("k").map { it.category })
        assertSame(tabs, config.getChannelTabs("other"))
    }

    @Test
    fun theFirstPageIsKeptUnderTheSaltAndShownOffline() {
        val online = openNews("news_tech")
        waitUntil { online.list().adapter!!.itemCount > 0 }
        val count = online.list().adapter!!.itemCount
        val sp = SpHelper.getSp()
        val kept = sp.getString("news_tech")
        // No group_id in the stored text shows the page is not kept as plain JSON; decrypting with
        // key_salt gives back an array with exactly the items shown.
        assertFalse(kept.contains("group_id"))
        assertEquals(count, JSONArray(Crypto.decrypt(kept, sp.getString("key_salt"))).length())
        online.finish()

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = openNews("news_tech")
        // Offline, the page is filled from the kept page alone, so the count must equal the online
        // one.
        waitUntil { offline.list().adapter!!.itemCount == count }
        assertFalse(offline.feed().requireView().findViewById<View>(R.id.ttdp_news_error_view).isShown)
        offline.finish()

        // Under another salt the kept page reads as nothing: offline, the error page shows.
        sp.put("key_salt", "another salt")
        val stale = openNews("news_tech")
        // The error view is waited for rather than the count, since zero items is also the state
        // before loading ends.
        waitUntil { stale.feed().requireView().findViewById<View>(R.id.ttdp_news_error_view).isShown }
        assertEquals(0, stale.list().adapter!!.itemCount)
    }

    /** The kept page shown again takes one banner; a bound ad is no interstitial of a page without one. */
    @Test
    fun theKeptPageShownAgainAndAnAdOfNoInterstitial() {
        val online = openNews()
        waitUntil { online.list().adapter!!.itemCount > 0 }
        online.finish()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
        val feed = DPNewsOneTabFragment(DPWidgetNewsParams.obtain().apply { mBannerDatas = mutableListOf(BaseNativeData(1L, "活动")) })
        host.beginTransaction().add(android.R.id.content, feed).commitNow()
        // Detaching and attaching builds the fragment's view a second time over the same items; a
        // banner added on every build would show as two BannerGroupItems.
        host.beginTransaction().detach(feed).commitNow()
        host.beginTransaction().attach(feed).commitNow()
        val items = (feed.requireView().findViewById<RecyclerView>(R.id.ttdp_news_rv).adapter as ListAdapter).getItems()
        assertEquals(1, items.count { it is BannerGroupItem })

        EventBus.post(AdBindEvent(Any(), "ad"))
        // Nothing is asserted after idling, so this part passes as long as handling the event on
        // the main looper throws nothing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDislikedItemStaysOutOfTheNextPages() {
        val activity = openNews("news_tech")
        val list = activity.list()
        waitUntil { list.adapter!!.itemCount > 1 }
        val count = list.adapter!!.itemCount
        val disliked = list.title(0)
        list.dislike(0)
        waitUntil { list.adapter!!.itemCount == count - 1 }
        activity.feed().refresh()
        // The refresh counts as done once a toast has shown and the page names the items it has:
        // with 10 loaded and one disliked, the text is 为你推荐9条内容.
        waitUntil { ShadowToast.shownToastCount() >= 1 && activity.feed().requireView().findViewById<android.widget.Button>(R.id.ttdp_news_error_toast_text).text == "为你推荐${count - 1}条内容" }
        assertEquals(count - 1, list.adapter!!.itemCount)
        assertNotEquals(disliked, list.title(0))
    }

    @Test
    fun noNeedMeansOneReadAndTheDaysLastRewardEndsTheCircle() {
        LocalStore.putString("KEY_USER_ID", "reader-2")
        val activity = openNews()
        waitUntil { activity.presenter.isDataLoaded }
        val ring = activity.circle()!!.findViewById<CustomCircleProgressBar>(com.garrilix.walk.R.id.progressbar)
        // With redNeedNewsNum 0 the ring's maximum is 6, and two progress steps leave it at 6, not
        // 12: progress stops at the maximum.
        activity.rewardView.updateRewardData(DpRewardData().apply { redNeedNewsNum = 0 }, "")
        assertEquals(6, ring.getMaxProgress())
        repeat(2) { activity.rewardView.updateCircleProgress() }
        assertEquals(6, ring.getProgress())

        // The day has two rewards: the second ends the day and takes the circle away; the server
        // refuses a third, and the page remembers the user it was done for.
        val circle = activity.circle()!!
        activity.presenter.reward()
        activity.presenter.reward()
        waitUntil { activity.circle() == null }
        assertFalse(circle.isAttachedToWindow)
        assertEquals("今天的奖励任务已完成！", ShadowToast.getTextOfLatestToast())
        activity.presenter.reward()
        // The refusal of the third reward is handled off the test thread, so its trace in
        // LocalStore is waited for rather than read at once.
        waitUntil { LocalStore.getString("KEY_DP_REWARD") == "reader-2" }
    }

    @Test
    fun newsRequestsWaitForTheDeviceId() {
        // Run on a thread of its own because DPApi.call blocks until AppLog has a device id; the
        // 10-second get matches the wait DPApi itself allows.
        val request = FutureTask { DPApi.call("news/feed", mapOf("category" to "news_tech")) }
        Thread(request).start()
        val answer = request.get(10, TimeUnit.SECONDS)
        assertTrue(AppLog.getDid().isNotEmpty())
        assertEquals(0, answer.getInt("code"))
    }
}
