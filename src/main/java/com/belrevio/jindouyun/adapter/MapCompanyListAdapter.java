/*
 * Binds a list of RsCompany records to rows that show the name, the address and up to seven
 * business-type labels, and starts either a company detail screen or an external map app for
 * directions. Tapping a row's route icon creates a ChooseMapWindow that holds that row's
 * destination and is given this adapter as its listener. The adapter's own onClick then reads the
 * destination back from that window, dismisses it, and builds a Baidu or Gaode route URI that
 * starts at the stored current position. The window field is the state shared by these two steps,
 * so onClick only works after a route tap has created it. The context must be an Activity, because
 * the detail, toast and window code all cast it.
 */
package com.belrevio.jindouyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.CompanyDetailActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.utils.GPSUtil;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.ChooseMapWindow;
import com.soldano.taco.mvvm.Route;

import java.util.List;

public class MapCompanyListAdapter extends BaseAdapter implements View.OnClickListener{
	//上下文
	private Context mContext;
	//布局解释器
	private LayoutInflater mInflater;
	//列表数据源
	private List<RsCompany> mList;
	//当前纬度
	private double mCurrentLat;
	//当前经度
	private double mCurrentLon;

	/**
	 * Latest window opened by RouteClick; onClick reads the destination back from it, and each
	 * route tap replaces it.
	 */
	private ChooseMapWindow mPopupWindow;

	//构造器
	public MapCompanyListAdapter(Context context, List<RsCompany> list, double currentLat, double currentLon)
	{
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList = list;
		mCurrentLat = currentLat;
		mCurrentLon = currentLon;
	}
	
