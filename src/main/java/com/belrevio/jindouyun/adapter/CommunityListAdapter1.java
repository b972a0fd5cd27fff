/*
 * Binds community topic rows in a RecyclerView, picking a text-only, picture or video layout by
 * view type and filling each row from an RsTopic with the author, date, counters and a follow
 * button. onCreate inflates a layout for view types 2, 3 and 4, and onBind fills whichever holder
 * class it receives. The four-argument onBind refreshes only the counters and the follow button
 * when a payload is present. Click handlers open detail, profile, photo, login or player screens,
 * or call praise and follow actions on the host activity, which must therefore be a
 * CommonBaseFragmentActivity. Many handlers first store the row position in the static
 * changePosition, which every adapter instance shares and getChangePosition reads back.
 */
package com.belrevio.jindouyun.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.BigPhotoActivity;
import com.belrevio.jindouyun.controller.CommunityDetailActivity;
import com.belrevio.jindouyun.controller.LoginActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.PersonZoneActivity;
import com.belrevio.jindouyun.controller.VideoDetailActivity;
import com.belrevio.jindouyun.controller.VideoPlayerActivity;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.recyclerview.BaseRecyclerAdapter;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.widget.ProgressWheel;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.List;

/**
 * 社区话题列表适配器
 */
public class CommunityListAdapter1 extends BaseRecyclerAdapter<List<RsTopic>> {
    /**
     * Host activity used for inflation, Glide loads and navigation. Praise and follow clicks cast
     * it to CommonBaseFragmentActivity, and ImgClickListener casts it to MainPageActivity, so the
     * caller must pass a matching activity.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so it is shared by every instance of this adapter rather than held per list. It
     * holds the position of the row most recently clicked for forwarding, following, praising or
     * opening a detail screen.
     */
    private static int changePosition = 0;
    /**
     * When true, avatar clicks are not wired to the profile screen and the follow button is hidden
     * in both bind paths.
     */
    private boolean personFlag = false;
    /**
     * Optional callback for the forward counter. When it is null, a forward click still records
     * changePosition but does nothing else.
     */
    private TransferTopicListener mTransferListener;
    private boolean openFlag = false;
    /**
     * Stays 0 when no user is signed in at construction. Praise clicks compare against 0 to send
     * the user to login, and a topic whose author id equals this value hides the follow button.
     */
    private int userId = 0;

    /**
     * Reads the current user from UserCenter once here. A later sign-in is not seen until a new
     * adapter is built.
     */
    public CommunityListAdapter1(Activity context) {
        mContext = context;
        // Gets the LayoutInflater from the activity's system services. onCreate uses it to inflate
        // each row layout.
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
    }

    /**
     * onBind reads this flag on each bind, so setting it before rows are bound (or rebinding
     * afterwards) decides whether profile links and the follow button appear.
     */
    public void setPersonFlag(boolean flag) {
        personFlag = flag;
    }

    /**
     * Returns the static position last stored by a click handler. Because the field is shared, a
     * click in any adapter instance can overwrite it.
     */
    public int getChangePosition() {
        return changePosition;
    }

