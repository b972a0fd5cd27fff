/*
 * Bottom menu for a recruit's years of experience, inflated from pop_select_experience; its six
 * rows pass taps to the caller's listener.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Years of experience for a recruit: btn_experience1 (应届生) to btn_experience6 (10年以上).
 */
public class SelectExperiencePopupWindow extends ChoicePopupWindow {

    public SelectExperiencePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        // A tap on the cancel row only dismisses the window and never reaches this listener.
        super(context, R.layout.pop_select_experience, itemsOnClick,
                R.id.btn_experience1, R.id.btn_experience2, R.id.btn_experience3,
                R.id.btn_experience4, R.id.btn_experience5, R.id.btn_experience6);
    }
}
