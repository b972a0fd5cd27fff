/*
 * Shows one company's position on a Baidu map next to the user's own live position and compass
 * heading. onCreate reads the flag coordinates, the starting coordinates, the name and the address
 * from the launching intent. It fills the name and address views, draws the flag marker and label
 * when a name is present, then starts a LocationClient that reports a fix every second.
 * MyLocationListenner and onSensorChanged both rebuild MyLocationData from the shared fields
 * mCurrentLat, mCurrentLon, mCurrentAccracy and mCurrentDirection, so a new fix keeps the last
 * heading and a heading change keeps the last position. The map view follows the lifecycle
 * callbacks, and onDestroy nulls it so that late location callbacks are ignored.
 */
package com.belrevio.jindouyun.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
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
import com.belrevio.jindouyun.model.MapPointViewModel;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class MapPointActivity extends CommonBaseActivity implements SensorEventListener, View.OnClickListener{

	private MapPointViewModel presentModel;
	private SensorManager mSensorManager;
	private Marker mMarkerA;

	/**
	 * Registered with mLocClient in onCreate; as an inner class it writes this activity's shared
	 * position fields.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	private String companyAddr;
	/**
	 * Heading of the last applied sensor reading, in degrees; it starts at 0, so the first reading
	 * more than 1° away from 0 is applied.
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
	private ImageView ivReturn,ivCancel,ivGuide;
	private TextView tvNavi,tvAround,tvName,tvAddress;
	private EditText etText;

	BaiduMap mBaiduMap;
	boolean isFirstLoc = true;// 是否首次定位
	MapView mMapView;

	LocationClient mLocClient;
	BitmapDescriptor bdFlag = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_map_location);
	private String companyName;
	private double mFlagLat = 0.0;
	private double mFlagLon = 0.0;
	/**
	 * Intent extra keys; MapPointsActivity fills all six when it opens this screen.
	 */
	public static final String FLAG_LAT = "FLAG_LATITUDE";
	public static final String FLAG_LNG = "FLAG_LONGITUDE";
	public static final String LAT = "LATITUDE";
	public static final String LNG = "LONGITUDE";
	public static final String COMPANY_NAME = "COMPANY_NAME";
	public static final String COMPANY_ADDR = "COMPANY_ADDR";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any absent coordinate extra reads as 0.0, which would put the flag at latitude 0,
		// longitude 0.
		mFlagLat = getIntent().getDoubleExtra(FLAG_LAT,0.0);
		mFlagLon = getIntent().getDoubleExtra(FLAG_LNG,0.0);
		mCurrentLat = getIntent().getDoubleExtra(LAT,0.0);
		mCurrentLon = getIntent().getDoubleExtra(LNG,0.0);
		companyName = getIntent().getStringExtra(COMPANY_NAME);
		companyAddr = getIntent().getStringExtra(COMPANY_ADDR);

		setContentView(R.layout.activity_map_position);

		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		ivReturn = (ImageView) findViewById(R.id.iv_search_back);
		ivCancel = (ImageView) findViewById(R.id.iv_search_map_cancel);
		tvNavi = (TextView) findViewById(R.id.tv_navi);
		tvAround = (TextView) findViewById(R.id.tv_search_around);
		tvAddress = (TextView) findViewById(R.id.tv_point_address);
		tvName = (TextView) findViewById(R.id.tv_point_name);
		ivGuide = (ImageView) findViewById(R.id.iv_guide);
		etText = (EditText) findViewById(R.id.et_search_map);
		tvNavi.setOnClickListener(this);
		tvAround.setOnClickListener(this);
		ivGuide.setOnClickListener(this);
		ivReturn.setOnClickListener(this);
		ivCancel.setOnClickListener(this);
		// TextUtils.isEmpty is true for both null and "", so the layout's own text stays when an
		// extra is missing.
		if(!TextUtils.isEmpty(companyName)){
			tvName.setText(companyName);
		}
		if(!TextUtils.isEmpty(companyAddr)){
			tvAddress.setText(companyAddr);
		}
		mMapView = (MapView) findViewById(R.id.position_bmapView);
		mBaiduMap = mMapView.getMap();
		// The flag and label are drawn only when a company name was passed, and only after
		// mBaiduMap has been taken from the map view above.
		if(!TextUtils.isEmpty(companyName)){
			drawCompanies();
		}

		// Turns on the map's my-location layer in NORMAL mode with direction shown; its data is
		// supplied later by the listener and the sensor.
		mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms; each one arrives in myListener.onReceiveLocation.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onClick(View v) {
		// Views are compared by instance rather than by id; only the back and clear icons act.
		if(v == ivReturn){
			finish();
		}else if(v == ivCancel){
			etText.setText("");
		}else if(v == ivGuide){

		}else if(v == tvAround){

		}else if(v == tvNavi){

		}
	}

	/**
	 * 绘制公司图标和标题
	 */
	private void drawCompanies() {
		// Adds the draggable flag marker at the intent's coordinates and keeps it in mMarkerA so
		// the click listener can recognise it by identity.
		LatLng llA = new LatLng(mFlagLat, mFlagLon);
		MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdFlag)
				.zIndex(9).draggable(true);
		mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		// The label is shifted 0.0005° of longitude east of the marker, e.g. 116.4000 puts it at
		// 116.4005, placing it beside the icon.
		LatLng llText = new LatLng(mFlagLat, mFlagLon+0.0005);
		OverlayOptions ooText = new TextOptions()
				.bgColor(0xFFFFFF).fontSize(48).fontColor(0xFF000000)
				.text(companyName)
				.align(8,8)
				.position(llText);
		mBaiduMap.addOverlay(ooText);
		// Every marker click returns true; only a click on mMarkerA shows the toast.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				if(marker == mMarkerA){
					UIUtils.toast(MapPointActivity.this,"被点击咯");
				}
				return true;
			}
		});
	}

	/**
	 * Removes every overlay from the map and drops the marker reference, so a stale marker no
	 * longer matches in the click listener; the view argument is not read.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		mMarkerA = null;
	}

	/**
	 * Passes null because clearOverlay ignores its argument, then redraws the flag and label from
	 * the stored coordinates and name.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		drawCompanies();
	}

	/**
	 * 手机方向传感器
	 *
	 * @param sensorEvent
	 */
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// For the orientation sensor, values[DATA_X] is the azimuth in degrees. Example: lastX
		// 44.5 and a reading of 45.7 differ by 1.2, so the heading becomes 45, since the cast
		// truncates; a reading of 45.2 would be ignored.
		double x = sensorEvent.values[SensorManager.DATA_X];
		if (Math.abs(x - lastX) > 1.0) {
			mCurrentDirection = (int) x;
			// Position and accuracy come from the last fix the listener stored, so only the
			// heading changes here.
			locData = new MyLocationData.Builder()
					.accuracy(mCurrentAccracy)
							// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mCurrentDirection).latitude(mCurrentLat)
					.longitude(mCurrentLon).build();
			mBaiduMap.setMyLocationData(locData);
			lastX = x;
		}
		// lastX moves only when the heading is updated, so a slow turn still adds up past 1° and
		// updates the heading.

	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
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
			// Stores the fix in the shared fields before building the data, so onSensorChanged
			// reuses them when the heading next moves.
			mCurrentAccracy = location.getRadius();
			mCurrentLat = location.getLatitude();
			mCurrentLon = location.getLongitude();
			locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mCurrentDirection).latitude(mCurrentLat)
					.longitude(mCurrentLon).build();
			mBaiduMap.setMyLocationData(locData);
			// Only the first fix centres the map on the user at zoom 18; later fixes just move the
			// dot and leave the camera where the user put it.
			if (isFirstLoc) {

				isFirstLoc = false;
				LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// The map view is paused and resumed together with the activity.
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
		// presentModel is assigned only here, from the model the base class has bound.
		presentModel = (MapPointViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		if (token.method.equals("doLogin")) {
		}

	}
}
