/*
 * Binds a user's own products to rows that show the amount range, term, rate, repayment method,
 * category tag, company name and advantage text, each row with a visible delete button. The
 * adapter deletes nothing itself: a delete tap reports the row position to the
 * DeleteOnClickListener registered through setDeleteOnClickListener. Tapping the rest of the row
 * opens ProductDetailActivity with the product id and title. Most checks set the view in both
 * branches, because rows are recycled and would otherwise keep the previous product's values.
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
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class MyProductListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<UserProduct> userProducts;


	public MyProductListAdapter(Context context, List<UserProduct> userProducts) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.userProducts = userProducts;
	}

	/**
	 * The new list may be null, because getCount treats null as empty; notifyDataSetChanged then
	 * rebinds the visible rows.
	 */
	public void setData(List<UserProduct> userProducts) {
		this.userProducts = userProducts;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before any data arrives.
		return userProducts == null ? 0 : userProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	private static class ViewHolder {
		ImageView ivImage;
		TextView tvTitle;
		TextView tvAmout;
		TextView tvServeFee;
		TextView tvMoneyTime;
		TextView tvEnsureFee;
		TextView tvCompanyName;
		TextView tvFollows;

		TextView tvDetail1;
		TextView tvDetail2;
		TextView tvDetail3;

		public LinearLayout llPayStyle;

		TextView tvDeletepRroduct;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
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



		final UserProduct userProduct = userProducts.get(position);
		holder.tvDeletepRroduct.setVisibility(View.VISIBLE);
		// The listener is rebuilt on every bind with this row's position, so a recycled row
		// reports its current index and not the one it was first built for.
		holder.tvDeletepRroduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deleteOnClickListener != null){
					deleteOnClickListener.onDelete(position);
				}
			}
		});

		//真正的数据源
		int minAccount = userProduct.getMinQuota();
		int maxAccount = userProduct.getMaxQuota();
		int minTime = userProduct.getMinTime();
		int maxTime = userProduct.getMaxTime();
		String title = userProduct.getTitle();
		int fatherType = userProduct.getFatherType();
		String companyName = userProduct.getCompanyName();
		int payBack = userProduct.getRepaymentWay();
		double minRate = userProduct.getMinInterest();
		double maxRate = userProduct.getMaxInterest();
		String superiority = userProduct.getProductSuperiority();



		//设置各个参数
		if (minAccount == 0 || maxAccount == 0) {
			holder.tvAmout.setVisibility(View.GONE);
		}else {
			holder.tvAmout.setVisibility(View.VISIBLE);
			holder.tvAmout.setText(minAccount + "万-" + maxAccount + "万");
		}

		// Cleared unless both bounds are nonzero. Bounds 1 and 3 show "1-3年".
		if (minTime != 0 && maxTime != 0) {
			holder.tvMoneyTime.setText(minTime + "-" + maxTime + "年");
		} else {
			holder.tvMoneyTime.setText("");
		}

		if (!TextUtils.isEmpty(title)) {
			holder.tvTitle.setText(title);
		} else {
			holder.tvTitle.setText("");
		}

		// fatherType 1 to 7 selects entry fatherType-1 of final_pro_type, so type 3 shows the
		// third string. A value of 0, or any value outside 1 to 7, leaves the text empty and hides
		// tvDetail1. Type 7 needs the array to hold at least seven entries.
		String[] fatherTypeStrs = mContext.getResources().getStringArray(R.array.final_pro_type);
		String faTypeStr = "";
		if (fatherType == 0){
			faTypeStr = "";
		}else if(fatherType == 1){
			faTypeStr = fatherTypeStrs[0];
		}else if (fatherType == 2){
			faTypeStr = fatherTypeStrs[1];
		}else if (fatherType == 3){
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
		}else {
			holder.tvDetail1.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(companyName)) {
			holder.tvCompanyName.setText(companyName);
		} else {
			holder.tvCompanyName.setText("");
		}

		// Repayment codes 1, 2 and 3 each write the same label into tvDetail2 and tvEnsureFee and
		// show the pay-style row. Any other code hides tvDetail2 and that row.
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



		//服务费，利率
		StringBuffer stringBuffer = new StringBuffer("");
		stringBuffer.append(minRate);
		if (maxRate != 0) {
			stringBuffer.append("-" + maxRate);
		}
		holder.tvServeFee.setText(stringBuffer.toString() + "%/月");

		//产品优势
		if (!TextUtils.isEmpty(superiority)) {
			holder.tvFollows.setText(superiority);
		} else {
			holder.tvFollows.setText("");
		}



		//产品页面的跳转
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, ProductDetailActivity.class);
				it.putExtra("product_id", userProduct.getUserProductId());
				it.putExtra("product_name", userProduct.getTitle());
				it.putExtra("userProduct", 1);
				Route.route().nextControllerWithIntent((Activity) mContext, ProductDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
			}
		});
		return convertView;
	}

	/**
	 * Optional; while no listener is set, delete taps do nothing.
	 */
	public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
		this.deleteOnClickListener = deleteOnClickListener;
	}

	private DeleteOnClickListener deleteOnClickListener;

	public interface DeleteOnClickListener{
		void onDelete(int position);
	}
}
