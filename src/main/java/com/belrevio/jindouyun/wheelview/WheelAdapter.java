package com.belrevio.jindouyun.wheelview;

/**
 * Text item source for the wheel; the maximum length is counted in characters.
 */
public interface WheelAdapter {
    /**
     * 获取轮项目的数量
     * @return 滚轮内项目总数
     */
    public int getItemsCount();

    /**
     * 索引处的获取项目
     * @param index
     *            项目索引
     * @return
     *            指定索引的内容项
     */
    public String getItem(int index);

    /**
     * 获取内容项的最大长度
     *
     * @return 文字的数量
     */
    public int getMaximumLength();
}
