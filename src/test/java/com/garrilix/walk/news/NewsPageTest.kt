package com.garrilix.walk.news

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment
import com.bytedance.sdk.dp.utils.Crypto
import com.bytedance.sdk.dp.utils.SpHelper
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.stub.StubServer
import com.garrilix.walk.dialog.DpRewardDialogFragment
import com.garrilix.walk.home.activity.NewsActivity
import com.garrilix.walk.home.view.DpRewardView
import com.garrilix.walk.widget.CustomCircleProgressBar
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.LocalStore
import android.net.ConnectivityManager
import android.content.Context

/** The news page (job 19) and its reading reward (job 20), from NewsActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewsPageTest {
    @Before
    fun setUp() {
        StubServer.start()
        ClickUtils.reset()
    }

    private fun open(category: String? = null): NewsActivity = Robolectric.buildActivity(NewsActivity::class.java,
        Intent().apply { if (category != null) putExtra(NewsActivity.EXTRA_CATEGORY, category) }).setup().get()

    private fun NewsActivity.feed(): DPNewsOneTabFragment {
        waitUntil { supportFragmentManager.fragments.firstOrNull()?.view != null }
        return supportFragmentManager.fragments.single() as DPNewsOneTabFragment
    }

    private fun NewsActivity.list() = feed().requireView().findViewById<RecyclerView>(R.id.ttdp_news_rv)

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        scrollToPosition(position)
        layout(0, 0, 720, 1280)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.title(position: Int) = row(position).findViewById<TextView>(R.id.ttdp_news_title).text.toString()

    @Test
    fun listsPagesRefreshesAndDropsDislikedItems() {
        val activity = open()
        val list = activity.list()
        waitUntil { list.adapter?.itemCount == 10 }
        assertEquals("充电时玩手机到底伤不伤电池", list.title(0))
        // The refresh toast in the settings document's wording (firstScreenOffset 1) and colours.
        val toast = activity.feed().requireView().findViewById<Button>(R.id.ttdp_news_error_toast_text)
        assertEquals("为你推荐10条内容", toast.text.toString())
        assertEquals(0xFF1E88E5.toInt(), toast.currentTextColor)
        assertTrue(toast.isShown)

        list.scrollBy(0, 5000)
        waitUntil { list.adapter?.itemCount == 20 }
        list.scrollBy(0, 5000)
        waitUntil { list.adapter?.itemCount == 23 }
        activity.feed().refresh()
        waitUntil { list.adapter?.itemCount == 10 && toast.isShown }

        list.row(1).findViewById<View>(R.id.ttdp_news_dislike).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content).let { content ->
            ((content as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        }
        waitUntil { list.adapter?.itemCount == 9 }
        assertEquals("将减少此类内容推荐", ShadowToast.getTextOfLatestToast())
        assertEquals("▶ 快充和慢充哪个更护电池", list.title(1))
    }
}
