// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase of Chris Banes'
// Android-PullToRefresh library: a vertical layout holding an indicator, the refreshable view and
// a second indicator. A refresh starts when the user drags the view down past its top (or, in
// Mode.BOTH, up past its bottom) by more than 64dp and lets go, when setRefreshing() is called
// (from the start), or when a subclass reports that its content was scrolled to the end (see
// onReachedEnd). The refresh listener is told which; onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only pulling down, from the start, refreshes (the default). */
        PULL_FROM_START,
        /** Pulling down and pulling up (or reaching the end) both refresh. */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int pullThreshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float initialY;
    // 1 while pulling down from the start, -1 while pulling up from the end, 0 otherwise.
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        footerLayout = new LoadingLayout(context, false);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes the view that is refreshed; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its very start, so that a drag down pulls. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its very end, so that a drag up pulls. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            this.mode = mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /** The labels of both indicators. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The labels of the start indicator, the end one, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.add(headerLayout);
        }
        if (includeEnd) {
            proxy.add(footerLayout);
        }
        return proxy;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start, as a pull down would, unless one is running. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefreshing(true);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerLayout.reset();
            footerLayout.reset();
        }
    }

    /** For subclasses: the content was scrolled to its end; in Mode.BOTH this pulls up. */
    protected void onReachedEnd() {
        if (!refreshing && mode == Mode.BOTH) {
            startRefreshing(false);
        }
    }

    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        if (fromStart) {
            footerLayout.reset();
            headerLayout.refreshing();
        } else {
            headerLayout.reset();
            footerLayout.refreshing();
        }
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void checkPullStart(float y) {
        float dy = y - initialY;
        if (dy > touchSlop && isReadyForPullStart()) {
            pulling = 1;
        } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
            pulling = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    checkPullStart(event.getY());
                }
                break;
            default:
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = 0;
                return isReadyForPullStart() || (mode == Mode.BOTH && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    checkPullStart(event.getY());
                }
                if (pulling != 0) {
                    float distance = (event.getY() - initialY) * pulling;
                    LoadingLayout layout = pulling > 0 ? headerLayout : footerLayout;
                    if (distance >= pullThreshold) {
                        layout.releaseToRefresh();
                    } else if (distance > 0) {
                        layout.pullToRefresh();
                    } else {
                        layout.reset();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    boolean fromStart = pulling > 0;
                    float distance = (event.getY() - initialY) * pulling;
                    pulling = 0;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= pullThreshold) {
                        startRefreshing(fromStart);
                    } else {
                        (fromStart ? headerLayout : footerLayout).reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
