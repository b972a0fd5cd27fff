/*
 * Shows a list of news items, one row each, with the first picture, the creation time and the
 * text. Tapping a row opens the news detail screen for that item's id. getView reuses recycled
 * rows through a ViewHolder kept in the view's tag, and rebinds every field on each call. setData
 * swaps in a new list and refreshes the ListView.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.NewsDetailActivity;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsNews;
import com.bumptech.glide.Glide;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends BaseAdapter {

    private Context mContext;

    private List<RsNews> mList;

    private LayoutInflater mInflater;

    private static class ViewHolder {

        private ImageView ivImg;

        private TextView tvTime;

        private TextView tvContent;

    }

    /**
     * The context must be an Activity, because the click handler casts it to one. The inflater is
     * fetched once here and reused for every row.
     */
    public NewsListAdapter(Context mContext, List<RsNews> mList) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the ListView asks getCount
     * and getView again against the new list.
     */
    public void setData(List<RsNews> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, since its size is read directly.
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is just the position, so an id points to a different item after setData reorders the
     * list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available. The views are looked up once and
        // cached in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news_list, parent, false);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_news_img);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_news_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_news_content);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RsNews news = mList.get(position);
        // The news' first picture, or none; the date; and its text.
        List<Image> images = news.getNewsImageList();
        // When there is no picture the model is null, and Glide then clears the ImageView, so a
        // recycled row drops its earlier picture.
        String image = images == null || images.isEmpty() ? null : images.get(0).getImageUrl();
        Glide.with(mContext).load(image).into(holder.ivImg);
        // getCreatedDate is taken as milliseconds since the epoch by the Date constructor.
        holder.tvTime.setText(DateUtil.stringFromDate(new Date(news.getCreatedDate())));
        holder.tvContent.setText(news.getContent());

        // The listener is set on every bind, so a recycled row opens the item it now shows, not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, NewsDetailActivity.class);
                it.putExtra("news_id", news.getNewsId());
                Route.route().nextControllerWithIntent((Activity) mContext,
                        NewsDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
            }
        });

        return convertView;
    }

}
