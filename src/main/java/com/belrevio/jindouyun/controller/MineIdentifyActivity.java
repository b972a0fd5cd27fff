/*
 * Collects an identity-verification form (name, phone, SMS code, city, company, department,
 * company address and seven business-type checkboxes), pre-fills it from the current user and
 * submits it through RZModel. City, company and department are AutoCompleteTextViews whose
 * suggestion lists come from getRenZhengSearch types "1" to "3"; picking an entry in one field
 * narrows the next, and a type "4" lookup fills the company address and locks it. Requesting an
 * SMS code goes through GetCodeModel, then two handlers and a one-second Timer run a 60-tick
 * countdown on the code button. Results of the "myIdentify" and "certifiedCompany" tasks arrive
 * through the base activity's refreshData and requestFailedHandle callbacks, which read
 * presentModel once alreadyBindBaseViewModel has cast it.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.MineIndentifyAdapter;
import com.belrevio.jindouyun.adapter.PopListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MineIdentifyViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.utils.WheelViewUtil;
import com.norretro.RZGZActivity;
import com.norretro.model.GetCodeModel;
import com.norretro.model.IRenZhengModel;
import com.norretro.model.RZModel;
import com.norretro.utils.DevLog;
import com.norretro.view.IGetRedView;
import com.norretro.view.IRenZhengSearchView;
import com.norretro.view.IRenZhengView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener for the title bar, the code button and the submit button, and
 * as the checked-change listener for all seven business checkboxes, so both callbacks dispatch on
 * view id.
 */
