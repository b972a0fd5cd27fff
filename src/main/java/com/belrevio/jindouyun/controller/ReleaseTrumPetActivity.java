/*
 * Lets the signed-in user publish a short broadcast message. On tapping publish, onClick reads the
 * contact, roll count and content fields and checks that none is empty. It then sends a
 * "releaseTrumpet" task through the base activity's doTask, with the user id and a give/take type
 * read from the radio buttons. Success comes back through refreshData, which shows a toast and
 * closes the screen; a failure comes back through requestFailedHandle, which shows the server's
 * message. In the title bar, the right text clears the three fields and the left icon closes the
 * screen.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ReleaseTrumpetViewModel;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

/**
 * Description:发布小喇叭
 */

public class ReleaseTrumPetActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView titlecenterTv;

    private ImageView leftTitleImgIv;

    private ReleaseTrumPetActivity activity;

    private ReleaseTrumpetViewModel presentModel;


    private RadioButton rbReleaseGive;

    private RadioButton rbReleaseTake;

    private EditText etReleaseTelephone;

    private EditText etReleaseTimes;

    private EditText etReleaseContentName;

    private TextView tvContentRelease;
    private String tel;
    private String times;
    private String content;

    /**
     * Stays 0 when UserCenter has no user, and that 0 is then sent as the userId parameter.
     */
    private int userId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_trumpet);
        // Must be assigned before initViews, because initTitle looks up the title bar through this
        // field.
        activity = this;
        // getUser() is called twice, and this null check guards the second call.
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();

        }
        initViews();
    }

    private void initViews() {
        initTitle();

        //给予选择
        rbReleaseGive= (RadioButton) findViewById(R.id.rb_release_give);
        // onClick has no case for either radio id, so these clicks fall through to default; the
        // choice is read only at submit time through rbReleaseTake.isChecked().
        rbReleaseGive.setOnClickListener(this);
        //索取选择
        rbReleaseTake= (RadioButton) findViewById(R.id.rb_release_take);
        rbReleaseTake.setOnClickListener(this);

        //获取联系方式
        etReleaseTelephone= (EditText) findViewById(R.id.et_release_telephone);
        //获取滚动次数
        etReleaseTimes= (EditText) findViewById(R.id.et_release_times);
        //获取内容
        etReleaseContentName= (EditText) findViewById(R.id.et_release_content_name);
        tvContentRelease= (TextView) findViewById(R.id.tv_content_release);
        tvContentRelease.setOnClickListener(this);

        etReleaseContentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reads the field as it was before the edit, so the toast fires on any change made
                // while the trimmed text is exactly 40 characters. For example, typing a 41st
                // character or deleting one from 40 both show it. The watcher only warns and does
                // not block the edit.
                String content = etReleaseContentName.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if ( content.length() == 40) {
                        UIUtils.toast(ReleaseTrumPetActivity.this, "字数限制为1-40个字符");
                    }
                }
            }

            // Left empty; TextWatcher requires all three callbacks.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void initTitle() {

        // The title widgets are looked up inside this included container by the shared
        // common_activity_title_* ids.
        View titleView = activity.findViewById(R.id.credit_trumpet_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTitletextTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitletextTv.setVisibility(View.GONE);
        TextView rightTitletextTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        // Turns the right title text into the reset action, which is handled by the
        // common_activity_title_right_tv case in onClick.
        rightTitletextTv.setText("重置");
        rightTitletextTv.setTextColor(getResources().getColor(R.color.blue_3));
        rightTitletextTv.setVisibility(View.VISIBLE);
        rightTitletextTv.setOnClickListener(this);

        leftTitleImgIv.setOnClickListener(this);

        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("发布");
    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();

        // The cast throws ClassCastException if the base class has bound a view model of another
        // type.
        presentModel = (ReleaseTrumpetViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // errorMsg is appended straight to the failure text.
        ToastUtils.show(this, "发布失败！" + errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Only the task named in doRequestReleaseTrum is handled; the string must match the one
        // passed to doTask.
        if (token.method.equals("releaseTrumpet")) {

                ToastUtils.show(this, "发布小喇叭成功！");
                finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_right_tv:
                // Reset clears only the text fields; the radio selection and the tel/times/content
                // fields keep their values until the next publish tap.
                etReleaseTelephone.setText("");
                etReleaseTimes.setText("");
                etReleaseContentName.setText("");
                break;
            case R.id.tv_content_release:
                // Stored in fields because doRequestReleaseTrum() reads tel and content from them,
                // so they must be filled before it is called. The roll count is only checked.
                content = etReleaseContentName.getText().toString().trim();
                tel = etReleaseTelephone.getText().toString().trim();
                times = etReleaseTimes.getText().toString().trim();
                // Checks run in the order contact, roll count, content, and the first empty one
                // stops the request. If all three are empty, only the contact prompt appears.
                if(tel.isEmpty()){
                    ToastUtils.show(this,"请输入联系方式！");
                    break;
                }
                if(times.isEmpty()){
                    ToastUtils.show(this,"请输入滚动次数！");
                    break;
                }

                if(content.isEmpty()){
                    ToastUtils.show(this,"请输入内容！");
                    break;
                }
                doRequestReleaseTrum();
                break;
            default:
                break;
        }
    }

    private void doRequestReleaseTrum() {
        HashMap<String, Object> params = new HashMap<>();
        // Every value is sent as a string, so a userId of 0 becomes "0".
        params.put("userId", userId + "");
        // 给予 is type 1 and 索取 type 2, as the headline tabs list them.
        params.put("type", (rbReleaseTake.isChecked() ? 2 : 1) + "");
        params.put("tel", tel + "");
        params.put("content", content);

        // The task name here must equal the one refreshData checks, or the success path never
        // runs.
        activity.doTask("releaseTrumpet", params);
    }
}