    /**
     * Full bind for one row. It checks the holder's class in the order picture, text, video,
     * footer, and fills only the views that holder has. Each branch turns null counters into 0,
     * formats the creation date, loads the avatar, and attaches fresh click listeners. Those
     * listeners capture this call's position and topic, so they stay correct only until the row is
     * bound again.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, RsTopic rsTopic) {
        // topicId and toUserId are copied into locals so the anonymous listeners and
        // TvFocusClickListener can capture them.
        int topicId = rsTopic.getTopicId();
        final RsTopic topic = rsTopic;
        int toUserId = rsTopic.getUserId();
        if (holder != null) {
            if (holder instanceof PicTextViewHolder) {//有图有主题
                PicTextViewHolder newHolder = (PicTextViewHolder) holder;
                String name = rsTopic.getNickName();
                String txt = rsTopic.getTopicContent();
                // The creation date is shown as year-month-day, for example 2-digit month and day
                // after a 4-digit year.
                String time = DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();
                int upNum;
                // The counters are boxed and may be null. Null becomes 0, so a topic with no
                // forward count shows "0 转发" rather than throwing on unboxing.
                if (rsTopic.getForwardCount() == null) {
                    upNum = 0;
                } else {
                    upNum = rsTopic.getForwardCount();
                }
                int messageNum;
                if (rsTopic.getCommentCount() == null) {
                    messageNum = 0;
                } else {
                    messageNum = rsTopic.getCommentCount();
                }
                int praiseNum;
                if (rsTopic.getPraiseCount() == null) {
                    praiseNum = 0;
                } else {
                    praiseNum = rsTopic.getPraiseCount();
                }
                // Image layout is picked by count: one image uses the single ImageView, exactly
                // four use a 2-column grid 600 pixels wide, and any other count uses a 3-column
                // grid at full width. For example, five images fill a row of three and a row of
                // two. This block runs only when the topic has at least one image.
                List<Image> images = rsTopic.getTopicImageList();
                if (images != null && images.size() > 0) {
                    if (images.size() == 1) {//一张图
                        newHolder.ivSingleImg.setVisibility(View.VISIBLE);
                        // An empty URL loads the gray colour resource instead, so the view never
                        // keeps a picture from an earlier bound row. A failed URL load also falls
                        // back to gray through error().
                        if (!TextUtils.isEmpty(images.get(0).getImageUrl())) {
                            Glide.with(mContext).load(images.get(0).getImageUrl()).error(R.color.gray_3).into(newHolder.ivSingleImg);
                        } else {
                            Glide.with(mContext).load(R.color.gray_3).into(newHolder.ivSingleImg);
                        }
                        newHolder.gvImgs.setVisibility(View.GONE);
                        // Tapping the single image opens the photo viewer at index 0 for this
                        // topic, with no result code requested.
                        newHolder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentImg = new Intent(mContext, BigPhotoActivity.class);
                                intentImg.putExtra("ID", 0);
                                intentImg.putExtra("topic_id", topicId);
                                Route.route().nextControllerWithIntent(mContext, BigPhotoActivity.class.getName(), Route.WITHOUT_RESULTCODE, intentImg);
                            }
                        });
                    } else if (images.size() == 4) {//四张图
                        newHolder.ivSingleImg.setVisibility(View.GONE);
                        newHolder.gvImgs.setVisibility(View.VISIBLE);
                        // Each bind builds a new grid adapter from the current image list and
                        // topic id. A recycled holder therefore never shows a previous topic's
                        // images in the grid.
                        ImgListAdapter adapter = new ImgListAdapter(mContext, images, topicId);
                        // The cast assumes the grid's parent in the layout is a LinearLayout.
                        // Width is reset on each bind because a recycled holder may carry the
                        // other branch's width.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newHolder.gvImgs.getLayoutParams();
                        layoutParams.width = 600;
                        newHolder.gvImgs.setLayoutParams(layoutParams);
                        newHolder.gvImgs.setNumColumns(2);
                        newHolder.gvImgs.setAdapter(adapter);
                    } else {//其余多图
                        newHolder.ivSingleImg.setVisibility(View.GONE);
                        newHolder.gvImgs.setVisibility(View.VISIBLE);
                        ImgListAdapter adapter = new ImgListAdapter(mContext, images, topicId);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newHolder.gvImgs.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        newHolder.gvImgs.setLayoutParams(layoutParams);
                        newHolder.gvImgs.setNumColumns(3);
                        newHolder.gvImgs.setAdapter(adapter);
                    }
                }
                // The avatar follows the same rule as the post images: gray for an empty URL, and
                // gray on load failure.
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);
                } else {
                    Glide.with(mContext).load(R.color.gray_3).into(newHolder.ivImgHead);
                }
                // When personFlag is true no listener is set here. A recycled holder keeps any
                // listener attached by an earlier bind.
                if (!personFlag) {
                    newHolder.ivImgHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonZoneActivity.class);
                            intent.putExtra("person_name", rsTopic.getNickName());
                            intent.putExtra("person_id", rsTopic.getUserId());
                            intent.putExtra("person_url", rsTopic.getUserIcon());
                            intent.putExtra("person_elite_id", rsTopic.getEliteId());
                            Route.route().nextControllerWithIntent(mContext, PersonZoneActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        }
                    });
                }
                // A null or empty nickname shows the fixed anonymous label. Any other name is
                // shown as given.
                if (TextUtils.isEmpty(name)) {
                    newHolder.tvName.setText("匿名用户");
                } else {
                    newHolder.tvName.setText("" + name);
                }
                // Concatenation with "" turns a null content string into the text "null" instead
                // of failing.
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvUpNum.setText(upNum + " 转发");
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");

                //判断是否关注 从而显示不同字体
                boolean isFocus = rsTopic.getIsFocus();
                // The follow button is hidden on the user's own topics and on topics already
                // followed. Only other users' unfollowed topics show "+关注".
                if (rsTopic.getUserId() != userId) {//自己不能关注自己
                    newHolder.tvFacous.setVisibility(View.VISIBLE);
                    if (isFocus) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                } else {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                // The listener captures isFocus at bind time, so a click follows or unfollows
                // based on that value until the row is bound again with new data.
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));
                // The personFlag check comes after the focus logic, so on a person page the button
                // ends hidden whatever the other checks decided.
                if (personFlag) {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                // The content block opens the detail screen through clickToDetail, which asks for
                // no result and does not record changePosition. The item, text and comment taps
                // below use request code 102 and record the position.
                newHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickToDetail(topic);
                    }
                });
                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is stored before the listener is checked, so it changes
                        // even when no transfer listener is registered.
                        changePosition = position;
                        if (mTransferListener != null) {
                            mTransferListener.onTransferListen(position, topic.getTopicId());
                        }
                    }
                });
                newHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent it = new Intent(mContext, CommunityDetailActivity.class);
                        it.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, it);
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // userId 0 means nobody was signed in when the adapter was built, so the
                        // tap opens login instead of praising.
                        if (userId == 0) {//跳转到登录
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent(mContext, LoginActivity.class.getName(),
                                    Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            changePosition = position;
                            int praiseType;
                            // The action is picked from the topic's current praise state: praised
                            // topics send 2 (unpraise), others send 1. A payload rebind after the
                            // server reply keeps the counter text current.
                            if (rsTopic.getIsPraise()) {
                                praiseType = 2;//取消赞
                            } else {
                                praiseType = 1;//赞
                            }
                            ((CommonBaseFragmentActivity) mContext).doCommitAgree(topicId, userId, praiseType);
                        }
                    }
                });
            } else if (holder instanceof TextViewHolder) {//只有文字
                // Same flow as the picture branch without the image block. Here the content-block
                // tap has no handler; the item view, text and comment counter open the detail
                // screen.
                TextViewHolder newHolder = (TextViewHolder) holder;
                String name = rsTopic.getNickName();
                String txt = rsTopic.getTopicContent();
                String time = DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();
                int upNum;
                if (rsTopic.getForwardCount() == null) {
                    upNum = 0;
                } else {
                    upNum = rsTopic.getForwardCount();
                }
                int messageNum;
                if (rsTopic.getCommentCount() == null) {
                    messageNum = 0;
                } else {
                    messageNum = rsTopic.getCommentCount();
                }
                int praiseNum;
                if (rsTopic.getPraiseCount() == null) {
                    praiseNum = 0;
                } else {
                    praiseNum = rsTopic.getPraiseCount();
                }
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);
                } else {
                    Glide.with(mContext).load(R.color.gray_3).into(newHolder.ivImgHead);
                }
                if (!personFlag) {
                    newHolder.ivImgHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonZoneActivity.class);
                            intent.putExtra("person_name", rsTopic.getNickName());
                            intent.putExtra("person_id", rsTopic.getUserId());
                            intent.putExtra("person_url", rsTopic.getUserIcon());
                            intent.putExtra("person_elite_id", rsTopic.getEliteId());
                            Route.route().nextControllerWithIntent(mContext, PersonZoneActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        }
                    });
                }

                if (TextUtils.isEmpty(name)) {
                    newHolder.tvName.setText("匿名用户");
                } else {
                    newHolder.tvName.setText("" + name);
                }
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvUpNum.setText(upNum + " 转发");
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                boolean isFocus = rsTopic.getIsFocus();
                // Unlike the picture branch, visibility is set only inside each case, and the
                // outcome is the same: hidden for own or followed topics.
                if (rsTopic.getUserId() != userId) {
                    if (isFocus) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                } else {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));
                if (personFlag) {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        if (mTransferListener != null) {
                            mTransferListener.onTransferListen(position, topic.getTopicId());
                        }
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("topic_id", topic.getTopicId());
                        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userId == 0) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent(mContext, LoginActivity.class.getName(),
                                    Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            int praiseType;
                            if (rsTopic.getIsPraise()) {
                                praiseType = 2;//取消赞
                            } else {
                                praiseType = 1;//赞
                            }
                            // Here changePosition is set after the praise type is worked out but
                            // before the activity call, so the host still sees the right row when
                            // it handles the result.
                            changePosition = position;
                            ((CommonBaseFragmentActivity) mContext).doCommitAgree(topicId, userId, praiseType);
                        }
                    }
                });
            } else if (holder instanceof VideoTextViewHolder) {//视频
                // Video rows show the player plus the same header and counters. Detail navigation
                // goes to VideoDetailActivity with the topic id and video URL.
                VideoTextViewHolder newHolder = (VideoTextViewHolder) holder;
                String name = rsTopic.getNickName();
                String txt = rsTopic.getTopicContent();
                String time = DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();
                int upNum;
                if (rsTopic.getForwardCount() == null) {
                    upNum = 0;
                } else {
                    upNum = rsTopic.getForwardCount();
                }
                int messageNum;
                if (rsTopic.getCommentCount() == null) {
                    messageNum = 0;
                } else {
                    messageNum = rsTopic.getCommentCount();
                }
                int praiseNum;
                if (rsTopic.getPraiseCount() == null) {
                    praiseNum = 0;
                } else {
                    praiseNum = rsTopic.getPraiseCount();
                }
                // Final so the click listeners below can capture it. It may be null or empty; only
                // the comment counter and the video tap check for that.
                final String videoUrl = rsTopic.getVideoUrl();
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);
                } else {
                    Glide.with(mContext).load(R.color.gray_3).into(newHolder.ivImgHead);
                }
                // The thumbnail is loaded only when the player takes a new URL.
                boolean urlChanged = !android.text.TextUtils.equals(newHolder.jcVideoPlayer.url, videoUrl);
                // urlChanged is computed before setUp, so it compares against the URL from the
                // holder's previous bind. Rebinding the same URL skips reloading the thumbnail.
                newHolder.jcVideoPlayer.setUp(videoUrl, 0, "");
                if (urlChanged) {
                    Glide.with(mContext).load(rsTopic.getVideoImg()).into(newHolder.jcVideoPlayer.thumbImageView);
                }
                // The item view and the text open the video detail with request code 102 without
                // checking the URL. The comment counter checks for an empty URL first.
                newHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("topic_id", topicId);
                        intent.putExtra("video_url", videoUrl);
                        Route.route().nextControllerWithIntent(mContext, VideoDetailActivity.class.getName(), 102, intent);
                    }
                });
                if (!personFlag) {
                    newHolder.ivImgHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonZoneActivity.class);
                            intent.putExtra("person_name", rsTopic.getNickName());
                            intent.putExtra("person_id", rsTopic.getUserId());
                            intent.putExtra("person_elite_id", rsTopic.getEliteId());
                            intent.putExtra("person_url", rsTopic.getUserIcon());
                            Route.route().nextControllerWithIntent(mContext, PersonZoneActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        }
                    });
                }

                if (TextUtils.isEmpty(name)) {
                    newHolder.tvName.setText("匿名用户");
                } else {
                    newHolder.tvName.setText("" + name);
                }
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvUpNum.setText(upNum + " 转发");
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                boolean isFocus = rsTopic.getIsFocus();
                if (rsTopic.getUserId() != userId) {
                    if (isFocus) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                } else {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));
                if (personFlag) {
                    newHolder.tvFacous.setVisibility(View.GONE);
                }
                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        if (mTransferListener != null) {
                            mTransferListener.onTransferListen(position, topic.getTopicId());
                        }
                    }
                });
                newHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("topic_id", topicId);
                        intent.putExtra("video_url", videoUrl);
                        Route.route().nextControllerWithIntent(mContext, VideoDetailActivity.class.getName(), 102, intent);
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty URL shows a toast and does not navigate, so changePosition is
                        // left unchanged.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            changePosition = position;
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("topic_id", topicId);
                            intent.putExtra("video_url", videoUrl);
                            Route.route().nextControllerWithIntent(mContext,
                                    VideoDetailActivity.class.getName(), 102, intent);
                        } else {
                            UIUtils.toast(mContext, "图片地址错误");
                        }
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userId == 0) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent(mContext, LoginActivity.class.getName(),
                                    Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            changePosition = position;
                            int praiseType;
                            if (rsTopic.getIsPraise()) {
                                praiseType = 2;//取消赞
                            } else {
                                praiseType = 1;//赞
                            }
                            ((CommonBaseFragmentActivity) mContext).doCommitAgree(topicId, userId, praiseType);
                        }
                    }
                });
                // The tap area over the video starts the player activity through
                // VideoClickListener, which checks the URL itself when clicked.
                newHolder.rlVideo.setOnClickListener(new VideoClickListener(mContext, newHolder.vvCommunity, newHolder.ivOpenMedia, videoUrl));
            } else if (holder instanceof FooterViewHolder) {
                // The footer holder only has its progress wheel hidden; it carries no topic data.
                FooterViewHolder newHolder = (FooterViewHolder) holder;
                newHolder.rcvLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Partial bind. With no payload it falls back to the full bind. With any payload it rewrites
     * only the three counters and the follow button, leaving images, video and listeners as they
     * were. The first payload is cast to String, so anything else placed first in the list throws.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, RsTopic data, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBind(holder, RealPosition, data);
        } else {
            String s = (String) payloads.get(0);
            int upNum = 0;
            int messageNum = 0;
            int praiseNum = 0;
            if (data.getForwardCount() != null) {
                upNum = data.getForwardCount();
            }
            if (data.getCommentCount() != null) {
                messageNum = data.getCommentCount();
            }
            if (data.getPraiseCount() != null) {
                praiseNum = data.getPraiseCount();
            }
            // Hides the button when the topic is followed, is the user's own, or the list is on a
            // person page. For example, with userId 7, a topic by user 9 that is not followed and
            // personFlag false, focusFlag is false.
            boolean focusFlag = data.getIsFocus() || data.getUserId() == userId || personFlag;
            if (holder != null) {
                if (holder instanceof PicTextViewHolder) {
                    PicTextViewHolder newHolder = (PicTextViewHolder) holder;
                    newHolder.tvUpNum.setText(upNum + " 转发");
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    // As in the full bind, the button stays hidden on the user's own topics and on
                    // a person page. Any other topic not yet followed shows "+关注" here.
                    if (focusFlag) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                } else if (holder instanceof TextViewHolder) {
                    TextViewHolder newHolder = (TextViewHolder) holder;
                    newHolder.tvUpNum.setText(upNum + " 转发");
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    if (focusFlag) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                } else if (holder instanceof VideoTextViewHolder) {
                    VideoTextViewHolder newHolder = (VideoTextViewHolder) holder;
                    newHolder.tvUpNum.setText(upNum + " 转发");
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    if (focusFlag) {
                        newHolder.tvFacous.setVisibility(View.GONE);
                    } else {
                        newHolder.tvFacous.setVisibility(View.VISIBLE);
                        newHolder.tvFacous.setText("+关注");
                    }
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Opens topic detail for the given topic without a result code. Other detail clicks in this
     * class use 102.
     */
    private void clickToDetail(RsTopic rsTopic) {
        Intent it = new Intent(mContext, CommunityDetailActivity.class);
        it.putExtra("topic_id", rsTopic.getTopicId());
        Route.route().nextControllerWithIntent(mContext, CommunityDetailActivity.class.getName(),
                Route.WITHOUT_RESULTCODE, it);
    }

