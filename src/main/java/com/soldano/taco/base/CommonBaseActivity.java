/*
 * Gives activities a shared title bar, a loading dialog and request-failure handling on top of
 * BaseActivity. Subclasses call one of the protected initTitleBar overloads once their layout
 * holding the common title views is set. Each overload resolves its strings and defaults, then
 * funnels into one private method that finds the views, picks image or text for each side, wires
 * click listeners and sets the title. The loading dialog is built lazily once and reused, with its
 * label restored on every start. Failed requests show a toast and close the dialog.
 */
package com.soldano.taco.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.soldano.taco.mvvm.BaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.AnimationUtil;
import com.soldano.taco.utils.CommonUtil;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.widget.CustomProgressDialog;

public abstract class CommonBaseActivity extends BaseActivity {

    /**
     * Title bar views, looked up again by id on every initTitleBar call and null until the first
     * one.
     */
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleText;
    /**
     * Public, unlike the other title views, so code outside this class can reach the right button;
     * null until initTitleBar has run.
     */
    public LinearLayout rightLayout;
    public ImageView rightImage;
    private TextView rightText;
    /**
     * Loading label as first inflated, captured once when the dialog is created.
     */
    private CharSequence defaultLoadingText;

    /***
     * 按键监听后退
     */
    protected OnClickListener defaultLeftClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CommonUtil.KeyBoardCancel(CommonBaseActivity.this);
            onBackPressed();
        }
    };

    /*********
     * 标题使用传入String or Resource Id，只添加左侧Button事件
     ******/
    protected void initTitleBar(int nameRes, OnClickListener leftButtonClickListener) {
        // getString throws Resources.NotFoundException for an unknown id; the call then uses the
        // default left arrow icon and hides the right side, since hasRightBtn is false.
        String nameStr = getResources().getString(nameRes);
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

    protected void initTitleBar(String title, OnClickListener leftButtonClickListener,
                                OnClickListener rightButtonClickListener, String rightString) {
        initTitleBar(title, true, true, leftButtonClickListener, rightButtonClickListener,
                R.drawable.icon_arrow_left, -1, null, rightString);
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
        // Every public overload passes hasLeftBtn true. The lookups need a content view that
        // includes the common title bar ids; otherwise findViewById returns null and the
        // visibility calls below throw NullPointerException.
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
            // An image wins over text: a positive resource id shows the icon and hides the label,
            // and only a non-positive id falls back to leftText.
            if (leftRes > 0) {
                this.leftText.setVisibility(View.GONE);
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageResource(leftRes);
            } else if (leftText != null) {
                this.leftText.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.GONE);
                this.leftText.setText(leftText);
            }
            // The same listener goes on the layout and both children so a tap on any part of the
            // button fires it; a null listener keeps whatever listener was set before.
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
            // Mirrors the left side, e.g. rightRes -1 with rightText set shows the text and hides
            // the image.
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
        this.titleText.setText(title);
        // The color is reset on every call, so a title color set before initTitleBar is
        // overwritten.
        this.titleText.setTextColor(getResources().getColor(R.color.black_01));
    }

    @Override
    public void startProgressDialog(boolean cancle) {
        // The outside-touch cancel flag is applied only at creation, so a later call with a
        // different value does not change it.
        if (progressDialog == null) {
            CustomProgressDialog.Builder customBuilder = new CustomProgressDialog.Builder(this);
            progressDialog = customBuilder.create();
            progressDialog.setCanceledOnTouchOutside(cancle);
            defaultLoadingText = ((TextView) progressDialog.findViewById(R.id.loading_tv)).getText();
        }
        // Writing the captured label back on every start is what undoes custom text from an
        // earlier call.
        if (defaultLoadingText != null) {
            ((TextView) progressDialog.findViewById(R.id.loading_tv)).setText(defaultLoadingText);
        }
        ImageView loding_bg = (ImageView) progressDialog.findViewById(R.id.loding_bg);
        AnimationUtil.startRotateAnimation(loding_bg);
        progressDialog.show();
    }

    public void startProgressDialogUpload() {
        // This must run first so progressDialog exists before the label lookup. The next ordinary
        // start restores the default label.
        startProgressDialog(false);
        TextView loading_tv = (TextView) progressDialog.findViewById(R.id.loading_tv);
        loading_tv.setText("正在上传...");
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // Code 90004 shows the string resource network_notwork instead of the server message;
        // every other code shows errorMsg as given.
        if (errorCode == 90004) {
            ToastUtils.show(this, getResources().getString(R.string.network_notwork));
        } else {
            ToastUtils.show(this, errorMsg);
        }
        // The inherited dismissProgress runs for every error code, after the toast.
        dismissProgress();
    }

}
