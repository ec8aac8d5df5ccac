// Stand-in for the content SDK's pull-to-refresh layout, which is not served: AndroidX's
// SwipeRefreshLayout under the SDK's listener names. The list's own scroll listener asks for more
// pages, so the load listener and the load view are only kept here.
package com.bytedance.sdk.dp.host.core.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView

class DPRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    interface OnRefreshListener {
        fun onRefresh()
    }

    interface OnLoadListener {
        fun onLoad()
    }

    private var loadView: View? = null
    private var loadListener: OnLoadListener? = null
    private var disallowIntercept = false

    fun setOnRefreshListener(listener: OnRefreshListener) =
        setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { listener.onRefresh() })

    fun setRefreshView(view: DPNewsRefreshView) {
        if (view.bgColorRes != 0) setProgressBackgroundColorSchemeResource(view.bgColorRes)
    }

    fun setNeedRequestDisallowIntercept(need: Boolean) {
        disallowIntercept = need
    }

    fun setLoadView(view: View) {
        loadView = view
    }

    fun setOnLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setLoading(loading: Boolean) {
        loadView?.visibility = if (loading) VISIBLE else GONE
    }
}
