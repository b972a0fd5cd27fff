package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;

/**
 * A full-width menu of choices shown at the bottom. A tap on a choice goes to the caller's
 * listener, which tells the choices apart by view id and dismisses the window; the cancel row
 * (btn_pop_choice_cancel in each layout) only closes it.
 */
class ChoicePopupWindow extends PopupWindow {
    protected View mMenuView;

    ChoicePopupWindow(Context context, int layoutId, View.OnClickListener itemsOnClick, int... choiceIds) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        for (int id : choiceIds) {
            mMenuView.findViewById(id).setOnClickListener(itemsOnClick);
        }
        mMenuView.findViewById(R.id.btn_pop_choice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.SelectPicPopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable());
    }
}
