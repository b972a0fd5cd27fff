/*
 * Bottom choice menu for a business type, inflated from pop_select_business; its seven rows send
 * taps to the caller's listener.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Business types: 房抵, 车抵, 个信, 企信, 中介, 银行 and 其它 (btn_business_type_*).
 */
public class SelectBusinessPopupWindow extends ChoicePopupWindow {

    public SelectBusinessPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        // The listener gets the tapped view, so it tells the seven choices apart by comparing
        // getId() with these ids.
        super(context, R.layout.pop_select_business, itemsOnClick,
                R.id.btn_business_type_house, R.id.btn_business_type_car,
                R.id.btn_business_type_person, R.id.btn_business_type_enterprise,
                R.id.btn_business_type_delegate, R.id.btn_business_type_bank,
                R.id.btn_business_type_other);
    }
}
