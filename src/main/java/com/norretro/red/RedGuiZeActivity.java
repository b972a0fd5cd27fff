/*
 * Shows a fixed layout whose only action is a back button that finishes the activity.
 */
package com.norretro.red;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrevio.jindouyun.R;

public class RedGuiZeActivity extends Activity {

    @BindView(R.id.sendred_iv_back) ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redguize_layout);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife.bind in onCreate connects this method to the back view; that view is its only
     * case.
     */
    @OnClick({R.id.sendred_iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.sendred_iv_back:
                finish();
                break;
        }
    }
}
