/*
 * Shows the static cjgz_layout page, and its back arrow finishes the activity.
 */
package com.norretro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;

/**
 * 抽奖规则: a static page; the back arrow finishes it.
 */
public class CJGZActivity extends Activity {

    private ImageView iv_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjgz_layout);

        iv_left = (ImageView) findViewById(R.id.cjgz_iv_back);
        // finish() returns to the screen that started this one; no result is set before it.
        iv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
