package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height follows its current page when the layout does not fix it, so the
 * detail screens can hold it inside a scrolling parent with wrap_content. A page that has not been
 * laid out yet is measured by the tallest page until the next layout pass finds it.
 */
public class AutoViewPager extends ViewPager {
    private View measuredPage;

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredPage = currentPage();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || getChildCount() == 0) {
            return;
        }
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int pageWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        if (measuredPage != null) {
            measuredPage.measure(pageWidthSpec, unbounded);
            height = measuredPage.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(pageWidthSpec, unbounded);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View page = currentPage();
        if (page != null && page != measuredPage) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * The child laid out at the current item's place, each page sitting one page width plus the
     * page margin to the right of the one before. Null while that child has not been laid out.
     */
    private View currentPage() {
        int step = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        if (step <= 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = Math.round((child.getLeft() - getPaddingLeft()) / (float) step);
            if (position == getCurrentItem()) {
                return child;
            }
        }
        return null;
    }
}
