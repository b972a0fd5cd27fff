/*
 * Shows one community topic chosen by an id from the launching intent, and lets the user praise,
 * forward, comment on, report and share it. onCreate reads the id and the logged-in user, binds
 * the views and asks the view model for the topic details. The view model reports back through
 * refreshData, which checks the task method name to decide what to do. A detail result fills the
 * video or image area, the comment and praise lists, the counters and the follow label. A praise
 * or forward result shows a toast and sets a flag for the community list screen. onResume fetches
 * the details again each time the screen comes back to the foreground. onPause and onDestroy
 * manage the video player that the application holds in VideoPlaying.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CommentListAdapter;
import com.belrevio.jindouyun.adapter.ImgListAdapter;
import com.belrevio.jindouyun.adapter.PraiseListAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.HomeCommunityFragment1;
import com.belrevio.jindouyun.model.CommunityDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsComment;
import com.belrevio.jindouyun.networkservice.model.RsPraise;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.belrevio.jindouyun.widget.NoScrollListView;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.BitmapUtil;
import com.soldano.taco.utils.DateUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommunityDetailActivity extends CommonBaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the topic id. If the caller leaves it out, getIntExtra falls back to 0
     * and that id is sent in every request.
     */
    public static final String TOPIC_ID = "topic_id";

    /**
     * Set by alreadyBindBaseViewModel. refreshData reads rsTopic and result from it, so it must be
     * bound before any task completes.
     */
    private CommunityDetailViewModel presentModel;
    private ImageView ivReturn;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvTxt;


    private TextView tvAgreeNum;
    private TextView tvTransferNum;
    private TextView tvCommentsNum;
    private TextView tvTransferTo;
    private TextView tvComments;
    private TextView tvAgree;

    private NoScrollListView lvComments;
    private NoScrollListView lvAgrees;
    private NoScrollGridView gvImg; //多图展示
    private ImageView ivHead;
    private ImageView ivSingleImg; //单图展示
    private RelativeLayout rootView;
    private TextView tvFacous; //是否关注本动态
    private LinearLayout llImg1; //动态图片布局1
    private LinearLayout llImg2; //动态图片布局2
    private ImageView ivCommunity1; //动态图片1
    private ImageView ivCommunity2; //动态图片2
    private ImageView ivCommunity3; //动态图片3
    private ImageView ivCommunity4; //动态图片4
    private ImageView ivCommunity5; //动态图片5
    private ImageView ivCommunity6; //动态图片6

    private JCVideoPlayerStandard jcVideoPlayer; //视频展示

    /**
     * topicId comes from the intent. userId stays 0 when UserCenter has no user, and 0 is then
     * sent as the user in each request.
     */
    private int topicId;
    private int userId = 0;
    /**
     * Created only when the share button is clicked. The two share-option cases call dismiss on
     * it, so they rely on that button having opened it first.
     */
    private PopupWindow popupWindow;
    /**
     * Set in onClick just before doCommitAgree, then read again in refreshData to pick the success
     * toast.
     */
    private int praiseType = 0; //1:点赞; 2:取消点赞
    /**
     * Forward count from the last detail result. After a forward succeeds, count + 1 is shown, but
     * count itself is not changed.
     */
    private int count = 0;
    private RsTopic rsTopic;
    private RsUser currUser;
    private CommentListAdapter commentAdapter;
    private PraiseListAdapter praiseAdapter;
    /**
     * Width and height in pixels of the thumbnail attached to a WeChat share.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * Codes passed to shareImg that choose the WeChat scene: a chat for ITEM_FRIEND, the timeline
     * for ITEM_ZONE.
     */
    private static final int ITEM_FRIEND = 11;
    private static final int ITEM_ZONE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        topicId = this.getIntent().getIntExtra(TOPIC_ID, 0);
        currUser = UserCenter.getInstance().getUser();
        if (currUser != null) {
            userId = currUser.getUserId();
        }
        // Views must be bound before the request starts, because the result handler writes into
        // these fields.
        initTitle();
        initViews();
        doRequestGetTopicDetail();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_community_detail_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("正文");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        // The report label is looked up on the whole activity rather than inside the title layout.
        TextView tvRight = (TextView) findViewById(R.id.tv_community_report);
        ImageView ivShare = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);

        ivShare.setImageResource(R.drawable.icon_share);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void initViews() {
        jcVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.iv_community_single_video);
        rootView = (RelativeLayout) findViewById(R.id.rl_community_rootview);
        tvUserName = (TextView) findViewById(R.id.tv_community_user_name);
        tvTime = (TextView) findViewById(R.id.tv_community_time);
        tvTxt = (TextView) findViewById(R.id.tv_community_txt);
        tvAgreeNum = (TextView) findViewById(R.id.tv_agree_num);
        tvTransferNum = (TextView) findViewById(R.id.tv_transfer_num);
        tvCommentsNum = (TextView) findViewById(R.id.tv_comments_num);
        tvTransferTo = (TextView) findViewById(R.id.tv_transfer_to);
        tvComments = (TextView) findViewById(R.id.tv_comments);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        lvComments = (NoScrollListView) findViewById(R.id.lv_comments);
        lvAgrees = (NoScrollListView) findViewById(R.id.lv_agrees);
        gvImg = (NoScrollGridView) findViewById(R.id.gv_community_detail_imgs);
        ivHead = (ImageView) findViewById(R.id.iv_community_head_img);
        ivSingleImg = (ImageView) findViewById(R.id.iv_community_single_img);

        ivCommunity1 = (ImageView) findViewById(R.id.iv_community_img1);
        ivCommunity2 = (ImageView) findViewById(R.id.iv_community_img2);
        ivCommunity3 = (ImageView) findViewById(R.id.iv_community_img3);
        ivCommunity4 = (ImageView) findViewById(R.id.iv_community_img4);
        ivCommunity5 = (ImageView) findViewById(R.id.iv_community_img5);
        ivCommunity6 = (ImageView) findViewById(R.id.iv_community_img6);
        llImg1 = (LinearLayout) findViewById(R.id.ll_img_1);
        llImg2 = (LinearLayout) findViewById(R.id.ll_img_2);

        tvFacous = (TextView) findViewById(R.id.tv_focus);

        ivHead.setOnClickListener(this);
        ivSingleImg.setOnClickListener(this);

        tvTransferTo.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        tvAgreeNum.setOnClickListener(this);
        tvTransferNum.setOnClickListener(this);
        tvCommentsNum.setOnClickListener(this);


        lvComments.setFocusable(false);
        lvAgrees.setFocusable(false);

    }

    /**
     * Changes only the label text for the current follow state. True gives the unfollow text,
     * false gives "+关注".
     */
    private void setStatus(boolean focusFlag) {
        if (focusFlag) {
            tvFacous.setText("取消关注");
        } else {
            tvFacous.setText("+关注");
        }
    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Narrows the generic view model once, so later handlers can read the topic-specific
        // fields without casting.
        presentModel = (CommunityDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int code, String info) {

    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The method names here must match the strings passed to doTask in the three request
        // methods below.
        if (token.method.equals("getCommunityDetail")) {
            rsTopic = presentModel.rsTopic;
            if (rsTopic != null) {
                int topicType = rsTopic.getTopicType();
                // Type 4 shows the video and type 3 shows images. For any other type only the
                // text, counters and lists below are filled.
                if (topicType == 4) {  //显示视频
                    jcVideoPlayer.setVisibility(View.VISIBLE);
                    String videoUrl = rsTopic.getVideoUrl();
                    // The old URL is compared before setUp replaces it. This way the thumbnail is
                    // reloaded only when the video changes, not on every onResume refetch.
                    boolean urlChanged = !android.text.TextUtils.equals(jcVideoPlayer.url, videoUrl);
                    jcVideoPlayer.setUp(videoUrl, 0, "");
                    if (urlChanged) {
                        Glide.with(this).load(rsTopic.getVideoImg()).into(jcVideoPlayer.thumbImageView);
                    }

                } else if (rsTopic.getTopicType() == 3) { //图片
                    List<Image> images = rsTopic.getTopicImageList();
                    if (images != null && images.size() > 0) {
                        // Layout depends on the image count. One image goes to the single
                        // ImageView. Four images go to a 2-column grid 600 px wide, so they form a
                        // 2×2 square. Any other count uses 3 columns at full width; for example, 5
                        // images give a row of 3 and a row of 2. An empty or null list leaves the
                        // previous visibility as it was.
                        if (images.size() == 1) {
                            ivSingleImg.setVisibility(View.VISIBLE);
                            Glide.with(CommunityDetailActivity.this)
                                    .load(images.get(0).getImageUrl())
                                    .error(R.color.gray_3)
                                    .into(ivSingleImg);
                            gvImg.setVisibility(View.GONE);
                        } else if (images.size() == 4) {
                            ivSingleImg.setVisibility(View.GONE);
                            gvImg.setVisibility(View.VISIBLE);
                            ImgListAdapter imgListAdapter = new ImgListAdapter(CommunityDetailActivity.this, images, topicId);
                            // The cast assumes the grid's parent is a LinearLayout. The width is
                            // written in raw pixels, not dp.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gvImg.getLayoutParams();
                            lp.width = 600;
                            gvImg.setLayoutParams(lp);
                            gvImg.setNumColumns(2);
                            gvImg.setAdapter(imgListAdapter);


                        } else {
                            ivSingleImg.setVisibility(View.GONE);
                            gvImg.setVisibility(View.VISIBLE);
                            ImgListAdapter imgListAdapter = new ImgListAdapter(CommunityDetailActivity.this, images, topicId);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gvImg.getLayoutParams();
                            // -1 is the MATCH_PARENT value, so the grid spans its parent.
                            lp.width = -1;
                            gvImg.setLayoutParams(lp);
                            gvImg.setNumColumns(3);
                            gvImg.setAdapter(imgListAdapter);

                        }
                    }
                }

                List<RsComment> commentList = rsTopic.getCommentList();
                // With no comments, the label and adapter keep their previous values. The praise
                // list below does clear its old rows in that case.
                if (commentList != null && commentList.size() > 0) {
                    tvCommentsNum.setText("评论:" + commentList.size());
                    commentAdapter = new CommentListAdapter(this, commentList);
                    lvComments.setAdapter(commentAdapter);
                }

                // getForwardCount may be null. In that case count keeps its last value, which is 0
                // on the first load.
                if (rsTopic.getForwardCount() != null) {
                    count = rsTopic.getForwardCount();
                }
                tvTransferNum.setText("转发:" + (count));

                // The praise count is the size of the returned praise list. An empty list also
                // removes the adapter, so stale rows disappear.
                int agreeCount = 0;
                List<RsPraise> praiseList = rsTopic.getPraiseList();
                if (praiseList != null && praiseList.size() > 0) {
                    agreeCount = praiseList.size();
                    praiseAdapter = new PraiseListAdapter(this, praiseList);
                    lvAgrees.setAdapter(praiseAdapter);
                } else {
                    lvAgrees.setAdapter(null);
                }
                tvAgreeNum.setText("点赞:" + agreeCount);

                // The button text shows the server's isPraise state, and onClick reads the same
                // flag to decide between praising and cancelling.
                if (rsTopic.getIsPraise()) {
                    tvAgree.setText("已点赞");
                } else {
                    tvAgree.setText("点赞");
                }
                String userIcon = rsTopic.getUserIcon();
                String userName = rsTopic.getNickName();
                String content = rsTopic.getTopicContent();
                long createTime = rsTopic.getCreatedDate();
                // Nickname and content fall back to an anonymous label or are left untouched. The
                // avatar is loaded only when a URL exists.
                if (!TextUtils.isEmpty(userName)) {
                    tvUserName.setText(userName);
                } else {
                    tvUserName.setText("匿名用户");
                }
                if (!TextUtils.isEmpty(userIcon)) {
                    Glide.with(this).load(userIcon)
                            .placeholder(R.color.gray_3)
                            .into(ivHead);
                }
                if (!TextUtils.isEmpty(content)) {
                    tvTxt.setText(content);
                }
                // A creation time of 0 leaves the time label as it was, instead of formatting the
                // epoch.
                if (createTime != 0) {
                    tvTime.setText(DateUtil.stringFromDate(new Date(createTime)));
                }
                boolean focusFlag = rsTopic.getIsFocus();
                setStatus(focusFlag);
            }
        } else if (token.method.equals("commitAgree")) {
            String result = presentModel.result;
            // Only the result "1" counts as success. The topic is fetched again, so the praise
            // list, count and button text all come from the server rather than being patched
            // locally.
            if (result != null && "1".equals(result)) {
                doRequestGetTopicDetail();
                if (praiseType == 1) {
                    UIUtils.toast(this, "点赞成功");
                } else {
                    UIUtils.toast(this, "取消成功");
                }
                // Static flag that the community list fragment can read to know it needs a reload.
                HomeCommunityFragment1.refreshUI = 1;
            }
        } else if (token.method.equals("translateTopic")) {
            // The forward success path does not check any result value and does not fetch again.
            // It shows count + 1 directly, so forwarding twice still shows the same number until a
            // detail fetch updates count.
            UIUtils.toast(this, "转发成功!");
            HomeCommunityFragment1.refreshUI = 1;
            tvTransferNum.setText("转发:" + (count + 1));
        }
    }

    /**
     * Resets the three tab labels to gray, so each tab case can then highlight only its own label.
     */
    private void initTxt() {
        tvAgreeNum.setTextColor(getResources().getColor(R.color.gray_5));
        tvTransferNum.setTextColor(getResources().getColor(R.color.gray_5));
        tvCommentsNum.setTextColor(getResources().getColor(R.color.gray_5));
    }

    @Override
    public void onClick(View v) {
        // One listener serves the title bar, the topic views and the share popup rows, and routes
        // by view id.
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv: //返回按钮
                finish();
                break;
            case R.id.tv_community_report:  //举报
                Intent i = new Intent(this, ReportActivity.class);
                i.putExtra("relation_id", topicId);
                i.putExtra("report_type", 1);
                Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(), Route.WITHOUT_RESULTCODE, i);
                break;
            case R.id.iv_community_head_img: //其他用户的个人空间
                // Nothing happens before the topic has loaded or when the author is the current
                // user, so users never open a profile page for themselves.
                if (rsTopic == null || userId == rsTopic.getUserId()) {
                    return;
                }
                Intent intent = new Intent(CommunityDetailActivity.this, PersonZoneActivity.class);
                intent.putExtra("person_name", rsTopic.getNickName());
                intent.putExtra("person_id", rsTopic.getUserId());
                intent.putExtra("person_url", rsTopic.getUserIcon());
                intent.putExtra("person_elite_id", rsTopic.getEliteId());
                Route.route().nextControllerWithIntent(CommunityDetailActivity.this, PersonZoneActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                break;
            case R.id.iv_community_single_img: //单图的图片
                Intent intent1 = new Intent(CommunityDetailActivity.this, BigPhotoActivity.class);
                // Index 0 tells the photo viewer to start at the only image.
                intent1.putExtra("ID", 0);
                intent1.putExtra("topic_id", topicId);
                Route.route().nextControllerWithIntent(CommunityDetailActivity.this, BigPhotoActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent1);
                break;
            // The forward tab has no list of its own, so both lists are hidden.
            case R.id.tv_transfer_num:
                initTxt();
                tvTransferNum.setTextColor(getResources().getColor(R.color.black_01));
                lvAgrees.setVisibility(View.GONE);
                lvComments.setVisibility(View.GONE);
                break;
            case R.id.tv_comments_num:
                initTxt();
                tvCommentsNum.setTextColor(getResources().getColor(R.color.black_01));
                lvAgrees.setVisibility(View.GONE);
                lvComments.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_agree_num:
                initTxt();
                tvAgreeNum.setTextColor(getResources().getColor(R.color.black_01));
                lvAgrees.setVisibility(View.VISIBLE);
                lvComments.setVisibility(View.GONE);
                break;
            case R.id.tv_transfer_to: //转发
                // Forwarding and commenting require userType 1. Any other type, or no user at all,
                // gets a toast asking for verification.
                if (currUser != null && currUser.getUserType() == 1) {
                    doRequestTransfer();
                } else {
                    UIUtils.toast(this, "您还未进行认证，请先认证!");
                }
                break;
            case R.id.tv_comments: //评论
                if (currUser != null && currUser.getUserType() == 1) {
                    Intent intent2 = new Intent(CommunityDetailActivity.this, SubmitCommentActivity.class);
                    intent2.putExtra("topicId", topicId);
                    Route.route().nextControllerWithIntent(CommunityDetailActivity.this,
                            SubmitCommentActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent2);
                } else {

                    UIUtils.toast(this, "您还未进行认证，请先认证!");
                }
                break;
            case R.id.tv_agree:
                if (rsTopic == null) {
                    break;
                }
                // The request type is the reverse of the current state: praised becomes cancel (2)
                // and not praised becomes praise (1). The visible state changes only when the
                // detail fetch after success returns.
                if (rsTopic.getIsPraise()) {
                    praiseType = 2;//取消点赞
                } else {
                    praiseType = 1;//点赞
                }
                doCommitAgree();
                break;
            case R.id.common_activity_title_right_iv://分享按钮
                popupWindow = new SelectShareItemPopupWindow(this, this, false);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_share_weixin_friend: //分享好友
                popupWindow.dismiss();
                shareImg(ITEM_FRIEND);
                break;
            case R.id.rl_share_weixin_zone: //分享朋友圈
                popupWindow.dismiss();
                shareImg(ITEM_ZONE);
                break;
            default:
                break;

        }

    }

    /**
     * Shares a screenshot of this activity to WeChat. The full bitmap goes into the image object,
     * and a scaled copy becomes the thumbnail bytes.
     */
    private void shareImg(int item) {
        Bitmap bmp = BitmapUtil.getActivityScreen(this);

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The recycle call comes after both uses of bmp, the image object and the scaled copy.
        // Moving it earlier would hand recycled pixels to them.
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Any other item code leaves scene at its default value in the request.
        if (item == ITEM_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (item == ITEM_ZONE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        CreditApplication.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Produces the type followed by the current time in milliseconds, such as "img" plus the
        // millis value. This gives each send a distinct transaction string, or just the millis
        // when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void doRequestGetTopicDetail() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both ids are sent as strings. The userId lets the server work out isPraise and isFocus
        // for this viewer.
        params.put("topicId", topicId + "");
        params.put("userId", userId + "");
        doTask("getCommunityDetail", params);
    }

    private void doCommitAgree() {

        HashMap<String, Object> params = new HashMap<String, Object>();

        // relationId is the topic id. praiseType must already be set by onClick when this runs.
        params.put("relationId", topicId + "");
        params.put("userId", userId + "");
        params.put("praiseType", praiseType + "");
        doTask("commitAgree", params);
    }

    private void doRequestTransfer() {
        // The forward request sends the same two ids as the detail request.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId + "");
        params.put("topicId", topicId + "");
        doTask("translateTopic", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doRequestGetTopicDetail();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player held on the application is handled by state. State 2 (playing) is paused by
        // simulating a tap on its start button. State 1 (preparing) is released outright. Other
        // states are left alone.
        if (CreditApplication.getInstance().VideoPlaying != null) {
            if (CreditApplication.getInstance().VideoPlaying.currentState == 2) { //播放中则暂停
                CreditApplication.getInstance().VideoPlaying.startButton.performClick();
            } else if (CreditApplication.getInstance().VideoPlaying.currentState == 1) { //准备中则释放
                JCVideoPlayer.releaseAllVideos();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released before super.onDestroy. Clearing the shared reference stops a later
        // onPause from acting on this screen's player.
        JCVideoPlayer.releaseAllVideos();
        CreditApplication.getInstance().VideoPlaying = null;
        super.onDestroy();
    }

    /**
     * Opens the photo viewer at the image index given when the listener is built, for the same
     * topic, using the same extras as the single-image click.
     */
    private class ImgClickListener implements View.OnClickListener {
        private int position;

        public ImgClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(CommunityDetailActivity.this, BigPhotoActivity.class);
            intent.putExtra("ID", position);
            intent.putExtra("topic_id", topicId);
            Route.route().nextControllerWithIntent(CommunityDetailActivity.this, BigPhotoActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
        }
    }
}
