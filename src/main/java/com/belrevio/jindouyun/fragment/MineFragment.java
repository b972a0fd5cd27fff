/*
 * Runs the "mine" (profile) page inside MainPageActivity. It looks up its views through the host
 * activity, routes every click through one onClick switch, and fills the page from three HTTP GETs
 * (prize list, remaining draws, coins and balance) plus a doTask("getPersonInfo") call whose reply
 * comes back through refreshData. The lottery runs as a loop: PrizeView callbacks post to
 * drawHandler, which shows the result, reports the prize and refreshes the user. userId and
 * userType are read once in onActivityCreated and go into every request. initViews must run before
 * initData, because the response handlers write into the views and into confirmDialog.
 */
package com.belrevio.jindouyun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.ActionActivity;
import com.belrevio.jindouyun.controller.EmployActivity;
import com.belrevio.jindouyun.controller.GetPrizeListActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.MineIdentifyActivity;
import com.belrevio.jindouyun.controller.MyInfoActivity;
import com.belrevio.jindouyun.controller.MineSignActivity;
import com.belrevio.jindouyun.controller.MyBalanceActivity;
import com.belrevio.jindouyun.controller.MyCommunityActivity;
import com.belrevio.jindouyun.controller.MyCompanyActivity;
import com.belrevio.jindouyun.controller.MyEliteActivity;
import com.belrevio.jindouyun.controller.MyHeadLineActivity;
import com.belrevio.jindouyun.controller.MyMoneyActivity;
import com.belrevio.jindouyun.controller.MyProductActivity;
import com.belrevio.jindouyun.controller.MyScoreActivity;
import com.belrevio.jindouyun.controller.SettingsActivity;
import com.belrevio.jindouyun.controller.WordViewActivity;
import com.belrevio.jindouyun.model.MainPageViewModel;
import com.belrevio.jindouyun.networkservice.model.NewUserInfo;
import com.belrevio.jindouyun.networkservice.model.Prize;
import com.belrevio.jindouyun.networkservice.model.PrizeInfo;
import com.belrevio.jindouyun.networkservice.model.PrizeNumb;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.utils.GlideCircleTransform;
import com.belrevio.jindouyun.utils.HttpRequestAPI;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.view.PrizeView;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.norretro.bean.MessageEvent;
import com.norretro.model.UserInfoModel;
import com.norretro.utils.DevLog;
import com.norretro.view.IUserInfoView;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目中我的模块
 */

