/*
 * Shows companies on a Baidu map around the user's position and lets the user filter them by
 * business type or search them by keyword. onCreate reads a starting position from the intent,
 * wires the search box, the type radio group and marker clicks, starts location updates and asks
 * for all types at once. Each request goes out through doTask. When a "getMapNewCompanies" or
 * "getCompaniesNewSearch" result arrives in refreshData, the list is copied from the bound view
 * model and drawn by drawCompanies, which puts one marker on each distinct coordinate pair. The
 * location listener and the orientation sensor both rebuild the "my location" dot from the shared
 * fields mCurrentLat, mCurrentLon, mCurrentDirection and mCurrentAccracy.
 */
package com.belrevio.jindouyun.controller;

import android.content.Context;
import android.content.Intent;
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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CompaniesMapViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own orientation sensor listener and click listener. The sensor is registered
 * in onResume and unregistered in onStop.
 */
public class LocationActivity extends CommonBaseActivity implements SensorEventListener,View.OnClickListener {

    MapView mMapView;
    BaiduMap mBaiduMap;

    private CompaniesMapViewModel presentModel;

    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in onCreate, so it receives a fix about once per second while the
     * client runs.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private SensorManager mSensorManager;
    /**
     * Holds the last azimuth in degrees that was pushed to the map. onSensorChanged compares each
     * new reading against it.
     */
    private Double lastX = 0.0;
    /**
     * Holds a whole-degree heading, truncated from lastX. Both the sensor callback and the
     * location callback send it with the location data.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Holds the radius of the latest fix. The sensor callback reuses it, so until the first fix
     * the dot is drawn with accuracy 0.
     */
    private float mCurrentAccracy;

