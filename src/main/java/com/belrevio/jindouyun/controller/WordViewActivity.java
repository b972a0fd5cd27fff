/*
 * Shows one of three bundled HTML documents chosen by the word_type intent extra, with a matching
 * title and a back icon that closes the screen. initTitle and initViews both branch on the same
 * constants, so adding a document needs a case in each.
 */
package com.belrevio.jindouyun.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;

public class WordViewActivity extends Activity implements View.OnClickListener  {
	public static final String WORD_TYPE="word_type";
	public static final int USER_PROTOCAL=1;
	public static final int SCORE_RULE=2;
	public static final int COIN_RULE=3;
    private ImageView ivReturn;
    private WebView wvWord;
    /**
     * Stays 0 when the extra is absent; 0, or any value other than the three constants, leaves the
     * title blank and loads no page.
     */
    private int wordType=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_text);
		wordType=getIntent().getIntExtra(WORD_TYPE, 0);
		initTitle();
		initViews();
	}
	private void initTitle() {
        View titleLayout = findViewById(R.id.title_word_txt_layout);
        ivReturn=(ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
          String word="";
         if (wordType==USER_PROTOCAL) {
        	word="用户协议";
		}else if(wordType==SCORE_RULE){
			word="积分规则";
		}else if(wordType==COIN_RULE){
			word="金币规则";
		}
        tvMiddle.setText(word);
        tvMiddle.setTextColor(this.getResources().getColor(R.color.black_01));
        ivReturn.setOnClickListener(this);
    }

    private void initViews() {
    	wvWord=(WebView) findViewById(R.id.wv_word);
    	if (wordType==USER_PROTOCAL) {
    		wvWord.loadUrl("file:///android_asset/user_protocol.html");
    	}else if(wordType==SCORE_RULE){
    		wvWord.loadUrl("file:///android_asset/score_rule.html");
    	}else if(wordType==COIN_RULE){
    		wvWord.loadUrl("file:///android_asset/coin_rule.html");
    	}
	}

	@Override
	public void onClick(View v) {
		// Only the back icon has this activity as its listener, so closing is the only action
		// handled here.
		switch (v.getId()) {
		case R.id.common_activity_title_left_iv:
			finish();
			break;
		}
	}
}
