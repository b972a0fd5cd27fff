/*
 * Requests the detail of one red packet for the logged-in user with an HTTP GET and passes the
 * parsed result to the view callback. Gson parses the response text into a ResponseBeanUtils
 * wrapper typed to RedPicketDetailBean.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.norretro.bean.RedPicketDetailBean;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IGetRedDetailView;

import java.lang.reflect.Type;

public class RedDetailModel {
	public void getRedDetail(final Context context,String redPackets,
			IGetRedDetailView iGetRedDetailView){
		// getUser() is used without a null check, so a user must be set in UserCenter before this
		// is called.
		RsUser user = UserCenter.getInstance().getUser();
		int userid = user.getUserId();
		String url = "http://www.server.example:81/jindouyun-server/redpacket/getRedPacketRevceive.do?redpacketid="+redPackets+"&userid="+userid;
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String successJson) {
				try {
					DevLog.e(successJson);
					Gson gson = new Gson();
					Type type =new TypeToken<ResponseBeanUtils<RedPicketDetailBean>>(){}.getType();
					ResponseBeanUtils<RedPicketDetailBean> bean = gson.fromJson(successJson, type);
					if(bean != null){
						if(bean.getResult() != null){
							// The view is called only when the result is non-null and the code is
							// "0". Any other code, a null body or a parse exception just returns,
							// and onFailure is empty, so the view gets no callback in those cases.
							if("0".equals(bean.getErrorCode())){
								iGetRedDetailView.success(bean.getResult());
							}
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
