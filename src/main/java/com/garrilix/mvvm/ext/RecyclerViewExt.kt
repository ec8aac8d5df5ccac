/*
 * Applies the layout manager, the adapter and the nested-scrolling flag to the given list, and
 * returns that same list for chaining.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets up a list; isScroll false leaves the scrolling to the list's parent. */
fun initRecycler(
    recyclerView: RecyclerView,
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView = recyclerView.apply {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
}
