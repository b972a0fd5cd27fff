/*
 * Locates the device with the Baidu location client and shows the city and coordinates found.
 * getLocation stops any earlier client, clears the previous fix and starts a new request. The
 * listener stores a fix only when it carries a city. Confirming returns that fix to the caller
 * with RESULT_OK. While no fix is stored, confirming shows a toast instead.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.LocatAddressViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

/**
 * 定位地址
 * Locates the user and shows the city and coordinates found; confirming returns them as CITY,
 * LATITUDE and LONGITUDE.
 */
public class LocatAddressActivity extends CommonBaseActivity implements View.OnClickListener {
	public static final String CITY = "city";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";

	private LocatAddressViewModel presentModel;
	private TextView tvAddress;
	private LocationClient locationClient;
	/**
	 * The last fix that had a city. It is null while locating and after a failed attempt, and the
	 * confirm button checks for that.
	 */
	private BDLocation located;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locat_address);
		initTitleBar("定位地址", defaultLeftClickListener);
		tvAddress = (TextView) findViewById(R.id.locat_address_tv);
		findViewById(R.id.locat_address_relocate_tv).setOnClickListener(this);
		findViewById(R.id.locat_address_sure_tv).setOnClickListener(this);
		getLocation();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (LocatAddressViewModel) baseViewModel;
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
			case R.id.locat_address_relocate_tv:
				getLocation();
				break;
			case R.id.locat_address_sure_tv:
				// Because of this check the caller never gets a result without a city.
				if (located == null) {
					ToastUtils.show(this, "尚未定位成功");
					return;
				}
				Intent data = new Intent();
				data.putExtra(CITY, located.getCity());
				// Latitude and longitude are put in as doubles, in the bd09ll coordinate type set
				// in getLocation.
				data.putExtra(LATITUDE, located.getLatitude());
				data.putExtra(LONGITUDE, located.getLongitude());
				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}
	}

	private void getLocation() {
		// Stops the previous client so that an older request does not keep reporting.
		if (locationClient != null) {
			locationClient.stop();
		}
		// Cleared first so that a confirm during relocation cannot return the old fix.
		located = null;
		tvAddress.setText("正在定位...");
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Baidu's bd09ll coordinates rather than raw GPS values. setIsNeedAddress is what lets the
		// result carry a city.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A fix without a city counts as failed and leaves located null, so confirm stays
				// refused.
				if (location != null && location.getCity() != null && !location.getCity().isEmpty()) {
					located = location;
					tvAddress.setText(location.getCity() + "\n" + location.getLatitude() + ", " + location.getLongitude());
				} else {
					tvAddress.setText("定位失败，请重新定位");
				}
			}
		});
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops locating when the screen is destroyed, so no further fixes arrive for it.
		if (locationClient != null) {
			locationClient.stop();
		}
	}
}
