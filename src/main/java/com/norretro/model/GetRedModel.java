/*
 * Sends a GET request to claim red packets for a user and reports every outcome through
 * IGetRedView.success. The code and message come from the reply, or from the HTTP status with a
 * fixed failure text when the request fails. Parse errors are printed and produce no callback.
 */
package com.norretro.model;

import android.content.Context;

import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IGetRedView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetRedModel {
	public void getRed(Context context,String userid,String red, final IGetRedView iGetRedView) {
        String url="http://www.server.example:81/jindouyun-server/redpacket/getPackets.do?"+"userid="+encode(userid)+"&redPackets="+encode(red);
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							JSONObject jsonObject = new JSONObject(successJson);
							String code=jsonObject.getString("errorCode");
							String msg;
							// optString returns an empty string for a missing key. So a reply with
							// errorCode "0" but no successMessage still reaches the view, with the
							// message "".
							if("0".equals(code)){
								msg=jsonObject.optString("successMessage");
							}else{
								msg=jsonObject.optString("errorMessage");
							}
							iGetRedView.success(code, msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
						

					}

					@Override
					public void onFailure(int statusCode, String errJson) {
						// A failed request reuses the success callback: an HTTP 500 arrives as
						// code "500" with the fixed failure message.
						iGetRedView.success(String.valueOf(statusCode), "领取红包失败");
					}

				}));
	}

	/**
	 * String.valueOf sends a null argument as the text "null". The UTF-8 catch is not expected to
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
