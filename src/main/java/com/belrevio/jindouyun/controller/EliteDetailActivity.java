/*
 * Shows one elite's profile: a fixed header with picture, name, follower count, company and
 * signature, plus a four-page pager (home, products, recruitment, community) with a sliding tab
 * underline. onCreate inflates the four page views, gives them to the pager and fires three
 * requests through doTask: the detail, recommended elites and evaluations. Each result comes back
 * to refreshData, which dispatches on the token's method name and reads the matching field from
 * the EliteDetailViewModel captured in alreadyBindBaseViewModel. Products, recruitment and
 * community are fetched only when their tab is selected, and only once the detail has loaded,
 * because they are keyed by rsElite's user id. Follow state lives in isFocus. The detail response
 * sets it, and the addFocus and cancelFocus results flip it.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.EvaluateListAdapter;
import com.belrevio.jindouyun.adapter.HomeEliteListAdapter;
import com.belrevio.jindouyun.adapter.HomeEmployeeListAdapter;
import com.belrevio.jindouyun.adapter.HomeViewPagerAdapter;
import com.belrevio.jindouyun.adapter.MineCommunityListAdapter;
import com.belrevio.jindouyun.adapter.ProductGroomListAdapter;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EliteDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsEvaluate;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.AutoViewPager;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.belrevio.jindouyun.widget.NoScrollListView;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DensityUtil;
import com.soldano.taco.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the title, tabs, bottom bars and the "all evaluations" button,
 * all dispatched by view id in onClick.
 */
