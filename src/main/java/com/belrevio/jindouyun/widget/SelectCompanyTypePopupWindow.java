/*
 * Bottom menu for picking a company type when screening, inflated from pop_select_company_type
 * with nine choice rows wired to the caller's listener.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Company types for screening: btn_company_type1 (中介) to btn_company_type9 (担保公司).
 */
public class SelectCompanyTypePopupWindow extends ChoicePopupWindow {

    public SelectCompanyTypePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        // Each of the nine ids must be in the layout, since the base constructor calls
        // setOnClickListener on each view it finds.
        super(context, R.layout.pop_select_company_type, itemsOnClick,
                R.id.btn_company_type1, R.id.btn_company_type2, R.id.btn_company_type3,
                R.id.btn_company_type4, R.id.btn_company_type5, R.id.btn_company_type6,
                R.id.btn_company_type7, R.id.btn_company_type8, R.id.btn_company_type9);
    }
}
