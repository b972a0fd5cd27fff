/*
 * Posts a latitude and longitude as form parameters and asks for companies near that point. The
 * JSON reply is parsed with Gson into a ResponseListBeanUtils of RsCompany. The list reaches
 * IMapViewDataView.success only when it is non-null and errorCode is "0". Any other reply, and any
 * parse exception, leads to no view callback.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.loopj.android.http.RequestParams;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IMapViewDataView;

public class CompanyGpsModel {

	public void getIndexMapData(Context context,String latitude, String longtitude,
			final IMapViewDataView iMapViewDataView) {
		String url = "http://www.server.example:81/jindouyun-server/company/getCompaniesByGps.do";
		// The coordinates go in the request body, so nothing is URL-encoded here.
		RequestParams params=new RequestParams();
		params.put("latitude", latitude);
		params.put("longitude", longtitude);
		HttpUtil.getClient().post(url,params, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							// Logs the raw reply before parsing, so even malformed bodies appear
							// in the log.
							DevLog.e(successJson);
							Gson gson = new Gson();
							// The TypeToken keeps the RsCompany element type, which a plain class
							// literal would lose to erasure.
							ResponseListBeanUtils<RsCompany> bean = gson
									.fromJson(
											successJson,
											new TypeToken<ResponseListBeanUtils<RsCompany>>() {
											}.getType());
							if (bean != null) {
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
}
