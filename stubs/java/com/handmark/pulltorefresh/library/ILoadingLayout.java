// Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout of Chris Banes'
// Android-PullToRefresh library: the texts of a pull indicator.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