	//数据源赋值
	public void setData(List<RsCompany> list)
	{
		// Keeps the new list reference rather than a copy; notifyDataSetChanged makes the list
		// rebind its visible rows against it.
		mList = list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private static class ViewHolder
	{
		//网点名称
		TextView tvName;
		//网点地址
		TextView tvAddr;
		//标签(房屋抵押...)
		TextView tvLabel;
		TextView tvLabel2;
		TextView tvLabel3;
		TextView tvLabel4;
		TextView tvLabel5;
		TextView tvLabel6;
		TextView tvLabel7;
		//路线按钮
		ImageView ivRoute;

		RelativeLayout rlCompany;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// Rows are recycled: the holder is built once per inflated row and stored as its tag, so
		// later binds skip the findViewById lookups.
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.item_map_company_list, parent, false);
			holder.tvName = (TextView)convertView.findViewById(R.id.tv_mp_company_name);
			holder.tvAddr = (TextView)convertView.findViewById(R.id.tv_mp_company_addr);
			holder.tvLabel = (TextView)convertView.findViewById(R.id.tv_mp_company_label);
			holder.tvLabel2 = (TextView) convertView.findViewById(R.id.tv_mp_company_label2);
			holder.tvLabel3 = (TextView) convertView.findViewById(R.id.tv_mp_company_label3);
			holder.tvLabel4 = (TextView) convertView.findViewById(R.id.tv_mp_company_label4);
			holder.tvLabel5 = (TextView) convertView.findViewById(R.id.tv_mp_company_label5);
			holder.tvLabel6 = (TextView) convertView.findViewById(R.id.tv_mp_company_label6);
			holder.tvLabel7 = (TextView) convertView.findViewById(R.id.tv_mp_company_label7);
			holder.ivRoute = (ImageView)convertView.findViewById(R.id.iv_route_);

			holder.rlCompany = (RelativeLayout)convertView.findViewById(R.id.rl_company_detail);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//存放当前对象
		final RsCompany company = mList.get(position);
		//List数据
		String name = company.getCompanyName();
		String partment = company.getBusinessDepartment();
		String address = company.getAddress();
		//房屋抵押
		int room = company.getRoomMortgage();
		//车抵押
		int car = company.getCarMortgage();
		//其他抵押
		int other= company.getOther();
		//信用借款
		//个人信用借款
		int person = company.getPersonalCredit();
		//公司信用借款
		int companyCredit = company.getCompanyCredit();
		//经销商借款
		int delegate = company.getIntermediary();
		//银行贷款
		int bank = company.getBank();
		//各业务类型对应标签的显示
		if (room == 1){
			//该抵押方式存在
			holder.tvLabel.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel.setVisibility(View.GONE);
		}
		// Each flag shows its label only when it equals 1, and any other value hides it. The else
		// branches are needed because a recycled row may still show labels from the company it
		// held before.
		if (car == 1){
			holder.tvLabel2.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel2.setVisibility(View.GONE);
		}
		if (person == 1){
			holder.tvLabel3.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel3.setVisibility(View.GONE);
		}
		if (companyCredit == 1){
			holder.tvLabel4.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel4.setVisibility(View.GONE);
		}
		if (delegate == 1){
			holder.tvLabel5.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel5.setVisibility(View.GONE);
		}
		if (bank == 1){
			holder.tvLabel6.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel6.setVisibility(View.GONE);
		}
		if (other == 1){
			holder.tvLabel7.setVisibility(View.VISIBLE);
		}else {
			holder.tvLabel7.setVisibility(View.GONE);
		}
		
		
		// Name and department are joined with no separator, so "A" and "B" give "AB"; an empty
		// part is skipped.
		StringBuffer stringBuffer = new StringBuffer("");
		if(!TextUtils.isEmpty(name)){
			stringBuffer.append(name);
		}
		if(!TextUtils.isEmpty(partment)){
			stringBuffer.append(partment);
		}

		String companyName = stringBuffer.toString();
		//设置公司名
		if(!TextUtils.isEmpty(companyName)){
			holder.tvName.setText(companyName);
		}
		//设置公司地址
		if(!TextUtils.isEmpty(address)){
			holder.tvAddr.setText(address);
		}
		
		
		//网点经纬度 以及 标记
		double mFlagLat = company.getLatitude();
		double mFlagLon = company.getLongitude();
		// The address string serves as the destination name that the map app shows.
		String dname = company.getAddress();
		
		//路线导航
		holder.ivRoute.setOnClickListener(new RouteClick(mFlagLat, mFlagLon, dname));

		// Opens CompanyDetailActivity through Route with the id, name, department and city of this
		// position's company. The listener is replaced on every bind, so a recycled row never
		// opens the company it showed before.
		holder.rlCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,CompanyDetailActivity.class);
				it.putExtra("company_id", company.getCompanyId());
				it.putExtra("company_name", company.getCompanyName());
				it.putExtra("department", company.getBusinessDepartment());
				it.putExtra("city", company.getCity());
				Route.route().nextControllerWithIntent((Activity) mContext, CompanyDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
			}
		});
		return convertView;
	}

	//点击路线按钮 弹出地图选择窗口
	class RouteClick implements View.OnClickListener{
		/**
		 * Destination of one row, kept until the user taps its route icon.
		 */
		double flaglat;
		double flagLon;
		String dName;

		public RouteClick(double mFlagLat, double mFlagLon, String name) {
			flaglat = mFlagLat;
			flagLon = mFlagLon;
			dName = name;
		}

		@Override
		public void onClick(View v) {
			// A new window is built on each tap and given this adapter as its listener. The
			// destination is set on the window so that onClick can read it after the user picks a
			// map app.
			mPopupWindow = new ChooseMapWindow((Activity) mContext, MapCompanyListAdapter.this);
			mPopupWindow.flagLat = flaglat;
			mPopupWindow.flagLon = flagLon;
			mPopupWindow.dName = dName;
			mPopupWindow.showAtLocation(mInflater.inflate(R.layout.item_map_company_list, null), Gravity.BOTTOM, 0, 0);
		}
	}

	/** Escapes only the characters that would end or split the name parameter; other text goes as is. */
	private static String encodeName(String dname) {
		// "%" is replaced first so that the "%" in the later escapes is not escaped again: "a&b"
		// becomes "a%26b", not "a%2526b". A null name becomes the text "null" through
		// String.valueOf.
		return String.valueOf(dname).replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("?", "%3F");
	}

	private void toBaidu(double mFlagLat, double mFlagLon, String dname ) {
		try {
			Intent it = new Intent();
			it.setData(Uri.parse("baidumap://map/direction?" +
					"origin=latlng:"
					+ mCurrentLat
					+ ","
					+ mCurrentLon
					+ "|name:我的位置&destination=latlng:"
					+ mFlagLat + "," + mFlagLon + "|name:"
					+ encodeName(dname) + "&mode=transit&src=appname"));
			mContext.startActivity(it);

		} catch (Exception e) {
			UIUtils.toast((Activity) mContext, "检测到您未安装百度地图，请先安装百度地图app!");
			e.printStackTrace();
		}
	}

	private void toGaode(double mFlagLat, double mFlagLon, String dname) {
		try {
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_VIEW);
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			// Both points go through GPSUtil.bd09_To_Gcj02 first. Index 0 fills the latitude
			// parameters and index 1 the longitude ones, whereas toBaidu sends the raw values.
			double[] startGaodeParams = GPSUtil.bd09_To_Gcj02(mCurrentLat, mCurrentLon);
			double[] EndGaodeParams = GPSUtil.bd09_To_Gcj02(mFlagLat, mFlagLon);
			Uri uri = Uri
					.parse("androidamap://route?sourceApplication=amap&slat="
							+ startGaodeParams[0]
							+ "&slon="
							+ startGaodeParams[1]
							+ "&sname=我的位置&dlat="
							+ EndGaodeParams[0]
							+ "&dlon="
							+ EndGaodeParams[1]
							+ "&dname="
							+ encodeName(dname)
							+ "&dev=0&t=1");

			intent1.setData(uri);
			mContext.startActivity(intent1);
		} catch (Exception e) {
			UIUtils.toast((Activity) mContext, "检测到您未安装高德地图，请先安装高德地图app!");
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		// Only the two map buttons are handled, and any other view id does nothing. Each branch
		// dismisses the window and then routes to the destination stored on mPopupWindow, which a
		// RouteClick tap must have set.
		switch (v.getId()) {
			case R.id.btn_baidu_map:
				mPopupWindow.dismiss();
				toBaidu(mPopupWindow.flagLat, mPopupWindow.flagLon, mPopupWindow.dName);
				break;
			case R.id.btn_gaode_map:
				mPopupWindow.dismiss();
				toGaode(mPopupWindow.flagLat, mPopupWindow.flagLon, mPopupWindow.dName);
				break;
		}
	}
}
