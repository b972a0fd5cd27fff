/*
 * Loads one page of red packets for the current user with an HTTP GET and reports the list and
 * total count to the view callback. The user id is read from UserCenter while the URL is built, so
 * a logged-in user is needed before the call.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.base.UserCenter;
import com.norretro.bean.Red;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IRedListView;

import java.lang.reflect.Type;

public class RedListModel {
	public void getRedList(final Context context,String pageSize,String pageNum,
			IRedListView iRedListView){
		String url = "http://www.server.example:81/jindouyun-server/redpacket/redpacktList.do?pageNum="+pageNum+"&pageSize="+pageSize+"&userid="+ UserCenter.getInstance().getUser().getUserId();
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String successJson) {
				try {
					DevLog.e(successJson);
					Gson gson = new Gson();
					Type type =new TypeToken<ResponseListBeanUtils<Red>>(){}.getType();
					ResponseListBeanUtils<Red> bean = gson.fromJson(successJson, type);
					if(bean != null){
						// A null or empty result still calls the view, with a null list and the
						// total, whatever the error code. A non-empty list is passed on only when
						// the code is "0". Exceptions and HTTP failure give no callback.
						if(bean.getResult() !=null && bean.getResult().size()>0){
							if("0".equals(bean.getErrorCode())){
								iRedListView.success(bean.getResult(), bean.getTotal());
							}
						}else{
							iRedListView.success(null, bean.getTotal());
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
