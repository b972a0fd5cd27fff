/*
 * Builds a change-password screen with fields for the old password, the new password, its
 * confirmation and an identity number, plus a submit button, under the shared title bar. onCreate
 * assigns activity before initViews because every view lookup goes through that field. Taps on the
 * back icon and the submit button both reach onClick, which switches on the view id. Once the base
 * class binds the view model, it is cast into presentModel.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.RevisepsdViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

/**
 * Description:修改密码界面
 */

public class RevisepsdActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titlecenterTv;
    private TextView titlerightTv;
    private TextView titleleftTv;
    private ImageView leftTitleImgIv;

    private RevisepsdActivity activity;


    private RevisepsdViewModel presentModel;

    //旧密码
    private EditText oldpsdEt;

    //新密码
    private EditText newpsdEt;

    //确定新密码
    private EditText psdconfirmEt;

    //身份证号码
    private EditText dentitycodeEt;

    //提交
    private Button submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_revisepsd);
        activity = this;
        initViews();
    }

    private void initViews() {
        initTitle();

        // These lookups go through the activity field, which equals this.
        oldpsdEt=(EditText)activity.findViewById(R.id.activity_mine_revisepsd_oldpsd_et);
        newpsdEt=(EditText)activity.findViewById(R.id.activity_mine_revisepsd_newpsd_et);
        psdconfirmEt=(EditText)activity.findViewById(R.id.activity_mine_revisepsd_psdconfirm_et);
        dentitycodeEt=(EditText)activity.findViewById(R.id.activity_mine_revisepsd_dentitycode_et);
        submitBtn=(Button)activity.findViewById(R.id.activity_mine_revisepsd_submit_btn);
        submitBtn.setOnClickListener(this);

    }

    private void initTitle() {
        View titleView = activity.findViewById(R.id.revisepsd_title_mine_layout);
        // The back icon just closes the screen.
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        leftTitleImgIv.setOnClickListener(this);
        titleleftTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        // The label is set but the view is then hidden with GONE, so only the back icon shows on
        // the left.
        titleleftTv.setText("我的");
        titleleftTv.setVisibility(View.GONE);

        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("修改密码");

        titlerightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        // The right slot is hidden and has no click handler, so onClick never sees its id.
        titlerightTv.setVisibility(View.GONE);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.activity_mine_revisepsd_submit_btn:
                //此处需要写逻辑
                Route.route().nextController(this, FeedbackActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE);
                break;

            default:
                break;
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();

        // The cast throws ClassCastException if the base class has bound a view model of another
        // type.
        presentModel = (RevisepsdViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // Only defers to the base class; this screen adds no failure handling of its own.
        super.requestFailedHandle(token, errorCode, errorMsg);
    }
}
