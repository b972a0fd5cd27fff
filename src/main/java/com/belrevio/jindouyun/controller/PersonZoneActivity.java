/*
 * Shows one person's profile page. On create it reads the person's ids, name and avatar URL from
 * the intent, builds the title and two profile headers, and sends three requests through doTask:
 * profile detail, published products and community posts. Each reply comes back to refreshData,
 * keyed by the task method name, which reads the result from presentModel and fills one of two
 * layouts: a paged community RecyclerView under one header, or a pull-to-refresh product ListView
 * under the other. One pageNum counter serves both paged requests. When community scrolling stops,
 * the first fully visible video is played; onPause pauses or releases the one recorded in
 * CreditApplication.
 */
package com.belrevio.jindouyun.controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CommunityListAdapter1;
import com.belrevio.jindouyun.adapter.EliteProductListAdapter;
import com.belrevio.jindouyun.adapter.EliteProductRecyclerAdapter;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.PersonalViewModel;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsElitePeoduct;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.belrevio.jindouyun.recyclerview.PullLoadMoreListener;
import com.belrevio.jindouyun.recyclerview.PullLoadMoreRecyclerView;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.NoScrollListView;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.widget.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener and community load-more listener. refreshData reads every reply
 * from presentModel, which is assigned only in alreadyBindBaseViewModel, so that binding has to
 * happen before any reply arrives.
 */
public class PersonZoneActivity extends CommonBaseFragmentActivity implements View.OnClickListener, PullLoadMoreListener {
    /**
     * One-based page index shared by the product and community requests. A refresh resets it to 1
     * and a load-more adds 1. An empty reply for a page above 1 takes it back down by 1.
     */
    private int pageNum = 1;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int WRITE_CALL_PHONE_REQUEST_CODE = 100;//电话请求码
    private NoScrollListView lvPro;
    private EditText tvSearch;
    private TextView tvMore;
    private ImageView ivImg;
    private CircleImageView ivImg1;
    private TextView tvFocus;
    private ImageView ivFilter;
    private TextView tvUserName1;
    private TextView tvCompany1;
    private TextView tvAddress1;
    private PullToRefreshListView lvProduct;
    private EliteProductRecyclerAdapter recyclerAdapter;
    private EliteProductListAdapter proAdapter;
    private TextView tvCall, tvMessage;
    /**
     * Copied from the profile's ifShow value. Tapping call dials only while this is 1, and a value
     * of 2 greys the call text. It stays 1 until the detail reply arrives.
     */
    private int isShow = 1;
    /**
     * onScrolled writes this snapshot only when the first visible adapter position changes.
     * autoPlayVideo uses firstVisible for logging and visibleCount as its loop bound.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;


    /**
     * Product rows accumulated across pages. It stays null until the first product reply with at
     * least one non-empty list, and a page-1 reply clears it.
     */
    private List<RsElitePeoduct> elitePeoductList;
    /**
     * Latest product reply. The "more" click re-applies it to the header list.
     */
    private ExpandProduct expandProduct;
    /**
     * Profile detail. It stays null until getEliteDetail answers, and the call, message and follow
     * actions do nothing while it is null.
     */
    private RsElite rsElite;
    private ImageView ivFocus;
    private TextView tvAddress;
    private PersonalViewModel presentModel;
    private PullLoadMoreRecyclerView rvCommunity;
    private LinearLayoutManager mLinearLayoutManager;
    private CommunityListAdapter1 adapter;
    private TextView tvDetail1;
    private TextView tvDetail2;
    private TextView tvDetail3;
    private TextView tvDetails1;
    private TextView tvDetails2;
    private TextView tvDetails3;
    private TextView mTvUserName;
    private TextView mTvOrg;
    private TextView tvMiddle;
    private double mCurrentLat;
    private double mCurrentLon;
    /**
     * Header of the community list. It holds lvPro and tvMore, so product replies also update this
     * header.
     */
    View view;
    /**
     * Header of the product ListView. It shows the same profile fields as view, but the name comes
     * from getEliteName.
     */
    private View userView;

