/*
 * Sends a GET request that adds a focus relation between two user ids, with focusType fixed to 1.
 * It reads errorCode and successMessage from the JSON reply and reports the outcome through
 * IAttenView.success. That happens even for non-zero codes and parse errors, which pass the code
 * or the HTTP status with a fixed failure text.
 */
package com.norretro.model;

import android.content.Context;

import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IAttenView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AttenModel {
	public void atten(Context context,String userid,String relationId, final IAttenView iAttenView) {
        String url="http://www.server.example:81/jindouyun-server/focus/addFocus.do?"+"userId="+encode(userid)+"&relationId="+encode(relationId)+"&focusType=1";
        
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							JSONObject jsonObject = new JSONObject(successJson);
							// getString throws if either key is missing, even when the code is
							// non-zero. For example, a reply holding only an errorCode of "2"
							// jumps to the catch, and the view receives the HTTP status, such as
							// "200".
							String code=jsonObject.getString("errorCode");
							String msg=jsonObject.getString("successMessage");
							if(code.equals("0")){
							iAttenView.success(code,msg);
							}else{
								iAttenView.success(code,"获取关注失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
							iAttenView.success(String.valueOf(statusCode),"获取关注失败");
						}
						

					}

					@Override
					public void onFailure(int statusCode, String errJson) {

					}

				}));
	}

	/**
	 * String.valueOf turns a null argument into the text "null" before encoding. UTF-8 must be
	 * supported on every Java platform, so the catch is not expected to run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
