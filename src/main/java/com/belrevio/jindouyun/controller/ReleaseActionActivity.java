/*
 * Collects the details of a new activity and publishes them as a "releaseAction" task through the
 * base activity's task mechanism. Every click lands in one onClick switch, including the buttons
 * inside the type popups and the picture-source popup, because each of them gets this activity as
 * its listener. The date, address and type pickers write their choices into fields and into the
 * matching TextViews. A picture from the camera or gallery is cropped to 300x300, saved to a file,
 * and its path is kept in iconPath. When iconPath is set, publishing first runs an "upLoadImg"
 * task, and refreshData sends the release once the upload has finished.
 */
package com.belrevio.jindouyun.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.HomeCommunityFragment1;
import com.belrevio.jindouyun.model.ReleaseActionViewModel;
import com.belrevio.jindouyun.utils.FileUtil;
import com.belrevio.jindouyun.utils.SystemUtil;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.SelectActTypePopupWindow;
import com.belrevio.jindouyun.widget.SelectOrgTypePopupWindow;
import com.belrevio.jindouyun.widget.SelectPicPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.utils.WheelDateViewUtil;
import com.soldano.taco.utils.WheelViewUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 功    能：发布活动管理页面
 */
public class ReleaseActionActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView organizationTypeTv, actTypeRsTv, actETimeRsTv,
            actAddressRsTv, actReleaseTv, actSTimeRsTv;
    private EditText actTitleEt, numLimitEt, feeEt, introEt, etAddress;
    /**
     * Stays 0 until one of the organizer-type popup buttons is clicked.
     */
    private int organizerType = 0;//组织者类型 1-精英,2-公司
    /**
     * Stays 0 until one of the activity-type popup buttons is clicked.
     */
    private int activityType = 0;//活动类型 1-交流会,2-培训,3-聚会,4-旅游,5-体育活动,6-电子游戏
    /**
     * activityName and limitedNum start as null, but the publish click always assigns them before
     * any request map is built. On both the direct path and the upload path the request is built
     * only after that click.
     */
    private String startDatetime = "", endDatetime = "",
            address = "", addressDetail = "", activityName, limitedNum,
            imageUrl = "", iconPath = "", summary = "", costIntroduce = "";
    /**
     * Picture-source chooser. The takePhoto and pickPhoto cases dismiss it, so they rely on the
     * image click having created it first.
     */
    private SelectPicPopupWindow popupwindow;
    private File file;
    /**
     * Holds whichever organizer-type or activity-type popup was shown last, and the type buttons
     * dismiss it.
     */
    private PopupWindow popupWindow;
    private ReleaseActionActivity activity;
    private ReleaseActionViewModel presentModel;
    private LinearLayout rootView;
    private ImageView actImgIv, leftTitleImgIv;
    private Bitmap photoBitmap;
    /**
     * path keeps the absolute path of the camera output file, so the REQUESTCODE_TAKE result can
     * find the photo again.
     */
    private String path = "", name, iconUrl = "";
    private TextView titlecenterTv;

    /**
     * These request codes tell onActivityResult which of the three launched activities is
     * returning.
     */
    private static final int REQUESTCODE_PICK = 10;// 相册
    private static final int REQUESTCODE_TAKE = 11;// 拍照
    private static final int REQUESTCODE_CUTTING = 12;// 图片裁切
    /**
     * IMAGE_ICON_NAME names the saved cropped bitmap. IMAGE_FILE_NAME names the raw camera capture
     * under /credit/.
     */
    private static final String IMAGE_ICON_NAME = "avatar_act_image.png";
    private static final String IMAGE_FILE_NAME = "avatar_act_image_temp.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_action);
        rootView = (LinearLayout) findViewById(R.id.ll_release_action_top);
        // Must be set before initViews, because initTitle and doRequestActRelease go through this
        // field.
        activity = this;
        initViews();
    }

    private void initViews() {
        initTitle();
        actTitleEt = (EditText) findViewById(R.id.et_act_title);
        numLimitEt = (EditText) findViewById(R.id.et_num_limit);
        feeEt = (EditText) findViewById(R.id.et_action_fee);
        introEt = (EditText) findViewById(R.id.et_action_intro);
        actImgIv = (ImageView) findViewById(R.id.iv_act_img);
        actImgIv.setOnClickListener(this);

        actAddressRsTv = (TextView) findViewById(R.id.tv_act_address_rs);
        etAddress = (EditText) findViewById(R.id.et_action_address_detail);
        actAddressRsTv.setOnClickListener(this);
        actSTimeRsTv = (TextView) findViewById(R.id.tv_act_stime_rs);
        actETimeRsTv = (TextView) findViewById(R.id.tv_act_etime_rs);
        actSTimeRsTv.setOnClickListener(this);
        actETimeRsTv.setOnClickListener(this);
        actTypeRsTv = (TextView) findViewById(R.id.tv_act_type_rs);
        actTypeRsTv.setOnClickListener(this);
        organizationTypeTv = (TextView) findViewById(R.id.tv_organization_type);
        organizationTypeTv.setOnClickListener(this);
        actReleaseTv = (TextView) findViewById(R.id.tv_act_release);
        actReleaseTv.setOnClickListener(this);
    }

    private void initTitle() {
        // The left image closes the page. The right text is labelled and given this activity as
        // its listener.
        View titleView = activity.findViewById(R.id.credit_act_layout);
        leftTitleImgIv = ((ImageView) titleView
                .findViewById(R.id.common_activity_title_left_iv));
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTitleTv = ((TextView) titleView
                .findViewById(R.id.common_activity_title_left_tv));
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = ((TextView) titleView
                .findViewById(R.id.common_activity_title_right_tv));
        rightTitleTv.setText("重置");
        rightTitleTv.setVisibility(View.VISIBLE);
        rightTitleTv.setOnClickListener(this);

        leftTitleImgIv.setOnClickListener(this);
        titlecenterTv = (TextView) titleView
                .findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("活动");

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // presentModel is read in refreshData to get the upload result, so the base class must
        // bind a ReleaseActionViewModel.
        presentModel = (ReleaseActionViewModel) this.baseViewModel;
    }


    @Override
    public void requestFailedHandle(TaskToken taskToken, int httpResponseCode,
                                    String repsoneHint) {
        // Any failed task shows this same toast, including a failed image upload.
        ToastUtils.show(this, "发布失败！" + repsoneHint);
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        // Publishing with an image takes two tasks: the image upload runs first, and its callback below sends
        // the release request.
        if (taskToken.method.equals("releaseAction")) {
            ToastUtils.show(this, "发布活动成功!");
            // Sets HomeCommunityFragment1's static refreshUI flag to 1 before this page closes.
            HomeCommunityFragment1.refreshUI = 1;
            finish();
        } else if (taskToken.method.equals("upLoadImg")) {
            dismissProgress();
            // The view model's result is taken as the uploaded image URL, and doRequestActRelease
            // sends it as "imageUrl".
            imageUrl = presentModel.result;
            if (photoBitmap != null) {
                actImgIv.setImageBitmap(photoBitmap);
            }
            doRequestActRelease();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.tv_organization_type:  //组织者类型
                // Both type popups get this activity as their click listener, so their buttons are
                // handled by the btn_org_type and btn_act_type cases below.
                popupWindow = new SelectOrgTypePopupWindow(this,
                        this);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_act_type_rs://活动类型
                popupWindow = new SelectActTypePopupWindow(this, this);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_act_stime_rs://活动开始时间
                // Start and end times use separate listener classes, so the same date wheel can
                // write either field.
                new WheelDateViewUtil(this).popDateWindow(new SDateListener());
                break;
            case R.id.tv_act_etime_rs://活动结束时间
                new WheelDateViewUtil(this).popDateWindow(new EDateListener());
                break;
            case R.id.tv_act_address_rs://活动地点
                new WheelViewUtil(this).popAddressWindow(new AddressListener());
                break;
            case R.id.iv_act_img://活动图片
                // This popup is anchored at the clicked image, while the type popups are anchored
                // at rootView.
                popupwindow = new SelectPicPopupWindow(ReleaseActionActivity.this, this);
                popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            // Fields are read from the inputs only at this point, and a publish with an image goes
            // through the image upload first.
            case R.id.tv_act_release:// 完成发布
                activityName = actTitleEt.getText().toString();
                limitedNum = numLimitEt.getText().toString();
                addressDetail = etAddress.getText().toString();
                costIntroduce = feeEt.getText().toString();
                summary = introEt.getText().toString();
                // iconPath stays empty until a crop result has been saved, and in that case
                // imageUrl is sent as "".
                if (TextUtils.isEmpty(iconPath)) {
                    doRequestActRelease();
                } else {
                    doRequestSetActIcon(new File(iconPath));
                }
                break;

            //活动类型
            case R.id.btn_act_type1:
                // Each button stores the numeric code listed at the activityType field and shows
                // the matching label.
                activityType = 1;
                actTypeRsTv.setText("交流会");
                popupWindow.dismiss();
                break;
            case R.id.btn_act_type2:
                activityType = 2;
                actTypeRsTv.setText("培训");
                popupWindow.dismiss();
                break;
            case R.id.btn_act_type3:
                activityType = 3;
                actTypeRsTv.setText("聚会");
                popupWindow.dismiss();
                break;
            case R.id.btn_act_type4:
                activityType = 4;
                actTypeRsTv.setText("旅游");
                popupWindow.dismiss();
                break;
            case R.id.btn_act_type5:
                activityType = 5;
                actTypeRsTv.setText("体育活动");
                popupWindow.dismiss();
                break;
            case R.id.btn_act_type6:
                activityType = 6;
                actTypeRsTv.setText("电子游戏");
                popupWindow.dismiss();
                break;

            //组织者类型
            case R.id.btn_org_type1:
                organizerType = 1;
                organizationTypeTv.setText("精英");
                popupWindow.dismiss();
                break;
            case R.id.btn_org_type2:
                organizerType = 2;
                organizationTypeTv.setText("公司");
                popupWindow.dismiss();
                break;

            case R.id.takePhotoBtn:
                // The chooser is dismissed before the camera launches.
                popupwindow.dismiss();
                // 用户点击了从照相机获取

                try {
                    // 拍照用法
                    // Uri.fromFile(path):为Uri类的静态方法，将File转换成Uri
                    if (SystemUtil.isSdCardExist()) {
                        // The directory is created if it is missing. The result of mkdirs is not
                        // checked before the file is used.
                        File dir = new File(Environment
                                .getExternalStorageDirectory() + "/credit/");
                        if (!dir.isDirectory()) {
                            dir.mkdirs();
                        }
                        // The same file name is used every time, so each new capture overwrites
                        // the previous one.
                        file = new File(Environment
                                .getExternalStorageDirectory()
                                + "/credit/"
                                + IMAGE_FILE_NAME);
                        Uri imageFileUri = Uri.fromFile(file);
                        // With EXTRA_OUTPUT set, the camera writes the photo to this file, so the
                        // path is recorded for the REQUESTCODE_TAKE result.
                        path = file.getAbsolutePath();
                        Intent intentFromCapture = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定存储路径，这样就可以保存原图了
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                imageFileUri);
                        startActivityForResult(intentFromCapture,
                                REQUESTCODE_TAKE);
                    } else {
                        UIUtils.toast(this, "无SD卡或SD卡无法使用");
                    }
                } catch (Exception e) {
                    // Errors are only printed, and the user sees no message.
                    e.printStackTrace();
                }

                break;

            case R.id.pickPhotoBtn:

                popupwindow.dismiss();

                // Picks from external images, and the returned data Uri goes straight to the crop
                // step.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intentFromGallery, REQUESTCODE_PICK);

                break;

            default:
                break;
        }
    }

    private void doRequestActRelease() {
        // Every value is turned into a string. For example, activityType 3 is sent as "3".
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("activityName", "" + activityName);
        requestMap.put("activityType", "" + activityType);
        requestMap.put("limitedNum", "" + limitedNum);
        requestMap.put("startDatetime", "" + startDatetime);
        requestMap.put("endDatetime", "" + endDatetime);
        // The picker's full address and the typed detail are joined with no separator, so "A" and
        // "B" give "AB".
        requestMap.put("address", address + addressDetail);
        requestMap.put("imageUrl", "" + imageUrl);
        // userId here is the field inherited from the base activity, while the upload reads the id
        // from UserCenter.
        requestMap.put("userId", "" + userId);
        requestMap.put("summary", "" + summary);
        requestMap.put("costIntroduce", "" + costIntroduce);

        // The result comes back in refreshData under method "releaseAction", or in
        // requestFailedHandle.
        activity.doTask("releaseAction", requestMap);
    }

    private void doRequestSetActIcon(File paramFile) {
        // On success, refreshData dismisses this dialog when the "upLoadImg" result arrives.
        startProgressDialogUpload();
        HashMap<String, Object> imageMap = new HashMap<>();
        imageMap.put("userId", UserCenter.getInstance().getUser().getUserId()
                + "");
        // The File object itself goes into the map under "file", which is why this map holds
        // Object values.
        imageMap.put("file", paramFile);

        this.doTask("upLoadImg", imageMap);
    }

    /**
     * Implements both date-listener interfaces with one method of the same signature. Here it is
     * passed to WheelDateViewUtil.
     */
    private class SDateListener implements WheelViewUtil.OnDateSureClickListener,
            WheelDateViewUtil.OnDateSureClickListener {
        @Override
        public void onDateSureClick(String time) {
            actSTimeRsTv.setText(time);
            startDatetime = time;
        }
    }

    private class EDateListener implements WheelViewUtil.OnDateSureClickListener,
            WheelDateViewUtil.OnDateSureClickListener {
        @Override
        public void onDateSureClick(String time) {
            actETimeRsTv.setText(time);
            endDatetime = time;

        }
    }

    /**
     * Only the full-string overload is used, and the province/city/county overload does nothing.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {
        @Override
        public void onAddressSureClick(String province, String city,
                                       String county) {
        }

        @Override
        public void onAddressSureClick(String allAddress) {
            // An empty choice keeps the earlier address and label.
            if (!TextUtils.isEmpty(allAddress)) {
                actAddressRsTv.setText(allAddress);
                address = allAddress;
            }
        }

    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        // Requests a 1:1 crop scaled to 300x300. Because return-data is true, the cropped bitmap
        // comes back in the result extras under "data" rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the earlier picture and iconPath stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_PICK:// 直接从相册获取
                    try {
                        // A null Intent or Uri throws here, and the exception is caught and
                        // printed instead of starting the crop.
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                case REQUESTCODE_TAKE:// 调用相机拍照
                    // Reads the photo back from the path recorded when the camera was launched.
                    File temp = new File(path);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap is saved under IMAGE_ICON_NAME, and the returned
                            // path goes into iconPath. The publish click checks iconPath to decide
                            // whether to upload first.
                            photoBitmap = extras.getParcelable("data");
                            iconPath = FileUtil.saveFile(ReleaseActionActivity.this, IMAGE_ICON_NAME,
                                    photoBitmap);
                            actImgIv.setImageBitmap(photoBitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
