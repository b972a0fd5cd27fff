/*
 * Shows the balance-to-gold conversion layout as a dialog, previews the gold amount for the typed
 * balance, and hands the typed text to a listener when submit is tapped. setMoney must be called
 * before the dialog is first shown, because onCreate calls init, and init copies useMoney into the
 * available-balance label only once. The tip line carries a tappable rule link that opens
 * WordViewActivity, and the cancel button dismisses the dialog.
 */
package com.belrevio.jindouyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.controller.WordViewActivity;

/**
 * 余额兑换金豆
 * 金豆兑换余额
 */

public class ConversionDialog extends Dialog{

    /**
     * Receives the submitted text; while it is null, tapping submit only hides the keyboard.
     */
    private ClickListenerInterface clickListenerInterface;
    private Context context;
    private String money = "0";
    /**
     * Available balance shown in tvUseMoney; it is read only when init runs.
     */
    private String useMoney = "0";
    private TextView tvGold,tvUseMoney,tvTips;
    private EditText enterMoney;
    private String gold= "0";

    public ConversionDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here rather than in the constructor, so they exist only once the
        // dialog has been shown; enterMoney is null before that, which showKeyboard checks.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_balance,null);
        setContentView(view);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Button submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the listener runs, so it is closed whatever the
                // listener then does.
                hideKeyboard();
                if(clickListenerInterface != null){
                     // Passes the raw text, which may be empty; nothing is parsed or range-checked
                     // here.
                     clickListenerInterface.seeRecord(enterMoney.getText().toString());
                }
            }
        });
        Button cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvGold = view.findViewById(R.id.tv_gold);
        enterMoney = view.findViewById(R.id.edit_money);
        tvUseMoney = view.findViewById(R.id.use_money);
        tvUseMoney.setText(useMoney);
        tvTips = view.findViewById(R.id.tv_tips);
        ClickableSpan clickableSpan  =  new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it2 = new Intent(context, WordViewActivity.class);
                it2.putExtra(WordViewActivity.WORD_TYPE,WordViewActivity.COIN_RULE);
                context.startActivity(it2);
            }
        };
        // Indexes 2 to 10 of this text cover the bracketed rule title, which the two spans below
        // make orange and tappable; changing the leading text moves that range.
        spannable.append("根据<<余额规则>>\n            金币可兑换成余额，余额也可以兑换金币");

        tvTips.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB8900"));
        spannable.setSpan(clickableSpan,2,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(foregroundColorSpan,2,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannable);

        // The number input type gives a digit keyboard, which the BigInteger parsing in the
        // watcher relies on.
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
                    // BigInteger accepts any number of digits without overflow; for example,
                    // typing 25 shows 2500 gold.
                    BigInteger money  = new BigInteger(editable.toString());
                    BigInteger gold =  money.multiply(BigInteger.valueOf(100));
                    tvGold.setText(gold+"");
                }else{
                    // An empty field, such as after deleting every digit, resets the preview to 0
                    // instead of parsing.
                    tvGold.setText("0");
                }

            }
        });



    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and the focused view has a window token to
        // hide from.
        if (imm.isActive() && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores the value for init; a call made after the dialog was first created does not update
     * the label.
     */
    public void setMoney(String money){
        this.useMoney = money;
    }
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
    public  interface  ClickListenerInterface{
        public  void onOver(int prizeResult);
        /**
         * Called with the entered text when submit is tapped.
         */
        public void  seeRecord(String money);
    }
    /**
     * Does nothing until onCreate has built enterMoney; after that it focuses the field and asks
     * the input method to show the keyboard for it.
     */
    public void showKeyboard(){
        if(enterMoney != null){
            enterMoney.setFocusable(true);
            enterMoney.setFocusableInTouchMode(true);
            enterMoney.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)enterMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(enterMoney,0);
        }

    }
}
