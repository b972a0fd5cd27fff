/*
 * Shows bottom popup pickers built from WheelView widgets for three choices: a product category
 * with its subcategory, a date and time down to the minute, and a province, city and district. All
 * three share one PopupWindow field. Each pop method creates the window if it is null, fills it
 * with a newly inflated layout, shows it at the bottom and wires its wheels. In the product and
 * address pickers the upper wheel's change listener rebuilds the adapter of the wheel below it, so
 * a lower wheel lists the children of the current upper choice. The confirm button reads the wheel
 * positions back through name-keyed arrays and maps, passes the result to a caller-supplied
 * listener and dismisses the window.
 */
package com.soldano.taco.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Keeps the wheels, the selection state and the lookup maps of every picker as fields, so each
 * picker's listeners and confirm handler read what its pop method and load step set up.
 */
public class WheelDateViewUtil {

	private Context mContext;
	/**
	 * Shared by all three pickers. closeWindow sets it back to null, but the date and product
	 * handlers only dismiss it, so the next pop call reuses the same instance with new content.
	 */
	private PopupWindow window = null;
	private WheelView wvYear, wvMonth, wvDay, wvHour, wvMinu;
	private WheelView wvProvince, wvCity, wvDistrict;
	private WheelView wvParent, wvChild;
	private int curYear;
	private int curMonth;
	/**
	 * Date string handed to the date listener, in yyyy-MM-dd HH:mm form; it starts as the opening
	 * time and is rebuilt after each finished scroll.
	 */
	private String currTime;
	/**
	 * Year shown at index 0 of the year wheel, so a year and its index always differ by this
	 * value.
	 */
	private int startYear = 1900;
	/**
	 * Slots 0 to 4 hold the opening year, month, day, hour and minute parsed from currTime.
	 */
	private int[] timeInt;
	private int pageIndex = 1;
	private int startOrOver = 0;
	private final static int START = 1;
	private final static int OVER = 2;
	private int parentType;
	private int childType;
	private String merchantId;
	private String startTime;
	private String overTime;
	private String product;
	/** address */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String[]mProvinceDatas;
	/**
	 * 所有市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * 所有区
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();	
	/**
	 * 所有邮编保存
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName = "";
	/**
	 * 当前的邮编
	 */
	protected String mCurrentZipCode = "";
	/**商品类别*/
	protected String[] mFirstTypeDatas;
	/**各大类别下的商品小类别*/
	protected Map<String, String[]> mSecondTypeDatasMap = new HashMap<String, String[]>();
	/**商品大类别*/
	protected String mCurrentFProName;
	/**商品小类别*/
	protected String mCurrentSProName;	
	/**下标*/
	protected int mCurrentFposition;

	public WheelDateViewUtil(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 设置商品类别pop
	 */
	public void popProductTypeWindow(final OnProductTypeSureClickListener sureClicListener) {
		// Only a null window is replaced; otherwise the existing one is reused and just gets a new
		// size, background and content view.
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		View view = LayoutInflater.from(mContext).inflate(R.layout.wheel_product_type_picker, null);

		// 设置弹出窗体的宽高和背景
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so the outside-touch setting below can dismiss the popup.
		ColorDrawable dw = new ColorDrawable(0x88999999);
		window.setBackgroundDrawable(dw);
		// 设置弹出窗体可点击
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		// 显示弹出窗体
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		wvParent = (WheelView) view.findViewById(R.id.wv_father);
		wvChild = (WheelView) view.findViewById(R.id.wv_child);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_date_cancel);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_date_sure);
		
