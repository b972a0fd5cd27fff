/*
 * Fetches pages of companies for a map from the same server list endpoint in two ways, both
 * sending their arguments as URL-encoded GET query parameters. getIndexMapData sends city,
 * keyword, paging, coordinates, company type and distance. searchIndexMapData sends only city,
 * keyword, paging and company type. Both parse the reply with Gson into a ResponseListBeanUtils of
 * RsCompany and pass the list to IMapViewDataView.success. Parse exceptions are printed and give
 * no callback.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IMapViewDataView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MapViewDataModel {

	/**
	 * pageSize and pageNum are strings, so a first page of twenty would be passed as "20" and "1".
	 */
	public void getIndexMapData(Context context,String city, String keyword,String pageSize, String pageNum,String latitude, String longtitude,String companyType,String distance,
			final IMapViewDataView iMapViewDataView) {
		// The longitude goes out under the key longtitude, and distance is appended last. Each
		// value is encoded separately.
		String url = "http://www.server.example:81/jindouyun-server/company/getMapCompanyList.do?"+"city="+encode(city)+"&keyword="+encode(keyword)+"&pageSize="+encode(pageSize)+"&pageNum="+encode(pageNum)+"&latitude="+encode(latitude)+"&longtitude="+encode(longtitude)+"&companyType="+encode(companyType)+"&distance="+encode(distance);
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							DevLog.e(successJson);
							Gson gson = new Gson();
							ResponseListBeanUtils<RsCompany> bean = gson
									.fromJson(
											successJson,
											new TypeToken<ResponseListBeanUtils<RsCompany>>() {
											}.getType());
							// A null parse result is only logged.
							if (bean != null) {
								if (bean.getResult() != null) {
									// With a non-null list, only errorCode "0" reaches the view.
									// Any other code is only logged.
									if ("0".equals(bean.getErrorCode())) {
										DevLog.e("mapbean为空1");
										iMapViewDataView.success(bean.getResult());
									} else {
										DevLog.e("mapbean为空2");
									}
									
								} else {
									iMapViewDataView.success(bean.getResult());
								}
							} else {
								DevLog.e("mapbean为空");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, String errJson) {

					}

				}));
	}
	/**
	 * No coordinates or distance are sent, so results depend only on city, keyword, company type
	 * and paging.
	 */
	public void searchIndexMapData(Context context, String city,
			String keyword, String pageSize, String pageNum, String companyType,
			final IMapViewDataView iMapViewDataView) {
		// Here the keyword is sent under the key keyWord.
		String url = "http://www.server.example:81/jindouyun-server/company/getMapCompanyList.do?" + "city=" + encode(city)
				+ "&keyWord=" + encode(keyword) + "&pageSize="
				+ encode(pageSize) + "&pageNum=" + encode(pageNum)  + "&companyType=" + encode(companyType);
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							DevLog.e(successJson);
							Gson gson = new Gson();
							ResponseListBeanUtils<RsCompany> bean = gson
									.fromJson(
											successJson,
											new TypeToken<ResponseListBeanUtils<RsCompany>>() {
											}.getType());
							if (bean != null) {
								// The list is delivered only when it is non-null and errorCode is
								// "0". Every other reply ends without a callback.
								if (bean.getResult() != null&&"0".equals(bean.getErrorCode())) {
									iMapViewDataView.success(bean.getResult());
								} 
							} 

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, String errJson) {

					}

				}));
	}

	/**
	 * A null argument is encoded as the text "null". UTF-8 is always supported, so the catch
	 * should not run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}


}
