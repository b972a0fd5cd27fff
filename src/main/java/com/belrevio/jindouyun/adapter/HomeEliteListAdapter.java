/*
 * Binds a list of RsElite items to list rows that show joined labels, name, job, company, follower
 * count and an avatar, and open the person's detail screen on tap. getView inflates
 * item_home_elite_list only for new rows and keeps six child views in a ViewHolder saved as the
 * row's tag. Labels, name, job and company are written only when present, so a reused row keeps
 * whatever those views last showed when the new item lacks them. Follower visibility and the
 * avatar are reset on every bind. The Context must be an Activity for the tap cast.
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
import com.belrevio.jindouyun.controller.EliteDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class HomeEliteListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference; getCount and getView read it directly, so its size is the row count.
   */
  private List<RsElite> mList;
  private LayoutInflater mInflater;

  public HomeEliteListAdapter(Context mContext, List<RsElite> mList) {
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
    // The row id is the position, not an id taken from the item.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // A new row is inflated only when the list offers none to reuse; otherwise the saved holder is
    // pulled from the tag.
    if (convertView == null) {

      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_home_elite_list, parent, false);
      holder.ivElite = (ImageView) convertView
          .findViewById(R.id.iv_home_elite_img);
      holder.tvType = (TextView) convertView
          .findViewById(R.id.tv_home_elite_type);
      holder.tvFollows = (TextView) convertView
          .findViewById(R.id.tv_home_elite_follow);
      holder.tvName = (TextView) convertView
          .findViewById(R.id.tv_home_elite_name);
      holder.tvJob = (TextView) convertView
          .findViewById(R.id.tv_home_elite_job);
      holder.tvCompanyName = (TextView) convertView
          .findViewById(R.id.tv_home_elite_company);

      convertView.setTag(holder);//绑定ViewHolder对象
    } else {

      // 存在就获取其控件
      holder = (ViewHolder) convertView.getTag();
    }

    // 设置内容
    final RsElite elite = mList.get(position);

    //类别
    List<String> labels = elite.getLabelList();
    // A null or empty label list skips this block, leaving tvType as it was for the reused row.
    if (labels != null && labels.size() > 0) {
      StringBuffer sb = new StringBuffer();
      // Null and empty labels are dropped and the rest joined with single spaces, then trim
      // removes the last trailing space, e.g. ["A", null, "", "B"] gives "A B". If every label is
      // empty the view gets "".
      for (String label : labels) {
        if (label != null && !TextUtils.isEmpty(label)) {
          sb.append(label);
          sb.append(" ");
        }
      }
      holder.tvType.setText("" + sb.toString().trim());
    }


    //人名字
    String name = elite.getEliteName();
    // An empty name leaves tvName unchanged, unlike the follower view below, which is always
    // reset.
    if (!TextUtils.isEmpty(name)) {
      holder.tvName.setText(name);
    }
    //公司职位
    String job = elite.getProfession();
    if (!TextUtils.isEmpty(job)) {
      holder.tvJob.setText(job);
    }
    //人关注
    int num = elite.getFocusNum();
    // Zero hides the view and any other value shows it, e.g. 8 gives "8人关注". Setting visibility in
    // both branches undoes a GONE left by an earlier item.
    if (num != 0) {
      holder.tvFollows.setVisibility(View.VISIBLE);
      holder.tvFollows.setText(num + "人关注");
    } else {
      holder.tvFollows.setVisibility(View.GONE);
    }

    //公司
    String companyName = elite.getCompanyName();
    // Like name and job, an empty company name skips the update, so the reused row keeps its old
    // text.
    if (!TextUtils.isEmpty(companyName)) {
      holder.tvCompanyName.setText(companyName);
    }

    //头像图片
    String url = elite.getUserIcon();
    if (!TextUtils.isEmpty(url)) {
      Glide.with(mContext).load(url).into(holder.ivElite);
    } else {
      // A null model cancels any pending load on the recycled view and leaves it empty.
      Glide.with(mContext).load((String) null).into(holder.ivElite);
    }

    // A fresh listener per bind captures this row's elite, so a tap opens the item now at this
    // position.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent it = new Intent(mContext, EliteDetailActivity.class);
        it.putExtra("elite_id", elite.getEliteId());
        // mContext is cast to Activity here, so a non-Activity Context throws ClassCastException
        // on tap.
        Route.route().nextControllerWithIntent((Activity) mContext,
            EliteDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
      }
    });
    return convertView;
  }

  private static class ViewHolder {

    ImageView ivElite;
    TextView tvType;
    TextView tvName;
    TextView tvFollows;
    TextView tvJob;
    TextView tvCompanyName;
  }
}
