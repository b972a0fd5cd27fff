/*
 * Drives the community tab of the main page: three tabs switch between a topic RecyclerView that
 * has a header and a pull-to-refresh activity list, and a thumb indicator slides beneath them.
 * Requests go out through MainPageActivity.doTask with a method name, and results come back to
 * refreshData or requestFailedHandle, which dispatch on that same name. Both paths share pageNum
 * and currItem to tell first pages from appended ones and to know which list to reload.
 * onActivityCreated must run initContentView before loadData, because loadData clicks the hot tab
 * and the click path uses the views, pos array and adapter set up there. A location lookup fills
 * the city used by later requests, a Handler plays fetched horn messages in turn, and a scroll
 * listener docks the horn row and auto-plays fully visible videos.
 */
package com.belrevio.jindouyun.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.ActionListAdapter;
import com.belrevio.jindouyun.adapter.CommunityListAdapter1;
import com.belrevio.jindouyun.adapter.UserAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.HeadLineActivity;
import com.belrevio.jindouyun.controller.LocationActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MessageActivity1;
import com.belrevio.jindouyun.controller.SelectCityActivity;
import com.belrevio.jindouyun.model.MainPageViewModel;
import com.belrevio.jindouyun.networkservice.model.HornMessage;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsHorn;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.recyclerview.PullLoadMoreListener;
import com.belrevio.jindouyun.recyclerview.PullLoadMoreRecyclerView;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DensityUtil;
import com.soldano.taco.widget.AutoScrollTextView;
import com.soldano.taco.widget.HorizontalListView;
import com.soldano.taco.widget.HorseTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements four callbacks: RefreshDataListener for request results, OnClickListener for tabs and
 * header buttons, PullLoadMoreListener for the topic list, and the adapter's TransferTopicListener
 * for forwarding.
 */
