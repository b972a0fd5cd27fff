/*
 * Requests a list of matches for a search type, company name, department and city. The criteria
 * travel as URL query parameters on a POST with no body parameters. The reply is parsed with Gson
 * into a ResponseListBeanUtils of String. IRenZhengSearchView.success receives the list only when
 * errorCode is "0" and the list holds at least one entry.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IRenZhengSearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IRenZhengModel {
	public void getSearch(Context context,String searchType, String companyName,String department,String city,
			final IRenZhengSearchView iRenZhengView) {
		// Every value is encoded on its own, so ampersands or spaces inside a company name cannot
		// split the query.
		String url = "http://www.server.example:81/jindouyun-server/company/getListByCondition.do?"+"searchType="+encode(searchType)+"&companyName="+encode(companyName)+"&department="+encode(department)+"&city="+encode(city);
		HttpUtil.getClient().post(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							// Logs the raw reply before parsing, which also covers replies that
							// later fail to parse.
							DevLog.e(successJson);
							Gson gson = new Gson();
							// The TypeToken keeps the String element type for Gson despite
							// erasure.
							ResponseListBeanUtils<String> bean = gson
									.fromJson(
											successJson,
											new TypeToken<ResponseListBeanUtils<String>>() {
											}.getType());
							if (bean != null) {
								// An empty result counts the same as a missing one, so a reply
								// whose result is [] and errorCode is "0" gives no callback.
								if (bean.getResult() != null&&bean.getResult().size()>0&&"0".equals(bean.getErrorCode())) {
									iRenZhengView.success(bean.getResult());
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
	 * A null argument becomes the text "null" in the query. The UTF-8 catch is not expected to
	 * run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
