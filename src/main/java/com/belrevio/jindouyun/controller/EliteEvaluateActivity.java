/*
 * Lets the signed-in user write a text evaluation of one elite, whose id comes from the launching
 * intent, and shows that elite's icon. onCreate reads the elite id and the user id and then sends
 * the "getEliteImg" task. Task results come back through refreshData, keyed by the method name
 * given to doTask. The image branch reads the elite that the view model holds, which
 * alreadyBindBaseViewModel exposes as presentModel. The submit text in the title bar checks the
 * trimmed input and sends "commitEliteJudge" with an anonymity flag; on success the screen shows a
 * toast and closes.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EliteEvaluateViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;

public class EliteEvaluateActivity extends CommonBaseActivity implements View.OnClickListener {


    /**
     * Intent extra key for the elite id; when the extra is missing, getIntExtra falls back to 0
     * and that id is sent to both tasks.
     */
    public static final String ELITE_ID = "elite_id";
    /**
     * Assigned in alreadyBindBaseViewModel; refreshData reads the fetched elite from it, so it
     * must be bound before a "getEliteImg" result arrives.
     */
    private EliteEvaluateViewModel presentModel;

    private ImageView ivReturn, ivImg;

    private RadioButton rbText;
    private EditText editText;

    private int eliteId;
    /**
     * Stays 0 when no user is signed in, and is then submitted as "0".
     */
    private int userId;

    /**
     * 1 means anonymous and 0 means named; it starts at 1 to match the radio button that initViews
     * checks, and each click on that button flips it.
     */
    private int isAnonymous = 1;
    /**
     * Holds the trimmed text from the latest submit press; doCommit sends this field rather than
     * reading the EditText again.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_elite_evaluation);
        eliteId = getIntent().getIntExtra(ELITE_ID, 0);
        // The null check keeps a signed-out session from throwing; userId simply keeps its
        // default.
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initTitle();
        initViews();
        // Sent after initViews because the result is loaded into ivImg.
        doRequestGetImg();
    }


    private void initTitle() {
        View titleLayout = findViewById(R.id.title_elite_evaluation_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);

        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("精英评价");
        tvMiddle.setTextColor(getResources().getColor(R.color.white));

        TextView tvRight = (TextView) titleLayout.findViewById(R.id.common_activity_title_right_tv);
        tvRight.setText("提交");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.VISIBLE);

        ivReturn.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    private void initViews() {
        ivImg = (ImageView) findViewById(R.id.iv_resource_elite_evaluation);
        editText = (EditText) findViewById(R.id.et_resource_elite_evaluation);
        rbText = (RadioButton) findViewById(R.id.rb_resource_elite_evaluation);
        rbText.setChecked(true);
        rbText.setOnClickListener(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EliteEvaluateViewModel) baseViewModel;

    }

    @Override
    public void requestFailedHandle(TaskToken token, int code, String errorMsg) {
        super.requestFailedHandle(token, code, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        // The branch is chosen by the string passed to doTask, so these names must stay identical
        // to the ones in doRequestGetImg and doCommit.
        if (token.method.equals("getEliteImg")) {
            RsElite elite = presentModel.elite;
            if (elite != null) {
                String url = elite.getUserIcon();
                // A blank icon URL skips Glide and leaves whatever image the layout sets.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(this).load(url).into(ivImg);
                }
            }
        } else if (token.method.equals("commitEliteJudge")) {
            // Only a successful commit closes the screen; a failure goes to requestFailedHandle
            // and keeps the typed text for another try.
            UIUtils.toast(EliteEvaluateActivity.this, "评价成功");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_activity_title_left_iv: //返回键
                this.finish();
                break;
            case R.id.common_activity_title_right_tv: //提交
                // Trimming makes whitespace-only input count as empty, so it gets the toast
                // instead of a request.
                content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UIUtils.toast(EliteEvaluateActivity.this, "请确认您的评价内容");
                } else {
                    doCommit();
                }
                break;
            case R.id.rb_resource_elite_evaluation:
                // A tap on a checked RadioButton does not uncheck it, so the flag and the checked
                // state are toggled here by hand: starting from 1 and checked, one tap gives 0 and
                // unchecked, and a second tap gives 1 and checked again.
                if (isAnonymous == 1) {
                    isAnonymous = 0;
                    rbText.setChecked(false);
                } else {
                    isAnonymous = 1;
                    rbText.setChecked(true);
                }
                break;

            default:
                break;
        }
    }

    private void doCommit() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Every value is sent as a string; for example userId 42 becomes "42" and isAnonymous 0
        // becomes "0".
        paramsMap.put("userId",userId+"");
        paramsMap.put("eliteId",eliteId+"");
        paramsMap.put("content",content+"");
        paramsMap.put("isAnonymous",isAnonymous+"");
        doTask("commitEliteJudge", paramsMap);
    }

    private void doRequestGetImg() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("eliteId", eliteId + "");
        doTask("getEliteImg", paramsMap);
    }
}
