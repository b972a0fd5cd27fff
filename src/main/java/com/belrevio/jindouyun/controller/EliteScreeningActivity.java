/*
 * A filter screen for elites that lets the user pick a gender, a work address from a wheel picker,
 * and one of eight business-type chips, then confirm or reset. The chosen values live in the
 * gender, address and orgType fields, and the views only show which item is highlighted. Each pick
 * first restyles its whole group as unselected, through initGender or initType, and then
 * highlights the tapped view, so at most one item per group looks selected. The address arrives
 * through AddressListener, a callback from the wheel picker. Confirm puts the address and business
 * type into a result intent, sets RESULT_OK and finishes; reset clears the fields and the styling.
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
import com.belrevio.jindouyun.model.EliteScreeningViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.WheelViewUtil;

public class EliteScreeningActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView ivReturn;
    private TextView tvMale, tvFemale;
    private TextView tvAddress;
    private TextView tvLoanType1, tvLoanType2, tvLoanType3, tvLoanType4,
            tvLoanType5, tvLoanType6, tvLoanType7, tvLoanType8;// 贷款类型

    private RelativeLayout rlHr;
    private Button btnContract;

    /**
     * 0 means no choice, 1 male and 2 female, as the click handlers set it; reset puts it back to
     * 0.
     */
    private int gender;
    /**
     * Null until the picker returns a non-empty address; reset sets it to "".
     */
    private String address;
    /**
     * Holds the text of a business-type string resource; it is "" after the all chip or reset, and
     * null if the user has touched neither.
     */
    private String orgType;

    private String labelName;

    /**
     * Cast from baseViewModel in alreadyBindBaseViewModel.
     */
    private EliteScreeningViewModel presentModel;

    public static final String ELITE_ID = "elite_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initViews, because both look up views with
        // findViewById.
        setContentView(R.layout.activity_elite_screening);

        initTitle();
        initViews();
    }


    private void initTitle() {
        View titleLayout = findViewById(R.id.title_elite_screening_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);

        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("精英筛选");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));

        ImageView tvRight = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);

        // Only the back arrow gets a listener in the title bar; its click finishes the screen
        // without setting a result.
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {

        tvMale = (TextView) findViewById(R.id.tv_elite_screening_male);
        tvFemale = (TextView) findViewById(R.id.tv_elite_screening_female);
        tvAddress = (TextView) findViewById(R.id.tv_work_address);
        TextView tvBtnReset = (TextView) findViewById(R.id.tv_elite_screening_btnreset);
        TextView tvBtnSure = (TextView) findViewById(R.id.tv_elite_screening_btnsure);

        //类别
        tvLoanType1 = (TextView) findViewById(R.id.tv_product_screening_loans_type1);
        tvLoanType2 = (TextView) findViewById(R.id.tv_product_screening_loans_type2);
        tvLoanType3 = (TextView) findViewById(R.id.tv_product_screening_loans_type3);
        tvLoanType4 = (TextView) findViewById(R.id.tv_product_screening_loans_type4);
        tvLoanType5 = (TextView) findViewById(R.id.tv_product_screening_loans_type5);
        tvLoanType6 = (TextView) findViewById(R.id.tv_product_screening_loans_type6);
        tvLoanType7 = (TextView) findViewById(R.id.tv_product_screening_loans_type7);
        tvLoanType8 = (TextView) findViewById(R.id.tv_product_screening_loans_type8);

        // All eight chips share onClick, where the view id picks the orgType value and which chip
        // turns blue.
        tvLoanType1.setOnClickListener(this);
        tvLoanType2.setOnClickListener(this);
        tvLoanType3.setOnClickListener(this);
        tvLoanType4.setOnClickListener(this);
        tvLoanType5.setOnClickListener(this);
        tvLoanType6.setOnClickListener(this);
        tvLoanType7.setOnClickListener(this);
        tvLoanType8.setOnClickListener(this);


        // Reset and confirm also go through onClick, so a new button needs its listener here and a
        // case in the switch.
        tvBtnReset.setOnClickListener(this);
        tvBtnSure.setOnClickListener(this);

        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        // Tapping the address text opens the wheel picker instead of allowing typing.
        tvAddress.setOnClickListener(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EliteScreeningViewModel) baseViewModel;

    }

    @Override
    public void requestFailedHandle(TaskToken token, int code, String errorMsg) {
        super.requestFailedHandle(token, code, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        if (token.method.equals("getEliteDetail")) {

        }
    }

    /**
     * 初始化类别
     */
    private void initType() {

        // Returns all eight chips to the unselected stroke background; a selected chip differs
        // only by the blue text that the click handler sets afterwards.
        tvLoanType1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType5.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType6.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType7.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType8.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));

        // Gray text marks a chip as unselected; the click handler turns one chip blue after this
        // call.
        tvLoanType1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType4.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType5.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType6.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType7.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType8.setTextColor(getResources().getColor(R.color.gray_3));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_activity_title_left_iv: //返回键
                this.finish();
                break;
            case R.id.tv_elite_screening_male:
                // initGender runs first so the button highlighted earlier loses its
                // white-on-shape3 look before the tapped one gains it.
                initGender();
                gender = 1;
                tvMale.setTextColor(getResources().getColor(R.color.white));
                tvMale.setBackground(getResources().getDrawable(R.drawable.shape3));
                break;
            case R.id.tv_elite_screening_female:
                initGender();
                gender = 2;
                tvFemale.setTextColor(getResources().getColor(R.color.white));
                tvFemale.setBackground(getResources().getDrawable(R.drawable.shape3));
                break;
            case R.id.tv_work_address:
                // A new picker is built on every tap; the chosen address comes back later through
                // AddressListener, not as a return value.
                WheelViewUtil wheelViewUtil = new WheelViewUtil(EliteScreeningActivity.this);
                wheelViewUtil.popAddressWindow(new AddressListener());
                break;

            case R.id.tv_product_screening_loans_type1:
                // Tapping chip 2 after chip 5 turns all chips gray, then chip 2 blue, and replaces
                // orgType with the bus_type_car string.
                initType();
                tvLoanType1.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_house);
                break;
            case R.id.tv_product_screening_loans_type2:
                initType();
                tvLoanType2.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_car);
                break;
            case R.id.tv_product_screening_loans_type3:
                initType();
                tvLoanType3.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_self);
                break;
            case R.id.tv_product_screening_loans_type4:
                initType();
                tvLoanType4.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_firm);
                break;
            case R.id.tv_product_screening_loans_type5:
                initType();
                tvLoanType5.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_delegate);
                break;
            case R.id.tv_product_screening_loans_type6:
                initType();
                tvLoanType6.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_bank);
                break;
            case R.id.tv_product_screening_loans_type7:
                initType();
                tvLoanType7.setTextColor(getResources().getColor(R.color.blue_3));
                orgType = getResources().getString(R.string.bus_type_other);
                break;
            case R.id.tv_product_screening_loans_type8://全部
                initType();
                tvLoanType8.setTextColor(getResources().getColor(R.color.blue_3));
                // The all chip stores "" rather than null, so the caller gets an empty
                // businessType for this choice.
                orgType = "";
                break;

            case R.id.tv_elite_screening_btnreset:
                // Reset clears both the styling and the fields, and also empties the address text
                // so the screen matches the cleared address.
                initGender();
                initType();
                gender = 0;
                address = "";
                orgType = "";
                tvAddress.setText("");
                break;
            case R.id.tv_elite_screening_btnsure:
                // The caller reads "address" and "businessType"; either can be null if the user
                // never chose one and never pressed reset.
                Intent it = new Intent();
                it.putExtra("address", address);
                it.putExtra("businessType", orgType);
                setResult(RESULT_OK, it);
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * Styles both gender buttons as unselected; the male or female handler then reapplies the
     * highlight to the tapped one.
     */
    private void initGender() {
        tvMale.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvFemale.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvMale.setTextColor(getResources().getColor(R.color.gray_3));
        tvFemale.setTextColor(getResources().getColor(R.color.gray_3));
    }

    /**
     * Receives results from the wheel picker; only the overload with a single joined address
     * changes any state.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {

        @Override
        public void onAddressSureClick(String proviceName, String city,
                                       String districtName) {

        }

        @Override
        public void onAddressSureClick(String address) {
            // An empty result keeps the earlier address and its label as they were.
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setText(address);
                // The outer-instance prefix is needed because the parameter named address hides
                // the activity field.
                EliteScreeningActivity.this.address = address;
            }
        }
    }

}
