/*
 * One-tap loan request form: the user enters name, mobile, verification code and two quota values,
 * can clear them with the title's reset button, and submits them to the server. The
 * verification-code button checks only the mobile and sends task getHomeEasyCreditGetCode; the
 * commit button checks all five fields in order, stopping at the first empty one with a toast,
 * then sends getHomeEasyCredit. Both requests go through doTask, and refreshData shows a success
 * toast chosen by the finished task's method name. userId is taken once in onCreate and stays 0
 * when no user is present.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EasyCreditViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * 买房/买车一键贷款
 */
public class EasyCreditActivity extends CommonBaseActivity implements
        View.OnClickListener {
    private EasyCreditViewModel presentModel;
    /**
     * Set to this in onCreate before initViews, because initTitle looks up views through it.
     */
    private EasyCreditActivity activity;
    private ImageView leftTitleImgIv;
    private TextView verifyCodeTv;
    private TextView creditCommitTv;
    private TextView titlecenterTv;
    /**
     * leftExtraEt supplies maxQuota and rightExtraEt supplies minQuota.
     */
    private EditText realNameEt, mobileEt, verifyCodeEt, leftExtraEt, rightExtraEt;

    private String lender, mobile, authCode, maxQuota, minQuota, loanType;
    private RadioButton carCreditRb,roomCreditRb;
    /**
     * Stays 0 when UserCenter has no user at creation; it is not refreshed later, so a login after
     * this screen opens is not picked up.
     */
    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_credit);
        if (UserCenter.getInstance().getUser()!=null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        activity = EasyCreditActivity.this;
        initViews();
    }

    private void initViews() {
        initTitle();
        initOtherViews();
    }

    private void initTitle() {
        // The title widgets are looked up inside the credit_layout container, not the whole
        // window.
        View titleView = activity.findViewById(R.id.credit_layout);
        leftTitleImgIv = (ImageView) titleView
                .findViewById(R.id.common_activity_title_left_iv);
        // Shows the back image and hides the left text, so only the image acts as back.
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTitleTv = (TextView) titleView
                .findViewById(R.id.common_activity_title_left_tv);
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = (TextView) titleView
                .findViewById(R.id.common_activity_title_right_tv);
        // The right title text serves as the reset button and shares onClick with the form.
        rightTitleTv.setText("重置");
        rightTitleTv.setVisibility(View.VISIBLE);
        rightTitleTv.setOnClickListener(EasyCreditActivity.this);
        leftTitleImgIv.setOnClickListener(EasyCreditActivity.this);
        titlecenterTv = (TextView) titleView.findViewById(R
                .id.common_activity_title_center_tv);
        titlecenterTv.setText("一键贷款");
    }

    private void initOtherViews() {
        realNameEt = (EditText) findViewById(R.id.et_credit_name);
        mobileEt = (EditText) findViewById(R.id.et_credit_phone);
        verifyCodeEt = (EditText) findViewById(R.id.et_verify_code);
        leftExtraEt = (EditText) findViewById(R.id.et_left_extra);
        rightExtraEt = (EditText) findViewById(R.id.et_right_extra);

        verifyCodeTv = (TextView) findViewById(R.id.iv_verify_code);
        verifyCodeTv.setOnClickListener(EasyCreditActivity.this);
        creditCommitTv = (TextView) findViewById(R.id.tv_credit_commit);
        creditCommitTv.setOnClickListener(EasyCreditActivity.this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EasyCreditViewModel) baseViewModel;
    }

    /**
     * Delegates to the base class's failure handling for this screen's requests.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode,
                                    String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The two checks are independent; each task name gets its own toast, and other names get
        // none.
        if (token.method.equals("getHomeEasyCreditGetCode")) {
            ToastUtils.show(this, "获取验证码成功！");
        }
        if (token.method.equals("getHomeEasyCredit")) {
            ToastUtils.show(this, "提交成功！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                activity.finish();
                break;
            case R.id.common_activity_title_right_tv://重置
                // Only the inputs are cleared; the stored strings are overwritten from the inputs
                // on the next tap.
                realNameEt.setText("");
                mobileEt.setText("");
                verifyCodeEt.setText("");
                leftExtraEt.setText("");
                rightExtraEt.setText("");
                break;
            case R.id.iv_verify_code://验证码
                mobile = mobileEt.getText().toString();
                // The check is on length only, so text made of spaces counts as filled.
                if (mobile.isEmpty()) {
                    ToastUtils.show(this, "手机号不能为空！");
                    return;
                }
                doRequestGetCode();
                break;
            case R.id.tv_credit_commit:
                lender = realNameEt.getText().toString();
                // Checks run in the order name, mobile, code, max, min, e.g. a filled name with an
                // empty mobile shows the mobile toast and sends nothing.
                if (lender.isEmpty()) {
                    ToastUtils.show(this, "姓名不能为空！");
                    return;
                }
                mobile = mobileEt.getText().toString();
                if (mobile.isEmpty()) {
                    ToastUtils.show(this, "手机号不能为空！");
                    return;
                }
                authCode = verifyCodeEt.getText().toString();
                if (authCode.isEmpty()) {
                    ToastUtils.show(this, "验证码不能为空！");
                    return;
                }
                maxQuota = leftExtraEt.getText().toString();
                // Quota values are only checked for being non-empty; they are neither parsed as
                // numbers nor compared with each other.
                if (maxQuota.isEmpty()) {
                    ToastUtils.show(this, "请输入有效的数值！");
                    return;
                }
                minQuota = rightExtraEt.getText().toString();
                if (minQuota.isEmpty()) {
                    ToastUtils.show(this, "请输入有效的数值！");
                    return;
                }
                doRequestCreditCommit();
                break;
        }
    }

    public void doRequestGetCode() {
        // All values go as strings, so numbers and fields are joined with "" before being put in
        // the map.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", "" + mobile);
        params.put("codeType", "4");
        activity.doTask("getHomeEasyCreditGetCode", params);
    }

    public void doRequestCreditCommit() {
        HashMap<String, String> params = new HashMap<String, String>();
        // userId is the value captured in onCreate, 0 if there was no user then.
        params.put("userId", "" + userId);
        params.put("lender", "" + lender);
        params.put("mobile", "" + mobile);
        params.put("authCode", "" + authCode);
        params.put("maxQuota", "" + maxQuota);
        params.put("minQuota", "" + minQuota);
        // Loan type is always sent as the fixed string "1".
        params.put("loanType", "1");
        activity.doTask("getHomeEasyCredit", params);
    }
}
