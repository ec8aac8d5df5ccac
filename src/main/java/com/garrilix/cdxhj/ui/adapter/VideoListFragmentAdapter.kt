/*
 * Feeds a ViewPager2 with one fragment per list item, building pages through the createPage
 * callback and tracking them by the identity of each item object.
 */
package com.garrilix.cdxhj.ui.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a video list, one fragment per video, made by createPage. */
class VideoListFragmentAdapter<T : Any>(
    fragment: Fragment,
    private val createPage: (Int, T) -> Fragment
) : FragmentStateAdapter(fragment) {
    private val data = mutableListOf<T>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<T>) {
        val start = data.size
        data.addAll(list)
        // New items go after the old end, e.g. 5 items plus 3 more are inserted at positions 5 to
        // 7, so existing pages stay.
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = createPage(position, data[position])

    // A page is known by its item, so a refreshed list makes new pages.
    override fun getItemId(position: Int): Long = System.identityHashCode(data[position]).toLong()

    /**
     * Must agree with getItemId, because the pager drops a kept page whose id is no longer found
     * here.
     */
    override fun containsItem(itemId: Long): Boolean = data.any { System.identityHashCode(it).toLong() == itemId }
}