    /**
     * The view type decides both layout and holder class, and these must match the instanceof
     * checks in onBind: 2 is text, 3 is picture, 4 is video. Any other type returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case 2://文字
                view = mInflater.inflate(R.layout.item_community_text, parent, false);
                vh = new TextViewHolder(view);
                break;
            case 3://图文
                view = mInflater.inflate(R.layout.item_community_pic_text, parent, false);
                vh = new PicTextViewHolder(view);
                break;
            case 4://视频
                view = mInflater.inflate(R.layout.item_community_video_text, parent, false);
                vh = new VideoTextViewHolder(view);
                break;
            default:
                vh = null;
                break;
        }
        return vh;
    }

    /**
     * Caches the picture row's views once per inflated layout, so each bind reuses them instead of
     * searching the view tree again.
     */
    class PicTextViewHolder extends BaseRecyclerAdapter.Holder {
        LinearLayout llItemView;
        TextView tvName;
        NoScrollGridView gvImgs;
        TextView tvFacous;
        TextView tvContent;
        TextView tvTime;
        TextView tvUpNum;
        TextView tvMessagesNum;
        TextView tvPraiseNum;
        ImageView ivImgHead;
        LinearLayout llImg1;
        LinearLayout llImg2;
        ImageView ivSingleImg;
        ImageView ivImg1;
        ImageView ivImg2;
        ImageView ivImg3;
        ImageView ivImg4;
        ImageView ivImg5;
        ImageView ivImg6;
        LinearLayout llContent;

