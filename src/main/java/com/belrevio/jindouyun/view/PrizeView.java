/*
 * Shows a lottery dialog whose LotteryView draws a prize from fixed odds and reports it through
 * the listener. setList and setNum(int) must be called before the dialog is first shown, because
 * onCreate fills the prize names from the list and the remaining-chance label from the count. Each
 * round runs canStart, which refuses and reports noChange when no chances remain; then onStart,
 * which picks the result and stops the animation three seconds later; then onStop, which spends
 * one chance and reports the result. The chance label is redrawn only by setNum() or by a message
 * sent to the handler returned by getHandler.
 */
package com.belrevio.jindouyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.networkservice.model.Prize;
import com.ruffian.library.widget.RTextView;
import com.norretro.CJGZActivity;

import java.util.List;
import java.util.Random;

/**
 * 抽奖
 */

public class PrizeView extends Dialog{
    private RTextView prize0,prize1,prize2,prize3,prize4,prize5,prize6,prize7,prize8;
    private TextView tvRecord,tv_guize;
    private ClickListenerInterface clickListenerInterface;
    private Context context;
    private List<Prize> list;
    private int numb; //剩余抽奖次数
    private LotteryView mLotteryView;
    private int prizeResult = 0; //中奖结果
    public PrizeView(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);

        this.context = context;
    }
    public void setList(List<Prize> list){
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setText();
        // Runs after init so that prize8 exists; before init, setNum() leaves the label alone.
        setNum();
    }

   /**
    * Any message, whatever its contents, only redraws the remaining-chance label from numb.
    */
   Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setNum();

        }
    };

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize,null);
        setContentView(view);
        prize0 = view.findViewById(R.id.prize_0);
        prize0.setBackgroundResource(R.drawable.prize_bg);
        prize1 = view.findViewById(R.id.prize_1);
        prize1.setBackgroundResource(R.drawable.prize_bg);
        prize2 = view.findViewById(R.id.prize_2);
        prize2.setBackgroundResource(R.drawable.prize_bg);
        prize3 = view.findViewById(R.id.prize_3);
        prize3.setBackgroundResource(R.drawable.prize_bg);
        prize4 = view.findViewById(R.id.prize_4);
        prize4.setBackgroundResource(R.drawable.prize_bg);
        prize5 = view.findViewById(R.id.prize_5);
        prize5.setBackgroundResource(R.drawable.prize_bg);
        prize6 = view.findViewById(R.id.prize_6);
        prize6.setBackgroundResource(R.drawable.prize_bg);
        prize7 = view.findViewById(R.id.prize_7);
        prize7.setBackgroundResource(R.drawable.prize_bg);
        prize8 = view.findViewById(R.id.prize_8);
        // The ninth cell gets its own background and shows the remaining chances instead of a
        // prize name.
        prize8.setBackgroundResource(R.drawable.prize_8);
        tvRecord = view.findViewById(R.id.tv_prize_record);
        tv_guize = view.findViewById(R.id.tv_prize_guize);

        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListenerInterface != null){
                    clickListenerInterface.seeRecord();
                }
            }
        });
        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, CJGZActivity.class);
                context.startActivity(intent);
            }
        });

        // Looked up on the dialog after setContentView, so it resolves inside the inflated layout.
        mLotteryView = findViewById(R.id.lottery_view);
        mLotteryView.setOnStartListener(new LotteryView.OnStartListener() {
            @Override
            public void onStart() {
                //根据概率事先算出中奖结果
                Log.d("Debug","onStart");
                // The result is fixed as soon as the spin starts, and the animation only reveals
                // it.
                prizeResult = getPrize();
                //停止动画
                mLotteryView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Three seconds after the start, the view is told which result to stop on.
                        mLotteryView.stop(prizeResult);

                    }
                },3000);

            }

            @Override
            public boolean canStart() {
                // With fewer than one chance left, the spin is refused and noChange is reported
                // instead.
                if(numb < 1){
                    if(clickListenerInterface != null){
                        clickListenerInterface.noChange();
                    }
                    return false;
                }else{
                    return true;
                }

            }

            @Override
            public void onStop() {
                // numb goes down without the label changing; callers refresh the label through the
                // handler or setNum().
                numb = numb - 1;
                if(clickListenerInterface != null){
                    clickListenerInterface.onOver(prizeResult);
                }
            }
        });



    }
    public void  setText(){
           // Each prize type string maps to one fixed cell, for example type 1 to prize1 and type
           // 2 to prize3. A type outside 0 to 7 changes no cell, and a repeated type overwrites
           // the earlier name.
           for(Prize pz : list){
               if(TextUtils.equals(pz.getPrizeType(),"1")){
                   prize1.setText(pz.getPrizeName());

               }   if(TextUtils.equals(pz.getPrizeType(),"2")){
                    prize3.setText(pz.getPrizeName());

               }   if(TextUtils.equals(pz.getPrizeType(),"3")){
                   prize7.setText(pz.getPrizeName());

               }   if(TextUtils.equals(pz.getPrizeType(),"4")){
                   prize5.setText(pz.getPrizeName());

               }   if(TextUtils.equals(pz.getPrizeType(),"5")){
                   prize4.setText(pz.getPrizeName());

               }   if(TextUtils.equals(pz.getPrizeType(),"6")){
                   prize0.setText(pz.getPrizeName());
               }   if(TextUtils.equals(pz.getPrizeType(),"7")){
                   prize2.setText(pz.getPrizeName());
               }   if(TextUtils.equals(pz.getPrizeType(),"0")){
                   prize6.setText(pz.getPrizeName());
               }



        }
    }
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
    public  interface  ClickListenerInterface{
        public  void noChange();
        public  void onOver(int prizeResult);
        public void  seeRecord();
    }
    public void setNum(){
       if(prize8!= null){
           // For example, with numb at 3 this shows 剩余3次机会.
           prize8.setText("剩余"+numb+"次机会");
       }

    }
    public void setNum(int i){
        // Only stores the count; the label changes on the next setNum() call or handler message.
        numb = i;
    }

    private int getPrize() {
        //获取中奖情况
        int prizeResult  = 6;
        // nextInt(10000) gives 0 to 9999, so each branch's chance is its range width over 10000.
        int random = new Random().nextInt(10000);


        // 0 to 3500 is 3501 values, a 35.01% chance of result 6.
        if(random  <= 3500){
            prizeResult = 6;
        }else
        if(3500< random  && random <= 7189){
            prizeResult = 1;
        }else
        if(7189< random  && random <= 8189){
            prizeResult = 3;
        }else
        if(8189< random  && random <= 9189){
            prizeResult = 7;
        }else
        if(9189< random  && random <= 9389){
            // 9190 to 9389 gives result 5 at 2%, 9390 to 9489 gives result 4 at 1%, and 9490 to
            // 9499 gives result 0 at 0.1%.
            prizeResult = 5;
        }else
        if(9389< random  && random <= 9489){
            prizeResult = 4;
        }else
        if(9489< random  && random <= 9499){
            prizeResult = 0;
        }else
        if(9499< random){
            // The remaining 9500 to 9999 gives result 2 at 5%; the ranges cover every value, so
            // the initial 6 never decides the result.
            prizeResult = 2;
        }


        return prizeResult;
    }
    public void setResult(int i){
        // Overwritten by the next spin, because onStart assigns a new result.
        prizeResult = i ;
    }
    public int  getResult(){
        return prizeResult;
    }
    public Handler getHandler(){
        return  handler;
    }


}
