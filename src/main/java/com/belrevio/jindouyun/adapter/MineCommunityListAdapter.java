/*
 * Shows a list of community topics in a RecyclerView with one row layout per topic kind: text,
 * picture-with-text and video-with-text. A null entry in the list becomes a footer row.
 * getItemViewType maps each topic's type to a layout code, onCreateViewHolder inflates that layout
 * into the matching holder, and onBindViewHolder fills the holder from the RsTopic at that
 * position. When the payload list is not empty, the payload overload refreshes only the counters
 * and the follow label. Tapping a row records its position in the static changePosition before
 * opening the detail screen, and tapping delete passes the position to the registered
 * DeleteOnClickListener.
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
import com.belrevio.jindouyun.controller.BigPhotoActivity;
import com.belrevio.jindouyun.controller.CommunityDetailActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.VideoPlayerActivity;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.DateUtil;
import com.soldano.taco.widget.ProgressWheel;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.List;

public class MineCommunityListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_FOOTER = 1;  // 说明是带有Footer的
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on, for example
     * topicType 2 maps to TYPE_TEXT and inflates item_community_text.
     */
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_PIC_TEXT = 3;
    private static final int TYPE_VIDEO_TEXT = 4;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<RsTopic> mList;
    private boolean openFlag = false;
    /**
     * Id of the user from UserCenter when the adapter was built, or 0 when no user was available.
     */
    private int userId = 0;

    /**
     * Static, so every instance of this adapter shares one value; the row click and follow
     * listeners write it, and callers read it back through getChangePosition.
     */
    private static int changePosition = 0;

    /**
     * Returns the position last recorded by a row tap or a follow tap, or 0 if neither has
     * happened yet.
     */
    public int getChangePosition() {
        return changePosition;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row, so later changes
     * to the caller's list show up on the next bind.
     */
    public void setData(List<RsTopic> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Reads the current user once here, so a login or logout after construction does not change
     * userId.
     */
    public MineCommunityListAdapter(Context context, List<RsTopic> mList) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
        User user= UserCenter.getInstance().getUser();
        if(user != null){
            userId=user.getUserId();
        }

    }

    /**
     * The list must be non-null; each null entry counts as a footer row.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The id is just the position, so a row's id changes when items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null entries become the footer; otherwise topicType picks the layout (3 gives
     * picture-with-text, 2 text, 4 video-with-text).
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        RsTopic rsTopic = mList.get(position);

        if (rsTopic == null) {
            type = TYPE_FOOTER;//footer 的type为 1
        } else {
            if (rsTopic.getTopicType() == 3) {
                type = TYPE_PIC_TEXT;  //图文
            } else if (rsTopic.getTopicType() == 2){
                type = TYPE_TEXT; //文字
            } else if(rsTopic.getTopicType() == 4){
                type = TYPE_VIDEO_TEXT;
            }
        }
        return type;
    }

    /**
     * Partial-bind entry point: with no payload it falls through to the full bind, and with any
     * payload it rewrites only the forward, comment and like counts and the follow label of the
     * existing row, so images and video are not reloaded.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payloadString = (String) payloads.get(0);
            RsTopic rsTopic = mList.get(position);
            int forwardCount = 0;
            int commentCount = 0;
            int praiseCount = 0;
            // Null counters show as 0, for example a null comment count renders "0评论".
            if(rsTopic.getForwardCount() != null){
                forwardCount = rsTopic.getForwardCount();
            }
            if(rsTopic.getCommentCount() != null){
                commentCount = rsTopic.getCommentCount();
            }
            if(rsTopic.getPraiseCount() != null){
                praiseCount = rsTopic.getPraiseCount();
            }
            // The follow label reads "取消关注" (unfollow) when the topic is followed and "+关注"
            // (follow) otherwise; only the text changes here, so the label keeps whatever
            // visibility the full bind gave it.
            boolean focusFlag = rsTopic.getIsFocus();
            if(holder != null){
                if (holder instanceof PicTextViewHolder) {
                    PicTextViewHolder picTextViewHolder = (PicTextViewHolder) holder;
                    picTextViewHolder.tvUpNum.setText(forwardCount+"转发");
                    picTextViewHolder.tvMessagesNum.setText(commentCount+"评论");
                    picTextViewHolder.tvPraiseNum.setText(praiseCount+"点赞");
                    if(focusFlag){
                        picTextViewHolder.tvFacous.setText("取消关注");
                    }else{
                        picTextViewHolder.tvFacous.setText("+关注");
                    }
                } else if(holder instanceof TextViewHolder){
                    TextViewHolder textViewHolder = (TextViewHolder) holder;
                    textViewHolder.tvUpNum.setText(forwardCount+"转发");
                    textViewHolder.tvMessagesNum.setText(commentCount+"评论");
                    textViewHolder.tvPraiseNum.setText(praiseCount+"点赞");
                    if(focusFlag){
                        textViewHolder.tvFacous.setText("取消关注");
                    }else{
                        textViewHolder.tvFacous.setText("+关注");
                    }
                }else if(holder instanceof VideoTextViewHolder){
                    VideoTextViewHolder videoTextViewHolder = (VideoTextViewHolder) holder;
                    videoTextViewHolder.tvUpNum.setText(forwardCount+"转发");
                    videoTextViewHolder.tvMessagesNum.setText(commentCount+"评论");
                    videoTextViewHolder.tvPraiseNum.setText(praiseCount+"点赞");
                    if(focusFlag){
                        videoTextViewHolder.tvFacous.setText("取消关注");
                    }else{
                        videoTextViewHolder.tvFacous.setText("+关注");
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
     * Opens the detail screen with the same topic_id extra as a row tap, but passes
     * Route.WITHOUT_RESULTCODE instead of 102 and does not record changePosition.
     */
    private void clickToDetail(RsTopic rsTopic) {
        Intent it = new Intent(mContext, CommunityDetailActivity.class);
        it.putExtra("topic_id", rsTopic.getTopicId());
        Route.route().nextControllerWithIntent(
                (Activity) mContext,
                CommunityDetailActivity.class.getName(),
                Route.WITHOUT_RESULTCODE,
                it);
    }

    /**
     * Full bind: picks the branch by holder class, fills the author, text, date and counters, sets
     * the media area, and wires the row, delete and image taps to use this position and topicId.
     */
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //获取对象
        final RsTopic rsTopic = mList.get(position);
        // A null item is the footer; its progress wheel is hidden and nothing else is bound.
        if (rsTopic == null) {
            if (holder instanceof FooterViewHolder) {
                ((MineCommunityListAdapter.FooterViewHolder) holder).rcvLoadMore.setVisibility(View.GONE);
            }
            return;
        }
        // topicId is captured as final so the image click listener can put it into its intent
        // after the bind returns.
        final int topicId = rsTopic.getTopicId();
        rsTopic.getUserId().intValue();
        if (holder != null) {
            if (holder instanceof PicTextViewHolder) {
                PicTextViewHolder picTextViewHolder = (PicTextViewHolder) holder;
                String name =  rsTopic.getNickName();
                String txt =  rsTopic.getTopicContent();
                // The creation date is shown as year-month-day only, for example "2000-01-31".
                String time =  DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();

                // Missing counts are treated as 0 so the labels never show a blank number.
                int forwardCount = 0;
                int commentCount = 0;
                int praiseCount = 0;

                if(rsTopic.getForwardCount() == null){
                    forwardCount = 0;
                }else {
                    forwardCount = rsTopic.getForwardCount();
                }
                if(rsTopic.getCommentCount() == null){
                    commentCount = 0;
                }else {
                    commentCount = rsTopic.getCommentCount();
                }
                if(rsTopic.getPraiseCount() == null){
                    praiseCount = 0;
                }else {
                    praiseCount = rsTopic.getPraiseCount();
                }
                // The image count chooses the layout: one image fills the single ImageView,
                // exactly four fill a two-column grid, and any other count above zero fills a
                // three-column grid.
                List<Image> ivImg = rsTopic.getTopicImageList();

                //图片的显示：三种情况1张、4张、其他
                if (ivImg != null && ivImg.size() > 0) {
                    // With one image the grid is hidden; an empty URL loads the gray colour
                    // directly, and a failing URL falls back to the same gray through error().
                    if (ivImg.size() == 1){
                        picTextViewHolder.ivSingleImg.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(ivImg.get(0).getImageUrl())){
                            Glide.with(mContext).load(ivImg.get(0).getImageUrl()).error(R.color.gray_3).into(picTextViewHolder.ivSingleImg);
                        }else{
                            Glide.with(mContext).load(R.color.gray_3).into(picTextViewHolder.ivSingleImg);
                        }

                        picTextViewHolder.gvImgs.setVisibility(View.GONE);

                        // Opens the large-photo screen at index 0 for this topic; it passes
                        // WITHOUT_RESULTCODE, so this path sets no request code.
                        picTextViewHolder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击图片跳转到图片显示页面
                                Intent intentImg = new Intent(mContext, BigPhotoActivity.class);
                                intentImg.putExtra("ID", 0);
                                intentImg.putExtra("topic_id", topicId);
                                Route.route().nextControllerWithIntent(
                                        (Activity) mContext,
                                        BigPhotoActivity.class.getName(),
                                        Route.WITHOUT_RESULTCODE,
                                        intentImg);
                            }
                        });

                    } else if (ivImg.size() == 4) {
                        // Four images: the grid's width is set to 600 and it gets two columns, so
                        // the images form a 2×2 block rather than spreading over the whole row.
                        picTextViewHolder.ivSingleImg.setVisibility(View.GONE);
                        picTextViewHolder.gvImgs.setVisibility(View.VISIBLE);
                        // A new ImgListAdapter is made on every bind, so a recycled row never
                        // keeps the previous topic's images.
                        ImgListAdapter mImgAdapter = new ImgListAdapter(mContext, ivImg, topicId);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picTextViewHolder.gvImgs.getLayoutParams();
                        layoutParams.width = 600;
                        picTextViewHolder.gvImgs.setLayoutParams(layoutParams);
                        picTextViewHolder.gvImgs.setNumColumns(2);
                        picTextViewHolder.gvImgs.setAdapter(mImgAdapter);
                    } else {
                        // Other counts, for example 5 images: the width is -1 (MATCH_PARENT) with
                        // three columns, giving rows of 3 and 2; the width must be reset here
                        // because a recycled holder may still carry the 600 set for four images.
                        picTextViewHolder.ivSingleImg.setVisibility(View.GONE);
                        picTextViewHolder.gvImgs.setVisibility(View.VISIBLE);
                        ImgListAdapter mImgAdapter = new ImgListAdapter(mContext, ivImg, topicId);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picTextViewHolder.gvImgs.getLayoutParams();
                        layoutParams.width = -1;
                        picTextViewHolder.gvImgs.setLayoutParams(layoutParams);
                        picTextViewHolder.gvImgs.setNumColumns(3);
                        picTextViewHolder.gvImgs.setAdapter(mImgAdapter);
                    }
                } else {
                    // No images at all: both the single image and the grid are hidden, which also
                    // clears any media left over from a recycled row.
                    picTextViewHolder.ivSingleImg.setVisibility(View.GONE);
                    picTextViewHolder.gvImgs.setVisibility(View.GONE);
                }
                // The delete area is always shown for picture rows.
                picTextViewHolder.rlDelete.setVisibility(View.VISIBLE);

                picTextViewHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the tapped position before opening the detail screen with request
                        // code 102, so the screen that gets the result can find the row through
                        // getChangePosition.
                        changePosition = position;
                        Intent it = new Intent(mContext, CommunityDetailActivity.class);
                        it.putExtra("topic_id", rsTopic.getTopicId());
                        Route.route().nextControllerWithIntent(
                                (Activity) mContext,
                                CommunityDetailActivity.class.getName(),
                                102,
                                it);
                    }
                });
                // Delete taps go to the listener with the bound position; when no listener is set
                // the tap does nothing.
                picTextViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(deleteOnClickListener != null){
                            deleteOnClickListener.deleteDynamic(position);
                        }
                    }
                });
                // An empty or null avatar URL loads the gray colour; otherwise gray is shown as a
                // placeholder while the avatar loads.
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).placeholder(R.color.gray_3).into(picTextViewHolder.ivImgHead);
                }else{
                    Glide.with(mContext).load(R.color.gray_3).into(picTextViewHolder.ivImgHead);
                }
                // Concatenating with "" turns a null name or content into the text "null" rather
                // than throwing.
                picTextViewHolder.tvName.setText("" + name);
                picTextViewHolder.tvContent.setText("" + txt);

                picTextViewHolder.tvTime.setText("" + time);
                picTextViewHolder.tvUpNum.setText("" + forwardCount + "转发");
                // The full bind writes the comment and like labels with a space before the word,
                // for example "3 评论", while the payload bind writes "3评论".
                picTextViewHolder.tvMessagesNum.setText("" + commentCount + " 评论");
                picTextViewHolder.tvPraiseNum.setText("" + praiseCount + " 点赞");
                if(rsTopic.getIsFocus()){
                    picTextViewHolder.tvFacous.setText("取消关注");
                }else{
                    picTextViewHolder.tvFacous.setText("+关注");
                }
                // The follow label is kept in step with isFocus, but it is hidden in every row
                // type, so users never see it.
                picTextViewHolder.tvFacous.setVisibility(View.GONE);
            } else if(holder instanceof TextViewHolder){
                // Text rows follow the picture-row steps without any media section: counters
                // default to 0, the delete area is shown, and the row and delete taps work the
                // same way.
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                String name = rsTopic.getNickName();
                String txt =  rsTopic.getTopicContent();
                String time =  DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();
                int forwardCount = 0;
                int commentCount = 0;
                int praiseCount = 0;

                if(rsTopic.getForwardCount() == null){
                    forwardCount = 0;
                }else {
                    forwardCount = rsTopic.getForwardCount();
                }
                if(rsTopic.getCommentCount() == null){
                    commentCount = 0;
                }else {
                    commentCount = rsTopic.getCommentCount();
                }
                if(rsTopic.getPraiseCount() == null){
                    praiseCount = 0;
                }else {
                    praiseCount = rsTopic.getPraiseCount();
                }
                textViewHolder.rlDelete.setVisibility(View.VISIBLE);
                textViewHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changePosition = position;
                        Intent it = new Intent(mContext, CommunityDetailActivity.class);
                        it.putExtra("topic_id", rsTopic.getTopicId());
                        Route.route().nextControllerWithIntent(
                                (Activity) mContext,
                                CommunityDetailActivity.class.getName(),
                                102,
                                it);
                    }
                });
                textViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(deleteOnClickListener != null){
                            deleteOnClickListener.deleteDynamic(position);
                        }
                    }
                });
                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).placeholder(R.color.gray_3).into(textViewHolder.ivImgHead);
                }else{
                    Glide.with(mContext).load(R.color.gray_3).into(textViewHolder.ivImgHead);
                }
                textViewHolder.tvName.setText("" + name);
                textViewHolder.tvContent.setText("" + txt);

                textViewHolder.tvTime.setText("" + time);
                textViewHolder.tvMessagesNum.setText("" + commentCount + " 评论");
                textViewHolder.tvPraiseNum.setText("" + praiseCount + " 点赞");
                textViewHolder.tvUpNum.setText(forwardCount+"转发");
                if(rsTopic.getIsFocus()){
                    textViewHolder.tvFacous.setText("取消关注");
                }else{
                    textViewHolder.tvFacous.setText("+关注");
                }
                textViewHolder.tvFacous.setVisibility(View.GONE);
            }else if(holder instanceof VideoTextViewHolder){
                // Video rows load the avatar, then hand the URL to the JCVideoPlayerStandard and
                // load its thumbnail, instead of using the image grid.
                VideoTextViewHolder videoTextViewHolder = (VideoTextViewHolder) holder;
                String name = rsTopic.getNickName();
                String txt =  rsTopic.getTopicContent();
                String time =  DateUtil.stringFromTime(new Date(rsTopic.getCreatedDate()), "yyyy-MM-dd");
                String imgHead = rsTopic.getUserIcon();
                int forwardCount = 0;
                int commentCount = 0;
                int praiseCount = 0;

                if(rsTopic.getForwardCount() == null){
                    forwardCount = 0;
                }else {
                    forwardCount = rsTopic.getForwardCount();
                }
                if(rsTopic.getCommentCount() == null){
                    commentCount = 0;
                }else {
                    commentCount = rsTopic.getCommentCount();
                }
                if(rsTopic.getPraiseCount() == null){
                    praiseCount = 0;
                }else {
                    praiseCount = rsTopic.getPraiseCount();
                }

                String videoUrl = rsTopic.getVideoUrl();

                if (!TextUtils.isEmpty(imgHead)) {
                    Glide.with(mContext).load(imgHead).placeholder(R.color.gray_3).into(videoTextViewHolder.ivImgHead);
                }else{
                    Glide.with(mContext).load(R.color.gray_3).into(videoTextViewHolder.ivImgHead);
                }

                // The thumbnail is loaded only when the player takes a new URL. Otherwise it keeps
                // its current thumbnail.
                boolean urlChanged = !android.text.TextUtils.equals(videoTextViewHolder.jcVideoPlayer.url, videoUrl);
                // The comparison above has to run before setUp, because setUp stores the new URL
                // in the player and after that the check would always see the two as equal.
                videoTextViewHolder.jcVideoPlayer.setUp(videoUrl, 0, "");
                if(urlChanged) {
                    Glide.with(mContext).load(rsTopic.getVideoImg()).into(videoTextViewHolder.jcVideoPlayer.thumbImageView);
                }

                // As in the other rows, the delete area is shown and the counters use the labels
                // 转发, 评论 and 点赞.
                videoTextViewHolder.rlDelete.setVisibility(View.VISIBLE);
                videoTextViewHolder.tvName.setText("" + name);
                videoTextViewHolder.tvContent.setText("" + txt);

                videoTextViewHolder.tvTime.setText("" + time);
                videoTextViewHolder.tvMessagesNum.setText("" + commentCount + " 评论");
                videoTextViewHolder.tvPraiseNum.setText("" + praiseCount + " 点赞");
                videoTextViewHolder.tvUpNum.setText(""+forwardCount+"转发");
                videoTextViewHolder.llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same detail navigation as the other row types: the position is stored
                        // first, then the detail screen opens with request code 102.
                        changePosition = position;
                        Intent it = new Intent(mContext, CommunityDetailActivity.class);
                        it.putExtra("topic_id", rsTopic.getTopicId());
                        Route.route().nextControllerWithIntent(
                                (Activity) mContext,
                                CommunityDetailActivity.class.getName(),
                                102,
                                it);
                    }
                });
                videoTextViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(deleteOnClickListener != null){
                            deleteOnClickListener.deleteDynamic(position);
                        }
                    }
                });
                if(rsTopic.getIsFocus()){
                    videoTextViewHolder.tvFacous.setText("取消关注");
                }else{
                    videoTextViewHolder.tvFacous.setText("+关注");
                }
                videoTextViewHolder.tvFacous.setVisibility(View.GONE);
            }else if(holder instanceof FooterViewHolder){
                ((MineCommunityListAdapter.FooterViewHolder) holder).rcvLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a holder for one of the four view-type codes; the row layout is inflated with
     * attachToRoot false, so the RecyclerView attaches it later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.item_footer_view, parent, false);
                vHolder = new MineCommunityListAdapter.FooterViewHolder(view);
                break;
            case TYPE_TEXT:
                view = mInflater.inflate(R.layout.item_community_text, parent, false);
                vHolder = new MineCommunityListAdapter.TextViewHolder(view);
                break;
            case TYPE_PIC_TEXT:
                view = mInflater.inflate(R.layout.item_community_pic_text, parent, false);
                vHolder = new MineCommunityListAdapter.PicTextViewHolder(view);
                break;
            case TYPE_VIDEO_TEXT:
                view = mInflater.inflate(R.layout.item_community_video_text, parent, false);
                vHolder = new MineCommunityListAdapter.VideoTextViewHolder(view);
                break;
        }
        return vHolder;
    }

    /**
     * Opens the full-screen video player for a URL, or shows a toast meaning "video address does
     * not exist" when the URL is empty; the VideoView and ImageView it is given are stored but
     * never read in onClick.
     */
    class VideoClickListener implements View.OnClickListener {
        private Context mContext;
        private String url;
        private VideoView videoView;
        private ImageView ivImg;

        public VideoClickListener(Context mContext, VideoView video, ImageView ivImg, String url) {
            this.videoView= video;
            this.mContext = mContext;
            this.url = url;
            this.ivImg = ivImg;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onClick(View view) {
            Log.i("info", "url==" + url);
            // It uses mContext.startActivity directly instead of Route, and the toast branch needs
            // the context to be an Activity.
            if(!TextUtils.isEmpty(url)){
                Intent it = new Intent(mContext, VideoPlayerActivity.class);
                it.putExtra("video_url", url);
                mContext.startActivity(it);
            }else{
                UIUtils.toast((Activity) mContext,"视频地址不存在");
            }
        }
    }

    /**
     * Looks up every view of the picture-with-text layout once, when the holder is built, so
     * binding never calls findViewById; the six numbered image views and two image rows are looked
     * up but only the single image and the grid are bound.
     */
    class PicTextViewHolder extends RecyclerView.ViewHolder {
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
        TextView tvDelete;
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
        RelativeLayout rlDelete;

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
            tvDelete = (TextView)view.findViewById(R.id.tv_community_delete);


            llImg1 = (LinearLayout) view.findViewById(R.id.ll_img_1);
            llImg2 = (LinearLayout) view.findViewById(R.id.ll_img_2);
            ivSingleImg = (ImageView) view.findViewById(R.id.iv_community_single_img);
            ivImg1 = (ImageView) view.findViewById(R.id.iv_community_img1);
            ivImg2 = (ImageView) view.findViewById(R.id.iv_community_img2);
            ivImg3 = (ImageView) view.findViewById(R.id.iv_community_img3);
            ivImg4 = (ImageView) view.findViewById(R.id.iv_community_img4);
            ivImg5 = (ImageView) view.findViewById(R.id.iv_community_img5);
            ivImg6 = (ImageView) view.findViewById(R.id.iv_community_img6);
            llContent = (LinearLayout)view.findViewById(R.id.ll_pictxt_content);
            rlDelete = (RelativeLayout)view.findViewById(R.id.rl_community_delete);
        }
    }

    /**
     * Holder for the text-only layout, with the same author, counter, delete and content views as
     * the other two holders.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemView;
        TextView tvName;
        TextView tvFacous;
        TextView tvContent;
        TextView tvTime;
        TextView tvUpNum;
        TextView tvMessagesNum;
        TextView tvPraiseNum;
        ImageView ivImgHead;
        TextView tvDelete;
        LinearLayout llContent;
        RelativeLayout rlDelete;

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
            tvDelete = (TextView)view.findViewById(R.id.tv_community_delete);
            rlDelete = (RelativeLayout)view.findViewById(R.id.rl_community_delete);
        }
    }

    /**
     * Holder for the video layout; the bind uses jcVideoPlayer, and the VideoView and open-media
     * image are only looked up.
     */
    class VideoTextViewHolder extends RecyclerView.ViewHolder {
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
        TextView tvDelete;
        RelativeLayout rlDelete;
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
            tvDelete = (TextView)view.findViewById(R.id.tv_community_delete);
            rlDelete = (RelativeLayout)view.findViewById(R.id.rl_community_delete);
            jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        }
    }

    /**
     * The footer holds only the loading wheel, which every bind hides.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressWheel rcvLoadMore;

        public FooterViewHolder(View view) {
            super(view);
            rcvLoadMore = (ProgressWheel) view.findViewById(R.id.rcv_load_more);
        }
    }


    /**
     * Follow button handler: it records the position, then calls cancelFocus or doFocus on the
     * host depending on the follow state captured when it was made; the context must be a
     * MainPageActivity or the cast throws ClassCastException.
     */
    private class TvFocusClickListener implements View.OnClickListener{
        private int position;
        private  int toUserId;
        private boolean focus;

        public TvFocusClickListener(boolean focus,int position, int toUserId) {
            this.focus = focus;
            this.position = position;
            this.toUserId = toUserId;
        }
        @Override
        public void onClick(View view) {
            changePosition = position;
            if(focus){
                ((MainPageActivity)mContext).cancelFocus(toUserId);
            }else{
                ((MainPageActivity)mContext).doFocus(toUserId);
            }

        }
    }

    /**
     * Optional callback for delete taps; it stays null until setDeleteOnClickListener is called.
     */
    private DeleteOnClickListener deleteOnClickListener;

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }

    /**
     * Gets the adapter position of the row whose delete control was tapped, as captured at bind
     * time.
     */
    public interface DeleteOnClickListener {
        void deleteDynamic(int position);
    }

}
