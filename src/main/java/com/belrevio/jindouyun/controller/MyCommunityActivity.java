/*
 * Lists the current user's own posts of types 2, 3 and 4, with paging, type tabs, deletion and
 * video autoplay. doRequestCommunitis sends the "getMyCommunityList" task with pageNum;
 * refreshData replaces or extends rsTopicList and, while a type tab is active (topicFlag not 0),
 * narrows it again through initData. shownList points at what the adapter was last given, and a
 * delete keeps its index into that list until the "deleteComment" reply. One scroll listener
 * fetches the next page near the end, guarded by loading; another records visible counts that
 * autoPlayVideo reads when scrolling stops, and the player it starts is kept in CreditApplication
 * for onPause.
 */
package com.belrevio.jindouyun.controller;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.MineCommunityListAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyCommunityMessageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.widget.ArcMenu;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的动态
 *
 */
public class MyCommunityActivity extends CommonBaseFragmentActivity
        implements View.OnClickListener {

    /**
     * 发布类型图标资源组
     */
    private static final int[] ITEM_DRAWABLES = {R.drawable.icon_release_txt, R.drawable.icon_release_img_txt, R.drawable.icon_release_video};

    /**
     * 好友
     */
    private TextView tvFriend;
    /**
     * 分类选择条
     */
    private LinearLayout llThumb;
    /**
     * 无限制
     */
    private TextView tvNoLimit;
    /**
     * 视屏
     */
    private TextView tvVideo;
    /**
     * 动态广场
     */
    private RecyclerView rvCommunity;
    /**
     * Created empty in initContentView and given new lists through setData afterwards.
     */
    private MineCommunityListAdapter adapter;
    /**
     * 图文
     */
    private TextView tvFontPic;
    /**
     * 文字
     */
    private TextView tvFont;
    /**
     * 弧形下拉菜单
     */
    private ArcMenu menuCommunity;
    /**
     * 分类选择条动画
     */
    private Animation animation = null;
    private int[] pos;
    private int screenWidth;
    private int currItem = 0;
    /**
     * 下拉刷新布局
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 数据模型实例
     */
    private MyCommunityMessageViewModel presentModel;

    /**
     * 用户id
     */
    private int userId = 0;
    /**
     * Every loaded topic of type 2, 3 or 4: page 1 replaces it, later pages append to it.
     */
    private List<RsTopic> rsTopicList;
    /**
     * The list the adapter shows: rsTopicList, or the topics of one type picked from it.
     */
    private List<RsTopic> shownList;
    /**
     * Type picked by initData, or 0 when no type filter applies.
     */
    private int topicFlag = 0;
    private int pageNum = 1;
    /**
     * True from a scroll-triggered page request until its reply or failure; while set, scrolling
     * sends no further request. Other reloads leave it unchanged.
     */
    private boolean loading = false;
    /**
     * 删除朋友圈动态索引
     */
    private int deletePosition;

    /**
     * 第一个可见item position
     */
    public int firstVisible = 0;

    /**
     * 可见item数量
     */
    public int visibleCount = 0;
    /**
     * 总共的条目
     */
    public int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_community);
        if (UserCenter.getInstance().getUser() != null) {
            // With no logged-in user this stays 0 and requests go out with userId 0.
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return; an active type tab is reapplied in refreshData.
        pageNum = 1;
        doRequestCommunitis();
    }

    /**
     * 初始化视图
     */
    private void initContentView() {
        //标题左侧图标，点击返回
        ImageView ivReturn = (ImageView) findViewById(R.id.common_activity_title_left_iv);
        ivReturn.setOnClickListener(this);
        rvCommunity = (RecyclerView) findViewById(R.id.rv_community);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        //设置刷新时动画的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull clears the type filter, highlights the "no limit" tab and reloads page 1,
                // as a tap on that tab does.
                tvNoLimit.performClick();
            }
        });
        rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        // Read by the listener from setScrollListen, so it is set before that call below.
        mLinearLayoutManager = (LinearLayoutManager) rvCommunity.getLayoutManager();
        rvCommunity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when fewer than 10 items lie beyond the last visible one:
                // with 20 items and item 12 last visible, 20 < 22, so page 2 is requested once and
                // loading holds off more until the reply.
                if (!loading && totalItemCount < (lastVisibleItem + 10)) {
                    pageNum++;
                    doRequestCommunitis();
                    loading = true;
                }
            }
        });
        // Starts empty; replies replace its data through setData.
        adapter = new MineCommunityListAdapter(this, new ArrayList<RsTopic>());
        rvCommunity.setAdapter(adapter);
        adapter.setDeleteOnClickListener(new MineCommunityListAdapter.DeleteOnClickListener() {
            @Override
            public void deleteDynamic(int position) {
                // The index is kept until the delete response arrives, where it removes the same
                // row from shownList, the list the tapped row belongs to.
                deletePosition = position;
                deleteDynamicById();
            }
        });
        setScrollListen();
        tvFriend = (TextView) findViewById(R.id.tv_friend_community);
        llThumb = (LinearLayout) findViewById(R.id.community_sliding_thumb);
        tvNoLimit = (TextView) findViewById(R.id.tv_no_limit);
        tvVideo = (TextView) findViewById(R.id.tv_commnity_video);
        tvFontPic = (TextView) findViewById(R.id.tv_commnity_font_pic);
        tvFont = (TextView) findViewById(R.id.tv_commnity_font);
        tvFriend.setOnClickListener(this);
        tvNoLimit.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvFontPic.setOnClickListener(this);
        tvFont.setOnClickListener(this);
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 设置滚动监听
     */
    private void setScrollListen() {
        rvCommunity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当滚动状态为滚动中/静止/惯性滑动时,我们会回调该方法.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        //静止时自动播放完全可见的视频
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        autoPlayVideo(recyclerView);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING:{
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildCount counts the rows laid out on screen, which autoPlayVideo loops
                // over.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                // The counts are stored on every scroll, so autoPlayVideo uses the latest
                // visibleCount.
                if (firstVisible != firstVisiblesItems) {
                    firstVisible = firstVisiblesItems;
                }
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
            }
        });
    }

    private void autoPlayVideo(RecyclerView view) {
        //查找第一个完全可见的视频播放器
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        // Walks the on-screen rows in order and stops at the first whose player is fully visible;
        // that player is started only in state 0 or 7, and the method returns either way. If no
        // row has a fully visible player, all players are released.
        for (int i = 0; i < visibleCount; i++) {
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.videoplayer) == null)
                continue;
            JCVideoPlayerStandard videoPlayerStandard1 = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer);
            Rect rect = new Rect();
            videoPlayerStandard1.getLocalVisibleRect(rect);
            int videoheight3 = videoPlayerStandard1.getHeight();
            Log.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3 + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
            // Fully visible means the local visible rect starts at 0 and reaches the view's full
            // height; a clipped player fails one of the tests.
            if (rect.top == 0 && rect.bottom == videoheight3) {
                if (videoPlayerStandard1.currentState == 0 || videoPlayerStandard1.currentState == 7) {
                    Log.e("videoTest", videoPlayerStandard1.currentState + "======================performClick======================");
                    videoPlayerStandard1.startButton.performClick();
                    // Kept globally so onPause can stop it later.
                    CreditApplication.getInstance().VideoPlaying = videoPlayerStandard1;
                }
                return;
            }
        }
        Log.e("videoTest", "======================releaseAllVideos=====================");
        //释放所有视频播放器播放资源
        JCVideoPlayer.releaseAllVideos();
        CreditApplication.getInstance().VideoPlaying = null;
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (MyCommunityMessageViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        if (token.method.equals("getMyCommunityList")) {
            swipeRefreshLayout.setRefreshing(false);
            // Only a scroll-triggered page is rolled back, e.g. page 3 failing returns to 2;
            // page-1 reloads keep pageNum at 1.
            if (loading) {
                loading = false;
                pageNum--;
            }
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMyCommunityList")) {
            List<RsTopic> tempList = presentModel.rsTopics;
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            if (tempList != null) {
                List<RsTopic> filterList = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    // Topics with no type are dropped and only types 2, 3 and 4 are kept, so
                    // initData can unbox getTopicType without a null check.
                    if (tempList.get(i).getTopicType() != null) {
                        int type = tempList.get(i).getTopicType();
                        RsTopic topic = tempList.get(i);
                        if (type == 2 || type == 3 || type == 4) {
                            filterList.add(topic);
                        }
                    }
                }
                if (pageNum == 1) {
                    rsTopicList = filterList;
                } else {
                    rsTopicList.addAll(filterList);
                }
                // shownList is first the full list and, while a tab is active, is narrowed by
                // initData below.
                shownList = rsTopicList;
                if (adapter == null) {
                    adapter = new MineCommunityListAdapter(this, rsTopicList);
                    rvCommunity.setAdapter(adapter);
                } else {
                    adapter.setData(rsTopicList);
                }
                if (topicFlag != 0) {
                    // Reapplies the active tab to the grown list, so a later page appears filtered
                    // too.
                    initData(topicFlag);
                }
            }
        } else if (token.method.equals("deleteComment")) {
            String result = presentModel.result;
            // A non-empty result counts as success.
            if (!TextUtils.isEmpty(result)) {
                ToastUtils.show(this, getString(R.string.delete_community_success));
                // shownList.remove(index) returns the deleted topic, which is then removed from
                // rsTopicList as well; when no tab is active both are the same list and the second
                // remove finds nothing.
                rsTopicList.remove(shownList.remove(deletePosition));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化分类选择条
     */
    private void initScroll() {
        for (int i = 0; i < 2; i++) {
            pos[i] = pos[0] * (i + 1);
        }
    }

    /**
     * 初始化分类按钮
     */
    private void initButton() {
        // Greys all four tabs; each tab case then highlights its own.
        tvNoLimit.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvVideo.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFontPic.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
        tvFont.setTextColor(getResources().getColor(R.color.gray_public_textcolor_51));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                //返回
                finish();
                break;
            case R.id.tv_no_limit:
                //无限制
                initButton();
                // Unlike the type tabs, this clears topicFlag and fetches page 1 anew.
                tvNoLimit.setTextColor(getResources().getColor(R.color.blue_3));
                topicFlag = 0;
                pageNum = 1;
                doRequestCommunitis();
                break;
            case R.id.tv_commnity_video:
                //视频
                initButton();
                tvVideo.setTextColor(getResources().getColor(R.color.blue_3));
                // Type tabs send no request: they filter the pages already loaded, and topicFlag
                // keeps the filter on for later scroll loads.
                pageNum = 1;
                initData(4);
                break;
            case R.id.tv_commnity_font_pic:
                //图文
                initButton();
                tvFontPic.setTextColor(getResources().getColor(R.color.blue_3));
                pageNum = 1;
                initData(3);
                break;
            case R.id.tv_commnity_font:
                //文字
                initButton();
                tvFont.setTextColor(getResources().getColor(R.color.blue_3));
                pageNum = 1;
                initData(2);
                break;

            default:
                break;
        }
    }

    private void initData(int flag) {
        // Stored so refreshData reapplies this filter after each load.
        topicFlag = flag;
        // Flags 2, 3 and 4 match topic types, and any other flag yields an empty list; with
        // nothing loaded yet the shown list is empty too.
        List<RsTopic> topics = new ArrayList<>();
        if (rsTopicList != null && !rsTopicList.isEmpty()) {
            for (RsTopic topic : rsTopicList) {
                if (flag == 3) {
                    if (topic.getTopicType() == 3) {
                        topics.add(topic);
                    }
                } else if (flag == 4) {
                    if (topic.getTopicType() == 4) {
                        topics.add(topic);
                    }
                } else if (flag == 2) {
                    if (topic.getTopicType() == 2) {
                        topics.add(topic);
                    }
                }
            }
        }
        // The adapter and shownList get the same new list, so delete indexes match the rows.
        shownList = topics;
        if (adapter == null) {
            adapter = new MineCommunityListAdapter(this, topics);
            rvCommunity.setAdapter(adapter);
        } else {
            adapter.setData(topics);
        }
    }

    /**
     * 获取朋辈圈动态列表
     */
    private void doRequestCommunitis() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids carry the current user's id; pageSize is fixed at 10.
        params.put("mySelfUserId", userId + "");
        params.put("userId", userId + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        doTask("getMyCommunityList", params);
    }

    /**
     * 删除朋辈圈动态
     */
    private void deleteDynamicById() {
        // deletePosition is an index in shownList, the list the adapter shows.
        RsTopic rsTopic = shownList.get(deletePosition);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topicId", rsTopic.getTopicId() + "");
        doTask("deleteComment", params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // VideoPlaying is set only by autoPlayVideo, which clears it when it releases all players.
        // A player in state 2 gets a start-button click, state 1 releases all players, and any
        // other state is left as is.
        if (CreditApplication.getInstance().VideoPlaying != null) {
            if (CreditApplication.getInstance().VideoPlaying.currentState == 2) {
                CreditApplication.getInstance().VideoPlaying.startButton.performClick();
            } else if (CreditApplication.getInstance().VideoPlaying.currentState == 1) {
                //释放所有视频播放器播放资源
                JCVideoPlayer.releaseAllVideos();
            }
        }
    }
}
