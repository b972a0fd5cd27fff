/*
 * A 200 dp wide popup with three text options whose clicks all go to the caller's listener. The
 * item argument colours one option blue_3 to mark it. The window is focusable, animated with
 * SelectPicPopupAnimation and given an empty ColorDrawable background. showAtLocation and dismiss
 * only delegate to PopupWindow.
 */
package com.belrevio.jindouyun.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.utils.DpUtils;

public class MessageTypePopupWindow extends PopupWindow {

    private TextView btnTxt;
    private TextView btnPic;
    private TextView btnVideo;
    private View mMenuView;
    private Activity context;

    /**
     * Used only in the constructor to choose which option to highlight.
     */
    private int item;
    public MessageTypePopupWindow(Activity context, View.OnClickListener itemsOnClick, int item) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.item = item;
        mMenuView = inflater.inflate(R.layout.popupwindow_message_type, null);
        btnTxt = (TextView) mMenuView.findViewById(R.id.tv_to_transfer);
        btnPic = (TextView) mMenuView.findViewById(R.id.tv_to_comment);
        btnVideo = (TextView) mMenuView.findViewById(R.id.tv_to_praise);
        // item 2 highlights tv_to_praise, 3 highlights tv_to_comment and 4 highlights
        // tv_to_transfer; any other value highlights none.
        if(item == 2){
            btnVideo.setTextColor(context.getResources().getColor(R.color.blue_3));
        }else if(item == 3 ){
            btnPic.setTextColor(context.getResources().getColor(R.color.blue_3));
        }else if(item == 4 ){
            btnTxt.setTextColor(context.getResources().getColor(R.color.blue_3));
        }
        //设置按钮监听
        btnTxt.setOnClickListener(itemsOnClick);
        // One shared listener serves all three options, so it must tell them apart by view id.
        btnPic.setOnClickListener(itemsOnClick);
        btnVideo.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        // The width is fixed from 200 dp through DpUtils rather than wrapping the content.
        int width = DpUtils.dip2px(context, 200);
        //设置弹出窗体的宽
        this.setWidth(width);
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
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
