/*
 * Formats a list of deal records into money history rows showing the date, the time, a signed
 * amount and a description. A type chosen at construction decides how the score is shown. In type
 * 1, getView divides the score by 100 with integer division. In type 2, it shows the raw score.
 * getView picks the sign and description from an if-else chain over dealType and payType, where
 * the first match wins. Tapping a row shows a toast with the raw dealType, payType and score.
 */
package com.belrevio.jindouyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.Deal;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.utils.DevLog;

import java.text.SimpleDateFormat;
import java.util.List;

public class DealListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsDeal> mList;
    /**
     * Display mode, fixed for the adapter's lifetime: 1 divides the score by 100, 2 shows it as
     * is. With any other value the amount view is never written, so it keeps the recycled row's
     * text.
     */
    private int type;

    public DealListAdapter(Context context, List<RsDeal> list, int type) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = list;
        this.type = type;
    }

    /**
     * Replaces the list reference and redraws; the list must be non-null, because getCount calls
     * size on it.
     */
    public void setData(List<RsDeal> list) {
        this.mList = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_money,
                    parent, false);
            holder.tvItemDate = (TextView) convertView.findViewById(R.id.tv_item_date);
            holder.tvItemTime = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tvCostIntegral = (TextView) convertView.findViewById(R.id.tv_cost_integral);
            holder.tvItemDetail = (TextView) convertView.findViewById(R.id.tv_item_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each list entry is read as a Deal. It is declared final so the row's click listener can
        // capture it.
        final Deal deal = mList.get(position);
        long date = deal.getCreatedDate();
        // Date and time both come from the same createdDate value, taken as epoch milliseconds.
        long time = deal.getCreatedDate();
        // New formatters are built on every bind and use the default locale and time zone.
        // SimpleDateFormat.format accepts a long because it takes any Number as milliseconds.
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM月dd日");
        String itemdDate = sdfDate.format(date);
        holder.tvItemDate.setText(itemdDate);
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH时mm分");
        String itemTime = sdfTime.format(time);
        holder.tvItemTime.setText(itemTime);
        int dealType = deal.getDealType();
        int payType = deal.getPayType();
        int coinscore = deal.getScore();
        // The branches are checked in order and the first match wins. A dealType of 1 or 2 with a
        // payType other than 1 or 2 falls through to the final else.
        if (dealType == 3) {
            if (type == 1) {
                // Integer division truncates, so a score of 199 shows "-1" and any score under 100
                // shows "-0".
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("金币消费");
        } else if (dealType == 1 && payType == 1) {
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("微信充值");
        } else if (dealType == 1 && payType == 2) {
            // Writes a debug log line each time an Alipay recharge row is bound.
            DevLog.e("支付宝充值了");
            if (type == 1) {
                // Example: with score 1050, mode 1 shows "+10" and mode 2 shows "+1050".
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("支付宝充值");
        } else if (dealType == 2 && payType == 1) {
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("微信提现");
        } else if (dealType == 2 && payType == 2) {
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("支付宝提现");
        } else if (dealType == 3) {
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("消费");
        } else if (dealType == 4) {
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("兑换积分");
        } else if (dealType == 5) {
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("系统奖励");
        } else if (dealType == 6) {
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("红包领取");
        } else if (dealType == 7) {
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("发红包");
        } else if (dealType == 8) {
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("红包退回");
        } else if (dealType == 9) {
            // For dealType 9 the sign depends on the mode: plus in mode 1, minus in mode 2.
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("-" + coinscore);
            }
            holder.tvItemDetail.setText("金币兑换余额");
        } else if (dealType == 10) {
            // For dealType 10 the signs are the reverse of dealType 9: minus in mode 1, plus in
            // mode 2.
            if (type == 1) {
                holder.tvCostIntegral.setText("-" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("余额兑换金币");
        } else if (dealType == 11) {
            if (type == 1) {
                holder.tvCostIntegral.setText("+" + coinscore / 100);
            } else if (type == 2) {
                holder.tvCostIntegral.setText("+" + coinscore);
            }
            holder.tvItemDetail.setText("抽奖获得金币");
        } else {
            // Unmatched deal types clear both views, so a recycled row does not keep another
            // deal's amount or description.
            holder.tvCostIntegral.setText("");
            holder.tvItemDetail.setText("");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the raw fields joined with "|", for example dealType 5, payType 0 and
                // score 300 give "5|0|300".
                ToastUtils.show(mContext, deal.getDealType() + "|" + deal.getPayType() + "|" + deal.getScore());
            }
        });
        return convertView;
    }


    /**
     * Holds the four text views of one inflated row and is attached with setTag.
     */
    private static class ViewHolder {
        public TextView tvItemDate;
        public TextView tvItemTime;
        public TextView tvCostIntegral;
        public TextView tvItemDetail;
    }
}
