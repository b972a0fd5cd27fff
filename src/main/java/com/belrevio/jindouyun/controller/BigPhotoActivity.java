/*
 * Full-screen, swipeable viewer for the images of one topic. It reads the topic id and a starting
 * page from the Intent, requests the topic detail, and builds one Glide-loaded ImageView page per
 * image URL once the reply arrives. A long press on a page opens a share popup and records that
 * page in currentPosition. The popup's options share the image to a WeChat chat or timeline, or
 * save it to the gallery. Each option runs on its own background thread and fetches the image at
 * currentPosition again. Tapping any page closes the viewer.
 */
package com.belrevio.jindouyun.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.BigPhotoViewModel;
import com.belrevio.jindouyun.networkservice.model.Image;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.belrevio.jindouyun.utils.FileUtil;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BigPhotoActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Item codes passed to shareUrl; they choose the WeChat scene for the request.
     */
    private static final int ITEM_FRIEND = 11;
    private static final int ITEM_ZONE = 12;
    /**
     * Edge length in pixels of the square thumbnail put in the message's thumbData.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * currentPosition is set on a long press and read by the share and save threads. userId stays
     * 0 when no user is signed in.
     */
    private int currentPosition, userId;
    private SelectShareItemPopupWindow popupWindow;

    /**
     * 话题id
     */
    public static final String TOPIC_ID = "topic_id";

    RelativeLayout photo_relativeLayout;
    private ViewPager pager;
    private MyPageAdapter adapter;
    private int count;
    public int max;

    /**
     * Built lazily by initListViews in the same order as urls, so a page index is also an index
     * into urls.
     */
    private ArrayList<View> listViews = null;
    private List<Image> urls = new ArrayList<Image>();
    private int topicId;
    private RsTopic rsTopic;
    /**
     * Page to show first, read from the "ID" extra; defaults to 0.
     */
    private int position = 0;
    private BigPhotoViewModel presentModel;
    private View photoRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept so the share popup can be anchored at its bottom edge.
        photoRootView = View.inflate(this, R.layout.activity_photo, null);
        setContentView(photoRootView);
        topicId = getIntent().getIntExtra(TOPIC_ID, 0);
        position = getIntent().getIntExtra("ID", 0);
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        initViews();
        doRequestGetTopicDetail();
    }

    /**
     * 初始化图
     */
    private void initViews() {
        photo_relativeLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        photo_relativeLayout.setBackgroundColor(0x70000000);


        Button photo_bt_exit = (Button) findViewById(R.id.photo_bt_exit);
        photo_bt_exit.setOnClickListener(this);
        photo_bt_exit.setVisibility(View.GONE);

        Button photo_bt_del = (Button) findViewById(R.id.photo_bt_del);
        photo_bt_del.setVisibility(View.GONE);

        Button photo_bt_enter = (Button) findViewById(R.id.photo_bt_enter);
        photo_bt_enter.setVisibility(View.GONE);

        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Appends one page per URL to listViews, then creates the adapter. The adapter fixes its page
     * count at construction, so the pages must be built first.
     */
    private void init() {
        for (int i = 0; i < urls.size(); i++) {
            initListViews(urls.get(i).getImageUrl());
        }
        adapter = new MyPageAdapter(listViews);// 构造adapter
        pager.setAdapter(adapter);// 设置适配器
        // ViewPager clamps an out-of-range index to the valid page range.
        pager.setCurrentItem(position);
    }

    private void initListViews(String url) {
        if (listViews == null)
            listViews = new ArrayList<View>();

        ImageView img = new ImageView(this);// 构造ImageView对象
        img.setBackgroundColor(0xff000000);

        // Glide loads the image asynchronously into the view and shows the gray color resource if
        // the load fails.
        Glide.with(this).load(url)
                .error(R.color.gray_3)
                .into(img);

        // -1 is MATCH_PARENT, so the image fills the page in both dimensions.
        img.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        img.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Tapping an image closes the viewer.
                finish();
            }
        });
        listViews.add(img);// 添加view
    }

    /**
     * 页卡切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {
            count = arg0;

        }
    };

    /**
     * Pager adapter over ready-made views. Its page count is captured when the adapter is built or
     * when setListViews is called, so later changes to the list are not seen until setListViews
     * runs again.
     */
    class MyPageAdapter extends PagerAdapter {


        private ArrayList<View> listViews;// content

        private int size;// 页数

        public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
            this.listViews = listViews;
            // A null list gives a count of 0.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {// 设置数据
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {// 返回数量
            return size;
        }

        /**
         * POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all
         * pages are re-instantiated.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Positions are taken modulo size. Because getCount returns size, positions stay below it
         * and the modulo leaves them unchanged.
         */
        public void destroyItem(View arg0, int arg1, Object arg2) {// 销毁view对象
            ((ViewPager) arg0).removeView(listViews.get(arg1 % size));
        }

        public void finishUpdate(View arg0) {
        }

        public Object instantiateItem(View arg0, final int arg1) {// 返回view对象
            // Any exception from addView is ignored, and the same view is still returned below.
            try {
                ((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);

            } catch (Exception e) {
            }
            // The listener is set again on each instantiation. The activity is passed as the
            // popup's click listener, so popup rows come back to onClick, and arg1 becomes the
            // page the save or share acts on.
            listViews.get(arg1 % size).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    popupWindow = new SelectShareItemPopupWindow(BigPhotoActivity.this, BigPhotoActivity.this, true);
                    popupWindow.showAtLocation(photoRootView, Gravity.BOTTOM, 0, 0);
                    currentPosition = arg1;
                    return true;
                }
            });

            // The view itself is the page key, which isViewFromObject compares by identity.
            return listViews.get(arg1 % size);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (BigPhotoViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String error) {
        super.requestFailedHandle(token, errorCode, error);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Pages are built only when the topic has at least one image; otherwise the pager gets no
        // adapter.
        if (token.method.equals("getCommunityDetail")) {
            rsTopic = presentModel.rsTopic;
            if (rsTopic != null) {
                urls = rsTopic.getTopicImageList();
                if (urls != null && urls.size() > 0)
                    init();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_bt_exit:
                finish();
                break;
            // Each popup option dismisses the popup before starting its work.
            case R.id.rl_share_weixin_friend:
                popupWindow.dismiss();
                shareUrl(ITEM_FRIEND);
                break;
            case R.id.rl_share_weixin_zone:
                popupWindow.dismiss();
                shareUrl(ITEM_ZONE);
                break;
            case R.id.rl_save_picture:
                popupWindow.dismiss();
                savePicture();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on a new thread because Glide's get() blocks until the bitmap is ready. The toast is
     * posted back to the UI thread only when the save returns true; an interruption or load
     * failure just prints a stack trace.
     */
    private void savePicture() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    int width = 0;
                    int height = 0;
                    if (listViews != null && listViews.size() > 0) {

                        // The cast holds because initListViews builds every page as an ImageView.
                        ImageView ivIcon = (ImageView) listViews.get(currentPosition);
                        width = ivIcon.getWidth();
                        height = ivIcon.getHeight();
                    }

                    // A view not yet laid out reports 0, so a 500 by 500 target is used for any
                    // dimension still at 0.
                    if(width == 0)
                        width = 500;
                    if(height == 0)
                        height = 500;

                    final Bitmap myBitmap = Glide.with(BigPhotoActivity.this).load(urls.get(currentPosition).getImageUrl())
                            .asBitmap()
                            .into(width, height)
                            .get();
                    boolean saved = FileUtil.saveImageToGallery(BigPhotoActivity.this, myBitmap);

                    if (saved) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(BigPhotoActivity.this, "保存图片成功");
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 获取话题详情
     */
    private void doRequestGetTopicDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("topicId", "" + topicId);
        params.put("userId", "" + userId);
        doTask("getCommunityDetail", params);
    }

    /**
     * 分享
     */
    private void shareUrl(final int item) {
        // The image is downloaded with HttpURLConnection, which cannot run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 分享图片
                    URL imageurl = new URL(urls.get(currentPosition).getImageUrl());
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and in that case
                    // nothing is shared.
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    is.close();
                    if (bmp == null) {
                        return;
                    }

                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.title = getString(R.string.app_name);
                    msg.mediaObject = imgObj;
                    // The thumbnail is made before the full bitmap is recycled, because it is
                    // scaled from that bitmap.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is "img" followed by the current time in milliseconds.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // An item code other than these two leaves the request's scene unset here.
                    if (item == ITEM_FRIEND) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else if (item == ITEM_ZONE) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    CreditApplication.getInstance().getWxApi().sendReq(req);
                    // Flag on the application object, set to 1 after the request is handed to the
                    // WeChat API.
                    CreditApplication.shareApp = 1;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Because of operator precedence, a null type gives the milliseconds alone, and any other type
     * gives type followed by the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

}
