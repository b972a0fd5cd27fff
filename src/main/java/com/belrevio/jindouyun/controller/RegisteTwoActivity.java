/*
 * Second registration step: it collects a real name and an ID card number, requires both to be
 * non-empty, and submits them as task "doRegisterTwo" together with the stored user's username and
 * the fixed imageUrl string. The base activity delivers the bound view model through
 * alreadyBindBaseViewModel, which sets presentModel for refreshData to read later. Results come
 * back through refreshData, keyed by the method name given to doTask, and failures come back
 * through requestFailedHandle, which shows the status message. When the result is a non-null user,
 * that user is stored in UserCenter, the main page opens, the login activity is removed and this
 * screen closes.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.RegisteTwoViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;

public class RegisteTwoActivity extends CommonBaseActivity implements View.OnClickListener {

    private EditText etUserName, etIdCardNumber;
    private ImageView ivFront, ivBack, ivReturn;
    private Button btnRegist;

    /**
     * Read once, when the activity object is constructed and before onCreate runs, so a user must
     * already be stored in UserCenter by then; later changes to that user are not picked up.
     */
    private String username = UserCenter.getInstance().getUser().getUserName();
    private String idNumber = "000000000000000000";
    private String realName ;
    private String idCardNumber ;
    /**
     * Sent unchanged as the imageUrl parameter; it holds two comma-separated URLs in one string.
     */
    private String imageUrl = "http://static.example/upload/%E5%85%AC%E5%8F%B8%E5%95%86%E6%A0%87.png,http://static.example/upload/%E5%85%AC%E5%8F%B8%E5%95%86%E6%A0%87.png";

    /**
     * Null until alreadyBindBaseViewModel casts the base view model; refreshData relies on it
     * being set.
     */
    private RegisteTwoViewModel presentModel;

    private RsUser user;
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registertwo);
        initViews();

    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_regist_two);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("注册");
        tvMiddle.setTextColor(getResources().getColor(R.color.white));
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        initTitle();
        etUserName = (EditText) findViewById(R.id.et_name);
        // The ID card number is read from the layout view whose id is et_job.
        etIdCardNumber = (EditText) findViewById(R.id.et_job);
        ivFront = (ImageView) findViewById(R.id.iv_front);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivFront.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnRegist = (Button) findViewById(R.id.btn_to_commit);
        btnRegist.setOnClickListener(this);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int resultCode, String statusMsg) {
        super.requestFailedHandle(token, resultCode, statusMsg);
        ToastUtils.show(this, statusMsg);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        this.presentModel = (RegisteTwoViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // token.method is the name that was passed to doTask, which tells this handler which
        // request finished.
        if (token.method.equals("doRegisterTwo")) {

            // A null result leaves the screen open with nothing further done.
            user = presentModel.result;
            if (user != null) {
                // The user and account name are stored before the main page is routed to.
                UserCenter.getInstance().setUser(user);
                UserCenter.getInstance().setUserAccount(user.getUserName());
                Route.route().nextController(this, MainPageActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                CreditApplication.getInstance().removeLoginActivity();
                finish();
                return;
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
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;

            case R.id.btn_to_commit:
                // Only emptiness is checked, so whitespace-only input or an ID number of any
                // length still gets submitted.
                realName = etUserName.getText().toString();
                idCardNumber = etIdCardNumber.getText().toString();
                if (realName.isEmpty()) {
                    ToastUtils.show(this, "请输入名字");
                    break;
                }
                if (idCardNumber.isEmpty()) {
                    ToastUtils.show(this, "请输入身份证号");
                    break;
                }
                doRequestRegister();
                break;
        }
    }

    private void doRequestRegister() {
        // The progress dialog is shown before the request is sent.
        startProgressDialog(true);
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("userName", username);
        params.put("realName", realName);
        params.put("idNumber", idCardNumber);
        params.put("imageUrl", imageUrl);

        // The response comes back either in refreshData with method "doRegisterTwo" or in
        // requestFailedHandle, which toasts statusMsg.
        this.doTask("doRegisterTwo", params);
    }

    private void huanxinLogin() {
    }

}
