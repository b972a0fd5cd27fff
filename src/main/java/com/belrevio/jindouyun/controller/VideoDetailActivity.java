/*
 * Shows one community topic with its video, author, text, comment list and praise list, and lets
 * the user forward, praise or unpraise, comment, report, or open the author's profile. Each server
 * call goes through doTask with a method name and a parameter map. refreshData branches on that
 * same name in token.method and reads the result from the bound VideoDetailViewModel. The topic is
 * fetched again in onCreate, on every onResume and after a successful praise change, and each
 * fetch redraws the screen from the new rsTopic. Playback uses the JCVideoPlayer widget, which
 * onPause and onDestroy handle through the application-wide VideoPlaying reference.
 */
package com.belrevio.jindouyun.controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.adapter.CommentListAdapter;
import com.belrevio.jindouyun.adapter.PraiseListAdapter;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.HomeCommunityFragment1;
import com.belrevio.jindouyun.model.VideoDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.RsComment;
import com.belrevio.jindouyun.networkservice.model.RsPraise;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.NoScrollListView;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DateUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoDetailActivity extends CommonBaseFragmentActivity implements View.OnClickListener{
    /**
     * Intent extra keys. The topic id defaults to 0 when absent, and the video shown comes from
     * rsTopic rather than the VIDEO_URL extra.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String VIDEO_URL = "video_url";
    private JCVideoPlayerStandard jcVideoPlayer;
    private VideoView videoView = null;
    private ImageView ivReturn;
    private MediaController controller = null;
    private boolean downFlag = true;
    String videoUrl=null;
    private TextView tvTransferTo,tvComments,tvAgree,tvAgreeNum,tvTransferNum,tvCommentsNum,tvUserName,
            tvTxt,tvTime;
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;
    private Context context;
    private int topicId;
    /**
     * Stays 0 when no user is logged in, and is still sent as "0" in every request.
     */
    private int userId = 0;
    /**
     * 1 asks the server to add a praise and 2 to remove it. onClick sets it before doCommitAgree,
     * and refreshData reads it again when the result arrives to pick the toast.
     */
    private int praiseType = 0;
    private RsUser currUser;
    private RsTopic rsTopic;
    /**
     * Taken from the server only when forwardCount is non-null, and raised by one locally after
     * each successful forward.
     */
    private int count = 0;//转发数
    private int praiseCount= 0;//点赞数
    private NoScrollListView lvComments,lvAgrees;
    private CommentListAdapter commentAdapter;
    private VideoDetailViewModel presentModel;
    private PraiseListAdapter praiseAdapter;
    private ImageView ivHead;
    private String labelName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
        context = this ;
        // May be null when nobody is logged in; the comment button and userId both allow for that.
        currUser = UserCenter.getInstance().getUser();
        if(currUser!=null){
            userId = currUser.getUserId();
        }
        topicId = getIntent().getIntExtra(TOPIC_ID,0);
        // Views are looked up before the first request so that refreshData finds every field it
        // writes into already set.
        initTitle();
        initViews();
        doRequestGetTopicDetail();
    }

    /**
     * 请求正文详情数据
     */
    private void doRequestGetTopicDetail() {
        // All values are sent as strings, so topic 42 and no login give topicId "42" and userId
        // "0".
        HashMap<String, Object > params = new HashMap<String, Object>();
        params.put("topicId",""+topicId);
        params.put("userId",""+userId);
        doTask("getCommunityDetail", params);
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.layout_video_title);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvMiddle.setText("正文");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01)) ;
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivReturn.setOnClickListener(this);
        TextView tvRight = (TextView) titleLayout.findViewById(R.id.common_activity_title_right_tv);
        tvRight.setText("举报");
        tvRight.setTextColor(getResources().getColor(R.color.blue_2)) ;
        tvRight.setVisibility(View .VISIBLE);
        tvRight.setOnClickListener(this);
    }

    private void initViews() {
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
        ivHead = (ImageView)findViewById(R.id.iv_community_head_img);
        jcVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        ivHead.setOnClickListener(this);
        tvTransferTo.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvAgreeNum.setOnClickListener(this);
        tvTransferNum.setOnClickListener(this);
        tvCommentsNum.setOnClickListener(this);
        lvComments.setFocusable(false);
        lvAgrees.setFocusable(false);
    }

    private void initBuilder() {
        builder = new AlertDialog.Builder(this).setTitle("温馨提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载缓冲中...");
        progressDialog.setCancelable(false);
        // Returns true for every key, so only back dismisses the dialog and all other keys are
        // swallowed while it shows.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (progressDialog != null
                            && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                return true;
            }
        });
        if (!isFinishing()) {
            progressDialog.show();
        }
    }
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // presentModel must be set here before refreshData reads rsTopic or result from it.
        presentModel= (VideoDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if(token.method.equals("getCommunityDetail")){
            rsTopic = presentModel.rsTopic;
            if(rsTopic != null){
                List<RsComment> commentList = rsTopic.getCommentList();
                // With a null or empty list, the comment label and adapter keep whatever an
                // earlier refresh set.
                if(commentList != null && commentList.size() > 0){
                    tvCommentsNum.setText("评论:"+commentList.size());

                    commentAdapter = new CommentListAdapter(this,commentList);
                    lvComments.setAdapter(commentAdapter);
                }

                // A null forwardCount leaves count at its previous value instead of resetting it.
                if(rsTopic.getForwardCount()!=null){
                    count = rsTopic.getForwardCount();
                }
                // Reset on each refresh so that removing the last praise shows 0 and detaches the
                // old adapter. For example, a list of 1 becomes empty after unpraise, praiseCount
                // stays 0 and lvAgrees gets a null adapter.
                praiseCount = 0;
                tvTransferNum.setText("转发:"+count);
                List<RsPraise> praiseList = rsTopic.getPraiseList();
                if(praiseList != null && praiseList.size() > 0){
                    praiseCount = praiseList.size();
                    praiseAdapter = new PraiseListAdapter(this,praiseList);
                    lvAgrees.setAdapter(praiseAdapter);

                }else{
                    praiseAdapter = null;
                    lvAgrees.setAdapter(null);
                }
                tvAgreeNum.setText("点赞:"+praiseCount);
                String url = rsTopic.getUserIcon();
                String name = rsTopic.getNickName();
                String content = rsTopic.getTopicContent();
                // Read as epoch milliseconds for Date. A value of 0 leaves the time label
                // untouched.
                long time = rsTopic.getCreatedDate();
                if(!TextUtils.isEmpty(name)) tvUserName.setText(name);
                // The button text follows isPraise, and onClick reads the same flag to choose
                // between adding and removing.
                if(rsTopic.getIsPraise()){
                    tvAgree.setText("已点赞");
                }else{
                    tvAgree.setText("点赞");
                }
                if(!TextUtils.isEmpty(url)) Glide.with(this).load(url).placeholder(R.color.gray_3).into(ivHead);

                if(!TextUtils.isEmpty(content)) tvTxt.setText(content);
                if(time != 0) tvTime.setText(DateUtil.stringFromDate(new Date(time)));
                //设置视频链接
                boolean urlChanged = !android.text.TextUtils.equals(jcVideoPlayer.url, rsTopic.getVideoUrl());
                // urlChanged is computed before this call because setUp replaces the player's URL,
                // so the comparison sees the previous value. On the first load the old URL is
                // null, so the thumbnail loads. Later resumes with the same URL skip it.
                jcVideoPlayer.setUp(rsTopic.getVideoUrl(),0 ,"");
                // The preview image is loaded only when the player takes a new URL. Otherwise the
                // thumbnail stays as it was.
                if(urlChanged) {
                    //加载视频预览图
                    Glide.with(this).load(rsTopic.getVideoImg()).into(jcVideoPlayer.thumbImageView);
                }
            }
        }else if(token.method.equals("commitAgree")){
            String result = presentModel.result;
            // Only the exact string "1" counts as success. Any other result gives no toast and no
            // refresh.
            if(result!=null && "1".equals(result)){
                // Counts and the button label are redrawn by fetching the topic again rather than
                // by editing them locally.
                doRequestGetTopicDetail();
                if(praiseType == 1){
                    UIUtils.toast(this,"点赞成功");
                }else{
                    UIUtils.toast(this,"取消成功");
                }
                HomeCommunityFragment1.refreshUI = 1;
            }
        }else if(token.method.equals("translateTopic")){
            UIUtils.toast(this,"转发成功!");
            // The label is updated locally, for example from 5 to 6. The next detail fetch
            // overwrites it if the server returns a forwardCount.
            count++;
            tvTransferNum.setText("转发:" + count);
            HomeCommunityFragment1.refreshUI = 1;
        }
    }
    @Override
    protected void onDestroy() {
        // Players are released and the shared VideoPlaying reference is cleared before super, so
        // onPause code elsewhere no longer sees this screen's player.
        JCVideoPlayer.releaseAllVideos();
        CreditApplication.getInstance().VideoPlaying = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_community_head_img:
                // The profile opens only after the topic has loaded and only when its author
                // differs from the current user. With no login, userId 0 is compared.
                if(rsTopic != null && userId != rsTopic.getUserId()){
                    Intent intentH = new Intent(this,PersonZoneActivity.class);
                    intentH.putExtra("person_name",rsTopic.getNickName());
                    intentH.putExtra("person_id",rsTopic.getUserId());
                    intentH.putExtra("person_url",rsTopic.getUserIcon());
                    intentH.putExtra("person_elite_id",rsTopic.getEliteId());
                    Route.route().nextControllerWithIntent(
                            this,
                            PersonZoneActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE,
                            intentH);
                }
                break;
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            // Acts as one of three tabs. initTxt greys every label, the chosen one turns black,
            // and forward shows neither list.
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
            case R.id.tv_transfer_to:
                doRequestTransfer();
                break;
            case R.id.tv_comments:
                // Users without a profile, or whose type is not 1, get a toast instead. The screen
                // receives the topic under the key "topicId".
                if(currUser != null && currUser.getUserType() ==1){
                    //仅已认证用户可以评论
                    Intent intent = new Intent(this, SubmitCommentActivity.class);
                    intent.putExtra("topicId",topicId);
                    Route.route().nextControllerWithIntent(
                            this,
                            SubmitCommentActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE,
                            intent);
                }else{
                    UIUtils.toast(this,"您还未进行认证，请先认证!");
                }
                break;
            case R.id.tv_agree:
                // Taps before the topic loads are ignored because the current praise state is not
                // yet known.
                if(rsTopic == null) break;
                // A topic already praised (isPraise true) sends praiseType 2 to remove the praise.
                // Otherwise it sends 1 to add one.
                if(rsTopic.getIsPraise()){
                    praiseType = 2;
                }else{
                    praiseType = 1;
                }
                doCommitAgree();
                break;
             case R.id.common_activity_title_right_tv:
                 // The report targets rsTopic's own topic id as relation_id, with report_type 1.
                 if(rsTopic == null) break;
                 Intent intent = new Intent(this, ReportActivity.class);
                 intent.putExtra("relation_id", rsTopic.getTopicId());
                 intent.putExtra("report_type", 1);
                 Route.route().nextControllerWithIntent(
                         this,
                         ReportActivity.class.getName(),
                         Route.WITHOUT_RESULTCODE,
                         intent);
                break;
        }
    }

    /**
     * Greys all three count labels so that the caller can highlight exactly one.
     */
    private void initTxt() {
        tvAgreeNum.setTextColor(getResources().getColor(R.color.gray_5));
        tvTransferNum.setTextColor(getResources().getColor(R.color.gray_5));
        tvCommentsNum.setTextColor(getResources().getColor(R.color.gray_5));
    }

    /**
     * 转发正文
     */
    private void doRequestTransfer() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", ""+userId);
        params.put("topicId", ""+topicId);
        doTask("translateTopic", params);
    }
    /**
     * 提交点赞或取消点赞
     */
    private void doCommitAgree() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("relationId", "" + topicId);
        params.put("userId", "" + userId);
        params.put("praiseType",""+praiseType);
        doTask("commitAgree", params);
    }
    /**
     * Left empty, so any call to it shows nothing on this screen.
     */
    @Override
    public void startProgressDialog(boolean cancle) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // State 2 makes the shared player click its own start button, and state 1 releases all
        // videos. Any other state, or no shared player, is left alone.
        if(CreditApplication.getInstance().VideoPlaying != null){
            if(CreditApplication.getInstance().VideoPlaying.currentState == 2 )
                CreditApplication.getInstance().VideoPlaying.startButton.performClick();
            else if(CreditApplication.getInstance().VideoPlaying.currentState == 1 )
                JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the topic is
        // fetched again each time the screen returns to the foreground.
        doRequestGetTopicDetail();
    }
}