        public PicTextViewHolder(View view) {
            super(view);
            llItemView = (LinearLayout) view.findViewById(R.id.ll_item_view);
            tvName = (TextView) view.findViewById(R.id.tv_community_user_name);
            gvImgs = (NoScrollGridView) view.findViewById(R.id.gv_community_imgs);
            tvFacous = (TextView) view.findViewById(R.id.tv_focus);
            tvContent = (TextView) view.findViewById(R.id.tv_community_txt);
            tvTime = (TextView) view.findViewById(R.id.tv_community_time);
            tvUpNum = (TextView) view.findViewById(R.id.tv_community_up);
            tvMessagesNum = (TextView) view.findViewById(R.id.tv_community_messages);
            tvPraiseNum = (TextView) view.findViewById(R.id.tv_community_praise);
            ivImgHead = (ImageView) view.findViewById(R.id.iv_community_head_img);
            llImg1 = (LinearLayout) view.findViewById(R.id.ll_img_1);
            llImg2 = (LinearLayout) view.findViewById(R.id.ll_img_2);
            ivSingleImg = (ImageView) view.findViewById(R.id.iv_community_single_img);
            ivImg1 = (ImageView) view.findViewById(R.id.iv_community_img1);
            ivImg2 = (ImageView) view.findViewById(R.id.iv_community_img2);
            ivImg3 = (ImageView) view.findViewById(R.id.iv_community_img3);
            ivImg4 = (ImageView) view.findViewById(R.id.iv_community_img4);
            ivImg5 = (ImageView) view.findViewById(R.id.iv_community_img5);
            ivImg6 = (ImageView) view.findViewById(R.id.iv_community_img6);
            llContent = (LinearLayout) view.findViewById(R.id.ll_pictxt_content);
        }
    }

