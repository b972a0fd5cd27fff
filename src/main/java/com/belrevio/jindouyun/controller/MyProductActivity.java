/*
 * Lists the user's products in one of two modes picked by the FOLLOW_FLAG intent extra: products
 * the user released (RELEASE_) or products the user collected (FOLLOW_), each paged and with
 * per-row removal. Pages load through doTask with the shared pageNum, and refreshData and
 * requestFailedHandle branch on token.method, read MyProViewModel and step pageNum back when a
 * page fails or is empty. Each removal queues its row in pendingDeletes before its request, and
 * the matching reply or failure polls the queue, so replies must come back in request order for
 * the right row to be dropped. The static flag is written in onCreate before initViews, which with
 * the refresh listener reads it; any other value loads nothing.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.MyProductListAdapter;
import com.belrevio.jindouyun.adapter.ResourceProductListAdapter;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyProViewModel;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的产品activity
 *
 */
public class MyProductActivity extends CommonBaseActivity implements View.OnClickListener {
    public final static int SCREENING_PRODUCT = 1;

    public static final String FOLLOW_FLAG = "follow_flag";
    //我关注的
    public final static int FOLLOW_ = 1;
    //我发布的
    public final static int RELEASE_ = 2;

    /**
     * Static, so a later instance of this screen overwrites the mode for every instance.
     */
    public static int flag;

