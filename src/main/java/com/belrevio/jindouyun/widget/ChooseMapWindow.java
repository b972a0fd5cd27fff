/*
 * Bottom-anchored popup offering two map buttons and a cancel button. The two map buttons share
 * the caller's click listener, and the caller tells them apart by view id; cancel only dismisses.
 * While the popup is shown, the host activity's window is dimmed to half alpha by showAtLocation
 * and restored to full alpha by dismiss, so these two overrides work as a pair.
 */
package com.belrevio.jindouyun.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belrevio.jindouyun.R;

public class ChooseMapWindow extends PopupWindow {
    public double flagLon;
    public double flagLat;
    public String dName;
    private View mMenuView;
    private Button btnBaidu, btnGaode, btnCancel;
    /**
     * Kept as an Activity, not a plain Context, because both overrides need its window to change
     * alpha.
     */
    private Activity context;

    public ChooseMapWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight below and
        // not from the layout's root params.
        mMenuView = inflater.inflate(R.layout.popupwindow_choose_map, null);
        btnBaidu = (Button) mMenuView.findViewById(R.id.btn_baidu_map);
        btnGaode = (Button) mMenuView.findViewById(R.id.btn_gaode_map);
        btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel_map);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
            }
        });
        btnBaidu.setOnClickListener(itemsOnClick);
        btnGaode.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.SelectPicPopupAnimation);
        // The ColorDrawable has no color set, so the background it supplies is transparent.
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The alpha applies to the whole activity window behind the popup, giving the dim effect.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * The cancel button's listener also ends here, so every dismissal path restores full alpha.
     */
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        context.getWindow().setAttributes(lp);
    }
}
