/*
 * Reports a lottery share with an HTTP GET and passes the server's error code and a message to the
 * attention view. The body is read with org.json rather than Gson.
 */
package com.norretro.model;

import android.content.Context;

import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IAttenView;

import org.json.JSONObject;

public class ShareModel {
	/**
	 * 分享抽奖
	 *
	 */
	public void share(final Context context,String userid,String shareType,
			IAttenView iAttenView){
		String url = "http://www.server.example:81/jindouyun-server/userLottery/shareLottery.do?userid="+userid+"&shareType="+shareType;
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			
			@Override
			public void onSuccess(int statusCode, String successJson) {
				try {
					JSONObject obj = new JSONObject(successJson);
					// getString throws when errorCode is absent, which lands in the catch and
					// leaves the view uncalled. optString gives an empty string for a missing
					// successMessage. A code other than "0" replaces the message with a fixed
					// text.
					String code = obj.getString("errorCode");
					String msg = obj.optString("successMessage");
					if(code.equals("0")){
						iAttenView.success(code, msg);
					}else{
						iAttenView.success(code, "获取关注失败");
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
