/*
 * Shows one company's position on a map, read from the launching Intent's extras, next to the
 * device's own location and compass heading. onCreate reads the extras, centers the map at zoom 18
 * and draws a single marker. A location client and the orientation sensor keep updating the
 * current coordinates and heading. Tapping any marker opens MapPointsActivity. A keyword search or
 * a business-type choice can also fetch a list of companies; refreshData stores the list, and
 * drawCompanies redraws it with one marker per distinct coordinate pair.
 */
package com.belrevio.jindouyun.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CompanyLocationMapViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CompanyLocationActivity extends CommonBaseActivity implements
		SensorEventListener, View.OnClickListener {

	/**
	 * Intent extra keys for the caller's current coordinates. The same LAT, LNG and COMPANY_NAME
	 * keys are reused for the extras sent to MapPointsActivity.
	 */
	public static final String LAT = "LATITUDE";// 当前经纬度 key
	public static final String LNG = "LONGITUDE";
	public static final String COMPANY_NAME = "COMPANY_NAME";
	/**
	 * Keys for the company point that the map centers on and marks in onCreate.
	 */
	public static final String COMPANY_LAT = "COMPANY_LAT"; // 标记点经纬度
	public static final String COMPANY_LNG = "COMPANY_LNG";
	/**
	 * Business type as an int. A missing value reads as 0, which drawCompany shows with the house
	 * icon.
	 */
	public static final String COMPANY_TYPE = "COMPANY_TYPE";
	public static final String COMPANY_ADDRESS = "COMPANY_ADDRESS";

	/**
	 * Set in alreadyBindBaseViewModel; refreshData reads its companies list.
	 */
	private CompanyLocationMapViewModel presentModel;

	private SensorManager mSensorManager;
	MapView mMapView;
	BaiduMap mBaiduMap;
	private ImageView ivReturn;
	private ImageView ivCancel;
	private EditText etText;

	/**
	 * Only reset to null by clearOverlay.
	 */
	private Marker mMarkerA;

	// UI相关
	RadioGroup radioGroup;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	boolean isFirstLoc = true;// 是否首次定位

	/**
	 * Heading in whole degrees from onSensorChanged, passed to the map's location layer.
	 */
	private int mCurrentDirection = 0;
	/**
	 * Start from the Intent extras, then change with each location callback. Both searches and the
	 * location layer read them.
	 */
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	/**
	 * Company point from the Intent. The marker tap forwards these values, not the tapped marker's
	 * own position.
	 */
	private double mCompanyLon = 0.0;
	private double mCompanyLat = 0.0;
	private String mComAdd;
	private String mComName;
	private int companyType;
	private MyLocationData locData;
	private float direction;

	// 定位
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private static final int accuracyCircleFillColor = 0xAAFFFF88;
	private static final int accuracyCircleStrokeColor = 0xAA00FF00;

	private float mCurrentAccracy;
	/**
	 * Holds one marker per distinct coordinate slot, in the same order as llGps and llTxt.
	 * drawCompanies sizes all three arrays before the indexed drawCompany writes into them.
	 */
	private Marker[] makers;
	/**
	 * Last raw sensor reading, compared with each new one in onSensorChanged.
	 */
	private Double lastX = 0.0;

	/**
	 * Filled by refreshData from the view model after either company request completes.
	 */
	public List<RsCompany> mCompanies;
	
	LatLng[] llGps = null;
	LatLng[] llTxt = null;
	String keyWords;


	  /**
	   * One icon per business type (1 to 7) plus one for all. All eight are recycled in onDestroy.
	   */
	  BitmapDescriptor bdHouse = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_house);  
	  BitmapDescriptor bdCar = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_car);
	  BitmapDescriptor bdSelf = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_self);
	  BitmapDescriptor bdFirm = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_firm);
	  BitmapDescriptor bdDelegate = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_delegate);
	  BitmapDescriptor bdBank = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_bank);
	  BitmapDescriptor bdOther = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_other);
	  BitmapDescriptor bdAll = BitmapDescriptorFactory
			  .fromResource(R.drawable.icon_circle_all);
			  
			  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before setContentView; missing doubles fall back to 0.0.
		super.onCreate(savedInstanceState);
		// 获取坐标
		mCurrentLat = getIntent().getDoubleExtra(LAT, 0.0);
		mCurrentLon = getIntent().getDoubleExtra(LNG, 0.0);

		mCompanyLon = getIntent().getDoubleExtra(COMPANY_LNG, 0.0);
		mCompanyLat = getIntent().getDoubleExtra(COMPANY_LAT, 0.0);
		mComAdd = getIntent().getStringExtra(COMPANY_ADDRESS);
		mComName = getIntent().getStringExtra(COMPANY_NAME);
		companyType = getIntent().getIntExtra(COMPANY_TYPE, 0);

		// The type filter and the search box start hidden, but their listeners are still attached
		// below.
		setContentView(R.layout.activity_location);
		radioGroup = (RadioGroup) findViewById(R.id.rg_company_business_type);
		radioGroup.setVisibility(View.GONE);
		// 感应器
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		ivReturn = (ImageView) findViewById(R.id.iv_search_back);
		ivCancel = (ImageView) findViewById(R.id.iv_search_map_cancel);
		etText = (EditText) findViewById(R.id.et_search_map);
		

		ivReturn.setOnClickListener(this);
		ivCancel.setOnClickListener(this);

		etText.setVisibility(View.GONE);
		// Only the DONE action is handled. It consumes the event even when the text is empty, and
		// in that case it sends no request.
		etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					keyWords = etText.getEditableText().toString();
					if (!TextUtils.isEmpty(keyWords)) {						
						doRequestCompanyMap();
					}
					flag = true;
				}
				return flag;
			}
		});

		// 图属类型点击
		radioButtonListener = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps each radio button to a type code from 1 to 8. drawCompanies turns each code
				// into a flag check, and 8 means all.
				if (checkedId == R.id.rb_house_credit) {
					drawCompanies(1);
				} else if (checkedId == R.id.rb_car_credit) {
					drawCompanies(2);
				} else if (checkedId == R.id.rb_self_credit) {
					drawCompanies(3);
				} else if (checkedId == R.id.rb_firm_credit) {
					drawCompanies(4);
				} else if (checkedId == R.id.rb_delegate_credit) {
					drawCompanies(5);
				} else if (checkedId == R.id.rb_bank_credit) {
					drawCompanies(6);
				} else if (checkedId == R.id.rb_other_credit) {
					drawCompanies(7);
				} else if (checkedId == R.id.rb_all_credit) {
					drawCompanies(8);
				}

			}
		};
		radioGroup.setOnCheckedChangeListener(radioButtonListener);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Turns on the map's own-location layer in NORMAL mode. Its position and direction come
		// only from setMyLocationData in onSensorChanged.
		mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
				mCurrentMode, true, null));
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener only records coordinates. With a scan span of 1000 ms, fixes are requested
		// about once a second, in bd09ll coordinates.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		// Started here and stopped in onDestroy.
		mLocClient.start();

		// Centers on the company point, which is 0.0, 0.0 when the extras are missing, at zoom 18
		// before drawing it.
		LatLng p = new LatLng(mCompanyLat, mCompanyLon);
		MapStatus mMapStatus = new MapStatus.Builder().target(p).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);

		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// Uses the non-indexed overload, which needs none of the slot arrays.
		drawCompany(companyType, mCompanyLat, mCompanyLon, mComName);

		// 地图标记点击查看详情
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			// Any marker, including those from drawCompanies, leads to the same screen with the
			// Intent's company name and coordinates.
			@Override
			public boolean onMarkerClick(Marker marker) {
				String name = marker.getTitle();
				if (TextUtils.isEmpty(name)) {
				}
				if (marker != null) {
					double lng = marker.getPosition().longitude;
					double lat = marker.getPosition().latitude;
					Intent it = new Intent(CompanyLocationActivity.this,
							MapPointsActivity.class);
					it.putExtra(LAT, mCurrentLat); // 当前定位坐标
					it.putExtra(LNG, mCurrentLon);
					it.putExtra(COMPANY_NAME, mComName); // 企业名称
					it.putExtra("FLAG_LATITUDE", mCompanyLat); // 企业想对坐标
					it.putExtra("FLAG_LONGITUDE", mCompanyLon);
					Route.route().nextControllerWithIntent(
							CompanyLocationActivity.this,
							MapPointsActivity.class.getName(),
							Route.WITHOUT_RESULTCODE, it);
				}
				// Returning true marks the tap as handled.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == ivReturn) {
			this.finish();
		} else if (v == ivCancel) {
			// Only clears the box; no new request is made.
			etText.setText("");
		}
	}

	/**
	 * 根据类型从所有标记点中选出对应类型的点
	 * 
	 * @param type
	 */
	private void drawCompanies(int type) {

		// With no data, only a toast is shown and the map stays as it was.
		if (mCompanies == null || mCompanies.size() == 0) {
			UIUtils.toast(this, "附近暂无公司!");
			return;
		}
		
		// Clears every overlay, including the company marker and label drawn in onCreate.
		mMapView.getMap().clear();
		
		if (makers != null && makers.length > 0) {
			for (int i = 0; i < makers.length; i++) {
				makers[i] = null;
			}
		}		
		makers = null;
		
		// Deduplicates companies by the text "lat;lon", so each set entry becomes one slot. For
		// example, three companies where two share a point give two slots and arrays of length 2.
		HashSet<String> gpsSet = new HashSet<String>();
		for (int k = 0; k < mCompanies.size(); k++) {
			RsCompany company = mCompanies.get(k);
			String content = company.getLatitude() + ";"
					+ company.getLongitude();
			gpsSet.add(content);
		}
		llGps = new LatLng[gpsSet.size()];
		llTxt = new LatLng[gpsSet.size()];
		
		makers = new Marker[gpsSet.size()];
		Iterator<String> iter = gpsSet.iterator();
		int index = 0;
		// The slot index follows the HashSet's iteration order, not the list order.
		while (iter.hasNext()) {
			String content = iter.next();
			for (int k = 0; k < mCompanies.size(); k++) {
				RsCompany company = mCompanies.get(k);
				String name = company.getCompanyName();
				String buinessType = company.getBusinessDepartment();
				double lat = company.getLatitude();
				double lon = company.getLongitude();

				// Flags are compared with 1. Their order here differs from the type codes: type 3
				// uses personal credit, 4 company credit, 5 intermediary, 6 bank, and 7 the other
				// flag.
				int businessType1 = company.getRoomMortgage();
				int businessType2 = company.getCarMortgage();
				int businessType3 = company.getOther();
				int businessType4 = company.getPersonalCredit();
				int businessType5 = company.getCompanyCredit();
				int businessType6 = company.getIntermediary();
				int businessType7 = company.getBank();

				// A company belongs to a slot when the key text equals its coordinates as text;
				// the break keeps only the first drawn company per slot.
				if (!TextUtils.isEmpty(content)
						&& content.equals(lat + ";" + lon)) {

					if (type == 1) {
						if (businessType1 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 2) {
						if (businessType2 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 3) {
						if (businessType4 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 4) {
						if (businessType5 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 5) {
						if (businessType6 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 6) {
						if (businessType7 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 7) {
						if (businessType3 == 1) {
							drawCompany(index, type, lat, lon, name
									+ buinessType);
						}
					} else if (type == 8) {
						// For "all", the first set flag picks the icon, checked in the order
						// house, car, other, personal, company, intermediary, bank. For example, a
						// company with car and bank both set is drawn with the car icon (type 2).
						if (businessType1 == 1) {
							drawCompany(index, 1, lat, lon, name + buinessType);
						} else if (businessType2 == 1) {
							drawCompany(index, 2, lat, lon, name + buinessType);
						} else if (businessType3 == 1) {
							drawCompany(index, 7, lat, lon, name + buinessType);
						} else if (businessType4 == 1) {
							drawCompany(index, 3, lat, lon, name + buinessType);
						} else if (businessType5 == 1) {
							drawCompany(index, 4, lat, lon, name + buinessType);
						} else if (businessType6 == 1) {
							drawCompany(index, 5, lat, lon, name + buinessType);
						} else if (businessType7 == 1) {
							drawCompany(index, 6, lat, lon, name + buinessType);
						}
					}
					// A slot stays empty when no company at that point has the wanted flag; later
					// companies at the same point are tried until one is drawn.
					if (makers[index] != null) {
						break;
					}
				}

			}

			index++;
		}

	}

	/**
	 * Draws one marker plus a text label at the same point, and sets the marker title to the label
	 * text. Type 0 is treated as 1. Any type outside 1 to 7 leaves the icon null.
	 */
	private void drawCompany(int type, double lat, double lon, String content) {

		LatLng llGps = new LatLng(lat, lon);
		if (type == 0) {// 没有类型时
			type = 1;
		}
		BitmapDescriptor currBd = null;
		if (type == 1) {
			currBd = bdHouse;
		} else if (type == 2) {
			currBd = bdCar;
		} else if (type == 3) {
			currBd = bdSelf;
		} else if (type == 4) {
			currBd = bdFirm;
		} else if (type == 5) {
			currBd = bdDelegate;
		} else if (type == 6) {
			currBd = bdBank;
		} else if (type == 7) {
			currBd = bdOther;
		}

		// 构建Marker图标
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions ooA = new MarkerOptions().position(llGps).icon(currBd)
				.zIndex(9).draggable(true);
		// The marker is kept only locally, so it is reachable later only through the map's own
		// overlays.
		Marker makers = (Marker) mBaiduMap.addOverlay(ooA);
		makers.setTitle(content);

		// 文字
		LatLng llTxt = new LatLng(lat, lon);
		OverlayOptions ooText = new TextOptions().bgColor(0xFFFFFF)
				.fontSize(48).fontColor(0xFF000000).text(content).align(8, 8)
				.position(llTxt);
		mBaiduMap.addOverlay(ooText);
	}

	/**
	 * Indexed variant for drawCompanies. It writes into llGps, llTxt and makers at index, so index
	 * must be below the lengths set there. It does not remap type 0.
	 */
	private void drawCompany(int index, int type, double lat, double lon,
			String content) {

		llGps[index] = new LatLng(lat, lon);

		// 构建Marker图标
		BitmapDescriptor currBd = null;
		if (type == 1) {
			currBd = bdHouse;
		} else if (type == 2) {
			currBd = bdCar;
		} else if (type == 3) {
			currBd = bdSelf;
		} else if (type == 4) {
			currBd = bdFirm;
		} else if (type == 5) {
			currBd = bdDelegate;
		} else if (type == 6) {
			currBd = bdBank;
		} else if (type == 7) {
			currBd = bdOther;
		}

		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions ooA = new MarkerOptions().position(llGps[index])
				.icon(currBd).zIndex(9).draggable(true);
		// A non-null entry here is what makes drawCompanies stop scanning for this slot.
		makers[index] = (Marker) mBaiduMap.addOverlay(ooA);
		makers[index].setTitle(content);

		// 文字
		llTxt[index] = new LatLng(lat, lon);
		// Unlike the other overload, the label uses a bold typeface.
		OverlayOptions ooText = new TextOptions().bgColor(0xFFFFFF)
				.fontSize(48).fontColor(0xFF000000).text(content)
				.typeface(Typeface.defaultFromStyle(Typeface.BOLD))
				.align(8, 8).position(llTxt[index]);
		mBaiduMap.addOverlay(ooText);
	}

	/**
	 * Removes all overlays from the map and forgets mMarkerA. It does not reset the makers array.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		mMarkerA = null;
	}

	/**
	 * 清除覆盖物
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Passes null, since clearOverlay ignores its view argument.
		clearOverlay(null);
	}

	/**
	 * Returns the color resource for types 1 to 8, and 0xAA000000 for any other value.
	 */
	private int getCircleColor(int type) {

		int color = 0xAA000000;
		switch (type) {
		case 1:
			color = getResources().getColor(R.color.house_credit);
			break;
		case 2:
			color = getResources().getColor(R.color.car_credit);
			break;
		case 3:
			color = getResources().getColor(R.color.self_credit);
			break;
		case 4:
			color = getResources().getColor(R.color.firm_credit);
			break;
		case 5:
			color = getResources().getColor(R.color.delegate_credit);
			break;
		case 6:
			color = getResources().getColor(R.color.bank_credit);
			break;
		case 7:
			color = getResources().getColor(R.color.other_credit);
			break;
		case 8:
			color = getResources().getColor(R.color.all_credit);
			break;
		}
		return color;
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		// Reads the X value of the orientation sensor registered in onResume and uses it as the
		// heading.
		double x = sensorEvent.values[SensorManager.DATA_X];
		// Updates only when the reading moves more than 1.0 from the previous event. Because lastX
		// is updated on every event, slow drift never triggers an update: 10.0, 10.6, 11.2 changes
		// by 0.6 each step.
		if (Math.abs(x - lastX) > 1.0) {

			// The cast truncates, so 45.9 becomes 45.
			mCurrentDirection = (int) x;
			// Rebuilds the location data with the latest coordinates from the location listener.
			// The map's own-location marker moves only here, on a heading change.
			locData = new MyLocationData.Builder()
					.accuracy(mCurrentAccracy)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mCurrentDirection).latitude(mCurrentLat)
					.longitude(mCurrentLon).build();
			mBaiduMap.setMyLocationData(locData);

		}
		lastX = x;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 定位监听，保存当前经纬度
	 */
	public class MyLocationListenner implements BDLocationListener {
		/**
		 * Stores the fix in the activity's fields without touching the map.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is null after onDestroy, so late callbacks are dropped.
			if (location == null || mMapView == null)
				return;
			mCurrentLat = location.getLatitude();
			mCurrentLon = location.getLongitude();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// Forwards the lifecycle to the map view, which the map SDK requires.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();

		// Registered on every resume and removed in onStop, so heading updates run only while the
		// screen is visible.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);

	}

	@Override
	protected void onStop() {
		// Paired with the registration in onResume.
		mSensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// Location updates are stopped and the layer is disabled before the map view is destroyed.
		// Setting the field to null then silences the location listener.
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();

		// The icons are released only after the map is gone, since its markers may still reference
		// them.
		bdHouse.recycle(); 
		bdCar.recycle(); 
		bdSelf.recycle(); 
		bdFirm.recycle(); 
		bdDelegate.recycle(); 
		bdBank.recycle(); 
		bdOther.recycle(); 
		bdAll.recycle(); 

	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// presentModel must be set before refreshData runs, because refreshData reads
		// presentModel.companies.
		this.presentModel = (CompanyLocationMapViewModel) super.baseViewModel;

	}

	@Override
	public void requestFailedHandle(TaskToken taskToken, int type,
			String stringInfo) {

		// No screen-specific handling; the base class deals with failures.
		super.requestFailedHandle(taskToken, type, stringInfo);

	}

	@Override
	public void refreshData(TaskToken taskToken) {
		super.refreshData(taskToken);

		// Reacts only to the two company requests made by this screen, matched by method name. Any
		// other task is passed to the base class.
		if (taskToken.method.equals("getCompaniesNearBy")
				|| taskToken.method
						.equals("getCompaniesSearch")) {

			this.mCompanies = presentModel.companies;

			// A non-empty result is redrawn with every type (8). An empty one leaves the current
			// map as it is.
			if (mCompanies != null && mCompanies.size() > 0) {
				drawCompanies(8);
			} 

		}
	}

	/**
	 * 根据当前经纬度查询附近的企业
	 */
	public void doRequestCompanyNearBy() {
		// Sends the current coordinates as text, in whatever state the last location fix left
		// them.
		HashMap<String, String> pramasMap = new HashMap<String, String>();
		pramasMap.put("latitude", mCurrentLat + "");
		pramasMap.put("longitude", mCurrentLon + "");
		// The task name must match the one checked in refreshData.
		doTask("getCompaniesNearBy", pramasMap);
	}
	
	public void doRequestCompanyMap() {
		HashMap<String, String> pramasMap = new HashMap<String, String>();
		// Each value is concatenated with "", so a null value is sent as the text "null".
		pramasMap.put("keyWord", keyWords+"");
		pramasMap.put("city", UserCenter.getInstance().getCity()+"");
		pramasMap.put("userId", UserCenter.getInstance().getUser().getUserId()+"");
		// Always asks for the first page of 10 results.
		pramasMap.put("pageNum", "1");
		pramasMap.put("pageSize", "10");
		doTask("getCompaniesSearch", pramasMap);
	}
	

}
