/*
 * Bottom menu for a recruit's salary range, inflated from pop_select_salary with five rows wired
 * to the caller's listener.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Salary ranges for a recruit: btn_salary1 (面议) to btn_salary5 (10K以上).
 */
public class SelectSalaryPopupWindow extends ChoicePopupWindow {

    public SelectSalaryPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        // Choice taps do not close the window; only the cancel row or the listener does.
        super(context, R.layout.pop_select_salary, itemsOnClick,
                R.id.btn_salary1, R.id.btn_salary2, R.id.btn_salary3,
                R.id.btn_salary4, R.id.btn_salary5);
    }
}
