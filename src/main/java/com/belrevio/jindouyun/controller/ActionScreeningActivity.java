/*
 * Collects activity filters: organizer type, activity category, start and end dates, and a city.
 * Confirm returns them as intent extras through setResult(RESULT_OK) and finishes. The choices
 * live in fields, and the buttons only show them through their backgrounds. Both date pickers
 * share one listener class, and startFlag records which field the next picked date goes into.
 * refreshData and the view model add nothing beyond the base class here.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.ActionScreeningViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.WheelViewUtil;

public class ActionScreeningActivity extends CommonBaseActivity implements View.OnClickListener {
    public static final String ELITE_ID = "elite_id";

    private TextView tvPerson, tvCompany, tvMeet, tvTrain, tvParty, tvTourism, tvSport, tvGame, tvSTime, tvETime, tvAddress, tvEnsure, tvReset;
    /**
     * Null until picked or reset; confirm puts them into the result as they are, so an untouched
     * field is sent as null.
     */
    private String startTime, endTime, address;
    /**
     * startFlag is 1 for the start date and 2 for the end date. orgType is 0 for none, 1 personal,
     * 2 company. partyType is 0 for none and 1 to 6 for the six category buttons in click-handler
     * order.
     */
    private int startFlag = 0, orgType = 0, partyType = 0;


    private ImageView ivReturn, ivCompany;
    private RelativeLayout rlHr;
    private Button btnContract;

    private String labelName;


    private ActionScreeningViewModel presentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_screening);

        initTitle();
        initViews();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_action_screening_layout);

        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvTitle.setText("活动筛选");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        tvPerson = (TextView) findViewById(R.id.tv_action_screening_personal);
        tvCompany = (TextView) findViewById(R.id.tv_action_screening_company);

        tvMeet = (TextView) findViewById(R.id.tv_action_screening_meet);
        tvTrain = (TextView) findViewById(R.id.tv_action_screening_train);
        tvParty = (TextView) findViewById(R.id.tv_action_screening_party);
        tvTourism = (TextView) findViewById(R.id.tv_action_screening_tourism);
        tvSport = (TextView) findViewById(R.id.tv_action_screening_sports);
        tvGame = (TextView) findViewById(R.id.tv_action_screening_game);

        tvSTime = (TextView) findViewById(R.id.tv_choose_start_time);
        tvETime = (TextView) findViewById(R.id.tv_choose_end_time);
        tvAddress = (TextView) findViewById(R.id.tv_choose_address);
        tvEnsure = (TextView) findViewById(R.id.tv_action_screening_btnsure);
        tvReset = (TextView) findViewById(R.id.tv_action_screening_btnreset);

        tvPerson.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvMeet.setOnClickListener(this);
        tvTrain.setOnClickListener(this);
        tvParty.setOnClickListener(this);
        tvTourism.setOnClickListener(this);
        tvSport.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        tvSTime.setOnClickListener(this);
        tvETime.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        tvReset.setOnClickListener(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (ActionScreeningViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken taskToken, int resultCode, String resultMsg) {
        super.requestFailedHandle(taskToken, resultCode, resultMsg);

    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
    }

    /**
     * Puts both organizer buttons back to the unselected drawable, so highlighting the clicked one
     * afterwards leaves exactly one selected.
     */
    private void initOrg() {
        tvPerson.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvCompany.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
    }

    /**
     * Same single-selection reset for the six category buttons.
     */
    private void initType() {
        tvMeet.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvTrain.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvParty.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvTourism.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvSport.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvGame.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_screening_personal:
                initOrg();
                tvPerson.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                orgType = 1;
                break;
            case R.id.tv_action_screening_company:
                initOrg();
                tvCompany.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                orgType = 2;
                break;
            case R.id.tv_action_screening_meet:
                initType();
                tvMeet.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 1;
                break;
            case R.id.tv_action_screening_train:
                initType();
                tvTrain.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 2;
                break;
            case R.id.tv_action_screening_party:
                initType();
                tvParty.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 3;
                break;
            case R.id.tv_action_screening_tourism:
                initType();
                tvTourism.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 4;
                break;
            case R.id.tv_action_screening_sports:
                initType();
                tvSport.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 5;
                break;
            case R.id.tv_action_screening_game:
                initType();
                tvGame.setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke1));
                partyType = 6;
                break;
            case R.id.tv_choose_address:
                // Only the single-city callback of this picker stores a value; the three-part
                // callback does nothing.
                WheelViewUtil wheelViewUtil = new WheelViewUtil(this);
                wheelViewUtil.popAddressWindow(new AddressListener());
                break;
            case R.id.tv_choose_start_time:
                // startFlag must be set before the picker opens, because DateListener reads it
                // when the date is confirmed.
                startFlag = 1;
                WheelViewUtil dateUtil = new WheelViewUtil(this);
                dateUtil.popDateWindow(new DateListener());
                break;
            case R.id.tv_choose_end_time:
                startFlag = 2;
                WheelViewUtil dateUtil2 = new WheelViewUtil(this);
                dateUtil2.popDateWindow(new DateListener());
                break;
            // Reset sets the strings to "", so a confirm after a reset returns empty strings, not
            // nulls.
            case R.id.tv_action_screening_btnreset:
                initOrg();
                initType();
                orgType = 0;
                partyType = 0;
                address = "";
                startTime = "";
                endTime = "";
                tvAddress.setText(address);
                tvSTime.setText(startTime);
                tvETime.setText(endTime);
                break;
            case R.id.tv_action_screening_btnsure:
                Intent it = new Intent();
                // Keys the caller reads back: orgType and partyType as ints, and address,
                // startTime and endTime as strings.
                it.putExtra("orgType", orgType);
                it.putExtra("partyType", partyType);
                it.putExtra("address", address);
                it.putExtra("startTime", startTime);
                it.putExtra("endTime", endTime);
                setResult(RESULT_OK, it);
                finish();
                break;
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the picker result; an empty city is ignored and the earlier address is kept.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {
        @Override
        public void onAddressSureClick(String proviceName, String city, String districtName) {

        }

        @Override
        public void onAddressSureClick(String city) {
            if (!TextUtils.isEmpty(city)) {
                address = city;
                tvAddress.setText(address);
            }
        }
    }

    /**
     * An empty date is ignored. Otherwise startFlag picks the field: 1 for the start time, 2 for
     * the end time, and any other value drops the date.
     */
    private class DateListener implements WheelViewUtil.OnDateSureClickListener {

        @Override
        public void onDateSureClick(String date) {
            if (!TextUtils.isEmpty(date)) {
                if (startFlag == 1) {
                    startTime = date;
                    tvSTime.setText(startTime);
                } else if (startFlag == 2) {
                    endTime = date;
                    tvETime.setText(endTime);
                }
            }
        }
    }
}
