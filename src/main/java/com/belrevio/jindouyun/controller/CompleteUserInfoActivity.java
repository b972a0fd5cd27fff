/*
 * Profile-completion screen that collects a nickname, sex and birthday and, on the complete
 * button, builds a parameter map for the logged-in user. The activity listens both to view clicks
 * and to CustomizeDialog buttons: onClick creates a dialog and keeps it in a field, and
 * onPositiveClick later reads the choice back from that same field, so a dialog's callback depends
 * on onClick having created it. The map holds userId plus only the optional values that were set,
 * and when nothing besides userId is present the screen routes to MainPageActivity.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.CompleteUserInfoViewModel;
import com.belrevio.jindouyun.widget.CustomizeDialog;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;

/**
 * 完善用户信息
 */
public class CompleteUserInfoActivity extends CommonBaseActivity implements View.OnClickListener, CustomizeDialog.CustomizeDialogListener {
    private CompleteUserInfoViewModel presentModel;
    private Button completeBtn;
    private ImageView userIconCiv;
    private EditText nickNameEt;
    private RelativeLayout sexLayout;
    private TextView sexTv;
    private RelativeLayout birthLayout;
    private TextView birthTv;
    private RelativeLayout wineYearLayout;
    private TextView wineYearTv;
    private RelativeLayout interestLayout;
    private TextView interestTv;
    /**
     * Each dialog field is replaced on every tap of its row, so onPositiveClick always reads the
     * most recently shown dialog.
     */
    private CustomizeDialog sexSelectorDialg;
    private CustomizeDialog dateSelectorDialog;
    private CustomizeDialog drinkAgeSelectorDialog;
    private CustomizeDialog hobbySelectorDialog;
    /**
     * Set from the dialogs and the nickname box; null until set, which is how doRequestMofifyUser
     * decides what to send.
     */
    private String nickname, sex, birthday, drinkAge, hobby;
    /**
     * Records the last tapped row, TYPE_DRINK_AGE (1) or TYPE_HOBBY (2); the wine-year and
     * interest taps only set this.
     */
    private int type;
    public static final int TYPE_DRINK_AGE = 1;
    public static final int TYPE_HOBBY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        initViews();
    }

    private void initViews() {
        // Uses the base class's default left listener for the title bar.
        this.initTitleBar("用户信息", defaultLeftClickListener);

        userIconCiv = (ImageView) findViewById(R.id.user_icon_civ);

        nickNameEt = (EditText) findViewById(R.id.nickname_et);

        sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
        sexTv = (TextView) findViewById(R.id.sex_tv);

        birthLayout = (RelativeLayout) findViewById(R.id.birth_layout);
        birthTv = (TextView) findViewById(R.id.birth_tv);

        wineYearLayout = (RelativeLayout) findViewById(R.id.wine_year_layout);
        wineYearTv = (TextView) findViewById(R.id.wine_year_tv);

        interestLayout = (RelativeLayout) findViewById(R.id.interest_layout);
        interestTv = (TextView) findViewById(R.id.interest_tv);

        sexLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        wineYearLayout.setOnClickListener(this);
        interestLayout.setOnClickListener(this);

        completeBtn = (Button) findViewById(R.id.complete_btn);
        completeBtn.setOnClickListener(this);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode,
                                    String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (CompleteUserInfoViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_layout:
                sexSelectorDialg = new CustomizeDialog(this, this,
                        CustomizeDialog.Func.FUNC_DIALOG_SEX_SELECTOR);
                sexSelectorDialg.show();
                break;
            case R.id.birth_layout:
                dateSelectorDialog = new CustomizeDialog(this, this,
                        CustomizeDialog.Func.FUNC_DIALOG_DATE_SELECTOR);
                dateSelectorDialog.show();
                break;
            case R.id.wine_year_layout:
                type = TYPE_DRINK_AGE;
                break;
            case R.id.interest_layout:
                type = TYPE_HOBBY;
                break;
            case R.id.complete_btn:
                // The nickname is read only at submit time, not as the user types.
                nickname = nickNameEt.getText().toString();
                // The request map is built only for a logged-in user; otherwise the tap does
                // nothing.
                if (CreditApplication.getInstance().isUserLogin()) {
                    doRequestMofifyUser();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPositiveClick(CustomizeDialog.Func func) {
        switch (func) {
            case FUNC_DIALOG_SEX_SELECTOR:
                // Code 1 maps to 男 and 2 to 女; any other value leaves sex as before, so the label
                // shows the earlier choice.
                if (sexSelectorDialg.getSex() == 1) {
                    sex = "男";
                } else if (sexSelectorDialg.getSex() == 2) {
                    sex = "女";
                }
                sexTv.setText(sex);
                break;
            case FUNC_DIALOG_DATE_SELECTOR:
                // The birthday string is used as the dialog returns it, both for display and for
                // the request.
                birthday = dateSelectorDialog.getBirthday();
                birthTv.setText(birthday);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNeutralClick(CustomizeDialog.Func func) {

    }

    @Override
    public void onNegativeClick(CustomizeDialog.Func func) {

    }

    @Override
    public void onInitDown(CustomizeDialog.Func func) {

    }

    private void doRequestMofifyUser() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // userId is turned into a string with "" +; this path runs only after the login check in
        // onClick.
        params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
        // An empty nickname is left out, like an unset one.
        if (nickname != null && !nickname.isEmpty()) {
            params.put("nickName", nickname);
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (drinkAge != null) {
            params.put("drinkAge", drinkAge);
        }
        if (hobby != null) {
            params.put("hobby", hobby);
        }
        // A size of 1 means only userId was added, e.g. empty nickname and no dialog choices give
        // {userId}, which routes to MainPageActivity without a result code.
        if (params.size() == 1) {
            Route.route().nextController(
                    this,
                    MainPageActivity.class.getName(),
                    Route.WITHOUT_RESULTCODE);
        }
    }
}
