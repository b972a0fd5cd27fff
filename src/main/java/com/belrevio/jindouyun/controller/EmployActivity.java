/*
 * Shows a pageable list of recruitment posts and lets the user sort, filter and delete them. The
 * int intent extra picks the mode: 2 loads the posts released by the current user, 3 loads the
 * posts the user has collected, and only these two modes page with pull-to-refresh or allow
 * deleting rows. Each request goes out through doTask under a method name, and the result comes
 * back to refreshData or requestFailedHandle, which read the bound EmployeeViewModel and branch on
 * that same name. The shared pageNum field is set before each request and stepped back when a
 * later page fails or comes back empty, so the next pull-up asks for that page again.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.HomeEmployeeListAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EmployeeViewModel;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployActivity extends CommonBaseActivity implements OnClickListener {
    private ImageView ivReturn;
    private TextView tvNew;
    private TextView tvNear;
    private TextView tvSalary;
    private LinearLayout llFilter;
    private TextView tvFilter;
    private ImageView ivFilter;
    private PullToRefreshListView lvEmploy;
    private HomeEmployeeListAdapter adapter;
    /**
     * Intent extra key read in onCreate; its int value selects the mode, and the values compared
     * against later, 2 and 3, equal RELEASE_EMPLOY and COLLECTION_EMPLOY.
     */
    public static final String EMPLOY_FLAG = "employ_flag";
    public static final int SCREENING_EMPLOY = 1;//请求码
    public static final int RELEASE_EMPLOY = 2;
    public static final int COLLECTION_EMPLOY = 3;

    /**
     * Set in alreadyBindBaseViewModel; refreshData reads its recruits and result fields, so it has
     * to be bound before any response is handled.
     */
    private EmployeeViewModel presentModel;
    /**
     * Backing list of the adapter: replaced when page 1 loads and appended to for every later
     * page.
     */
    private List<RsRecruit> recruits;
    /**
     * 1-based page sent with the list requests; pull-down resets it, pull-up increments it, and
     * failed or empty later pages decrement it again.
     */
    private int pageNum = 1;
    /**
     * Filled in onCreate from the application's location, or from 0 when no user is logged in, so
     * the distance request then sends "0.0".
     */
    private String userLongitude = "";
    private String userLatitude = "";
    private String labelName; //标签名字
    private int userId = 0;
    /**
     * 0 when the intent carries no extra, which leaves the list empty until a sort or filter label
     * is tapped.
     */
    private int employeeFlag = 0;
    private int userType;
    private int enterpriseType = 0;
    private int businessType = 0;
    /**
     * Row index remembered when delete is tapped, because the removal happens later in refreshData
     * after the request answers.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ);
        // userId stays 0 when no user is signed in, and that 0 is what the release and collection
        // requests send.
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        employeeFlag = getIntent().getIntExtra(EMPLOY_FLAG, 0);
        initTitle();
        initViews();
        double latitude = 0;
        double longitude = 0;
        if (CreditApplication.getInstance().isUserLogin()) {
            latitude = CreditApplication.getInstance().getLatitude();
            longitude = CreditApplication.getInstance().getLongitude();
        }
        userLongitude = longitude + "";
        userLatitude = latitude + "";
        // Only modes 2 and 3 load data on open; every other mode waits for a tap on a sort label
        // or the filter.
        if (employeeFlag == 2) {
            doRequestReleaseEmployee();
        } else if (employeeFlag == 3) {
            doRequestCollectData();
        }
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTitle() {
        View titleLayout = findViewById(R.id.title_employ_layout);
        ivReturn = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout
                .findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("招聘");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView ivWatch = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_right_iv);
        ivWatch.setVisibility(View.VISIBLE);
        ivWatch.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
        recruits = new ArrayList<RsRecruit>();
        lvEmploy = (PullToRefreshListView) findViewById(R.id.lv_employ);
        adapter = new HomeEmployeeListAdapter(this, recruits, true);
        lvEmploy.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which the listener below maps to reloading page 1
        // and loading the next page.
        lvEmploy.setMode(Mode.BOTH);
        tvNew = (TextView) findViewById(R.id.tv_employ_new);
        tvNear = (TextView) findViewById(R.id.tv_employ_near);
        tvSalary = (TextView) findViewById(R.id.tv_employ_salary);
        tvFilter = (TextView) findViewById(R.id.tv_employ_filter);
        ivFilter = (ImageView) findViewById(R.id.iv_employ_filter);
        llFilter = (LinearLayout) findViewById(R.id.ll_employ_filter);
        tvNew.setOnClickListener(this);
        tvNear.setOnClickListener(this);
        tvSalary.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        lvEmploy.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                if (employeeFlag == 2) {
                    doRequestReleaseEmployee();
                } else if (employeeFlag == 3) {
                    doRequestCollectData();
                } else {
                    lvEmploy.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request so it carries the next page, e.g. with page 2
                // shown the pull-up asks for page 3.
                pageNum++;
                if (employeeFlag == 2) {
                    doRequestReleaseEmployee();
                } else if (employeeFlag == 3) {
                    doRequestCollectData();
                } else {
                    // Other modes have no paged request, so the increment is undone and the
                    // refresh indicator is stopped by hand.
                    pageNum--;
                    lvEmploy.onRefreshComplete();
                }
            }
        });
        adapter.setOnDeleteOnClickListener(new HomeEmployeeListAdapter.OnDeleteOnClickListener() {
            @Override
            public void onDelete(int position) {
                deletePosition = position;
                if (employeeFlag == 2) {
                    onDeleteMyEmploy();
                } else if (employeeFlag == 3) {
                    onDeleteMyCollection();
                }
            }
        });
    }

    /**
     * Removes a collected post by sending the addCollection task with collectionType "4" and the
     * recruit id as relationId; the row itself is dropped only when the task succeeds.
     */
    private void onDeleteMyCollection() {
        // The size check ignores a position that no longer exists in the current list.
        if (recruits != null && deletePosition < recruits.size()) {
            int productId = recruits.get(deletePosition).getRecruitId();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", UserCenter.getInstance().getUser().getUserId() + "");
            params.put("collectionType", "4");
            params.put("relationId", productId + "");
            doTask("addCollection", params);
        }
    }

    /**
     * Deletes a released post by its recruit id; refreshData removes the row only if the response
     * result is non-empty.
     */
    private void onDeleteMyEmploy() {
        if (recruits != null && deletePosition < recruits.size()) {
            int recruitId = recruits.get(deletePosition).getRecruitId();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("recruitId", recruitId + "");
            doTask("deleteRecruit", params);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EmployeeViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errCode, String errMsg) {
        super.requestFailedHandle(token, errCode, errMsg);
        // A failed page load stops the refresh indicator and steps the page back, e.g. page 3
        // failing leaves pageNum at 2; page 1 stays 1.
        if (token.method.equals("getReleaseEmployee") || token.method.equals("getCollectEmployee")) {
            ToastUtils.show(this, "加载数据失败");
            lvEmploy.onRefreshComplete();
            if (pageNum == 1) {
                pageNum = 1;
            } else {
                pageNum--;
            }
        } else if (token.method.equals("addCollection") || token.method.equals("deleteRecruit")) {
            ToastUtils.show(this, "删除失败");
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // All six list loads share one path: page 1 replaces the shown list, later pages append to
        // it.
        if (token.method.equals("getReleaseEmployee") || token.method.equals("getCollectEmployee")
                || token.method.equals("getHomeEmployee")
                || token.method.equals("getHomeEmployeeByDistance") || token.method.equals("getHomeEmployeeBySalary")
                || token.method.equals("getHomeEmployeeByAdapter")) {
            lvEmploy.onRefreshComplete();
            List<RsRecruit> tempList = presentModel.recruits;
            if (tempList != null && tempList.size() != 0) {
                if (pageNum == 1) {
                    // From here recruits is the model's list object, which setData hands to the
                    // adapter and later pages append to.
                    recruits = tempList;
                } else {
                    recruits.addAll(tempList);
                }
                adapter.setData(recruits);
            } else {
                // An empty page is treated like a failure for paging: the page number steps back
                // so the same page is asked for again.
                ToastUtils.show(this, "没有更多数据了");
                if (pageNum == 1) {
                    pageNum = 1;
                } else {
                    pageNum--;
                }
            }
        } else if (token.method.equals("deleteRecruit")) {
            String result = presentModel.result;
            // deleteRecruit counts as done only with a non-empty result string, while
            // addCollection below checks just the index before removing the row.
            if (!TextUtils.isEmpty(result) && deletePosition < recruits.size()) {
                ToastUtils.show(this, "删除成功");
                recruits.remove(deletePosition);
                // The row is removed from the shared list first, then the adapter is told to
                // redraw.
                adapter.notifyDataSetChanged();
            }
        } else if (token.method.equals("addCollection")) {
            if (deletePosition < recruits.size()) {
                ToastUtils.show(this, "删除成功");
                recruits.remove(deletePosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets all four labels to gray so that only the label tapped next is shown in blue.
     */
    private void initDefaultText() {
        tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvNear.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvSalary.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_clicked));
    }

    @Override
    public void onClick(View v) {
        // Each sort label highlights itself and reloads page 1 with its own request; the filter
        // opens the screening screen instead.
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.tv_employ_new:
                initDefaultText();
                tvNew.setTextColor(getResources().getColor(R.color.blue_3));
                doRequestGetEmployee();
                break;
            case R.id.tv_employ_near:
                initDefaultText();
                tvNear.setTextColor(getResources().getColor(R.color.blue_3));
                doRequestGetEmployeeForDistance();
                break;
            case R.id.tv_employ_salary:
                initDefaultText();
                tvSalary.setTextColor(getResources().getColor(R.color.blue_3));
                doRequestGetEmployeeForSalary();
                break;
            case R.id.ll_employ_filter:
                initDefaultText();
                tvFilter.setTextColor(getResources().getColor(R.color.blue_3));
                ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_clicked));
                // Request code 1, the same value as SCREENING_EMPLOY; the chosen filter comes back
                // through onActivityResult.
                Route.route().nextController(this, EmployScreeningActivity.class.getName(), 1);
                break;
        }
    }

    private void doRequestGetEmployee() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sort and filter requests start again at page 1.
        pageNum = 1;
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getHomeEmployee", params);
    }

    /**
     * Sends the current pageNum unchanged, which is how pull-down and pull-up in mode 2 select the
     * page.
     */
    private void doRequestReleaseEmployee() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("userId", userId+"");
        doTask("getReleaseEmployee", params);
    }

    /**
     * Distance sort sends the stored coordinates and always restarts at page 1.
     */
    private void doRequestGetEmployeeForDistance() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userLongitude", userLongitude);
        params.put("userLatitude", userLatitude);
        pageNum = 1;
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getHomeEmployeeByDistance", params);

    }

    private void doRequestGetEmployeeForSalary() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        pageNum = 1;
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getHomeEmployeeBySalary", params);

    }

    /**
     * Same paging as the release request, but for the posts this user has collected.
     */
    private void doRequestCollectData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getCollectEmployee", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data, whatever its request code, reads both types (0 when absent)
        // and reloads page 1 with that filter.
        if (resultCode == RESULT_OK && data != null) {
            enterpriseType = data.getIntExtra("enterpriseType", 0);
            businessType = data.getIntExtra("businessType", 0);
            doRequestGetEmployByAdapter();
        }
    }

    /**
     * Sends the enterprise and business types picked on the screening screen as strings, starting
     * again at page 1.
     */
    private void doRequestGetEmployByAdapter() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("enterpriseType", enterpriseType + "");
        params.put("businessType", businessType + "");
        pageNum = 1;
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getHomeEmployeeByAdapter", params);

    }
}
