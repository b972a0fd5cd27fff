/*
 * Lets the user pick one of eight business-type options and hands the choice back to the calling
 * screen as an activity result. onCreate wires the title bar, the options and the two buttons to
 * the single onClick handler. Each option click first clears every option through initType, then
 * colors the chosen one and records a number in orgType. The confirm button puts orgType into the
 * businessType extra, sets RESULT_OK and closes. The back arrow closes without setting a result,
 * and reset only clears the highlight and sets orgType back to 0.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.EmployScreeningViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

public class EmployScreeningActivity extends CommonBaseActivity implements View.OnClickListener{
    private ImageView ivCompany;
    private ImageView ivReturn;
    private TextView tvLoanType1;
    private TextView tvLoanType2;
    private TextView tvLoanType3;
    private TextView tvLoanType4;
    private TextView tvLoanType5;
    private TextView tvLoanType6;
    private TextView tvLoanType7;
    private TextView tvLoanType8;
    private String labelName;
    /**
     * Code returned as the businessType extra: 1 to 7 for the first seven options, and 0 for the
     * eighth option, after reset, or when nothing was tapped, since an int field starts at 0.
     */
    private int orgType;
    private EmployScreeningViewModel presentModel;
    private TextView tvReset;
    private TextView tvBtnsure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ_screening);
        // initTitle and initViews must run after setContentView, because every findViewById they
        // make looks inside that layout.
        initTitle();
        initViews();
    }

    private void initTitle() {
        // The title bar is an included layout, so its parts are looked up inside this view rather
        // than on the whole screen.
        View mTitle = findViewById(R.id.title_employ_screening_layout);
        ivReturn = (ImageView) mTitle.findViewById(R.id.common_activity_title_left_iv);
        TextView tvTitle = (TextView) mTitle.findViewById(R.id.common_activity_title_middle_tv);
        tvTitle.setText("招聘筛选");
        tvTitle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView ivMore = (ImageView) mTitle.findViewById(R.id.common_activity_title_right_iv);
        // Only the back arrow gets this listener; the title text and the right image do not react
        // to clicks here.
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        tvLoanType1= (TextView) findViewById(R.id.tv_product_screening_loans_type1);
        tvLoanType2= (TextView) findViewById(R.id.tv_product_screening_loans_type2);
        tvLoanType3= (TextView) findViewById(R.id.tv_product_screening_loans_type3);
        tvLoanType4= (TextView) findViewById(R.id.tv_product_screening_loans_type4);
        tvLoanType5= (TextView) findViewById(R.id.tv_product_screening_loans_type5);
        tvLoanType6= (TextView) findViewById(R.id.tv_product_screening_loans_type6);
        tvLoanType7= (TextView) findViewById(R.id.tv_product_screening_loans_type7);
        tvLoanType8= (TextView) findViewById(R.id.tv_product_screening_loans_type8);
        // All eight options and both buttons share this activity as their listener, and onClick
        // tells them apart by view id.
        tvLoanType1.setOnClickListener(this);
        tvLoanType2.setOnClickListener(this);
        tvLoanType3.setOnClickListener(this);
        tvLoanType4.setOnClickListener(this);
        tvLoanType5.setOnClickListener(this);
        tvLoanType6.setOnClickListener(this);
        tvLoanType7.setOnClickListener(this);
        tvLoanType8.setOnClickListener(this);
        tvReset= (TextView) findViewById(R.id.tv_employ_screening_btnreset);
        tvBtnsure= (TextView) findViewById(R.id.tv_employ_screening_btnsure);
        tvBtnsure.setOnClickListener(this);
        tvReset.setOnClickListener(this);
    }

    /**
     * MVVM 绑定ViewModel
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The base class supplies baseViewModel; the cast assumes this screen is bound to an
        // EmployScreeningViewModel.
        presentModel= (EmployScreeningViewModel) baseViewModel;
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
        if(token.method.equals("getEliteDetail")){
        }
    }

    @Override
    public void onClick(View v) {
        // Each option case calls initType before coloring its own text, so only one option ends up
        // blue; swapping the two steps would gray out the new choice as well. Example: tapping
        // option 3 after option 5 grays both, turns 3 blue and sets orgType to 3.
        switch (v.getId()){
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.tv_product_screening_loans_type1:
                initType();
                tvLoanType1.setTextColor(getResources().getColor(R.color.blue_3));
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
                // The eighth option sends 0, the same value that reset or no selection leaves.
                orgType=0;
                break;
            case R.id.tv_employ_screening_btnreset:
                // Reset grays every option and clears the code but keeps the screen open until the
                // user confirms or goes back.
                initType();
                orgType=0;
                break;
            case R.id.tv_employ_screening_btnsure:
                // The caller reads the choice from the businessType extra when it receives
                // RESULT_OK; leaving by the back arrow sets no result, so Android reports
                // RESULT_CANCELED.
                Intent it = new Intent();
                it.putExtra("businessType", orgType);
                setResult(RESULT_OK, it);
                finish();
                break;
        }
    }
    /**
     * Restores the unselected look on options 1 to 8: the stroke background and gray text.
     */
    private void initType(){
         // Runs on every option tap and on reset and touches each of the eight views, so adding a
         // ninth option means adding it here as well as in initViews and onClick.
         tvLoanType1.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType2.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType3.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType4.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType5.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType6.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType7.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
         tvLoanType8.setBackground(getResources().getDrawable(R.drawable.shape_stroke1));
        tvLoanType1.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType2.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType3.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType4.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType5.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType6.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType7.setTextColor(getResources().getColor(R.color.gray_3));
        tvLoanType8.setTextColor(getResources().getColor(R.color.gray_3));
    }
}
