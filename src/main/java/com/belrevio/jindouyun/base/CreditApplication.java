package com.belrevio.jindouyun.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.soldano.taco.utils.ENVConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The app: the login state, the open screens and the set-up of the helpers.
 */
public class CreditApplication extends Application {

	/** The WeChat app id, as WXEntryActivity's token request names it. */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private static CreditApplication instance;

	/** 1 while a share to WeChat is under way, so that WXEntryActivity rewards it. */
	public static int shareApp;

	/** The video player that plays now, if any. */
	public JCVideoPlayerStandard VideoPlaying;

	private final List<Activity> activities = new ArrayList<Activity>();
	private IWXAPI wxApi;

	public static CreditApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ENVConfig.init(this);
		wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		wxApi.registerApp(WX_APP_ID);
		SDKInitializer.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		DemoHelper.getInstance().init(this);
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	public boolean isUserLogin() {
		return UserCenter.getInstance().getUser() != null;
	}

	public void logOut() {
		UserCenter.getInstance().setUser(null);
	}

	public double getLatitude() {
		LatLng latLng = UserCenter.getInstance().getLatLon();
		return latLng == null ? 0 : latLng.latitude;
	}

	public double getLongitude() {
		LatLng latLng = UserCenter.getInstance().getLatLon();
		return latLng == null ? 0 : latLng.longitude;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Closes the login screens kept in the list. */
	public void removeLoginActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().getSimpleName().equals("LoginActivity")) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}

	/** Closes every screen in the list. */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
