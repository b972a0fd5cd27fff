/*
 * An exchange dialog that shows the available balance and lets the user type an amount, which is
 * echoed into tv_rechange as they type. A text watcher clears any input larger than the balance
 * and shows a toast. Confirm passes the trimmed text to a SubmitOnClickListener, which must be set
 * after construction; cancel dismisses.
 */
package com.belrevio.jindouyun.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.soldano.taco.utils.ToastUtils;

import java.math.BigDecimal;

public class RechangeDialog extends Dialog implements View.OnClickListener{

    private EditText etMoney;
    /**
     * The available balance, fixed at construction. It is shown in tv_money_rechange and used as
     * the upper limit in exceedsMoney.
     */
    private final int money;
    private SubmitOnClickListener submitOnClickListener;
    private Context context;
    private TextView tvRechange;
    private TextView tvMoney;

    public RechangeDialog(@NonNull Context context, @StyleRes int themeResId, int money) {
        super(context, themeResId);
        this.context = context;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rechange);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 90% of the screen width, so a 1080 px wide screen gives a 972 px dialog.
        lp.width = (int) (d.widthPixels * 0.9); //设置宽度
        dialogWindow.setAttributes(lp);
        findViewById(R.id.tv_cancle_rechange).setOnClickListener(this);
        findViewById(R.id.tv_commit_rechange).setOnClickListener(this);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvRechange = (TextView) findViewById(R.id.tv_rechange);
        tvMoney = (TextView) findViewById(R.id.tv_money_rechange);
        tvMoney.setText(money + "");
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text fires this watcher again with an empty string. That pass takes
                // the isEmpty branch and shows 0.
                if(exceedsMoney(etMoney.getText().toString().trim())){
                    etMoney.setText("");
                    ToastUtils.show(context,"没有更多金币了");
                }else if(TextUtils.isEmpty(etMoney.getText().toString())){
                    tvRechange.setText("0");
                }else{
                    tvRechange.setText(etMoney.getText().toString().trim());
                }
            }
        });
    }

    // 按数值比较输入金额与可用金币
    private boolean exceedsMoney(String input) {
        // Empty input never counts as exceeding the balance.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        try {
            // Compares by value. With money 100, "99.5" and "100" pass, "100.01" is rejected, and
            // "0150" reads as 150 and is rejected.
            return new BigDecimal(input).compareTo(BigDecimal.valueOf(money)) > 0;
        } catch (NumberFormatException e) {
            // Text that is not a number is compared in string order against the balance's digits.
            // With money 100, "1a" is greater than "100" because 'a' sorts after '0', so it is
            // rejected.
            return input.compareTo(money + "") > 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle_rechange:
                dismiss();
                break;
            case R.id.tv_commit_rechange:
                if(submitOnClickListener != null){
                    // The break leaves the dialog open so the user can still enter an amount.
                    // Without a listener, confirm skips this check and just dismisses.
                    if(TextUtils.isEmpty(etMoney.getText().toString().trim())){
                        ToastUtils.show(context,"请填写你要兑换的金额");
                        break;
                    }
                    // The amount goes out as a trimmed string; any parsing is up to the listener.
                    submitOnClickListener.onSubmit(etMoney.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    public void setSubmitOnClickListener(SubmitOnClickListener submitOnClickListener) {
        this.submitOnClickListener = submitOnClickListener;
    }

    public interface SubmitOnClickListener{
        public void onSubmit(String money);
    }
}
