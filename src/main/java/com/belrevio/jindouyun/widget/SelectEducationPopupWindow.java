package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Education levels for a recruit: btn_education1 to btn_education6, from 中专及以下 up to 博士.
 */
public class SelectEducationPopupWindow extends ChoicePopupWindow {

    public SelectEducationPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.layout.pop_select_education, itemsOnClick,
                R.id.btn_education1, R.id.btn_education2, R.id.btn_education3,
                R.id.btn_education4, R.id.btn_education5, R.id.btn_education6);
    }
}
