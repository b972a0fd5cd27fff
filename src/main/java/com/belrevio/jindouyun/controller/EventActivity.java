package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.EventViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

/**
 * Shows the web page whose address arrives in the ACTIVITY_URL extra, under a title bar that shows
 * the ACTIVITY_NAME extra.
 */
public class EventActivity extends CommonBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    public static final String MA_ID = "ma_id";
    public static final String ACTIVITY_URL = "activity_url";
    public static final String ACTIVITY_NAME = "activity_name";

    private EventViewModel presentModel;
    private WebView activityWv;
    private String activityUrl ="";
    private String activityName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_1);
        // Either is null when the starting intent does not carry it.
        activityUrl = getIntent().getStringExtra(ACTIVITY_URL);
        activityName = getIntent().getStringExtra(ACTIVITY_NAME);
        initViews();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // When the name is null the title bar is not set up; when the URL is null no page is
        // loaded and no client is attached.
        if (activityName!=null){
            this.initTitleBar(activityName,defaultLeftClickListener);
        }
        activityWv=(WebView) findViewById(R.id.activity_wv);
        WebSettings settings=activityWv.getSettings();
        // JavaScript is on and the cache is bypassed, so the page is fetched fresh each time the
        // screen opens.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if(activityUrl !=null){
            activityWv.loadUrl(activityUrl);
            // Returning true stops the WebView from navigating by itself. A URL equal to
            // activityUrl is reloaded in place, and every other link is ignored.
            activityWv.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.equals(activityUrl)){
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }
    /**
     * MVVM 绑定ViewModel
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel= (EventViewModel) baseViewModel;
    }
    /**
     * 请求失败的处理
     *
     * @param token     任务标签
     * @param errorBank 错误码
     * @param errorMsg  错误描述
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorBank, String errorMsg) {
        super.requestFailedHandle(token, errorBank, errorMsg);

    }

    /**
     * 刷新数据,token标识传递过来的请求信息标签
     *
     * @param token
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

    }
    /**
     * 点击事件监听
     *
     * @param v 触发点击动作的视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    /**
     * 列表项点击事件监听
     *
     * @param view     被点击列表项所在的AdapterView
     * @param itemView 被点击的Item视图
     * @param position 被点击的Item的位置
     * @param id       被点击的Item的ID
     */
    @Override
    public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {

    }

}
