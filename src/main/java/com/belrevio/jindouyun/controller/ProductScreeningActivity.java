/*
 * Shows a filter screen of loan type chips and three groups of sub-item chips, and hands the
 * chosen loan type code back to the activity that started it. onCreate inflates the layout, then
 * initTitle and initViews look up the views and register this activity as the click listener for
 * each of them. onClick switches on the tapped view's id, restores a group's default style through
 * one of the initType helpers, highlights the tapped chip and records its code in orgType or
 * orgType1. Those two fields are the state shared between taps, and the confirm button reads
 * orgType into the result Intent before closing.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.ProductScreeningViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

/**
 * One onClick method serves every view registered in initTitle and initViews, so any new clickable
 * view needs both a setOnClickListener call and a matching case in the switch.
 */
public class ProductScreeningActivity extends CommonBaseActivity implements View.OnClickListener{
    public static final String ELITE_ID="elite_id";
    /**
     * Assigned in alreadyBindBaseViewModel by casting the base class's baseViewModel, so it stays
     * null until the base activity calls that hook.
     */
    private ProductScreeningViewModel presentModel;
    private ImageView ivReturn;
    /**
     * tvLoanType1 to tvLoanType8 are the top-level loan type chips, the TxtN views are sub-item
     * chips in three groups of 4, 8 and 8, and tvEnsure and tvReset are the confirm and reset
     * buttons.
     */
    private TextView tvLoanType1, tvLoanType2, tvLoanType3, tvLoanType4, tvLoanType5, tvLoanType6, tvLoanType7, tvLoanType8,
    tvEnsure, tvReset,
    tvLoanType1Txt1,  tvLoanType1Txt2, tvLoanType1Txt3, tvLoanType1Txt4,
    tvLoanType2Txt1, tvLoanType2Txt2, tvLoanType2Txt3, tvLoanType2Txt4,
    tvLoanType2Txt5, tvLoanType2Txt6, tvLoanType2Txt7, tvLoanType2Txt8,
    tvLoanType3Txt1, tvLoanType3Txt2, tvLoanType3Txt3, tvLoanType3Txt4,
    tvLoanType3Txt5, tvLoanType3Txt6, tvLoanType3Txt7, tvLoanType3Txt8;
    /**
     * Containers for the three sub-item groups, shown or hidden by initLinear; these have package
     * visibility, unlike the private fields around them.
     */
    LinearLayout llLoanType1, llLoanType2, llLoanType3;

    private ImageView ivCompany;
    private String labelName;
    private String time, start, end;
    private RelativeLayout rlHr;
    private int startFlag=0;
    private Button btnContract;
    /**
     * orgType holds the selected loan type code (1 to 7, or 0), and orgType1 holds the position of
     * the last tapped sub-item within its group (1 to 8); both start at 0.
     */
    private int orgType=0,orgType1=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class call runs before the layout is set, keeping the base activity's own setup
        // first.
        super.onCreate(savedInstanceState);
        // Must come before initTitle and initViews, because findViewById returns null until a
        // content view is set and the later setOnClickListener calls would then throw
        // NullPointerException.
        setContentView(R.layout.activity_product_screening);
        initTitle();
        initViews();
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        // The title bar is an included layout, so its child views are looked up inside titleLayout
        // rather than the whole window, keeping the shared title ids scoped to this include.
        View titleLayout = findViewById(R.id.title_product_screening_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        // Sets the fixed screen title text and, on the next line, its color from the resource
        // palette.
        tvMiddle.setText("产品筛选");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        // The back arrow's id is handled by the first case in onClick, which closes the screen.
        ivReturn.setOnClickListener(this);
    }

