/*
 * Runs a form for publishing a job posting. Free text comes from edit fields, and coded choices
 * come from bottom popups (business type, experience, education, salary) and an address wheel
 * picker. Every click, whether on a form row or on a popup button, goes to the single onClick
 * switch, which stores the choice in fields. The release button copies the texts into those same
 * fields, and doRequestReleaseEmploy sends them all as the "releaseEmploy" task. refreshData
 * closes the screen when that task succeeds, and requestFailedHandle shows the error in a toast.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ReleaseEmployViewModel;
import com.belrevio.jindouyun.widget.SelectBusinessPopupWindow;
import com.belrevio.jindouyun.widget.SelectEducationPopupWindow;
import com.belrevio.jindouyun.widget.SelectExperiencePopupWindow;
import com.belrevio.jindouyun.widget.SelectSalaryPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.utils.WheelViewUtil;

import java.util.HashMap;

/**
 * The activity is its own click listener, and it is also passed to each popup, so one switch
 * handles both the form rows and the popup buttons.
 */
public class ReleaseEmployActivity extends CommonBaseActivity implements
        View.OnClickListener {
    /**
     * Assigned in alreadyBindBaseViewModel by casting the base class's baseViewModel.
     */
    private ReleaseEmployViewModel presentModel;
    private TextView titlecenterTv;
    // 中间标题

    private ImageView leftTitleImgIv;    // 左边返回键
    /**
     * Set in onCreate before initViews runs, because initTitle and doRequestReleaseEmploy both
     * call through this reference.
     */
    private ReleaseEmployActivity activity;
    /**
     * Popups are shown at the bottom of this view.
     */
    private LinearLayout rootView;
    private TextView tvSalary;
    // 发布招聘条目
    private EditText etCompanyName;    // 公司名字
    private EditText etLeftSalary;    // 左 右薪资
    private EditText etRightSalary;
    private EditText etName;
    private EditText etBenefits;
    private EditText etDutyName;
    private EditText etAddressDetail;
    private TextView tvEmployRelease;
    private TextView tvBusiness;
    RelativeLayout rlBusiness;
    /**
     * Holds whichever experience, education or business popup was opened last, since each opening
     * replaces it. Selection cases dismiss through this field, so a selection needs a popup from
     * one of those rows to have been opened first.
     */
    private PopupWindow popupWindow;
    // 薪资弹出框
    private SelectSalaryPopupWindow salaryPop;
    RelativeLayout rlHandOn;
    RelativeLayout rlSalary;
    RelativeLayout rlEdu;
    RelativeLayout rlAddress;
    private TextView tvExperience;
    private TextView tvEducationNeed;
    private TextView tvAddressNeed;

    /**
     * Read once in onCreate and stays 0 if no user is logged in at that point.
     */
    private int userId = 0;
    // 用户Id
    private int businessType = 0;
    // 业务类型
    private int experience = 0;
    // 工作经验
    private int education = 0;
    // 教育程度
    private String salary = "";
    // 薪资
    private String longitude = "121.47";
    // x轴 经度
    private String latitude = "31.23";
    // y轴 纬度
    private String address = "";
    // 地址
    private String addressDetail = "";
    // 详细地址
    private String companyName = "";
    // 公司名字
    private String job;
    // 职位名字
    private String welfare;
    // 岗位福利
    private String requirement;//岗位职责
    /**
     * Raw text of the two salary edit fields, read at release and used only to build salary.
     */
    private String minSalary;// 最低 薪酬
    private String maxSalary;// 最高 薪酬
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in initViews.
        setContentView(R.layout.activity_release_employ);

        rootView = (LinearLayout) findViewById(R.id.ll_release_employ_top);
        this.activity = this;

        // 加载用户信息
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }

        initViews();
    }

    private void initViews() {

        initTitle();
        etCompanyName = (EditText) findViewById(R.id.et_employee_company_name);
        etLeftSalary = (EditText) findViewById(R.id.et_left_salary_extra);
        etRightSalary = (EditText) findViewById(R.id.et_right_salary_extra);
        etName = (EditText) findViewById(R.id.et_employee_name);
        etBenefits = (EditText) findViewById(R.id.et_benefits);
        etDutyName = (EditText) findViewById(R.id.et_duty_name);
        etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        rlBusiness = (RelativeLayout) findViewById(R.id.rl_business);
        rlHandOn = (RelativeLayout) findViewById(R.id.rl_hands_on);
        rlSalary = (RelativeLayout) findViewById(R.id.rl_employ_salary);
        rlEdu = (RelativeLayout) findViewById(R.id.rl_education);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address_need);

        tvSalary = (TextView) findViewById(R.id.tv_employ_salary_need);

        rlBusiness.setOnClickListener(this);
        rlHandOn.setOnClickListener(this);
        rlEdu.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlSalary.setOnClickListener(this);


        tvExperience = (TextView) findViewById(R.id.tv_choose_hands_on);
        tvBusiness = (TextView) findViewById(R.id.tv_business_need);
        tvEducationNeed = (TextView) findViewById(R.id.tv_education_need);
        tvAddressNeed = (TextView) findViewById(R.id.tv_address_need);
        tvEmployRelease = (TextView) findViewById(R.id.tv_employ_release);
        tvEmployRelease.setOnClickListener(this);

    }

    private void initTitle() {
        // The title bar is an included layout, so its children are looked up inside that view.
        View titleView = activity.findViewById(R.id.release_employ_layout);
        leftTitleImgIv = (ImageView) titleView .findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTv.setVisibility(View.GONE);
        TextView rightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        // Turns the right title text into the reset control handled in onClick.
        rightTv.setText("重置");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        leftTitleImgIv.setOnClickListener(this);
        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("招聘");
    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (ReleaseEmployViewModel) baseViewModel;
    }


    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMessage) {
        // Shown for any failed task, because the token's method is not checked.
        ToastUtils.show(this,"发布失败!" + errorMessage);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        // Only a successful "releaseEmploy" task shows the success toast and closes the screen.
        if (token.method.equals("releaseEmploy")) {
            ToastUtils.show(this,"发布招聘成功!");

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
                // Reset clears the edit fields, the coded choices, salary, address and their
                // labels. The text fields such as companyName are left as they are, because
                // release reads them again from the edit fields.
                etCompanyName.setText("");
                etLeftSalary.setText("");
                etRightSalary.setText("");
                etName.setText("");
                etBenefits.setText("");
                etDutyName.setText("");
                etAddressDetail.setText("");
                businessType = 0;
                experience = 0;
                education = 0;
                salary = "";
                address = "";
                tvBusiness.setText("");
                tvExperience.setText("");
                tvEducationNeed.setText("");
                tvSalary.setText("");
                tvAddressNeed.setText("");
                break;
            case R.id.rl_hands_on:
                // Each opening builds a new popup instance that replaces the previous one in
                // popupWindow.
                popupWindow = new SelectExperiencePopupWindow(this, this);

                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_education:
                popupWindow = new SelectEducationPopupWindow(this, this);

                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_business:
                popupWindow = new SelectBusinessPopupWindow(this, this);

                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_employ_salary:
                salaryPop = new SelectSalaryPopupWindow(this, this);

                salaryPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            // Follows the same pattern as the other education buttons: store the code, show the
            // label, dismiss.
            case R.id.btn_education6:
                education = 6;
                tvEducationNeed.setText("博士");
                popupWindow.dismiss();
                break;
            case R.id.rl_address_need:
                // The chosen address comes back through AddressListener.
                new WheelViewUtil(this).popAddressWindow(new AddressListener());
                break;
            case R.id.tv_employ_release:
                // Texts are taken at submit time, so edits made after a reset are picked up.
                companyName = etCompanyName.getText().toString();
                job = etName.getText().toString();
                welfare = etBenefits.getText().toString();
                requirement = etDutyName.getText().toString();
                addressDetail = etAddressDetail.getText().toString();
                minSalary = etLeftSalary.getText().toString();
                maxSalary = etRightSalary.getText().toString();
                // Typed bounds go out as the salary range, such as "1500-3000".
                if (!TextUtils.isEmpty(minSalary) && !TextUtils.isEmpty(maxSalary)) {
                    salary = minSalary + "-" + maxSalary;
                }

                // Nothing is checked for emptiness before sending, so unset choices go out as 0 or
                // "".
                doRequestReleaseEmploy();
                break;

            case R.id.btn_business_type_house:
                // Business type codes run 1 (房抵) to 7 (其它), and each label is shown in tvBusiness.
                businessType = 1;
                tvBusiness.setText("房抵");
                popupWindow.dismiss();

                break;
            case R.id.btn_business_type_car:
                businessType = 2;
                tvBusiness.setText("车抵");
                popupWindow.dismiss();
                break;
            case R.id.btn_business_type_person:
                businessType = 3;
                tvBusiness.setText("个信");
                popupWindow.dismiss();
                break;
            case R.id.btn_business_type_enterprise:
                businessType = 4;
                tvBusiness.setText("企信");
                popupWindow.dismiss();
                break;
            case R.id.btn_business_type_delegate:
                businessType = 5;
                tvBusiness.setText("中介");
                popupWindow.dismiss();
                break;
            case R.id.btn_business_type_bank:
                businessType = 6;
                tvBusiness.setText("银行");
                popupWindow.dismiss();
                break;
            case R.id.btn_business_type_other:
                businessType = 7;
                tvBusiness.setText("其它");
                popupWindow.dismiss();
                break;
            case R.id.btn_education1:
                education = 1;
                tvEducationNeed.setText("中专及以下");
                popupWindow.dismiss();
                break;
            case R.id.btn_education2:
                education = 2;
                tvEducationNeed.setText("高中");
                popupWindow.dismiss();
                break;
            case R.id.btn_education3:
                education = 3;
                tvEducationNeed.setText("大专");
                popupWindow.dismiss();
                break;
            case R.id.btn_education4:
                education = 4;
                tvEducationNeed.setText("本科");
                popupWindow.dismiss();
                break;
            case R.id.btn_education5:
                education = 5;
                tvEducationNeed.setText("硕士");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience1:
                // Experience codes run 1 (应届生) to 6 (10年以上).
                experience = 1;
                tvExperience.setText("应届生");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience2:
                experience = 2;
                tvExperience.setText("1年以内");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience3:
                experience = 3;
                tvExperience.setText("1-3年");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience4:
                experience = 4;
                tvExperience.setText("3-5年");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience5:
                experience = 5;
                tvExperience.setText("5-10年");
                popupWindow.dismiss();
                break;
            case R.id.btn_experience6:
                experience = 6;
                tvExperience.setText("10年以上");
                popupWindow.dismiss();
                break;
            case R.id.btn_salary1:
                // Salary presets are stored as the same label string that is displayed, not as a
                // numeric code.
                salary = "面议";
                tvSalary.setText("面议");
                salaryPop.dismiss();
                break;

            case R.id.btn_salary2:
                salary = "4K-6K";
                tvSalary.setText("4K-6K");
                salaryPop.dismiss();
                break;

            case R.id.btn_salary3:
                salary = "6K-8K";
                tvSalary.setText("6K-8K");
                salaryPop.dismiss();
                break;

            case R.id.btn_salary4:
                salary = "8K-10K";
                tvSalary.setText("8K-10K");
                salaryPop.dismiss();
                break;

            case R.id.btn_salary5:
                salary = "10K以上";
                tvSalary.setText("10K以上");
                salaryPop.dismiss();
                break;
        }
    }

    /**
     * 发送发表招聘的网络请求
     */
    public void doRequestReleaseEmploy() {

        // All values are strings, and int codes become text by concatenation, for example
        // experience 3 becomes "3".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId+"");
        params.put("companyName", companyName);
        params.put("job", job);
        params.put("salary", salary +"");
        params.put("experience", experience +"");
        params.put("education", education + "");
        params.put("welfare", welfare);
        params.put("requirement", requirement);
        // The picked area and the typed detail are joined with no separator, so address "AB" and
        // detail "C" are sent as "ABC".
        params.put("address", address + addressDetail);
        params.put("businessType",  businessType + "");
        // labelType is sent with the same value as businessType.
        params.put("labelType", businessType + "");

        // The outcome comes back to refreshData on success or requestFailedHandle on failure.
        activity.doTask("releaseEmploy", params);
    }

    /**
     * Builds a display address from the wheel picker's province, city and area names.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {

        @Override
        public void onAddressSureClick(String cityAreaId) {
        }

        @Override
        public void onAddressSureClick(String provinceName, String cityName,
                                       String areaName) {
            // This local name hides the activity's address field, which is why the field is
            // assigned through ReleaseEmployActivity.this.
            StringBuffer address = new StringBuffer("");

            // Empty parts are skipped, so the names are joined with no separator.
            if (!TextUtils.isEmpty(provinceName)) {
                address.append(provinceName);
            }

            if (!TextUtils.isEmpty(cityName)) {
                address.append(cityName);
            }

            if (!TextUtils.isEmpty(areaName)) {
                address.append(areaName);
            }
            // If all three names are empty, both the label and the stored address keep their
            // previous values.
            if (!TextUtils.isEmpty(address.toString())) {
                tvAddressNeed.setText(address.toString());
                ReleaseEmployActivity.this.address = address.toString();
            }
        }

    }

}