public class MineFragment extends Fragment implements View.OnClickListener, MainPageActivity.RefreshDataListener {
    public static final int INTENT_TO_MYINFO = 101;
    public static final int COLLECT_COMPANY = 2;
    public static final int COLLECT_PRO = 1;
    public static final int COLLECT_ACTION = 3;
    public static final int COLLECT_EMPLOY = 4;
    /**
     * Requested as one batch with request code 1000 in updateIcon, and only WRITE_EXTERNAL_STORAGE
     * is checked before asking. onRequestPermissionsResult opens the picker for any outcome of
     * request 1000.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.CAMERA", "android.permission.WRITE_SETTINGS"};
    public ImageView ivSettings;
    public ImageView ivEditProfile;
    public ImageView ivToMyInfo;
    public ImageView ivUser;
    /**
     * Stays 0 when UserCenter has no user at onActivityCreated, and that 0 is then sent in every
     * request URL and parameter map.
     */
    int userId;
    InputMethodManager mInputMethodManager;
    private MainPageActivity activity;
    private MainPageViewModel presentModel;
    private LinearLayout llMineDynamic, llFocus, llFollows, llMineReleaseAction, llCash, llScore, llMoney, llBalance, llPro, llElite, llFirm, llReleasePro, llReleaseEmploy, llActivity, llNote, llIdentify, llHeadLine, mineRootView, llRelease;
    private RelativeLayout rlInfoEnter, rlPrize;
    private TextView tvSign, tvCommunity, tvFocus, tvFollows, tvScore, tvMoney, tvBalance, tvShareCash, tvScoreRules, tvMoneyRules, tvSpeSign, tvMineSignName, imgIdentify;
    private User user;
    int userType;
    /**
     * Built once in initViews, with callbacks attached by returnPrize. mHandler and drawHandler
     * push data into it, and several handlers post message 100 to its own handler after a change.
     */
    private PrizeView confirmDialog;
    /**
     * Filled only by mHandler. A click on rl_prize opens the dialog only when this holds at least
     * one prize, so a failed or slow config request shows a toast instead.
     */
    private List<Prize> list;
    /**
     * A new popup is created on each click of ll_mine_cash or mine_rel_share, with this fragment
     * as its click listener. That is why the share-button ids arrive in onClick.
     */
    private SelectShareItemPopupWindow popupWindow;
    private RelativeLayout rel_share;
    private static final int THUMB_SIZE = 100;
    private ImageView userIconCiv;
    /**
     * Set by refreshData and refreshUser. loadViewWithData reads it without a null check, so both
     * callers check it first.
     */
    private RsUser mRsUser;
    /**
     * Copied from mRsUser in loadViewWithData and sent as-is by doRequestModifyNickName.
     */
    private String sign;
    /**
     * Replaced on every initDialog call, so it always holds the most recently built dialog.
     */
    private AlertDialog alertDialog;
    /**
     * Keeps the last picked image path across onActivityResult calls.
     */
    private String filePath = null;
    /**
     * Receives the prizeConfig.do reply, parses it into PrizeInfo and hands the result list to the
     * dialog. Unlike drawHandler, it reads msg.obj as a string without looking at msg.what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            DevLog.e("个人中心抽奖回调" + str);
            Gson gs = new Gson();
            PrizeInfo prizeInfo = gs.fromJson(str, PrizeInfo.class);
            list = prizeInfo.getResult();
            confirmDialog.setList(list);
        }
    };
    /**
     * Answers the subLottery.do request whatever its outcome. It pokes the dialog and reloads the
     * user through doTask, so balances reflect the prize.
     */
    Handler drawSentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            confirmDialog.getHandler().sendEmptyMessage(100);
            doRequestGetUser();
        }
    };
    /**
     * Serves two sources. The mynumbers.do reply arrives with WHAT_SUCCESS and sets the remaining
     * draw count. The local message what 2, posted by onOver, carries the wheel index as an
     * Integer.
     */
    Handler drawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HttpRequestAPI.WHAT_SUCCESS) {
                String str = (String) msg.obj;
                Gson gs = new Gson();
                PrizeNumb drawCount = gs.fromJson(str, PrizeNumb.class);
                confirmDialog.setNum(drawCount.getResult());
                confirmDialog.getHandler().sendEmptyMessage(100);
            } else if (msg.what == 2) {
                int result = (int) msg.obj;
                initDialog(dialogResult(result), "抽奖结果");
                // initDialog has just built a new dialog, so the isShowing check passes unless
                // building failed.
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
                // The prize is reported before the user refresh is queued. Both requests are
                // asynchronous, so their replies may still arrive in either order.
                sendPrize(result);
                doRequestGetUser();
                confirmDialog.getHandler().sendEmptyMessage(100);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainPageActivity) getActivity();
        user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
            userType = user.getUserType();
        }
        initViews();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Hides the left icon, left text and right text of the shared title bar and sets only the
     * centre title.
     */
    private void initTitle() {
        View titleView = activity.findViewById(R.id.title_mine_layout);
        ImageView leftTitleImgIv = ((ImageView) titleView.findViewById(R.id.common_activity_title_left_iv));
        leftTitleImgIv.setVisibility(View.GONE);
        TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        rightTitleTv.setVisibility(View.GONE);
        TextView centerTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        centerTv.setText(R.string.mine);
    }

    private void initViews() {
        // The PrizeView and its callbacks are set up before any request is sent, because
        // initData's handlers call confirmDialog as soon as replies arrive.
        initTitle();
        confirmDialog = new PrizeView(activity);
        returnPrize();
        ivSettings = (ImageView) activity.findViewById(R.id.img_set);
        imgIdentify = (TextView) activity.findViewById(R.id.img_identify);
        ivSettings.setOnClickListener(this);
        imgIdentify.setOnClickListener(this);
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mineRootView = (LinearLayout) activity.findViewById(R.id.mine_root_view);
        tvCommunity = (TextView) activity.findViewById(R.id.tv_mine_community);
        tvFocus = (TextView) activity.findViewById(R.id.tv_mine_focus);
        tvFollows = (TextView) activity.findViewById(R.id.tv_mine_follows);
        tvScoreRules = (TextView) activity.findViewById(R.id.tv_score_rules);
        tvMoneyRules = (TextView) activity.findViewById(R.id.tv_money_rules);
        tvSpeSign = (TextView) activity.findViewById(R.id.tv_fragment_mine_sign);
        rlPrize = (RelativeLayout) activity.findViewById(R.id.rl_prize);
        rlPrize.setOnClickListener(this);

        ivToMyInfo = (ImageView) activity.findViewById(R.id.iv_to_my_info);
        ivEditProfile = (ImageView) activity.findViewById(R.id.iv_edit_profile);
        tvMineSignName = (TextView) activity.findViewById(R.id.tv_mine_sign_name);
        llMineDynamic = (LinearLayout) activity.findViewById(R.id.ll_mine_community);
        llMineDynamic.setOnClickListener(this);
        llFocus = (LinearLayout) activity.findViewById(R.id.ll_mine_focus);
        llFocus.setOnClickListener(this);
        llFollows = (LinearLayout) activity.findViewById(R.id.ll_mine_follows);
        llFollows.setOnClickListener(this);
        llMineReleaseAction = (LinearLayout) activity.findViewById(R.id.ll_mine_action);
        llMineReleaseAction.setOnClickListener(this);
        llCash = (LinearLayout) activity.findViewById(R.id.ll_mine_cash);
        llCash.setOnClickListener(this);
        llScore = (LinearLayout) activity.findViewById(R.id.ll_mine_score);
        llMoney = (LinearLayout) activity.findViewById(R.id.ll_mine_money);
        llMoney.setOnClickListener(this);
        llPro = (LinearLayout) activity.findViewById(R.id.ll_mine_pro);
        llPro.setOnClickListener(this);
        llElite = (LinearLayout) activity.findViewById(R.id.ll_mine_elite);
        llElite.setOnClickListener(this);
        llFirm = (LinearLayout) activity.findViewById(R.id.ll_mine_firm);
        llFirm.setOnClickListener(this);
        llBalance = (LinearLayout) activity.findViewById(R.id.ll_mine_balance);
        llBalance.setOnClickListener(this);
        llReleasePro = (LinearLayout) activity.findViewById(R.id.ll_mine_release_pro);
        llReleasePro.setOnClickListener(this);
        llReleaseEmploy = (LinearLayout) activity.findViewById(R.id.ll_mine_release_employ);
        llReleaseEmploy.setOnClickListener(this);
        llActivity = (LinearLayout) activity.findViewById(R.id.ll_mine_release_activity);
        llActivity.setOnClickListener(this);
        llNote = (LinearLayout) activity.findViewById(R.id.ll_mine_release_note);
        llIdentify = (LinearLayout) activity.findViewById(R.id.ly_mine_identify);
        llHeadLine = (LinearLayout) activity.findViewById(R.id.ll_mine_release_headline);
        llRelease = (LinearLayout) activity.findViewById(R.id.ll_elite_release_part);
        llNote.setOnClickListener(this);
        llIdentify.setOnClickListener(this);
        llHeadLine.setOnClickListener(this);
        tvScore = (TextView) activity.findViewById(R.id.tv_mine_score);
        tvMoney = (TextView) activity.findViewById(R.id.tv_mine_money);
        tvBalance = (TextView) activity.findViewById(R.id.tv_mine_balance);
        tvShareCash = (TextView) activity.findViewById(R.id.tv_mine_cash);
        // llScore and llRelease are looked up without listeners. llRelease is only shown or hidden
        // in loadViewWithData.
        tvSign = (TextView) activity.findViewById(R.id.tv_sign_up);
        ivUser = (ImageView) activity.findViewById(R.id.iv_mine_icon);
        rlInfoEnter = (RelativeLayout) activity.findViewById(R.id.rl_user_info_enter);
        tvSign.setOnClickListener(this);
        rlInfoEnter.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        ivSettings.setOnClickListener(this);
        tvScore.setOnClickListener(this);
        tvScoreRules.setOnClickListener(this);
        tvMoneyRules.setOnClickListener(this);
        tvMoney.setOnClickListener(this);
        ivToMyInfo.setOnClickListener(this);
        ivEditProfile.setOnClickListener(this);
        rel_share = (RelativeLayout) activity.findViewById(R.id.mine_rel_share);
        rel_share.setOnClickListener(this);
    }


    /**
     * Select the WeChat scene in shareUrl and sendToWx. With any other value, this code leaves
     * req.scene unset.
     */
    private static final int ITEM_FRIEND = 11;
    private static final int ITEM_ZONE = 12;

    /**
     * 分享应用下载链接到微信
     */
    private void shareUrl(int item) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.appsite.example/app?";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getResources().getString(R.string.app_name);
        msg.description = getResources().getString(R.string.app_description);
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.credit_logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size logo is released once the scaled thumbnail exists. Only thumbBmp is used
        // after this line.
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (item == ITEM_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (item == ITEM_ZONE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        CreditApplication.getInstance().getWxApi().sendReq(req);
        CreditApplication.shareApp = 1;
    }

    /**
     * 分享带邀请人信息的链接到微信
     */
    private void sendToWx(int item) {
        final Bitmap shareThumb = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.credit_logo);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.appsite.example/app?inviterId=" + userId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getResources().getString(R.string.app_name);
        msg.description = getResources().getString(R.string.app_description);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareThumb, 150, 150, false);
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpagee");
        req.message = msg;
        if (item == ITEM_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (item == ITEM_ZONE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        CreditApplication.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Makes a transaction id unique per call by appending the current millis. For example, type
     * "webpage" at millis 1234 gives "webpage1234", and a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Requires a non-null mRsUser. It fills name, points, promotion coins, signature, avatar and
     * the three counts. tvMoney and tvBalance are left to userInfoHandler.
     */
    public void loadViewWithData() {
        // An empty nickname falls back to the no_name string. The + "" only turns the value into a
        // String for setText.
        if (TextUtils.isEmpty(mRsUser.getNickName())) {
            tvMineSignName.setText(getResources().getString(R.string.no_name));
        } else {
            tvMineSignName.setText(mRsUser.getNickName() + "");
        }
        tvScore.setText(mRsUser.getIntegral() + "");
        //tvBalance加在Money那里
        tvShareCash.setText(mRsUser.getGeneralizeCoins() + "");
        sign = mRsUser.getSign();
        if (!TextUtils.isEmpty(sign)) {
            tvSpeSign.setText(sign);
        } else {
            tvSpeSign.setText(getResources().getString(R.string.edit_sign));
        }
        String iconUrlStr = mRsUser.getUserIcon();
        // With no icon URL, ivUser keeps whatever image it already had.
        if (!TextUtils.isEmpty(iconUrlStr)) {
            Glide.with(activity).load(iconUrlStr).transform(new GlideCircleTransform(activity)).placeholder(R.color.gray_3).into(ivUser);
        }
        int userType = mRsUser.getUserType();
        // Either branch hides llIdentify and shows llRelease, so the user type does not change
        // what is shown.
        if (userType == 1) {
            llIdentify.setVisibility(View.GONE);
            llRelease.setVisibility(View.VISIBLE);
        } else {
            llIdentify.setVisibility(View.GONE);
            llRelease.setVisibility(View.VISIBLE);
        }
        int communityNum = mRsUser.getCountTopic();
        int focusNum = mRsUser.getCountFocus();
        int followNum = mRsUser.getCountFans();
        tvFocus.setText(focusNum + "");
        tvFollows.setText(followNum + "");
        tvCommunity.setText(communityNum + "");
    }

    /**
     * Sends three independent GETs, each answered on its own handler, in no fixed order. It runs
     * from onActivityCreated and again on every onResume, so the page is refetched each time the
     * fragment resumes.
     */
    private void initData() {
        getPrize();
        getPrizeSize();
        getUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, while unregister happens only in
        // onDestroy. Registering twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Starts the avatar change flow (permission, then picker) rather than opening a screen.
     */
    private void toMyInfo() {
        updateIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_set:
                Route.route().nextController(getActivity(), SettingsActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.img_identify:
                Route.route().nextController(activity, MineIdentifyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.iv_mine_icon:
                toMyInfo();
                break;
            case R.id.iv_to_my_info:
                toMyInfo();
                break;
            // Both ids fall through to the same MyInfoActivity route.
            case R.id.rl_user_info_enter:
            case R.id.iv_edit_profile:
                Route.route().nextController(getActivity(), MyInfoActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.tv_sign_up:
                Route.route().nextController(getActivity(), MineSignActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_mine_money:
                Route.route().nextController(getActivity(), MyMoneyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.tv_mine_money:
                Route.route().nextController(getActivity(), MyMoneyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.tv_money_rules:
                Intent it2 = new Intent(getActivity(), WordViewActivity.class);
                it2.putExtra(WordViewActivity.WORD_TYPE, WordViewActivity.COIN_RULE);
                startActivity(it2);
                break;
            case R.id.ll_mine_balance:
                Route.route().nextController(getActivity(), MyBalanceActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_mine_community:
                Route.route().nextController(getActivity(), MyCommunityActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_mine_focus:
                // Focus and follows open the same MyEliteActivity, told apart only by the
                // ELITE_FLAG extra passed with the intent.
                Intent itFocus = new Intent(activity, MyEliteActivity.class);
                itFocus.putExtra(MyEliteActivity.ELITE_FLAG, MyEliteActivity.ELITE_FOCUS);
                Route.route().nextControllerWithIntent(getActivity(), MyEliteActivity.class.getName(), Route.WITHOUT_RESULTCODE, itFocus);
                break;
            case R.id.ll_mine_follows:
                Intent itFollow = new Intent(activity, MyEliteActivity.class);
                itFollow.putExtra(MyEliteActivity.ELITE_FLAG, MyEliteActivity.ELITE_FOLLOW);
                Route.route().nextControllerWithIntent(getActivity(), MyEliteActivity.class.getName(), Route.WITHOUT_RESULTCODE, itFollow);
                break;
            case R.id.tv_mine_score:
                Route.route().nextController(getActivity(), MyScoreActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.tv_score_rules:
                Intent it0 = new Intent(getActivity(), WordViewActivity.class);
                it0.putExtra(WordViewActivity.WORD_TYPE, WordViewActivity.SCORE_RULE);
                startActivity(it0);
                break;
            case R.id.ll_mine_cash:
                popupWindow = new SelectShareItemPopupWindow(activity, this, false);
                popupWindow.showAtLocation(mineRootView, Gravity.BOTTOM, 0, 0);
                break;
            // Release and follow product lists share MyProductActivity and differ only in the
            // FOLLOW_FLAG value.
            case R.id.ll_mine_release_pro:
                Intent intent = new Intent(getActivity(), MyProductActivity.class);
                intent.putExtra(MyProductActivity.FOLLOW_FLAG, MyProductActivity.RELEASE_);
                Route.route().nextControllerWithIntent(getActivity(), MyProductActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                break;
            case R.id.ll_mine_release_employ:
                Intent itReEmploy = new Intent(activity, EmployActivity.class);
                itReEmploy.putExtra(EmployActivity.EMPLOY_FLAG, EmployActivity.RELEASE_EMPLOY);
                Route.route().nextControllerWithIntent(getActivity(), EmployActivity.class.getName(), Route.WITHOUT_RESULTCODE, itReEmploy);
                break;
            case R.id.ll_mine_release_note:
                Intent intentAction = new Intent(activity, ActionActivity.class);
                intentAction.putExtra(ActionActivity.ACTION_FLAG, ActionActivity.ACTION_RELEASE);
                Route.route().nextControllerWithIntent(getActivity(), ActionActivity.class.getName(), Route.WITHOUT_RESULTCODE, intentAction);
                break;
            case R.id.ll_mine_release_headline:
                Route.route().nextController(activity, MyHeadLineActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;

            case R.id.ll_mine_pro:
                Intent it1 = new Intent(getActivity(), MyProductActivity.class);
                it1.putExtra(MyProductActivity.FOLLOW_FLAG, MyProductActivity.FOLLOW_);
                Route.route().nextControllerWithIntent(getActivity(), MyProductActivity.class.getName(), Route.WITHOUT_RESULTCODE, it1);
                break;

            case R.id.ll_mine_firm:
                Route.route().nextController(getActivity(), MyCompanyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_mine_action:
                Intent it = new Intent(activity, ActionActivity.class);
                it.putExtra(ActionActivity.ACTION_FLAG, ActionActivity.ACTION_COLLECT);
                Route.route().nextControllerWithIntent(getActivity(), ActionActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
                break;
            case R.id.ll_mine_elite:
                Intent itEmploy = new Intent(activity, EmployActivity.class);
                itEmploy.putExtra(EmployActivity.EMPLOY_FLAG, EmployActivity.COLLECTION_EMPLOY);
                Route.route().nextControllerWithIntent(getActivity(), EmployActivity.class.getName(), Route.WITHOUT_RESULTCODE, itEmploy);
                break;
            case R.id.ly_mine_identify:
                Route.route().nextController(getActivity(), MineIdentifyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.rl_prize:
                if (list == null || list.size() < 1) {
                    Toast.makeText(activity, "获取奖品列表失败！", Toast.LENGTH_SHORT).show();
                } else {
                    confirmDialog.show();
                }
                break;
            case R.id.mine_rel_share:
                popupWindow = new SelectShareItemPopupWindow(activity, this, false);
                popupWindow.showAtLocation(mineRootView, Gravity.BOTTOM, 0, 0);
                break;
            // These ids exist only in the popup, so popupWindow was set by the click that opened
            // it.
            case R.id.rl_share_weixin_friend:
                popupWindow.dismiss();
                shareUrl(ITEM_FRIEND);
                break;
            case R.id.rl_share_weixin_zone:
                popupWindow.dismiss();
                shareUrl(ITEM_ZONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData(TaskToken token, MainPageViewModel presentModel) {
        if (token.method.equals("getPersonInfo")) {
            this.mRsUser = presentModel.user;
            UserCenter.getInstance().setUser(mRsUser);
            if (mRsUser != null) {
                loadViewWithData();
            }

        } else if (token.method.equals("modifyNickName")) {
            String result = presentModel.result;
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Refetches the prize list, draw count and coin info each time the page returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 提交修改后的签名
     */
    private void doRequestModifyNickName() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("sign", sign);
        params.put("userType", "" + userType);
        activity.doTask("modifyNickName", params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DevLog.e("执行了重新加载抽奖的擦欧总");
    }

    /**
     * 查看抽奖内容
     */
    private void getPrize() {
        String extension = "userLottery/prizeConfig.do?userId=" + userId;
        HttpRequestAPI.requestApiGet(extension, mHandler);
    }

    private void sendPrize(int result) {
        // Uses the lowercase userid parameter, as mynumbers.do does, unlike prizeConfig.do.
        String extension = "userLottery/subLottery.do?userid=" + userId + "&enumPrizeType=" + prizeType(result);
        HttpRequestAPI.requestApiGet(extension, drawSentHandler);

    }

    /**
     * Maps the wheel index 0 to 7 to the server's prize names. It must stay in the same order as
     * dialogResult, so that index 2 gives both PRIZE_POS and the POS-machine text. Out-of-range
     * values fall back to PRIZE_NOTHING, the same as 6.
     */
    private String prizeType(int result) {
        String str;
        switch (result) {
            case 0:
                str = "PRIZE_10000";
                break;
            case 1:
                str = "PRIZE_10";
                break;
            case 2:
                str = "PRIZE_POS";
                break;
            case 3:
                str = "PRIZE_20";
                break;
            case 4:
                str = "PRIZE_1000";
                break;
            case 5:
                str = "PRIZE_100";
                break;
            case 6:
                str = "PRIZE_NOTHING";
                break;
            case 7:
                str = "PRIZE_50";
                break;
            default:
                str = "PRIZE_NOTHING";
                break;
        }
        return str;
    }

    /**
     * Asks for the remaining number of draws. The reply reaches drawHandler's WHAT_SUCCESS branch.
     */
    private void getPrizeSize() {
        String extension = "userLottery/mynumbers.do?userid=" + userId;
        HttpRequestAPI.requestApiGet(extension, drawHandler);
    }

    private void returnPrize() {
        // Attaches the dialog's three callbacks: view the prize record, a finished spin, and no
        // draws left.
        confirmDialog.setClicklistener(new PrizeView.ClickListenerInterface() {

            @Override
            public void seeRecord() {
                // The dialog is dismissed before the record screen starts, so it is not left open
                // behind it.
                confirmDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(activity, GetPrizeListActivity.class);
                startActivity(intent);
            }

            @Override
            public void onOver(int result) {
                Message msg = new Message();
                msg.obj = result;
                msg.what = 2;
                drawHandler.sendMessage(msg);
            }

            @Override
            public void noChange() {
                initDialog("很抱歉，你今天没有抽奖机会了。\n每日首次分享公司详情、产品详情、下载地址均可获得一次抽奖机会！", "提示");
                // The user refresh is sent only when the notice is actually shown.
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                    doRequestGetUser();
                }
            }
        });
    }

    /**
     * Goes through the activity's doTask. The reply returns to refreshData under getPersonInfo,
     * which reloads the views.
     */
    public void doRequestGetUser() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", "" + userId);
        activity.doTask("getPersonInfo", params);
    }

    /**
     * The reply is handled by userInfoHandler, which fills the coin and balance labels.
     */
    public void getUserInfo() {
        Map key = new HashMap();
        key.put("userId", userId);
        String extension = "user/getUserInfo.do?userId=" + userId;
        HttpRequestAPI.requestApiGet(extension, userInfoHandler);
    }

    Handler userInfoHandler = new Handler() {
        // Expects a successful reply body. userInfo.getResult() is used without a null check.
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            Gson gs = new Gson();
            NewUserInfo userInfo = gs.fromJson(str, NewUserInfo.class);
            tvMoney.setText(userInfo.getResult().getCoins() + "");
            if (userInfo.getResult().getMoney() == null) {
                tvBalance.setText("0");
            } else {
                // The money string is parsed as an int and divided by 100 with integer division.
                // For example, "12345" shows 123 and "99" shows 0. A non-numeric string throws
                // NumberFormatException.
                tvBalance.setText(Integer.parseInt(userInfo.getResult().getMoney()) / 100 + "");
            }
        }

    };

    /**
     * Only builds the dialog and stores it in alertDialog. Callers decide whether to show it. The
     * empty button listener still closes the dialog, because AlertDialog dismisses on a button
     * click.
     */
    public void initDialog(String str, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(str);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
    }

    /**
     * Gives the user-facing text for the same index order as prizeType. Indexes 6 and anything out
     * of range both give the no-prize text.
     */
    private String dialogResult(int result) {
        String str;
        switch (result) {
            case 0:
                str = "恭喜你，抽中10000金币！";
                break;
            case 1:
                str = "恭喜你，抽中10金币！";
                break;
            case 2:
                str = "恭喜你，抽中POS机！";
                break;
            case 3:
                str = "恭喜你，抽中20金币！";
                break;
            case 4:
                str = "恭喜你，抽中1000金币！";
                break;
            case 5:
                str = "恭喜你，抽中100金币！";
                break;
            case 6:
                str = "很遗憾，你没有中奖！";
                break;
            case 7:
                str = "恭喜你，抽中50金币！";
                break;
            default:
                str = "很遗憾，你没有中奖！";
                break;
        }
        return str;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DevLog.e("返回了onactivityreult");
        final int IMAGE_PICK_CODE = 10607;
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
            List<String> paths = data.getStringArrayListExtra("data");
            if (paths != null && paths.size() > 0) {
                filePath = paths.get(0);
            }
            doRequestCommitUserIcon(new File(filePath));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 matches the request in updateIcon. The picker is opened here without reading
        // grantResults.
        if (requestCode == 1000) {
            toph(true, true, true, 1, 4);
        }
    }

    private void updateIcon() {
        // When the write permission is already granted, the picker opens at once. Otherwise the
        // permission request runs first.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1000);
        } else {
            toph(true, true, true, 1, 4);
        }

    }

    /**
     * @param isSingle 是否单选
     * @param isCamera 是否需要使用拍照
     * @param isCrop   是否需要裁剪
     * @param max      最大可选张树
     * @param count    列表每行显示个数
     */
    private void toph(boolean isSingle, boolean isCamera, boolean isCrop, int max, int count) {
        int chose_mode = PickConfig.MODE_SINGLE_PICK;

        UCrop.Options options = new UCrop.Options();

        //设置所要裁剪图片的格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        new PickConfig.Builder(activity)
                .isneedcrop(isSingle)

                .actionBarcolor(Color.parseColor("#40c4ff"))//标题栏颜色

                .statusBarcolor(Color.parseColor("#0094cc"))//状体栏颜色
                .isneedcamera(isCamera) // 是否需要拍照
                .isSqureCrop(isCrop)  // 裁剪使否是正方形样式
                .setUropOptions(options)
                .maxPickSize(max) // 可选择图片的数量
                .spanCount(count) // 图片选择页面列表每行显示个数
                .pickMode(chose_mode)
                .build();
    }

    /**
     * Uploads the picked image file through doTask under the upLoadImg task, keyed by the current
     * userId.
     */
    private void doRequestCommitUserIcon(File file) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", file);
        params.put("userId", "" + userId);
        activity.doTask("upLoadImg", params);

    }

    /**
     * Loads the icon from the user captured in onActivityCreated, not from mRsUser, and without
     * the circle transform used in loadViewWithData.
     */
    private void loadData() {
        if (user != null) {
            String url = user.getUserIcon();
            Glide.with(this).load(url).placeholder(R.color.gray_3).into(ivUser);
        }
    }

    /**
     * Sends an icon URL under the modifyUserIcon task, as opposed to the raw file sent by
     * doRequestCommitUserIcon.
     */
    private void doRequestModifyUserIcon(String userIcon) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userIcon", userIcon);
        params.put("userId", "" + userId);
        activity.doTask("modifyUserIcon", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            // 刷新用户信息
            case 7:
                DevLog.e("执行了getuserinfo");
                refreshUser();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the user through UserInfoModel instead of doTask. It stores and shows the result
     * only when it is non-null, so a null reply leaves the page as it was.
     */
    private void refreshUser() {
        new UserInfoModel().getUserInfo(getActivity(), new IUserInfoView() {
            @Override
            public void success(RsUser rsUser) {
                if (rsUser != null) {
                    DevLog.e("获取了用户的基础xinxi");
                    mRsUser = rsUser;
                    UserCenter.getInstance().setUser(rsUser);
                    loadViewWithData();
                }

            }
        });
    }
}
