/*
 * Collects house details for a property valuation and submits them as a selectAssessment task.
 * onCreate reads the logged-in user's id, stores the activity reference and wires the views, whose
 * clicks all go to onClick. The evaluate button reads the five text fields in order and stops with
 * a toast at the first empty one. When all are filled, doRequestEvaluateAtOnce sends them together
 * with the address, completion year, house type, assessment type and photo fields held on the
 * activity. On success refreshData shows a toast; the one-key button opens OneKeyEvaluateActivity
 * instead.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EvaluateViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.HashMap;

public class EvaluateActivity extends CommonBaseActivity implements View.OnClickListener{

    private EvaluateViewModel presentModel;
    private ImageView leftTitleImgIv;
    private TextView titlecenterTv;
    private ImageView evaluateRightArrowIv;
    private ImageView yearRightArrowIv;
    private ImageView roomRightArrowIv;
    private TextView tvOnkey;
    private TextView atOnceTv;//立即评估
    private EvaluateActivity activity;
    private LinearLayout llTools1;
    private LinearLayout llTools2;
    private LinearLayout llTools3;
    private LinearLayout llTools4;
    /**
     * address, completionYear, houseType, pocPhotoUrl and assessmentType are not assigned again in
     * this class, so every request sends these starting values.
     */
    private String address ="上海浦东新区";
    private String completionYear ="2016-12-31 23:59:59";
    private int houseType =1;
    private String pocPhotoUrl ="http://preonline.vendor.example/upload/%E5%85%AC%E5%8F%B8%E5%95%86%E6%A0%87.png";
    private int assessmentType =1;
    /**
     * Stays 0 when no user is logged in, and 0 is then sent as the userId parameter.
     */
    private int userId=0;
    private EditText areaNameEt;
    private EditText roomAreaEt;
    private EditText floorEt;
    private EditText allFloorEt;
    private EditText rootAreaEt;
    /**
     * These five are filled from the edit texts only during a click on the evaluate button, then
     * read by doRequestEvaluateAtOnce.
     */
    private String village;
    private String area;
    private String floor;
    private String totalFloor;
    private String undergroundArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_evaluate);
        if(UserCenter.getInstance().getUser()!=null){
            userId= UserCenter.getInstance().getUser().getUserId();
        }
        // Must be set before initViews, because initTitle looks up the title bar through this
        // field and would fail on null.
        activity=this;
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        initTitle();
        tvOnkey =(TextView)findViewById(R.id.tv_on_key);
        tvOnkey.setOnClickListener(this);
        areaNameEt= (EditText) findViewById(R.id.et_area_name);
        roomAreaEt= (EditText) findViewById(R.id.et_room_area);
        floorEt= (EditText) findViewById(R.id.et_floor);
        allFloorEt= (EditText) findViewById(R.id.et_all_floor);
        rootAreaEt= (EditText) findViewById(R.id.et_root_area);
        evaluateRightArrowIv = (ImageView)findViewById(R.id.iv_evaluate_right_arrow);
        evaluateRightArrowIv.setOnClickListener(this);
        yearRightArrowIv = (ImageView)findViewById(R.id.iv_year_right_arrow);
        yearRightArrowIv.setOnClickListener(this);
        roomRightArrowIv = (ImageView)findViewById(R.id.iv_room_right_arrow);
        roomRightArrowIv.setOnClickListener(this);
        atOnceTv = (TextView)findViewById(R.id.tv_at_once);
        atOnceTv.setOnClickListener(this);

    }
    /**
     * 标题栏初始化
     */
    private void initTitle() {
        View titleView=activity.findViewById(R.id.evaluate_layout);
        leftTitleImgIv = (ImageView)titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        leftTitleImgIv.setOnClickListener(this);

        TextView leftTitleTv = (TextView)titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = (TextView)titleView.findViewById(R.id.common_activity_title_right_tv);
        rightTitleTv.setVisibility(View.GONE);
        titlecenterTv = (TextView)titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("评估");


    }
    /**
     * MVVM 绑定ViewModel
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The cast assumes this screen is bound to an EvaluateViewModel.
        presentModel= (EvaluateViewModel) baseViewModel;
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
        // The name must equal the one passed to doTask in doRequestEvaluateAtOnce, otherwise the
        // success toast never shows.
        if(token.method.equals("selectAssessment")){
            ToastUtils.show(activity,"提交成功！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.iv_evaluate_right_arrow://地址
               doRequestGetAddress();
                break;
            case R.id.iv_year_right_arrow:
                doRequestGetCompletionYear();
                break;
            case R.id.iv_room_right_arrow:
                doRequestGetHouseType();
                break;
            case R.id.tv_at_once://立即评估
                // Fields are checked top to bottom and the first empty one ends the click with its
                // own toast, so the user sees one message at a time; text is checked as typed,
                // without trimming.
                village=areaNameEt.getText().toString();
                if(village.isEmpty()){
                    ToastUtils.show(activity,"小区名称不能为空！");
                    return;
                }
                area=roomAreaEt.getText().toString();
                if(area.isEmpty()){
                    ToastUtils.show(activity,"房屋面积不能为空！");
                    return;
                }
                floor=floorEt.getText().toString();
                if(floor.isEmpty()){
                    ToastUtils.show(activity,"房屋楼层不能为空！");
                    return;
                }
                totalFloor=allFloorEt.getText().toString();
                if(totalFloor.isEmpty()){
                    ToastUtils.show(activity,"总楼层不能为空！");
                    return;
                }
                undergroundArea=rootAreaEt.getText().toString();
                if(undergroundArea.isEmpty()){
                    ToastUtils.show(activity,"地下室面积不能为空！");
                    return;
                }
                doRequestEvaluateAtOnce();
                break;
            case R.id.tv_on_key://一键估价
                // Opens the one-key screen without asking for a result, so nothing comes back to
                // this screen from it.
                Route.route().nextController(activity, OneKeyEvaluateActivity.class.getName(),Route.WITHOUT_RESULTCODE);
                break;
            default:
                break;
        }
    }

    public void doRequestGetAddress(){
        //TODO 接口

    }
    public void doRequestGetCompletionYear(){
        //TODO 接口

    }
    public void doRequestGetHouseType(){
        //TODO 接口

    }
    //点击了立即估价
    public void doRequestEvaluateAtOnce(){
        // Every value is sent as a string; ints are turned into text by appending an empty string,
        // so houseType 1 becomes "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("assessmentType",assessmentType+"");
        params.put("village",village);
        params.put("area",area);
        params.put("floor",floor);
        params.put("totalFloor",totalFloor);
        params.put("completionYear",completionYear);
        params.put("houseType",houseType+"");
        params.put("undergroundArea",undergroundArea);
        params.put("address",address);
        params.put("userId",userId+"");
        params.put("pocPhotoUrl",pocPhotoUrl+"");

        // The base class runs the task under this name, and its outcome comes back through
        // refreshData, where the token's method is compared with it.
        activity.doTask("selectAssessment",params);
    }
}
