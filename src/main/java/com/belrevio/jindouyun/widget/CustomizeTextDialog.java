/*
 * A two-button confirm dialog with a title. onCreate inflates the layout and wires the cancel and
 * confirm buttons, and each reports to the optional listener and then dismisses. The title can be
 * set before or after the dialog is created. setTitleStr always stores it and writes it straight
 * to the TextView once that view exists, while onCreate applies any title stored before creation.
 */
package com.belrevio.jindouyun.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;

/**
 * 自定义Dialog
 */
public class CustomizeTextDialog  extends Dialog implements
        android.view.View.OnClickListener
{
    private Context context;
    private CustomizeDialogListener listener;

    private LinearLayout contentLayout;
    private String titleStr;
    private TextView tv;

    /**
     * Before onCreate, tv is null, so only the field is kept and onCreate applies it later.
     */
    public void setTitleStr(String titleStr){
        this.titleStr = titleStr;
        if (tv != null){
            tv.setText(titleStr);
        }
    }

    public CustomizeTextDialog(Context context)
    {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public CustomizeTextDialog(Context context, CustomizeDialogListener listener)
    {
        super(context, R.style.Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_cutomize);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        Button cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        Button confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        tv = (TextView) findViewById(R.id.dialog_title_tv);
        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(titleStr)){
            tv.setText(titleStr);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.dialog_cancel_btn:
                // The listener is optional. With the one-argument constructor both buttons only
                // dismiss.
                if (listener != null) listener.onNegativeClick();
                dismiss();
                break;
            case R.id.dialog_confirm_btn:
                if (listener != null) listener.onPositiveClick();
                dismiss();
                break;
        }
    }

    /**
     * 自定义Dialog监听
     */
    public interface CustomizeDialogListener
    {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        void onNegativeClick();
    }
}
