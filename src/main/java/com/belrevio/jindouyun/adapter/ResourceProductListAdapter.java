/*
 * Binds a list of RsProduct records into item_resource_product rows, and reuses row views through
 * a ViewHolder kept as each view's tag. For each product it formats the quota range, the term, the
 * monthly rate range, a type label taken from the final_pro_type string array, and a repayment-way
 * label. The isDelete flag given at construction decides whether the delete text shows, and its
 * taps go by position to the DeleteOnClickListener. A tap on a row opens ProductDetailActivity
 * through Route with the product id and title. A null list counts as empty.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.ProductDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.soldano.taco.mvvm.Route;

import java.util.List;

/**
 * 资源首页prolist
 * 
 * 
 */
public class ResourceProductListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<RsProduct> rsProducts;
	/**
	 * Fixed at construction and applied the same way to every row.
	 */
	private final boolean isDelete;
	

	/**
	 * The context must be an Activity, because the row click handler casts it to one.
	 */
	public ResourceProductListAdapter(Context context, List<RsProduct> rsProds, boolean isDelete) {
		this.mContext = context;
		this.isDelete = isDelete;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rsProducts = rsProds;

	}

	/**
	 * Replaces the list, which may be null, and notifies observers so the visible rows are
	 * rebound.
	 */
	public void setData(List<RsProduct> products) {
		this.rsProducts = products;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// Null-safe, so passing null to the constructor or to setData shows an empty list instead
		// of throwing.
		return rsProducts == null ? 0 : rsProducts.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its children cached in the tag. A recycled row reuses its
		// holder, so each field below is set again for every row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_resource_product,
					parent, false);
			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.iv_resource_product_img);
			holder.tvAmout = (TextView) convertView
					.findViewById(R.id.tv_product_amount);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_resource_product_title);
			holder.tvServeFee = (TextView) convertView
					.findViewById(R.id.tv_product_serve_fee);
			holder.tvMoneyTime = (TextView) convertView
					.findViewById(R.id.tv_product_money_time);
			holder.tvEnsureFee = (TextView) convertView
					.findViewById(R.id.tv_product_ensure_fee);
			holder.tvDetail1 = (TextView) convertView
					.findViewById(R.id.tv_detail1);
			holder.tvDetail2 = (TextView) convertView
					.findViewById(R.id.tv_detail2);
			holder.tvDetail3 = (TextView) convertView
					.findViewById(R.id.tv_detail3);
			holder.tvFollows = (TextView) convertView
					.findViewById(R.id.tv_product_follow);
			holder.tvCompanyName = (TextView) convertView
					.findViewById(R.id.tv_resource_pro_company_name);
			holder.llPayStyle = (LinearLayout)convertView.findViewById(R.id.pay_style);
			holder.tvDeletepRroduct = (TextView)convertView.findViewById(R.id.delete_my_product);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// The element is dereferenced without a null check, so every entry in the list must be
		// non-null.
		final RsProduct rsProduct = rsProducts.get(position);
		if(isDelete){
			// The click listener is set again on each bind so it reports the current position.
			holder.tvDeletepRroduct.setVisibility(View.VISIBLE);
			holder.tvDeletepRroduct.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(deleteOnClickListener != null){
						deleteOnClickListener.onDelete(position);
					}		
				}
			});
		} else {
			// INVISIBLE keeps the delete text's space, so rows keep the same layout in both modes.
			holder.tvDeletepRroduct.setVisibility(View.INVISIBLE);
		}
		
		
		int minAccount = rsProduct.getMinQuota();// 最低
		int maxAccount = rsProduct.getMaxQuota();// 最高
		int minTime = rsProduct.getMinTime();
		int maxTime = rsProduct.getMaxTime();
		String title = rsProduct.getTitle();// 标题
		int fatherType = rsProduct.getFatherType();// 产品类型
		String companyName = rsProduct.getCompanyName();// 公司名称
		int payBack = rsProduct.getRepaymentWay();// 还款方式
		double minRate = rsProduct.getMinInterest();// 服务费
		double maxRate = rsProduct.getMaxInterest();// 服务费
		String superiority = rsProduct.getProductSuperiority();
		// 设置数据
		if (minAccount == 0 || maxAccount == 0) {
			holder.tvAmout.setVisibility(View.GONE);
		} else {
			holder.tvAmout.setVisibility(View.VISIBLE);
			holder.tvAmout.setText(minAccount + "万-" + maxAccount + "万");

		}

		// The term needs both bounds: 1 and 3 give "1-3年". Otherwise it is cleared.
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
		
		// 处理产品类型
		String[] fatherTypeStrs = mContext.getResources().getStringArray(
				R.array.final_pro_type);
		// Type codes 1 to 7 map to index code minus one in final_pro_type, so 3 reads
		// fatherTypeStrs[2]. Code 0, or any value outside 1 to 7, leaves the string empty and
		// hides tvDetail1. Code 7 needs the array to hold at least seven entries.
		String faTypeStr = "";
		if (fatherType == 0) {
			faTypeStr = "";
		} else if (fatherType == 1) {
			faTypeStr = fatherTypeStrs[0];
		} else if (fatherType == 2) {
			faTypeStr = fatherTypeStrs[1];
		} else if (fatherType == 3) {
			faTypeStr = fatherTypeStrs[2];
		} else if (fatherType == 4) {
			faTypeStr = fatherTypeStrs[3];
		} else if (fatherType == 5) {
			faTypeStr = fatherTypeStrs[4];
		} else if (fatherType == 6) {
			faTypeStr = fatherTypeStrs[5];
		} else if(fatherType == 7){
			faTypeStr = fatherTypeStrs[6];
		}
		if (!TextUtils.isEmpty(faTypeStr)) {
			holder.tvDetail1.setText(faTypeStr);
			holder.tvDetail1.setVisibility(View.VISIBLE);
		}else{
			holder.tvDetail1.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(companyName)) {
			holder.tvCompanyName.setText(companyName);
		} else {
			holder.tvCompanyName.setText("");
		}

		// Ways 1, 2 and 3 each write the same label into tvDetail2 and tvEnsureFee and show the
		// pay-style block. Any other value hides tvDetail2 and the block but does not reset the
		// text in tvEnsureFee.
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
		}else{
			holder.tvDetail2.setVisibility(View.GONE);
			holder.llPayStyle.setVisibility(View.GONE);
		}

		// minRate is always appended, in double format. With 1.5 and 2.0 this gives "1.5-2.0%/月".
		// A maxRate of 0 gives "1.5%/月", and with both at zero it shows "0.0%/月".
		StringBuffer buffer = new StringBuffer("");
		buffer.append(minRate);
		if (maxRate != 0) {
			buffer.append("-" + maxRate);
		}

		holder.tvServeFee.setText(buffer.toString() + "%/月");

		if (!TextUtils.isEmpty(superiority)) {
			holder.tvFollows.setText(superiority);
			holder.tvFollows.setVisibility(View.VISIBLE);
		}else{
			holder.tvFollows.setVisibility(View.GONE);
		}

		// Captures this bind's product, so a recycled row opens the product it now shows.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, ProductDetailActivity.class);
				it.putExtra("product_id", rsProduct.getProductId());
				it.putExtra("product_name", rsProduct.getTitle());
				it.putExtra("userProduct", 2);
				Route.route().nextControllerWithIntent((Activity) mContext,
						ProductDetailActivity.class.getName(),
						Route.WITHOUT_RESULTCODE, it);
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		ImageView ivImage;
		TextView tvAmout;
		TextView tvTitle;
		TextView tvServeFee;
		TextView tvMoneyTime;
		TextView tvEnsureFee;
		TextView tvDetail1;
		TextView tvDetail2;
		TextView tvDetail3;
		TextView tvFollows;
		TextView tvCompanyName;
		public LinearLayout llPayStyle;
		TextView tvDeletepRroduct;
	}
	
	/**
	 * 
	 * 监听
	 * 
	 */
	
	public interface DeleteOnClickListener{
		void onDelete(int position);
	}
	
	/**
	 * While this is null, taps on the delete text do nothing.
	 */
	private DeleteOnClickListener deleteOnClickListener;

	public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
		this.deleteOnClickListener = deleteOnClickListener;
	}

}
