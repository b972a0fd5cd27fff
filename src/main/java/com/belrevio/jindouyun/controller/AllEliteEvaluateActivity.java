/*
 * Shows the evaluations for one elite, whose id comes from the ELITE_ID extra. On create it
 * requests one page of evaluations with the "eliteEvaluateLIst" method. refreshData puts the
 * returned list into a pull-to-refresh list view. The first reply creates the adapter, and later
 * replies pass new data to that same adapter.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.EvaluateListAdapter;
import com.belrevio.jindouyun.model.AllEliteEvaluateViewModel;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.List;

public class AllEliteEvaluateActivity extends CommonBaseActivity implements View.OnClickListener {

    /** 精英陪玩 Id */
    public static final String ELITE_ID = "elite_id";

    private ImageView ivReturn;
    private TextView tvTake;
    private TextView tvGive;
    private PullToRefreshListView lvEvaluates;
    private EvaluateListAdapter adapter;

    private AllEliteEvaluateViewModel presentModel;
    private List<RsEvaluate> rsEvaluates;
    /**
     * 1-based page index sent with each request.
     */
    private int pageNum = 1;

    private int eliteId;    //精英陪玩Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_evaluates);
        // If the extra is missing, 0 is used and sent as eliteId.
        eliteId = getIntent().getIntExtra(ELITE_ID, 0);
        initTitle();
        initViews();
        doRequestGetEvaluats();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_all_evaluate_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("评价");
        tvMiddle.setTextColor(getResources().getColor(R.color.white));
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        lvEvaluates = (PullToRefreshListView) findViewById(R.id.lv_all_evaluates);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (AllEliteEvaluateViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String error) {
        super.requestFailedHandle(token, errorCode, error);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // This string must exactly match the method name passed to doTask, including its letter
        // case.
        if(token.method.equals("eliteEvaluateLIst")) {
            rsEvaluates = presentModel.rsEvaluates;
            if(rsEvaluates != null) {
                // The first non-null reply creates and attaches the adapter. Later replies pass
                // the list to the existing adapter through setData rather than rebuilding it.
                if (adapter == null) {
                    adapter = new EvaluateListAdapter(this, rsEvaluates);
                    lvEvaluates.setAdapter(adapter);
                } else adapter.setData(rsEvaluates);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
        }
    }

    private void doRequestGetEvaluats() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", "" + pageNum);
        // Page size is fixed at 20 items per request.
        params.put("pageSize", "20");
        params.put("eliteId", "" + eliteId);
        doTask("eliteEvaluateLIst", params);
    }
}
