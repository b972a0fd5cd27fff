/*
 * Shows the user's company lists in a pull-to-refresh list: the collection on start, three sorted
 * tabs, a name search, and removing a row from the collection. Each request is a named task
 * started by doTask, and its outcome comes back through refreshData on success or
 * requestFailedHandle on failure, both of which branch on token.method. All lists share one
 * pageNum and one rsCompanies, and listShown tells the pull handlers which request to repeat, so a
 * tab or search must set listShown and reset pageNum before its first request. Removals queue
 * their rows in pendingDeletes and are settled in the order their answers come back.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ResourceCompanyListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyCompanyViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCompanyActivity extends CommonBaseActivity implements
        View.OnClickListener {

    private LinearLayout llFilter;

    private EditText tvSearch;
    private TextView tvNew;
    private TextView tvFollow;
    private TextView tvCreditNew;
    private TextView tvFilter;

    /**
     * Cast from baseViewModel in alreadyBindBaseViewModel; refreshData reads each loaded page from
     * its rsCompanies, so results can only be handled after that binding.
     */
    private MyCompanyViewModel presentModel;

    /**
     * One-based page number shared by every list request; tab changes, searches and pull-downs
     * reset it to 1, pull-ups raise it, and empty or failed later pages lower it again.
     */
    private int pageNum = 1;

    private PullToRefreshListView lvCompany;
    private ResourceCompanyListAdapter companyAdapter;
    /**
     * Rows handed to the adapter; a page 1 result replaces it, later pages append to it, and
     * successful removals take rows out of it.
     */
    private List<RsCompany> rsCompanies;
    String keyWords;
    private double userLongitude; // 经度
    private double userLatitude; // 纬度

    /**
     * Adapter position of the last delete click, read right away by deleteMyCollection.
     */
    private int deletePosition;

    /**
     * Rows whose removal request is in flight, oldest first; each addCollection answer, success or
     * failure, takes the head, so the pairing relies on answers arriving in the order the requests
     * were sent.
     */
    private List<RsCompany> pendingDeletes = new ArrayList<RsCompany>();

    /**
     * Keeps repeated clicks on the search box from adding a second TextWatcher, which would send
     * every search twice.
     */
    private boolean searchWatcherAdded;

    /**
     * Nothing in this class assigns item after this initializer, so the item == 2 checks pass and
     * setTitles picks the 默认, 关注度 and 距离 labels.
     */
    private int item = 2;

    /** The list that the pulls reload and page: 0 the collection, 1 to 3 a tab, 4 the search. */
    private int listShown;

    private ImageView ivFilter;

    /**
     * Stays 0 when UserCenter has no user, and that 0 is then sent as the userId of every request.
     */
    int userId;

    public static final int SCREENING_COMPANY = 0X003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_company);
        initViews();
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
        initTitle();
        initViews();
        // listShown starts at 0, so this first load and any pulls before a tab is chosen use the
        // collection list, page 1.
        doRequestCollectData();
    }

    private void initTitle() {
        View titleLayout = this.findViewById(R.id.activity_resource);
        ImageView ivReturn = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout
                .findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("公司");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));

        ImageView ivWatch = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_right_iv);
        ivWatch.setVisibility(View.VISIBLE);
        ivWatch.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }

    /**
     * Resets all four tab labels to gray; onClick calls it before coloring the chosen label blue,
     * so only one tab is highlighted at a time.
     */
    private void initButton() {
        tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFollow.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvCreditNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFilter.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));

    }

    /**
     * Records the tab in listShown and resets the page before requesting, so later pulls keep
     * paging that same list; 1 loads getMyFocusCompany, 2 sorts by follow, 3 sorts by distance.
     */
    private void requestData(int position) {
        pageNum = 1;
        listShown = position;
        // 如果是最新
        if (position == 1) {

            if (item == 2) {
                doRequestCompany();
            }
            // 如果是关注度
        } else if (position == 2) {
            if (item == 2) {
                doRequestCompanyByFollow();
            }
            // 如果是距离
        } else if (position == 3) {
            if (item == 2) {
                doRequestCompanyByDistance();
            }
        }
    }

    private void initViews() {
        rsCompanies = new ArrayList<RsCompany>();
        lvCompany = (PullToRefreshListView) findViewById(R.id.lv_mine_company);
        llFilter = (LinearLayout) findViewById(R.id.ll_src_filter);
        companyAdapter = new ResourceCompanyListAdapter(this, rsCompanies, true);
        lvCompany.setAdapter(companyAdapter);
        ivFilter = (ImageView) findViewById(R.id.iv_src_filter);
        tvSearch = (EditText) findViewById(R.id.tv_src_search);
        tvNew = (TextView) findViewById(R.id.tv_src_new);
        tvFollow = (TextView) findViewById(R.id.tv_src_follow);
        tvCreditNew = (TextView) findViewById(R.id.tv_src_credit_new);
        tvFilter = (TextView) findViewById(R.id.tv_src_filter);
        tvSearch.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvCreditNew.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page;
        // both go through doRequestList, so they follow whichever list is shown.
        lvCompany.setMode(PullToRefreshBase.Mode.BOTH);
        lvCompany
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNum = 1;
                        doRequestList();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNum++;
                        doRequestList();

                    }
                });
        setTitles(item);
        companyAdapter
                .setOnDeleteClickListener(new ResourceCompanyListAdapter.OnDeleteClickListener() {
                    @Override
                    public void onDelete(int position) {
                        // Stored in a field because deleteMyCollection reads the position from
                        // there rather than taking it as a parameter.
                        deletePosition = position;
                        deleteMyCollection();
                    }
                });
    }

    private void deleteMyCollection() {
        // A position past the end, such as one left over after the list shrank, sends nothing and
        // queues nothing.
        if (rsCompanies == null || deletePosition >= rsCompanies.size()) {
            return;
        }

        int activityId = rsCompanies.get(deletePosition)
                .getCompanyId();
        // Queued before the request is sent so refreshData or requestFailedHandle can match the
        // answer to this row.
        pendingDeletes.add(rsCompanies.get(deletePosition));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + userId);
        params.put("collectionType", "2");
        params.put("relationId", "" + activityId);
        // Success of this task is handled in refreshData as a removal: the row that was clicked
        // is dropped and "取消收藏成功" is shown.
        doTask("addCollection", params);
    }

    private void setTitles(int item) {
        if (item == 0) {
            tvNew.setText("默认");
            tvFollow.setText("利率最低");
            tvCreditNew.setText("关注度");
        } else if (item == 1) {
            tvNew.setText("默认");
            tvFollow.setText("关注度");
            tvCreditNew.setText("活跃度");
        } else if (item == 2) {
            tvNew.setText("默认");
            tvFollow.setText("关注度");
            tvCreditNew.setText("距离");
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (MyCompanyViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int type,
                                    String errorMsg) {
        super.requestFailedHandle(token, type, errorMsg);
        // A failed list task rolls the page back.
        if (token.method.equals("getMyFocusCompany")
                || token.method.equals("getResCompaniesByDistance")
                || token.method.equals("getResCompaniesByFollow")
                || token.method.equals("getCollectCompany")
                || token.method.equals("searchCompany")) {
            // Ends the pull indicator even though the load failed, so the list does not stay stuck
            // refreshing.
            lvCompany.onRefreshComplete();
            // Page 1 stays at 1; a later page is lowered so the next pull-up asks for it again,
            // e.g. a failed page 3 leaves pageNum at 2 and the next pull-up retries page 3.
            if (pageNum == 1) {
                pageNum = 1;
            } else {
                pageNum--;
            }
        } else if (token.method.equals("addCollection") && !pendingDeletes.isEmpty()) {
            pendingDeletes.remove(0);
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Every list-loading task shares this handler and the single pageNum; the pulls page the
        // list that listShown names.
        if (token.method.equals("getMyFocusCompany")
                || token.method.equals("getResCompaniesByDistance")
                || token.method.equals("getResCompaniesByFollow")
                || token.method.equals("getCollectCompany")
                || token.method.equals("searchCompany")) {
            lvCompany.onRefreshComplete();
            List<RsCompany> tempList = presentModel.rsCompanies;
            // An empty page 1 clears the list; an empty later page keeps the rows already shown
            // and pageNum is lowered, so it never drops below 1.
            if (tempList == null || tempList.size() == 0) {
                if (pageNum == 1) {
                    pageNum = 1;
                    rsCompanies = new ArrayList<RsCompany>();
                    companyAdapter.setData(rsCompanies);
                } else {
                    pageNum--;
                }
            } else {

                // Example: page 1 with 10 rows sets the list to those 10; page 2 with 10 more
                // gives 20; an empty page 3 keeps the 20 and sets pageNum back to 2.
                if (pageNum == 1) {
                    // rsCompanies then refers to the model's own list object, so later pages are
                    // appended into that same list.
                    rsCompanies = tempList;
                } else {
                    rsCompanies.addAll(tempList);
                }
                companyAdapter.setData(rsCompanies);
            }
        } else if (token.method.equals("addCollection")) {
            Collection collection = presentModel.collection;
            // Removes the row that was clicked when the oldest pending request was sent.
            if (!pendingDeletes.isEmpty()) {
                // List.remove(Object) drops the first element equal to the queued row, so the row
                // is found by value rather than by its old position, which earlier removals may
                // have shifted.
                rsCompanies.remove(pendingDeletes.remove(0));
            }
            companyAdapter.notifyDataSetChanged();
            ToastUtils.show(this, "取消收藏成功");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;

            case R.id.tv_src_search:
                if (searchWatcherAdded) {
                    break;
                }
                searchWatcherAdded = true;
                tvSearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit; text that trims to empty sends nothing and leaves
                        // the current list and listShown as they were.
                        keyWords = tvSearch.getText().toString().trim();
                        if (keyWords.length() > 0) {
                            if (item == 2) {
                                // A new search starts at page 1.
                                pageNum = 1;
                                // Set before the request so later pulls page the search results
                                // instead of the previously chosen tab.
                                listShown = 4;
                                doRequestSearchCompany();
                            }
                        }
                    }
                });
                break;

            case R.id.tv_src_new:
                initButton();
                tvNew.setTextColor(getResources().getColor(R.color.blue_3));
                requestData(1);
                break;

            case R.id.tv_src_follow:
                initButton();
                tvFollow.setTextColor(getResources().getColor(R.color.blue_3));
                requestData(2);
                break;

            case R.id.tv_src_credit_new:
                initButton();
                tvCreditNew
                        .setTextColor(getResources().getColor(R.color.blue_3));
                requestData(3);
                break;

            case R.id.tv_src_filter:
                initButton();
                tvFilter.setTextColor(getResources().getColor(R.color.blue_3));
                // The filter tab is highlighted and opens CompanyScreeningActivity through Route,
                // but loads no list itself.
                if (item == 2) {
                    Route.route().nextController(this,
                            CompanyScreeningActivity.class.getName(), 3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 根据关键词搜索公司
     */
    private void doRequestSearchCompany() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the shared pageNum, so pull-ups page the search results; keyWords holds the last
        // non-empty trimmed text from the search box.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        params.put("companyName", "" + keyWords);
        params.put("userId", "" + userId);
        doTask("searchCompany", params);
    }

    /*
     * 我的公司
     */
    private void doRequestCompany() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        params.put("userId", "" + userId);
        doTask("getMyFocusCompany", params);
    }

    /**
     * Requests pageNum of the list that listShown names.
     */
    private void doRequestList() {
        // Any value other than 1 to 4, including the initial 0, falls back to the collection list.
        if (listShown == 1) {
            doRequestCompany();
        } else if (listShown == 2) {
            doRequestCompanyByFollow();
        } else if (listShown == 3) {
            doRequestCompanyByDistance();
        } else if (listShown == 4) {
            doRequestSearchCompany();
        } else {
            doRequestCollectData();
        }
    }

    /*
     * 我的公司收藏
     */
    private void doRequestCollectData() {
        // Same pageNum and page size of 10 as the other lists; its results land in the shared list
        // branch of refreshData.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + userId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        doTask("getCollectCompany", params);
    }

    /*
     * 根据关注度展示公司
     */
    private void doRequestCompanyByFollow() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        params.put("userId", "" + userId);
        doTask("getResCompaniesByFollow", params);
    }

    /*
     * 根据距离展示公司
     */
    private void doRequestCompanyByDistance() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        // The coordinates are sent as Java's double text, so a longitude of 12.5 goes out as
        // "12.5".
        params.put("userLongitude", "" + userLongitude);
        params.put("userLatitude", "" + userLatitude);

        params.put("sortType", "" + 4);
        params.put("userId", "" + userId);
        doTask("getResCompaniesByDistance", params);
    }
}