public class MineIdentifyActivity extends CommonBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView leftTitleImgIv;
    private TextView titlecenterTv;

    private ListView listView;
    /**
     * Set to this in onCreate before initViews runs, because initTitle and initPopWindow look
     * views up and inflate layouts through it.
     */
    private MineIdentifyActivity activity;
    private PopupWindow popupWindow;
    private RelativeLayout rlAddr;
    private EditText etUserName;
    private AutoCompleteTextView tvAddr, etMineIdentifyFirm, etJob;
    private EditText etIdentifyCode;
    private EditText etMineIdentifyName, etMineIdentifyFirmBusi, etAddr;
    private CheckBox cbRoomCredit, cbCarCredit, cbSelfCredit, cbFirmCredit, cbDelegateCredit, cbBankCredit, cbOtherCredit;
    private TextView tvGetIdentifyCode, tvMineIdentifyCommit;
    /**
     * Stays 0 when no user is logged in; it is sent as a string both when requesting the SMS code
     * and when submitting.
     */
    int userId = 0;
    private TextView tv_guize;

    /**
     * address is written only by AddressListener, and labelName only by the reset button;
     * department and addressDetail are snapshotted from the fields on submit.
     */
    private String labelName = "", department = "", address = "", addressDetail = "";
    private String[] labelSplit;
    private String labelStr;
    private StringBuffer labels;
    /**
     * One flag per business checkbox, indexed 0 to 6 in the same order getLabelStr maps positions
     * to label strings; onCheckedChanged keeps it in step with the boxes.
     */
    private boolean label[] = {false, false, false, false, false, false, false};
    /**
     * First stage after a successful code request: disables the code button, then forwards
     * GET_VERIFICATION_CODE to mHandler, which starts the countdown and shows the success toast.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            tvGetIdentifyCode.setClickable(false);
            Message message= new Message();
            message.what =GET_VERIFICATION_CODE;
            mHandler.sendMessage(message);
        }
    };
    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Seconds left on the code button; counts down from 60 and is put back to 60 when it reaches
     * zero.
     */
    private int time = 60;
    private static final int TIMER = 1001;
    private static final int GET_VERIFICATION_CODE = 1002;
    private String eliteName;
    private String companyName;
    private String city;
    private String service;
    /**
     * Handles countdown ticks and the start signal on the thread that created it. Example: the
     * first tick takes time from 60 to 59 and shows " (59)"; the 60th tick reaches 0, makes the
     * button clickable again, restores the "获取" text and cancels the timer.
     */
    private Handler mHandler =new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case TIMER:
                    // TIMER messages are posted from the Timer's own background thread, so the
                    // text updates are done here rather than in the TimerTask.
                    time--;
                    if (time==0) {
                        tvGetIdentifyCode.setClickable(true);
                        time=60;
                        // Cancelling stops further ticks; the timer reference is kept, and
                        // setTimeListener cancels it again before starting a new one.
                        timer.cancel();
                        tvGetIdentifyCode.setText("获取");
                    }else {
                        tvGetIdentifyCode.setText(" ("+ time+")");
                    }

                    break;
                case GET_VERIFICATION_CODE:
                    setTimeListener();
                    UIUtils.toast(MineIdentifyActivity.this,"验证码发送成功");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_identify);
        // With no logged-in user, userId stays 0 and initData leaves every field empty.
        if (UserCenter.getInstance().getUser()!=null){
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        activity = this;
        // initViews must run before initData, since initData writes into the views it looks up;
        // initViews also fires the first three suggestion searches.
        initViews();
        initPopWindow();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops queued messages on both handlers so no tick or delayed
        // start touches views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        // Each null profile field is shown as an empty string, except the user name, which is
        // passed straight to setText.
        RsUser user =  UserCenter.getInstance().getUser();
        if (user != null) {
            String eliteName = user.getEliteName() == null ? "" : user.getEliteName();
            etMineIdentifyName.setText(eliteName);
            etUserName.setText(user.getUserName());
            String companyCity = user.getCompanyCity() == null ? "" : user.getCompanyCity();
            // Setting these texts fires the text watchers added in initViews, which enable etAddr.
            tvAddr.setText(companyCity);
            String eliteCompanyName = user.getEliteCompanyName() == null ? "" : user.getEliteCompanyName();
            etMineIdentifyFirm.setText(eliteCompanyName);
            String companyDepartment = user.getCompanyDepartment() == null ? "" : user.getCompanyDepartment();
            etJob.setText(companyDepartment);
            String eliteCompanyAddress = user.getEliteCompanyAddress() == null ? "" : user.getEliteCompanyAddress();
            etAddr.setText(eliteCompanyAddress);
        }
    }

    private void initViews() {
        initTitle();
        // The code button triggers the phone check and code request in onClick.
        tvGetIdentifyCode = (TextView) findViewById(R.id.tv_regist_verify_code);
        tvGetIdentifyCode.setOnClickListener(this);
        etUserName = (EditText) findViewById(R.id.et_regist_phone);
        etIdentifyCode = (EditText) findViewById(R.id.et_regist_verify_code);
        etMineIdentifyName = (EditText) findViewById(R.id.et_mine_identify_name);
        etMineIdentifyFirm = (AutoCompleteTextView) findViewById(R.id.et_mine_identify_firm);
        tv_guize = (TextView) findViewById(R.id.tv_mine_identify_guize);
        // The rules link opens RZGZActivity with no extras.
        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MineIdentifyActivity.this,RZGZActivity.class);
                startActivity(intent);
            }
        });
        etMineIdentifyFirmBusi = (EditText) findViewById(R.id.et_mine_identify_firm_business);
        etAddr = (EditText) findViewById(R.id.et_firm_addr);
        etJob = (AutoCompleteTextView) findViewById(R.id.et_mine_identify_job);
        cbRoomCredit = (CheckBox) findViewById(R.id.cb_room_credit);
        cbCarCredit = (CheckBox) findViewById(R.id.cb_car_credit);
        cbSelfCredit = (CheckBox) findViewById(R.id.cb_self_credit);
        cbFirmCredit = (CheckBox) findViewById(R.id.cb_firm_credit);
        cbDelegateCredit = (CheckBox) findViewById(R.id.cb_delegate_credit);
        cbBankCredit = (CheckBox) findViewById(R.id.cb_bank_credit);
        cbOtherCredit = (CheckBox) findViewById(R.id.cb_other_credit);
        rlAddr = (RelativeLayout) findViewById(R.id.rl_unit_addr);
        tvAddr = (AutoCompleteTextView) findViewById(R.id.tv_unit_addr_rs);

        cbRoomCredit.setOnCheckedChangeListener(this);
        cbCarCredit.setOnCheckedChangeListener(this);
        cbSelfCredit.setOnCheckedChangeListener(this);
        cbFirmCredit.setOnCheckedChangeListener(this);
        cbDelegateCredit.setOnCheckedChangeListener(this);
        cbBankCredit.setOnCheckedChangeListener(this);
        cbOtherCredit.setOnCheckedChangeListener(this);

        tvMineIdentifyCommit = (TextView) findViewById(R.id.tv_mine_identify_commit);
        tvMineIdentifyCommit.setOnClickListener(this);
        // On focus the cursor jumps to the end of the pre-filled text, so typing appends instead
        // of inserting at the tap position; the same holds for the company and department fields
        // below.
        tvAddr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//得到焦点

                if(hasFocus){

                    tvAddr.setSelection(tvAddr.length());

                }
            }
        });
        etMineIdentifyFirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    etMineIdentifyFirm.setSelection(etMineIdentifyFirm.length());

                }
            }
        });
        etJob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){//得到焦点

                    etJob.setSelection(etJob.length());

                }
            }
        });


        // Initial suggestion loads with empty filters: type "1" fills the city field, "2" the
        // company field and "3" the department field when each callback arrives.
        getRenZhengSearch("1","","","");


        getRenZhengSearch("2","","","");

        getRenZhengSearch("3","","","");


        // Choosing a city reloads the company suggestions, filtered by that city.
        tvAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getRenZhengSearch("2","","",tvAddr.getText().toString());

            }
        });
        etMineIdentifyFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a company reloads the department suggestions, filtered by company and
                // city.
                getRenZhengSearch("3",etMineIdentifyFirm.getText().toString(),"",tvAddr.getText().toString());

            }
        });
        etJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a department triggers a type "4" lookup, whose first result becomes the
                // company address and locks etAddr.
                getRenZhengSearch("4",etMineIdentifyFirm.getText().toString(),etJob.getText().toString(),tvAddr.getText().toString());

            }
        });

        // Any edit to city, company or department re-enables etAddr, so an address locked by an
        // earlier type "4" lookup becomes editable again once its inputs change.
        tvAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etAddr.setEnabled(true);
            }
        });
        etMineIdentifyFirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etAddr.setEnabled(true);
            }
        });
        etJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etAddr.setEnabled(true);
            }
        });
    }

    private void initTitle() {
        // The shared title bar lives inside mine_identify_layout; the right-hand "重置" text is
        // wired to onClick, where it clears the form.
        View titleView =  activity.findViewById(R.id.mine_identify_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTitleTextTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitleTextTv.setVisibility(View.GONE);
        TextView rightTitleTextTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        rightTitleTextTv.setText("重置");
        rightTitleTextTv.setVisibility(View.VISIBLE);
        rightTitleTextTv.setOnClickListener(this);
        leftTitleImgIv.setOnClickListener(this);
        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("认证");

    }
    private MineIdentifyViewModel presentModel;

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads results through presentModel, so this cast has to happen before any
        // task result is delivered.
        presentModel = (MineIdentifyViewModel)baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // token.method tells the tasks apart; a failed "certifiedCompany" lookup just unlocks the
        // address so the user can type it by hand.
        if (token.method.equals("myIdentify")){
            UIUtils.toast(this,""+errorMsg);
        }else if (token.method.equals("certifiedCompany")){
            etAddr.setEnabled(true);

        }
    }
   List<String> results;
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // A non-empty result means the submission was accepted, so the screen shows a notice and
        // closes.
        if (token.method.equals("myIdentify")){
            String result = presentModel.result;
            if (!TextUtils.isEmpty(result)){
                UIUtils.toast(this,"您已提交认证，请等待审核");
                finish();
            }
        }
        if (token.method.equals("certifiedCompany")){

            results =presentModel.results;

            if (results!=null) {
                // token.flag is the style passed to doTask by getCompanyListByCityCompanyName and
                // picks which field receives the list; flag 4 mirrors the type "4" branch in
                // getRenZhengSearch.
                if (token.flag == 1) {
                    final MineIndentifyAdapter adapter = new MineIndentifyAdapter(this, results);
                    tvAddr.setAdapter(adapter);
                } else if (token.flag == 2) {
                    final MineIndentifyAdapter adapter = new MineIndentifyAdapter(this, results);
                    etMineIdentifyFirm.setAdapter(adapter);
                } else if (token.flag == 3) {
                    final MineIndentifyAdapter adapter = new MineIndentifyAdapter(this, results);
                    etJob.setAdapter(adapter);
                }else if (token.flag==4){
                    String s = results.get(0);
                    if (!TextUtils.isEmpty(s)){
                        etAddr.setText(""+s);
                        etAddr.setEnabled(false);
                    }else {
                        etAddr.setEnabled(true);
                    }
                }



            }
        }
    }
    private void init() {
        // Unchecking a checked box fires onCheckedChanged, which clears the matching label flag,
        // so the flags and boxes stay consistent after a reset.
        cbRoomCredit.setChecked(false);
        cbCarCredit.setChecked(false);
        cbSelfCredit.setChecked(false);
        cbFirmCredit.setChecked(false);
        cbDelegateCredit.setChecked(false);
        cbBankCredit.setChecked(false);
        cbOtherCredit.setChecked(false);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Maps each checkbox id to its label index; ids not listed here leave the flags untouched.
        switch (compoundButton.getId()) {
            case R.id.cb_room_credit:
                label[0] = b;
                break;
            case R.id.cb_car_credit:
                label[1] = b;
                break;
            case R.id.cb_self_credit:
                label[2] = b;
                break;
            case R.id.cb_firm_credit:
                label[3] = b;
                break;
            case R.id.cb_delegate_credit:
                label[4] = b;
                break;
            case R.id.cb_bank_credit:
                label[5] = b;
                break;
            case R.id.cb_other_credit:
                label[6] = b;
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_right_tv:
                // Reset clears name, company, business, department and address plus the
                // checkboxes; the phone, SMS code and city fields keep their contents.
                etMineIdentifyName.setText("");
                etMineIdentifyFirm.setText("");
                etMineIdentifyFirmBusi.setText("");
                etJob.setText("");
                etAddr.setText("");
                init();
                labelName = "";
                break;
            case R.id.tv_regist_verify_code:
                String username = etUserName.getText().toString();
                // Only emptiness and an exact length of 11 characters are checked before
                // requesting a code.
                if (TextUtils.isEmpty(username)||!(username.length()==11)) {
                    ToastUtils.show(this, "请输入正确的手机号");
                } else {
                    getCatchVerifyCode();
                }
                break;
            case R.id.rl_unit_addr:
                new WheelViewUtil(this).popAddressWindow(new AddressListener());
                break;

            case R.id.tv_mine_identify_commit:
                // Submit snapshots the form into fields, then getLabels builds labelStr and, if it
                // passes the length check, calls doRequestCommit, which validates the rest.
                eliteName = etMineIdentifyName.getText().toString();
                companyName = etMineIdentifyFirm.getText().toString();
               city = tvAddr.getText().toString();
               service = etMineIdentifyFirmBusi.getText().toString();
                department = etJob.getText().toString();
                addressDetail = etAddr.getText().toString();
                getLabels();



        }
    }

    /**
     * Returns null for any position outside 0 to 6; getLabels only passes indexes within the label
     * array, which has seven entries.
     */
    private String getLabelStr(int position) {
        String str = null;
        if (position == 0) {
            str = getString(R.string.bus_type_house);
        } else if (position == 1) {
            str = getString(R.string.bus_type_car);
        } else if (position == 2) {
            str = getString(R.string.bus_type_self);
        } else if (position == 3) {
            str = getString(R.string.bus_type_firm);
        } else if (position == 4) {
            str = getString(R.string.bus_type_delegate);
        } else if (position == 5) {
            str = getString(R.string.bus_type_bank);
        } else if (position == 6) {
            str = getString(R.string.bus_type_other);
        }
        return str;

    }

    private void getLabels() {
        // Appends each checked label followed by ";" and then drops the trailing separator.
        // Example: boxes 0 and 2 checked give "house;self;" trimmed to "house;self" (using the
        // resource strings in place of these words).
        labels = new StringBuffer();
        for (int i = 0; i < label.length; i++) {
            if (label[i]) {
                labels.append(getLabelStr(i));
                labels.append(";");
            }
        }
        if (labels.length() <= 0) {
            labelStr = "";
        } else {
            labelStr = labels.substring(0, labels.length() - 1);
        }
        // The limit is on the joined string's length, not on the number of boxes. If each label
        // string were 2 characters, three labels give 2+1+2+1+2 = 8 and pass, while four give 11
        // and are rejected.
        if (labelStr.length() > 8) {
            ToastUtils.show(this, "业务最多可选三个!");
        } else {
            doRequestCommit();
        }
    }

    public void doRequestCommit() {
        // Checks run in this order and only the first empty field is reported; the phone, SMS code
        // and business labels are not checked here.
        if (TextUtils.isEmpty(eliteName)) {
            ToastUtils.show(this, "精英名称不能为空！");
        } else if (TextUtils.isEmpty(companyName)) {
            ToastUtils.show(this, "公司不能为空！");
        } else if (TextUtils.isEmpty(city)) {
            ToastUtils.show(this, "城市不能为空！");
        }  else if (TextUtils.isEmpty(department)) {
            ToastUtils.show(this, "营业部不能为空！");
        }else if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(this, "公司地址不能为空！");
        } else {
            String phone = etUserName.getText().toString();
            String code = etIdentifyCode.getText().toString();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", "" + userId);
            hashMap.put("eliteName", "" + eliteName);
            hashMap.put("companyName", companyName);
            hashMap.put("companyAddress",addressDetail);
            hashMap.put("department", "" + department);
            hashMap.put("labelType", "" + labelStr);
            hashMap.put("code", "" + code);
            hashMap.put("phone", "" + phone);
            hashMap.put("city",city);
            DevLog.e("city:"+city+"|"+etUserName.getText().toString());
            // The request itself is sent by renzheng, using the fields snapshotted on submit
            // together with this phone and code.
            renzheng(code,phone);

        }
    }

    private void renzheng(String code, String phone) {

        // The callback receives a status string; "0" shows success and closes the screen, and any
        // other value shows a failure toast and keeps the form open.
        new RZModel().renzheng(this, ""+userId, eliteName, companyName, addressDetail, department, labelStr, code, phone, city, new IRenZhengView() {
            @Override
            public void success(String code1) {

                if ("0".equals(code1)){
                    ToastUtils.show(MineIdentifyActivity.this,"认证成功");
                    finish();
                }else {
                    ToastUtils.show(MineIdentifyActivity.this,"认证失败");
                }
            }
        });
    }

    /**
     * Builds a "certifiedCompany" request from the current, trimmed city, company and department
     * text; style is sent as searchType and also used as the token flag that refreshData routes
     * results by.
     */
    public void getCompanyListByCityCompanyName(int style) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("city", tvAddr.getText().toString().trim());
        hashMap.put("companyName", etMineIdentifyFirm.getText().toString().trim());
        hashMap.put("department", etJob.getText().toString().trim());
        hashMap.put("searchType", "" + style);
        doTask("certifiedCompany", hashMap, style);
    }

    /**
     * Reuses the one popup and list: when it is already showing, only the adapter is swapped;
     * otherwise it opens above the anchor. Example: an anchor at screen y 800 with the popup
     * height 350 gives y 450.
     */
    private void showPop(View view, final PopListAdapter arrayAdapter) {
        if (popupWindow.isShowing()) {
            listView.setAdapter(arrayAdapter);
        } else {
            listView.setAdapter(arrayAdapter);
            int[] arrayOfInt = new int[2];
            view.getLocationOnScreen(arrayOfInt);//获取视图坐标
            //在该视图向上弹出
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, arrayOfInt[0], -popupWindow.getHeight() + arrayOfInt[1]);
        }
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        listView = (ListView) view.findViewById(R.id.pop_listview);
        // Width -1 is MATCH_PARENT and the height is 350 pixels; outside touches are enabled
        // together with a background drawable, so a tap outside the popup can dismiss it.
        popupWindow = new PopupWindow(view, -1, 350);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Only the single-string callback acts: a non-empty address goes into the city field and the
     * address field, while an empty one is ignored.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {
        @Override
        public void onAddressSureClick(String proviceName, String city, String districtName) {
        }

        @Override
        public void onAddressSureClick(String address) {
            if (!TextUtils.isEmpty(address)) {
                tvAddr.setText(address);
                MineIdentifyActivity.this.address = address;
            }

        }
    }

    /**
     * 获取验证码
     */
    private void getCatchVerifyCode() {
        getCode();
    }

    private void getCode() {
        // On status "0" the empty message to handler starts the disable-and-countdown sequence;
        // any other status only shows a failure toast and leaves the button clickable.
        new GetCodeModel().getCode(this, ""+userId, etUserName.getText().toString(), new IGetRedView() {
            @Override
            public void success(String code1, String msg) {

                if (code1.equals("0")) {
                    handler.sendEmptyMessage(0);
                }else {
                    ToastUtils.show(MineIdentifyActivity.this,"验证码发送失败!");
                }

            }
        });
    }
    /**
     * 启动验证码倒计时，每秒发送一次消息
     */
    private void setTimeListener() {

        // Any earlier timer and task are cancelled before new ones start, so repeated code
        // requests never run two countdowns at once.
        if (timer != null) {
            timer.cancel();

        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();


        }
        timerTask = new TimerTask() {
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                message.what = TIMER;
                mHandler.sendMessage(message);

            }
        };
        // The first tick comes one second after scheduling, then one every second until mHandler
        // cancels the timer at zero.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * type picks the target: "1" city, "2" company and "3" department suggestion lists, "4" the
     * company address. A null list leaves every field unchanged, and for type "4" only the first
     * entry is used, locking etAddr when that entry is non-empty.
     */
    private void getRenZhengSearch(final String type,String company,String department,String province){
        IRenZhengModel renZhengModel = new IRenZhengModel();
        renZhengModel.getSearch(this, type,company,department,province, new IRenZhengSearchView() {
            @Override
            public void success(List<String> list) {

                if (list!=null){

                    if ("1".equals(type)){
                        ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(MineIdentifyActivity.this, android.R.layout.simple_dropdown_item_1line,list.toArray(new String[0]));
                        tvAddr.setAdapter(companyAdapter);
                    }else if ("2".equals(type)){
                        ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(MineIdentifyActivity.this, android.R.layout.simple_dropdown_item_1line,list.toArray(new String[0]));
                        etMineIdentifyFirm.setAdapter(companyAdapter);
                    }else if ("3".equals(type)){
                        ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(MineIdentifyActivity.this, android.R.layout.simple_dropdown_item_1line,list.toArray(new String[0]));
                        etJob.setAdapter(companyAdapter);
                    }else if ("4".equals(type)){
                        String s = list.get(0);
                        if (!TextUtils.isEmpty(s)){
                            etAddr.setText(""+s);
                            etAddr.setEnabled(false);
                        }else {
                            etAddr.setEnabled(true);
                        }
                    }

                }
            }
        });
    }
}