    private PullToRefreshListView lvSrc;
    private int pageNum = 1;
    private int item = 0;
    private TextView tvNew, tvFollow, tvCreditNew;
    /**
     * Created only in RELEASE_ mode; collectionAdapter is created only in FOLLOW_ mode.
     */
    private MyProductListAdapter adapter;
    private ResourceProductListAdapter collectionAdapter;
    /**
     * Replaced by the server's list on page 1 and appended to on later pages.
     */
    private List<UserProduct> userProducts;
    private List<RsProduct> rsProducts;
    private int deletePosition;
    // Rows sent for deletion or cancelling, oldest first, one per request still awaiting a reply.
    private final LinkedList<Object> pendingDeletes = new LinkedList<Object>();
    private MyProViewModel presentModel;
    private ExpandProduct expandProduct;
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_pro);
        // With no cached user, userId stays 0 and is sent as "0".
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
        initTitle();
        // A missing extra yields 0, which matches neither mode, so no adapter is set and nothing
        // is requested.
        flag = getIntent().getIntExtra(FOLLOW_FLAG, 0);
        initViews();
        if (flag == RELEASE_) {
            doRequestReleaseProduct();
        } else if (flag == FOLLOW_) {
            doRequestCollectData();
        }

    }

    private void initTitle() {
        // The title views are looked up inside the included title layout, not the whole screen.
        View titleLayout = findViewById(R.id.activity_resource);
        ImageView ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("产品");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView ivWatch = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivWatch.setVisibility(View.VISIBLE);
        ivWatch.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }

    private void initButton() {
        tvNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFollow.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvCreditNew.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
    }

    private void initViews() {
        // The lists start empty so each adapter has a non-null list before the first reply.
        expandProduct = new ExpandProduct();
        userProducts = new ArrayList<UserProduct>();
        rsProducts = new ArrayList<RsProduct>();
        lvSrc = (PullToRefreshListView) findViewById(R.id.lv_mine_pro);
        tvNew = (TextView) findViewById(R.id.tv_src_new);
        tvFollow = (TextView) findViewById(R.id.tv_src_follow);
        tvCreditNew = (TextView) findViewById(R.id.tv_src_credit_new);
        tvNew.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvCreditNew.setOnClickListener(this);

        if (flag == RELEASE_) {
            adapter = new MyProductListAdapter(this, userProducts);
            lvSrc.setAdapter(adapter);
            adapter.setDeleteOnClickListener(new MyProductListAdapter.DeleteOnClickListener() {

                @Override
                public void onDelete(int position) {
                    // The row itself is queued by deleteProduct, so each reply removes the row
                    // it was sent for.
                    deletePosition = position;
                    deleteProduct(position);
                }
            });
        } else if (flag == FOLLOW_) {
            collectionAdapter = new ResourceProductListAdapter(this, rsProducts, true);
            lvSrc.setAdapter(collectionAdapter);
            collectionAdapter.setDeleteOnClickListener(new com.belrevio.jindouyun.adapter.ResourceProductListAdapter.DeleteOnClickListener() {
                @Override
                public void onDelete(int position) {
                    // Same queue as the delete case. The addCollection reply removes the row
                    // queued for it.
                    deletePosition = position;
                    cancleCollection(position);
                }
            });
        }
        lvSrc.setMode(PullToRefreshBase.Mode.BOTH);
        lvSrc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reloads page 1 of whichever list the mode shows; pull-up advances
                // pageNum first.
                pageNum = 1;
                if (flag == RELEASE_) {
                    doRequestReleaseProduct();
                } else if (flag == FOLLOW_) {
                    doRequestCollectData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pageNum++;
                if (flag == RELEASE_) {
                    doRequestReleaseProduct();
                } else if (flag == FOLLOW_) {
                    doRequestCollectData();
                }
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param position
     */
    private void cancleCollection(int position) {
        // An index past the end sends no request and queues nothing, so the queue stays matched to
        // requests.
        if (rsProducts != null && position < rsProducts.size()) {
            int productId = rsProducts.get(position).getProductId();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", "" + userId);
            // The unfavourite is sent to the "addCollection" method with collectionType "1" and
            // the product id as relationId.
            params.put("collectionType", "1");
            params.put("relationId", "" + productId);
            // Queued before doTask so the reply can take the row off the front of the queue.
            pendingDeletes.add(rsProducts.get(position));
            doTask("addCollection", params);
        }
    }

    private void deleteProduct(int position) {
        if (userProducts != null && position < userProducts.size()) {
            // The id comes from the displayed list, which holds every loaded page.
            int productId = userProducts.get(position).getUserProductId();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("productId", "" + productId);
            pendingDeletes.add(userProducts.get(position));
            doTask("deleteUserProduct", params);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (MyProViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        if (token.method.equals("deleteUserProduct")) {
            // A failed delete drops the oldest queued row without touching the displayed list.
            pendingDeletes.poll();
            ToastUtils.show(this, "删除产品失败");
        } else if (token.method.equals("getMyReleasePro") || token.method.equals("getCollectPro")) {
            lvSrc.onRefreshComplete();
            // Page 1 stays at 1; later pages step back so the next pull-up retries the page that
            // failed.
            if (pageNum == 1) {
                pageNum = 1;
            } else {
                pageNum--;
            }
            ToastUtils.show(this, "加载失败");
        } else if (token.method.equals("addCollection")) {
            pendingDeletes.poll();
            ToastUtils.show(this, "取消失败");
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getCollectPro")) {
            lvSrc.onRefreshComplete();
            List<RsProduct> tempList = presentModel.rsProducts;
            // An empty reply clears the list on page 1 or steps back otherwise, and shows the
            // no-more-data toast either way.
            if (tempList == null || tempList.size() == 0) {
                if (pageNum == 1) {
                    pageNum = 1;
                    rsProducts = new ArrayList<RsProduct>();
                    collectionAdapter.setData(rsProducts);
                } else {
                    pageNum--;
                }
                ToastUtils.show(this, "没有更多数据了");
            } else {
                if (pageNum == 1) {
                    // Page 1 takes the model's list object itself, so later pages append into that
                    // same object.
                    rsProducts = tempList;
                } else {
                    rsProducts.addAll(tempList);
                }
                collectionAdapter.setData(rsProducts);
            }
        } else if (token.method.equals("deleteUserProduct")) {
            // The queue is polled even when result is empty, keeping it aligned; in that case the
            // row stays on screen.
            Object pending = pendingDeletes.poll();
            if (!TextUtils.isEmpty(presentModel.result)) {
                ToastUtils.show(this, "删除产品成功");
                // Removal is by object, so it removes the queued row wherever it now sits, even
                // after earlier rows were removed.
                userProducts.remove(pending);
                adapter.notifyDataSetChanged();
            }
        } else if (token.method.equals("addCollection")) {
            // Success is reported without checking the model's result.
            ToastUtils.show(this, "取消收藏成功");
            rsProducts.remove(pendingDeletes.poll());
            collectionAdapter.notifyDataSetChanged();
        } else if (token.method.equals("getMyReleasePro")) {
            lvSrc.onRefreshComplete();
            expandProduct = presentModel.expandProduct;
            // A null reply steps back a later page but leaves the list as shown.
            if (expandProduct == null) {
                if (pageNum != 1) {
                    pageNum--;
                }
            } else {
                List<UserProduct> userProductList = expandProduct.getUserProductList();
                if (userProductList == null) {
                    ToastUtils.show(this, "没有更多数据了");
                    if (pageNum != 1) {
                        pageNum--;
                    }
                } else {
                    if (pageNum == 1) {
                        userProducts = userProductList;
                    } else {
                        userProducts.addAll(userProductList);
                    }
                    adapter.setData(userProducts);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon does anything; clicks on the right title icon and the three tabs
        // reach the default branch.
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests "getMyFocusPro" with focusType "1" for the current page and user.
     */
    private void doRequestProduct() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("focusType", "1");
        params.put("userId", "" + userId);
        doTask("getMyFocusPro", params);
    }

    /**
     * 我收藏的产品
     */
    private void doRequestCollectData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + userId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        doTask("getCollectPro", params);
    }

    /**
     * 获取我发布的
     */
    private void doRequestReleaseProduct() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("userId", "" + userId);
        doTask("getMyReleasePro", params);
    }

    /**
     * Requests "getResourceProductbyRate" with paging only, without userId.
     */
    private void doRequestProductByRate() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        doTask("getResourceProductbyRate", params);
    }

    private void doRequestProductByFollow() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10"); //每页有多少条数据
        String city = UserCenter.getInstance().getCity();
        // A missing city is sent as an empty string so the parameter is always present.
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        params.put("city", city);
        doTask("getResourceProductbyFollow", params);
    }
}
