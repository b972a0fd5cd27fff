/*
 * Lists companies near a given point and shows that point on a Baidu map. onCreate reads the flag
 * point, the user's coordinates and a name from the intent, and draws a flag marker with a bold
 * label at the flag point. It then centres the map there at zoom 18, starts one-second location
 * updates and requests companies near the flag point through doTask. The answer comes back in
 * refreshData, which fills the ListView; tapping a row opens MapPointActivity with the flag point,
 * the latest user position, and the row's name and address. The location listener only records
 * coordinates, so onSensorChanged is what pushes position and heading to the map's my-location
 * layer.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.belrevio.jindouyun.adapter.MapCompanyListAdapter;
import com.belrevio.jindouyun.model.MapPointsViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.List;

public class MapPointsActivity extends CommonBaseActivity implements SensorEventListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private MapPointsViewModel presentModel;
	private SensorManager mSensorManager;

	/**
	 * Registered with mLocClient in onCreate; it only stores the latest coordinates.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Heading of the previous sensor reading, overwritten on every event.
	 */
	private Double lastX = 0.0;
	private int mCurrentDirection = 0;
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	private float mCurrentAccracy;
	private float direction;
	private MyLocationData locData;

	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	private static final int accuracyCircleFillColor = 0xAAFFFF88;
	private static final int accuracyCircleStrokeColor = 0xAA00FF00;
	private ImageView ivReturn,ivCancel;
	private EditText etText;
	private ListView lvCompany;

	BaiduMap mBaiduMap;
	boolean isFirstLoc = true;// 是否首次定位
	MapView mMapView;

	LocationClient mLocClient;
	BitmapDescriptor bdFlag = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_map_location);
	/**
	 * Filled from presentModel in refreshData; it stays null until the company request answers, so
	 * row taps before then do nothing.
	 */
	private List<RsCompany> mCompanies;
	private MapCompanyListAdapter adapter;
	private Marker mMarkerA;
	private double mFlagLat = 0.0;
	private double mFlagLon = 0.0;
	private String companyName;
	public static final String FLAG_LAT = "FLAG_LATITUDE";
	public static final String FLAG_LNG = "FLAG_LONGITUDE";
	public static final String LAT = "LATITUDE";
	public static final String LNG = "LONGITUDE";
	public static final String COMPANY_NAME = "COMPANY_NAME";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCurrentLat = getIntent().getDoubleExtra(LAT,0.0);
		mCurrentLon = getIntent().getDoubleExtra(LNG,0.0);
		mFlagLat = getIntent().getDoubleExtra(FLAG_LAT,0.0);
		mFlagLon = getIntent().getDoubleExtra(FLAG_LNG,0.0);
		companyName = getIntent().getStringExtra(COMPANY_NAME);
		// A missing or empty name becomes "", so the label overlay is always given a non-null
		// string.
		if(TextUtils.isEmpty(companyName)){
			companyName = "";
		}

		setContentView(R.layout.activity_map_positions);
		lvCompany = (ListView) findViewById(R.id.lv_company_points);
		lvCompany.setOnItemClickListener(this);

		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		ivReturn = (ImageView) findViewById(R.id.iv_search_back);
		ivCancel = (ImageView) findViewById(R.id.iv_search_map_cancel);
		etText = (EditText) findViewById(R.id.et_search_map);
		ivReturn.setOnClickListener(this);
		ivCancel.setOnClickListener(this);

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Drawn from the intent's flag point before the location client starts.
		drawCompanie();
		mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// The camera jumps straight to the flag point at zoom 18; location fixes never move it on
		// this screen.
		LatLng p = new LatLng(mFlagLat,mFlagLon);
		MapStatus mMapStatus = new MapStatus.Builder()
				.target(p)
				.zoom(18)
				.build();

		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// The company search is centred on the flag point, not on the user's own position.
		doRequestCompanyByGps();

		// Every marker click returns true.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				if(marker == mMarkerA){
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v == ivReturn){
			finish();
		}else if(v == ivCancel){
			etText.setText("");
		}
	}

	/**
	 * 绘制公司图标和标题
	 */
	private void drawCompanie() {
		// Unlike in MapPointActivity, the label sits exactly at the marker position and is bold;
		// mMarkerA keeps the marker for identity checks.
		LatLng llA = new LatLng(mFlagLat, mFlagLon);
		MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdFlag)
				.zIndex(9).draggable(true);
		mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		LatLng llText = new LatLng(mFlagLat, mFlagLon);
		OverlayOptions ooText = new TextOptions()
				.bgColor(0xFFFFFF).fontSize(48).fontColor(0xFF000000)
				.text(companyName)
				.typeface(Typeface.defaultFromStyle(Typeface.BOLD))
				.align(8,8)
				.position(llText);
		mBaiduMap.addOverlay(ooText);
	}

	/**
	 * Clears every overlay, including the flag, and drops the marker reference; the view argument
	 * is not read.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		mMarkerA = null;
	}

	public void resetOverlay(View view) {
		clearOverlay(null);
		drawCompanie();
	}

	/**
	 * Maps business types 1 to 8 to colour resources, e.g. 3 gives R.color.self_credit; any other
	 * value, such as 0 or 9, keeps the initial default colour.
	 */
	private int getCircleColor(int businessType){
		int color = 0xAA000000;
		switch (businessType) {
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

	/**
	 * 手机方向传感器
	 *
	 * @param sensorEvent
	 */
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Azimuth in degrees. Because lastX is overwritten on every event below, the 1° test
		// compares consecutive readings: 10.0, then 10.6, then 11.2 never passes, while 10.0
		// followed by 11.5 sets the heading to 11.
		double x = sensorEvent.values[SensorManager.DATA_X];
		if (Math.abs(x - lastX) > 1.0) {
			mCurrentDirection = (int) x;
			// This is the only place where the user's position reaches the map on this screen,
			// using the coordinates the listener last stored; mCurrentAccracy keeps its default 0
			// because nothing in this class sets it.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Nothing happens until companies have loaded; position indexes mCompanies directly, which
		// matches the adapter built from the same list.
		if (mCompanies != null && mCompanies.size() > 0) {
			companyName = "";
			// Name and department are joined with no separator, e.g. "Acme" and "Sales" give
			// "AcmeSales"; either part is skipped when it is null or empty.
			StringBuffer stringBuffer = new StringBuffer("");
			String name = mCompanies.get(position).getCompanyName();
			String department = mCompanies.get(position).getBusinessDepartment();
			if (!TextUtils.isEmpty(name)) {
				stringBuffer.append(name);
			}
			if (!TextUtils.isEmpty(department)) {
				stringBuffer.append(department);
			}
			companyName = stringBuffer.toString();
			String companyAddr = mCompanies.get(position).getAddress();
			Intent it = new Intent(this,MapPointActivity.class);
			// The next screen's flag uses this screen's flag point; only the name and address come
			// from the tapped row.
			it.putExtra(MapPointActivity.FLAG_LAT,mFlagLat);
			it.putExtra(MapPointActivity.FLAG_LNG,mFlagLon);
			it.putExtra(MapPointActivity.LAT,mCurrentLat);
			it.putExtra(MapPointActivity.LNG,mCurrentLon);
			it.putExtra(MapPointActivity.COMPANY_NAME,companyName);
			it.putExtra(MapPointActivity.COMPANY_ADDR,companyAddr);
			// Navigation goes through Route, with no result code expected.
			Route.route().nextControllerWithIntent(this, MapPointActivity.class.getName(), Route.WITHOUT_RESULTCODE,
					it);
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Only the coordinates are kept; they feed the sensor updates, the adapter and the
			// next screen's intent.
			mCurrentLat = location.getLatitude();
			mCurrentLon = location.getLongitude();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		// The orientation listener is added on every resume at UI rate and removed in onStop.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map is destroyed; setting mMapView to null makes any
		// later onReceiveLocation return at its guard.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// presentModel is assigned only here, and refreshData reads it.
		presentModel = (MapPointsViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// Matches the method name that doRequestCompanyByGps passes to doTask; a null list leaves
		// the list view unchanged.
		if (token.method.equals("getCompaniesByGps")) {
			mCompanies = presentModel.mRsCompanies;
			if(mCompanies != null){
				// The adapter receives the user's position as it stands when the answer arrives;
				// later fixes do not reach it.
				adapter = new MapCompanyListAdapter(this,mCompanies,mCurrentLat,mCurrentLon);
				lvCompany.setAdapter(adapter);
			}
		}
	}
	/**
	 * 根据gps获取公司
	 */
	public void doRequestCompanyByGps(){
		HashMap<String,String> params = new HashMap<>();
		// Coordinates are sent as decimal strings, e.g. 31.23 becomes "31.23".
		params.put("latitude",mFlagLat+"");
		params.put("longitude",mFlagLon+"");
		doTask("getCompaniesByGps",params);
	}
}
