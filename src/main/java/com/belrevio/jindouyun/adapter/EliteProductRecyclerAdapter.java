/*
 * Feeds a ListView with loan product rows from a single list of RsElitePeoduct wrappers, each
 * holding either a user product or a platform product as chosen by isUserProduct. getView picks
 * the wrapped product, copies its fields into locals and formats them into a recycled row cached
 * through ViewHolder. It then freezes the row's id, title and flag into final copies that its
 * click listener sends to ProductDetailActivity. setDatas replaces the list and triggers a redraw,
 * and the Context must be an Activity for the click route to work.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.ProductDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsElitePeoduct;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * 精品文件适配器
 */
public class EliteProductRecyclerAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * May be null; getCount then reports 0, so the list asks no rows of getView, which indexes it
     * directly.
     */
    private List<RsElitePeoduct> elitePeoductList;
    /**
     * productTitle, productId and flag are scratch values reset and refilled on each getView and
     * hold only the most recently bound row, which is why getView copies them into final locals
     * before building the click listener.
     */
    private String productTitle;
    private int productId;
    private int flag;

    public EliteProductRecyclerAdapter(Context context, List<RsElitePeoduct> list) {
        mContext = context;
        elitePeoductList = list;
    }

    @Override
    public int getCount() {
        return elitePeoductList == null ? 0 : elitePeoductList.size();
    }

    @Override
    public Object getItem(int position) {
        return elitePeoductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root's layout_ attributes are not resolved against
            // the list; tagging the holder before filling it works because the tag refers to the
            // same object.
            convertView = View.inflate(mContext, R.layout.item_resource_product, null);
            convertView.setTag(holder);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_resource_product_img);
            holder.tvAmout = (TextView) convertView.findViewById(R.id.tv_product_amount);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_resource_product_title);
            holder.tvServeFee = (TextView) convertView.findViewById(R.id.tv_product_serve_fee);
            holder.tvMoneyTime = (TextView) convertView.findViewById(R.id.tv_product_money_time);
            holder.tvEnsureFee = (TextView) convertView.findViewById(R.id.tv_product_ensure_fee);
            holder.tvDetail1 = (TextView) convertView.findViewById(R.id.tv_detail1);
            holder.tvDetail2 = (TextView) convertView.findViewById(R.id.tv_detail2);
            holder.tvDetail3 = (TextView) convertView.findViewById(R.id.tv_detail3);
            holder.tvFollows = (TextView) convertView.findViewById(R.id.tv_product_follow);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_resource_pro_company_name);
            holder.llPayStyle = (LinearLayout) convertView.findViewById(R.id.pay_style);
            holder.tvDeletepRroduct = (TextView) convertView.findViewById(R.id.delete_my_product);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // GONE removes the delete button from the layout entirely, in every row of this adapter.
        holder.tvDeletepRroduct.setVisibility(View.GONE);
        RsElitePeoduct rsElitePeoduct = elitePeoductList.get(position);
        //产品 类别 公司 还款方式 利率 优点
        String title = "";
        String companyName = "";
        String superiority = "";
        double minRate = 0;
        double maxRate = 0;
        int fatherType = 0;
        int payBack = 0;
        int minAccount = 0;
        int maxAccount = 0;
        int minTime = 0;
        int maxTime = 0;
        // Reset on each bind so that a wrapper whose product is null yields id 0, a null title and
        // flag 0 instead of the previous row's values.
        productId = 0;
        productTitle = null;
        flag = 0;
        // isUserProduct decides which product is read: flag 1 marks a user product with its
        // getUserProductId, flag 2 a platform product with getProductId.
        if(rsElitePeoduct.isUserProduct()){
            UserProduct userProduct = rsElitePeoduct.getUserProduct();
            if (userProduct != null) {
                title = userProduct.getTitle();
                fatherType = userProduct.getFatherType();
                payBack = userProduct.getRepaymentWay();
                companyName = userProduct.getCompanyName();
                minRate = userProduct.getMinInterest();
                maxRate = userProduct.getMaxInterest();

                minAccount = userProduct.getMinQuota();
                maxAccount = userProduct.getMaxQuota();
                minTime = userProduct.getMinTime();
                maxTime = userProduct.getMaxTime();
                superiority = userProduct.getProductSuperiority();
                productId = userProduct.getUserProductId();
                productTitle = userProduct.getTitle();
                flag = 1;
            }
        }else{
            RsProduct rsProduct = rsElitePeoduct.getRsProduct();
            if (rsProduct != null) {
                title = rsProduct.getTitle();
                fatherType = rsProduct.getFatherType();
                payBack = rsProduct.getRepaymentWay();
                companyName = rsProduct.getCompanyName();
                minRate = rsProduct.getMinInterest();
                maxRate = rsProduct.getMaxInterest();

                minAccount = rsProduct.getMinQuota();
                maxAccount = rsProduct.getMaxQuota();
                minTime = rsProduct.getMinTime();
                maxTime = rsProduct.getMaxTime();
                superiority = rsProduct.getProductSuperiority();
                productId = rsProduct.getProductId();
                productTitle = rsProduct.getTitle();
                flag = 2;
            }
        }
        // 点击时使用本条目的数据
        final int itemProductId = productId;
        final String itemProductTitle = productTitle;
        final int itemFlag = flag;
        holder.tvTitle.setText(title);
        // fatherType 1 to 7 maps to entries 0 to 6 of final_pro_type, which must therefore hold
        // seven entries; 0 or any other value hides tvDetail1.
        String[] fatherTypeStrs = mContext.getResources().getStringArray(R.array.final_pro_type);
        String faTypeStr = "";
        if(fatherType == 0){
            faTypeStr = "";
        }else if(fatherType == 1){
            faTypeStr = fatherTypeStrs[0];
        }else if(fatherType == 2){
            faTypeStr = fatherTypeStrs[1];
        }else if(fatherType == 3){
            faTypeStr = fatherTypeStrs[2];
        }else if (fatherType == 4){
            faTypeStr = fatherTypeStrs[3];
        }else if (fatherType == 5){
            faTypeStr = fatherTypeStrs[4];
        }else if (fatherType == 6){
            faTypeStr = fatherTypeStrs[5];
        }else if (fatherType == 7){
            faTypeStr = fatherTypeStrs[6];
        }
        if (!TextUtils.isEmpty(faTypeStr)) {
            holder.tvDetail1.setText(faTypeStr);
            holder.tvDetail1.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail1.setVisibility(View.GONE);
        }
        // Codes 1 to 3 put the repayment label on tvDetail2 and tvEnsureFee and show llPayStyle;
        // any other code hides tvDetail2 and llPayStyle.
        if (payBack == 1) {
            holder.tvDetail2.setText("先息后本");
            holder.tvEnsureFee.setText("先息后本");
            holder.tvDetail2.setVisibility(View.VISIBLE);
            holder.llPayStyle.setVisibility(View.VISIBLE);
        } else if (payBack == 2) {
            holder.tvDetail2.setText("等额本息");
            holder.tvEnsureFee.setText("等额本息");
            holder.tvDetail2.setVisibility(View.VISIBLE);
            holder.llPayStyle.setVisibility(View.VISIBLE);
        } else if (payBack == 3) {
            holder.tvDetail2.setText("等额本金");
            holder.tvEnsureFee.setText("等额本金");
            holder.tvDetail2.setVisibility(View.VISIBLE);
            holder.llPayStyle.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail2.setVisibility(View.GONE);
            holder.llPayStyle.setVisibility(View.GONE);
        }
        // Set unconditionally, so a null or empty company name clears whatever text a recycled row
        // had.
        holder.tvCompanyName.setText(companyName);
        //利率
        StringBuffer rate = new StringBuffer("");
        // Both bounds are always written: min 0.8 and max 1.5 give "0.8-1.5%/月", and max 0 gives
        // "0.8-0.0%/月".
        rate.append(minRate);
        rate.append("-" + maxRate);
        holder.tvServeFee.setText(rate + "%/月");
        //额度
        if(minAccount != 0 && maxAccount != 0){
            holder.tvAmout.setVisibility(View.VISIBLE);
            holder.tvAmout.setText(minAccount + "万-" + maxAccount + "万");
        }else{
            holder.tvAmout.setVisibility(View.GONE);
        }
        //期限
        holder.tvMoneyTime.setText(minTime + "-" +maxTime + "年");
        //优点
        if (!TextUtils.isEmpty(superiority)) {
            holder.tvFollows.setText(superiority);
            holder.tvFollows.setVisibility(View.VISIBLE);
        } else {
            holder.tvFollows.setVisibility(View.GONE);
        }
        // The listener reads only the final copies, so a click opens the product bound to this row
        // even after later binds have overwritten the fields; the Activity cast throws
        // ClassCastException for any other Context.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ProductDetailActivity.class);
                it.putExtra("product_id",itemProductId);
                it.putExtra("product_name",itemProductTitle);
                it.putExtra("userProduct",itemFlag);
                Route.route().nextControllerWithIntent((Activity) mContext, ProductDetailActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE, it);
            }
        });
        return convertView;
    }
    
    /**
     * Replaces the list reference; null is accepted and shows zero rows.
     */
    public void setDatas(List<RsElitePeoduct> list) {
        elitePeoductList = list;
        notifyDataSetChanged();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; there is one per inflated row,
     * stored in that row's tag.
     */
    class ViewHolder {
        public LinearLayout llPayStyle;
        ImageView ivImage;
        TextView tvAmout;
        TextView tvTitle;
        TextView tvServeFee;
        TextView tvMoneyTime;
        TextView tvEnsureFee;
        TextView tvDetail1;
        TextView tvDetail2;
        TextView tvCompanyName;
        TextView tvDetail3;
        TextView tvFollows;
        TextView tvDeletepRroduct;
    }
}
