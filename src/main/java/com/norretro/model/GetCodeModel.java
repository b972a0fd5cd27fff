/*
 * Asks the server, with a GET request, to generate an auth code for a mobile number and user id,
 * using a fixed codeType of 5. Only a reply whose errorCode is "0" reaches IGetRedView.success,
 * and it passes an empty message. Other codes and parse errors produce no callback to the view.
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

public class GetCodeModel {
	public void getCode(Context context,String userid,String mobile, final IGetRedView iGetRedView) {
        // Both user values pass through encode, so characters such as plus or space in a mobile
        // number reach the server percent-encoded.
        String url="http://www.server.example:81/jindouyun-server/user/genAuthCode.do?"+"mobile="+encode(mobile)+"&codeType=5&userId="+encode(userid);
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {
					@Override
					public void onSuccess(int statusCode, String successJson) {
						try {
							JSONObject jsonObject = new JSONObject(successJson);
							String code=jsonObject.getString("errorCode");
							// The constant-first comparison avoids a null check on code. Any
							// non-zero code, such as "3", simply ends here.
							if("0".equals(code)){
							iGetRedView.success(code,"");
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
	 * A null argument is sent as the text "null". UTF-8 is always available, so the catch should
	 * not run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