    private Marker mMarkerA;
    private ImageView ivReturn ;
    private ImageView ivCancel;
    private EditText etText;
    String keyWords ;
    /**
     * Holds the last list from the view model. drawCompanies reads it and builds its index arrays
     * from it.
     */
    public List<RsCompany> mCompanies;
    /**
     * Has one slot per distinct "lat;lng" position and runs parallel to makers. drawCompany fills
     * a slot only when that position gets a marker.
     */
    LatLng[] llGps = null;
    LatLng[] llTxt = null;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00ff00;
    private float direction;
    private MyLocationData locData;
    /**
     * The same keys are used to read the starting position here and to pass the user's position on
     * to MapPointsActivity.
     */
    public static final String LAT = "LATITUDE";
    public static final String LNG = "LONGITUDE";
    RadioGroup radioGroup;
    /**
     * Holds the business type code, 1 to 7 for a single type and 8 for all. It is sent with both
     * the type request and the keyword search, and drawCompanies uses it as its filter.
     */
    private int firmType = 8 ;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    /**
     * Is rebuilt on every draw with one entry per distinct position. Each entry is the marker
     * drawn there, or null when no company at that position passed the filter.
     */
    private Marker[] makers;
    /**
     * Only the first fix zooms the map to 18. Later camera moves come from updateLatLngZoom at
     * zoom 15.
     */
    boolean isFirstLoc = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // If the starting coordinates are absent, they default to 0 until the first fix. These
        // values are the ones sent with every nearby request and shown as the user's position.
        mCurrentLat = intent.getDoubleExtra(LAT, 0);
        mCurrentLon = intent.getDoubleExtra(LNG, 0);
        setContentView(R.layout.activity_location);
        radioGroup = (RadioGroup) findViewById(R.id.rg_company_business_type);

        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // NORMAL mode shows the user's dot without the map following or rotating with it.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        ivReturn = (ImageView) findViewById(R.id.iv_search_back);
        ivCancel = (ImageView) findViewById(R.id.iv_search_map_cancel);
        etText = (EditText) findViewById(R.id.et_search_map);
        ivReturn.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        // The search action is consumed even when the box is empty. In that case no request is
        // sent, and keyWords keeps the empty text.
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = etText.getEditableText().toString();
                    if (!TextUtils.isEmpty(keyWords)) {
                        doRequestCompanyMap();
                    }
                    result = true;
                }
                return result;
            }
        });
        // Maps each radio id to a type code and fetches the list again for that type. An id not
        // listed here keeps the previous firmType but still triggers a request.
        radioButtonListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_house_credit) {
                    firmType = 1 ;
                } else if (checkedId == R.id.rb_car_credit) {
                    firmType = 2 ;
                } else if (checkedId == R.id.rb_self_credit) {
                    firmType = 3 ;
                } else if (checkedId == R.id.rb_firm_credit) {
                    firmType = 4 ;
                } else if (checkedId == R.id.rb_delegate_credit) {
                    firmType = 5 ;
                } else if (checkedId == R.id.rb_bank_credit) {
                    firmType = 6 ;
                } else if (checkedId == R.id.rb_other_credit) {
                    firmType = 7 ;
                } else if (checkedId == R.id.rb_all_credit) {
                    firmType = 8 ;
                }
                doRequestCompany(firmType);
            }
        };
        radioGroup.setOnCheckedChangeListener(radioButtonListener);

        mMapView = (MapView) findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();

        // The true flag turns on the direction arrow, so the heading from onSensorChanged shows up
        // on the dot.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        // Asks for GPS, bd09ll coordinates and a 1000 ms scan span, so onReceiveLocation keeps
        // firing about once a second.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // The first load asks for type 8 (all). It uses the intent coordinates, or 0/0 if none
        // were passed, because no fix has arrived yet.
        firmType = 8;
        doRequestCompany(firmType);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 当前覆盖物被点击
             * @param marker 被点击的overlay覆盖物
             * @return 是否已处理点击事件，是：true；否：false
             */
            public boolean onMarkerClick(final Marker marker) {
                // The title is the name plus the department, set in drawCompany. A marker without
                // one gets a fixed placeholder name.
                String companyName = marker.getTitle();
                if(TextUtils.isEmpty(companyName)){
                    companyName = "百度";
                }
                if (marker != null) {
                    double flagLng = marker.getPosition().longitude;
                    double flagLat = marker.getPosition().latitude;
                    // Hands MapPointsActivity both ends: the user's current position under LAT/LNG
                    // and the tapped marker's position under the FLAG_ keys.
                    Intent it = new Intent(LocationActivity.this,MapPointsActivity.class );
                    it.putExtra(LAT, mCurrentLat);
                    it.putExtra(LNG, mCurrentLon);
                    it.putExtra("COMPANY_NAME", companyName);
                    it.putExtra("FLAG_LATITUDE",flagLat);
                    it.putExtra("FLAG_LONGITUDE",flagLng);
                    Route.route().nextControllerWithIntent(LocationActivity.this,MapPointsActivity.class.getName(),Route.WITHOUT_RESULTCODE,it);
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == ivReturn){
            LocationActivity.this.finish();
        }else if(v == ivCancel){
            etText.setText("");
        }
    }

    /**
     * 绘制公司列表到百度地图
     */
    private void drawCompanies(int chooseType) {
        // On an empty list the method only shows a toast and returns, so whatever markers are
        // already on the map stay there.
        if(mCompanies == null || mCompanies.size() == 0){
            UIUtils.toast(this, "附近暂无公司!");
            return;
        }
        // Clears every overlay on the map before redrawing, which drops all markers from the
        // previous result.
        mMapView.getMap().clear();
        if(makers != null && makers.length > 0){
            for(int i = 0 ; i < makers.length ; i++){
                makers[i] = null ;
            }
        }
        makers = null;
        // Removes duplicate positions. For example, three companies where two share 31.2;121.4 and
        // one is at 31.3;121.5 give a set of 2, so the arrays get 2 slots. HashSet order is not
        // defined, so a slot index has no tie to the list order.
        HashSet<String> gpsSet = new HashSet<String>();
        String content;
        for (int i = 0; i < mCompanies.size(); i++) {
            RsCompany company = mCompanies.get(i);
            content = company.getLatitude() + ";" + company.getLongitude();
            gpsSet.add(content);
        }
        llGps = new LatLng[gpsSet.size()];
        llTxt = new LatLng[gpsSet.size()];
        makers = new Marker[gpsSet.size()];
        Iterator<String> iter = gpsSet.iterator();
        int item = 0;
        while (iter.hasNext()) {
            content = iter.next();
            // For each distinct position the whole company list is scanned again. The first
            // company there that passes the filter supplies the marker's icon and title.
            for (int i = 0; i < mCompanies.size(); i++) {
                RsCompany company = mCompanies.get(i);
                String cname = company.getCompanyName();
                String cpartment = company.getBusinessDepartment();
                if(TextUtils.isEmpty(cpartment)){
                    cpartment = "";
                }
                double lat = company.getLatitude();
                double lng = company.getLongitude();
                int room = company.getRoomMortgage();
                int car = company.getCarMortgage();
                int other = company.getOther();
                int person = company.getPersonalCredit();
                int companyCredit = company.getCompanyCredit();
                int delegate = company.getIntermediary();
                int bank = company.getBank();

                // A company is taken as belonging to this position when its "lat;lng" text equals
                // the key exactly.
                if (TextUtils.isEmpty(content) || !content.equals(lat + ";" + lng)) {
                    continue;
                }
                // Types 1 to 7 draw a company only when its matching flag is 1, and always use
                // that type's icon.
                if(chooseType == 1){
                    if(room == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 2){
                    if(car == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 3){
                    if(person == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 4){
                    if(companyCredit == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 5){
                    if(delegate == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 6){
                    if(bank == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 7){
                    if(other == 1){
                        drawCompany(item,chooseType,lat,lng,cname+cpartment);
                    }
                }else if(chooseType == 8){

                    if(room == 1){
                        drawCompany(item,1,lat,lng,cname+cpartment);
                    }else if(car == 1){
                        drawCompany(item,2,lat,lng,cname+cpartment);
                    }else if(other == 1){
                        drawCompany(item,7,lat,lng,cname+cpartment);
                    }else if(person == 1){
                        drawCompany(item,3,lat,lng,cname+cpartment);
                    }else if(companyCredit == 1){
                        drawCompany(item,4,lat,lng,cname+cpartment);
                    }else if(delegate == 1){
                        drawCompany(item,5,lat,lng,cname+cpartment);
                    }else if(bank == 1){
                        drawCompany(item,6,lat,lng,cname+cpartment);
                    }
                }
                // The loop stops at the first company at this position that got a marker. If none
                // did, the slot at this index in llGps and makers stays null.
                if (makers[item] != null) {
                    break;
                }
            }
            item++;
        }
    }

    /**
     * 绘制公司
     */
    private void drawCompany(int item,int type,double lat,double lon,String text){
        llGps[item] = new LatLng(lat, lon);
        BitmapDescriptor currBd = null;
        // Picks the icon for types 1 to 7. Any other type leaves currBd null.
        if(type == 1){
            currBd = bdHouse;
        }else if(type == 2){
            currBd = bdCar;
        }else if(type == 3){
            currBd = bdSelf;
        }else if(type == 4){
            currBd = bdFirm;
        }else if(type == 5){
            currBd = bdDelegate;
        }else if(type == 6){
            currBd = bdBank;
        }else if(type == 7){
            currBd = bdOther;
        }
        MarkerOptions ooA = new MarkerOptions().position(llGps[item]).icon(currBd)
                .zIndex(9).draggable(true);
        makers[item] = (Marker) mBaiduMap.addOverlay(ooA);
        // The title stores name plus department, which the marker click listener reads back.
        makers[item].setTitle(text);
    }
    /**
     * These descriptors are created along with the activity and recycled in onDestroy, after the
     * map view is destroyed.
     */
    BitmapDescriptor bdHouse = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_house);
    BitmapDescriptor bdCar = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_car);
    BitmapDescriptor bdSelf = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_self);
    BitmapDescriptor bdFirm = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_firm);
    BitmapDescriptor bdDelegate = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_delegate);
    BitmapDescriptor bdBank = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_bank);
    BitmapDescriptor bdOther = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_other);
    BitmapDescriptor bdAll = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_all);

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes every overlay, markers included, from the map.
        mBaiduMap.clear();
        mMarkerA = null;
    }

    /**
     * 重新添加Overlay
     *
     * @param view
     */
    public void resetOverlay(View view) {
        clearOverlay(null);
    }

    private int getCircleColor(int businessType) {
        // Types 1 to 8 take their color from resources. Any other value falls back to 0xaa000000.
        int color = 0xaa000000;
        switch (businessType) {
            case 1: // 房屋抵押
                color = getResources().getColor(R.color.house_credit);
                break;
            case 2: // 车辆抵押
                color = getResources().getColor(R.color.car_credit);
                break;
            case 3:
                color = getResources().getColor(R.color.self_credit);
                break;
            case 4: // 企业信用
                color = getResources().getColor(R.color.firm_credit);
                break;
            case 5:
                color = getResources().getColor(R.color.delegate_credit);
                break;
            case 6:
                color = getResources().getColor(R.color.bank_credit);
                break;
            case 7: // 其它
                color = getResources().getColor(R.color.other_credit);
                break;
            case 8: // 全部
                color = getResources().getColor(R.color.all_credit);
                break;
        }
        return color;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, this value is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // The heading is pushed to the map only when it moves by more than one degree from the
        // last heading that was pushed.
        if (Math.abs(x - lastX) > 1.0) {
            lastX = x;
            // The fraction is dropped. For example, with lastX 10.0, a reading of 10.8 is ignored,
            // while 11.5 is stored as lastX and sent as heading 11.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Centers on the user's position, not on the companies, at zoom 15. It runs on every
     * successful company result.
     */
    private void updateLatLngZoom() {
        LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The accuracy radius comes from the fix, and so does the position when none was
            // passed in through the intent.
            mCurrentAccracy = location.getRadius();
            // 0/0 works as an "unset" marker. Once a position comes from the intent or the first
            // fix, later fixes no longer move it and only update the accuracy.
            if (mCurrentLat == 0 && mCurrentLon == 0) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
            }

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);

            // The first fix centers the map on the chosen position at zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(mCurrentLat,
                        mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        // The map view is told about the activity's pause and resume so it can suspend and restart
        // its own rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // A null map view makes onReceiveLocation drop any fix that arrives after destruction.
        mMapView = null;
        super.onDestroy();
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
        // presentModel must be bound here before refreshData runs, since refreshData reads its
        // companies.
        presentModel = (CompaniesMapViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String msg) {
        super.requestFailedHandle(token, errorCode, msg);
        // Only the two company tasks get this toast. Other failures are handled only by the
        // superclass.
        if (token.method.equals("getMapNewCompanies") || token.method.equals("getCompaniesNewSearch")) {
            UIUtils.toast(this, "附近暂无类似的公司!");
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMapNewCompanies") || token.method.equals("getCompaniesNewSearch")) {
            // Takes the list the view model filled for this token, then recenters on the user
            // before drawing.
            mCompanies = presentModel.companies;
            updateLatLngZoom();
            // An empty or null result clears the map and drops the marker array, so markers from
            // the last search don't linger.
            if (mCompanies != null && mCompanies.size() > 0) {
                drawCompanies(firmType);
            }else{
                clearOverlay(null);
                mMapView.getMap().clear();
                if(makers != null && makers.length > 0){
                    for(int i = 0 ; i < makers.length ; i++){
                        makers[i] = null ;
                    }
                }
                makers = null ;
            }
        }
    }

    /**
     * This class's refreshData and requestFailedHandle don't react to "getCompaniesNearBy".
     */
    public void doRequestCompanyNearBy(){
        HashMap<String, String> params = new HashMap<String, String>();
        // Coordinates go out as Java's decimal text of the double. Before any position is known,
        // that is "0.0".
        params.put("latitude", "" + mCurrentLat);
        params.put("longitude", "" + mCurrentLon);
        doTask("getCompaniesNearBy", params);
    }

    public void doRequestCompany(int companyType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", "" + mCurrentLat);
        params.put("longitude", "" + mCurrentLon);
        params.put("companyType", "" + companyType);
        // If getCity returns null, the string concatenation sends the text "null".
        params.put("city", "" + UserCenter.getInstance().getCity());
        doTask("getMapNewCompanies", params);
    }

    /**
     * Sends the keyword, city and current firmType but no coordinates. It asks for one page of up
     * to 100 companies, and the result is drawn with the same firmType filter.
     */
    public void doRequestCompanyMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyWord", "" + keyWords);
        params.put("city", "" + UserCenter.getInstance().getCity());
        params.put("companyType","" +firmType);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        doTask("getCompaniesNewSearch", params);
    }

}
