package com.belrevio.jindouyun.wheelview;

/**
 * Receives the wheel and the index of the item that was clicked.
 */
public interface OnWheelClickedListener {
    /**
     * 内容项被点击的事件
     * @param wheel  转轮
     * @param itemIndex  项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
