/*
 * Wraps SwipeRefreshLayout with its own listener interface. setOnRefreshListener adapts that
 * listener to the base one, replacing any listener set before, and forwards each pull to
 * onRefresh.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull-to-refresh frame around one list. */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        super.setOnRefreshListener { listener.onRefresh() }
    }
}
