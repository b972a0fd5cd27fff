/*
 * Shows a city picker. City names loaded from JSON by CityUitl are copied into City entries tagged
 * with the first letter of their pinyin, sorted by PinyinComparator and listed in a RecyclerView
 * below a header view. A SideBar jumps the list to the first city of the touched letter. At the
 * same time, a Baidu LocationClient is started; its listener stores the city and coordinates in
 * UserCenter and shows the city in tvCurCity. Tapping that city posts a MessageEvent on EventBus
 * and closes the screen, and onDestroy stops the client.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CityListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.SelectCityViewModel;
import com.belrevio.jindouyun.networkservice.model.City;
import com.belrevio.jindouyun.utils.PinYinUtil;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.CityUitl;
import com.soldano.taco.widget.SideBar;
import com.norretro.bean.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */

public class SelectCityActivity extends CommonBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final String CITY = "city";
    private static final int CITY_RESULT = 0x0b;

    private SelectCityViewModel presentModel;

    private LinearLayout topView;

    private CityListAdapter adapter;

    private SideBar quickBar;
    private TextView tvCurCity;
    private TextView tvCityName;

    private NoScrollGridView cityGv;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager manager;

    private LinearLayout locationLayout;//定位布局
    private TextView locationTv;//定位提示文本

    private LocationClient locationClient;
    private List<City> cityList;
    /**
     * Holds the letter-tagged, sorted copy that the adapter shows, while cityList keeps the raw
     * loaded entries.
     */
    private List<City> sourceList;

    private PinyinComparator pinyinComparator;//对list进行排序的比较器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);


        initViews();
    }

    private void initViews() {
        initTitleBar("选择城市", defaultLeftClickListener);
        // Inflated with no parent and attached later as the adapter's header.
        topView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.city_top, null);

        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(this);
        tvCityName = (TextView) findViewById(R.id.tv_city_name);
        tvCurCity = (TextView) findViewById(R.id.current_city);
        tvCurCity.setOnClickListener(this);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        locationTv = (TextView) findViewById(R.id.location_tv);

        cityGv = (NoScrollGridView) findViewById(R.id.city_gv);
        // 加载json城市名称文件
        cityList = CityUitl.initCityDatasFromJson(this);

        pinyinComparator = new PinyinComparator();
        quickBar = (SideBar)findViewById(R.id.quickIndexView);
        quickBar.setTextView(dialog);
        quickBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String words) {
                // The "热" entry scrolls to the very top. It still goes on to the section lookup
                // below, which only scrolls again if that lookup returns something other than -1.
                if (words.equals("热")) {
                    manager.scrollToPositionWithOffset(0, 0);
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(words.charAt(0));
                if (position != -1) {
                    // The +1 accounts for topView being set as the adapter's header. For example,
                    // a section found at index 5 scrolls to row 6.
                    manager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // Builds the letter tags first, because the sort below compares by them; Collections.sort
        // then reorders sourceList in place.
        sourceList = filledData(cityList);

        // 根据首字母A-Z对内容排序
        Collections.sort(sourceList, pinyinComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CityListAdapter(this, sourceList);
        // 设置头布局
        adapter.setHeaderView(topView);
        mRecyclerView.setAdapter(adapter);

        // A location request starts as soon as the views are built, without waiting for a tap.
        getLocation();
    }

    /**
     * @content 填充数据
     * @param data 数据源
     */
    private List<City> filledData(List<City> data) {
        List<City> mSortList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // Each entry is a new City with only cityName and letters filled in, so the loaded
            // entries are not changed.
            City sortModel = new City();
            sortModel.cityName = data.get(i).cityName;
            //汉字转换成拼音
            String sortString = PinYinUtil.getFirstSpell(data.get(i).cityName);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();

        presentModel = (SelectCityViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if(token.method.equals("getAllCity")){
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_layout:
                // Clears the previous result before asking again, so the old city cannot be tapped
                // while the new request is running.
                tvCurCity.setVisibility(View.GONE);
                tvCurCity.setText("");
                getLocation();
                locationTv.setText("正在定位");
                break;
            case R.id.current_city:
                //点击定位城市

                //发送事件标志
                MessageEvent event = new MessageEvent();
                // Receivers tell events apart by what; this screen posts 4 together with the
                // located city name.
                event.setWhat(4);
                // tvCurCity is visible only after a location with a city has arrived, so the
                // posted name is that city.
                event.setMessage(tvCurCity.getText().toString());

                EventBus.getDefault().post(event);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void doRequestGetAllRequest() {
        doTask("getAllCity", null);
    }

    /**
     * 定位
     */
    private void getLocation() {
        // Stops any earlier client before replacing it, so repeated relocate taps do not leave
        // several clients running.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//可选，设置是否使用gps,默认false
        option.setCoorType("bd09ll");//可选，默认gcj02 设置坐标类型
        option.setPriority(2);  //可选，设置定位优先级

        option.setProdName("com.techsun.famouswine");//可选, 设置产品线名称
        option.setIsNeedAddress(true);//可选，设置是否需要地址，默认不需要
        // Options are applied before the listener is registered and before start.
        locationClient.setLocOption(option);
        //注册位置监听器
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location changes nothing on screen.
                if (location != null){
                    if(location.getCity() != null && !location.getCity().isEmpty()) {
                        UserCenter.getInstance().setCity(location.getCity());
                        UserCenter.getInstance().setLatLon(location.getLatitude(),location.getLongitude());

                        // After a successful fix, the location row stops reacting to taps, so a
                        // new request is not started by accident.
                        locationLayout.setClickable(false);
                        locationLayout.setFocusable(false);
                        tvCurCity.setVisibility(View.VISIBLE);
                        tvCurCity.setText(location.getCity());
                        locationTv.setText("定位城市");

                    }else{
                        // The row stays clickable in this case, so the user can tap it to retry.
                        locationTv.setText("定位失败，请重新定位或选择您所在的城市");
                    }
                }
            }

        });
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates when the screen goes away, so the listener no longer touches its
        // views.
        if(locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * 此类描述的是：用于对汉字转成拼音后，进行排序
     */
    public class PinyinComparator implements Comparator<City> {

        @Override
        public int compare(City o1, City o2) {
            // Entries tagged "@" sort first and "#" sort last; all others compare by their letter.
            // For example, "@" against "A" gives -1, "#" against "B" gives 1, and "A" against "B"
            // gives a negative value from compareTo.
            if (o1.getLetters().equals("@")
                    || o2.getLetters().equals("#")) {
                return -1;
            } else if (o1.getLetters().equals("#")
                    || o2.getLetters().equals("@")) {
                return 1;
            } else {
                return o1.getLetters().compareTo(o2.getLetters());
            }
        }
    }
}
