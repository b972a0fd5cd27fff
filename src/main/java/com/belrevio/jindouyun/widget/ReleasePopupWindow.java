/*
 * A full-width popup with text, picture and video publish buttons routed to the caller's listener,
 * plus a cancel button that dismisses it. Showing it through showAtLocation dims the host Activity
 * window to half opacity, and dismiss restores full opacity. Those two steps must stay paired.
 * showAsDropDown is not overridden, so showing the window that way does not dim.
 */
package com.belrevio.jindouyun.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;

public class ReleasePopupWindow extends PopupWindow {

    private Button btnTxt;
    private Button btnPic;
    private Button btnVideo;
    private Button btnCancel;
    private View mMenuView;

    /**
     * The Activity whose window opacity is changed on show and restored on dismiss.
     */
    private Activity context;

    public ReleasePopupWindow(Activity context,View.OnClickListener itemsOnClick) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_release, null);
        btnTxt = (Button) mMenuView
                .findViewById(R.id.btn_release_txt);
        btnPic = (Button) mMenuView
                .findViewById(R.id.btn_release_pic);
        btnVideo = (Button) mMenuView
                .findViewById(R.id.btn_release_video);
        btnCancel = (Button) mMenuView
                .findViewById(R.id.btn_cancel_release);

        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            // Goes through the overridden dismiss, so the host window's opacity is restored here
            // too.
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听
        btnTxt.setOnClickListener(itemsOnClick);
        // All three buttons share one listener, which tells them apart by view id.
        btnPic.setOnClickListener(itemsOnClick);
        btnVideo.setOnClickListener(itemsOnClick);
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

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // getAttributes returns the window's parameters. Changing alpha has no visible effect
        // until setAttributes writes them back.
        WindowManager.LayoutParams lp2 = context.getWindow().getAttributes();
        // 0.5 makes the whole Activity window half transparent behind the popup.
        lp2.alpha = 0.5f;
        context.getWindow().setAttributes(lp2);

    }

    @Override
    public void dismiss() {
        // Outside touches and the back key also close the window through this override, so each
        // close resets alpha to 1.
        super.dismiss();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }
}
