/*
 * Routes one ListDataUiState to the adapter and to the matching refresh-layout call, choosing
 * refresh or load-more by isRefresh and the no-more variant by hasMore.
 */
package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.mvvm.state.ListDataUiState
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Puts one page into the list: a refresh replaces the items, a next page is added to them. The
 * refresh layout's indicator stops, telling "no more" after the last page.
 */
fun <T> loadListData(data: ListDataUiState<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (data.isRefresh) {
        adapter.setList(data.listData)
        // A refresh can end the list too, for a first page that already holds everything.
        if (data.hasMore) refreshLayout.finishRefresh() else refreshLayout.finishRefreshWithNoMoreData()
    } else {
        adapter.addData(data.listData)
        if (data.hasMore) refreshLayout.finishLoadMore() else refreshLayout.finishLoadMoreWithNoMoreData()
    }
}
