/*
 * Handles WeChat SDK callbacks that return to the app after a WeChat login authorization or a
 * share, and runs the network steps that follow. A successful auth response yields a code, which
 * is exchanged with WeChat for an access token and openid. The static FLAG then picks the next
 * step: fetch the WeChat profile and log in to the app backend and the Hyphenate chat client, or
 * submit a withdrawal. CreditApplication.shareApp set to 1 marks a share flow instead; it is reset
 * to 0 once handled. All Volley requests go through one static queue, which getQueue must create
 * before the instance field queue is usable.
 */
package com.belrevio.jindouyun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.DemoHelper;
import com.belrevio.jindouyun.base.HMSPushHelper;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.CashActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.norretro.model.ShareModel;
import com.norretro.utils.DevLog;
import com.norretro.view.IAttenView;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

	private static final String TAG = "MicroMsg.SDKSample.WXEntryActivity";
	/**
	 * Instance alias of sharedQueue, assigned only in getQueue; weixinWithdraw, getUserMesg and
	 * commitWxUser use it directly and depend on getAccess_token having called getQueue first.
	 */
	RequestQueue queue;
/**
 * Read in the token callback: 1 routes to profile fetch and login, and any other value, including
 * the default 0, routes to the withdrawal request.
 */
public static int FLAG;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		// The local handleIntent fallback runs only when the app's WeChat API object reports that
		// it did not handle the launch intent.
		if (!CreditApplication.getInstance().getWxApi()
				.handleIntent(getIntent(), this)) {
			handleIntent(getIntent());
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new intent rather than the one the
		// activity was first created with.
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// The extras are always read as an auth response, even when they come from a share;
		// anything other than ERR_OK is ignored here and the activity stays open.
		SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			DevLog.e("判断回调类型:" + resp.getType());
			// A pending share takes priority over the auth code; resetting shareApp keeps later
			// callbacks from reporting the same share again.
			if (CreditApplication.shareApp == 1) {
				share();
				CreditApplication.shareApp = 0;
			} else if(resp instanceof SendAuth.Resp) {
				String code = resp.code;
				Log.v("WXEntryActivity", "code = "+ code);
				getAccess_token(code);
			}else{
				finish();
			}
		}
	}

	private void share() {
		// Reports the share with the current user's id, so it assumes a logged-in user; the
		// activity closes only when the success callback fires.
		new ShareModel().share(WXEntryActivity.this,
				"" + UserCenter.getInstance().getUser().getUserId(),
				"SHARE_APP", new IAttenView() {

					@Override
					public void success(String code, String msg) {
						finish();
					}

				});
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXEntryActivity", "" + resp.errStr);
		Log.e("WXEntryActivity", "错误码 : " + resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.i("WXTest", "onResp OK");
			if(resp instanceof SendAuth.Resp) {
				SendAuth.Resp newResp = (SendAuth.Resp) resp;
				//获取微信传回的code
				if(newResp != null) {
					String code = newResp.code;
					Log.v("WXEntryActivity", "code = "+ code);
					getAccess_token(code);
				}
			}else{
				DevLog.e("执行了分享返回的finish");
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("WXTest", "onResp ERR_USER_CANCEL ");
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("WXTest", "onResp ERR_AUTH_DENIED");
			finish();
			break;
		default:
			Log.i("WXTest", "onResp default errCode " + resp.errCode);
			finish();
			break;
		}
		// The share report runs after the switch whatever the error code was, as long as a share
		// was flagged, so a cancelled share is still reported.
		if (CreditApplication.shareApp == 1) {
			commitSharedResult();
			CreditApplication.shareApp = 0;
		}
		finish();
	}
	
	/**
	 * Static, so one queue, built from the application context, is reused across activity
	 * instances instead of creating a new one per callback.
	 */
	private static RequestQueue sharedQueue;

	private RequestQueue getQueue() {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(getApplicationContext());
		}
		queue = sharedQueue;
		return queue;
	}

	private void getAccess_token(String code) {
		getQueue();
		String path ="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code";
		Log.v("WXEntryActivity", "getAccess_token：code = " + code);
		// The constructor that takes only a URL and two listeners sends a GET request. getString
		// throws JSONException if openid or access_token is missing, for example when WeChat
		// returns an error object, and that case shows the authorization-failed toast.
		JsonObjectRequest request = new JsonObjectRequest(path,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// 解析返回json
						Log.e("success", jsonObject.toString());
						try {
							String openid =jsonObject.getString("openid").toString().trim();
							String access_token =jsonObject.getString("access_token").toString().trim();
							if(FLAG == 1){
								getUserMesg(access_token,openid);
							}else{
								weixinWithdraw(openid);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.show(WXEntryActivity.this, "微信授权失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.show(WXEntryActivity.this, "微信授权失败");
					}
				});
		queue.add(request);

		
	}
	
	// 提交微信体现
	private void weixinWithdraw(String openid) {
		RsUser user = UserCenter.getInstance().getUser();
		int userId = user.getUserId();
		String path = "http://www.backend.example:8080/jindouyun-server/transfer/addTransfer.do?userId=" + userId + "&coinScore="+CashActivity.COINS+"&transferType=1&openId="+openid;
		Log.v("WXEntryActivity", "getUserMesg：" + path);
		JsonObjectRequest request = new JsonObjectRequest(path,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// 解析返回json
						Log.e("success", jsonObject.toString());
						String successMessage = jsonObject.optString("successMessage");
						String errorMessage = jsonObject.optString("errorMessage");
						if (!TextUtils.isEmpty(successMessage)) {
							ToastUtils.showMessage(WXEntryActivity.this,
									successMessage, Toast.LENGTH_LONG);
						} else if (!TextUtils.isEmpty(errorMessage)) {
							ToastUtils.showMessage(WXEntryActivity.this, errorMessage,
									Toast.LENGTH_LONG);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.show(WXEntryActivity.this, "提现请求失败,请检查网络");
					}
				});
		queue.add(request);
	}
	
	
	private void getUserMesg(String access_token, String openid) {
		// Failures of this request are silent because the error listener is empty.
		String path ="https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
		Log.v("WXEntryActivity", "getUserMesg：openid = " + openid);
		JsonObjectRequest request = new JsonObjectRequest(path,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// 解析返回json
						Log.e("success", jsonObject.toString());
						try {
							String nickname =jsonObject.getString("nickname");
							// sex is read as a generic value and parsed from its string form, so a
							// non-numeric value throws NumberFormatException, which this catch
							// block does not handle.
							int sex = Integer.parseInt(jsonObject.get("sex").toString());
							// headimgurl uses getString and throws when absent, which skips the
							// login. unionid uses optString, which returns an empty string when
							// the key is missing.
							String headimgurl =jsonObject.getString("headimgurl");
							String snsName = jsonObject.optString("unionid");
							Log.v("WXEntryActivity", "用户基本信息:");
							Log.v("WXEntryActivity", "nickname:"+nickname);
							Log.v("WXEntryActivity", "sex:"+sex);
							Log.v("WXEntryActivity", "headimgurl:"+headimgurl);
							// An empty nickname ends the flow here without a backend login or any
							// message.
							if(!TextUtils.isEmpty(nickname)){
								if(TextUtils.isEmpty(snsName)){
									snsName = "";
								}
								if(TextUtils.isEmpty(headimgurl)){
									headimgurl = "";
								}
								commitWxUser(snsName,nickname,headimgurl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		queue.add(request);

	}

	/**
	 * Logs the WeChat user into the app backend and, on success, opens the main page and signs in
	 * to Hyphenate chat.
	 */
	private void commitWxUser(String snsName, String nickName, String icon) {
		String sname = "";
		String nName = "";
		String mIcon = "";
		// Encoding runs in order, so if an exception is thrown, values encoded before it keep
		// their encoded form and the later ones stay empty strings.
		try {
			sname = URLEncoder.encode(snsName, "utf-8");
			nName = URLEncoder.encode(nickName, "utf-8");
			mIcon = URLEncoder.encode(icon, "utf-8");
		} catch (Exception e) {
			Log.i("WXEntryActivity", e.toString());
			e.printStackTrace();
		}
		String path ="http://www.backend.example:81/jindouyun-server/user/thirdPartyLogin.do?snsName=" + sname
				+ "&nickName=" + nName + "&icon=" + mIcon ;
		Log.v("WXEntryActivity", "commitWxUser："+path);
		JsonObjectRequest request = new JsonObjectRequest(path,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							Log.v("WXEntryActivity", jsonObject.toString());
							if (jsonObject == null) {
								ToastUtils.show(WXEntryActivity.this, "解析出错");
							} else {
								JSONObject job = jsonObject.optJSONObject("result");
								if (job == null) {
									ToastUtils.show(WXEntryActivity.this, "未获取到微信用户信息");
								} 
								Log.v("WXEntryActivity", "result==="+job.toString());
								// The result object is mapped straight onto RsUser by Gson, so its
								// JSON keys must match RsUser's field names.
								RsUser user = new Gson().fromJson(job.toString(), RsUser.class);
									
								if (user != null) {
									UserCenter.getInstance().setUser(user);
									UserCenter.getInstance().setUserAccount(user.getUserName());
									// 绑定环信 
									Route.route().nextController(
											WXEntryActivity.this,
											MainPageActivity.class.getName(),
											Route.WITHOUT_RESULTCODE);
									finish();
									CreditApplication.getInstance()
											.removeLoginActivity();
									// A Hyphenate session that is already active only reloads
									// conversations. Otherwise login is attempted only when both
									// Hyphenate credentials are non-empty.
									if (DemoHelper.getInstance().isLoggedIn()) {
										EMClient.getInstance().chatManager()
												.loadAllConversations();
									} else {
										if(!TextUtils.isEmpty(user.getHwUsername()) && !TextUtils.isEmpty(user.getHwPassword())){
											huanxinLogin(user.getHwUsername(),user.getHwPassword(),user.getNickName());					
										}
									}
								}else{
									ToastUtils.show(WXEntryActivity.this, "登录出错,用户不在");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.v("WXEntryActivity", "error==="+error.getMessage());
						Log.v("WXEntryActivity", "error111==="+error.toString());
					}
				});
		queue.add(request);
	}
	
	/**
	 * Reports a completed share for the current user. A userId of 0 means either no user object or
	 * an id of 0, and both show the not-logged-in toast without sending a request.
	 */
	private void commitSharedResult() {
		int userId = 0;
		RsUser user = UserCenter.getInstance().getUser();
		if (user != null) {
			userId = user.getUserId();
		}
		if (userId == 0) {
			UIUtils.toast(this, "用户未登录!");
		} else {
			String path = "http://www.backend.example:81/jindouyun-server/integral/forward.do?userId=" + userId;
			Log.v("WXEntryActivity", "commitWxUser："+path);
			JsonObjectRequest request = new JsonObjectRequest(path,new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					if (jsonObject == null) {
						ToastUtils.show(WXEntryActivity.this, "解析出错");
					} else {
						String result = jsonObject.optString("result");
						if (!TextUtils.isEmpty(result)) {
							UIUtils.toast(WXEntryActivity.this, result);
						}
					}
				}
			},new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			// Calls getQueue itself, because this path, reached from onResp, does not go through
			// getAccess_token.
			getQueue().add(request);
		}
	}
	
	/**
	 * Logs in to the Hyphenate chat client with the backend-supplied credentials.
	 */
	private void huanxinLogin(final String hwUserName, final String hwPwd,String nickName) {
		EMClient.getInstance().login(hwUserName, hwPwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				// On success, conversations load and the push token and current user profile are
				// requested before the username is saved and the activity closes.
				EMClient.getInstance().chatManager().loadAllConversations();
				// huawei
				HMSPushHelper.getInstance().getHMSPushToken();

				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
				DemoHelper.getInstance().setCurrentUserName(hwUserName);

				finish();
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, final String message) {
				// The failure toast is posted through runOnUiThread, so this callback does not
				// have to run on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								getString(R.string.Login_failed)+message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
