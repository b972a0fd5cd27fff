/*
 * First registration step: it collects a phone number, an SMS verification code and a password.
 * Tapping the code button checks that the number is exactly 11 characters and sends "getAuthCode".
 * When refreshData then sees a non-empty catchCode, it disables the button and posts
 * GET_VERIFICATION_CODE, which starts a one-second Timer. Each tick posts TIMER to mHandler, which
 * counts timeSpace down on the main thread and re-enables the button at zero. The register button
 * sends "doRegister" with the three fields, and a non-null result shows a toast and closes the
 * screen. onDestroy stops the timer and drops any queued messages.
 */
package com.belrevio.jindouyun.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.RegisterViewModel;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * The two message codes that mHandler switches on; the timer thread and refreshData
     * communicate with the UI only through these.
     */
    private static final int TIMER = 1001;
    private static final int GET_VERIFICATION_CODE = 1002;
    private EditText etUserName, etIdentifyCode, etPwd;
    private ImageView ivReturn;
    private CheckBox cbRegist;
    private Button btnRegist;

    private String username;
    private String authCode;
    private String pwd;
    private String pwdCompare;
    private TextView tvGetIdentifyCode;
    private TextView tvProtocol;

    private RegisterViewModel presentModel;

    private boolean checkFlag = false;
    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Seconds left before the code button is clickable again; it goes back to 60 whenever it
     * reaches 0, so the next request starts a full countdown.
     */
    private int timeSpace = 60;
    private User user;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which here is the
     * main thread creating the activity, so handleMessage may update views even though TIMER
     * messages are sent from the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    // countdown before the code can be requested again
                    timeSpace--;
                    // Trace: the first tick after 1 s turns 60 into 59 and shows " (59)"; the 60th
                    // tick reaches 0, re-enables the button, resets the count and cancels the
                    // timer.
                    if (timeSpace == 0) {
                        tvGetIdentifyCode.setClickable(true);
                        timeSpace = 60;
                        timer.cancel();
                        tvGetIdentifyCode.setText("获取");
                    } else {
                        tvGetIdentifyCode.setText(" (" + timeSpace + ")");
                    }
                    break;
                case GET_VERIFICATION_CODE:
                    // Starts the countdown only after the server has confirmed a code.
                    setTimeListener();
                    UIUtils.toast(RegisterActivity.this, "验证码发送成功");
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and removeCallbacksAndMessages(null) clears every queued
        // message, so no tick reaches views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_register_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("注册");
        tvMiddle.setTextColor(getResources().getColor(R.color.blue_2));
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        initTitle();
        etUserName = (EditText) findViewById(R.id.et_regist_phone);
        etIdentifyCode = (EditText) findViewById(R.id.et_regist_verify_code);
        etPwd = (EditText) findViewById(R.id.et_regist_pwd);

        // Masks the password as it is typed.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        tvGetIdentifyCode = (TextView) findViewById(R.id.tv_regist_verify_code);
        tvGetIdentifyCode.setOnClickListener(this);
        btnRegist = (Button) findViewById(R.id.btn_next_step);
        tvProtocol = (TextView) findViewById(R.id.tv_content_protocol);
        tvProtocol.setOnClickListener(this);
        btnRegist.setOnClickListener(this);
        // setSpan colours characters from length-12 up to, but not including, the last one; for a
        // 30-character text that is indices 18 to 28. The text must be at least 12 characters
        // long, otherwise the start index is negative and setSpan throws.
        String txt = tvProtocol.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvProtocol.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_3));
        // highlight the protocol title at the end of the text
        builder.setSpan(blueSpan, txt.length() - 12, txt.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int resultCode, String statusMsg) {
        super.requestFailedHandle(token, resultCode, statusMsg);
        ToastUtils.show(this, statusMsg);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        this.presentModel = (RegisterViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("doRegister")) {

            // A null result keeps the screen open; the failure itself arrives through
            // requestFailedHandle.
            user = presentModel.result;
            if (user != null) {
                UIUtils.toast(this, "注册成功，请登录!");
              finish();
            }
        } else if (token.method.equals("doLogin")) {

            if (user.getHwUsername() != null && user.getHwPassword() != null) {
                huanxinLogin();
            } else {
                // 登录不成功
                dismissProgress();
                ToastUtils.show(this, "聊天服务器登陆失败，请联系客服");
                finish();
            }
        } else if (token.method.equals("getAuthCode")) {
            // An empty catchCode means no code was issued, so the button is made clickable again
            // straight away.
            String catchCode = presentModel.catchCode;
            if(!TextUtils.isEmpty(catchCode)){
                // The button is disabled right away, before the countdown starts, so it cannot
                // trigger another request while the message is still queued.
                tvGetIdentifyCode.setClickable(false);
                Message msg = new Message();
                msg.what = GET_VERIFICATION_CODE;
                mHandler.sendMessage(msg);
            }else{
                tvGetIdentifyCode.setClickable(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.tv_regist_verify_code:
                username = etUserName.getText().toString();
                // Only the length is checked, not whether the characters are digits.
                if (TextUtils.isEmpty(username) || username.length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号");
                } else {
                    // 发送验证码到手机
                    doRequestCatchVerifyCode();
                }
                break;
            case R.id.btn_next_step:

                username = etUserName.getText().toString();
                authCode = etIdentifyCode.getText().toString();
                pwd = etPwd.getText().toString();
                // Here the phone number only has to be non-empty; the 11-character check applies
                // only when a code is requested.
                if (username.isEmpty()) {
                    ToastUtils.show(this, "请输入正确的手机号");
                    break;
                }
                if (authCode.isEmpty()) {
                    ToastUtils.show(this, "请输入正确的验证码");
                    break;
                }
                if (pwd.isEmpty()) {
                    ToastUtils.show(this, "请输入密码");
                    break;
                }
                doRequestRegister();
                break;
            case R.id.tv_content_protocol:
                Intent it = new Intent(RegisterActivity.this, WordViewActivity.class);
                it.putExtra(WordViewActivity.WORD_TYPE, WordViewActivity.USER_PROTOCAL);
                startActivity(it);
                break;
        }
    }

    private void doRequestRegister() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("userName", username);
        params.put("authcode", authCode);
        params.put("password", pwd);

        // The outcome arrives in refreshData under "doRegister" or in requestFailedHandle.
        this.doTask("doRegister", params);
    }

    private void huanxinLogin() {
    }

    /**
     * Any previous timer and task are cancelled first, so only one countdown ticks at a time. A
     * cancelled java.util.Timer cannot schedule again, which is why a new Timer is created here.
     */
    private void setTimeListener() {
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

        // The first tick fires after a 1000 ms delay, then once every 1000 ms until it is
        // cancelled.
        timer.schedule(timerTask, 1000, 1000L);
    }

    private void doRequestCatchVerifyCode(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", username);
        params.put("codeType", "1");

        // The server's answer is read back in refreshData from presentModel.catchCode.
        this.doTask("getAuthCode", params);
    }
}
