package com.belrevio.jindouyun.wheelview;

/**
 * Receives the wheel together with its old and new values when it changes.
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮改变的方法
     * @param wheel  当前滚轮
     * @param oldValue  旧值
     * @param newValue    新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