public class EliteDetailActivity extends CommonBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private String labelName;
    private ImageView ivReturn;
    private TextView tvNamePos,tvAttentionNum, tvCompany, tvSignature;
    private ImageView ivPic;
    private View viewHome, viewPro, viewRecruit, viewTrend;

    private LinearLayout llHome, llPro, llRecruit, llTrend,llSliding;
    private Animation animation = null;

    private int screenWidth;
    /**
     * Tab offsets in pixels. pos[0] is one tab width, and initScroll fills pos[i] with (i + 1) tab
     * widths.
     */
    private int[] pos;
    private int currItem = 0;
    /**
     * Index 0–3 of the selected tab. switchFragment uses it as the start of the underline slide,
     * and onClick checks it to decide whether a tab click acts.
     */
    private int item = 0;

    private HomeViewPagerAdapter vpAdapter;
    private List<View> vpViews;
    private LayoutInflater layoutInflater;

    private LinearLayout llBottom1,llBottom2;
    private LinearLayout llAttention,llEvaluate,llChat,llChat2,llAttention2;
    private ImageView ivFocus;
    /**
     * Id of the logged-in user, or 0 when UserCenter has no user. A value of 0 blocks the follow
     * action and is sent as is with the detail request.
     */
    int userId = 0;
    private TextView tvAddFocus;

    //home
    private LinearLayout llContentPart;
    private AutoViewPager vpContent;

    private TextView tvName, tvSex, tvBusniess, tvHomeCompany,  tvRegion;
    private NoScrollListView lvEvaluate;
    private NoScrollGridView gvOther;

    //product
    private NoScrollListView lvPro;

    //community
    private RecyclerView rvEliteCommunity;

    //recruit
    private NoScrollListView lvEliteRecruit;

    private RsElite rsElite;
    /**
     * Whether the current user follows this elite. It decides whether a click on the follow button
     * sends addFocus or cancelFocus.
     */
    boolean isFocus;
    public static final String ELITE_ID = "elite_id";


    /**
     * Taken from the ELITE_ID extra, defaulting to 0 when the extra is absent.
     */
    private int eliteId;
    private EliteDetailViewModel presentModel;

    // 最下面所有评论
    private TextView tvAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_elite_detail);
        // The user is read before the requests below because doRequestGetElite sends userId.
        if(UserCenter.getInstance().getUser() != null){
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        eliteId = getIntent().getIntExtra(ELITE_ID,0);
        layoutInflater = LayoutInflater.from(this);
        initTitle();
        // initViews must run first: it finds vpContent, which is used below, and computes pos[0].
        initViews();
        initHome();
        initPro();
        initRecruit();
        initTrend();
        // The list order fixes the page indices 0–3 that onClick passes to setCurrentItem and that
        // switchFragment uses as tab positions.
        vpViews = new ArrayList<>();
        vpViews.add(viewHome);
        vpViews.add(viewPro);
        vpViews.add(viewRecruit);
        vpViews.add(viewTrend);
        vpAdapter = new HomeViewPagerAdapter(this, vpViews);
        vpContent.setAdapter(vpAdapter);

        // The three requests are independent, and their results may reach refreshData in any
        // order.
        doRequestGetElite();
        doRequestElite();
        doRequestGetEvaluats();
    }

    /**
     * Only the back arrow gets a listener, and onClick finishes the activity for it.
     */
    private void initTitle() {
        View titleLayout = findViewById(R.id.title_resource_elite_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("精英详情");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivReturn.setOnClickListener(this);
    }

    private void initHome() {
        // The home page is inflated without a parent, so its widgets are found on viewHome rather
        // than on the activity layout.
        viewHome = layoutInflater.inflate(R.layout.fragment_resource_elite_detail_homepage, null);
        tvName = (TextView) viewHome.findViewById(R.id.tv_resource_elite_detail_name);
        tvSex = (TextView) viewHome.findViewById(R.id.tv_resource_elite_detail_sex);
        tvBusniess = (TextView) viewHome.findViewById(R.id.tv_resource_elite_detail_business);
        tvHomeCompany = (TextView) viewHome.findViewById(R.id.tv_resource_elite_detail_company);
        tvRegion = (TextView) viewHome.findViewById(R.id.tv_resource_elite_detail_region);

       lvEvaluate = (NoScrollListView) viewHome.findViewById(R.id.lv_resource_elite_detail_evaluates);

       tvAll = (TextView)viewHome.findViewById(R.id.btn_resouce_elite_detail_all);

       gvOther = (NoScrollGridView) viewHome.findViewById(R.id.gv_resource_elite_detail_browse);




        // Keeps the embedded list and grid from taking focus inside the page.
        lvEvaluate.setFocusable(false);
        gvOther.setFocusable(false);



        tvAll.setOnClickListener(this);




    }

    /**
     * Fills the header and the home page from rsElite. It is called only from refreshData, after a
     * non-null detail has arrived. Fields with empty values keep their layout text unless a
     * placeholder is set below.
     */
    private void refreshUI() {
        this.ivPic = (ImageView) this.findViewById(R.id.iv_resource_elite_picture);
        this.tvNamePos = (TextView) this.findViewById(R.id.tv_resource_elite_name_position);
        this.tvAttentionNum = (TextView) this.findViewById(R.id.tv_resource_elite_name_attention_num);
        this.tvCompany = (TextView) this.findViewById(R.id.tv_resource_elite_name_company);

        String job = rsElite.getProfession();
        String name = rsElite.getEliteName();

        // The combined "name | position" text is set only when both parts are present.
        if (!TextUtils.isEmpty(job) && !TextUtils.isEmpty(name)){

            tvNamePos.setText(name + " | " + job);
        }
        int followNum = rsElite.getFocusNum();
        tvAttentionNum.setText(followNum + "人关注");

        String companyName = rsElite.getCompanyName();

        // An empty company shows the same "none" placeholder both in the header and on the home
        // page.
        if (!TextUtils.isEmpty(companyName)) {
            tvCompany.setText("公司名称:" + companyName);
            tvHomeCompany.setText(companyName);
        } else {
            tvCompany.setText("公司名称:暂无");
            tvHomeCompany.setText("暂无");
        }

        String signature = rsElite.getSign();
        if (!TextUtils.isEmpty(signature)) {
            tvSignature.setText(signature);
        } else {
            tvSignature.setText("介绍：暂无");
        }

        String url = rsElite.getUserIcon();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(ivPic);
        }


        rsElite.getGender();
        rsElite.getProfession();
        // Labels are joined with single spaces and trimmed. For example, ["A", null, "B"] gives "A
        // B".
        List<String> labels = rsElite.getLabelList();
        if (labels != null && labels.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String label : labels
                    ) {
                if (label != null && !TextUtils.isEmpty(label)){
                    sb.append(label);
                    sb.append(" ");
                }
            }
            // When every label is null or empty, the business field keeps its layout default.
            if (!TextUtils.isEmpty(sb.toString().trim())){
                tvBusniess.setText(sb.toString().trim());
            }

        }
        rsElite.getCompanyName();
        String region = rsElite.getCompanyAddress();

        String sex = rsElite.getGender();

        if (!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(region)){
            tvRegion.setText(region);
        }
        if (!TextUtils.isEmpty(sex)){
            // Gender is coded as "1" or "2". Any other value leaves the field unchanged.
            if ("1".equals(sex)){
                tvSex.setText("男");
            } else if ("2".equals(sex)){
                tvSex.setText("女");
            }
        }



    }

    private void initPro() {
        viewPro = layoutInflater.inflate(R.layout.fragment_resource_elite_detail_production, null);
        lvPro = (NoScrollListView) viewPro.findViewById(R.id.lv_elite_product);
    }

    private void initRecruit() {
        viewRecruit = layoutInflater.inflate(R.layout.fragment_resource_elite_detail_recruit, null);
        lvEliteRecruit = (NoScrollListView) viewRecruit.findViewById(R.id.lv_elite_recruit);
    }

    private void initTrend() {
        viewTrend = layoutInflater.inflate(R.layout.fragment_resource_elite_detail_community, null);
        rvEliteCommunity = (RecyclerView) viewTrend.findViewById(R.id.rv_elite_community);
        // The RecyclerView needs a layout manager before an adapter set later can show rows.
        rvEliteCommunity.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is the base for the underline offsets.
        screenWidth = dm.widthPixels;

        pos = new int[4];
        // One tab width, after a 5dp margin is taken off the screen width. For example, with a
        // width of 1080 and dip2px returning 15, (1080 − 15) / 4 = 266.
        pos[0] = (screenWidth - DensityUtil.dip2px(this, 5)) / 4;
        ivPic = (ImageView) this.findViewById(R.id.iv_resource_elite_picture);
        tvNamePos = (TextView) this.findViewById(R.id.tv_resource_elite_name_position);
        tvAttentionNum = (TextView) this.findViewById(R.id.tv_resource_elite_name_attention_num);
        tvCompany = (TextView) this.findViewById(R.id.tv_resource_elite_name_company);
        tvSignature = (TextView) this.findViewById(R.id.tv_resource_elite_personalized_signature);

        llHome = (LinearLayout) this.findViewById(R.id.ll_resource_elite_homepage);
        llPro = (LinearLayout) this.findViewById(R.id.ll_resource_elite_production);
        llRecruit = (LinearLayout) this.findViewById(R.id.ll_resource_elite_recruit);
        llTrend = (LinearLayout) this.findViewById(R.id.ll_resource_elite_trend);

        llSliding = (LinearLayout)this.findViewById(R.id.elite_sliding_thumb);

        llHome.setOnClickListener(this);
        llPro.setOnClickListener(this);
        llRecruit.setOnClickListener(this);
        llTrend.setOnClickListener(this);

        llBottom1 = (LinearLayout)findViewById(R.id.ll_bottom1);
        llBottom2 = (LinearLayout)findViewById(R.id.ll_bottom2);
        llAttention = (LinearLayout)findViewById(R.id.ll_resource_elite_detail_attention);
        llEvaluate = (LinearLayout)findViewById(R.id.ll_resource_elite_detail_evaluate);
        llChat = (LinearLayout)findViewById(R.id.ll_resource_elite_detail_chat);

        llChat2 = (LinearLayout)findViewById(R.id.ll_resource_elite_detail_chat2);

        llAttention2 = (LinearLayout)findViewById(R.id.ll_resource_elite_detail_attention2);

        // The home, product, recruit and community pages are hosted in vpContent, which onClick
        // switches with setCurrentItem.
        llContentPart = (LinearLayout)findViewById(R.id.ll_content_part);
        vpContent = (AutoViewPager)findViewById(R.id.vp_elite_content_part);


        tvAddFocus = (TextView)findViewById(R.id.tv_add_focus);
        ivFocus = (ImageView) findViewById(R.id.iv_elite_focus);

        llAttention.setOnClickListener(this);
        llEvaluate.setOnClickListener(this);
        llChat.setOnClickListener(this);

        llChat2.setOnClickListener(this);
        llAttention2.setOnClickListener(this);




    }

    /**
     * Only pos[0] is read here and it is never overwritten, so repeated calls give the same
     * values. With pos[0] = 266, the array becomes 266, 532, 798, 1064.
     */
    private void initScroll() {
        for (int i = 0; i < 4; i++) {
            pos[i] = pos[0] * (i + 1);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (EliteDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if(token.method.equals("getEliteDetail")){
            rsElite = presentModel.rsElite;
            if (rsElite == null){
                return;
            }
            if (String.valueOf(rsElite.getIsFocus()) == null) {
                //底部按钮无关注,没有关注状态,可以关注
                ivFocus.setImageResource(R.drawable.icon_add_focus);
                tvAddFocus.setText("关注");

            } else {
                // The follow button's text and icon are set from the server's follow flag before
                // the rest of the header is filled.
                isFocus = rsElite.getIsFocus();

                if (isFocus) {
                    //底部按钮有关注,在关注返回给人有关注:取消关注
                    tvAddFocus.setText("已关注");
                    ivFocus.setImageResource(R.drawable.icon_focused);
                    isFocus = true;
                } else {
                    //底部按钮有关注,在关注返回给人不关注,可以关注
                    tvAddFocus.setText("关注");
                    ivFocus.setImageResource(R.drawable.icon_add_focus);

                    isFocus = false;
                }
            }
            // Runs after the follow state is set, and only for a non-null detail, which refreshUI
            // requires.
            refreshUI();
        } else if(token.method.equals("getHomeElite")){
           // Recommended elites are shown in the home page grid even when the list is empty.
           List<RsElite> rsElites = presentModel.rsElites;
            if(rsElites != null){
                HomeEliteListAdapter eliteListAdapter = new HomeEliteListAdapter(this,rsElites);
                gvOther.setAdapter(eliteListAdapter);
            }
        }else if(token.method.equals("getElitePro")){
            List<RsProduct> currProList = presentModel.rsProducts;
            if(currProList!= null && currProList.size()>0){
                ProductGroomListAdapter proListAdapter = new ProductGroomListAdapter(this,currProList);
                lvPro.setAdapter(proListAdapter);
            }
        }else if(token.method.equals("getEliteRecruit")){
            List<RsRecruit> recruitList = presentModel.rsRecruits;
            if(recruitList != null && recruitList.size() >0){
                HomeEmployeeListAdapter recruitAdapter = new HomeEmployeeListAdapter(this,recruitList,false);
                lvEliteRecruit.setAdapter(recruitAdapter);
            }


        }else if(token.method.equals("getEliteCommunity")){
            List<RsTopic> topicList = presentModel.topicList;
            if(topicList != null && topicList.size() > 0){
                MineCommunityListAdapter communityListAdapter = new MineCommunityListAdapter(this,topicList);
                rvEliteCommunity.setAdapter(communityListAdapter);
            }

        }else if(token.method.equals("eliteEvaluateLIst")){
            List<RsEvaluate> evaluateList = presentModel.rsEvaluates;

            if(evaluateList != null && evaluateList.size() >0){
                EvaluateListAdapter evaluateListAdapter = new EvaluateListAdapter(this,evaluateList);
                lvEvaluate.setAdapter(evaluateListAdapter);

            }



        }
        // Follow results are checked outside the chain above. Each one flips the button look and
        // isFocus, so the next click sends the opposite request.
        if (token.method.equals("addFocus")) {
            //添加关注成功
            tvAddFocus.setText("已关注");
            ivFocus.setImageResource(R.drawable.icon_focused);
            isFocus = true;
        }
        if (token.method.equals("cancelFocus")) {
            //取消关注成功
            tvAddFocus.setText("关注");
            ivFocus.setImageResource(R.drawable.icon_add_focus);
            isFocus = false;
        }
    }

    /**
     * Slides the underline horizontally from fromX to toX in 200 ms. FillAfter keeps it at the end
     * position after the animation stops.
     */
    private void animate(int fromX, int toX) {
        if (animation != null) {
            animation.reset();
        } else {
            animation = new TranslateAnimation(fromX, toX, 0, 0);
        }
        animation.setFillAfter(true);
        animation.setDuration(200);
        llSliding.startAnimation(animation);
    }

    private void switchFragment(int position) {
        // All four pages are built in onCreate, so this guard only matters if the method is called
        // before that.
        if (viewHome == null || viewPro == null || viewRecruit == null || viewTrend == null) {
            return;
        }
        initScroll();
        if (position == 0) {
            int fromX = 0;
            // The start of the slide is the offset of the tab being left. Tab 0 sits at 0, and tab
            // k sits at pos[k − 1].
            if (item == 1) {
                fromX = pos[0];
            } else if (item == 2) {
                fromX = pos[1];
            } else if (item == 3) {
                fromX = pos[2];
            }
            int toX = 0;
            animate(fromX, toX);
            // Clearing the field makes the next animate call build a new TranslateAnimation with
            // new coordinates, because reset would keep the old ones.
            animation = null;
            item = 0;
        } else if (position == 1) {
            int fromX = 0;
            if (item == 0) {
                fromX = 0;
            } else if (item == 2) {
                fromX = pos[1];
            } else if (item == 3) {
                fromX = pos[2];
            }
            int toX = pos[0];
            animate(fromX, toX);
            animation = null;
            item = 1;

            // Each switch to a non-home tab fetches that page's data again.
            doRequestElitePro();

        } else if (position == 2) {
            int fromX = 0;
            if (item == 0) {
                fromX = 0;
            } else if (item == 1) {
                fromX = pos[0];
            } else if (item == 3) {
                fromX = pos[2];
            }
            int toX = pos[1];
            animate(fromX, toX);
            animation = null;
            item = 2;

            doRequestEliteRecruit();
        } else if (position == 3) {
            int fromX = 0;
            if (item == 1) {
                fromX = pos[0];
            } else if (item == 0) {
                fromX = 0;
            } else if (item == 2) {
                fromX = pos[1];
            }
            // Moving from tab 1 to tab 3 slides the underline from pos[0] to pos[2], for example
            // from 266 to 798.
            int toX = pos[2];
            animate(fromX, toX);
            animation = null;
            item = 3;

            doRequestEliteCommunity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            // A tab click acts only from an adjacent tab: home from products, products from home
            // or recruit, recruit from products or community, and community from recruit. For
            // example, with item 0, a click on community does nothing. The pager is switched
            // without smooth scrolling.
            case R.id.ll_resource_elite_homepage:
                if (item == 1) {
                    switchFragment(0);
                    vpContent.setCurrentItem(0,false);
                }
                break;
            case R.id.ll_resource_elite_production:
                if (item == 0 || item == 2) {
                    switchFragment(1);
                    vpContent.setCurrentItem(1,false);                }
                break;
            case R.id.ll_resource_elite_recruit:
                if (item == 1||item == 3) {
                    switchFragment(2);
                    vpContent.setCurrentItem(2,false);                }
                break;
            case R.id.ll_resource_elite_trend:
                if (item == 2) {
                    switchFragment(3);
                    vpContent.setCurrentItem(3,false);
                }
                break;

            case R.id.ll_resource_elite_detail_attention:
                // A userId of 0 means no user is logged in, so no follow request is sent.
                if(userId == 0){
                    ToastUtils.show(this,"请先登陆");
                    break;
                }
                if (isFocus) {
                    doRequestCancelFouce();
                } else {
                    doRequestAddFocus();
                }
                break;

                //精英评价
            case R.id.ll_resource_elite_detail_evaluate:
                // Evaluation needs the loaded detail. Evaluating your own elite profile is refused
                // by comparing its user id with the current user's id.
                if (rsElite == null) {
                    break;
                }
                if (rsElite.getUserId() == userId){
                    UIUtils.toast(this,"亲，当前精英是您本人哟!");
                    break;
                }
                Intent intent = new Intent(this,EliteEvaluateActivity.class);
                intent.putExtra("elite_id",rsElite.getEliteId());
                Route.route().nextControllerWithIntent(this,EliteEvaluateActivity.class.getName(),Route.WITHOUT_RESULTCODE,intent);
                break;
            case R.id.ll_resource_elite_detail_chat:
                // A null rsElite passes this check, and intentToChat then shows the "user not
                // found" toast.
                if (rsElite != null && rsElite.getUserId() == userId){
                    UIUtils.toast(this,"亲，当前精英是您本人哟!");
                    break;
                }
                intentToChat();
                break;

            //全部
            case R.id.btn_resouce_elite_detail_all:

                //查看全部评价
                Intent it = new Intent(this,AllEliteEvaluateActivity.class);
                // Uses eliteId from the intent rather than rsElite, so the full evaluation list
                // opens even before the detail has loaded.
                it.putExtra("elite_id",eliteId);
                Route.route().nextControllerWithIntent(this,AllEliteEvaluateActivity.class.getName(),Route.WITHOUT_RESULTCODE,it);

                break;
        }
    }

    /**
     * Opens a chat only when the elite has a chat username and the current user is logged in with
     * a different, non-empty one. The elite's chat username is passed under the "userId" extra.
     */
    private void intentToChat() {
        if(rsElite == null) {
            UIUtils.toast(this,"用户不存在");
        }else {
            String username = rsElite.getHwUserName();
            if(TextUtils.isEmpty(username)) {
                UIUtils.toast(this,"用户不存在");
            } else {
                RsUser currUser = UserCenter.getInstance().getUser();
                if(currUser != null && !TextUtils.isEmpty(currUser.getHwUsername()) && !currUser.getHwUsername().equals(username)) {
                    Intent intent = new Intent(this,ChatActivity.class);
                    intent.putExtra("userId",username);
                    startActivity(intent);
                }else{
                    UIUtils.toast(this,"用户不可以和自己聊天!");
                }


            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the news detail screen without passing the clicked position or id.
        Route.route().nextController(this,NewsDetailActivity.class.getName(),Route.WITHOUT_RESULTCODE);
    }

    private void doRequestGetElite() {
        // Ids are sent as strings. When no one is logged in, userId goes out as "0". The result is
        // handled as "getEliteDetail".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("eliteId", eliteId+"");
        params.put("userId", userId + "");
        doTask("getEliteDetail", params);
    }

    /**
     * doRequest 获取首页推荐精英
     */

    private void doRequestElite() {
        // Requests the first page of 4 home-recommended elites, unrelated to eliteId. The result
        // fills the home page grid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        params.put("homeRecommend", "1");
        doTask("getHomeElite", params);
    }


    /**
     * doRequest 获取精英产品
     */

    private void doRequestElitePro() {
        // Without the detail no request is sent, and the tab stays empty until it is selected
        // again after the detail loads.
        if (rsElite == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        // Keyed by the elite's user id rather than eliteId, so it works only after the detail has
        // loaded.
        params.put("userId", rsElite.getUserId() + "");
        doTask("getElitePro", params);
    }

    /**
     * doRequest 获取精英招聘
     */

    private void doRequestEliteRecruit() {
        if (rsElite == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        params.put("userId", rsElite.getUserId() + "");
        doTask("getEliteRecruit", params);
    }


    /**
     * doRequest 获取精英 社区动态
     */

    private void doRequestEliteCommunity() {
        if (rsElite == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        params.put("userId", rsElite.getUserId() + "");
        doTask("getEliteCommunity", params);
    }


    /**
     * doRequest 添加关注
     */

    private void doRequestAddFocus() {
        if (rsElite == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId+"");
        params.put("focusType", "1");
        // The follow target is the elite's user id, and focusType is "1" for both follow and
        // unfollow.
        params.put("relationId", rsElite.getUserId()+"");
        doTask("addFocus", params);
    }

    /**
     * doRequest 取消关注
     */

    private void doRequestCancelFouce() {
        // Reached only when isFocus is true. isFocus becomes true only after a non-null detail or
        // a successful addFocus, and both require rsElite.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId+"");
        params.put("focusType", "1");
        params.put("relationId", rsElite.getUserId()+"");
        doTask("cancelFocus", params);
    }

    /**
     * 评价列表
     */
    private void doRequestGetEvaluats(){
        // Requests the first 4 evaluations by eliteId for the home page list. tvAll opens the full
        // list.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        params.put("eliteId", eliteId+"");

        doTask("eliteEvaluateLIst", params);
    }

}
