/*
 * Fills a grid with a topic's images. Each cell loads its URL with Glide and falls back to a gray
 * color when the URL is empty or the load fails. Tapping a cell goes through the Route helper to
 * BigPhotoActivity. The tapped position is passed as "ID" and the topic id as "topic_id".
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.BigPhotoActivity;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.bumptech.glide.Glide;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * 话题图片九宫格适配器，点击图片查看大图
 */
public class ImgListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Image> mList;
    /**
     * Not used for display; it is sent with every image click.
     */
    private int topicId;
    private LayoutInflater mInflater;

    public ImgListAdapter(Context context, List<Image> list, int topicId) {
        this.mContext = context;
        this.mList = list;
        this.topicId = topicId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView ivImg;
        // Only a missing convertView is inflated. No holder is kept, so the ImageView is looked up
        // again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_img_grid, parent, false);
        }
        ivImg = (ImageView) convertView.findViewById(R.id.iv_row_img);
        String url = mList.get(position).getImageUrl();
        // TextUtils.isEmpty covers both null and "", and both load the gray placeholder directly.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).error(R.color.gray_3).into(ivImg);
        } else {
            Glide.with(mContext).load(R.color.gray_3).into(ivImg);
        }
        // The listener is replaced on each call so that a recycled cell opens the position it now
        // shows.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BigPhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("topic_id", topicId);
                // The context is cast to Activity here, so clicks need the adapter to be built
                // with an Activity.
                Route.route().nextControllerWithIntent((Activity) mContext, BigPhotoActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE, intent);
            }
        });
        return convertView;
    }
}
