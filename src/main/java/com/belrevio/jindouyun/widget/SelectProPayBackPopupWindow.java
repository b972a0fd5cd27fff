package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Repayment ways of a product: btn_payway1 先息后本, btn_payway2 等额本息, btn_payway3 等额本金.
 */
public class SelectProPayBackPopupWindow extends ChoicePopupWindow {

    public SelectProPayBackPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.layout.pop_select_pay_back, itemsOnClick,
                R.id.btn_payway1, R.id.btn_payway2, R.id.btn_payway3);
    }
}
