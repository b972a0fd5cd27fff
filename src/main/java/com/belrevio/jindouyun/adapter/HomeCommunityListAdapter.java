/*
 * Binds a list of RsTopic items to list rows that show the topic text, a comment count and a large
 * image, and open the topic's detail screen on tap. getView inflates item_home_community_list only
 * when no row is offered for reuse and keeps its three child views in a ViewHolder stored as the
 * row's tag, so recycled rows skip the view lookups. The list given to the constructor is held by
 * reference, and the Context must be an Activity because the tap handler casts it to one.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.CommunityDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class HomeCommunityListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference; getCount, getItem and getView all read this same list, so its size decides
   * how many rows exist.
   */
  private List<RsTopic> mList;
  private LayoutInflater mInflater;

  public HomeCommunityListAdapter(Context mContext, List<RsTopic> mList) {
    this.mContext = mContext;
    this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.mList = mList;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public Object getItem(int position) {
    return mList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so an id names a slot, not a topic, and changes if the list is
    // reordered.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // A null convertView means the list has no spare row to reuse, so a new one is inflated and
    // its holder built once.
    if (convertView == null) {

      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_home_community_list, parent, false);
      holder.ivCommunity = (ImageView) convertView
          .findViewById(R.id.iv_home_community_img);
      holder.tvContent = (TextView) convertView
          .findViewById(R.id.tv_home_community_content);
      holder.tvComments = (TextView) convertView
          .findViewById(R.id.tv_home_community_comments);

      convertView.setTag(holder);//绑定ViewHolder对象
    } else {

      // 存在就获取其控件
      holder = (ViewHolder) convertView.getTag();
    }

    // 设置内容
    RsTopic topic = mList.get(position);

    //内容
    String content = topic.getTopicContent();
    if (!TextUtils.isEmpty(content)) {
      // Both branches set the text so a reused row never shows the previous topic's content.
      holder.tvContent.setText("" + content);
    } else {
      holder.tvContent.setText("");
    }

    //人评论
    int num = topic.getCommentCount();
    // The count is shown even when it is zero, e.g. 12 gives "12人评论" and 0 gives "0人评论".
    holder.tvComments.setText(num + "人评论");

    //话题图片
    String url = topic.getBigImageUrl();
    if (!TextUtils.isEmpty(url)) {
      Glide.with(mContext).load(url).into(holder.ivCommunity);
    } else {
      // Loading a null model makes Glide drop the reused row's old image instead of leaving the
      // last topic's picture in place.
      Glide.with(mContext).load((String) null).into(holder.ivCommunity);
    }

    // A new listener is set on every bind, replacing the one from the row's previous item, so a
    // tap always opens the topic bound here.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent it = new Intent(mContext, CommunityDetailActivity.class);
        it.putExtra("topic_id", topic.getTopicId());
        // The cast throws ClassCastException if the adapter was built with a non-Activity Context.
        Route.route().nextControllerWithIntent((Activity) mContext,
                CommunityDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
      }
    });

    return convertView;
  }
  private static class ViewHolder {

    ImageView ivCommunity;
    TextView tvContent;
    TextView tvComments;
  }
}
