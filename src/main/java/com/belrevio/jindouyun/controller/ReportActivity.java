/*
 * Shows a list of report reasons loaded from a string array resource and lets the user pick one
 * and submit it. The caller passes the related id and report type as int intent extras under
 * RELATION_ID and REPORT_TYPE. A row tap reaches the adapter's FreshClickListener, which marks
 * only that row as chosen and stores its text in reportTxt. The confirm button sends a
 * "commitReport" task with the user id, type, related id and that text. refreshData closes the
 * screen only when the view model's result is non-empty.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ReportListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.ReportViewModel;
import com.belrevio.jindouyun.networkservice.model.ReportItem;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:举报
 */

public class ReportActivity extends CommonBaseActivity implements View.OnClickListener {

    private ReportViewModel presentModel;

    /**
     * Intent extra keys read in onCreate; callers must put int values under them.
     */
    public static final String REPORT_TYPE = "report_type";

    public static final String RELATION_ID = "relation_id";


    private ImageView ivReturn;
    private ListView lvReport;
    private Button btnSure;

    private List<ReportItem> reportItemList;
    private ReportListAdapter adapter;
    /**
     * An empty string means no reason has been picked yet, which the confirm button checks.
     */
    private String reportTxt = "";

    private int userId = 0;
    /**
     * 举报类型
     */
    private int reportType = 0;
    private int relationId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_text);

        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        // A missing extra becomes 0, and that 0 is then sent in the request.
        relationId = getIntent().getIntExtra(RELATION_ID, 0);
        reportType = getIntent().getIntExtra(REPORT_TYPE, 0);

        initTitle();
        initViews();
    }

    private void initTitle() {

        View viewTitle = findViewById(R.id.title_report_txt_layout);
        ivReturn = (ImageView) viewTitle.findViewById(R.id.common_activity_title_left_iv);
        TextView tvTitle = (TextView) viewTitle.findViewById(R.id.common_activity_title_middle_tv);
        tvTitle.setText("举报");
        tvTitle.setTextColor(getResources().getColor(R.color.black_01));

        ivReturn.setOnClickListener(this);
    }

    private void initViews() {

        // Must run before the adapter is built, because the adapter is handed reportItemList.
        initData();
        lvReport = (ListView) findViewById(R.id.lv_report);
        btnSure = (Button) findViewById(R.id.btn_report_sure);
        btnSure.setOnClickListener(this);
        adapter = new ReportListAdapter(this, reportItemList);
        adapter.setFreshClickListener(new ReportListAdapter.FreshClickListener() {
            @Override
            public void onFreshClick(int position) {

                // Clears the flag on every other row, so at most one row is chosen. For example,
                // tapping row 2 after row 0 sets row 0 to false, row 2 to true, and reportTxt to
                // row 2's text.
                for (int i = 0; i < reportItemList.size(); i++){
                    ReportItem reportItem = reportItemList.get(i);
                    if(i == position){
                        reportItem.setChooseFlag(true);
                        reportTxt = reportItem.getContent();
                    }else{
                        reportItem.setChooseFlag(false);
                    }

                    reportItemList.set(i, reportItem);
                }
                // Hands the updated list back to the adapter so the check marks are redrawn.
                adapter.setData(reportItemList);
            }
        });
        lvReport.setAdapter(adapter);
    }

    private void initData() {
        reportItemList = new ArrayList<>();
        // This local array shadows the reportTxt field, so loading the reasons leaves the selected
        // reason untouched.
        String[] reportTxt = getResources().getStringArray(R.array.report_txt);
        // An empty array yields an empty list, leaving nothing to choose and the confirm button
        // always showing the prompt.
        if(reportTxt != null && reportTxt.length > 0){
            for (int i=0; i<reportTxt.length; i++){
                ReportItem item = new ReportItem();
                item.setContent(reportTxt[i]);
                reportItemList.add(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.btn_report_sure:
                // With no reason chosen, the user sees a prompt and no request is sent.
                if(TextUtils.isEmpty(reportTxt)){
                    UIUtils.toast(this, "请选择举报原因");
                }else{
                    doRequestCommit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();

        presentModel = (ReportViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("commitReport")) {

            // The result comes from the view model after the task; if it is empty, nothing is
            // shown and the screen stays open.
            String result = presentModel.result;
            if(!TextUtils.isEmpty(result)){
                UIUtils.toast(this, "举报成功!");
                finish();
            }
        }
    }

    private void doRequestCommit() {
        // All values are sent as strings, for example a reportType of 0 becomes "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("reportUserId", userId + "");
        params.put("reportType", reportType + "");
        params.put("relationId", relationId + "");
        params.put("reportContent", reportTxt);

        // This task name must match the one refreshData checks.
        doTask("commitReport", params);
    }


}
