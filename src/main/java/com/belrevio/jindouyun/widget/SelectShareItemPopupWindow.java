package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.view.View;

import com.belrevio.jindouyun.R;

/**
 * Share targets: rl_share_weixin_friend (WeChat friend) and rl_share_weixin_zone (WeChat
 * moments), and with showSavePicture also rl_save_picture.
 */
public class SelectShareItemPopupWindow extends ChoicePopupWindow {

    public SelectShareItemPopupWindow(Context context, View.OnClickListener itemsOnClick, boolean showSavePicture) {
        super(context, R.layout.pop_select_share_item, itemsOnClick,
                R.id.rl_share_weixin_friend, R.id.rl_share_weixin_zone, R.id.rl_save_picture);
        mMenuView.findViewById(R.id.rl_save_picture).setVisibility(showSavePicture ? View.VISIBLE : View.GONE);
    }
}
