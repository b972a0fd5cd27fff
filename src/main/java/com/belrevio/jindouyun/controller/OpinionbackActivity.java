/*
 * Runs the feedback screen. A title bar offers a back icon that closes the screen. Two option
 * rows, problem and function, each switch between a highlighted look (blue text, marker icon
 * shown) and a plain look (black text, icon hidden) on every tap. Each row keeps its own 0/1 flag,
 * so both rows can be highlighted at once. The view model is attached through the base class
 * callback and only stored here.
 */
package com.belrevio.jindouyun.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.OpinionbackViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

/**
 * Listens for clicks on the back icon and both option rows; onClick tells them apart by view id.
 */
public class OpinionbackActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView titlecenterTv, titleleftTv, titlerightTv;
    private RelativeLayout problemLayout, functionLayout;
    private EditText opinionEt, phoneEt;
    private TextView problemTv, functionTv;
    private ImageView leftTitleImgIv, problemIv, functionIv;

    /**
     * Self reference that all findViewById calls in initViews and initTitle go through, so
     * onCreate must set it before calling initViews.
     */
    private OpinionbackActivity activity;
    /**
     * Flag of the problem row. 0 means the next tap highlights the row, and 1 means it clears it.
     * The function row keeps its own flag below.
     */
    int Stateflag = 0;
    /**
     * Holds 0 or 1 for the function row alone, so tapping the problem row never changes this row's
     * look.
     */
    private int functionStateflag = 0;

    /**
     * Null until the base class calls alreadyBindBaseViewModel, which fills it by casting the
     * bound model.
     */
    private OpinionbackViewModel presentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_opinion);
        // Must come before initViews, which dereferences activity straight away.
        activity = this;
        initViews();
    }

    private void  initViews(){
        initTitle();
        problemLayout = (RelativeLayout) activity.findViewById(R.id.setting_opinionn_problem_rl);
        functionLayout=(RelativeLayout) activity.findViewById(R.id.setting_opinionn_function_rl);
        problemTv=(TextView)activity.findViewById(R.id.setting_opinionn_problem_tv);
        functionTv=(TextView)activity.findViewById(R.id.setting_opinionn_function_tv);
        opinionEt=(EditText)activity.findViewById(R.id.setting_opinionn_et);
        phoneEt=(EditText)activity.findViewById(R.id.setting_opinionn_phone_et);
        problemIv=(ImageView)activity.findViewById(R.id.setting_opinionn_problem_iv);
        functionIv=(ImageView)activity.findViewById(R.id.setting_opinionn_function_iv);
        // Both rows send taps back to this activity's onClick, which picks the row by id.
        problemLayout.setOnClickListener(this);
        functionLayout.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle(){
        View titleView = activity.findViewById(R.id.setting_opinionn_title_mine_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        // The back icon is the only title control that stays visible with a click action; the left
        // and right labels are set to GONE below.
        leftTitleImgIv.setOnClickListener(this);
        titleleftTv=(TextView)titleView.findViewById(R.id.common_activity_title_left_tv);
        titleleftTv.setText("我的");
        titleleftTv.setVisibility(View.GONE);
        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("意见反馈");
        titlerightTv=(TextView)titleView.findViewById(R.id.common_activity_title_right_tv);
        titlerightTv.setVisibility(View.GONE);
    }

    /**
     * Any id not matched by a case is ignored, so new clickable views need their own case here.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_activity_title_left_iv:
                this.finish();
                break;
            case R.id.setting_opinionn_problem_rl:
                // The choice here follows this row's own flag.
                switch (Stateflag){
                    // Trace: the first tap sees Stateflag 0, turns the text blue, shows the icon
                    // and sets the flag to 1; the second tap sees 1, restores black text, hides
                    // the icon and sets 0.
                    case 0:problemTv.setTextColor(Color.parseColor("#1874CD"));
                        problemIv.setVisibility(View.VISIBLE);
                        Stateflag=1;
                        break;
                    case 1:problemTv.setTextColor(Color.parseColor("#000000"));
                        problemIv.setVisibility(View.GONE);
                        Stateflag=0;
                        break;
                }
                break;
            case R.id.setting_opinionn_function_rl:
                // Same toggle as the problem row, driven by this row's own flag.
                switch (functionStateflag){
                    case 0:functionTv.setTextColor(Color.parseColor("#1874CD"));
                        functionIv.setVisibility(View.VISIBLE);
                        functionStateflag=1;
                        break;
                    case 1:functionTv.setTextColor(Color.parseColor("#000000"));
                        functionIv.setVisibility(View.GONE);
                        functionStateflag=0;
                        break;
                }
                break;

        }
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Throws ClassCastException if the bound model is not an OpinionbackViewModel.
        presentModel = (OpinionbackViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }
}
