/*
 * Built once per page load and read by loadListData. Kotlin sees getHasMore as hasMore and
 * isRefresh as isRefresh, which is how loadListData reads them.
 */
package com.garrilix.mvvm.state;

import java.util.List;

/** One load of a paged list: whether it replaces the list, whether more pages follow, and the items. */
public class ListDataUiState<T> {
    private final boolean refresh;
    private final boolean hasMore;
    private final List<T> listData;

    public ListDataUiState(boolean refresh, boolean hasMore, List<T> listData) {
        this.refresh = refresh;
        this.hasMore = hasMore;
        this.listData = listData;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<T> getListData() {
        return listData;
    }
}
