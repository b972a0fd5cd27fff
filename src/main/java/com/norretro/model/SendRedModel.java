/*
 * Creates a red packet by POSTing the user, amount, text, image list and count as query
 * parameters, then reports the server's code and message to the view. Only content and imgs go
 * through encode; the other values are appended as given. The view is called for any parsed body
 * and for a parse exception. A null parse result or HTTP failure gives no callback.
 */
package com.norretro.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norretro.bean.Red;
import com.norretro.http.GsonHttpResponseHandler;
import com.norretro.http.JsonResponseInter;
import com.norretro.http.ResponseBeanUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.HttpUtil;
import com.norretro.view.ISendRedView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

/**
 * 发红包
 *
 */
public class SendRedModel {
	public void sendRed(final Context context,String userid,String amount,
			String content,String imgs,String count,
			ISendRedView iSendRedView){
		String url = "http://www.server.example:81/jindouyun-server/redpacket/createPackets.do?userid="+userid+"&amount="+amount+"&content="+encode(content)+
				"&imgs="+encode(imgs)+"&count="+count;
		HttpUtil.getClient().post(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String successJson) {
				try {
					DevLog.e(successJson);
					Gson gson = new Gson();
					Type type =new TypeToken<ResponseBeanUtils<Red>>(){}.getType();
					ResponseBeanUtils<Red> bean = gson.fromJson(successJson, type);
					if(bean != null){
						// With a result, code "0" sends the success message and any other code
						// sends the error message. Without a result, the error message is sent
						// whatever the code is.
						if(bean.getResult() !=null){
							if("0".equals(bean.getErrorCode())){
								iSendRedView.success(bean.getResult(), bean.getErrorCode(), bean.getSuccessMessage());
							}else{
								iSendRedView.success(bean.getResult(), bean.getErrorCode(), bean.getErrorMessage());
							}
						}else{
							DevLog.e(bean.getErrorCode()+"|"+bean.getSuccessMessage());
							iSendRedView.success(bean.getResult(), bean.getErrorCode(), bean.getErrorMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse exception reaches the view as code "-1" with a fixed failure text
					// and a null packet.
					iSendRedView.success(null, "-1", "红包发送失败");
				}
			}
			
			@Override
			public void onFailure(int statusCode, String errJson) {
				
			}
		}));
	}

	/**
	 * String.valueOf turns a null argument into the text "null" before encoding, so null does not
	 * throw. UTF-8 is a charset every Java platform must support, so the IllegalStateException
	 * branch is not expected to run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
