/*
 * Lets the user write and submit a feedback message about an item chosen by the QUESTION_TYPE
 * extra. onCreate reads the type, three candidate ids and the page type from the intent, and
 * initViews picks the title, hint and award texts for types 1 to 3. Tapping the right text in the
 * title bar trims the message, refuses it if empty and sends a commitFeedback task. On success
 * refreshData shows a toast and closes the screen.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.FeedbackViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class FeedbackActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Keys under which the starting intent passes the feedback type, the three ids and the page
     * type.
     */
    public static final String QUESTION_TYPE = "QUESTION_TYPE";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String COMPANY_ID = "COMPANY_ID";
    public static final String RELATION_ID = "RELATION_ID";
    public static final String PAGETYPE = "pageType";
    private FeedbackViewModel presentModel;
    private TextView tvAward;
    private TextView tvTitle;
    private EditText feedbackEt;
    /**
     * Selects which id is sent as relationId: 1 uses companyId, 2 productId and 3 relationId.
     */
    private int type;
    private int productId;
    private int companyId;
    private int relationId;
    private int pageType;
    private String feedback;
    private EditText nameEt;
    private EditText phoneEt;
    private EditText emailEt;//目前没有用到
    private EditText qqEt;//目前没有用到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Each extra defaults to 0 when absent, and a type of 0 matches none of the cases 1 to 3.
        type=getIntent().getIntExtra(QUESTION_TYPE,0);
        productId=getIntent().getIntExtra(PRODUCT_ID,0);
        companyId=getIntent().getIntExtra(COMPANY_ID,0);
        relationId=getIntent().getIntExtra(RELATION_ID,0);
        pageType=getIntent().getIntExtra(PAGETYPE,0);
        initViews();
    }

    private void initViews() {
        View mTitle = findViewById(R.id.title_feedback);
        ImageView ivReturn = (ImageView) mTitle.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle= (TextView) mTitle.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("反馈问题");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        TextView tvSure = (TextView) mTitle.findViewById(R.id.common_activity_title_right_tv);
        tvSure.setText("提交");
        tvSure.setTextColor(getResources().getColor(R.color.blue_2));
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setOnClickListener(this);
        ivReturn.setOnClickListener(this);

        feedbackEt= (EditText) findViewById(R.id.feedback_et);
        tvAward= (TextView) findViewById(R.id.tv_feedback_question_award);
        tvTitle= (TextView) findViewById(R.id.tv_feedback_question);
        nameEt= (EditText) findViewById(R.id.name_et);
        phoneEt= (EditText) findViewById(R.id.phone_et);
        // Types outside 1 to 3 leave the title, hint and award text as the layout defines them.
        if(type==1){
            tvTitle.setText(getResources().getString(R.string.question_firm_addr));
            feedbackEt.setHint(getResources().getString(R.string.question_addr_type_hint));
            tvAward.setText(getResources().getString(R.string.question_other_type_txt));
        }else if(type==2){
            tvTitle.setText(getResources().getString(R.string.question_firm_pro));
            feedbackEt.setHint(getResources().getString(R.string.question_pro_type_hint));
            tvAward.setText(getResources().getString(R.string.question_other_type_txt));
        }else if(type==3){
            tvTitle.setText(getResources().getString(R.string.question_firm_other));
            feedbackEt.setHint(getResources().getString(R.string.question_other_type_hint));
            tvAward.setText(getResources().getString(R.string.question_other_type_txt));
        }
    }
    /**
     * MVVM 绑定ViewModel
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel= (FeedbackViewModel) baseViewModel;
    }
    /**
     * 请求失败的处理
     *
     * @param token     任务标签
     * @param errorBank 错误码
     * @param errorMsg  错误描述
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorBank, String errorMsg) {
        super.requestFailedHandle(token, errorBank, errorMsg);
    }

    /**
     * 刷新数据,token标识传递过来的请求信息标签
     *
     * @param token
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
       // Success closes the screen right after the toast, so the user returns to the previous
       // screen.
       if(token.method.equals("commitFeedback")){
            ToastUtils.show(this,"反馈成功！");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_right_tv:
                // Trimming first means a message of only spaces counts as empty and is refused.
                feedback=feedbackEt.getText().toString().trim();
                if(feedback.isEmpty()){
                    ToastUtils.show(this,"还没有填写反馈信息！");
                    return;
                }
                doRequestFeedback();
            default:
                break;

        }
    }

    private void doRequestFeedback() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId+"");
        params.put("feedbackType", type+"");
        // Only the id that matches the type is sent as relationId. Example: type 2 with PRODUCT_ID
        // 15 sends feedbackType "2" and relationId "15", and the other two ids are ignored; any
        // other type sends no relationId.
        if (type== 1) {
            params.put("relationId", companyId+"");
        }else if(type==2){
            params.put("relationId", productId+"");
        }else if(type==3){
            params.put("relationId", relationId+"");
        }
        params.put("feedbackContent", feedback);
        // A page type of 0, which is also the value when the extra is missing, is sent as an empty
        // string instead of "0".
        params.put("pageType", pageType==0?"":pageType+"");

        doTask("commitFeedback", params);
    }
}
