/*
 * A full-width popup offering five publish options and a cancel row. Every option click goes to
 * the caller's single listener, while cancel closes the window without notifying it. The window
 * wraps its height, is focusable, uses SelectPicPopupAnimation and has an empty ColorDrawable
 * background. showAtLocation and dismiss only delegate to PopupWindow.
 */
package com.belrevio.jindouyun.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrevio.jindouyun.R;

public class ReleaseContentPopupWindow extends PopupWindow {

    private TextView tvPro;
    private TextView tvEmploy;
    private TextView tvAction;
    private TextView tvHeadline;
    private TextView tvCommunity;
    private LinearLayout llCancel;
    private View mMenuView;

    private Activity context;

    public ReleaseContentPopupWindow(Activity context,View.OnClickListener itemsOnClick) {
        super(context);
        this.context=context;
        // context.LAYOUT_INFLATER_SERVICE reaches the static Context constant through the
        // instance; the value is the same.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the popup's own content.
        mMenuView = inflater.inflate(R.layout.popupwindow_release_content, null);
        tvPro = (TextView) mMenuView
                .findViewById(R.id.tv_release_pro);
        tvEmploy = (TextView) mMenuView
                .findViewById(R.id.tv_release_employ);
        tvAction = (TextView) mMenuView
                .findViewById(R.id.tv_release_action);
        tvHeadline = (TextView) mMenuView
                .findViewById(R.id.tv_release_headline);
        tvCommunity = (TextView) mMenuView
                .findViewById(R.id.tv_release_community);
        llCancel = (LinearLayout) mMenuView
                .findViewById(R.id.ll_cancel);

        //取消按钮
        llCancel .setOnClickListener(new View.OnClickListener() {
            // Closes the window only; the caller's listener is not told about cancel.
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        tvPro.setOnClickListener(itemsOnClick);
        // The caller's listener must tell the five options apart by view id: pro, employ,
        // community, action and headline.
        tvEmploy.setOnClickListener(itemsOnClick);
        tvCommunity.setOnClickListener(itemsOnClick);
        tvAction.setOnClickListener(itemsOnClick);
        tvHeadline.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.SelectPicPopupAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Delegates unchanged; unlike ReleasePopupWindow, the host window is not dimmed.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
