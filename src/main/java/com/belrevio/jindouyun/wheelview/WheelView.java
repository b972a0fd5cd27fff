package com.belrevio.jindouyun.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belrevio.jindouyun.wheelviewadapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker. It draws visibleItems rows of the adapter with the current item in the
 * middle between two lines. Dragging moves the rows; each time a neighbour crosses the middle it
 * becomes the current item and the changing listeners hear of it. A tap on a row moves that row to
 * the middle. Scrolling listeners hear when a drag or tap starts and when it ends. A cyclic wheel
 * goes round from its last item to its first.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 36;
    /** Opacity of the rows away from the middle, out of 255. */
    private static final int SIDE_ITEM_ALPHA = 110;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private int itemHeight = 0;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /** How far, in pixels, the rows are dragged away from their resting place. */
    private int scrollingOffset = 0;
    private float lastTouchY;
    private float downTouchY;
    private boolean isScrollingPerformed = false;
    private int touchSlop;

    /** Item views kept per row slot and handed back to the adapter to be refilled. */
    private View[] rowViews = new View[0];
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = getItemsCount();
        // A shorter list keeps the wheel on its last item, e.g. day 31 becomes day 28.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        itemHeight = 0;
        rowViews = new View[0];
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item. Out of range, a cyclic wheel wraps it round and any other wheel
     * ignores it.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (getItemsCount() > 0) {
            View view = viewAdapter.getItem(0, null, null);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight == 0) {
            itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int height = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (count > 0 && width > 0) {
            int half = visibleItems / 2 + 1;
            if (rowViews.length != half * 2 + 1) {
                rowViews = new View[half * 2 + 1];
            }
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = viewAdapter.getItem(index, rowViews[i + half], null);
                rowViews[i + half] = view;
                if (view == null) {
                    continue;
                }
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                float top = centerY - height / 2f + i * height + scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                if (i != 0) {
                    canvas.saveLayerAlpha(0, 0, width, height, SIDE_ITEM_ALPHA);
                }
                view.draw(canvas);
                canvas.restore();
                if (i != 0) {
                    canvas.restore();
                }
            }
        }
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                downTouchY = lastTouchY;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    startScrolling();
                }
                if (isScrollingPerformed) {
                    scrollingOffset += (int) (event.getY() - lastTouchY);
                    lastTouchY = event.getY();
                    settleOffset();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isScrollingPerformed) {
                    // A tap: the row under the finger becomes the current item.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / getItemHeight());
                    if (rows != 0) {
                        startScrolling();
                        moveBy(rows);
                    }
                }
                finishScrolling();
                break;
            case MotionEvent.ACTION_CANCEL:
                finishScrolling();
                break;
        }
        return true;
    }

    /**
     * While a neighbour is more than half a row from the middle, it becomes the current item. At
     * the ends of a wheel that is not cyclic the rows stop half a row out.
     */
    private void settleOffset() {
        int height = getItemHeight();
        while (scrollingOffset > height / 2) {
            if (!isCyclic && currentItem == 0) {
                scrollingOffset = height / 2;
                break;
            }
            scrollingOffset -= height;
            moveBy(-1);
        }
        while (scrollingOffset < -height / 2) {
            if (!isCyclic && currentItem == getItemsCount() - 1) {
                scrollingOffset = -height / 2;
                break;
            }
            scrollingOffset += height;
            moveBy(1);
        }
    }

    private void moveBy(int rows) {
        int index = currentItem + rows;
        if (!isCyclic) {
            index = Math.max(0, Math.min(getItemsCount() - 1, index));
        }
        setCurrentItem(index);
    }

    private void startScrolling() {
        isScrollingPerformed = true;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
