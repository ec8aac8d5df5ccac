// Stand-in for the content SDK's list scroll listener, which is not served: tells the start of a
// drag, a downward scroll that shows one of the last (threshold + 1) items, and reaching the top.
package com.bytedance.sdk.dp.host.core.view.rv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ScrollListener : RecyclerView.OnScrollListener() {
    protected open fun onReachBottom() {}

    protected open fun onReachTop() {}

    protected open fun onScrollStart() {}

    protected open fun getThreshold() = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onScrollStart()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - getThreshold()) onReachBottom()
        else if (dy < 0 && manager.findFirstCompletelyVisibleItemPosition() == 0) onReachTop()
    }
}
