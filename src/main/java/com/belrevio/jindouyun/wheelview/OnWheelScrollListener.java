package com.belrevio.jindouyun.wheelview;

/**
 * Callbacks for the start and the end of a wheel scroll.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时执行
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * 滚动结束时执行
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
