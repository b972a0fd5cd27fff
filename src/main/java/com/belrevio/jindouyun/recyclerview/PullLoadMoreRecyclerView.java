/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and turns either a pull-down or a scroll onto the
 * last row into one call on the PullLoadMoreListener. Both triggers share the isLoading flag, so a
 * refresh and a page load never overlap. Each stays blocked until the caller reports the end with
 * setPullLoadMoreCompleted. Load-more is only detected under a LinearLayoutManager, which
 * setLinearLayout installs. Callers attach the adapter and the listener through this view.
 */
package com.belrevio.jindouyun.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down asks the listener to refresh (unless
 * setmRefreshLayout(false) turned that off) and scrolling down to the last row asks it for the next
 * page. Only one request runs at a time: the next one waits for setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    /**
     * Set by whichever request starts and cleared only by setPullLoadMoreCompleted; while it is
     * true, pulls are cancelled and scrolling asks for nothing.
     */
    private boolean isLoading = false;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener, or with a request still running, the spinner is stopped at
                // once so it does not keep spinning with nothing to end it.
                if (mPullLoadMoreListener == null || isLoading) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isLoading = true;
                mPullLoadMoreListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count (dy > 0), so scrolling back up near the end does not
                // ask for another page.
                if (dy <= 0 || isLoading || mPullLoadMoreListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Fires when the last visible adapter position reaches the final one. With 21
                // items (a header plus 20 topics) that is position 20. The count includes any
                // header row, so the comparison is in adapter positions.
                if (manager instanceof LinearLayoutManager && adapter != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    isLoading = true;
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Turns pull-down refreshing on or off.
     */
    public void setmRefreshLayout(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Ends the running refresh or page load, so the next one can start.
     */
    public void setPullLoadMoreCompleted() {
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