    /**
     * Intent extra keys. PERSON_ID and PERSON_ELITE_ID are read as int extras and turned into
     * strings.
     */
    public static final String PERSON_ID = "person_id";//人的id
    public static final String PERSON_ELITE_ID = "person_elite_id";//标杆id
    public static final String PERSON_NAME = "person_name";//人的名字
    public static final String PERSON_URL = "person_url";//人的头像url地址
    /**
     * Logged-in viewer's id. It stays 0 when UserCenter has no user.
     */
    int userId;
    String personId;
    String personEliteId;
    String personName;
    String url;
    String keyWords;

    /**
     * Reads the extras first because initTitle and initViews show personName. Both views are built
     * before any request is sent, since refreshData writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_zone);
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
        // A missing extra falls back to 0, so personId becomes "0". An extra of 42 gives "42".
        personId = getIntent().getIntExtra(PERSON_ID, 0) + "";
        personEliteId = getIntent().getIntExtra(PERSON_ELITE_ID, 0) + "";
        personName = getIntent().getStringExtra(PERSON_NAME);
        url = getIntent().getStringExtra(PERSON_URL);
        initTitle();
        initViews();
        getPersonInfo();
        doRequestReleaseProduct();
        doRequestCommunitis();
    }

    /**
     * Shows personName in the title, or an empty string when it is null or empty. It hides the
     * right icon and sends back-arrow taps to onClick, which finishes the activity.
     */
    private void initTitle() {
        View titleLayout = findViewById(R.id.title_personal_zone);
        ImageView ivReturn = (ImageView) titleLayout
                .findViewById(R.id.common_activity_title_left_iv);
        tvMiddle = (TextView) titleLayout
                .findViewById(R.id.common_activity_title_middle_tv);
        if (!TextUtils.isEmpty(personName)) {
            tvMiddle.setText(personName);
        } else {
            tvMiddle.setText("");
        }
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView right = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        right.setVisibility(View.GONE);
        ivReturn.setOnClickListener(this);
    }

    /**
     * Inflates the community header with no parent and hands it to CommunityListAdapter1 as its
     * header. The call, message and follow controls are looked up in the activity layout, not in
     * the header.
     */
    private void initViews() {
        // With a null root the header is not attached to anything here. It reaches the screen only
        // through adapter.setHeaderView below.
        view = LayoutInflater.from(this).inflate(R.layout.layout_personal_zone_top, null);
        lvPro = (NoScrollListView) view.findViewById(R.id.lv_personal_pro);
        tvMore = (TextView) view.findViewById(R.id.tv_personal_pro_more);
        tvCall = (TextView) findViewById(R.id.tv_call_person);
        tvMessage = (TextView) findViewById(R.id.tv_message_person);

        tvMore.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvMessage.setOnClickListener(this);

        ivFocus = (ImageView) findViewById(R.id.iv_rs_follow_img);
        ivFocus.setOnClickListener(this);
        tvFocus = (TextView) findViewById(R.id.tv_rs_follow);


        ivImg = (ImageView) view.findViewById(R.id.iv_personal_community_head_img);
        mTvUserName = (TextView) view.findViewById(R.id.tv_personal_community_user_name);
        if (!TextUtils.isEmpty(personName)) {
            mTvUserName.setText(personName);
        } else {
            mTvUserName.setText("");

        }
        tvDetail1 = (TextView) view.findViewById(R.id.tv_elite_detail1);
        tvDetail2 = (TextView) view.findViewById(R.id.tv_elite_detail2);
        tvDetail3 = (TextView) view.findViewById(R.id.tv_elite_detail3);
        mTvOrg = (TextView) view.findViewById(R.id.tv_community_org);
        tvAddress = (TextView) view.findViewById(R.id.tv_org_address);
        tvAddress.setOnClickListener(this);
        rvCommunity = (PullLoadMoreRecyclerView) findViewById(R.id.rv_personal_community);
        rvCommunity.setLinearLayout();
        rvCommunity.setmRefreshLayout(false);
        // This cast holds only while the recycler's layout manager is a LinearLayoutManager, as
        // installed by setLinearLayout two lines earlier.
        mLinearLayoutManager = (LinearLayoutManager) rvCommunity.getRecyclerView().getLayoutManager();
        adapter = new CommunityListAdapter1(this);
        adapter.setPersonFlag(true);
        adapter.setHeaderView(view);
        rvCommunity.setAdapter(adapter);
        rvCommunity.setOnPullLoadMoreListener(this);
        // Registered after mLinearLayoutManager is assigned, because onScrolled reads it on every
        // scroll event.
        setScrollListen();
        initProductWithoutCommunity();
    }

