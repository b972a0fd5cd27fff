/*
 * Loads one page of RsElite entries filtered by company name, department and city with an HTTP
 * GET, then passes the list and total count to the view. Unlike the red-packet list, no user id is
 * sent. Parsing uses Gson with a ResponseListBeanUtils wrapper.
 */
package com.norretro.model;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.IYGListView;

import java.lang.reflect.Type;

public class YGListModel {
	public void getYGList(final Context context,String pageSize,String pageNum,String companyName,String department,
			String city,
			IYGListView iygListView){
		// The three filter values are escaped with Uri.encode, so spaces and non-ASCII text
		// survive in the query. pageNum and pageSize are appended unescaped.
		String url = "http://www.server.example:81/jindouyun-server/elite/listEliteByCondition.do?pageNum="+pageNum+"&pageSize="+pageSize+"&companyName="+Uri.encode(companyName)+
				"&department="+Uri.encode(department)+"&city="+Uri.encode(city);
		DevLog.e("员工列表的url："+url);
		HttpUtil.getClient().get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String successJson) {
				try {
					DevLog.e(successJson);
					Gson gson = new Gson();
					Type type =new TypeToken<ResponseListBeanUtils<RsElite>>(){}.getType();
					ResponseListBeanUtils<RsElite> bean = gson.fromJson(successJson, type);
					if(bean != null){
						// An empty or missing list calls the view with null and the total,
						// regardless of the error code. A non-empty list is forwarded only with
						// code "0". Exceptions and HTTP failure give no callback.
						if(bean.getResult() !=null && bean.getResult().size()>0){
							if("0".equals(bean.getErrorCode())){
								iygListView.success(bean.getResult(), bean.getTotal());
							}
						}else{
							iygListView.success(null, bean.getTotal());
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
