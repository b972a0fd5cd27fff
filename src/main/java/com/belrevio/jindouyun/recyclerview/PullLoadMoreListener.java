package com.belrevio.jindouyun.recyclerview;

/**
 * Told by PullLoadMoreRecyclerView when the list is pulled down to refresh and when it is
 * scrolled to its last row to load the next page.
 */
public interface PullLoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
