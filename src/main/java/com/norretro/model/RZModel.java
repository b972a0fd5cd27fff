/*
 * Sends a GET request that submits a user's authentication details: name, company, address,
 * department, label type, verification code, phone and city. It passes the reply's errorCode,
 * whatever its value, to IRenZhengView.success, so the view decides what each code means. No
 * message text is forwarded. A reply without errorCode, or one that is not valid JSON, produces no
 * callback.
 */
package com.norretro.model;

import android.content.Context;

import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IRenZhengView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RZModel {
	public void renzheng(Context context,String userId,String eliteName,String companyName,String companyAddress,String department,String labelType,String code,String phone,String city, final IRenZhengView callback) {
		// All nine values are encoded one by one, so a company address with spaces or ampersands
		// stays a single parameter.
		String url = "http://www.server.example:81/jindouyun-server/elite/authentElite.do?"
				+"userId="+encode(userId)+"&eliteName="+encode(eliteName)+"&companyName="+encode(companyName)+"&companyAddress="+encode(companyAddress)+"&department="+encode(department)+"&labelType="+encode(labelType)+"&code="+encode(code)+"&phone="+encode(phone)+"&city="+encode(city) ;
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							// Logs the full reply, which includes whatever the server echoes back.
							DevLog.e(successJson);
							JSONObject jsonObject = new JSONObject(successJson);
							String errorCode = jsonObject.getString("errorCode");
							// The code is forwarded whether it is "0" or not. The view must treat,
							// for example, "1" as a rejection.
							callback.success(errorCode);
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
	 * String.valueOf makes a null argument the text "null". The UTF-8 catch is not expected to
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
