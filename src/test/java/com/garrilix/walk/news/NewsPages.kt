/*
 * Shared helpers for the news tests: they open NewsActivity, find its one feed fragment and its
 * list, read the floating reward view, and lay out, read or dislike rows. row() lays the list out
 * at a fixed 720 × 1280 both before and after scrolling, so that the requested position has a
 * bound view holder to return.
 */
package com.garrilix.walk.news

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.dpsdk_live.R
import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment
import com.garrilix.cdxhj.waitUntil
import com.garrilix.walk.home.activity.NewsActivity
import com.garrilix.walk.home.view.DpRewardView
import org.robolectric.Robolectric

/**
 * Without a category no extra is put, and the activity uses its default.
 */
fun openNews(category: String? = null): NewsActivity = Robolectric.buildActivity(NewsActivity::class.java,
    Intent().apply { if (category != null) putExtra(NewsActivity.EXTRA_CATEGORY, category) }).setup().get()

/** The feed, once the SDK has its settings and the page is up. */
fun NewsActivity.feed(): DPNewsOneTabFragment {
    waitUntil { supportFragmentManager.fragments.firstOrNull()?.view != null }
    // single() fails if the activity holds more than one fragment.
    return supportFragmentManager.fragments.single() as DPNewsOneTabFragment
}

fun NewsActivity.list(): RecyclerView = feed().requireView().findViewById(R.id.ttdp_news_rv)

/**
 * rootView is private in DpRewardView, so it is read by reflection, and the result may be null.
 */
fun NewsActivity.circle() = DpRewardView::class.java.getDeclaredField("rootView").apply { isAccessible = true }.get(rewardView) as View?

/** The row at the position, laid out on a 720 × 1280 screen. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 1280)
    // Laid out again after scrolling, so the target position gets a bound view holder.
    scrollToPosition(position)
    layout(0, 0, 720, 1280)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.title(position: Int) = row(position).findViewById<TextView>(R.id.ttdp_news_title).text.toString()

/** Dislikes the row for the dialog's first reason. */
fun RecyclerView.dislike(position: Int) {
    row(position).findViewById<View>(R.id.ttdp_news_dislike).performClick()
    // The dislike dialog is the latest one shown; the first child of the first child of its
    // content is taken as the first reason.
    val reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content)
    ((reasons.getChildAt(0) as android.view.ViewGroup).getChildAt(0)).performClick()
}
