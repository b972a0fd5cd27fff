package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Where a picture comes from: takePhotoBtn (camera) or pickPhotoBtn (album).
 */
public class SelectPicPopupWindow extends ChoicePopupWindow {

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.layout.pop_select_pic, itemsOnClick,
                R.id.takePhotoBtn, R.id.pickPhotoBtn);
    }
}
