/*
 * Binds a list of community topics to a RecyclerView, choosing one of four row layouts per entry:
 * a null entry becomes the footer, and topic types 2, 3 and 4 become text, picture-and-text and
 * video-and-text rows. A full bind fills name, content, date, avatar, counts, the focus label and
 * all click handlers, while a bind that carries payloads refreshes only the counts and the focus
 * label and listener. Clicks open other screens through Route, or call methods on the hosting
 * MainPageActivity. Focus, praise and comment clicks that go ahead first record their row in the
 * static changePosition, which getChangePosition reads back. The host context must be an Activity,
 * and it must be a MainPageActivity for focus and praise clicks.
 */
package com.belrevio.jindouyun.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.belrevio.jindouyun.controller.CommunityDetailActivity;
import com.belrevio.jindouyun.controller.LoginActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.SubmitCommentActivity;
import com.belrevio.jindouyun.controller.VideoDetailActivity;
import com.belrevio.jindouyun.controller.VideoPlayerActivity;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.widget.ProgressWheel;

import java.util.Date;
import java.util.List;

/**
 * 社区列表
 */
public class CommunityListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They are
     * independent of the topic's own type numbers; for example, topic type 3 maps to
     * TYPE_PIC_TEXT, which is also 3, but topic type 2 maps to TYPE_TEXT, which is 2, only by
     * coincidence of ordering.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_PIC_TEXT = 3;
    private static final int TYPE_VIDEO_TEXT = 4;

    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsTopic> mList;
    /**
     * Static, so one value is shared by every instance of this adapter. Holds the adapter position
     * of the last row whose focus, comment or praise button was acted on, and is read back through
     * getChangePosition.
     */
    private static int changePosition = 0;
    private boolean openFlag = false;//是否展开
    /**
     * Read once in the constructor from UserCenter and never refreshed here. It stays 0 when there
     * was no user at that moment, and praise clicks then route to LoginActivity instead of
     * submitting.
     */
    private int userId = 0;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up here once a notify call is made.
     */
    public CommunityListAdapter(Context mContext, List<RsTopic> articles) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = articles;
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            userId = user.getUserId();
        }
    }

    /**
     * Returns the row stored by the most recent focus, comment or praise click, or 0 if none has
     * happened since the class was loaded.
     */
    public int getChangePosition() {
        return changePosition;
    }

    /**
     * 设置数据
     *
     * @param articles
     */
    public void setData(List<RsTopic> articles) {
        // Replaces the list reference and redraws every row; use this when the whole list changes.
        this.mList = articles;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     * @param articles
     */
    public void refreshData(List<RsTopic> articles) {
        // Swaps the list reference without any notify call, so the RecyclerView keeps showing old
        // rows until the caller issues a notify itself; item counts and positions must not be
        // queried in between by code expecting the new data.
        this.mList = articles;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it changes when rows are inserted or removed above
        // an item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is the footer marker. A non-null topic with a topic type other than 2, 3
        // or 4 leaves type at 0, which onCreateViewHolder has no case for.
        RsTopic param = mList.get(position);

        int type = 0;

        if (param == null) {
            type = TYPE_FOOTER;
        } else if (param.getTopicType() == 3) {
            type = TYPE_PIC_TEXT;
        } else if (param.getTopicType() == 2) {
            type = TYPE_TEXT;
        } else if (param.getTopicType() == 4) {
            type = TYPE_VIDEO_TEXT;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        //增量更新 可以局部刷新
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, delegated to the two-argument
            // onBindViewHolder below.
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read and it must be a String or the cast throws; the flag
            // itself does not change what is drawn, its presence just selects this partial refresh
            // path that leaves name, text, date and images untouched.
            String flag = (String) payloads.get(0);
            final RsTopic topic = mList.get(position);

            int forwardNum = 0;
            int messageNum = 0;
            int praiseNum = 0;

            if (topic.getForwardCount() != null) {
                forwardNum = topic.getForwardCount();
            }
            if (topic.getCommentCount() != null) {
                messageNum = topic.getCommentCount();
            }
            if (topic.getPraiseCount() != null) {
                praiseNum = topic.getPraiseCount();
            }
            // Focus state is re-read from the topic and a fresh TvFocusClickListener is attached,
            // because each listener holds its own copy of the focus flag; without re-attaching, a
            // click after a follow or unfollow would repeat the old action.
            boolean focusFlag = topic.getIsFocus();

            if (holder != null) {
                // The three row types share the same count and focus fields but have no common
                // holder class, so each is handled by its own instanceof branch; a footer holder
                // matches none and is left unchanged.
                if (holder instanceof PicTextViewHolder) {
                    final PicTextViewHolder newHolder = (PicTextViewHolder) holder;
                    newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(focusFlag, position, topic.getUserId()));
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    if (focusFlag) {
                        newHolder.tvFacous.setText("取消关注");
                    } else {
                        newHolder.tvFacous.setText("+关注");
                    }
                } else if (holder instanceof TextViewHolder) {
                    final TextViewHolder newHolder = (TextViewHolder) holder;
                    newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(focusFlag, position, topic.getUserId()));
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    if (focusFlag) {
                        newHolder.tvFacous.setText("取消关注");
                    } else {
                        newHolder.tvFacous.setText("+关注");
                    }
                } else if (holder instanceof VideoTextViewHolder) {
                    final VideoTextViewHolder newHolder = (VideoTextViewHolder) holder;
                    newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(focusFlag, position, topic.getUserId()));
                    newHolder.tvMessagesNum.setText(messageNum + " 评论");
                    newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                    if (focusFlag) {
                        newHolder.tvFacous.setText("取消关注");
                    } else {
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the footer position this is null and every content branch below would throw on it,
        // so only the FooterViewHolder branch may run for a null entry.
        final RsTopic topic = mList.get(position);

        final int topicId = topic == null ? 0 : topic.getTopicId();
        final int toUserId = topic == null ? 0 : topic.getUserId();

        // A full bind reads the topic before checking the holder type. The footer entry is null,
        // so its ids default to 0.
        if (holder != null) {
            if (holder instanceof PicTextViewHolder) {
                PicTextViewHolder newHolder = (PicTextViewHolder) holder;
                String name = topic.getNickName();
                String txt = topic.getTopicContent();
                // getCreatedDate is treated as epoch milliseconds for java.util.Date and shown as
                // a day only, for example 2024-03-05, with no time of day.
                String time = DateUtil.stringFromTime(new Date(topic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = topic.getUserIcon();
                int forwardNum = 0;
                int messageNum = 0;
                int praiseNum = 0;
                if (topic.getForwardCount() != null) {
                    forwardNum = topic.getForwardCount();
                }
                if (topic.getCommentCount() != null) {
                    messageNum = topic.getCommentCount();
                }
                if (topic.getPraiseCount() != null) {
                    praiseNum = topic.getPraiseCount();
                }
                // The grid has six image slots in two rows, llImg1 and llImg2. Every slot is
                // loaded, using a null URL where the list has fewer images, and any URL failure
                // shows the gray_3 colour. Images past the sixth are ignored.
                List<Image> images = topic.getTopicImageList();
                if (null != images) {
                    String img1 = null;
                    String img2 = null;
                    String img3 = null;
                    String img4 = null;
                    String img5 = null;
                    String img6 = null;
                    // Each slot only takes a URL when the list is long enough; with 2 images, img1
                    // and img2 get URLs and img3 to img6 remain null.
                    if (images.size() > 0) {
                        img1 = images.get(0).getImageUrl();
                    }
                    Glide.with(mContext).load(img1).error(R.color.gray_3).into(newHolder.ivImg1);  //异常情况下显示的图片
                    if (images.size() > 1) {
                        img2 = images.get(1).getImageUrl();
                    }
                    Glide.with(mContext).load(img2).error(R.color.gray_3).into(newHolder.ivImg2);
                    if (images.size() > 2) {
                        img3 = images.get(2).getImageUrl();
                    }
                    Glide.with(mContext).load(img3).error(R.color.gray_3).into(newHolder.ivImg3);
                    if (images.size() > 3) {
                        img4 = images.get(3).getImageUrl();
                    }
                    Glide.with(mContext).load(img4).error(R.color.gray_3).into(newHolder.ivImg4);
                    if (images.size() > 4) {
                        img5 = images.get(4).getImageUrl();
                    }
                    Glide.with(mContext).load(img5).error(R.color.gray_3).into(newHolder.ivImg5);
                    if (images.size() > 5) {
                        img6 = images.get(5).getImageUrl();
                    }
                    Glide.with(mContext).load(img6).error(R.color.gray_3).into(newHolder.ivImg6);

                    // Everything is made visible first and then hidden per count, because a
                    // recycled holder may still carry GONE states from a topic with fewer images.
                    newHolder.ivImg1.setVisibility(View.VISIBLE);
                    newHolder.ivImg2.setVisibility(View.VISIBLE);
                    newHolder.ivImg3.setVisibility(View.VISIBLE);
                    newHolder.ivImg4.setVisibility(View.VISIBLE);
                    newHolder.ivImg5.setVisibility(View.VISIBLE);
                    newHolder.ivImg6.setVisibility(View.VISIBLE);
                    newHolder.llImg1.setVisibility(View.VISIBLE);
                    newHolder.llImg2.setVisibility(View.VISIBLE);
                    // The size checks are exclusive, so only one block runs. Example with 4
                    // images: slots 5 and 6 are hidden and both rows stay visible; with 3 or fewer
                    // the second row is hidden as a whole; with 6 or more nothing is hidden.
                    if (images.size() == 5) {
                        newHolder.ivImg6.setVisibility(View.GONE);
                    }
                    if (images.size() == 4) {
                        newHolder.ivImg5.setVisibility(View.GONE);
                        newHolder.ivImg6.setVisibility(View.GONE);

                    }
                    // With 3 images the first row is full and the second row is collapsed, so
                    // slots 4 to 6 never take up space even if the row layout ignores their GONE
                    // state.
                    if (images.size() == 3) {
                        newHolder.ivImg4.setVisibility(View.GONE);
                        newHolder.ivImg5.setVisibility(View.GONE);
                        newHolder.ivImg6.setVisibility(View.GONE);

                        newHolder.llImg1.setVisibility(View.VISIBLE);
                        newHolder.llImg2.setVisibility(View.GONE);


                    }
                    if (images.size() == 2) {
                        newHolder.ivImg3.setVisibility(View.GONE);
                        newHolder.ivImg4.setVisibility(View.GONE);
                        newHolder.ivImg5.setVisibility(View.GONE);
                        newHolder.ivImg6.setVisibility(View.GONE);

                        newHolder.llImg1.setVisibility(View.VISIBLE);
                        newHolder.llImg2.setVisibility(View.GONE);


                    }
                    if (images.size() == 1) {
                        newHolder.ivImg2.setVisibility(View.GONE);
                        newHolder.ivImg3.setVisibility(View.GONE);
                        newHolder.ivImg4.setVisibility(View.GONE);
                        newHolder.ivImg5.setVisibility(View.GONE);
                        newHolder.ivImg6.setVisibility(View.GONE);

                        newHolder.llImg1.setVisibility(View.VISIBLE);
                        newHolder.llImg2.setVisibility(View.GONE);

                    }
                    // With an empty list both rows are hidden, so the row shows text only even
                    // though it is a picture-and-text layout.
                    if (images.size() == 0) {
                        newHolder.ivImg1.setVisibility(View.GONE);
                        newHolder.ivImg2.setVisibility(View.GONE);
                        newHolder.ivImg3.setVisibility(View.GONE);
                        newHolder.ivImg4.setVisibility(View.GONE);
                        newHolder.ivImg5.setVisibility(View.GONE);
                        newHolder.ivImg6.setVisibility(View.GONE);

                        newHolder.llImg1.setVisibility(View.GONE);
                        newHolder.llImg2.setVisibility(View.GONE);

                    }

                }
                // The avatar is only loaded when a URL exists; otherwise the ImageView keeps
                // whatever the layout or a previous bind put there.
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);  //异常情况下显示的图片
                }
                // The empty-string prefix turns a null name, content or time into the text null
                // rather than passing null to setText.
                newHolder.tvName.setText("" + name);
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                boolean isFocus = topic.getIsFocus();
                if (isFocus) {  //已关注
                    newHolder.tvFacous.setText("取消关注");
                } else {
                    newHolder.tvFacous.setText("+关注");

                }
                // The listener captures the focus state and the user id at bind time; a later
                // follow change needs a rebind, such as the payload path above, before the
                // button's action flips.
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));
                newHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickToDetail(topic);
                    }
                });
                // The share button always sends a fixed plain-text message through the system
                // chooser; nothing from the topic is included.
                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.putExtra(Intent.EXTRA_TEXT, "ComeOn,筋斗云");
                        it.setType("text/plain");
                        it.setAction(Intent.ACTION_SEND);
                        mContext.startActivity(Intent.createChooser(it, "share"));
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is stored before leaving, so the host
                        // can find which row to update when the comment screen returns.
                        changePosition = position;
                        Intent intent = new Intent(mContext, SubmitCommentActivity.class);
                        intent.putExtra("topicId", topicId);
                        Route.route().nextControllerWithIntent((Activity) mContext, SubmitCommentActivity.class.getName(), 102, intent); //requestCode:102
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the adapter was built with no user, the praise button opens login
                        // instead of sending a praise.
                        if (userId == 0) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent((Activity) mContext, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            changePosition = position;
                            // Option 1 adds a praise and option 2 removes it: a topic whose
                            // getIsPraise is true sends 2, otherwise 1. The host context must be a
                            // MainPageActivity or the cast throws.
                            int option = 1;
                            boolean isPraise = topic.getIsPraise();
                            if (isPraise) {
                                option = 2;
                            }
                            ((MainPageActivity) mContext).doCommitAgree(topicId, userId, option);
                        }
                    }
                });

            } else if (holder instanceof TextViewHolder) {
                // Text-only rows repeat the picture branch without the image grid; the share text
                // differs from the other two row types.
                TextViewHolder newHolder = (TextViewHolder) holder;

                String name = topic.getNickName();
                String txt = topic.getTopicContent();
                String time = DateUtil.stringFromTime(new Date(topic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = topic.getUserIcon();
                int forwardNum = 0;
                int messageNum = 0;
                int praiseNum = 0;
                if (topic.getForwardCount() != null) {
                    forwardNum = topic.getForwardCount();
                }
                if (topic.getCommentCount() != null) {
                    messageNum = topic.getCommentCount();
                }
                if (topic.getPraiseCount() != null) {
                    praiseNum = topic.getPraiseCount();
                }
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);  //异常情况下显示的图片
                }
                newHolder.tvName.setText("" + name);
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                boolean isFocus = topic.getIsFocus();
                if (isFocus) {  //已关注
                    newHolder.tvFacous.setText("取消关注");
                } else {
                    newHolder.tvFacous.setText("+关注");

                }
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));

                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.putExtra(Intent.EXTRA_TEXT, "冲啊,筋斗云");
                        it.setType("text/plain");
                        it.setAction(Intent.ACTION_SEND);
                        mContext.startActivity(Intent.createChooser(it, "share"));
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changePosition = position;
                        Intent intent = new Intent(mContext, SubmitCommentActivity.class);
                        intent.putExtra("topicId", topicId);
                        Route.route().nextControllerWithIntent((Activity) mContext, SubmitCommentActivity.class.getName(), 102, intent); //requestCode:102
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId == 0) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent((Activity) mContext, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            changePosition = position;
                            int option = 1;
                            boolean isPraise = topic.getIsPraise();
                            if (isPraise) {
                                option = 2;
                            }
                            ((MainPageActivity) mContext).doCommitAgree(topicId, userId, option);
                        }
                    }
                });


                newHolder.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickToDetail(topic);
                    }
                });


            } else if (holder instanceof VideoTextViewHolder) {
                // Video rows reuse the same count, focus and praise handling, but the comment
                // button and the video area both depend on the topic's video URL.
                VideoTextViewHolder newHolder = (VideoTextViewHolder) holder;
                String name = topic.getNickName();
                String txt = topic.getTopicContent();
                String time = DateUtil.stringFromTime(new Date(topic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = topic.getUserIcon();
                int forwardNum = 0;
                int messageNum = 0;
                int praiseNum = 0;
                if (topic.getForwardCount() != null) {
                    forwardNum = topic.getForwardCount();
                }
                if (topic.getCommentCount() != null) {
                    messageNum = topic.getCommentCount();
                }
                if (topic.getPraiseCount() != null) {
                    praiseNum = topic.getPraiseCount();
                }
                // Final so the click listeners below can capture it.
                final String videoUrl = topic.getVideoUrl();
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).error(R.color.gray_3).into(newHolder.ivImgHead);  //异常情况下显示的图片
                }

                newHolder.tvName.setText("" + name);
                newHolder.tvContent.setText("" + txt);
                newHolder.tvTime.setText("" + time);
                newHolder.tvMessagesNum.setText(messageNum + " 评论");
                newHolder.tvPraiseNum.setText(praiseNum + " 点赞");
                boolean isFocus = topic.getIsFocus();
                if (isFocus) {  //已关注
                    newHolder.tvFacous.setText("取消关注");
                } else {
                    newHolder.tvFacous.setText("+关注");

                }
                newHolder.tvFacous.setOnClickListener(new TvFocusClickListener(isFocus, position, toUserId));
                newHolder.tvUpNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.putExtra(Intent.EXTRA_TEXT, "ComeOn,筋斗云");
                        it.setType("text/plain");
                        it.setAction(Intent.ACTION_SEND);
                        mContext.startActivity(Intent.createChooser(it, "share"));
                    }
                });
                newHolder.tvMessagesNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other row types, the comment button here opens
                        // VideoDetailActivity with the topic id and video URL, and only when the
                        // URL is non-empty; otherwise it shows a toast and leaves changePosition
                        // alone.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            changePosition = position;
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("topic_id", topicId);
                            intent.putExtra("video_url", videoUrl);
                            Route.route().nextControllerWithIntent((Activity) mContext, VideoDetailActivity.class.getName(), 102, intent); //requestCode:102
                        } else {
                            UIUtils.toast((Activity) mContext, "图片地址错误");
                        }
                    }
                });
                newHolder.tvPraiseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId == 0) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            Route.route().nextControllerWithIntent((Activity) mContext, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        } else {
                            changePosition = position;
                            int option = 1;
                            boolean isPraise = topic.getIsPraise();
                            if (isPraise) {
                                option = 2;
                            }
                            ((MainPageActivity) mContext).doCommitAgree(topicId, userId, option);
                        }
                    }
                });
                // Tapping the video area starts a player screen for the URL rather than playing in
                // the row; the VideoView and cover image are handed to the listener along with it.
                newHolder.rlVideo.setOnClickListener(new VideoClickListener(mContext, newHolder.vvCommunity, newHolder.ivOpenMedia, videoUrl));

            } else if (holder instanceof FooterViewHolder) {
                // The footer's progress wheel is hidden on every full bind.
                FooterViewHolder newHolder = (FooterViewHolder) holder;
                newHolder.rcvLoadMore.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Opens the topic detail screen with only the topic id and asks for no result; the context
     * must be an Activity for the cast.
     */
    private void clickToDetail(RsTopic topic) {
        Intent it = new Intent(mContext, CommunityDetailActivity.class);
        it.putExtra("topic_id", topic.getTopicId());
        Route.route().nextControllerWithIntent((Activity) mContext, CommunityDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, it);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Starts as null so a view type without a case, such as 0, is returned as null.
        RecyclerView.ViewHolder vh = null;
        View view;
        // Each case inflates its layout with attachToRoot false, so the RecyclerView attaches the
        // row itself.
        switch (viewType) {
            case TYPE_TEXT:
                view = mInflater.inflate(R.layout.item_community_text, viewGroup, false);
                vh = new TextViewHolder(view);
                break;
            case TYPE_PIC_TEXT:
                view = mInflater.inflate(R.layout.item_community_pic_text, viewGroup, false);
                vh = new PicTextViewHolder(view);
                break;
            case TYPE_VIDEO_TEXT:
                view = mInflater.inflate(R.layout.item_community_video_text, viewGroup, false);
                vh = new VideoTextViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.item_footer_view, viewGroup, false);
                vh = new FooterViewHolder(view);
                break;
            default:
                break;
        }
        return vh;
    }


    /**
     * Holds views of the text-only row; every field is looked up once here so binds do not repeat
     * findViewById.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        //        item_community_text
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
     * Holds the footer row, which only contains a progress wheel.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressWheel rcvLoadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rcvLoadMore = (ProgressWheel) itemView.findViewById(R.id.rcv_load_more);
        }
    }

    /**
     * Holds views of the picture-and-text row: the shared text and count views, two image rows,
     * and six image slots filled in order from the topic's image list.
     */
    class PicTextViewHolder extends RecyclerView.ViewHolder {
        //        item_community_pic_text
        TextView tvName;
        TextView tvFacous;
        TextView tvContent;
        TextView tvTime;
        TextView tvUpNum;
        TextView tvMessagesNum;
        TextView tvPraiseNum;

        ImageView ivImgHead;
        LinearLayout llImg1;
        LinearLayout llImg2;

        ImageView ivImg1;
        ImageView ivImg2;
        ImageView ivImg3;
        ImageView ivImg4;
        ImageView ivImg5;
        ImageView ivImg6;
        LinearLayout llContent;

        public PicTextViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_community_user_name);
            tvFacous = (TextView) view.findViewById(R.id.tv_focus);
            tvContent = (TextView) view.findViewById(R.id.tv_community_txt);
            tvTime = (TextView) view.findViewById(R.id.tv_community_time);
            tvUpNum = (TextView) view.findViewById(R.id.tv_community_up);
            tvMessagesNum = (TextView) view.findViewById(R.id.tv_community_messages);
            tvPraiseNum = (TextView) view.findViewById(R.id.tv_community_praise);

            ivImgHead = (ImageView) view.findViewById(R.id.iv_community_head_img);
            llImg1 = (LinearLayout) view.findViewById(R.id.ll_img_1);
            llImg2 = (LinearLayout) view.findViewById(R.id.ll_img_2);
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
     * Holds views of the video row: the shared text and count views, plus the VideoView, a cover
     * image and the RelativeLayout that receives the video tap.
     */
    class VideoTextViewHolder extends RecyclerView.ViewHolder {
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

        public VideoTextViewHolder(View view) {
            super(view);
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
        }
    }

    //视频的点击监听
    class VideoClickListener implements View.OnClickListener {
        private Context mContext;
        private VideoView videoView;
        private ImageView ivImg;
        private String url;

        /**
         * Takes the hosting context and the video URL it needs at click time; the VideoView and
         * ImageView are kept as fields as well.
         */
        public VideoClickListener(Context context, VideoView videoView, ImageView ivImg, String url) {
            this.videoView = videoView;
            this.mContext = context;
            this.url = url;
            this.ivImg = ivImg;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onClick(View v) {

            Log.i("info", "url==" + url);

            // An empty or null URL shows a toast instead of starting the player; the toast call
            // needs the context to be an Activity.
            if (!TextUtils.isEmpty(url)) {
                Intent it = new Intent(mContext, VideoPlayerActivity.class);
                it.putExtra("video_url", url);
                mContext.startActivity(it);
            } else {
                UIUtils.toast((Activity) mContext, "视频地址不存在");
            }
        }
    }

    /**
     * One instance is made per bind, carrying the focus state, row position and target user that
     * were current at that time.
     */
    private class TvFocusClickListener implements View.OnClickListener {
        private boolean focus;
        private int position;
        private int toUserId;

        /**
         * isFocus decides the action on click: true unfollows and false follows.
         */
        public TvFocusClickListener(boolean isFocus, int position, int toUserId) {
            focus = isFocus;
            this.position = position;
            this.toUserId = toUserId;
        }

        @Override
        public void onClick(View v) {

            // The row is recorded before the host call so the host can refresh that row once the
            // follow change completes; the host context must be a MainPageActivity.
            changePosition = position;
            if (focus) {  //已关注
                ((MainPageActivity) mContext).cancelFocus(toUserId);
            } else { //未关注
                ((MainPageActivity) mContext).doFocus(toUserId);

            }
        }
    }
}