    /**
     * Builds the second layout: a pull-to-refresh product ListView with userView as its header. It
     * starts with an empty row list, and refreshData fills it later through setDatas.
     */
    private void initProductWithoutCommunity() {
        userView = View.inflate(this, R.layout.layout_personal_zone_top2, null);
        ivImg1 = (CircleImageView) userView.findViewById(R.id.iv_personal_community_head_img);
        tvUserName1 = (TextView) userView.findViewById(R.id.tv_personal_community_user_name);
        tvDetails1 = (TextView) userView.findViewById(R.id.tv_elite_detail1);
        tvDetails2 = (TextView) userView.findViewById(R.id.tv_elite_detail2);
        tvDetails3 = (TextView) userView.findViewById(R.id.tv_elite_detail3);
        tvCompany1 = (TextView) userView.findViewById(R.id.tv_community_org);
        tvAddress1 = (TextView) userView.findViewById(R.id.tv_org_address);
        lvProduct = (PullToRefreshListView) findViewById(R.id.rv_personal_community2);
        recyclerAdapter = new EliteProductRecyclerAdapter(this, new ArrayList<RsElitePeoduct>());
        ListView refreshableView = lvProduct.getRefreshableView();
        // ListView children need AbsListView.LayoutParams. View.inflate with a null root leaves
        // userView without any layout params, so they are set before adding the header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        userView.setLayoutParams(params);
        // The header is added before setAdapter, which older ListView versions require.
        refreshableView.addHeaderView(userView);
        lvProduct.setAdapter(recyclerAdapter);
        // BOTH enables pull-down and pull-up. Pull-down reloads page 1 of products and pull-up
        // asks for the next page.
        lvProduct.setMode(PullToRefreshBase.Mode.BOTH);
        lvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                doRequestReleaseProduct();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                doRequestReleaseProduct();
            }
        });
    }

    /**
     * Adds the listener that tracks visible rows and starts autoplay. Only the idle state after a
     * scroll or fling triggers playback; dragging and settling only log.
     */
    private void setScrollListen() {
        rvCommunity.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                // The snapshot changes only when the first visible position moves. visibleCount
                // and totalCount are refreshed at that same moment.
                if (firstVisible != firstVisiblesItems) {
                    firstVisible = firstVisiblesItems;
                    visibleCount = visibleItemCount;
                    totalCount = totalItemCount;

                }
            }
        });
    }

    //社区列表自动播放视频
    private void autoPlayVideo(RecyclerView view) {
        // Walks child indices 0 to visibleCount-1 of the attached children, not adapter positions.
        // The first child whose videoplayer is fully on screen ends the walk. If no child has one,
        // every video is released and the record in CreditApplication is cleared.
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        for (int i = 0; i < visibleCount; i++) {
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                JCVideoPlayerStandard videoPlayerStandard = ((JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer));

                Rect rect1 = new Rect();
                videoPlayerStandard.getLocalVisibleRect(rect1);
                int videoheight3 = videoPlayerStandard.getHeight();
                Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3 + "===rect.top:" + rect1.top + "===rect.bottom:" + rect1.bottom);
                // Fully visible means the local visible rect covers the whole player height. For a
                // 300-pixel player cut 40 pixels off the top, the rect is 40..300, so it fails and
                // the next child is checked.
                if (rect1.top == 0 && rect1.bottom == videoheight3) {
                    // Playback starts only from state 0 or 7, and the started player is recorded
                    // for onPause. A fully visible player in any other state is left alone, but
                    // the walk still returns.
                    if (videoPlayerStandard.currentState == 0 ||
                            videoPlayerStandard.currentState == 7) {
                        Log.e("videoTest", videoPlayerStandard.currentState + "======================performClick======================");
                        videoPlayerStandard.startButton.performClick();
                        //记录播放的对象
                        CreditApplication.getInstance().VideoPlaying = videoPlayerStandard;
                    }
                    // Returning here skips the release below, so the first fully visible player
                    // keeps playing.
                    return;
                }

            }
        }
        Log.e("videoTest", "======================releaseAllVideos=====================");
        JCVideoPlayer.releaseAllVideos();
        CreditApplication.getInstance().VideoPlaying = null;
    }

    /**
     * Load-more callbacks of the community list. They move the same pageNum that the product list
     * uses.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        doRequestCommunitis();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        doRequestCommunitis();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (PersonalViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, final int errorCode,
                                    final String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    /**
     * Dispatches on token.method. These strings have to match the names passed to doTask; a reply
     * with any other name is ignored.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMyReleasePro")) {

            expandProduct = presentModel.expandProduct;
            // Stops the pull indicator whatever the reply holds.
            lvProduct.onRefreshComplete();
            if (expandProduct == null) {
                tvMore.setVisibility(View.GONE);
                // Empty reply: page 1 stays at 1, and a later page is taken back. For example, a
                // pull-up that moved pageNum to 3 and got nothing resets it to 2, so the next
                // pull-up asks for 3 again.
                if (pageNum == 1) {
                    pageNum = 1;
                } else pageNum--;
            } else {
                List<UserProduct> userProductList = expandProduct.getUserProductList();
                List<RsProduct> productList = expandProduct.getProductList();
                if (userProductList == null && productList == null) {
                    if (pageNum == 1) {
                        pageNum = 1;
                    } else pageNum--;
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                    // The header adapter is created on the first usable reply and reused after
                    // that. It always gets the whole latest reply, so the header shows one page
                    // rather than the accumulated list.
                    if (proAdapter == null) {
                        proAdapter = new EliteProductListAdapter(this, expandProduct);
                        lvPro.setAdapter(proAdapter);
                    } else {
                        proAdapter.setData(expandProduct);
                    }
                    // Rows are merged only when at least one of the two lists has items.
                    if (userProductList != null && userProductList.size() > 0 ||
                            productList != null && productList.size() > 0) {
                        // Page 1 starts the accumulated list afresh. Later pages append to it; the
                        // list is created on first use.
                        if (elitePeoductList == null) {
                            elitePeoductList = new ArrayList<>();
                        }
                        if (pageNum == 1) {
                            elitePeoductList.clear();
                        }
                        // User products come first, each flagged true, then plain products, each
                        // flagged false. With 2 user products and 3 products on page 1, the list
                        // holds 5 rows and the first 2 are flagged.
                        if (userProductList != null && userProductList.size() > 0) {
                            for (int i = 0; i < userProductList.size(); i++) {
                                RsElitePeoduct rsElitePeoduct = new RsElitePeoduct();
                                UserProduct userProduct = userProductList.get(i);
                                rsElitePeoduct.setUserProduct(userProduct);
                                // Overloaded setter: the previous call stores the object and this
                                // one stores the boolean flag.
                                rsElitePeoduct.setUserProduct(true);
                                elitePeoductList.add(rsElitePeoduct);
                            }
                        }
                        if (productList != null && productList.size() > 0) {
                            for (RsProduct rsProduct : productList) {
                                RsElitePeoduct rsElitePeoduct = new RsElitePeoduct();
                                rsElitePeoduct.setUserProduct(false);
                                rsElitePeoduct.setRsProduct(rsProduct);
                                elitePeoductList.add(rsElitePeoduct);
                            }
                        }
                    }

                    recyclerAdapter.setDatas(elitePeoductList);
                    lvProduct.setVisibility(View.VISIBLE);
                }
            }
        } else if (token.method.equals("getMyCommunityList")) {
            // Ends the community loading indicator before the data is checked.
            rvCommunity.setPullLoadMoreCompleted();
            List<RsTopic> data = presentModel.rsTopics;
            if (data != null && data.size() != 0) {
                //过滤topic
                List<RsTopic> filterList = new ArrayList<>();
                // Keeps only topics whose non-null type is 2, 3 or 4. Types [1, 2, null, 4] keep
                // the second and fourth topics.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getTopicType() != null) {
                        int type = data.get(i).getTopicType();
                        RsTopic topic = data.get(i);
                        if (type == 2 || type == 3 || type == 4) {
                            filterList.add(topic);
                        }
                    }
                }
                // Any non-empty reply switches the screen to the community list and hides the
                // product list, even when filtering left nothing.
                rvCommunity.setVisibility(View.VISIBLE);
                lvProduct.setVisibility(View.GONE);
                // Page 1 goes to addDatas. Later pages go to addReDatas along with their page
                // number.
                if (pageNum == 1) {
                    adapter.addDatas(filterList);
                } else {
                    adapter.addReDatas(filterList, pageNum);
                }
            } else {
                // Same page rollback as for products: a later page that comes back empty is taken
                // back by one.
                if (pageNum == 1) {
                    pageNum = 1;
                } else pageNum--;
            }
        } else if (token.method.equals("getEliteDetail")) {
            // Fills both headers, the follow controls and the call button from one reply. Nothing
            // changes when the detail is null.
            rsElite = presentModel.mRsElite;
            if (rsElite != null) {
                // The nickname replaces the intent name in the title and header only when it is
                // non-empty.
                String name = rsElite.getNickName();
                if (!TextUtils.isEmpty(name)) {
                    tvMiddle.setText(name);
                    mTvUserName.setText(name);
                }
                // The department is appended only when it is non-empty: company "X" with
                // department "Sales" shows "X | Sales", and with no department it shows "X".
                if (TextUtils.isEmpty(rsElite.getDepartment())) {
                    mTvOrg.setText(rsElite.getCompanyName());
                } else {
                    mTvOrg.setText(rsElite.getCompanyName() + " | " + rsElite.getDepartment());
                }
                tvAddress.setText(rsElite.getCompanyAddress());
                String icon = rsElite.getUserIcon();
                // Both a null icon and the literal text "null" count as no avatar, and the grey
                // colour is shown instead. A URL that fails to load also falls back to grey.
                if (icon != null && !icon.equals("null")) {
                    Glide.with(this)
                            .load(icon)
                            .error(R.color.gray_3)
                            .into(ivImg);
                } else {
                    Glide.with(this)
                            .load(R.color.gray_3)
                            .into(ivImg);
                }
                setLabels();

                // Viewing your own profile hides both follow controls.
                if (rsElite.getUserId() == userId) {
                    ivFocus.setVisibility(View.GONE);
                    tvFocus.setVisibility(View.GONE);
                }


                //第二种UI  用户详情
                tvUserName1.setText(rsElite.getEliteName());
                // The second header shows getEliteName, not the nickname used above.
                if (TextUtils.isEmpty(rsElite.getDepartment())) {
                    tvCompany1.setText(rsElite.getCompanyName());
                } else {
                    tvCompany1.setText(rsElite.getCompanyName() + " | " + rsElite.getDepartment());
                }
                tvAddress1.setText(rsElite.getCompanyAddress());
                if (icon != null && !icon.equals("null")) {
                    Glide.with(this)
                            .load(icon)
                            .error(R.color.gray_3)
                            .into(ivImg1);
                } else {
                    Glide.with(this)
                            .load(R.color.gray_3)
                            .into(ivImg1);
                }
                setLabels1();

                // Shows the product header once the detail has arrived.
                userView.setVisibility(View.VISIBLE);
                //是否关注

                if (rsElite.getUserId() == userId) {
                    tvFocus.setVisibility(View.GONE);
                    ivFocus.setVisibility(View.GONE);
                } else {
                    // A followed profile shows the followed text; otherwise the follow button is
                    // shown. A follow tap calls doFocus, and its success reply swaps them below.
                    if (rsElite.getIsFocus()) {
                        tvFocus.setVisibility(View.VISIBLE);
                        ivFocus.setVisibility(View.GONE);
                    } else {
                        tvFocus.setVisibility(View.GONE);
                        ivFocus.setVisibility(View.VISIBLE);

                    }
                }
                // Stored for the call click. A value of 2 greys the call text and any other value
                // shows it blue.
                isShow = rsElite.getIfShow();
                if (isShow == 2) {
                    tvCall.setTextColor(getResources().getColor(R.color.gray_5));
                } else {
                    tvCall.setTextColor(getResources().getColor(R.color.blue_2));
                }


            }
        } else if (token.method.equals("addFocus")) {
            // Follow succeeded: shows a toast saying it worked and replaces the button with the
            // followed text.
            ToastUtils.show(this, "关注成功");
            ivFocus.setVisibility(View.GONE);
            tvFocus.setVisibility(View.VISIBLE);
        } else if (token.method.equals("cancelFocus")) {
            //取消关注
            ivFocus.setImageResource(R.drawable.icon_company_add_focus);
            // Restores the add-follow icon and shows the button. tvFocus is not changed here.
            ivFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the dialer with a tel: URI built from phoneNum; the user still confirms the call
     * there.
     */
    public void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Splits labelType on commas into at most three label views, hiding any piece that is empty.
     * For "A,,C" it shows A, hides the second view and shows C. A null or empty labelType, or more
     * than three pieces, leaves all three views as they were.
     */
    private void setLabels() {
        String labelType = rsElite.getLabelType();
        if (!TextUtils.isEmpty(labelType)) {
            // split drops trailing empty pieces, so "A,B," yields two pieces and the third view is
            // hidden.
            String[] label = labelType.split(",");
            if (label != null && label.length > 0) {
                if (label.length == 0) {
                    tvDetail1.setVisibility(View.GONE);
                    tvDetail2.setVisibility(View.GONE);
                    tvDetail3.setVisibility(View.GONE);
                } else if (label.length == 1) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetail1.setVisibility(View.GONE);
                    } else {
                        tvDetail1.setText(label[0]);
                        tvDetail1.setVisibility(View.VISIBLE);
                    }
                    tvDetail2.setVisibility(View.GONE);
                    tvDetail3.setVisibility(View.GONE);
                } else if (label.length == 2) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetail1.setVisibility(View.GONE);
                    } else {
                        tvDetail1.setText(label[0]);
                        tvDetail1.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[1])) {
                        tvDetail2.setVisibility(View.GONE);
                    } else {
                        tvDetail2.setText(label[1]);
                        tvDetail2.setVisibility(View.VISIBLE);
                    }
                    tvDetail3.setVisibility(View.GONE);
                } else if (label.length == 3) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetail1.setVisibility(View.GONE);
                    } else {
                        tvDetail1.setText(label[0]);
                        tvDetail1.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[1])) {
                        tvDetail2.setVisibility(View.GONE);
                    } else {
                        tvDetail2.setText(label[1]);
                        tvDetail2.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[2])) {
                        tvDetail3.setVisibility(View.GONE);
                    } else {
                        tvDetail3.setText(label[2]);
                        tvDetail3.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvDetail1.setVisibility(View.GONE);
                tvDetail2.setVisibility(View.GONE);
                tvDetail3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same label rules as setLabels to the three label views in userView.
     */
    private void setLabels1() {
        String labelType = rsElite.getLabelType();
        if (!TextUtils.isEmpty(labelType)) {
            String[] label = labelType.split(",");
            if (label != null && label.length > 0) {
                if (label.length == 0) {
                    tvDetails1.setVisibility(View.GONE);
                    tvDetails2.setVisibility(View.GONE);
                    tvDetails3.setVisibility(View.GONE);
                } else if (label.length == 1) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetails1.setVisibility(View.GONE);
                    } else {
                        tvDetails1.setText(label[0]);
                        tvDetails1.setVisibility(View.VISIBLE);
                    }
                    tvDetails2.setVisibility(View.GONE);
                    tvDetails3.setVisibility(View.GONE);
                } else if (label.length == 2) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetails1.setVisibility(View.GONE);
                    } else {
                        tvDetails1.setText(label[0]);
                        tvDetails1.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[1])) {
                        tvDetails2.setVisibility(View.GONE);
                    } else {
                        tvDetails2.setText(label[1]);
                        tvDetails2.setVisibility(View.VISIBLE);
                    }
                    tvDetails3.setVisibility(View.GONE);
                } else if (label.length == 3) {
                    if (TextUtils.isEmpty(label[0])) {
                        tvDetails1.setVisibility(View.GONE);
                    } else {
                        tvDetails1.setText(label[0]);
                        tvDetails1.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[1])) {
                        tvDetails2.setVisibility(View.GONE);
                    } else {
                        tvDetails2.setText(label[1]);
                        tvDetails2.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(label[2])) {
                        tvDetails3.setVisibility(View.GONE);
                    } else {
                        tvDetails3.setText(label[2]);
                        tvDetails3.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tvDetails1.setVisibility(View.GONE);
                tvDetails2.setVisibility(View.GONE);
                tvDetails3.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Routes taps by view id. Ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.iv_rs_follow_img:
                doFocus();
                break;
            case R.id.tv_call_person:
                // Dials only when calling is allowed and the detail is loaded. From API 23 on, a
                // missing CALL_PHONE grant is requested first, and dialing then happens in
                // onRequestPermissionsResult.
                if (isShow == 1 && rsElite != null) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, WRITE_CALL_PHONE_REQUEST_CODE);
                        } else {
                            dialPhone(rsElite.getMobile());
                        }
                    } else {
                        dialPhone(rsElite.getMobile());
                    }
                }
                break;
            case R.id.tv_message_person:
                // Ignored until the profile detail has arrived.
                if (null == rsElite) {
                    break;
                }
                RsUser currUser = UserCenter.getInstance().getUser();
                // Chat opens only for a logged-in viewer whose chat username is non-empty and
                // differs from the target's. Every other case, including no logged-in user, shows
                // a toast saying you cannot chat with yourself.
                if (null != currUser && !TextUtils.isEmpty(currUser.getHwUsername())
                        && !currUser.getHwUsername().equals(rsElite.getHwUserName())) {
                    intent = new Intent(this, ChatActivity.class);
                    // 传入要被聊天用户的环信id
                    intent.putExtra("userId", rsElite.getHwUserName());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                } else {
                    UIUtils.toast(this, "用户不可以和自己聊天!");
                }

                break;
            case R.id.tv_personal_pro_more:
                // Re-applies the latest reply to the header list and hides the link.
                if (proAdapter != null) {
                    proAdapter.setData(expandProduct);
                }
                tvMore.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends addFocus with the person's id, not the elite id, as relationId, focus type "1" and the
     * viewer's id. It does nothing until the detail is loaded. The reply is handled in refreshData
     * under "addFocus".
     */
    public void doFocus() {
        if (rsElite != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("relationId", "" + personId);
            params.put("focusType", "1");
            params.put("userId", userId + "");
            doTask("addFocus", params);
        }


    }

    /**
     * Requests page pageNum, 10 items per page, of the person's products. It is the caller's job
     * to set pageNum first.
     */
    private void doRequestReleaseProduct() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        params.put("userId", "" + personId);
        doTask("getMyReleasePro", params);
    }

    /**
     * Sends the viewer's id together with the elite id from the intent, which is "0" when that
     * extra is missing.
     */
    private void getPersonInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("eliteId", personEliteId);
        doTask("getEliteDetail", params);
    }

    /**
     * Sends the viewer's userId, which is 0 when no user is logged in.
     */
    private void doRequestCommunitis() {
        // The profiled person's id goes out under "userId". Pages are 10 items long and use the
        // shared pageNum.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + personId);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 10 + "");
        params.put("mySelfUserId", userId + "");
        doTask("getMyCommunityList", params);
    }

    @Override
    protected void onPause() {
        // Only the player recorded by autoPlayVideo is handled. In state 2 its start button is
        // clicked; in state 1 all videos are released.
        super.onPause();
        //如果在播放 那么暂停播放
        if (CreditApplication.getInstance().VideoPlaying != null) {
            if (CreditApplication.getInstance().VideoPlaying.currentState == 2) {
                CreditApplication.getInstance().VideoPlaying.startButton.performClick();
            } else if (CreditApplication.getInstance().VideoPlaying.currentState == 1) {
                JCVideoPlayer.releaseAllVideos();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The log checks for an empty result array, which Android delivers when a permission
        // request is interrupted.
        Log.i("RecordVideo", "onRequestPermissionsResult " + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : "") + " " + requestCode);
        switch (requestCode) {
            case WRITE_CALL_PHONE_REQUEST_CODE: {
                // This request is sent only from the call branch, after rsElite has been checked
                // non-null. A grant dials its mobile number, and a refusal shows a toast saying
                // the call was cancelled.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone(rsElite.getMobile());
                } else {
                    UIUtils.toast(this, "你取消了拨打电话!");
                }
                break;
            }
        }
    }
}
