/*
 * Drives the login screen. It reads a phone number plus either a password or an SMS code, sends
 * the matching request through doTask, and handles the reply in refreshData. On success
 * refreshData stores the user in UserCenter, signs in to the EMClient chat service if needed, and
 * moves on to MainPageActivity. After a code request succeeds, a Timer and the main-thread Handler
 * share the timeSpace counter to show a 60-second countdown on the code button. The WeChat option
 * sends an auth request through the application's WeChat API. refreshData relies on presentModel,
 * which alreadyBindBaseViewModel sets.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.DemoHelper;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.LoginViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.wxapi.WXEntryActivity;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler. TIMER is one countdown tick, and GET_VERIFICATION_CODE starts
     * the countdown once a code request has succeeded.
     */
    private static final int TIMER = 1001;
    private static final int GET_VERIFICATION_CODE = 1002;
    // view
    private EditText etPhoneNo;
    private EditText etVerifyCode;
    private EditText etPassword;

    /**
     * This view is both the get-code button and the countdown label, and mHandler rewrites its
     * text.
     */
    private TextView userPwd2;
    private Button loginBtn;
    private TextView tvToRegist;
    private TextView tvForgetPwd;

    private LinearLayout llThirdLogin;

    private ImageView ivWeixin;

    // data
    private UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform = null;
    private String verifyCode;
    private String username;
    private String password;
    private String snsId;
    private String nickName, icon;
    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Seconds left in the code countdown. Each tick lowers it by one, and it goes back to 60 when
     * it reaches zero.
     */
    private int timeSpace = 60;
    /**
     * Holds the user from the last successful login reply. huanxinLogin reads it, including inside
     * its asynchronous callbacks.
     */
    private RsUser user;
    private LoginViewModel presentModel;

    private static final String TAG = "LoginActivity";
    private ImageView ivReturn;

    /**
     * The Handler is created on the thread that builds the activity, so ticks from the Timer's
     * background thread are posted here and the views are only touched on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_VERIFICATION_CODE:
                    setTimeListener();
                    UIUtils.toast(LoginActivity.this, "验证码发送成功");
                    break;

                // Each tick counts down one second; at zero the timer stops and the count resets.
                case TIMER:
                    timeSpace--;
                    // Example: starting from 60, the first tick shows 59s. The sixtieth tick,
                    // about 60 seconds later, brings it to 0, stops the timer and restores the
                    // prompt text.
                    if (timeSpace > 0) {
                        userPwd2.setText(timeSpace + "s");
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timeSpace = 60;
                        userPwd2.setText("获取验证码");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CreditApplication.getInstance().addActivity(this);
        mShareAPI = UMShareAPI.get(this);
        initViews();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_login_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("登录");
        tvMiddle.setTextColor(getResources().getColor(R.color.blue_2));
        ivReturn.setOnClickListener(this);
        // The back icon is hidden, so its case in onClick is not reached while it stays gone.
        ivReturn.setVisibility(View.GONE);
    }

    private void initViews() {
        // initTitle runs first so that ivReturn is already assigned when initViews attaches its
        // click listener below.
        initTitle();
        ivWeixin = (ImageView) findViewById(R.id.iv_login_weixin);
        etPhoneNo = (EditText) findViewById(R.id.et_phone);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        etPassword = (EditText) findViewById(R.id.et_pwd);
        llThirdLogin = (LinearLayout) findViewById(R.id.ll_login_third);
        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        loginBtn = (Button) findViewById(R.id.btn_login);
        tvToRegist = (TextView) findViewById(R.id.tv_to_regist);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        userPwd2 = (TextView) findViewById(R.id.userPwd2);
        userPwd2.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvToRegist.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        llThirdLogin.setOnClickListener(this);
        User user = UserCenter.getInstance().getUser();
        String username = UserCenter.getInstance().getUserAccout();
        // Prefills the phone field only when no user is stored but a saved account name is.
        if (user == null && username != null) {
            etPhoneNo.setText(username);
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads results through presentModel, so this cast must happen before any
        // request completes. It expects the bound model to be a LoginViewModel.
        presentModel = (LoginViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // 获取相应token
        if (token.method.equals("doLogin") || token.method.equals("quickLogin")) {
            // Assigns the field while testing it, which makes the stored user available to
            // huanxinLogin.
            if ((user = presentModel.user) == null) {
                ToastUtils.show(this, "登录出错,用户不在");
            } else {
                // 保存用户信息
                UserCenter.getInstance().setUser(user);
                // The account saved here is the phone text read at the last tap, and initViews
                // uses it to prefill the field next time.
                UserCenter.getInstance().setUserAccount(username);
                // If the chat client already has a session, this only reloads conversations and
                // the profile. Otherwise it logs in, and only when both chat credentials are
                // non-null.
                if (DemoHelper.getInstance().isLoggedIn()) {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(user.getNickName());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getUserIcon());
                } else {
                    if (user.getHwUsername() != null && user.getHwPassword() != null) {
                        huanxinLogin();
                    }
                }
                // Runs straight after starting the chat login without waiting for it, so the main
                // page opens whether or not the chat login later succeeds.
                afterSuccess();
            }
        } else if (token.method.equals("getAuthCode")) {
            mHandler.sendEmptyMessage(GET_VERIFICATION_CODE);
        }
    }

    private void afterSuccess() {
        Route.route().nextController(this, MainPageActivity.class.getName(), Route.WITHOUT_RESULTCODE);
        finish();
    }

    private void huanxinLogin() {
        // EMCallBack methods may run off the UI thread, so the success and error work is posted
        // with runOnUiThread. Errors are only logged and do not stop the login flow.
        EMClient.getInstance().login(user.getHwUsername(), user.getHwPassword(), new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.print("login: onSuccess");
                        Log.d(TAG, "login: onSuccess");
                        EMClient.getInstance().chatManager().loadAllConversations();
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(user.getNickName());
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getUserIcon());
                        DemoHelper.getInstance().setCurrentUserName(user.getHwUsername());
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                System.out.print("login: onProgress");
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "login: onError: " + code);
                        System.out.print("login: onError" + code);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.btn_login:
                username = etPhoneNo.getText().toString();
                password = etPassword.getText().toString();
                verifyCode = etVerifyCode.getText().toString();
                // The phone is checked before the password, so only one message shows per tap.
                // Both checks reject empty input only. A filled code field makes it a quick login.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.show(this, "请输入正确的手机号");
                } else if (!TextUtils.isEmpty(verifyCode)) {
                    doRequestFastLogin();
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, "请输入正确的密码");
                } else {
                    doRequestLogin();
                }
                break;
            case R.id.userPwd2:
                // Sends whatever is in the phone field. The countdown starts only when refreshData
                // sees the getAuthCode reply, not on the tap itself.
                username = etPhoneNo.getText().toString();
                doRequestCatchVerifyCode();
                break;
            case R.id.tv_to_regist:
                Route.route().nextController(this, RegisterActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.tv_forget_pwd:
                Route.route().nextController(this, ForgetPasswordActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_login_third:
                thirdLogin();
                break;
        }
    }

    private void thirdLogin() {
        // Builds an auth request for the user-info scope only when the WeChat app is installed;
        // otherwise it shows a hint.
        if (CreditApplication.getInstance().getWxApi().isWXAppInstalled()) {
            CreditApplication.getInstance().addActivity(this);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login_state";
            // The static flag is set before sendReq, so any code that reads it while handling the
            // reply sees 1.
            WXEntryActivity.FLAG = 1;
            CreditApplication.getInstance().getWxApi().sendReq(req);
        } else {
            UIUtils.toast(this, "检测到您未安装微信，请先安装微信！");
        }
    }

    private void doRequestLogin() {
        // Password login sends the userName and password parameters to doTask under doLogin.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", username);
        params.put("password", password);
        doTask("doLogin", params);
    }

    private void doRequestFastLogin() {
        // Quick login sends the SMS code under authcode instead of a password.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", username);
        params.put("authcode", verifyCode);
        doTask("quickLogin", params);
    }

    private void doRequestCatchVerifyCode() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", username);
        doTask("getAuthCode", params);
    }

    /**
     * Sends the WeChat identity fields snsId, nickName and icon under the method name
     * thirdPartyLogin.
     */
    private void doRequestThirdPartyLogin() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("snsId", snsId);
        params.put("nickName", nickName);
        params.put("icon", icon);
        doTask("thirdPartyLogin", params);
    }

    private void setTimeListener() {
        // Cancels any running timer and task first, so a repeated code request leaves only one
        // countdown posting ticks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = TIMER;
                mHandler.sendMessage(msg);
            }
        };
        // The first tick comes after one second, then one follows every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing queued messages after stopping the timer keeps a late tick from updating the
        // views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back opens the home screen instead of finishing, so this screen stays in its task.
        // Returning true consumes the key so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回键的时候,
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
