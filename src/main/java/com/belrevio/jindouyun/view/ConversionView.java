/*
 * Builds a full-screen PopupWindow over the conversion layout. The popup converts in one
 * direction, balance to gold or gold to balance, which the constructor fixes. The constructor
 * inflates the layout and then wires every view, so the popup is ready before show is called. As
 * the user types, the watcher caps the amount at the number held in tvUseMoney, which setMoney
 * fills, and previews the converted amount. Submit hands the typed text to the listener, and every
 * dismissal, whatever caused it, reports cancel to the listener.
 */
package com.belrevio.jindouyun.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.WordViewActivity;

/**
 * 余额兑换金豆
 * 金豆兑换余额
 */

public class ConversionView{
    protected View contentView;
    private ClickListenerInterface clickListenerInterface;
    private final Context mContext;
    private String money = "0";
    private String useMoney = "0";
    private TextView tvGold,tvUseMoney,tvTips;
    private EditText enterMoney;
    private String gold= "0";
    private RelativeLayout rlClose;
    /**
     * True converts balance to gold (times 100) and false converts gold to balance (divided by
     * 100); the flag also picks the labels and the tip text.
     */
    private boolean isMoneyToConis = true;

    public ConversionView(Context context,boolean is){
        this.mContext = context;
        isMoneyToConis = is;
        // Must come before initView, which looks up every view inside contentView.
        createContentView();
        initView();
    }
    public void createContentView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_balance, null);
    }
    private PopupWindow popupWindow;
    public void initView() {
        // Focusable and filling the parent in both directions, so the popup takes keyboard input
        // for enterMoney.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // A background drawable lets the popup handle outside touches and the back key, which
        // setOutsideTouchable below depends on to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal: the cancel button, the close area, cancelSubmit or an
                // outside touch. Cancel is therefore reported even when a caller closes the popup
                // through cancelSubmit after a submit.
                if (clickListenerInterface != null) {
                    clickListenerInterface.cancel();
                }

            }
        });


        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Button submit = contentView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListenerInterface != null){
                    // Sends the text as typed, possibly empty; the popup stays open until
                    // something dismisses it.
                    clickListenerInterface.seeRecord(enterMoney.getText().toString());
                }
            }
        });
        Button cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        TextView tvMiddle = contentView.findViewById(R.id.tv_middle);
        // The left and right labels name the source and the target; the middle label repeats the
        // source.
        if(isMoneyToConis){
            tvLeft.setText("余额");
            tvRight.setText("金币");
            tvMiddle.setText("余额");
        }else{
            tvLeft.setText("金币");
            tvRight.setText("余额");
            tvMiddle.setText("金币");
        }
        tvGold = contentView.findViewById(R.id.tv_gold);
        rlClose = contentView.findViewById(R.id.rl_close);
        enterMoney = contentView.findViewById(R.id.edit_money);
        tvUseMoney = contentView.findViewById(R.id.use_money);
        tvTips = contentView.findViewById(R.id.tv_tips);
        ClickableSpan clickableSpan  =  new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it2 = new Intent(mContext, WordViewActivity.class);
                it2.putExtra(WordViewActivity.WORD_TYPE,WordViewActivity.COIN_RULE);
                mContext.startActivity(it2);
            }
        };
        // Both texts keep the bracketed title at indexes 2 to 10, which the spans below rely on.
        if(isMoneyToConis){
            spannable.append("根据<<余额规则>>\n" +
                    "金币可兑换成余额，余额也可以兑换金币");
        }else{
            spannable.append("根据<<金币规则>>\n" +
                    "金币可兑换成余额，余额也可以兑换金币");
        }


        tvTips.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB8900"));
        spannable.setSpan(clickableSpan,2,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan,2,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannable);

        enterMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置监听

        enterMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable.toString())){
                    int money;
                    try {
                        // Text too long for an int becomes Integer.MAX_VALUE, so it is treated as
                        // above any limit and clamped below.
                        money  = Integer.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                        money = Integer.MAX_VALUE;
                    }
                    // Reads the limit back from the label; setMoney must have put a plain integer
                    // string there before the user types, or this parse throws.
                    int maxMoney = Integer.valueOf(tvUseMoney.getText().toString());
                    if(money > maxMoney){
                        // Replacing the text runs this watcher again with the limit, which then
                        // passes the check and shows its conversion. For example, with a limit of
                        // 50, typing 75 becomes 50 and shows 5000 gold.
                        enterMoney.setText(String.valueOf(maxMoney));
                    }else{
                        int gold = 0;
                        if(isMoneyToConis){
                            gold =  money * 100;
                        }else{
                            // Integer division drops the remainder: 250 gold shows 2, and anything
                            // under 100 shows 0.
                            gold =  money / 100;
                        }
                        tvGold.setText(gold+"");
                    }
                }else{
                    tvGold.setText("0");
                }

            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Same dismissal path as the cancel button, so the listener's cancel also
                    // runs.
                    popupWindow.dismiss();
            }
        });


    }



    public void show(View v){
        // Centers the popup in the window that holds v; v only supplies that window.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }
    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }
    public void cancelSubmit(){
       // Closes the popup, which also triggers the listener's cancel through the dismiss listener.
       popupWindow.dismiss();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
    public  interface  ClickListenerInterface{
        public  void seeRecord(String num);
        public void cancel();
    }

    public void reset() {
        tvGold.setText("0");
        // Setting the text runs the watcher, which shows 0 in either direction as long as the
        // limit is not below 0.
        enterMoney.setText("0");


    }

    public void setMoney(String money) {
        // Sets the upper bound that the watcher enforces; text that is already typed is not
        // re-checked.
        tvUseMoney.setText(money);
    }
}
