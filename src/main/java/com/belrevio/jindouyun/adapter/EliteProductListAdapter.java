/*
 * Feeds a ListView with loan product rows from one ExpandProduct that holds two lists,
 * user-uploaded products and platform products, shown as a single sequence with the user list
 * first. getCount adds the two sizes. getView maps a position into one of the lists, copies that
 * product's fields into locals and formats them into a recycled row cached through ViewHolder. Its
 * click listener resolves the same position again to open ProductDetailActivity. setData swaps the
 * source and asks the list to redraw, and the Context passed in must be an Activity for the click
 * route to work.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.ProductDetailActivity;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * Positions run across both lists: with 3 user products and 2 platform products, positions 0 to 2
 * read userProductList[0..2] and positions 3 to 4 read productList[0..1].
 */
public class EliteProductListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The lists inside it are read again on each getView and at click time; after setData the
     * adapter notifies the list so every visible row is rebound.
     */
    private ExpandProduct expandProduct;
    private DeleteOnClickListener deleteOnClickListener;

    public EliteProductListAdapter(Context context, ExpandProduct expandProduct) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.expandProduct = expandProduct;
    }

    /**
     * Replaces the whole source; passing null makes getCount return 0, so the list asks getView
     * for no rows against a null source.
     */
    public void setData(ExpandProduct expandProduct){
        this.expandProduct = expandProduct;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null ExpandProduct or two null lists give 0; a single null list counts as empty, so a
        // null userProductList with 4 platform products gives 4.
        int i = 0;
        if (expandProduct != null){
            List<UserProduct> userProductList = expandProduct.getUserProductList();
            List<RsProduct> productList = expandProduct.getProductList();
            if (userProductList != null || productList != null){
                int a = userProductList == null?  0 : userProductList.size();
                int b = productList == null ? 0 : productList.size();
                i = a + b;
            }
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they shift whenever the lists change and do not identify a
        // product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are looked up once per inflated view and stored in its tag; a recycled
        // convertView reuses that holder, so every field that can vary must be set, cleared or
        // hidden below on each bind.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_resource_product, parent, false);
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // expandProduct can be dereferenced here because getCount returns 0 when it is null, so no
        // row is requested then.
        List<UserProduct> userProductList = expandProduct.getUserProductList();
        List<RsProduct> rsProductList = expandProduct.getProductList();
        // Zero and empty defaults mean "not set"; the display code below hides or clears a field
        // that still holds its default, which also covers a position that matches no list.
        int minAccount = 0;
        int maxAccount = 0;
        int minTime = 0;
        int maxTime = 0;
        int fatherType = 0;
        int payBack = 0;
        String title = "";
        String companyName = "";
        String superiority = "";
        double minRate = 0.0d;
        double maxRate = 0.0d;
        // INVISIBLE hides the delete button but keeps its space in the row, unlike GONE.
        holder.tvDeletepRroduct.setVisibility(View.INVISIBLE);
        if(userProductList != null && rsProductList != null){
            //我上传的和平台发布的都有
            if (position < userProductList.size()) {
                UserProduct userProduct = userProductList.get(position);
                minAccount = userProduct.getMinQuota();
                maxAccount = userProduct.getMaxQuota();
                minTime = userProduct.getMinTime();
                maxTime = userProduct.getMaxTime();
                title = userProduct.getTitle();
                fatherType = userProduct.getFatherType();
                companyName = userProduct.getCompanyName();
                payBack = userProduct.getRepaymentWay();
                minRate = userProduct.getMinInterest();
                maxRate = userProduct.getMaxInterest();
                superiority = userProduct.getProductSuperiority();
            } else {
                // Platform items follow the user items, so the platform index is the position
                // minus the user count, e.g. position 4 with 3 user products reads
                // rsProductList[1].
                int currentPosition = position - userProductList.size();
                RsProduct rsProduct = rsProductList.get(currentPosition);
                minAccount = rsProduct.getMinQuota();
                maxAccount = rsProduct.getMaxQuota();
                minTime = rsProduct.getMinTime();
                maxTime = rsProduct.getMaxTime();
                title = rsProduct.getTitle();
                fatherType = rsProduct.getFatherType();
                companyName = rsProduct.getCompanyName();
                payBack = rsProduct.getRepaymentWay();
                minRate = rsProduct.getMinInterest();
                maxRate = rsProduct.getMaxInterest();
                superiority = rsProduct.getProductSuperiority();
            }
        } else if (userProductList != null){
            //只有我上传的
            if (position < userProductList.size()) {
                UserProduct userProduct = userProductList.get(position);
                minAccount = userProduct.getMinQuota();
                maxAccount = userProduct.getMaxQuota();
                minTime = userProduct.getMinTime();
                maxTime = userProduct.getMaxTime();
                title = userProduct.getTitle();
                fatherType = userProduct.getFatherType();
                companyName = userProduct.getCompanyName();
                payBack = userProduct.getRepaymentWay();
                minRate = userProduct.getMinInterest();
                maxRate = userProduct.getMaxInterest();
                superiority = userProduct.getProductSuperiority();
            }
        } else if (rsProductList != null){
            //只有平台发布的
            if (position < rsProductList.size()) {
                RsProduct rsProduct = rsProductList.get(position);
                minAccount = rsProduct.getMinQuota();
                maxAccount = rsProduct.getMaxQuota();
                minTime = rsProduct.getMinTime();
                maxTime = rsProduct.getMaxTime();
                title = rsProduct.getTitle();
                fatherType = rsProduct.getFatherType();
                companyName = rsProduct.getCompanyName();
                payBack = rsProduct.getRepaymentWay();
                minRate = rsProduct.getMinInterest();
                maxRate = rsProduct.getMaxInterest();
                superiority = rsProduct.getProductSuperiority();
            }
        }
        // The amount shows only when both bounds are non-zero, in units of 万: min 5 and max 20
        // give "5万-20万"; a zero bound removes the view with GONE.
        if(minAccount != 0 && maxAccount != 0){
            holder.tvAmout.setVisibility(View.VISIBLE);
            holder.tvAmout.setText(minAccount + "万-" + maxAccount + "万");
        }else{
            holder.tvAmout.setVisibility(View.GONE);
        }
        //期限
        if (minTime != 0 && maxTime != 0){
            // Same rule for the term: 1 and 3 give "1-3年", otherwise the text is cleared so a
            // recycled row shows no earlier term.
            holder.tvMoneyTime.setText(minTime + "-" +maxTime + "年");
        } else {
            holder.tvMoneyTime.setText("");
        }
        if (!TextUtils.isEmpty(title)){
            holder.tvTitle.setText(title);
        }
        //产品类型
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
        //公司名
        if (!TextUtils.isEmpty(companyName)){
            holder.tvCompanyName.setText(companyName);
        } else {
            holder.tvCompanyName.setText("");
        }
        //还款方式
        if (payBack == 1) {
            holder.tvDetail2.setText("先息后本");
            holder.tvEnsureFee.setText("先息后本");
            holder.tvDetail2.setVisibility(View.VISIBLE);
            holder.llPayStyle.setVisibility(View.VISIBLE);
        } else if (payBack == 2) {//等额本息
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
        //利率
        StringBuffer rate = new StringBuffer("");
        rate.append(minRate);
        if (maxRate != 0){
            rate.append("-" + maxRate);
        }
        holder.tvServeFee.setText(rate + "%/月");
        //产品优点
        if (!TextUtils.isEmpty(superiority)){
            holder.tvFollows.setText(superiority);
            holder.tvFollows.setVisibility(View.VISIBLE);
        }else{
            holder.tvFollows.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled view opens the item for its current
        // position; the lists are the ones captured at this bind, and the item is looked up again
        // from position when the row is clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int productId = 0;
                int flag = 0;
                String title = "";
                // Uses the same position mapping as the binding above: flag 1 marks a user product
                // whose id comes from getUserProductId, and flag 2 marks a platform product using
                // getProductId. When the position matches no list, flag 0 with id 0 and an empty
                // title remain.
                if(userProductList != null && rsProductList != null){
                    //我上传的和平台发布的都有
                    if (position < userProductList.size()) {
                        productId = userProductList.get(position).getUserProductId();
                        flag = 1;
                        title = userProductList.get(position).getTitle();
                    } else {
                        int currentPosition = position - userProductList.size();
                        productId = rsProductList.get(currentPosition).getProductId();
                        flag = 2;
                        title = rsProductList.get(currentPosition).getTitle();
                    }
                } else if (userProductList != null){
                    //只有我上传的
                    if (position < userProductList.size()) {
                        productId = userProductList.get(position).getUserProductId();
                        flag = 1;
                        title = userProductList.get(position).getTitle();
                    }
                } else if (rsProductList != null){
                    //只有平台发布的
                    if (position < rsProductList.size()) {
                        productId = rsProductList.get(position).getProductId();
                        flag = 2;
                        title = rsProductList.get(position).getTitle();
                    }
                }
                Intent it = new Intent(mContext, ProductDetailActivity.class);
                it.putExtra("product_id",productId);
                it.putExtra("product_name",title);
                it.putExtra("userProduct",flag);
                // The cast requires mContext to be an Activity; any other Context throws
                // ClassCastException when the row is clicked. The detail screen receives the id,
                // title and flag under the extras keys product_id, product_name and userProduct.
                Route.route().nextControllerWithIntent((Activity) mContext, ProductDetailActivity.class.getName(),
                    Route.WITHOUT_RESULTCODE, it);
            }
        });
        return convertView;
    }
    /**
     * Static, so it holds no reference to the adapter; there is one instance per inflated row,
     * kept in that row's tag.
     */
    private static class ViewHolder {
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
    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }
    public interface DeleteOnClickListener {
        /**
         * 删除点击的回调
         */
        void onDelete(int productId);
    }
}