public class HomeCommunityFragment1 extends Fragment implements MainPageActivity.RefreshDataListener,
		View.OnClickListener,PullLoadMoreListener, CommunityListAdapter1.TransferTopicListener{

	/**
	 * Created in getLocation and stopped from its own listener, but only after a non-null location
	 * arrives.
	 */
	private LocationClient locationClient;
	/**
	 * The hosting MainPageActivity; views are looked up in its layout rather than in this
	 * fragment's view, and every request goes through its doTask.
	 */
	private MainPageActivity activity;

	/**
	 * Sliding indicator under the three tabs, moved by a TranslateAnimation in onClick.
	 */
	private LinearLayout llThumb;

	private ImageView ivRelease;
	private TextView tvFollow;
	private TextView tvHot;
	private TextView tvAction;
	/**
	 * Last tab-indicator animation; setFillAfter keeps the thumb at its end offset once the
	 * animation finishes.
	 */
	private Animation animation = null;

	/**
	 * Request code passed when the title button opens SelectCityActivity.
	 */
	private static final int REQUEST_HOME = 101;
	/**
	 * Handler message id that advances the horn sequence to its next entry.
	 */
	private static final int HORSE_TIMES = 11;

	/**
	 * Selected tab: 0 for tvFollow (getCommunityList), 1 for tvHot (getHotCommunityList), 2 for
	 * tvAction (getActions). onRefresh, onLoadMore, onResume and onClick all branch on it.
	 */
	private int currItem = 0;

	// 发布
	private static final int[] ITEM_DRAWABLES = { R.drawable.icon_release_txt, R.drawable.icon_release_img_txt,
			R.drawable.icon_release_video };

	/**
	 * Stays 0 when no user is logged in; sent as the userId parameter of most requests.
	 */
	private int userId = 0;
    /**
     * One page counter shared by the topic and activity lists. Switching tabs or pulling down
     * resets it to 1, and loading more increments it. refreshData treats 1 as replace and anything
     * higher as append.
     */
    private int pageNum = 1;
	/**
	 * Sent as "types" by doRequestUsers; the tvFollow tab sets it to 1 and the tvHot tab sets it
	 * to 2.
	 */
	private int type = 1;
    private ArrayList<String> titleList = new ArrayList<String>();
    /**
     * ViewFlipper in the header, filled by the initScrollText overloads.
     */
    private ViewFlipper vf;

    private PullLoadMoreRecyclerView rvCommunity;
    private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Index into rsTopicList of the topic the adapter last acted on, copied from
	 * adapter.getChangePosition before each in-place update. The matching adapter row is one
	 * higher because of the header.
	 */
	private int changePosition;

    /**
     * Static so the static setCity can reach it; it holds whatever button the last initContentView
     * found.
     */
    private static Button btnTitle;

    /**
     * Reference to the adapter's list, re-read after each loaded topic page. The praise, focus,
     * comment and forward updates index into it, so they need a topic page to have loaded first.
     */
    private List<RsTopic> rsTopicList;

	private CommunityListAdapter1 adapter;
    /**
     * Public static flag; when set to 1 elsewhere, onResume reloads the current tab's list and
     * then clears it.
     */
    public static int refreshUI = 0;

    private int screenWidth;

    private LinearLayout topView;
    /**
     * Tab-thumb offsets: pos[0] is a third of the screen width, and initScroll fills pos[1] and
     * pos[2] as its multiples.
     */
    private int[] pos;

    private TextView tvMessageFlag;
    /**
     * Container outside the list where the horn row is docked while the header is scrolled away.
     */
    private LinearLayout llContent;

    // 热门活动
	private PullToRefreshListView lvAction;
    /**
     * Created on the first getActions result and reused for later pages.
     */
    private ActionListAdapter actionAdapter;

    //热门达人

    private UserAdapter userAdapter;
    private HorizontalListView lvUser;

    // 焦点圈，精彩活动部分，有话题和活动两部分列表
    private LinearLayout llAction;
    private LinearLayout llCommunity;
    private RelativeLayout rlHeadLine;

    // 热门喇叭
    private LinearLayout llHorseTxt;

	private HorseTextView tvHorseText;
	private AutoScrollTextView tvHorseText1;
	private RelativeLayout rlMap;

	/**
	 * Read once in onActivityCreated; onTransferListen checks its user type to decide whether
	 * forwarding is allowed.
	 */
	private RsUser currUser;

    // 地图坐标
    private double mCurrentLat;
    private double mCurrentLon;

    /**
     * Activity pages accumulated so far: replaced on page 1 and appended to on later pages.
     */
    private List<RsActivity> rsActions;
    private List<User> rsElites;

    /**
     * Horn messages from the last getGroomHornList result; the handler reads them using timesFlag
     * as the index.
     */
    private List<HornMessage> tempData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is MainPageActivity. The views and requests below all depend
        // on it.
        activity = (MainPageActivity) getActivity();
        initContentView();
		// The user is read after the views exist but before the first requests, so currUser
		// reflects the login at creation time.
		currUser = UserCenter.getInstance().getUser();
        loadData();
    }
    /**
     * Starts the location lookup, requests the first activity page, and selects the hot tab
     * through performClick. That click runs the same path as a tap: thumb animation, colours, hot
     * topics and horns. The city is written by the location callback later, so these first
     * requests use whatever city UserCenter holds at this moment, or an empty string.
     */
    private void loadData() {
        if(UserCenter.getInstance().getUser() != null ){
            userId = UserCenter.getInstance().getUser().getUserId();
        }
		getLocation();
        doRequestGetActions();
        tvHot.performClick();
    }

     // 显示新消息标记
    public void setFlagShow(){
        // Guards against calls made before initContentView has found the view.
        if(tvMessageFlag != null) {
            tvMessageFlag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化列表信息
    private void initContentView() {
		// The screen width in pixels drives the tab-thumb offsets kept in pos.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

        // These views are taken from the activity's layout, not from the view inflated in
        // onCreateView, so they must exist there when this runs.
        btnTitle = (Button) activity.findViewById(R.id.btn_title_area);
		ivRelease = (ImageView) activity.findViewById(R.id.iv_release_);

		tvFollow = (TextView) activity.findViewById(R.id.tv_home_community_follow);
        tvMessageFlag = (TextView) activity.findViewById(R.id.tv_message_flag);

		tvHot = (TextView) activity.findViewById(R.id.tv_home_community_hot);
		tvAction = (TextView) activity.findViewById(R.id.tv_home_community_action);
        llContent = (LinearLayout) activity.findViewById(R.id.content_container);

		btnTitle.setOnClickListener(this);
		ivRelease.setOnClickListener(this);
		tvFollow.setOnClickListener(this);
		tvHot.setOnClickListener(this);
		tvAction.setOnClickListener(this);

		// The header is inflated without a parent and handed to the adapter as its header view.
		// Its horn row can later be moved out of it by the scroll listener.
		topView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_community_top, null);
        rlHeadLine = (RelativeLayout)topView.findViewById(R.id.rl_headline);
		llHorseTxt = (LinearLayout) topView.findViewById(R.id.ll_horse_text);
        lvUser = (HorizontalListView) topView.findViewById(R.id.lv_follow_user);
		tvHorseText = (HorseTextView) topView.findViewById(R.id.tv_horse_text);
		rlMap = (RelativeLayout)topView.findViewById(R.id.rl_map);
		rlMap.setOnClickListener(this);
        // The same handler later drives the horn sequence in handleMessage.
        tvHorseText.setHandler(handler);
        vf = (ViewFlipper) topView.findViewById(R.id.marquee_textview);

        // 精彩活动列表
		lvAction = (PullToRefreshListView) activity.findViewById(R.id.lv_actions);

		// 上拉、下拉均可刷新
		lvAction.setMode(PullToRefreshBase.Mode.BOTH);
		// Pull-down reloads page 1 and pull-up requests the next page. Both reuse
		// doRequestGetActions, and refreshData replaces or appends depending on pageNum.
		lvAction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum = 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				doRequestGetActions();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// If this next page fails, requestFailedHandle takes the increment back.
				pageNum += 1;
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				doRequestGetActions();
			}
		});

		llAction = (LinearLayout) activity.findViewById(R.id.ll_action_part);
		llCommunity = (LinearLayout) activity.findViewById(R.id.ll_community);

		// 焦点圈列表
		rvCommunity = (PullLoadMoreRecyclerView) activity.findViewById(R.id.rv_community);
        rvCommunity.setLinearLayout();// 布局
        rvCommunity.setmRefreshLayout(false);// 为false时，不能刷新！
        // Kept for the scroll listener, which reads visible positions from it.
        mLinearLayoutManager = (LinearLayoutManager) rvCommunity.getRecyclerView().getLayoutManager();
        adapter = new CommunityListAdapter1(activity);
        // The header occupies adapter position 0, so topic i sits at adapter position i + 1, as
        // the notifyItemChanged calls assume.
        adapter.setHeaderView(topView);

		adapter.setTransferListener(this);
        rvCommunity.setAdapter(adapter);
		rvCommunity.setOnPullLoadMoreListener(this);

		llThumb = (LinearLayout) activity.findViewById(R.id.community_sliding_thumb);
        pos = new int[3];
		// Only pos[0] is set here; initScroll derives the rest before each tab animation. On a
		// 1080-pixel-wide screen pos becomes 360, 720 and 1080.
		pos[0] = screenWidth / 3;

        rlHeadLine.setOnClickListener(this);

        setScrollListen();
	}

    /**
     * Snapshot of the visible range. onScrolled updates it only when the first visible position
     * changes, and autoPlayVideo reads it.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    private void setScrollListen(){
        rvCommunity.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Docking threshold of 50 dp. When the header's bottom edge rises above it, the
                // horn row moves from the header into llContent so it stays on screen.
                int tHeight = DensityUtil.dip2px(activity, 50);
                if(adapter.getHeaderView().getBottom() < tHeight){
                    // The parent checks make each move happen once per crossing. A view that has a
                    // parent cannot be added elsewhere, so it is removed from its old container
                    // first.
                    if(llHorseTxt.getParent() != llContent){
                        topView.removeView(llHorseTxt);
                        llContent.setVisibility(View.VISIBLE);
                        llContent.removeAllViews();
                        llContent.addView(llHorseTxt);
                    }
                } else {
                    if(llHorseTxt.getParent() != topView){
                        // Reverse move when the header comes back. Clearing llContent detaches the
                        // row, and addView appends it as the header's last child.
                        llContent.removeAllViews();
                        llContent.setVisibility(View.GONE);
                        topView.addView(llHorseTxt);
                    }
                }

                // Only the idle state does work, by trying to auto-play; the other states only
                // log.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest","SCROLL_STATE_IDLE");
                        /*滚动状态稳定时，检查视频是否完整可见，是则播放*/
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest","SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("videoTest","SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                // The stored counts come from the last scroll that changed the first visible
                // position.
                if (firstVisible != firstVisiblesItems) {
                    firstVisible = firstVisiblesItems;
                    visibleCount = visibleItemCount;
                    totalCount = totalItemCount;
                }
            }
        });

    }

    /**
     * Walks the first visibleCount children of the RecyclerView by child index, not adapter
     * position, and starts the first video player whose whole height is on screen. If none
     * qualifies, it releases all players and clears the application's VideoPlaying reference.
     */
    private void autoPlayVideo(RecyclerView view) {

        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible +"visibleItemCount =  " + visibleCount);
        for (int i = 0; i < visibleCount; i++) {

            // Rows without a videoplayer view, such as the header, are skipped.
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                continue;
            }

            JCVideoPlayerStandard videoPlayerStandard1 =
                    (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer);


            Rect rect = new Rect();
            // getLocalVisibleRect gives the visible part in the player's own coordinates. A top of
            // 0 with a bottom equal to the height means nothing is clipped; a 600-pixel player
            // scrolled halfway off the top gives rect.top 300 and is passed over.
            videoPlayerStandard1.getLocalVisibleRect(rect);

            int videoheight3 = videoPlayerStandard1.getHeight();
            Log.e("videoTest", "i="+ i +"===videoheight3:" + videoheight3 + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
            if (rect.top == 0 && rect.bottom == videoheight3) {
                // A start is triggered through the start button only when currentState is 0 or 7.
                // Any other state returns at once, so that player is left alone and the release
                // below is not reached.
                if (videoPlayerStandard1.currentState == 0
                        || videoPlayerStandard1.currentState == 7) {
                    Log.e("videoTest",videoPlayerStandard1.currentState+"======================performClick======================");
                    videoPlayerStandard1.startButton.performClick();
                    CreditApplication.getInstance().VideoPlaying = videoPlayerStandard1;
                } else {
                    return;
                }
                // Both branches return here, so only the first fully visible player is ever
                // considered.
                return;
            }
        }
        Log.e("videoTest","======================releaseAllVideos=====================");
        JCVideoPlayer.releaseAllVideos();
		CreditApplication.getInstance().VideoPlaying = null;
    }

    // 下拉刷新列表
	@Override
	public void onRefresh() {
		// Resets to page 1 and reloads the current topic tab. On the activity tab (currItem 2)
		// nothing is requested.
		pageNum = 1;
		if(currItem == 1){
			doRequestHotCommunitis();
		} else if(currItem == 0){
			doRequestCommunitis();
		}
    }
	@Override
	public void onLoadMore() {

		// The next topic page is requested with the raised counter. refreshData then appends
		// through addReDatas because pageNum is above 1.
		pageNum ++;
		if(currItem == 1){
			doRequestHotCommunitis();
		} else if(currItem == 0){
			doRequestCommunitis();
		}
    }

    /**
     * Builds one flipper page for each give entry, paired with the take entry at the same index.
     * It runs only when both lists are non-empty, and it reads takeList at every index of
     * giveList. Empty contents leave the layout's own text in place.
     */
    private void initScrollText(List<RsHorn> giveList,List<RsHorn> takeList) {
        if(giveList != null && giveList.size() > 0 && takeList != null && takeList.size() > 0){
            vf.removeAllViews();
            for(int i = 0;i < giveList.size();i++) {
                View viewItem = View.inflate(activity, R.layout.notice_layout, null);
                TextView tvGive = (TextView) viewItem.findViewById(R.id.tv_hot_supply_txt);
                TextView tvTake = (TextView) viewItem.findViewById(R.id.tv_hot_require_txt);
                String giveTxt = giveList.get(i).getContent();
                String takeTxt = takeList.get(i).getContent();
                if(!TextUtils.isEmpty(giveTxt)){
                    tvGive.setText(giveTxt);
                }
                if(!TextUtils.isEmpty(takeTxt)){
                    tvTake.setText(takeTxt);
                }
                vf.addView(viewItem);
            }
        }
    }
    /**
     * Resets the flipper to three pages of the bare notice layout.
     */
    private void initScrollText() { vf.removeAllViews();
        vf.addView(View.inflate(activity, R.layout.notice_layout,null));
        vf.addView(View.inflate(activity, R.layout.notice_layout,null));
        vf.addView(View.inflate(activity, R.layout.notice_layout,null));
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the views used later are found through the activity once it
        // is created.
        return inflater.inflate(R.layout.fragment_home_community, container, false);

    }

	@Override
	public void refreshData(TaskToken token, MainPageViewModel presentModel) {
        // Single dispatch point for successful results, keyed by the method name passed to doTask.
        if (token.method.equals("getCommunityList")) {
            rvCommunity.setPullLoadMoreCompleted();
            List<RsTopic> data = presentModel.rsTopicList;
            if (data != null && data.size() != 0) {
                List<RsTopic> filterList = new ArrayList<>();
                for(int i = 0;i < data.size();i ++){
                    if(data.get(i).getTopicType() != null) {
                        int type = data.get(i).getTopicType();
                        RsTopic topic = data.get(i);
                        // Keeps only topics whose type is 2, 3 or 4 and drops those with a null
                        // type. For example, a page with types 1, 2, null, 4 keeps the second and
                        // fourth.
                        if(type == 2 || type == 3 || type == 4){
                            filterList.add(topic);
                        }
                    }
                }
                rvCommunity.setVisibility(View.VISIBLE);
                // Page 1 goes to addDatas and later pages to addReDatas with the page number.
                // rsTopicList is then re-read from the adapter so it matches what is shown.
                if (pageNum == 1) {
                    adapter.addDatas(filterList);
                } else {
                    adapter.addReDatas(filterList, pageNum);
                }
                rsTopicList = adapter.getListData();

            } else {
                // An empty first page hides the list; an empty later page leaves it as it is.
                if(pageNum == 1) {
                    rvCommunity.setVisibility(View.GONE);
                }
            }
        } else if(token.method.equals("getHotCommunityList")){
            // Same filtering, paging and hiding rules as the getCommunityList branch.
            rvCommunity.setPullLoadMoreCompleted();
            List<RsTopic> data = presentModel.rsTopicList;
            if (data != null && data.size() != 0) {
                List<RsTopic> filterList = new ArrayList<>();
                for(int i = 0;i < data.size();i ++){
                    if(data.get(i).getTopicType() != null) {
                        int type = data.get(i).getTopicType();
                        RsTopic topic = data.get(i);
                        if(type == 2 || type == 3 || type == 4){
                            filterList.add(topic);
                        }
                    }
                }
                rvCommunity.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    adapter.addDatas(filterList);
                } else {
                    adapter.addReDatas(filterList, pageNum);
                }
                rsTopicList = adapter.getListData();
            } else {
                if(pageNum == 1) {
                    rvCommunity.setVisibility(View.GONE);
                }
            }
        }  else if(token.method.equals("getActions")){
			List<RsActivity> tempList = presentModel.rsActions;
            lvAction.onRefreshComplete();
            // A null result on page 1 shows an empty list; a null later page changes nothing.
            if(tempList == null) {
                if(pageNum == 1) {
                    if(actionAdapter == null) {
                        actionAdapter = new ActionListAdapter(activity, new ArrayList<RsActivity>(), false);
                        lvAction.setAdapter(actionAdapter);
                    } else {
                        actionAdapter.setData(new ArrayList<RsActivity>());
                    }
                }
            } else {
                if (tempList != null) {
                    // Drops activities whose end time is before System.currentTimeMillis. The
                    // index advances only when nothing was removed, so consecutive expired entries
                    // are all checked.
                    for (int i = 0; i < tempList.size();) {
                        long currentTime = System.currentTimeMillis() ;
                        if (currentTime > tempList.get(i).getEndDatetime()) {
                            tempList.remove(i);
                        } else {
                            i++;
                        }
                    }
                }
                // A first page, or the lack of an earlier list, replaces rsActions with the
                // filtered page; later pages are appended before the adapter is updated.
                if(pageNum == 1 || rsActions == null){
                    rsActions = tempList;
                } else {
                    rsActions.addAll(tempList);
                }
                if (actionAdapter == null) {
                    actionAdapter = new ActionListAdapter(activity, rsActions, false);
                    lvAction.setAdapter(actionAdapter);
                } else {
                    actionAdapter.setData(rsActions);
                }
            }
        } else if(token.method.equals("getOtherUsers")){
            // Both branches leave lvUser hidden, though the adapter is still created or refilled.
            rsElites = presentModel.hotElites;
            if(rsElites == null) {
                lvUser.setVisibility(View.GONE);
            } else {
                lvUser.setVisibility(View.GONE);
                if(userAdapter == null) {
                    userAdapter = new UserAdapter(activity, rsElites);
                    lvUser.setAdapter(userAdapter);
                } else {
                    userAdapter.setData(rsElites);
                }
            }
			// 点赞操作完成后
		} else if(token.method.equals("commitAgree")){
			// Toggles the praise flag of the acted-on topic and moves its count by one. A praised
			// topic with 5 becomes unpraised with 4, and an unpraised one with a null count
			// becomes praised with 1.
			changePosition = adapter.getChangePosition();
			RsTopic topic = rsTopicList.get(changePosition);
			int count = 0;
			if(topic.getPraiseCount() != null){
				count = topic.getPraiseCount();
			}
			boolean isPraised = topic.getIsPraise();

			if(isPraised){
				count--;
				topic.setIsPraise(false);
			} else {
				count++;
				topic.setIsPraise(true);
			}
			topic.setPraiseCount(count);
            rsTopicList.set(changePosition, topic);
            if(adapter != null) {
                adapter.refreshListData(rsTopicList);
                // changePosition + 1 skips the header row, and the "changePart" payload asks for a
                // partial rebind.
                adapter.notifyItemChanged(changePosition + 1, "changePart");
            }
		} else if(token.method.equals("getGroomHornList")){
			tempData = presentModel.horns;
			if(tempData != null && tempData.size() != 0){
				//累计总播放次数
				int times = 0;
				// Sums the play counts of all horns, skipping null counts. Counts 2, null and 3
				// give 5 for setCircleTimes.
				for(int i = 0;i < tempData.size();i ++){
					if(tempData.get(i).getNumber() != null) {
						times += tempData.get(i).getNumber();
					}
				}
				// Removes any pending step from an earlier sequence so that two sequences do not
				// run together.
				handler.removeMessages(HORSE_TIMES);
				llHorseTxt.setVisibility(View.VISIBLE);
				tvHorseText.setText(tempData.get(0).getHornContent());
				tvHorseText.setCircleTimes(times);
				// The first horn is shown here, so the handler continues from index 1.
				timesFlag = 1;
				Integer firstNumber = tempData.get(0).getNumber();
				// The first step fires after the first horn's count times 2000 ms plus 200 ms. A
				// count of 3 gives 6200 ms, and a null count gives 200 ms.
				handler.sendEmptyMessageDelayed(HORSE_TIMES, (firstNumber != null ? firstNumber : 0) * 2000 + 200);
			}

		} else if(token.method.equals("addFocus") || token.method.equals("cancelFocus")){
			// Flips the focus flag of the acted-on topic. One branch serves both addFocus and
			// cancelFocus, so the result depends on the current flag, not on which request
			// returned.
			changePosition = adapter.getChangePosition();
			RsTopic topic = rsTopicList.get(changePosition);
			boolean focus = topic.getIsFocus();

			if(focus){
                topic.setIsFocus(false);
			} else {
                topic.setIsFocus(true);
			}
            rsTopicList.set(changePosition, topic);

            if(adapter != null) {
                adapter.refreshListData(rsTopicList);
                adapter.notifyItemChanged(changePosition + 1, "changePart");
            }

        } else if(token.method.equals("translateTopic")){
			UIUtils.toast(activity,"转发成功!");
			// A successful forward adds one to the acted-on topic's forward count.
			refreshTransfer();
		}
	}

	// 刷新评论因子
	public void refreshComment(){
		// Adds one to the acted-on topic's comment count, treating null as 0, and rebinds only
		// that row. Unlike the praise and focus paths, it does not call refreshListData.
		changePosition = adapter.getChangePosition();
		RsTopic topic = rsTopicList.get(changePosition);
		int count = 0;
		if(topic.getCommentCount() != null){
			count = topic.getCommentCount();
		}
		count ++;
		topic.setCommentCount(count);
		rsTopicList.set(changePosition, topic);
		if(adapter != null) {
			adapter.notifyItemChanged(changePosition + 1, "changePart");
		}
	}

	// 刷新转发因子
	public void refreshTransfer(){
		// Same steps as refreshComment, applied to the forward count.
		changePosition = adapter.getChangePosition();
		RsTopic topic = rsTopicList.get(changePosition);
		int count = 0;
		if(topic.getForwardCount() != null){
			count = topic.getForwardCount();
		}
		count ++;
		topic.setForwardCount(count);
		rsTopicList.set(changePosition, topic);
		if(adapter != null) {
			adapter.notifyItemChanged(changePosition + 1, "changePart");
		}
	}

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // A failed first page of either topic list clears the adapter through
        // refreshListData(null). A failed later page keeps the items already shown.
        if (token.method.equals("getCommunityList")) {
            rvCommunity.setPullLoadMoreCompleted();
			if(adapter != null && pageNum == 1) {
				adapter.refreshListData(null);
			}
		}  else if(token.method.equals("getHotCommunityList")){
            rvCommunity.setPullLoadMoreCompleted();
            if(adapter != null && pageNum == 1) {
                adapter.refreshListData(null);
            }
        } else if (token.method.equals("getOtherUsers")) {
            // A failed users request empties the horizontal list.
            if(userAdapter != null) {
                userAdapter.setData(null);
            }
        }  else if( token.method.equals("getActions")){
            // A failed later activity page takes pageNum back, so the next pull-up asks for the
            // same page again. A failed first page empties the list.
            lvAction.onRefreshComplete();
            if(pageNum > 1) {
                pageNum--;
            } else if(actionAdapter != null) {
                actionAdapter.setData(new ArrayList<RsActivity>());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
		// Requests horns on every visibility change, whether the fragment is being hidden or
		// shown.
		doRequestGroomHorn();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops all pending handler messages so the horn sequence stops touching views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void initScroll() {
		// Sets pos[i] to (i + 1) times pos[0]; pos[0] itself is unchanged.
		for(int i = 0;i < 3;i ++){
			pos[i] = pos[0] * (i + 1);
		}
    }
    private void showChoose(boolean communityFlag) {
		// True shows the topic part and hides the activity part; false does the reverse.
		if(communityFlag){
			llAction.setVisibility(View.GONE);
			llCommunity.setVisibility(View.VISIBLE);
		} else {
			llAction.setVisibility(View.VISIBLE);
			llCommunity.setVisibility(View.GONE);
		}
    }

	/**
	 * Resets all three tabs to the unselected colour before the tapped tab is highlighted.
	 */
	private void initTextColor() {
		tvFollow.setTextColor(getResources().getColor(R.color.alpha_black));
		tvHot.setTextColor(getResources().getColor(R.color.alpha_black));
		tvAction.setTextColor(getResources().getColor(R.color.alpha_black));
	}

	@Override
    public void onClick(View v) {
		// For tab taps, the thumb animation depends on the tab currently selected. Tapping the tab
		// already selected runs no animation but still reloads its data.
		int fromX = 0;
		int toX = 0;
		switch (v.getId()) {
			case R.id.btn_title_area:
				Route.route().nextController(activity, SelectCityActivity.class.getName(), REQUEST_HOME);
				break;
            case R.id.rl_headline:
                Route.route().nextController(activity, HeadLineActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
			case R.id.iv_release_:
                // Hides the new-message flag before opening the message screen.
                tvMessageFlag.setVisibility(View.INVISIBLE);
                Route.route().nextController(activity, MessageActivity1.class.getName(), Route.WITHOUT_RESULTCODE);
				break;
			case R.id.tv_home_community_follow:
				initScroll();
				initTextColor();
				if(currItem == 1){
					// The hot tab's thumb offset is a third of the screen minus 55 dp, and the
					// activity tab's is two thirds minus 105 dp. On a 1080-pixel screen at density
					// 3, that is 360 - 165 = 195 and 720 - 315 = 405 pixels.
					fromX = pos[0]  - DensityUtil.dip2px(activity,55);
					toX = 0;
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 0;
					}
				} else if(currItem == 2){
					fromX = pos[1]  - DensityUtil.dip2px(activity,105);
					toX = 0;
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 0;
					}
				}
				tvFollow.setTextColor(getResources().getColor(R.color.black_01));
				// 以下为焦点圈的内容
				showChoose(true);
				// Reloads page 1 of the tvFollow list and the horns.
				pageNum = 1;
                type = 1;
				doRequestCommunitis();
				doRequestGroomHorn();
				break;

			case R.id.tv_home_community_hot:
                initScroll();
				initTextColor();
				toX = pos[0]  - DensityUtil.dip2px(activity,55);
				if(currItem == 0){
					fromX = 0;
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 1;
					}
				} else if(currItem == 2){
					fromX = pos[1]  - DensityUtil.dip2px(activity,105);
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 1;
					}
				}
				tvHot.setTextColor(getResources().getColor(R.color.black_01));
				// 以下是热门话题内容
				showChoose(true);
                // Page 1 of hot topics is requested before type changes, since that request does
                // not read type.
                pageNum = 1;
                doRequestHotCommunitis();
                type = 2;
                doRequestGroomHorn();

				break;
			case R.id.tv_home_community_action:
				initScroll();
				initTextColor();
				toX = pos[1]  - DensityUtil.dip2px(activity,105);
				if(currItem == 0){
					fromX = 0;
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 2;
					}
				} else if(currItem == 1){
					fromX = pos[0]  - DensityUtil.dip2px(activity,55);
					animation = new TranslateAnimation(fromX, toX, 0, 0);
					if (animation != null) {
						animation.setFillAfter(true);
						animation.setDuration(200);
						llThumb.startAnimation(animation);
						currItem = 2;
					}
				}
				tvAction.setTextColor(getResources().getColor(R.color.black_01));
				// 以下是精彩活动内容
				showChoose(false);
                // The activity tab reloads page 1 of activities but requests no horns.
                pageNum = 1;
                doRequestGetActions();
				break;
			case R.id.rl_map:
                Intent intent = new Intent(activity, LocationActivity.class);
                // Passes the last received coordinates, which are 0 if no location has arrived
                // yet.
                intent.putExtra("LATITUDE", mCurrentLat);
                intent.putExtra("LONGITUDE", mCurrentLon);
                Route.route().nextControllerWithIntent(activity, LocationActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE, intent);
                break;
			default:
				break;
		}
	}

    private void doRequestCommunitis() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + userId);
        params.put("pageNum", "" + pageNum);
        // The page size is fixed at 10, and every value is sent as a string.
        params.put("pageSize", "10");
        activity.doTask("getCommunityList", params);
    }
    private void doRequestHotCommunitis() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + userId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        String cityStr = UserCenter.getInstance().getCity();
        if(TextUtils.isEmpty(cityStr)){
            cityStr = "";
        }
        // The current city is sent as "address", or an empty string when none is known.
        params.put("address",  cityStr);
        activity.doTask("getHotCommunityList", params);
    }
    private void doRequestGetActions(){
        // The map is Object-valued, unlike the other requests, but it holds only strings.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String cityStr = UserCenter.getInstance().getCity();
        if(TextUtils.isEmpty(cityStr)){
            cityStr = "";
        }
        params.put("city",  cityStr);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        activity.doTask("getActions", params);
    }

    private void doRequestUsers() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("userId", "" + userId);
        // Sends the current type as "types" together with the page counter.
        params.put("types", "" + type);
        activity.doTask("getOtherUsers", params);
    }
	// 请求喇叭
	private void doRequestGroomHorn() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Horns are requested for the current userId only, with no paging.
		params.put("userId", "" + userId);
		activity.doTask("getGroomHornList", params);
	}

    // 请求转发帖子
    private void doRequestTransfer(int topicId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + userId);
        // Only the user and topic ids are sent; the row to update is found again through the
        // adapter when the result arrives.
        params.put("topicId", "" + topicId);
        activity.doTask("translateTopic", params);
    }

    private void getLocation() {
        // 首先实例化LocationClient类
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();// 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setProdName("com.belrevio.jindouyun");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);// 设置参数
        locationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // With no location, a fixed default city and city id are stored and the client
                // keeps running, since stop is reached only on success.
                if (location == null) {
                    UserCenter.getInstance().setCity("上海市");
                    UserCenter.getInstance().setCityId(310100);
                    return;
                }
                UserCenter.getInstance().setCity(location.getCity());
                UserCenter.getInstance().setLatLon(location.getLatitude(), location.getLongitude());

                String cityTxt = location.getCity();
                // The title button shows the located city.
                btnTitle.setText(cityTxt);

                // The logged-in user, if any, is given the new coordinates and written back
                // through setUser. With no login, setUser receives null.
                RsUser user = UserCenter.getInstance().getUser();
                if(user != null) {
                    user.setLatitude(location.getLatitude());
                    user.setLongitude(location.getLongitude());
                }

                // 地图模块赋值
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                // 更新用户信息
                UserCenter.getInstance().setUser(user);
                locationClient.stop();
            }
        });
        locationClient.start();
    }

    public static void setCity(String city) {
        // Uses the button found by the last initContentView, so it needs a fragment to have been
        // created first.
        btnTitle.setText(city);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after refreshUI has been set to 1, and reloads the page-1 request of whichever
        // tab is selected, keeping the current pageNum.
        if(refreshUI == 1) {
            if(currItem == 0){
                doRequestCommunitis();
            } else if(currItem == 1){
                doRequestHotCommunitis();
            } else if(currItem == 2){
                doRequestGetActions();
            }
            refreshUI = 0;
        }
    }

    @Override
    public void onTransferListen(int position,int topicId) {
        // 判断用户是否已经认证，如果已认证才可以转发
        if (currUser != null && currUser.getUserType() == 1) {
            doRequestTransfer(topicId);
        } else {
            //未认证
            UIUtils.toast(getActivity(), "您还未进行认证，请先认证!");
        }

    }

	/**
	 * Index of the next horn to show; it is set to 1 after the first horn is displayed and
	 * incremented by each handler step.
	 */
	private int timesFlag = 0;
	// 每次播放时长（毫秒）
	private static final int HORSE_TXT_VALUE = 2000;
	/**
	 * Plays horns one after another. Each step shows tempData[timesFlag], starts its scroll and
	 * schedules the next step after its count times 2000 ms; past the last entry it hides the horn
	 * row and schedules nothing. With counts 3 and 2, the second horn appears 6200 ms after the
	 * result and the row hides 4000 ms later.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case HORSE_TIMES:
					if (tempData != null && tempData.size() > 0) {
						if(timesFlag < tempData.size()){
							tvHorseText.setText(tempData.get(timesFlag).getHornContent());
							tvHorseText.invalidate();
							tvHorseText.startScrollShow();
							Integer number = tempData.get(timesFlag).getNumber();
							handler.sendEmptyMessageDelayed(HORSE_TIMES, (number != null ? number : 0) * HORSE_TXT_VALUE);
						} else {
							llHorseTxt.setVisibility(View.GONE);
						}
						// Incremented on the hiding step too, so any later step still falls into
						// the hide branch.
						timesFlag ++;
					}
					break;
                case 111:
                    llContent.removeAllViews();
                    llContent.setVisibility(View.GONE);
                    break;
				default:
					break;
			}
		}
	};
}
