/*
 * Bottom choice menu for an event type, built from pop_select_act_type; its six type rows send
 * taps to the caller's listener.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Event types: btn_act_type1 (交流会) to btn_act_type6 (电子游戏).
 */
public class SelectActTypePopupWindow extends ChoicePopupWindow {

    public SelectActTypePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        // Each listed id must be in that layout, because the base constructor sets the listener on
        // every one.
        super(context, R.layout.pop_select_act_type, itemsOnClick,
                R.id.btn_act_type1, R.id.btn_act_type2, R.id.btn_act_type3,
                R.id.btn_act_type4, R.id.btn_act_type5, R.id.btn_act_type6);
    }
}