    /**
     * Text-only row views, looked up once per inflated item_community_text layout.
     */
    class TextViewHolder extends BaseRecyclerAdapter.Holder {
        LinearLayout llItemView;
        TextView tvName;
        TextView tvFacous;
        TextView tvContent;
        TextView tvTime;
        TextView tvUpNum;
        TextView tvMessagesNum;
        TextView tvPraiseNum;
        ImageView ivImgHead;
        LinearLayout llContent;

        public TextViewHolder(View view) {
            super(view);
            llItemView = (LinearLayout) view.findViewById(R.id.ll_item_view);
            tvName = (TextView) view.findViewById(R.id.tv_community_user_name);
            tvFacous = (TextView) view.findViewById(R.id.tv_focus);
            tvContent = (TextView) view.findViewById(R.id.tv_community_txt);
            tvTime = (TextView) view.findViewById(R.id.tv_community_time);
            tvUpNum = (TextView) view.findViewById(R.id.tv_community_up);
            tvMessagesNum = (TextView) view.findViewById(R.id.tv_community_messages);
            tvPraiseNum = (TextView) view.findViewById(R.id.tv_community_praise);
            ivImgHead = (ImageView) view.findViewById(R.id.iv_community_head_img);
            llContent = (LinearLayout) view.findViewById(R.id.ll_txt_content);
        }
    }

