/*
 * Shows a Baidu map centred on the user, fetches companies near a point filtered by a business
 * type, draws one marker per distinct coordinate, and lists the companies at a tapped marker.
 * onActivityCreated starts a one-shot location client whose fix is stored in UserCenter and in the
 * fields, then posted as a MessageEvent with what 0. onMessageEvent receives that event on the
 * main thread and calls getMapData, whose success callback stores mCompanies, recentres the camera
 * and calls drawCompanies. A second location client repeats about every second, and the
 * orientation sensor feeds the heading; together they keep the my-location layer current. The
 * radio group, the search box and events 4 and 6 change the filter or the position and fetch
 * again, and onDestroy tears down the event bus, the clients, the map and the icons.
 */
package com.norretro;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.MapCompanyListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MessageActivity1;
import com.belrevio.jindouyun.controller.NewCitySelectActivity;
import com.belrevio.jindouyun.model.CompaniesMapViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.GPSUtil;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.ChooseMapWindow;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.bean.MessageEvent;
import com.norretro.model.CompanyGpsModel;
import com.norretro.model.MapViewDataModel;
import com.norretro.utils.DevLog;
import com.norretro.view.IMapViewDataView;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the compass listener and as the click handler both for its own views and for the
 * ChooseMapWindow buttons, because it passes itself to that popup.
 */
public class IndexFragment extends Fragment implements SensorEventListener, View.OnClickListener {

