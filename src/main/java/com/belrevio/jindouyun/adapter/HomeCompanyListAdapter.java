/*
 * Binds a list of RsCompany items to list rows that show the service type, follower count, address
 * and a large image, and open the company's detail screen on tap. getView inflates
 * item_home_company_list only for new rows and caches the four child views in a ViewHolder kept as
 * the row's tag. Every field is written on each bind, including the follower view's visibility, so
 * reused rows carry nothing over from their previous company. The Context must be an Activity
 * because the tap handler casts it.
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
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class HomeCompanyListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference, not copied; changes made to it elsewhere show up only when the list view
   * next asks for rows.
   */
  private List<RsCompany> mList;
  private LayoutInflater mInflater;

  public HomeCompanyListAdapter(Context mContext, List<RsCompany> mList) {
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
    // The position doubles as the row id, so ids are not stable across reordering.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    // Inflation and view lookups happen only here; the else branch reuses the holder saved in the
    // row's tag.
    if (convertView == null) {

      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_home_company_list, parent, false);
      holder.ivCompany = (ImageView) convertView
          .findViewById(R.id.iv_home_company_img);
      holder.tvType = (TextView) convertView
          .findViewById(R.id.tv_home_company_type);
      holder.tvFollows = (TextView) convertView
          .findViewById(R.id.tv_home_company_follow);
      holder.tvAddress = (TextView) convertView
          .findViewById(R.id.tv_home_company_address);

      convertView.setTag(holder);//绑定ViewHolder对象
    } else {

      // 存在就获取其控件
      holder = (ViewHolder) convertView.getTag();
    }

    // 设置内容
    RsCompany company = mList.get(position);

    //类别
    String service = company.getService();
    if (!TextUtils.isEmpty(service)) {
      // The empty branch still clears the text so a reused row never keeps the old service type.
      holder.tvType.setText("" + service);
    } else {
      holder.tvType.setText("");
    }

    //人关注
    int num = company.getFocusNum();
    // A zero count hides the view entirely, e.g. 0 gives GONE and 35 gives a visible "35人关注". Both
    // branches set visibility, so a row hidden for one company shows again for the next.
    if (num != 0) {
      holder.tvFollows.setVisibility(View.VISIBLE);
      holder.tvFollows.setText(num + "人关注");
    } else {
      holder.tvFollows.setVisibility(View.GONE);
    }

    //地址
    String address = company.getAddress();
    if (!TextUtils.isEmpty(address)) {
      holder.tvAddress.setText(address);
    } else {
      holder.tvAddress.setText("");
    }

    //核心企业图片
    String url = company.getBigImageUrl();
    if (!TextUtils.isEmpty(url)) {
      Glide.with(mContext).load(url).into(holder.ivCompany);
    } else {
      // Passing null makes Glide clear the reused row's image rather than keep the previous
      // company's picture.
      Glide.with(mContext).load((String) null).into(holder.ivCompany);
    }


    // Rebound on every call, so the captured company always matches the row's current position.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent it = new Intent(mContext, CompanyDetailActivity.class);
        it.putExtra("company_id", company.getCompanyId());
        // Casting mContext fails with ClassCastException unless the adapter was created with an
        // Activity.
        Route.route().nextControllerWithIntent((Activity) mContext,
            CompanyDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
      }
    });
    return convertView;
  }

  /**
   * Caches the child views found once at inflation so later binds of a reused row need no
   * findViewById calls.
   */
  private static class ViewHolder {

    ImageView ivCompany;
    TextView tvType;
    TextView tvFollows;
    TextView tvAddress;
  }
}
