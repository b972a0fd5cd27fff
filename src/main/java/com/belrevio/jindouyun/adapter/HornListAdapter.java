/*
 * Binds a list of RsHorn messages to list rows that show an avatar, the sender's nickname, a
 * formatted date and the message text, with no tap action. getView reads the item first, inflates
 * item_horn only when no row can be reused and caches the four child views in a ViewHolder kept as
 * the row's tag. setData swaps in a new list and tells the list view to redraw.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class HornListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference and replaced wholesale by setData; getCount reports its size.
   */
  private List<RsHorn> mList;
  private LayoutInflater mInflater;

  public HornListAdapter(Context mContext, List<RsHorn> mList) {
    this.mContext = mContext;
    this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.mList = mList;
  }

  /**
   * notifyDataSetChanged makes the list view ask for the count and rows again, so the new list
   * takes effect at once.
   */
  public void setData(List<RsHorn> mList) {
    this.mList = mList;
    notifyDataSetChanged();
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
    // The position is returned as the row id, so ids follow list order, not messages.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    //定义变量
    RsHorn horn = mList.get(position);;
    ViewHolder holder;

    // A new row is inflated only when the list offers none to reuse; otherwise the holder is read
    // back from the tag.
    if (convertView == null) {

      holder = new ViewHolder();//ViewHolder对象
      convertView = mInflater.inflate(R.layout.item_horn, parent, false);
      holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_horn_head_img);//头像
      holder.tvName = (TextView) convertView.findViewById(R.id.tv_horn_user_name);//用户名
      holder.tvDate = (TextView) convertView.findViewById(R.id.tv_horn_date);//日期
      holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_horn_message);//消息文字
      convertView.setTag(holder);//绑定ViewHolder对象

    } else {
      // 存在就获取其控件
      holder = (ViewHolder) convertView.getTag();
    }

    // 设置内容
    //消息内容
    String msg = horn.getContent();
    //时间
    long time = horn.getCreatedDate();
    // createdDate is wrapped in a Date as milliseconds and handed to DateUtil for formatting; the
    // empty check below then decides whether the date view is written.
    String date = DateUtil.stringFromDate(new Date(time));
    //用戶
    String userName = horn.getNickName();
    // An empty name, date or message leaves that view as it was; an empty icon clears the avatar.
    if (!TextUtils.isEmpty(userName)) {
      holder.tvName.setText(userName);
    }
    //时间
    if (!TextUtils.isEmpty(date)) {
      holder.tvDate.setText(date);
    }

    //内容
    if (!TextUtils.isEmpty(msg)) {
      holder.tvMsg.setText(msg);
    }
    //头像图片
    String url = horn.getUserIcon();
    if (!TextUtils.isEmpty(url)) {
      Glide.with(mContext).load(url).into(holder.ivImg);
    } else {
      // Loading a null model makes Glide clear the reused row's avatar so the previous sender's
      // picture is not shown.
      Glide.with(mContext).load((String) null).into(holder.ivImg);
    }
    return convertView;
  }

  private static class ViewHolder {
    ImageView ivImg;//头像图片
    TextView tvName;//用户名
    TextView tvDate;//时间
    TextView tvMsg;//消息
  }
}
