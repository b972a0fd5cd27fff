/*
 * Edits the user's profile picture and shows the nickname. The current avatar URL and nickname
 * come in as intent extras; the avatar loads through Glide. Tapping the avatar opens a popup
 * offering the camera or the gallery. Either source goes through the system crop action, which
 * returns a 300x300 bitmap. That bitmap is saved to a file, shown, and uploaded with
 * doTask("upLoadImg"), and on success refreshData writes the new icon into the cached user. The
 * camera file path is saved with the instance state, so the capture result can still be found
 * after the activity is recreated.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.PersonInfoViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.FileUtil;
import com.belrevio.jindouyun.utils.SystemUtil;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.SelectPicPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class PersonInfoActivity extends CommonBaseActivity implements View.OnClickListener {

    private PersonInfoActivity activity;
    private ImageView leftTitleImgIv;
    private TextView titlecenterTv, titleleftTv, titlerightTv;
    /**
     * Extra keys callers use to pass the current avatar URL and nickname; an absent extra gives
     * null, which the isEmpty checks in initViews skip.
     */
    public static final String ICON_URL = "icon_url";
    public static final String NICK_NAME = "nick_name";

    private ImageView headiconIv;
    private EditText nicknameEt;
    private TextView phonenumTv;
    private CheckBox cb;
    private Button submitBtn;
    private PersonInfoViewModel presentModel;

    /*调用相册的相关变量*/
    private static final int REQUESTCODE_PICK = 10;
    /**
     * Request codes that onActivityResult uses to route each returning result; the three values
     * must stay distinct.
     */
    private static final int REQUESTCODE_TAKE = 11;
    private static final int REQUESTCODE_CUTTING = 12;
    /**
     * A new popup is built on each avatar tap; the take and pick branches dismiss it, relying on
     * their buttons living inside it.
     */
    private SelectPicPopupWindow popupwindow;
    private File file;
    /**
     * Absolute path of the camera output file; the REQUESTCODE_TAKE result reads it because the
     * camera returns no Uri of its own.
     */
    private String path = "";
    private String iconUrl = "";
    private String name;

    /**
     * The temp capture is written under this name in the credit_user directory; the cropped avatar
     * is saved separately under IMAGE_ICON_NAME by FileUtil.saveFile.
     */
    private static final String IMAGE_FILE_NAME = "avatar_image_temp.png";
    private static final String IMAGE_ICON_NAME = "avatar_image.png";
    /**
     * The latest cropped bitmap, kept so refreshData can show it again once the upload succeeds.
     */
    private Bitmap photoBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_personalmsg);
        activity = this;
        iconUrl = getIntent().getStringExtra(ICON_URL);
        name = getIntent().getStringExtra(NICK_NAME);
        // Restores the path only when one was saved, otherwise keeping the empty default.
        if (savedInstanceState != null && savedInstanceState.getString("path") != null) {
            path = savedInstanceState.getString("path");
        }

        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the camera path in case the activity is destroyed while the camera app is in
        // front.
        outState.putString("path", path);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        initTitle();

        headiconIv = (ImageView) findViewById(R.id.activity_mine_personalmsg_headicon_iv);
        nicknameEt = (EditText) findViewById(R.id.activity_mine_personalmsg_nickname_et);
        phonenumTv = (TextView) findViewById(R.id.activity_mine_personalmsg_phonenumber_et);
        cb = (CheckBox) findViewById(R.id.activity_mine_personalmsg_protocol_cb);
        submitBtn = (Button) findViewById(R.id.activity_mine_personalmsg_save_btn);
        submitBtn.setOnClickListener(this);

        headiconIv.setOnClickListener(this);
        // With no URL, the image set by the layout stays in place.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this)
                    .load(iconUrl)
                    .centerCrop()
                    .crossFade()
                    .into(headiconIv);
        }

        if (!TextUtils.isEmpty(name)) {
            nicknameEt.setText(name);
        }
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        View titleView = activity.findViewById(R.id.personmsg_title_mine_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        leftTitleImgIv.setOnClickListener(this);
        titleleftTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        titleleftTv.setText("我的");
        titleleftTv.setVisibility(View.GONE);
        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("完善个人信息");
        titlerightTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        titlerightTv.setVisibility(View.GONE);
    }

    /**
     * 监听器
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                this.finish();
                break;
            case R.id.activity_mine_personalmsg_headicon_iv:
                // Passing this as the listener sends the popup's takePhotoBtn and pickPhotoBtn
                // taps back into this same switch.
                popupwindow = new SelectPicPopupWindow(this, this);
                popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.activity_mine_personalmsg_save_btn:
                Route.route().nextController(this, FeedbackActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE);
                break;
            case R.id.takePhotoBtn:
                this.popupwindow.dismiss();
                Intent intent = null;
                try {
                    // Without usable external storage, the method returns before any file or
                    // intent is made; the popup has already been dismissed.
                    if (SystemUtil.isSdCardExist() == false) {
                        UIUtils.toast(this, "无SD卡或SD卡无法使用");
                        return;
                    }
                    // mkdirs creates the credit_user directory and any missing parents when it is
                    // absent.
                    File UserDir = new File(Environment.getExternalStorageDirectory() + "/credit_user/");
                    if (UserDir.isDirectory() == false) {
                        new File(Environment.getExternalStorageDirectory() + "/credit_user/").mkdirs();
                    }
                    file = new File(Environment.getExternalStorageDirectory() + "/credit_user/" + IMAGE_FILE_NAME);
                    Uri imageFileUri = Uri.fromFile(file);
                    // The path is recorded before launching, so the TAKE branch of
                    // onActivityResult can open the captured file.
                    path = file.getAbsolutePath();
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // EXTRA_OUTPUT has the camera write the full image into this file, which is
                    // why the TAKE result reads the file rather than the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    startActivityForResult(intent, REQUESTCODE_TAKE);
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.toast(this, "无法打开相机");
                }
                break;
            case R.id.pickPhotoBtn:
                this.popupwindow.dismiss();
                // Opens a picker over external images limited to image types; the chosen item's
                // Uri comes back through data.getData().
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, REQUESTCODE_PICK);
                break;
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (PersonInfoViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Only the upload token is handled; other tokens get only the base refresh.
        if (token.method.equals("upLoadImg")) {
            dismissProgress();
            // The model holds the icon returned by the server once the upload task finishes.
            String userIcon = presentModel.userIcon;
            if (photoBitmap != null) {
                headiconIv.setImageBitmap(photoBitmap);
            }
            ToastUtils.show(this, "上传头像成功");
            // The cached user is written back so later reads of UserCenter see the new icon;
            // nothing is written when no user is cached.
            RsUser rsUser = UserCenter.getInstance().getUser();
            if (rsUser != null) {
                rsUser.setUserIcon(userIcon);
                UserCenter.getInstance().setUser(rsUser);
            }
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_PICK:
                    try {
                        // A pick result with null data throws here, and the catch keeps the crop
                        // from starting.
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUESTCODE_TAKE:
                    // Uses the path set before the camera launched, or restored from saved state.
                    File temp = new File(path);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The crop was asked for return-data, so the bitmap arrives as the
                            // "data" parcelable extra.
                            photoBitmap = extras.getParcelable("data");
                            // The bitmap is written to a file first because the upload parameters
                            // need a File.
                            final String iconPath = FileUtil.saveFile(this, IMAGE_ICON_NAME, photoBitmap);
                            headiconIv.setImageBitmap(photoBitmap);
                            doRequestModifyUserIcon(new File(iconPath));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Hands the image to whatever activity answers the crop action; its result returns under
        // REQUESTCODE_CUTTING, ending the pick or take, crop, upload chain.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks the cropper to return the bitmap inside the result intent, which is what the
        // CUTTING branch reads; the 300x300 size keeps that extra small.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 更新用户头像
     *
     * @param file
     */
    private void doRequestModifyUserIcon(File file) {
        // The dialog shown here is closed by dismissProgress in refreshData once the upload
        // succeeds.
        startProgressDialogUpload();
        HashMap<String, Object> params = new HashMap<>();
        // With no user cached, the picture is uploaded without a user id.
        RsUser user = UserCenter.getInstance().getUser();
        // The id is turned into a string by concatenation, so an id of 42 is sent as "42".
        params.put("userId", user == null ? "" : user.getUserId() + "");
        params.put("file", file);
        // doTask 参数1：上传图片的网络标识；参数2:参数中需要有一个为file类型
        doTask("upLoadImg", params);
    }
}
