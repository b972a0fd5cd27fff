/*
 * Gives fragment-hosting activities a shared title bar, a loading dialog that stays open on
 * outside touch, and helpers that send praise and follow requests. Subclasses call an initTitleBar
 * overload once their layout holding the common title views is set; each overload funnels into one
 * private method that finds the views, picks image or text per side, wires listeners and sets the
 * title. The request helpers each build a map of string values and hand it to the inherited doTask
 * under a fixed task name.
 */
package com.soldano.taco.base;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.soldano.taco.mvvm.BaseFragmentActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.AnimationUtil;
import com.soldano.taco.utils.CommonUtil;
import com.soldano.taco.widget.CustomProgressDialog;

import java.util.HashMap;

public abstract class CommonBaseFragmentActivity extends BaseFragmentActivity {

    /**
     * Title bar views, found again by id on every initTitleBar call and null until the first one.
     */
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;
    public Context context;

    /***
     * 按键监听后退
     */
    protected OnClickListener defaultLeftClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CommonUtil.KeyBoardCancel(CommonBaseFragmentActivity.this);
            onBackPressed();
        }
    };

    /*********
     * 标题使用传入String or Resource Id，只添加左侧Button事件
     ******/
    protected void initTitleBar(int nameRes, OnClickListener leftButtonClickListener) {
        String nameStr = getResources().getString(nameRes);
        // Uses the default left arrow icon and hides the right side, since hasRightBtn is false;
        // getString throws Resources.NotFoundException for an unknown id.
        initTitleBar(nameStr, true, false, leftButtonClickListener, null, R.drawable.icon_arrow_left, -1, null, null);
    }

    protected void initTitleBar(String titleString, OnClickListener leftButtonClickListener) {
        initTitleBar(titleString, true, false, leftButtonClickListener, null, R.drawable.icon_arrow_left, -1, null,
                null);
    }

    /*********
     * 标题只使用传入String or Resource Id，添加左右Button事件
     ******/
    protected void initTitleBar(int nameRes, OnClickListener leftButtonClickListener,
                                OnClickListener rightButtonClickListener, int rightStrRes) {
        String nameStr = getResources().getString(nameRes);
        String rightStr = getResources().getString(rightStrRes);
        // rightRes is -1, which fails the positive check, so the right side shows the resolved
        // text and hides its image.
        initTitleBar(nameStr, true, true, leftButtonClickListener, rightButtonClickListener,
                R.drawable.icon_arrow_left, -1, null, rightStr);
    }

    protected void initTitleBar(String nameStr, OnClickListener leftButtonClickListener,
                                OnClickListener rightButtonClickListener, int leftDrawable, int rightDrawable) {
        // Both texts are null, so a drawable id of zero or below selects neither image nor text
        // and leaves that side's children as the layout had them.
        initTitleBar(nameStr, true, true, leftButtonClickListener, rightButtonClickListener, leftDrawable,
                rightDrawable, null, null);
    }

    private void initTitleBar(String title, boolean hasLeftBtn, boolean hasRightBtn,
                              OnClickListener leftButtonClickListener, OnClickListener rightButtonClickListener, int leftRes,
                              int rightRes, String leftText, String rightText) {
        // Every public overload passes hasLeftBtn true; the lookups need a content view with the
        // common title bar ids, or the visibility calls below throw NullPointerException.
        this.leftLayout = (LinearLayout) findViewById(R.id.common_activity_title_left_ll);
        this.leftImage = (ImageView) findViewById(R.id.common_activity_title_left_iv);
        this.leftText = (TextView) findViewById(R.id.common_activity_title_left_tv);
        this.titleText = (TextView) findViewById(R.id.common_activity_title_middle_tv);
        this.rightLayout = (LinearLayout) findViewById(R.id.common_activity_title_right_ll);
        this.rightImage = (ImageView) findViewById(R.id.common_activity_title_right_iv);
        this.rightText = (TextView) findViewById(R.id.common_activity_title_right_tv);
        // 设置左侧Button
        if (hasLeftBtn) {
            this.leftLayout.setVisibility(View.VISIBLE);
            // A positive id shows the icon and hides the label; only a non-positive id falls back
            // to leftText.
            if (leftRes > 0) {
                this.leftText.setVisibility(View.GONE);
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageResource(leftRes);
            } else if (leftText != null) {
                this.leftText.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.GONE);
                this.leftText.setText(leftText);
            }
            // Set on the layout and both children so a tap anywhere on the button fires it; a null
            // listener keeps any listener set earlier.
            if (leftButtonClickListener != null) {
                leftLayout.setOnClickListener(leftButtonClickListener);
                leftImage.setOnClickListener(leftButtonClickListener);
                this.leftText.setOnClickListener(leftButtonClickListener);
            }
        } else {
            rightLayout.setVisibility(View.INVISIBLE);
        }
        // 设置右侧Button
        if (hasRightBtn) {
            rightLayout.setVisibility(View.VISIBLE);
            // Same rule as the left side, e.g. rightRes -1 with rightText set shows the text and
            // hides the image.
            if (rightRes > 0) {
                this.rightText.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageResource(rightRes);
            } else if (rightText != null) {
                this.rightText.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.GONE);
                this.rightText.setText(rightText);
            }
            if (rightButtonClickListener != null) {
                rightLayout.setOnClickListener(rightButtonClickListener);
                rightImage.setOnClickListener(rightButtonClickListener);
                this.rightText.setOnClickListener(rightButtonClickListener);
            }
        } else {
            rightLayout.setVisibility(View.INVISIBLE);
        }
        // 设置主标题
        if (title == null)
            title = "";
        // The title color is not touched here, so it stays as the layout defines it.
        this.titleText.setText(title);
    }

    @Override
    public void startProgressDialog(boolean hasCancle) {
        // Created once and reused; the hasCancle argument is not read, and outside-touch cancel is
        // always off.
        if (progressDialog == null) {
            CustomProgressDialog.Builder customBuilder = new CustomProgressDialog.Builder(this);
            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        ImageView loding_bg = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        // The rotation animation restarts on each show, and no label text is set, so the layout's
        // own label is used.
        AnimationUtil.startRotateAnimation(loding_bg);
        progressDialog.show();
    }

    /**
     * Empty body: failed requests produce no toast here and leave the progress dialog as it was.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {

    }

    /**
     * 赞
     */
    public void doCommitAgree(int topicId, int userId, int praiseType) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // All values are sent as strings built by concatenation, e.g. topicId 7 becomes "7" under
        // relationId.
        param.put("relationId", "" + topicId);
        param.put("userId", "" + userId);
        param.put("praiseType", "" + praiseType);
        doTask("commitAgree", param);
    }

    /**
     * 关注成员
     */
    public void doFocus(int toUserId) {
        // Falls back to 0 when UserCenter has no current user, so the request is still sent with
        // userId "0".
        int UserId = (UserCenter.getInstance().getUser() == null ? 0 : UserCenter.getInstance().getUser()
                .getUserId());
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Example: doFocus(42) with no user sends relationId "42", focusType "1" and userId "0" as
        // task addFocus.
        param.put("relationId", "" + toUserId);
        param.put("focusType", "1");
        param.put("userId", "" + UserId);
        doTask("addFocus", param);
    }

    /**
     * 取关成员
     */
    public void cancelFocus(int toUserId) {
        // Same user lookup and 0 fallback as doFocus.
        int UserId = (UserCenter.getInstance().getUser() == null ? 0 : UserCenter.getInstance().getUser()
                .getUserId());
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Parameters match doFocus exactly; only the task name cancelFocus differs.
        param.put("relationId", "" + toUserId);
        param.put("focusType", "1");
        param.put("userId", "" + UserId);
        doTask("cancelFocus", param);
    }

}