    /**
     * Video row views, including the JCVideoPlayerStandard that onBind sets up, the overlay image
     * and the tap area passed to VideoClickListener.
     */
    class VideoTextViewHolder extends BaseRecyclerAdapter.Holder {
        LinearLayout llItemView;
        TextView tvName;
        TextView tvFacous;
        TextView tvContent;
        TextView tvTime;
        TextView tvUpNum;
        TextView tvMessagesNum;
        TextView tvPraiseNum;
        ImageView ivImgHead;
        VideoView vvCommunity;
        LinearLayout llContent;
        ImageView ivOpenMedia;
        RelativeLayout rlVideo;
        JCVideoPlayerStandard jcVideoPlayer;

        public VideoTextViewHolder(View view) {
            super(view);
            llItemView = (LinearLayout) view.findViewById(R.id.ll_item_view);
            tvName = (TextView) view.findViewById(R.id.tv_community_user_name);
            tvFacous = (TextView) view.findViewById(R.id.tv_focus);
            tvContent = (TextView) view.findViewById(R.id.tv_community_txt);
            tvTime = (TextView) view.findViewById(R.id.tv_community_time);
            tvUpNum = (TextView) view.findViewById(R.id.tv_community_up);
            tvMessagesNum = (TextView) view.findViewById(R.id.tv_community_messages);
            tvPraiseNum = (TextView) view.findViewById(R.id.tv_community_praise);
            ivImgHead = (ImageView) view.findViewById(R.id.iv_community_head_img);
            vvCommunity = (VideoView) view.findViewById(R.id.videoview_community);
            llContent = (LinearLayout) view.findViewById(R.id.ll_video_content);
            ivOpenMedia = (ImageView) view.findViewById(R.id.iv_open_media_img);
            rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video_img);
            jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        }
    }

    /**
     * Holds the load-more progress wheel; onBind hides it whenever this holder is bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressWheel rcvLoadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rcvLoadMore = (ProgressWheel) itemView.findViewById(R.id.rcv_load_more);
        }
    }

    /**
     * Opens the photo viewer at a given image index for a given topic. It casts the host to
     * MainPageActivity, so it works only inside that activity.
     */
    private class ImgClickListener implements View.OnClickListener {
        private int position;
        private int currTopicId;

        public ImgClickListener(int position, int topicId) {
            this.position = position;
            currTopicId = topicId;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, BigPhotoActivity.class);
            intent.putExtra("ID", position);
            intent.putExtra("topic_id", currTopicId);
            Route.route().nextControllerWithIntent((MainPageActivity) mContext, BigPhotoActivity.class.getName(),
                    Route.WITHOUT_RESULTCODE, intent);
        }
    }

    /**
     * Created for each bind with the focus state, row position and author id captured at that
     * moment.
     */
    private class TvFocusClickListener implements View.OnClickListener {
        private boolean focus;
        private int position;
        private int toUserId;

        public TvFocusClickListener(boolean isFocus, int position, int toUserId) {
            this.focus = isFocus;
            this.position = position;
            this.toUserId = toUserId;
        }

        @Override
        public void onClick(View view) {
            // Records the row first so the host can find it when the follow or unfollow call
            // finishes. A captured focus of true unfollows; false follows.
            changePosition = position;
            if (focus) {//已关注点击关注执行取消关注
                ((CommonBaseFragmentActivity) mContext).cancelFocus(toUserId);
            } else {//未关注点击关注执行关注
                ((CommonBaseFragmentActivity) mContext).doFocus(toUserId);
            }
        }
    }

    /**
     * Returns the listener set through setTransferListener, or null if none was set.
     */
    public TransferTopicListener getTransferListener() {
        return mTransferListener;
    }

    /**
     * Forward-counter clicks read this field when they happen, so setting it after binding still
     * takes effect.
     */
    public void setTransferListener(TransferTopicListener transferListener) {
        mTransferListener = transferListener;
    }

    /**
     * Called on a forward-counter tap with the row position and that topic's id.
     */
    public interface TransferTopicListener {
        void onTransferListen(int position, int topicID);
    }

    /**
     * Starts the full-screen player for one URL. The VideoView and image passed in are stored, but
     * onClick uses only the context and URL.
     */
    class VideoClickListener implements View.OnClickListener {
        private VideoView videoView;
        private Context mContext;
        private String url;
        private ImageView ivImg;

        public VideoClickListener(Context context, VideoView videoView, ImageView ivImg, String url) {
            this.videoView = videoView;
            this.mContext = context;
            this.url = url;
            this.ivImg = ivImg;
        }

        @TargetApi(21)
        @Override
        public void onClick(View view) {
            // Logs the URL, then opens VideoPlayerActivity directly with startActivity instead of
            // Route. A null or empty URL shows a toast and starts nothing.
            Log.i("info", "url==" + url);
            if (!TextUtils.isEmpty(url)) {//播放视频
                Intent it = new Intent(mContext, VideoPlayerActivity.class);
                it.putExtra("video_url", url);
                mContext.startActivity(it);
            } else {
                UIUtils.toast((Activity) mContext, "视频地址不存在");
            }
        }
    }
}