    /**
     * Receives fixes from the repeating client mLocClient, which initView registers it with.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Set in onActivityCreated by casting the host, which throws ClassCastException if the host is
     * not a MainPageActivity; Route uses it for navigation.
     */
    private MainPageActivity activity;
    /**
     * Company behind the last tapped marker, read from the marker's extras; the iv_route_ click
     * does nothing while this is null.
     */
    private RsCompany company;
    /**
     * A new popup is built on each iv_route_ click; the btn_baidu_map and btn_gaode_map cases then
     * read their destination from its fields.
     */
    private ChooseMapWindow mPopupWindow;
    private EditText etText;
    private ImageView ivReturn;
    private ImageView ivCancel;
    private TextView tv_compnayName;
    private TextView tv_companyAddress;
    private LinearLayout linear_address;
    private ImageView iv_daohang;
    private CompaniesMapViewModel presentModel;
    private ListView listView;
    private MapCompanyListAdapter adapter;
    private SensorManager mSensorManager;
    /**
     * Read once in onCreateView when a user is logged in; otherwise it stays 0.
     */
    private int userId;
    private MyLocationData locData;
    /**
     * Heading in whole degrees from the orientation sensor; the int cast drops the fraction, so
     * 91.8 becomes 91.
     */
    private int mCurrentDirection = 0;
    /**
     * Position used for the my-location dot, the fetch centre, the camera target and the route
     * origin; it stays 0.0 until getLocation, a what 0 event or getResult sets it.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Radius of the last fix from mLocClient, kept so that onSensorChanged can rebuild the
     * location data without a new fix.
     */
    private float mCurrentAccracy;
    private float direction;
    private Button btn_area;
    private ImageView iv_toogle;
    private TextView tvMessageFlag;
    /**
     * One-shot client from getLocation, which stops it after its first callback; it is separate
     * from the repeating mLocClient.
     */
    private LocationClient locationClient;
    /**
     * City name from the last fix or geocode; searchData sends this field, while getMapData reads
     * the city from UserCenter instead.
     */
    private String city = "";
    /**
     * Business-type filter: 1 to 7 pick a single type and 8 means all. It is sent to the server as
     * text and passed to drawCompanies.
     */
    private int firmType = 8;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainPageActivity) getActivity();
        // Runs after onCreateView, so btn_area is already bound when the location callback sets
        // its text.
        getLocation();
        DevLog.e("执行了定位方法");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        // Registered before the location request starts, so the what 0 event posted from the fix
        // reaches onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (null != UserCenter.getInstance().getUser()) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initView(view);
        return view;
    }

    /**
     * Binds the views and wires their listeners, configures the map layer, starts the repeating
     * location client and sets the default filter; onCreateView calls it once for each view it
     * inflates.
     */
    private void initView(View view) {
        iv_toogle = (ImageView) view.findViewById(R.id.index_iv_toogle);
        listView = (ListView) view.findViewById(R.id.lv_company_points);
        tvMessageFlag= (TextView) view.findViewById(R.id.tv_message_flag);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        tv_shareLocation = (TextView) view.findViewById(R.id.index_share_location);
        tv_shareLocation.setOnClickListener(this);
        ivRelease = (ImageView) view.findViewById(R.id.iv_release_);
        ivRelease.setOnClickListener(this);
        iv_toogle.setOnClickListener(this);
        btn_area = (Button) view.findViewById(R.id.btn_title_area);
        btn_area.setOnClickListener(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_company_business_type);
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        ivReturn = (ImageView) view.findViewById(R.id.iv_search_back);
        ivCancel = (ImageView) view.findViewById(R.id.iv_search_map_cancel);
        etText = (EditText) view.findViewById(R.id.et_search_map);
        linear_address = (LinearLayout) view.findViewById(R.id.index_linear_address);
        iv_daohang = (ImageView) view.findViewById(R.id.iv_route_);
        tv_compnayName = (TextView) view.findViewById(R.id.tv_mp_company_name);
        tv_companyAddress = (TextView) view.findViewById(R.id.tv_mp_company_addr);
        iv_daohang.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        linear_address.setOnClickListener(this);
        // On the search action the text goes into keyWords and searchData runs only when the text
        // is non-empty. The action is consumed either way, and other actions return false so the
        // default handling applies.
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = etText.getEditableText().toString();
                    if (!TextUtils.isEmpty(keyWords)) {
                        searchData();
                    }
                    return true;
                }
                return false;
            }
        });
        // Maps the checked button to firmType, for example rb_bank_credit gives 6, then refetches
        // through getMapData, which also sends keyWords. An id not listed here keeps the previous
        // firmType but still triggers the refetch.
        radioButtonListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_house_credit) {
                    firmType = 1;
                } else if (checkedId == R.id.rb_car_credit) {
                    firmType = 2;
                } else if (checkedId == R.id.rb_self_credit) {
                    firmType = 3;
                } else if (checkedId == R.id.rb_firm_credit) {
                    firmType = 4;
                } else if (checkedId == R.id.rb_delegate_credit) {
                    firmType = 5;
                } else if (checkedId == R.id.rb_bank_credit) {
                    firmType = 6;
                } else if (checkedId == R.id.rb_other_credit) {
                    firmType = 7;
                } else if (checkedId == R.id.rb_all_credit) {
                    firmType = 8;
                }
                getMapData();
            }
        };
        radioGroup.setOnCheckedChangeListener(radioButtonListener);
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Scale and zoom controls are hidden, so the camera moves only by gesture or by the
        // animateMapStatus calls in this class.
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // NORMAL mode with the direction arrow enabled and no custom icon; the layer then shows
        // whatever MyLocationData the listener and the sensor pass in.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        // GPS is on and the coordinates are bd09ll, the same system the map uses. A scan span of
        // 1000 ms asks for a fix about every second, each delivered to myListener.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Starts on the "all" filter, which matches the field's initial value.
        firmType = 8;
        // Each marker drawn by drawCompany carries its company under the key "company". The click
        // loads the companies at that company's coordinates into the list and shows it, and
        // returning true consumes the event.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                DevLog.e("bundle");
                company = (RsCompany) bundle.getSerializable("company");
                double lng = marker.getPosition().longitude;
                double lat = marker.getPosition().latitude;
                // Latitude goes first and longitude second, matching the parameter order of
                // getCompanyByGps.
                getCompanyByGps("" + company.getLatitude(), "" + company.getLongitude());
                listView.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // A tap on empty map hides the list again; onMapPoiClick returns false so POI taps are not
        // consumed.
        mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                listView.setVisibility(View.GONE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * The null check lets an event with what 6 arrive before initView has bound the flag view
     * without crashing.
     */
    public void setFlagShow(){
        if (null!=tvMessageFlag){
            tvMessageFlag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_area:
                // Opens the city picker with request code 101.
                Route.route().nextController(activity, NewCitySelectActivity.class.getName(), 101);
                break;
            case R.id.iv_release_:
                // The unread flag is hidden before the message screen opens, so returning from it
                // shows the flag only if a later event with what 6 arrives.
                tvMessageFlag.setVisibility(View.INVISIBLE);
                Route.route().nextController(activity, MessageActivity1.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.index_share_location:
                RsUser user = UserCenter.getInstance().getUser();
                // Only a logged-in user whose type is 1 may open location sharing; anyone else,
                // including a logged-out user, gets a toast.
                if (user != null && user.getUserType() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShareLocationActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "只有认证 用户才能共享位置");
                }
                break;

            case R.id.index_iv_toogle:
                // isShow starts true, so the first tap hides the filter and shows the plus icon.
                // INVISIBLE keeps the group's layout space.
                if (isShow) {
                    isShow = false;
                    radioGroup.setVisibility(View.INVISIBLE);
                    iv_toogle.setImageResource(R.drawable.index_icon_plus);
                } else {
                    isShow = true;
                    radioGroup.setVisibility(View.VISIBLE);
                    iv_toogle.setImageResource(R.drawable.index_icon_minus);
                }

                break;
            case R.id.index_linear_address:
                linear_address.setVisibility(View.GONE);
                break;
            case R.id.iv_route_:
                // Opens the navigation chooser only after a marker tap has set company; the
                // destination is that company's coordinates and address.
                if (null != company) {
                    mPopupWindow = new ChooseMapWindow(getActivity(), this);
                    mPopupWindow.flagLat = company.getLatitude();
                    mPopupWindow.flagLon = company.getLongitude();
                    mPopupWindow.dName = company.getAddress();
                    mPopupWindow.showAtLocation(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_map_company_list, null), Gravity.BOTTOM, 0,0);
                }
                break;
            // These ids belong to buttons in the popup, so this case relies on the iv_route_ case
            // having created mPopupWindow first.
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

    /**
     * Clears the map, collects the distinct "lat;lng" keys in a HashSet and sizes the position and
     * marker arrays by that count. For each key it draws only the first matching company, and only
     * if it fits chooseType. Example: three companies with two at the same point give two keys and
     * two slots, and only the first of the pair is drawn. Slot order follows HashSet iteration,
     * not list order.
     */
    private void drawCompanies(int chooseType) {
        if (mCompanies != null && mCompanies.size() != 0) {
            // The overlays are removed from the map; the loop below only drops the old Marker
            // references before the arrays are rebuilt.
            mMapView.getMap().clear();
            if (null != makers && makers.length > 0) {
                for (int i = 0; i < makers.length; i++) {
                    makers[i] = null;
                }
            }
            makers = null;

            HashSet<String> gpsSet = new HashSet<String>();
            for (int i = 0; i < mCompanies.size(); i++) {
                RsCompany company = mCompanies.get(i);
                // The key is built from each double's text form, so only companies at exactly
                // equal coordinates share a key and a marker.
                String content = company.getLatitude() + ";" + company.getLongitude();
                gpsSet.add(content);
            }

            llGps = new LatLng[gpsSet.size()];
            llTxt = new LatLng[gpsSet.size()];
            makers = new Marker[gpsSet.size()];
            int item = 0;
            for (String content : gpsSet) {
                for (int i = 0; i < mCompanies.size(); i++) {
                    RsCompany company = mCompanies.get(i);
                    String companyName = company.getCompanyName();
                    String cpartment = company.getBusinessDepartment();
                    if (TextUtils.isEmpty(cpartment)) {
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
                    // A company belongs to this key when its "lat;lng" text equals the key. Only
                    // the first such company is drawn for each key, because the loop breaks after
                    // it.
                    if (!TextUtils.isEmpty(content) && content.equals(lat + ";" + lng)) {
                        // Types 1 to 7 draw the company only when its matching flag equals 1;
                        // otherwise the slot stays null and the key shows no marker.
                        if (chooseType == 1) {
                            if (room == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 2) {
                            if (car == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 3) {
                            if (person == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 4) {
                            if (companyCredit == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 5) {
                            if (delegate == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 6) {
                            if (bank == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 7) {
                            if (other == 1) {
                                drawCompany(item, chooseType, lat, lng, company);
                            }
                        } else if (chooseType == 8) {
                            // For "all", the icon follows the first flag set in a fixed order:
                            // house, car, other, personal, company, intermediary, bank. A company
                            // with car and bank both 1 gets the car icon (type 2), and one with no
                            // flag set is not drawn.
                            if (room == 1) {
                                drawCompany(item, 1, lat, lng, company);
                            } else if (car == 1) {
                                drawCompany(item, 2, lat, lng, company);
                            } else if (other == 1) {
                                drawCompany(item, 7, lat, lng, company);
                            } else if (person == 1) {
                                drawCompany(item, 3, lat, lng, company);
                            } else if (companyCredit == 1) {
                                drawCompany(item, 4, lat, lng, company);
                            } else if (delegate == 1) {
                                drawCompany(item, 5, lat, lng, company);
                            } else if (bank == 1) {
                                drawCompany(item, 6, lat, lng, company);
                            }

                        }
                        break;
                    }

                }
                // Advances once per key whether or not a marker was drawn, so slot indexes stay
                // aligned with the keys.
                item++;
            }
        } else {
            // Reached when the list is null or empty; the map is left as it was.
            UIUtils.toast(getActivity(), "附近暂无公司!");
        }

    }

    /**
     * Stores the position in slot item, picks the icon for types 1 to 7 and adds a draggable
     * marker at z-index 9. It then attaches the company under "company" for onMarkerClick to read.
     * A type outside 1 to 7 leaves the icon null.
     */
    private void drawCompany(int item, int type, double lat, double lon, RsCompany company) {
        llGps[item] = new LatLng(lat, lon);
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
        OverlayOptions ooA = new MarkerOptions().position(llGps[item]).icon(currBd).zIndex(9)
                .draggable(true);
        makers[item] = (Marker) mBaiduMap.addOverlay(ooA);
        Bundle bundle = new Bundle();
        bundle.putSerializable("company", company);
        makers[item].setExtraInfo(bundle);
    }


    public void clearOverlay(View view) {
        // Removes every overlay and forgets mMarkerA; drawn company markers still referenced in
        // makers are not nulled here.
        mBaiduMap.clear();
        mMarkerA = null;

    }

    public void resetOverlay(View view) {
        // Delegates to clearOverlay.
        clearOverlay(null);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Last heading seen, compared on each event to throttle updates of the location layer.
     */
    private Double lastX = 0.0;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, DATA_X is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // The layer is rebuilt only when the heading moves by more than one degree; a change from
        // 90.4 to 91.2 is skipped. Because lastX is updated on every event, a drift of under a
        // degree per event never triggers an update.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Takes only the accuracy radius from each fix; the latitude and longitude drawn come from
         * mCurrentLat and mCurrentLon, which other code sets.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc makes only the first fix move the camera, to the stored position at zoom
            // 12. If nothing has set that position yet, the target is 0.0, 0.0.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(12.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /**
         * POI results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    // 定位相关
    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    RadioGroup radioGroup;
    private Marker[] makers;
    private Marker mMarkerA;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Icons are created with the fragment instance and recycled at the end of onDestroy;
     * drawCompany picks one by business type.
     */
    BitmapDescriptor bdHouse = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_house);
    BitmapDescriptor bdCar = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_car);
    BitmapDescriptor bdSelf = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_self);
    BitmapDescriptor bdFirm = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_firm);
    BitmapDescriptor bdDelegate = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_delegate);
    BitmapDescriptor bdBank = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_bank);
    BitmapDescriptor bdOther = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_other);
    BitmapDescriptor bdAll = BitmapDescriptorFactory.fromResource(R.drawable.icon_circle_all);
    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * Both arrays are reallocated by drawCompanies, sized to the number of distinct coordinates,
     * and indexed by the same slot as makers.
     */
    LatLng[] llGps = null;
    LatLng[] llTxt = null;
    /**
     * Latest result from getMapData or searchData; drawCompanies reads it.
     */
    public List<RsCompany> mCompanies;
    private ImageView ivRelease;
    /**
     * Tracks whether the filter group is shown; toggled by the index_iv_toogle click.
     */
    private boolean isShow = true;
    private TextView tv_shareLocation;

    /**
     * 位置的变化
     */
    public static final String LAT = "LATITUDE";
    public static final String LNG = "LONGITUDE";
    /**
     * Fetches the companies at one point and replaces the list adapter, passing the user's
     * position to it. A null result leaves the previous list in place.
     */
    private void getCompanyByGps(String lat, String lng) {
        new CompanyGpsModel().getIndexMapData(
                getActivity(),
                lat,
                lng,
                new IMapViewDataView() {
                    @Override
                    public void success(List<RsCompany> datas) {
                        if (null != datas) {
                            adapter = new MapCompanyListAdapter(getActivity(), datas,mCurrentLat,mCurrentLon);
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Cleared by the first fix delivered to MyLocationListenner.
     */
    boolean isFirstLoc = true;

    /**
     * Sends the UserCenter city, keyWords (null until a search has been typed), the fixed values
     * "10000", "1" and "15000", the current position and firmType. A non-null result recentres the
     * camera and then draws, or clears the map and markers when the list is empty. A null result
     * only clears the overlays.
     */
    private void getMapData() {
        new MapViewDataModel().getIndexMapData(
                getActivity(),
                UserCenter.getInstance().getCity(),
                keyWords,
                "10000",
                "1",
                "" + mCurrentLat,
                "" + mCurrentLon,
                "" + firmType,
                "15000",
                new IMapViewDataView() {
                    @Override
                    public void success(List<RsCompany> datas) {
                        if (null != datas) {
                            mCompanies = datas;
                            updateLatLngZoom();
                            if (null != mCompanies && mCompanies.size() > 0) {
                                drawCompanies(firmType);
                            } else {
                                clearOverlay(null);
                                // The map is cleared again and the old markers are dropped, so no
                                // marker from an earlier fetch survives an empty result.
                                mMapView.getMap().clear();
                                if (null != makers && makers.length > 0) {
                                    for (int i = 0; i < makers.length; i++) {
                                        makers[i]=null;
                                    }
                                }
                                makers = null;
                            }
                        } else {
                            DevLog.e("得到的东东为空");
                            clearOverlay(null);
                        }

                    }
                });
    }


    /**
     * Like getMapData but keyword-driven: it sends the city field instead of the UserCenter city,
     * with "100" and "1" and no position. The result is handled the same way.
     */
    private void searchData() {
        new MapViewDataModel().searchIndexMapData(
                getActivity(),
                city,
                keyWords,
                "100",
                "1",
                "" + firmType,
                new IMapViewDataView() {
                    @Override
                    public void success(List<RsCompany> datas) {
                        if (null != datas) {
                            mCompanies = datas;
                            updateLatLngZoom();
                            if (null != mCompanies && mCompanies.size() > 0) {
                                drawCompanies(firmType);
                            } else {
                                clearOverlay(null);
                                mMapView.getMap().clear();
                                if (null != makers && makers.length > 0) {
                                    for (int i = 0; i < makers.length; i++) {
                                        makers[i]=null;
                                    }
                                }
                                makers = null;
                            }
                        } else {
                            clearOverlay(null);
                        }
                    }
                });

    }

    /**
     * Maps types 1 to 8 to their colour resources; any other value keeps the default, a
     * semi-transparent black.
     */
    private int getCircleColor(int businessType){
        int color=0xAA000000;
        switch (businessType){
            case 1:
                color=getResources().getColor(R.color.house_credit);
                break;
            case 2:
                color=getResources().getColor(R.color.car_credit);
                break;
            case 3:
                color=getResources().getColor(R.color.self_credit);
                break;
            case 4:
                color=getResources().getColor(R.color.firm_credit);
                break;
            case 5:
                color=getResources().getColor(R.color.delegate_credit);
                break;
            case 6:
                color=getResources().getColor(R.color.bank_credit);
                break;
            case 7:
                color=getResources().getColor(R.color.other_credit);
                break;
            case 8:
                color=getResources().getColor(R.color.all_credit);
                break;
        }
        return color;
    }

    @Override
    public void onPause() {
        // Forwards the lifecycle to MapView, as the map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The compass listener is registered here at SENSOR_DELAY_UI and removed in onStop, so
        // headings arrive only while the fragment is visible.
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop events, stop both location clients, disable the layer and destroy
        // the map. Setting mMapView to null makes a late fix from mLocClient return early in
        // MyLocationListenner, and the icons are recycled last.
        EventBus.getDefault().unregister(this);
        // 退出时销毁定位
        mLocClient.stop();
        if (locationClient != null) {
            locationClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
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

    /**
     * Changes only the button text; it updates neither the city field nor the data.
     */
    public void setCity(String city) {
        btn_area.setText(city);
    }

    /**
     * Search text from the editor action; getMapData and searchData send it.
     */
    String keyWords;

    @Subscribe(threadMode = ThreadMode.MAIN)  //使用eventbus框架,实现地图界面启动后先定位，而后让定位点居中
    public void onMessageEvent(MessageEvent event) {
        // what 0 carries the BDLocation posted by getLocation, stores its city and position and
        // fetches. what 4 geocodes the UserCenter city, what 6 shows the unread flag, and any
        // other value is ignored.
        switch (event.getWhat()) {
            case 0:
                BDLocation location = (BDLocation) event.getObj();
                city = location.getCity();
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                UserCenter.getInstance().setCity(city);
                DevLog.e("city:" + city + "|" + mCurrentLat + "|" + mCurrentLon);
                getMapData();
                break;
            case 4:
                DevLog.e("ciryssdlfjalsdfjl:" + UserCenter.getInstance().getCity());
                DevLog.e("收到了啊");
                getResult();
                break;
            case 6:
                setFlagShow();
                break;
            default:

                break;
        }
    }

    /**
     * Builds a one-shot client that asks for an address so the city is available. A null location
     * falls back to a fixed default city and city id and stops, and no event is posted, so no
     * fetch follows. A fix updates UserCenter, the button, the user's coordinates and the fields,
     * stops the client and posts what 0, which drives the first getMapData through onMessageEvent.
     */
    private void getLocation() {
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//（可选，缺省false）设置是否需要卫星定位，默认为false
        option.setCoorType("bd09ll");//（可选，默认gcj02）设置返回的位置坐标系类型
        option.setPriority(2);
        option.setProdName("com.belrevio.jindouyun");//（可选）设置产品线名称
        option.setIsNeedAddress(true);//（可选，缺省为false）返回的定位结果包含地址信息
        locationClient.setLocOption(option);//初始化后一定记得setLocOption，否则还是走的最初的默认配置
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null == location) {
                    UserCenter.getInstance().setCity("上海市");
                    UserCenter.getInstance().setCityId(310100);
                    locationClient.stop();
                } else {
                    UserCenter.getInstance().setCity(location.getCity());
                    UserCenter.getInstance().setLatLon(location.getLatitude(), location.getLongitude());

                    city = location.getCity();
                    btn_area.setText(city);
                    RsUser user = UserCenter.getInstance().getUser();
                    if (user != null) {
                        user.setLatitude(location.getLatitude());
                        user.setLongitude(location.getLongitude());
                    }
                    mCurrentLat = location.getLatitude();
                    mCurrentLon = location.getLongitude();
                    DevLog.e("la:" + location.getLatitude() + "|" + location.getLongitude());
                    UserCenter.getInstance().setUser(user);
                    locationClient.stop();
                    // Posting instead of calling getMapData directly lets onMessageEvent run the
                    // fetch on the main thread.
                    MessageEvent event = new MessageEvent();
                    event.setWhat(0);
                    event.setObj(location);
                    EventBus.getDefault().post(event);
                }

            }
        });//注册监听函数
        locationClient.start();
    }

    /**
     * Opens Baidu Maps in transit mode from the current position to the destination, passing the
     * bd09 coordinates unchanged. If no app handles the URI, startActivity throws, and the catch
     * shows a toast.
     */
    private void toBaidu(double flagLat, double flagLon, String dName) {
        try {
            Intent it = new Intent();
            it.setData(Uri.parse("baidumap://map/direction?origin=latlng:" + mCurrentLat + "," +
                    mCurrentLon + "|name:我的位置&destination=latlng:" + flagLat + "," + flagLon +
                    "|name:" + encodeName(dName) + "&mode=transit&src=appname"));
            startActivity(it);
        } catch (Exception e) {
            UIUtils.toast(getActivity(), "检测到您未安装百度地图，请先安装百度地图app!");
            e.printStackTrace();
        }

    }

    private void toGaode(double flagLat, double flagLon, String dName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The Amap URI is given GCJ-02 coordinates, so both points are converted from bd09;
            // index 0 is used as latitude and index 1 as longitude.
            double start[] = GPSUtil.bd09_To_Gcj02(mCurrentLat, mCurrentLon);
            double end[] = GPSUtil.bd09_To_Gcj02(flagLat, flagLon);
            Uri uri = Uri
                    .parse("androidamap://route?sourceApplication=amap&slat="
                            + start[0] + "&slon=" + start[1] + "&sname=我的位置" + "&dlat="
                            + end[0] + "&dlon=" + end[1] + "&dname=" + encodeName(dName) + "&dev=0&t=1");
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.toast(getActivity(), "检测到您未安装高德地图，请先安装高德地图app!");
            e.printStackTrace();
        }

    }

    /** Escapes only the characters that would end or split the name parameter; other text goes as is. */
    private static String encodeName(String dName) {
        // % is replaced first so the escapes added after it are not escaped again; "A&B #1"
        // becomes "A%26B %231". A null name becomes the text "null".
        return String.valueOf(dName).replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("?", "%3F");
    }

    /**
     * Geocodes the UserCenter city name, used as both city and address. On success it stores the
     * position, updates the button and UserCenter, moves the camera and refetches. The coder is
     * destroyed in the forward callback before the result is checked.
     */
    private void getResult() {
        final GeoCoder search = GeoCoder.newInstance();
        OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                search.destroy();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址没有搜索到结果
                    return;
                }
                city = UserCenter.getInstance().getCity();
                LatLng ll = result.getLocation();//获取经纬度
                DevLog.e("经纬度信息哈哈哈哈哈：" + "|lat:" + ll.latitude + "|lng:" + ll.longitude);
                mCurrentLon = ll.longitude;
                mCurrentLat = ll.latitude;
                btn_area.setText(UserCenter.getInstance().getCity());
                UserCenter.getInstance().setLatLon(mCurrentLat, mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(12.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                getMapData();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only geocode is requested in this method, so this reverse callback is not
                // triggered by it.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有找到检索结果
                }
                //获取反向地理编码结果
                LatLng ll = reverseGeoCodeResult.getLocation();
                DevLog.e("经纬度信息哈哈哈哈哈：" + "|lat:" + ll.latitude + "|lng:" + ll.longitude);
            }
        };
        search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        search.geocode(new GeoCodeOption().city(
                UserCenter.getInstance().getCity()).address(UserCenter.getInstance().getCity()));
    }


    /**
     * Animates the camera to the current position at zoom 12; both fetch callbacks call it, so
     * every successful fetch recentres the map on the user.
     */
    private void updateLatLngZoom() {
        LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(12.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
