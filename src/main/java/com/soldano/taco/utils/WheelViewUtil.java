/*
 * Builds three bottom-anchored popup pickers out of WheelView columns: a two-level product-type
 * picker fed from string-array resources, a year/month/day date picker, and a
 * province/city/district address picker parsed from a JSON asset. Each pop method inflates its
 * layout into the one shared PopupWindow, attaches wheel listeners, fills name arrays and maps,
 * and calls a caller-supplied listener when the confirm text is tapped. Moving a parent wheel
 * rebuilds the child wheel's adapter from a map keyed by the parent's current name. The mCurrent*
 * fields carry the selection between those steps and the confirm handlers.
 */
package com.soldano.taco.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.CityEntity;
import com.belrevio.jindouyun.networkservice.model.DistrictEntity;
import com.belrevio.jindouyun.networkservice.model.FirstProductTypeEntity;
import com.belrevio.jindouyun.networkservice.model.ProvinceEntity;
import com.belrevio.jindouyun.networkservice.model.SecondProTypeEntity;
import com.belrevio.jindouyun.wheelview.OnWheelChangedListener;
import com.belrevio.jindouyun.wheelview.OnWheelScrollListener;
import com.belrevio.jindouyun.wheelview.WheelView;
import com.belrevio.jindouyun.wheelviewadapter.ArrayWheelAdapter;
import com.belrevio.jindouyun.wheelviewadapter.NumericWheelAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheelViewUtil {
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentFProName;
	protected String mCurrentSProName;
	protected int mCurrentFposition;
	/**
	 * Province names in JSON order; an index into this array is a wvProvince item, and each name
	 * is a key of mCitisDatasMap.
	 */
	protected String[] mProvinceDatas;
	/**
	 * First-level product names; an index is a wvParent item, and each name is a key of
	 * mSecondTypeDatasMap.
	 */
	protected String[] mFirstTypeDatas;

	public interface OnProductTypeSureClickListener {
		/**
		 * productName is "first-second", and parentType and childType are the 0-based wheel
		 * positions plus one, so the first entry of each wheel is 1.
		 */
		void onProductTypeSureClick(String productName, int parentType,
									int childType);
	}

	public interface OnDateSureClickListener {
		void onDateSureClick(String currTime);
	}

	/**
	 * 地址弹出菜单接口
	 */
	public interface OnAddressSureClickListener {
		/**
		 * The confirm handler calls this overload first and then the three-argument one, so
		 * implementers receive both calls for each confirmation.
		 */
		void onAddressSureClick(String cityName);

		void onAddressSureClick(String provinceName, String cityName,
								String districtName);
	}

	/**
	 * Shared by all three pickers and created lazily; only closeWindow sets it back to null, so
	 * the product and date pickers reuse whatever instance exists.
	 */
	private PopupWindow window = null;
	private Context mContext;

	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;
	private WheelView wvProvince;
	private WheelView wvCity;
	private WheelView wvDistrict;
	private WheelView wvParent;
	private WheelView wvChild;
	private int curYear;
	private String merchantId;
	private int curMonth;
	private int childType;
	private String currTime;
	private int parentType;
	/**
	 * First year on the year wheel; a year's item index is year minus startYear, so with 1900 the
	 * year 1950 is item 50.
	 */
	private int startYear = 1900;
	private int pageIndex = 1;
	private String product;
	/**
	 * Only indices 0 to 2 are written, holding today's year, month and day as numbers.
	 */
	private int[] timeInt;
	private String startTime;
	private String overTime;
	private static final int START = 1;
	private static final int OVER = START+1;
	private int startOrOver = 0;

	/**
	 * City names keyed by province name, filled by initProvinceDatasFromJson.
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * District names keyed by city name; a city with no districts maps to an empty array.
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	protected String mCurrentDistrictName = "";
	/**
	 * Second-level product names keyed by first-level name, filled by initProductData.
	 */
	protected Map<String, String[]> mSecondTypeDatasMap = new HashMap<String, String[]>();
	protected String mCurrentZipCode = "";
	private MyOnWheelChangedListener mListener = new MyOnWheelChangedListener();
	private OnWheelChangedProductListener mProListener = new OnWheelChangedProductListener();

	public WheelViewUtil(Context mContext) {
		this.mContext = mContext;
	}

	public void popProductTypeWindow(final OnProductTypeSureClickListener sureClicListener) {
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		// A fresh layout is inflated on every call and replaces the popup's content, so the wheel
		// fields always point at the views now on screen.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.wheel_product_type_picker, null);

		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background, focusable and outside-touchable settings together let the popup close on
		// an outside touch or the back key.
		ColorDrawable dw = new ColorDrawable(0x88999999);
		window.setBackgroundDrawable(dw);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		wvParent = (WheelView) view.findViewById(R.id.wv_father);
		wvChild = (WheelView) view.findViewById(R.id.wv_child);
		final TextView tvCancel = (TextView) view
				.findViewById(R.id.tv_date_cancel);
		final TextView tvSure = (TextView) view.findViewById(R.id.tv_date_sure);
		// Listeners are attached before data is loaded; setProductData still calls updateSeconds
		// itself, so the child wheel gets filled even if no change event fires.
		setProductListener();
		setProductData();
		tvSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The child name is looked up under mCurrentFProName, which updateSeconds keeps in
				// step with the parent wheel; for parent item 1 and child item 2 the callback gets
				// parentType 2 and childType 3.
				int child = wvChild.getCurrentItem();
				mCurrentSProName = mSecondTypeDatasMap.get(mCurrentFProName)[child];
				int father = wvParent.getCurrentItem();
				sureClicListener.onProductTypeSureClick(mCurrentFProName + "-"
						+ mCurrentSProName, father + 1, child + 1);
				window.dismiss();
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	/**
	 * Order matters here: the names must be read before initProductData builds the map from them,
	 * and the parent adapter must exist before updateSeconds reads its current item.
	 */
	private void setProductData() {
		mFirstTypeDatas = mContext.getResources().getStringArray(
				R.array.first_pro_type);
		initProductData();
		wvParent.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mFirstTypeDatas));
		wvParent.setVisibleItems(7);
		wvChild.setVisibleItems(7);
		updateSeconds();
	}

	/**
	 * Reads the parent's index, records its name, and rebuilds the child adapter from the map. A
	 * missing entry becomes one empty string so the wheel is never empty, and the child is reset
	 * to its first item.
	 */
	private void updateSeconds() {
		int pCurrent = wvParent.getCurrentItem();
		mCurrentFProName = mFirstTypeDatas[pCurrent];
		String[] secondTypes = mSecondTypeDatasMap.get(mCurrentFProName);
		if (secondTypes == null) {
			secondTypes = new String[] { "" };
		}
		wvChild.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				secondTypes));
		wvChild.setCurrentItem(0);

	}

	private void setProductListener() {
		wvParent.addChangingListener(mProListener);
		wvChild.addChangingListener(mProListener);
	}

	private final class OnWheelChangedProductListener implements
			OnWheelChangedListener {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only parent changes need work; the child's position is read directly when confirm is
			// tapped.
			if (wheel == wvParent) {
				updateSeconds();
			} else if (wheel == wvChild) {

			}

		}
	}

	/**
	 * Wraps each first-level name in a model with a 1-based type code and attaches second-level
	 * names by position: index 0 takes car_pro_type, 1 house_pro_type, 2 other_pro_type, and any
	 * later entry gets an empty list. It then seeds the current names from the first entry and
	 * flattens the models back into mFirstTypeDatas and mSecondTypeDatasMap. Nothing happens if
	 * mFirstTypeDatas is null.
	 */
	protected void initProductData() {
		List<FirstProductTypeEntity> fProList = new ArrayList<FirstProductTypeEntity>();
		if (mFirstTypeDatas != null) {
			for (int i = 0; i < mFirstTypeDatas.length; i++) {
				FirstProductTypeEntity fProModel = new FirstProductTypeEntity();
				fProModel.setName(mFirstTypeDatas[i]);
				fProModel.setTypeCode("" + (i + 1));
				String[] tempArray = null;
				List<SecondProTypeEntity> sProList = new ArrayList<SecondProTypeEntity>();
				if (i == 0) {
					tempArray = mContext.getResources().getStringArray(
							R.array.car_pro_type);
				} else if (i == 1) {
					tempArray = mContext.getResources().getStringArray(
							R.array.house_pro_type);
				} else if (i == 2) {
					tempArray = mContext.getResources().getStringArray(
							R.array.other_pro_type);
				}
				if (tempArray != null && tempArray.length > 0) {
					for (int j = 0; j < tempArray.length; j++) {
						SecondProTypeEntity sProModel = new SecondProTypeEntity();
						sProModel.setName(tempArray[j]);
						sProModel.setTypeCode("" + (j + 1));
						sProList.add(sProModel);
					}
				}
				fProModel.setSecondList(sProList);
				fProList.add(fProModel);
			}

			if (fProList != null && !fProList.isEmpty()) {
				mCurrentFProName = fProList.get(0).getName();
				List<SecondProTypeEntity> secondList = fProList.get(0)
						.getSecondList();
				if (secondList != null && !secondList.isEmpty()) {
					mCurrentSProName = secondList.get(0).getName();
				}
			}

			// The map is keyed by name, so if two first-level names are equal, the later entry's
			// second-level list replaces the earlier one.
			for (int i = 0; i < fProList.size(); i++) {
				// 遍历所有一级类型的数据
				mFirstTypeDatas[i] = fProList.get(i).getName();
				List<SecondProTypeEntity> secondList = fProList.get(i)
						.getSecondList();
				String[] secondNames = new String[secondList.size()];
				for (int j = 0; j < secondList.size(); j++) {
					// 遍历该类型下所有二级类型的数据
					secondNames[j] = secondList.get(j).getName();

				}

				mSecondTypeDatasMap.put(fProList.get(i).getName(), secondNames);
			}

		}
	}

	/**
	 * 时间弹出菜单
	 */
	public void popDateWindow(final OnDateSureClickListener sureClicListener) {
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.wheel_date_picker, null);

		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0x88999999);
		window.setBackgroundDrawable(dw);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		Date date = new Date();
		// The pattern is zero-padded, so the year always sits at characters 0-4, the month at 5-7
		// and the day at 8-10, which the substrings below rely on.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// currTime starts as today's date, and only the scroll listener changes it afterwards.
		currTime = df.format(date);
		timeInt = new int[6];
		timeInt[0] = Integer.valueOf(currTime.substring(0, 4));
		timeInt[1] = Integer.valueOf(currTime.substring(5, 7));
		timeInt[2] = Integer.valueOf(currTime.substring(8, 10));

		wvYear = (WheelView) view.findViewById(R.id.wv_year);
		wvMonth = (WheelView) view.findViewById(R.id.wv_month);
		wvDay = (WheelView) view.findViewById(R.id.wv_day);
		final TextView tvCancel = (TextView) view
				.findViewById(R.id.tv_date_cancel);
		final TextView tvSure = (TextView) view.findViewById(R.id.tv_date_sure);

		initWheel();
		tvSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no wheel was scrolled, this reports the date set when the popup opened.
				sureClicListener.onDateSureClick(currTime);
				window.dismiss();

			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	/**
	 * The year wheel runs from startYear to 100 years past the current year, and the month wheel
	 * runs 1-12 zero-padded. The day wheel is sized for the current month. The wheels are then
	 * positioned on today's date from timeInt.
	 */
	private void initWheel() {
		Calendar calendar = Calendar.getInstance();
		curYear = calendar.get(Calendar.YEAR);
		curMonth = calendar.get(Calendar.MONTH) + 1;
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				mContext, startYear, curYear + 100);
		wvYear.setViewAdapter(numericWheelAdapter1);
		wvYear.setCyclic(true);
		wvYear.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				mContext, 1, 12, "%02d");
		wvMonth.setViewAdapter(numericWheelAdapter2);
		wvMonth.setCyclic(true);
		wvMonth.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
				mContext, 1, getDay(curYear, curMonth), "%02d");
		wvDay.setViewAdapter(numericWheelAdapter3);
		wvDay.setCyclic(true);
		wvDay.addScrollingListener(scrollListener);

		// The expression reduces to timeInt[0] - startYear, the same index rule that the scroll
		// listener inverts.
		wvYear.setCurrentItem(timeInt[0] - curYear
				+ (curYear - startYear));
		// Months and days are 1-based while wheel items are 0-based, hence the minus one.
		wvMonth.setCurrentItem(timeInt[1] - 1);
		wvDay.setCurrentItem(timeInt[2] - 1);
		wvYear.setVisibleItems(7);
		wvMonth.setVisibleItems(7);
		wvDay.setVisibleItems(7);
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Inverts the index rule: year item plus startYear, so item 50 with startYear 1900
			// gives 1950.
			int n_year = wvYear.getCurrentItem() + curYear
					- (curYear - startYear);
			// 月
			int n_month = wvMonth.getCurrentItem() + 1;
			// The day wheel is rebuilt after every scroll so that its length matches the chosen
			// month, for example 29 items for February 2024. The day item index is kept, but is
			// clamped to the last day of that month.
			initDay(n_year, n_month);
			// For example, day item 30 (the 31st) becomes item 29 after switching to a 30-day
			// month.
			if (wvDay.getCurrentItem() >= getDay(n_year, n_month)) {
				wvDay.setCurrentItem(getDay(n_year, n_month) - 1);
			}
			// Rebuilds currTime as yyyy-MM-dd, padding month and day below 10 with a leading zero;
			// month item 2 becomes "03".
			currTime = new StringBuilder()
					.append(n_year)
					.append("-")
					.append((wvMonth.getCurrentItem() + 1) < 10 ? "0"
							+ (wvMonth.getCurrentItem() + 1) : (wvMonth
							.getCurrentItem() + 1))
					.append("-")
					.append(((wvDay.getCurrentItem() + 1) < 10) ? "0"
							+ (wvDay.getCurrentItem() + 1) : (wvDay
							.getCurrentItem() + 1)).toString();

		}
	};

	/**
	 * 根据年月刷新日WheelView的天数
	 */
	private void initDay(int arg1, int arg2) {
		// Replaces only the adapter, so the caller must clamp the current item when the new month
		// is shorter.
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				mContext, 1, getDay(arg1, arg2), "%02d");
		wvDay.setViewAdapter(numericWheelAdapter);

	}

	/**
	 * 返回指定年月的天数
	 */
	private int getDay(int year, int month) {
		// A year is leap when divisible by 4 and, if it is a century, also by 400, so February
		// gets 28 days in 1900 and 29 in 2000. Months 4, 6, 9 and 11, and any value outside 1-12,
		// fall to the default of 30.
		int day = 30;
		boolean leapYear = false;
		switch (year % 4) {
			case 0:
				// 整百年须能被400整除才是闰年
				leapYear = year % 100 != 0 || year % 400 == 0;
				break;
			default:
				leapYear = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = leapYear ? 29 : 28;
				break;
			default:
				day = 30;
				break;
		}
		return day;
	}

	/**
	 * 显示地址弹出菜单
	 */
	public void popAddressWindow(
			final OnAddressSureClickListener sureClicListener) {
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.wheel_address_picker, null);

		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Unlike the other pickers this popup fills the screen, and it gets an empty
		// BitmapDrawable instead of the gray color as its background.
		window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new BitmapDrawable());

		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		wvProvince = (WheelView) view.findViewById(R.id.wv_province);
		wvCity = (WheelView) view.findViewById(R.id.wv_city);
		wvDistrict = (WheelView) view.findViewById(R.id.wv_district);
		final TextView tvCancel = (TextView) view
				.findViewById(R.id.tv_address_cancel);
		final TextView tvSure = (TextView) view
				.findViewById(R.id.tv_address_sure);
		// Listeners go on before data, and setAddressData ends by cascading updateCities into
		// updateAreas, so all three wheels are filled before the popup is used.
		setAddressListener();
		setAddressData();

		tvSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The district index is checked against the current city's array; an empty
				// district list yields an empty district name, and the zip code is looked up under
				// city plus district.
				int item = wvDistrict.getCurrentItem();
				String[] districtNames = mDistrictDatasMap.get(mCurrentCityName);
				mCurrentDistrictName = item < districtNames.length ? districtNames[item] : "";
				mCurrentZipCode = mZipcodeDatasMap.get(mCurrentCityName + mCurrentDistrictName);
				sureClicListener.onAddressSureClick(mCurrentCityName);
				sureClicListener.onAddressSureClick(mCurrentProviceName, mCurrentCityName,
						mCurrentDistrictName);
				// closeWindow also clears the shared window field, so the next pop of any picker
				// creates a new PopupWindow.
				closeWindow();
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeWindow();
			}
		});
	}

	/**
	 * All three wheels share one listener that tells them apart by reference.
	 */
	private void setAddressListener() {
		wvProvince.addChangingListener(mListener);

		wvCity.addChangingListener(mListener);

		wvDistrict.addChangingListener(mListener);
	}

	private void setAddressData() {
		initProvinceDatasFromJson();
		wvProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mProvinceDatas));

		wvProvince.setVisibleItems(7);
		wvCity.setVisibleItems(7);
		wvDistrict.setVisibleItems(7);
		updateCities();
	}

	private final class MyOnWheelChangedListener implements
			OnWheelChangedListener {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Changes cascade downward: a province change rebuilds cities and then districts, a
			// city change rebuilds districts, and a district change updates only the name and zip
			// code.
			if (wheel == wvProvince) {
				updateCities();
			} else if (wheel == wvCity) {
				updateAreas();
			} else if (wheel == wvDistrict) {
				mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMap.get(mCurrentCityName + mCurrentDistrictName);
			}
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// Takes the city name at the city wheel's index in the current province's array, shows
		// that city's districts or a single empty entry when none are mapped, and resets to the
		// first district.
		int pCurrent = wvCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[]{""};
		}
		wvDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				areas));
		wvDistrict.setCurrentItem(0);

	}

	/**
	 * Sets the current province from the wheel, loads its cities with an empty fallback, resets to
	 * the first city, then refreshes districts for it.
	 */
	private void updateCities() {
		int pCurrent = wvProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[]{""};
		}
		wvCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		wvCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 解析省市区的JSON数据
	 */
	protected void initProvinceDatasFromJson() {
		List<ProvinceEntity> provinceList = new ArrayList<ProvinceEntity>();
		ProvinceEntity provinceModel = new ProvinceEntity();
		CityEntity cityModel = new CityEntity();
		DistrictEntity districtModel = new DistrictEntity();

		AssetManager asset = mContext.getAssets();
		InputStream fil = null;
		StringBuilder stringBuilder = new StringBuilder();
		JSONObject dataJson = null;
		try {
			fil = asset.open("data.json");
			BufferedReader br = new BufferedReader(new InputStreamReader(fil,
					"UTF-8"));
			String line;
			// Lines are joined without separators; JSON treats newlines only as whitespace between
			// tokens, so the parsed result does not change.
			while ((line = br.readLine()) != null) {
				stringBuilder.append(line);
			}
			if (stringBuilder != null) {
				dataJson = new JSONObject(stringBuilder.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fil != null) {
				try {
					fil.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (dataJson != null) {
			JSONArray jsonProvinces = dataJson.optJSONArray("root");

			for (int i = 0; i < jsonProvinces.length(); i++) {
				JSONObject jsonProvince = jsonProvinces.optJSONObject(i);
				provinceModel = new ProvinceEntity();

				provinceModel.setName(jsonProvince.optString("name"));
				provinceModel.setAreaCode(jsonProvince.optString("areaCode"));
				provinceModel.setCityList(new ArrayList<CityEntity>());

				JSONArray jsonCitys = jsonProvince.optJSONArray("city");

				System.out.println("我的jsonProvince==" + jsonCitys.toString());
				for (int j = 0; j < jsonCitys.length(); j++) {
					JSONObject jsonCity = jsonCitys.optJSONObject(j);
					cityModel = new CityEntity();
					cityModel.setName(jsonCity.optString("name"));
					cityModel.setAreaCode(jsonCity.optString("areaCode"));
					cityModel.setDistrictList(new ArrayList<DistrictEntity>());
					JSONArray districts = null;
					try {
						districts = jsonCity.optJSONArray("district");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A city without a district array keeps an empty list, which later becomes an
					// empty name array in mDistrictDatasMap.
					if (districts != null) {
						for (int k = 0; k < districts.length(); k++) {
							JSONObject jsonDistrict = districts
									.optJSONObject(k);
							districtModel = new DistrictEntity();
							districtModel.setName(jsonDistrict
									.optString("name"));
							districtModel.setAreaCode(jsonDistrict
									.optString("areaCode"));
							cityModel.getDistrictList().add(districtModel);

						}
					}

					provinceModel.getCityList().add(cityModel);
				}
				provinceList.add(provinceModel);
			}
			if (provinceList != null && !provinceList.isEmpty()) {
				mCurrentProviceName = provinceList.get(0).getName();
				List<CityEntity> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getName();
					List<DistrictEntity> districtList = cityList.get(0)
							.getDistrictList();
					if (!districtList.isEmpty()) {
						mCurrentDistrictName = districtList.get(0).getName();
						// The initial zip code is the first district's areaCode, before the user
						// moves any wheel.
						mCurrentZipCode = districtList.get(0).getAreaCode();
					}
				}
			}
			// Arrays are sized from the model lists, so each province's city names and each city's
			// district names keep their JSON order and line up with wheel indexes.
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinceList.get(i).getName();
				List<CityEntity> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<DistrictEntity> districtList = cityList.get(j)
							.getDistrictList();
					String[] distrinctNameArray = new String[districtList
							.size()];
					DistrictEntity[] distrinctArray = new DistrictEntity[districtList
							.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历该市所有区的数据
						DistrictEntity districtM = new DistrictEntity();
						districtM.setName(districtList.get(k).getName());
						districtM.setAreaCode(districtList.get(k).getAreaCode());
						// The zip-code map is keyed by city and district name, so identical
						// district names in different cities keep their own area codes.
						mZipcodeDatasMap.put(cityNames[j] + districtList.get(k).getName(),
								districtList.get(k).getAreaCode());
						distrinctArray[k] = districtM;
						distrinctNameArray[k] = districtM.getName();
					}
					mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
				}
				// 以省为键，市为值将其存入map，显示的时候就可以根据省的选中位子来取城市
				mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
			}

		}
	}

	/**
	 * Holds the zip code of the last confirmed or scrolled-to district, or the first district's
	 * code after parsing, or an empty string if no data was loaded.
	 */
	public String getmCurrentZipCode() {
		return mCurrentZipCode;
	}

	/**
	 * 关闭窗口
	 */
	private void closeWindow() {
		if (window != null && window.isShowing()) {
			window.dismiss();
			window = null;
		}
	}
}
