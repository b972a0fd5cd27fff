/*
 * Binds a list of RsIntegral score records to list rows that show the record's date, time, a
 * signed score change and a detail text. getView inflates item_integral only for new rows and
 * keeps the four text views in a ViewHolder saved as the row's tag. Date and time are both taken
 * from the one creation timestamp and formatted with fresh SimpleDateFormat objects on every bind.
 * setData replaces the list and asks the list view to redraw.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.RsIntegral;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference; setData replaces it and getCount reports its size.
   */
  private List<RsIntegral> mList;
  private LayoutInflater mInflater;

  public IntegralListAdapter(Context mContext, List<RsIntegral> mList) {
    this.mContext = mContext;
    this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.mList = mList;
  }

  /**
   * Calls notifyDataSetChanged so the list view asks for the count and rows again with the new
   * list.
   */
  public void setData(List<RsIntegral> mList) {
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
    // Ids are positions, not record ids.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;

    // Inflation and view lookups happen only for new rows; reused rows read their holder back from
    // the tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.item_integral, parent, false);
      holder.tvItemDate = (TextView) convertView.findViewById(R.id.tv_item_date);
      holder.tvItemTime = (TextView) convertView.findViewById(R.id.tv_item_time);
      holder.tvCostIntegral = (TextView) convertView.findViewById(R.id.tv_cost_integral);
      holder.tvItemDetail = (TextView) convertView.findViewById(R.id.tv_item_detail);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    RsIntegral integral = mList.get(position);

    long date = integral.getCreatedDate();
    long time = integral.getCreatedDate();

    // DateFormat.format accepts a Number and reads it as milliseconds, so the long is formatted
    // directly in the device's default time zone, e.g. a local time of 7 March at 14:05 gives
    // "03月07日" here and "14时05分" below.
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM月dd日");
    String itemdDate = sdfDate.format(date);
    holder.tvItemDate.setText(itemdDate);

    SimpleDateFormat sdfTime = new SimpleDateFormat("HH时mm分");
    String itemTime = sdfTime.format(time);
    holder.tvItemTime.setText(itemTime);

    int dealType = integral.getDealType();
    integral.getRelationType().intValue();
    String detail = integral.getDetail();

    // Type 1 shows the score as a deduction and type 2 as a gain, e.g. score 20 gives "-20" or
    // "+20"; any other type leaves the view's previous text.
    if (dealType == 1) {
      holder.tvCostIntegral.setText("-" + integral.getScore());
    } else if (dealType == 2) {
      holder.tvCostIntegral.setText("+" + integral.getScore());
    }

    // An empty detail skips the update, so a reused row keeps the last detail it showed.
    if (!TextUtils.isEmpty(detail)) {
      holder.tvItemDetail.setText(detail);
    }

    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    return convertView;
  }

  private static class ViewHolder {

    TextView tvItemDate;
    TextView tvItemTime;
    TextView tvCostIntegral;
    TextView tvItemDetail;
  }
}
