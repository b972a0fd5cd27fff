package com.belrevio.jindouyun.wheelviewadapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 设置WheelView的适配器类
 */
public interface WheelViewAdapter {
    /**
     * 获取项目的数量
     * @return
     *          项目的数量
     */
    public int getItemsCount();

    /**
     * 获取滚轮内容项
     * @param index	项目索引
     * @param convertView 被回收的view
     * @param parent  父view
     * @return 指定索引处的转轮内容项的view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获得第一个或者最后一个空的view
     * @param convertView 被回收的view
     * @param parent 父view
     * @return 空的item的view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个observer观察者
     * @param observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册这个observer
     * @param observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
