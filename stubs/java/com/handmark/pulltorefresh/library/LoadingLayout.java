// Stand-in for the LoadingLayout of Chris Banes' Android-PullToRefresh library (its internal
// package): the indicator above (start) or below (end) the list. It is hidden at rest and shows the
// pull, release or refreshing label, with the last-updated label under it when one is set.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A single TextView in this stub; the library's layout also shows an arrow or spinner image beside
 * its header and sub-header texts.
 */
class LoadingLayout extends TextView implements ILoadingLayout {

    private static final int RESET = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    private CharSequence lastUpdatedLabel;
    private int state = RESET;

    LoadingLayout(Context context, boolean start) {
        super(context);
        if (start) {
            // Labels are fixed in code here, where the library reads its pull, release and
            // refreshing texts from string resources.
            pullLabel = "下拉刷新...";
            releaseLabel = "松开刷新...";
            refreshingLabel = "正在刷新...";
        } else {
            pullLabel = "上拉加载...";
            releaseLabel = "松开加载...";
            refreshingLabel = "正在加载...";
        }
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        show(RESET);
    }

    void reset() {
        show(RESET);
    }

    void pullToRefresh() {
        show(PULL);
    }

    void releaseToRefresh() {
        show(RELEASE);
    }

    void refreshing() {
        show(REFRESHING);
    }

    private void show(int newState) {
        state = newState;
        if (state == RESET) {
            setVisibility(View.GONE);
            return;
        }
        CharSequence label = state == PULL ? pullLabel : state == RELEASE ? releaseLabel : refreshingLabel;
        if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
            setText(label + "\n" + lastUpdatedLabel);
        } else {
            setText(label);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        show(state);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        show(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        show(state);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        show(state);
    }
}