    /**
     * 初始化视图控件
     */
    private void initViews(){
        // Each lookup casts the result; if the layout lacked one of these ids the cast of null
        // would pass silently and the matching setOnClickListener call below would throw.
        llLoanType1=(LinearLayout) findViewById(R.id.ll_product_screening_loans_type1_content);
        llLoanType2=(LinearLayout) findViewById(R.id.ll_product_screening_loans_type2_content);
        llLoanType3=(LinearLayout) findViewById(R.id.ll_product_screening_loans_type3_content);

        tvLoanType1=(TextView) findViewById(R.id.tv_product_screening_loans_type1);
        tvLoanType2=(TextView) findViewById(R.id.tv_product_screening_loans_type2);
        tvLoanType3=(TextView) findViewById(R.id.tv_product_screening_loans_type3);
        tvLoanType4=(TextView) findViewById(R.id.tv_product_screening_loans_type4);
        tvLoanType5=(TextView) findViewById(R.id.tv_product_screening_loans_type5);
        tvLoanType6=(TextView) findViewById(R.id.tv_product_screening_loans_type6);
        tvLoanType7=(TextView) findViewById(R.id.tv_product_screening_loans_type7);
        tvLoanType8=(TextView) findViewById(R.id.tv_product_screening_loans_type8);

        tvLoanType1Txt1=(TextView) findViewById(R.id.tv_product_screening_loans_type1_content1);
        tvLoanType1Txt2=(TextView) findViewById(R.id.tv_product_screening_loans_type1_content2);
        tvLoanType1Txt3=(TextView) findViewById(R.id.tv_product_screening_loans_type1_content3);
        tvLoanType1Txt4=(TextView) findViewById(R.id.tv_product_screening_loans_type1_content4);

        tvLoanType2Txt1=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content1);
        tvLoanType2Txt2=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content2);
        tvLoanType2Txt3=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content3);
        tvLoanType2Txt4=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content4);
        tvLoanType2Txt5=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content5);
        tvLoanType2Txt6=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content6);
        tvLoanType2Txt7=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content7);
        tvLoanType2Txt8=(TextView) findViewById(R.id.tv_product_screening_loans_type2_content8);

        tvLoanType3Txt1=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content1);
        tvLoanType3Txt2=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content2);
        tvLoanType3Txt3=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content3);
        tvLoanType3Txt4=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content4);
        tvLoanType3Txt5=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content5);
        tvLoanType3Txt6=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content6);
        tvLoanType3Txt7=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content7);
        tvLoanType3Txt8=(TextView) findViewById(R.id.tv_product_screening_loans_type3_content8);

        tvReset=(TextView) findViewById(R.id.tv_product_screening_btnreset);
        tvEnsure=(TextView) findViewById(R.id.tv_product_screening_btnsure);


        // Registering this activity on every chip means onClick's switch on getId decides what a
        // tap does; a view registered here without a case in the switch does nothing when tapped.
        tvLoanType1.setOnClickListener(this);
        tvLoanType2.setOnClickListener(this);
        tvLoanType3.setOnClickListener(this);
        tvLoanType4.setOnClickListener(this);
        tvLoanType5.setOnClickListener(this);
        tvLoanType6.setOnClickListener(this);
        tvLoanType7.setOnClickListener(this);
        tvLoanType8.setOnClickListener(this);

        tvLoanType1Txt1.setOnClickListener(this);
        tvLoanType1Txt2.setOnClickListener(this);
        tvLoanType1Txt3.setOnClickListener(this);
        tvLoanType1Txt4.setOnClickListener(this);

        tvLoanType2Txt1.setOnClickListener(this);
        tvLoanType2Txt2.setOnClickListener(this);
        tvLoanType2Txt3.setOnClickListener(this);
        tvLoanType2Txt4.setOnClickListener(this);
        tvLoanType2Txt5.setOnClickListener(this);
        tvLoanType2Txt6.setOnClickListener(this);
        tvLoanType2Txt7.setOnClickListener(this);
        tvLoanType2Txt8.setOnClickListener(this);

        tvLoanType3Txt1.setOnClickListener(this);
        tvLoanType3Txt2.setOnClickListener(this);
        tvLoanType3Txt3.setOnClickListener(this);
        tvLoanType3Txt4.setOnClickListener(this);
        tvLoanType3Txt5.setOnClickListener(this);
        tvLoanType3Txt6.setOnClickListener(this);
        tvLoanType3Txt7.setOnClickListener(this);
        tvLoanType3Txt8.setOnClickListener(this);

        // Reset and confirm use the same listener and are told apart by their ids in onClick.
        tvReset.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);



    }

    @Override
    public void alreadyBindBaseViewModel(){
        // The base class binds its view model first, so baseViewModel is set by the time the cast
        // runs; a view model of another type would make the cast throw ClassCastException.
        super.alreadyBindBaseViewModel();
        presentModel=(ProductScreeningViewModel)baseViewModel;
    }


    @Override
    public void requestFailedHandle(TaskToken failedToken, int errorCode, String desc) {
        // Request failures are left entirely to the base activity's default handling.
        super.requestFailedHandle(failedToken, errorCode, desc);
    }

    @Override
    public void refreshData(TaskToken taskToken){
        // Refreshes go to the base activity with no screen-specific work afterwards.
        super.refreshData(taskToken);

    }


    //初始化贷款类型
    private void initType(){

        // Restores all eight loan type chips to the default stroke background and gray text, so
        // the caller can then highlight exactly one; onClick calls this before each loan type
        // highlight so that an earlier pick loses its color.
        tvLoanType1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType5.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType6.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType7.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType8.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        // Text color is reset here as well as the background because onClick marks a selected loan
        // type by turning its text blue.
        tvLoanType1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType4.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType5.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType6.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType7.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType8.setTextColor(getResources().getColor(R.color.gray_3));

    }
    //初始化具体信贷项目
    private void initType1(){
        // Resets the four chips of sub-item group 1 to the stroke background and gray text,
        // undoing the white-on-shape3 style that onClick gives a selected sub-item.
        tvLoanType1Txt1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType1Txt2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType1Txt3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType1Txt4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType1Txt1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType1Txt2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType1Txt3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType1Txt4.setTextColor(getResources().getColor(R.color.gray_3));

    }
    private void initType2(){
        // Resets only group 2's eight chips; each group has its own helper, so tapping in group 2
        // leaves any highlight in groups 1 and 3 in place.
        tvLoanType2Txt1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt5.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt6.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt7.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt8.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType2Txt1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt4.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt5.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt6.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt7.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2Txt8.setTextColor(getResources().getColor(R.color.gray_3));
    }
    private void initType3(){
        // Resets only group 3's eight chips, following the same pattern as initType1 and
        // initType2.
        tvLoanType3Txt1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt5.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt6.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt7.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt8.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType3Txt1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt4.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt5.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt6.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt7.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3Txt8.setTextColor(getResources().getColor(R.color.gray_3));
    }



    /**
     * 重写click事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The case labels need the R.id values to be compile-time constants, which they are in an
        // application module's generated R class.
        switch (v.getId()){
            case R.id.common_activity_title_left_iv:
                // Closes without calling setResult, so the starting activity receives
                // RESULT_CANCELED and no orgType extra.
                finish();
                break;

            case R.id.tv_product_screening_loans_type1:
                // Every loan type case resets all eight chips first and then turns only the tapped
                // chip's text blue; its background stays the stroke shape, unlike the filled
                // background given to sub-items.
                initType();
                tvLoanType1.setTextColor(getResources().getColor(R.color.blue_3));

                // Chips 1 to 7 map straight to codes 1 to 7; for example, tapping the third chip
                // then confirming delivers 3 to the caller.
                orgType=1;
                break;
            case R.id.tv_product_screening_loans_type2:
                initType();
                tvLoanType2.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=2;
                break;
            case R.id.tv_product_screening_loans_type3:
                initType();
                tvLoanType3.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=3;
                break;
            case R.id.tv_product_screening_loans_type4:
                initType();
                tvLoanType4.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=4;
                break;
            case R.id.tv_product_screening_loans_type5:
                initType();
                tvLoanType5.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=5;
                break;
            case R.id.tv_product_screening_loans_type6:
                initType();
                tvLoanType6.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=6;
                break;
            case R.id.tv_product_screening_loans_type7:
                initType();
                tvLoanType7.setTextColor(getResources().getColor(R.color.blue_3));
                orgType=7;
                break;
            case R.id.tv_product_screening_loans_type8:
                initType();
                tvLoanType8.setTextColor(getResources().getColor(R.color.blue_3));
                // The eighth chip maps to 0, the same value as the initial state and the reset
                // button, so confirming after tapping it returns the same code as making no
                // choice.
                orgType=0;
                break;
            case R.id.tv_product_screening_loans_type1_content1:
                // A sub-item tap resets its own group, then gives the tapped chip white text on
                // the filled shape3 background.
                initType1();
                tvLoanType1Txt1.setTextColor(getResources().getColor(R.color.white));
                tvLoanType1Txt1.setBackground(getResources().getDrawable(R.drawable.shape3));
                // orgType1 stores only the position within a group, so for example the second chip
                // of group 1 and the second chip of group 2 both set it to 2, and the group is not
                // recorded.
                orgType1=1;
                break;
            case R.id.tv_product_screening_loans_type1_content2:
                initType1();
                tvLoanType1Txt2.setTextColor(getResources().getColor(R.color.white));
                tvLoanType1Txt2.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=2;
                break;
            case R.id.tv_product_screening_loans_type1_content3:
                initType1();
                tvLoanType1Txt3.setTextColor(getResources().getColor(R.color.white));
                tvLoanType1Txt3.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=3;
                break;
            case R.id.tv_product_screening_loans_type1_content4:
                initType1();
                tvLoanType1Txt4.setTextColor(getResources().getColor(R.color.white));
                tvLoanType1Txt4.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=4;

                break;
            case R.id.tv_product_screening_loans_type2_content1:
                // Group 2 cases call initType2 only, so a highlighted chip in group 1 or group 3
                // keeps its style when a chip here is tapped.
                initType2();
                tvLoanType2Txt1.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt1.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=1;

                break;
            case R.id.tv_product_screening_loans_type2_content2:
                initType2();
                tvLoanType2Txt2.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt2.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=2;

                break;
            case R.id.tv_product_screening_loans_type2_content3:
                initType2();
                tvLoanType2Txt3.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt3.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=3;

                break;
            case R.id.tv_product_screening_loans_type2_content4:
                initType2();
                tvLoanType2Txt4.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt4.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=4;

                break;
            case R.id.tv_product_screening_loans_type2_content5:
                initType2();
                tvLoanType2Txt5.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt5.setBackground(getResources().getDrawable(R.drawable.shape3));
                // Group 2 has eight chips, so this group and group 3 cover positions 1 to 8, while
                // group 1 stops at 4.
                orgType1=5;
                break;
            case R.id.tv_product_screening_loans_type2_content6:
                initType2();
                tvLoanType2Txt6.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt6.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=6;

                break;
            case R.id.tv_product_screening_loans_type2_content7:
                initType2();
                tvLoanType2Txt7.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt7.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=7;

                break;
            case R.id.tv_product_screening_loans_type2_content8:
                initType2();
                tvLoanType2Txt8.setTextColor(getResources().getColor(R.color.white));
                tvLoanType2Txt8.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=8;

                break;
            case R.id.tv_product_screening_loans_type3_content1:
                // Group 3 cases mirror group 2: reset this group through initType3, highlight the
                // tapped chip, and store its position from 1 to 8.
                initType3();
                tvLoanType3Txt1.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt1.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=1;

                break;
            case R.id.tv_product_screening_loans_type3_content2:
                initType3();
                tvLoanType3Txt2.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt2.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=2;

                break;
            case R.id.tv_product_screening_loans_type3_content3:
                initType3();
                tvLoanType3Txt3.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt3.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=3;

                break;
            case R.id.tv_product_screening_loans_type3_content4:
                initType3();
                tvLoanType3Txt4.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt4.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=4;

                break;
            case R.id.tv_product_screening_loans_type3_content5:
                initType3();
                tvLoanType3Txt5.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt5.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=5;

                break;
            case R.id.tv_product_screening_loans_type3_content6:
                initType3();
                tvLoanType3Txt6.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt6.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=6;

                break;
            case R.id.tv_product_screening_loans_type3_content7:
                initType3();
                tvLoanType3Txt7.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt7.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=7;

                break;
            case R.id.tv_product_screening_loans_type3_content8:
                initType3();
                tvLoanType3Txt8.setTextColor(getResources().getColor(R.color.white));
                tvLoanType3Txt8.setBackground(getResources().getDrawable(R.drawable.shape3));
                orgType1=8;

                break;
            case R.id.tv_product_screening_btnreset:
                // Restores the eight loan type chips to their default look and sets orgType back
                // to 0, the same value it has when the screen opens.
                initType();
                orgType=0;
                break;
            case R.id.tv_product_screening_btnsure:
                // A fresh Intent carries the result back to the starting activity, which can read
                // the code with getIntExtra using the key "orgType".
                Intent it=new Intent();
                // Only orgType is put into the result; orgType1 is not sent.
                it.putExtra("orgType", orgType);
                // setResult must run before finish, because the result is delivered when the
                // activity finishes; with RESULT_OK the caller can tell a confirm from the back
                // arrow, which returns RESULT_CANCELED.
                setResult(RESULT_OK, it);
                finish();
                break;
        }
    }


    /**
     * Shows at most one of the three sub-item containers: 1, 2 or 3 makes the matching container
     * visible and hides the other two, 0 hides all three, and any other value leaves the current
     * visibility unchanged.
     */
    private void  initLinear(int item){
        if(item==0){
            llLoanType1.setVisibility(View.GONE);
            llLoanType2.setVisibility(View.GONE);
            llLoanType3.setVisibility(View.GONE);

        }else if(item==1){
            // For example, item 2 takes the next branch, hiding llLoanType1 and llLoanType3 and
            // showing llLoanType2; GONE also frees the hidden containers' layout space.
            llLoanType1.setVisibility(View.VISIBLE);
            llLoanType2.setVisibility(View.GONE);
            llLoanType3.setVisibility(View.GONE);
        }else  if(item==2){
            llLoanType1.setVisibility(View.GONE);
            llLoanType2.setVisibility(View.VISIBLE);
            llLoanType3.setVisibility(View.GONE);

        }else  if(item==3){
            llLoanType1.setVisibility(View.GONE);
            llLoanType2.setVisibility(View.GONE);
            llLoanType3.setVisibility(View.VISIBLE);
        }
    }

}
