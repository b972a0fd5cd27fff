package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Organizer types of an event: btn_org_type1 精英, btn_org_type2 公司.
 */
public class SelectOrgTypePopupWindow extends ChoicePopupWindow {

    public SelectOrgTypePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.layout.pop_select_org_type, itemsOnClick,
                R.id.btn_org_type1, R.id.btn_org_type2);
    }
}