		// Listeners go on before the data is loaded; setProductData ends in updateSeconds, which
		// fills the child wheel for the parent at index 0.
		setProductListener();
		setProductData();
		
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int child = wvChild.getCurrentItem();
				// The subcategory is looked up under mCurrentFProName, which updateSeconds keeps
				// in step with the parent wheel, using the child wheel's current index.
				mCurrentSProName = mSecondTypeDatasMap.get(mCurrentFProName)[child];
				int father = wvParent.getCurrentItem();
				// Both codes are one-based wheel positions, the same numbering as the typeCode
				// strings in initProductData; parent index 1 and child index 2 give codes 2 and 3.
				sureClicListener.onProductTypeSureClick(mCurrentFProName + "-" + mCurrentSProName, father+1, child+1);
				window.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

	}
	
	/**
	 * 商品类别设置wheelview
	 */
	private void setProductData() {
		
		// Category names come from a string resource; initProductData writes the same names back
		// into this array and fills mSecondTypeDatasMap, which updateSeconds needs.
		mFirstTypeDatas		= mContext.getResources().getStringArray(R.array.first_pro_type);
		initProductData();
		wvParent.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mFirstTypeDatas));
		// 设置可见条目数量
		wvParent.setVisibleItems(7);
		wvChild.setVisibleItems(7);
		updateSeconds();
	}
	
	private final class OnWheelChangedProductListener implements OnWheelChangedListener {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only a parent change needs work; the child's name is read when the user confirms.
			if (wheel == wvParent) {
				updateSeconds();
			} else if (wheel == wvChild) {
			}
		}
	}
	
	/**
	 * 根据当前的大类，更新小类WheelView的信息
	 */
	private void updateSeconds() {
		int pCurrent = wvParent.getCurrentItem();
		mCurrentFProName = mFirstTypeDatas[pCurrent];
		String[] areas = mSecondTypeDatasMap.get(mCurrentFProName);

		// A name missing from the map falls back to one empty entry rather than leaving the wheel
		// without an adapter.
		if (areas == null) {
			areas = new String[] { "" };
		}
		wvChild.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
		// Back to the first subcategory on every parent change, so an index from a longer previous
		// list is not carried over.
		wvChild.setCurrentItem(0);
	}
	
	/**
	 * 商品类别监听器
	 */
	private void setProductListener() {
		// 添加change事件
		wvParent.addChangingListener(mProListener);
		// 添加change事件
		wvChild.addChangingListener(mProListener);
	}
	
	/**
	 * Builds entity models and then flattens them into mSecondTypeDatasMap keyed by category name.
	 * Subcategories are chosen by position: categories 0, 1 and 2 read three fixed resources, and
	 * any further category gets an empty list, which becomes a zero-length array in the map.
	 */
	protected void initProductData() {
		List<FirstProductTypeEntity> fProList = new ArrayList<FirstProductTypeEntity>();

		if(mFirstTypeDatas != null){
			for (int i=0; i< mFirstTypeDatas.length; i++) {
				FirstProductTypeEntity fProModel = new FirstProductTypeEntity();
				fProModel.setName(mFirstTypeDatas[i]);
				fProModel.setTypeCode(""+(i+1));
				
				String[] tempArray = null;
				
				List<SecondProTypeEntity>sProList = new ArrayList<SecondProTypeEntity>();
				if(i == 0){
					tempArray	= mContext.getResources().getStringArray(R.array.car_pro_type);
				}else if(i == 1){
					tempArray	= mContext.getResources().getStringArray(R.array.house_pro_type);
				}else if(i == 2){
					tempArray	= mContext.getResources().getStringArray(R.array.other_pro_type);
				}

				if(tempArray != null && tempArray.length > 0){
					for(int j = 0; j < tempArray.length; j++){
						SecondProTypeEntity sProModel = new SecondProTypeEntity();
						sProModel.setName(tempArray[j]);
						sProModel.setTypeCode(""+(j+1));
						sProList.add(sProModel);
					}
				}
				
				fProModel.setSecondList(sProList);
				fProList.add(fProModel);
			}
			
			// 初始化默认选中的大类、小类
			if (fProList != null && !fProList.isEmpty()) {
				mCurrentFProName = fProList.get(0).getName();
				List<SecondProTypeEntity> secondList = fProList.get(0).getSecondList();
				if (secondList != null && !secondList.isEmpty()) {
					mCurrentSProName = secondList.get(0).getName();
				}
			}

			// Entries are keyed by name, so two categories with equal names share one key and the
			// later one's subcategories replace the earlier.
			for (int i=0;i<fProList.size();i++) {
				// 遍历所有商品的名字
				mFirstTypeDatas[i] = fProList.get(i).getName();
				// 遍历该大类的所有小类
				List<SecondProTypeEntity> secondList = fProList.get(i).getSecondList();
				String[] secondNames = new String[secondList.size()];
				for (int j=0;j<secondList.size();j++) {
					// 遍历小类的名字
					secondNames[j] = secondList.get(j).getName();
				}
				// 大类中包含的小类，以类别名称为键，类别数组为值存入一个Map中
				mSecondTypeDatasMap.put(fProList.get(i).getName(), secondNames);
			}
		}
	}
	
	/**
	 * 设置选择时间pop
	 */
	public void popDateWindow(final OnDateSureClickListener sureClicListener) {
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		View view = LayoutInflater.from(mContext).inflate(R.layout.wheel_date_picker2, null);

		// 设置弹出窗体的宽高和背景
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0x88999999);
		window.setBackgroundDrawable(dw);
		// 设置弹出窗体可点击
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		// 显示弹出窗体
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		Date date = new Date();
		// The pattern is fixed width, so substrings 0-4, 5-7, 8-10, 11-13 and 14-16 below always
		// cut out year, month, day, hour and minute.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		currTime = df.format(date);

		timeInt = new int[6];
		timeInt[0] = Integer.valueOf(currTime.substring(0, 4));
		timeInt[1] = Integer.valueOf(currTime.substring(5, 7));
		timeInt[2] = Integer.valueOf(currTime.substring(8, 10));
		timeInt[3] = Integer.valueOf(currTime.substring(11, 13));
		timeInt[4] = Integer.valueOf(currTime.substring(14, 16));
				
		wvYear = (WheelView) view.findViewById(R.id.wv_year);
		wvMonth = (WheelView) view.findViewById(R.id.wv_month);
		wvDay = (WheelView) view.findViewById(R.id.wv_day);
		wvHour = (WheelView) view.findViewById(R.id.wv_hour);
		wvMinu = (WheelView) view.findViewById(R.id.wv_min);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_date_cancel);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_date_sure);
		// Must run after timeInt is filled and the wheels are found, since it reads both.
		initWheel();
		
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends currTime as last set; if no scroll has finished it is still the opening
				// time.
				sureClicListener.onDateSureClick(currTime);
				window.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				window.dismiss();
			}
		});

	}

	/**
	 * 设置wheelview
	 */
	private void initWheel() {
		// The current year and month size the year range and the first day wheel; the day wheel is
		// rebuilt later by initDay once the user scrolls.
		Calendar calendar = Calendar.getInstance();
		curYear = calendar.get(Calendar.YEAR);
		curMonth = calendar.get(Calendar.MONTH) + 1;

		// The year wheel runs from startYear up to 100 years past the current year.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(mContext, startYear, curYear + 100);
		wvYear.setViewAdapter(numericWheelAdapter1);
		wvYear.setCyclic(true);
		wvYear.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(mContext, 1, 12, "%02d");
		wvMonth.setViewAdapter(numericWheelAdapter2);
		wvMonth.setCyclic(true);
		wvMonth.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(mContext, 1, getDay(curYear, curMonth), "%02d");
		wvDay.setViewAdapter(numericWheelAdapter3);
		wvDay.setCyclic(true);
		wvDay.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(mContext, 0, 23, "%02d");
		wvHour.setViewAdapter(numericWheelAdapter4);
		wvHour.setCyclic(true);
		wvHour.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(mContext, 0, 59, "%02d");
		wvMinu.setViewAdapter(numericWheelAdapter5);
		wvMinu.setCyclic(true);
		wvMinu.addScrollingListener(scrollListener);

		// The curYear terms cancel, leaving timeInt[0] - startYear; with startYear 1900, the year
		// 1901 lands on index 1.
		wvYear.setCurrentItem(timeInt[0] - curYear + (curYear - startYear));
		// The month and day wheels start at 1, so a value minus one is its index. The hour and
		// minute wheels start at 0, so a value is its index.
		wvMonth.setCurrentItem(timeInt[1] - 1);
		wvDay.setCurrentItem(timeInt[2] - 1);
		wvHour.setCurrentItem(timeInt[3]);
		wvMinu.setCurrentItem(timeInt[4]);

		// 设置可见条目数量
		wvYear.setVisibleItems(7);
		wvMonth.setVisibleItems(7);
		wvDay.setVisibleItems(7);
		wvHour.setVisibleItems(7);
		wvMinu.setVisibleItems(7);
	}

	/**
	 * Only the end of a scroll is handled, so the day range and currTime change once per finished
	 * scroll and not on each step.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The reverse of the index sum in initWheel: the curYear terms cancel, leaving index
			// plus startYear.
			int n_year = wvYear.getCurrentItem() + curYear
					- (curYear - startYear);
			int n_month = wvMonth.getCurrentItem() + 1;
			// The day wheel is rebuilt for the chosen year and month before the day index is read,
			// so an out-of-range day is clamped first; day 31 followed by a move to a 30-day month
			// reads as day 30.
			initDay(n_year, n_month);
			// Month, day, hour and minute get a leading zero below 10, so 3 becomes "03".
			currTime = n_year 
					+ "-" 
					+ (wvMonth.getCurrentItem() + 1 < 10 ? "0" + (wvMonth.getCurrentItem() + 1) : (wvMonth.getCurrentItem() + 1)) 
					+ "-" 
					+ (wvDay.getCurrentItem() + 1 < 10 ? "0" + (wvDay.getCurrentItem() + 1) : (wvDay.getCurrentItem() + 1))
					+ " " 
					+ (wvHour.getCurrentItem() < 10 ? "0" + wvHour.getCurrentItem() : wvHour.getCurrentItem()) 
					+ ":" 
					+ (wvMinu.getCurrentItem() < 10 ? "0" + wvMinu.getCurrentItem() : wvMinu.getCurrentItem());
		}
	};

	/**
	 * arg1 is the year and arg2 the one-based month. The adapter is replaced with one sized to
	 * that month, and a day index past the end is pulled back to the last valid day.
	 */
	private void initDay(int arg1, int arg2) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				mContext, 1, getDay(arg1, arg2), "%02d");
		wvDay.setViewAdapter(numericWheelAdapter);
		if (wvDay.getCurrentItem() >= getDay(arg1, arg2)) {
			wvDay.setCurrentItem(getDay(arg1, arg2) - 1);
		}
	}

	/**
	 * Months 1, 3, 5, 7, 8, 10 and 12 have 31 days. February has 29 when the year is divisible by
	 * 4, except century years not divisible by 400, otherwise 28. All others have 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean leapYear = false;
		switch (year % 4) {
		case 0:
			// A year divisible by 4 is leap unless it is a century not divisible by 400: 1900, the
			// first wheel year, is not leap, while 1904 is.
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
	 * 设置地址Pop
	 */
	public void popAddressWindow(final OnAddressSureClickListener sureClicListener) {
		if (window == null) {
			window = new PopupWindow(mContext);
		}

		View view = LayoutInflater.from(mContext).inflate(R.layout.wheel_address_picker, null);

		// 设置弹出窗体的宽高和背景
		window.setWidth(LayoutParams.MATCH_PARENT);
		// Unlike the other two pickers, this popup takes the full height, and its background is an
		// empty BitmapDrawable.
		window.setHeight(LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体可点击
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(view);
		// 显示弹出窗体
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	
		wvProvince = (WheelView) view.findViewById(R.id.wv_province);
		wvCity = (WheelView) view.findViewById(R.id.wv_city);
		wvDistrict = (WheelView) view.findViewById(R.id.wv_district);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_address_cancel);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_address_sure);
		// Listeners first, then data: setAddressData ends in updateCities, which cascades into
		// updateAreas so all three wheels are filled for index 0.
		setAddressListener();
		setAddressData();
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int item = wvDistrict.getCurrentItem();
				String[] districts = mDistrictDatasMap.get(mCurrentCityName);
				// A city with no districts maps to a zero-length array while the wheel shows one
				// empty entry at index 0, so the length check turns that case into an empty
				// district name.
				mCurrentDistrictName = item < districts.length ? districts[item] : "";
				// The key is city name plus district name, as built in initProvinceDatasFromJson;
				// a key not in the map gives a null code.
				mCurrentZipCode = mZipcodeDatasMap.get(mCurrentCityName + mCurrentDistrictName);
				// The single-argument form gets the city name, then the three-argument form gets
				// province, city and district names in that order.
				sureClicListener.onAddressSureClick(mCurrentCityName);
				sureClicListener.onAddressSureClick(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
				// Unlike the other pickers, closing here also sets window to null, so the next pop
				// method builds a new PopupWindow.
				closeWindow();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeWindow();
			}
		});

	}
	
	/**
	 * 地址监听器
	 */
	private void setAddressListener() {
		// 添加change事件
		wvProvince.addChangingListener(mListener);
		// 添加change事件
		wvCity.addChangingListener(mListener);
		// 添加change事件
		wvDistrict.addChangingListener(mListener);
	}
	
	/**
	 * 地址设置wheelview
	 */
	private void setAddressData() {
		// 初始化数据
		initProvinceDatasFromJson();
	
		wvProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
		// 设置可见条目数量
		wvProvince.setVisibleItems(7);
		wvCity.setVisibleItems(7);
		wvDistrict.setVisibleItems(7);
		updateCities();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		int pCurrent = wvCity.getCurrentItem();
		// Depends on updateCities having set mCurrentProviceName first; the city wheel position
		// indexes that province's city array.
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		if (areas == null) {
			areas = new String[] { "" };
		}
		wvDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
		wvDistrict.setCurrentItem(0);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = wvProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		wvCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		// Resetting the city to the first entry and then refreshing districts makes a province
		// change cascade down both lower wheels.
		wvCity.setCurrentItem(0);
		updateAreas();
	}
	
	/**
	 * 解析省市区的JsOn数据
	 */
	protected void initProvinceDatasFromJson() {
		// Reads assets/data.json as UTF-8 into one string, walks the root, city and district
		// arrays into entity models, and then flattens them into the name-keyed maps. A read or
		// parse failure is printed and leaves dataJson null, so the maps and mProvinceDatas are
		// not touched.
		List<ProvinceEntity> provinceList = new ArrayList<ProvinceEntity>();
		ProvinceEntity provinceModel = new ProvinceEntity();
		CityEntity cityModel = new CityEntity();
		DistrictEntity disModel = new DistrictEntity();
		AssetManager asset = mContext.getAssets();
		StringBuilder stringBuilder = new StringBuilder();
		JSONObject dataJson = null;

		InputStream fil = null;
		BufferedReader br = null;
		try {
			fil = asset.open("data.json");
			br = new BufferedReader(new InputStreamReader(fil, "UTF-8"));
			String line = "";

			// Lines are appended without separators, which JSON parsing does not need.
			while (null != (line = br.readLine())) {
				stringBuilder.append(line);
			}

			if (null != stringBuilder) {
				dataJson = new JSONObject(stringBuilder.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedReader closes the stream it wraps, so the raw stream is
				// closed on its own only when the reader was never built.
				if (br != null) {
					br.close();
				} else if (fil != null) {
					fil.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (null != dataJson) {
			JSONArray jsonProvinces = dataJson.optJSONArray("root");
			JSONObject jsonProvince, jsonCity;
			JSONArray jsonCitys, districts;
			for (int i = 0; i < jsonProvinces.length(); i++) {
				jsonProvince = jsonProvinces.optJSONObject(i);
				provinceModel = new ProvinceEntity();
				provinceModel.setName(jsonProvince.optString("name"));
				provinceModel.setAreaCode(jsonProvince.optString("areaCode"));
				provinceModel.setCityList(new ArrayList<CityEntity>());

				jsonCitys = jsonProvince.optJSONArray("city");
				System.out.println("我的jsonProvince==" + jsonCitys.toString());
				for (int j = 0; j < jsonCitys.length(); j++) {
					jsonCity = jsonCitys.optJSONObject(j);
					cityModel = new CityEntity();
					cityModel.setName(jsonCity.optString("name"));
					cityModel.setAreaCode(jsonCity.optString("areaCode"));
					cityModel.setDistrictList(new ArrayList<DistrictEntity>());

					try {
						// A city without a district array gets null here and keeps an empty
						// district list.
						districts = jsonCity.optJSONArray("district");
					} catch (Exception e) {
						districts = null;
						e.printStackTrace();
					}

					if (null != districts) {
						for (int k = 0; k < districts.length(); k++) {
							JSONObject jsonDistrict = districts.optJSONObject(k);
							disModel = new DistrictEntity();
							disModel.setName(jsonDistrict.optString("name"));
							disModel.setAreaCode(jsonDistrict.optString("areaCode"));
							cityModel.getDistrictList().add(disModel);
						}
					}
					provinceModel.getCityList().add(cityModel);
				}
				provinceList.add(provinceModel);
			}

			// 初始化默认选中的省、市、区
			if (provinceList != null && !provinceList.isEmpty()) {
				mCurrentProviceName = provinceList.get(0).getName();
				List<CityEntity> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getName();
					List<DistrictEntity> districtList = cityList.get(0).getDistrictList();
					if (!districtList.isEmpty()) {
						mCurrentDistrictName = districtList.get(0).getName();
						mCurrentZipCode = districtList.get(0).getAreaCode();
					}
				}
			}
			
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinceList.get(i).getName();
				List<CityEntity> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<DistrictEntity> districtList = cityList.get(j).getDistrictList();
					// A city with no districts still gets a zero-length array here, which the
					// confirm handler guards against.
					String[] distrinctNameArray = new String[districtList.size()];
					DistrictEntity[] distrinctArray = new DistrictEntity[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						DistrictEntity districtM = new DistrictEntity();
						districtM.setName(districtList.get(k).getName());
						districtM.setAreaCode(districtList.get(k).getAreaCode());
						// The district areaCode is stored under the city and district name, so
						// equal district names in different cities keep their own codes.
						mZipcodeDatasMap.put(cityNames[j] + districtList.get(k).getName(), districtList.get(k).getAreaCode());
						// 区/县对于的邮编，保存到mZipcodeDatasMap
						distrinctArray[k] = districtM;
						distrinctNameArray[k] = districtM.getName();
					}
					
					// 市-区/县的数据，保存到mDistrictDatasMap
					mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
				}
				// 省-市的数据，保存到mCitisDatasMap
				mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
			}
		}
	}
	
	/**
	 * Returns the code set by the last district change or confirm; it is null when the city and
	 * district key was not in the map.
	 */
	public String getmCurrentZipCode() {
		return mCurrentZipCode;
	}

	private final class MyOnWheelChangedListener implements
	OnWheelChangedListener {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// A province change refreshes cities and districts, a city change only districts, and
			// a district change uses newValue directly as the index into the current city's names.
			if (wheel == wvProvince) {
				updateCities();
			} else if (wheel == wvCity) {
				updateAreas();
			} else if (wheel == wvDistrict) {
				mCurrentDistrictName = mDistrictDatasMap
						.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMap
						.get(mCurrentCityName + mCurrentDistrictName);
			}
		}
	}
	
	/**
	 * Field initializers run when the object is built, before any pop method, so the listener
	 * setup methods always get these instances.
	 */
	private MyOnWheelChangedListener mListener = new MyOnWheelChangedListener();
	private OnWheelChangedProductListener mProListener = new OnWheelChangedProductListener();

	public interface OnDateSureClickListener {
		public void onDateSureClick(String date);
	}
	
	public interface OnAddressSureClickListener {
		public void onAddressSureClick(String districtName);
		public void onAddressSureClick(String provinceName,
				String distCode, String distDesc);
	}
	
	/**
	 * Receives the category and subcategory names joined by a hyphen plus their one-based wheel
	 * positions.
	 */
	public interface OnProductTypeSureClickListener {
		public void onProductTypeSureClick(String productName, int typeCode1, int typeCode2);
	}
	
	private void closeWindow() {
		// Only a showing window is dismissed and dropped; a window that is already closed stays in
		// the field.
		if (window != null && window.isShowing()) {
			window.dismiss();
			window = null;
		}
	}
}
