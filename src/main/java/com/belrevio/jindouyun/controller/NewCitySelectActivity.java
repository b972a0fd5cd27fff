/*
 * Lets the user pick a city either from the position found by the Baidu location client or from
 * the list built from CityUitl's city data. onCreate fills cityNames and starts locating. The
 * listener shows the located city in tvCurCity, and tapping tvLocation hides it and locates again.
 * Both the located city and a list row go through choose, which ends the screen. The
 * LocationClient is kept in a field so that a new search and onDestroy can stop the one already
 * running.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.NewCitySelectViewModel;
import com.belrevio.jindouyun.networkservice.model.City;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.CityUitl;
import com.norretro.bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 * The located city and the bundled city list. The city picked is stored in UserCenter, posted as
 * event 4 (as SelectCityActivity does) and returned under CITY.
 */
public class NewCitySelectActivity extends CommonBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Extra key under which the chosen city name is returned in the result Intent.
	 */
	public static final String CITY = "city";

	private NewCitySelectViewModel presentModel;
	private TextView tvLocation;
	private TextView tvCurCity;
	private ListView lvCities;
	/**
	 * Names are kept in the same order as the list rows, so onItemClick reads the tapped city by
	 * its position.
	 */
	private List<String> cityNames = new ArrayList<String>();
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_city_select);
		initTitleBar("选择城市", defaultLeftClickListener);
		tvLocation = (TextView) findViewById(R.id.new_city_location_tv);
		tvCurCity = (TextView) findViewById(R.id.new_city_current_tv);
		tvCurCity.setOnClickListener(this);
		tvLocation.setOnClickListener(this);
		lvCities = (ListView) findViewById(R.id.new_city_lv);
		for (City city : CityUitl.initCityDatasFromJson(this)) {
			cityNames.add(city.cityName);
		}
		lvCities.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cityNames));
		lvCities.setOnItemClickListener(this);
		getLocation();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (NewCitySelectViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.new_city_location_tv:
				// Clearing the text makes a tap on tvCurCity do nothing until a new city arrives,
				// since choose returns on an empty name.
				tvCurCity.setVisibility(View.GONE);
				tvCurCity.setText("");
				tvLocation.setText("正在定位");
				getLocation();
				break;
			case R.id.new_city_current_tv:
				choose(tvCurCity.getText().toString());
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choose(cityNames.get(position));
	}

	private void choose(String city) {
		// Covers a tap on the located-city view before any location has filled it; nothing is
		// stored, posted or returned.
		if (city == null || city.length() == 0) {
			return;
		}
		UserCenter.getInstance().setCity(city);
		MessageEvent event = new MessageEvent();
		event.setWhat(4);
		event.setMessage(city);
		EventBus.getDefault().post(event);
		Intent data = new Intent();
		data.putExtra(CITY, city);
		// The city goes back under CITY only after it is stored and the event is posted; then the
		// screen closes.
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 定位
	 */
	private void getLocation() {
		// Stops the earlier client before a new one replaces the field, so locating again does not
		// leave two clients running.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in Baidu's latitude/longitude system, and the address is
		// requested so the result can carry a city name.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				// Coordinates are stored only when a city came back. With no city, the coordinates
				// already in UserCenter stay and the user is told to retry or pick from the list.
				if (location.getCity() != null && !location.getCity().isEmpty()) {
					UserCenter.getInstance().setLatLon(location.getLatitude(), location.getLongitude());
					tvCurCity.setVisibility(View.VISIBLE);
					tvCurCity.setText(location.getCity());
					tvLocation.setText("定位城市");
				} else {
					tvLocation.setText("定位失败，点击重新定位或选择您所在的城市");
				}
			}
		});
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops locating so no later callback writes to the views of a destroyed screen.
		if (locationClient != null) {
			locationClient.stop();
		}
	}
}
