/*
 * Keeps the signed-in user, account name, city, city id, car id, coordinates and a produce-year
 * display flag in one shared instance, caching each value in a field and mirroring it to
 * SharedPreferences through PersistenceUtil. Getters fill an empty cached field from storage on
 * demand. Most setters update the field and then either save the value or remove its key when it
 * is null, empty or zero.
 */
package com.belrevio.jindouyun.base;

import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.utils.LogUtil;
import com.soldano.taco.utils.PersistenceUtil;

public class UserCenter {
	
	private final static String USER="CREDIT_USER";
	private final static String USER_ACCOUNT="CREDIT_USER_ACCOUNT";
	private final static String CITY="CITY";
	private final static String LATLON="LATLON";
	private final static String SHOW_PRODUCE_YEAR_NOTE = "SHOW_PRODUCE_YEAR_NOTE";
	private final static String CAR_ID = "CAR_ID";
	private final static String CITY_ID = "CITY_ID";
	
	private RsUser user = null;
	private String userAccout = null;
	private String city = null;
	private int cityId =310100;  //上海市
	private boolean cityIdLoaded = false;
	private int carId = 0;
	private boolean showPYNFlag = false;
	private static UserCenter userCenter = null;
	
	private LatLng latlon;

	private UserCenter() {}

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each building an instance.
	 */
	public static UserCenter getInstance() {
		if (userCenter == null) {
			synchronized (UserCenter.class) {
				if (userCenter == null) {
					userCenter = new UserCenter();
				}
			}
		}
		return userCenter;
	}
	
	public RsUser getUser() {
		if (user == null) {
			Object object = PersistenceUtil.getObjectFromSharePreferences(USER, RsUser.class);
			// A String result is taken as no usable user: an empty one is logged at debug level,
			// anything else at error level. The cache stays null, so the next call reads storage
			// again.
			if (object instanceof String) {
				String objString = (String) object;
				if (objString.equals("")) {
					LogUtil.d("userCenter", "获取用户信息为空！");
				} else {
					LogUtil.e("userCenter", "获取的用户信息为空！且有错误！空信息为：" + objString);
				}
				user = null;
			}else if (object instanceof RsUser) {
				user = (RsUser) object;
			}
		}
		return user;
	}

	public void setUser(RsUser user) {
		this.user = user;
		if(user != null){
			PersistenceUtil.saveObjectToSharePreferences(user, USER);
		}else{
			// Clearing the user deletes its key through the shared preferences editor; commit
			// writes synchronously before returning.
			SharedPreferences.Editor e = com.soldano.taco.utils.ENVConfig.sp.edit();
			e.remove(USER);
			e.commit();
		}
	}
	
	public String getUserAccout() {
		if(userAccout == null){
			Object object = PersistenceUtil.getObjectFromSharePreferences(USER_ACCOUNT, String.class);
			if (object instanceof String) {
				userAccout = (String) object;
			}
		}
		return userAccout;
	}

	public void setUserAccount(String userAccout) {
		this.userAccout = userAccout;
		// Null and empty names both remove the key, but the field keeps the passed value, so an
		// empty name is still returned until the process restarts.
		if(userAccout != null && userAccout.length()>0){
			PersistenceUtil.saveObjectToSharePreferences(userAccout,USER_ACCOUNT);
		}else{
			SharedPreferences.Editor e = com.soldano.taco.utils.ENVConfig.sp.edit();
			e.remove(USER_ACCOUNT);
			e.commit();
		}
	}
	
	public String getCity() {
		if(city == null){
			Object object = PersistenceUtil.getObjectFromSharePreferences(CITY, String.class);
			if (object instanceof String) {
				city = (String) object;
			}
		}
		return city;
	}

	public void setCity(String city) {
		this.city = city;
		if(city != null && city.length()>0){
			PersistenceUtil.saveObjectToSharePreferences(city,CITY);
		}else{
			SharedPreferences.Editor e = com.soldano.taco.utils.ENVConfig.sp.edit();
			e.remove(CITY);
			e.commit();
		}
	}
	
	public void setLatLon(double lat,double lon){
		latlon = new LatLng(lat, lon);
		PersistenceUtil.saveObjectToSharePreferences(latlon,LATLON);
	}
	
	public LatLng getLatLon(){
		// While nothing valid is stored, every call reads storage again.
		if(latlon == null){
			Object object = PersistenceUtil.getObjectFromSharePreferences(LATLON, LatLng.class);
			if (object instanceof LatLng) {
				latlon = (LatLng) object;
			}else{
				latlon = null;
			}
		}
		return latlon;
	}
	
	public boolean getShowProduceYearFlag() {
		// Unlike the other getters, this one reads storage on every call. If nothing is stored, it
		// returns the last value read, which starts as false.
		Object object = PersistenceUtil.getObjectFromSharePreferences(SHOW_PRODUCE_YEAR_NOTE, Boolean.class);
		if (object instanceof Boolean) {
			showPYNFlag = (Boolean) object;
		}
		return showPYNFlag;
	}
	
	public void setShowProduceYearFlag(boolean isShow) {
		// Only storage is written; the field picks up the new value on the next
		// getShowProduceYearFlag call.
		PersistenceUtil.saveObjectToSharePreferences(isShow, SHOW_PRODUCE_YEAR_NOTE);
	}
	
	public int getCarId() {
		// Zero marks an unloaded id, so while the id is 0 each call reads storage again; after
		// setCarId(0) removes the key, the result stays 0.
		if(carId == 0){
			Object object = PersistenceUtil.getObjectFromSharePreferences(CAR_ID, Integer.class);
			if (object instanceof Integer) {
				carId = (Integer) object;
			}
		}
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
		if(carId !=0){
			PersistenceUtil.saveObjectToSharePreferences(carId,CAR_ID);
		}else{
			SharedPreferences.Editor e = com.soldano.taco.utils.ENVConfig.sp.edit();
			e.remove(CAR_ID);
			e.commit();
		}
	}
	
	/**
	 * The field starts at 310100 and storage is read once, on the first call; a stored id
	 * replaces the default. After setCityId(0) the key is removed, so the result stays 0.
	 */
	public int getCityId() {
		if(!cityIdLoaded){
			// A flag is used instead of a zero test because the default is non-zero. Setting it
			// before the read means a failed read is not retried.
			cityIdLoaded = true;
			Object object = PersistenceUtil.getObjectFromSharePreferences(CITY_ID, Integer.class);
			if (object instanceof Integer) {
				cityId = (Integer) object;
			}
		}
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
		if(cityId !=0){
			PersistenceUtil.saveObjectToSharePreferences(cityId,CITY_ID);
		}else{
			SharedPreferences.Editor e = com.soldano.taco.utils.ENVConfig.sp.edit();
			e.remove(CITY_ID);
			e.commit();
		}
	}

	public void reset() {
		// Only the cached user is cleared and the stored copy is kept, so the next getUser reloads
		// it from storage.
		this.user = null;
	}
	
}
