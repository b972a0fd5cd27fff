/*
 * Shows and edits the signed-in user's profile: it starts from the cached UserCenter user, asks
 * the server for fresh data with the "getPersonInfo" task, and fills the rows when refreshData
 * receives the reply. Tapping a row opens an editor screen for a result, and any OK result
 * triggers a full refetch instead of reading the returned intent. The avatar flow runs camera or
 * gallery, then the system crop action, saves the cropped bitmap, uploads it with "upLoadImg", and
 * on success sends the returned URL with "modifyUserIcon". The path and photoBitmap fields carry
 * state between these asynchronous steps.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.MyInfoViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.FileUtil;
import com.belrevio.jindouyun.utils.SystemUtil;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.SelectPicPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.WheelViewUtil;
import com.norretro.utils.DevLog;

import java.io.File;
import java.util.HashMap;

/**
 * 个人资料页面
 */
public class MyInfoActivity extends CommonBaseActivity implements View.OnClickListener {
    public static final String ICON_URL = "icon_url";
    /**
     * The camera writes here under the credit folder on external storage; the name is fixed, so
     * every capture targets the same path.
     */
    private static final String IMAGE_FILE_NAME = "avatar_image_temp.png";
    /**
     * Name handed to FileUtil.saveFile for the cropped avatar; the path it returns is what gets
     * uploaded.
     */
    private static final String IMAGE_ICON_NAME = "avatar_image.png";
    /**
     * Request codes tell results apart in onActivityResult, so each one must differ from the
     * others used by this screen.
     */
    private static final int REQUESTCODE_PICK = 10;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 11;        // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 12;    // 图片裁切标记
    private static final int REQUESTCODE_NICK_NAME = 13;    // 修改昵称的标记
    private static final int REQUESTCODE_COMPANY_NAME = 14;    // 修改单位全称的标记
    private static final int REQUESTCODE_DEPARTMENT = 15;    // 修改部门名称的标记
    private static final int REQUESTCODE_ADDRESS = 16;    // 修改公司地址的标记
    private static final int REQUESTCODE_COMPANY_SHORT_NAME = 17;    // 修改公司简称的标记
    private static final int REQUESTCODE_USER_SIGN = 131;    // 修改个性签名的标记

    /**
     * Bound in alreadyBindBaseViewModel; refreshData reads img and user from it, so it must be set
     * before any task reply arrives.
     */
    private MyInfoViewModel presentModel;
    private TextView titlecenterTv;
    private ImageView leftTitleImgIv;
    private ImageView ivIcon;
    private SelectPicPopupWindow popupwindow;
    private RelativeLayout rlNick, rlCompanyName, rlAddr, rlDepartment, rlCompanyAlias, rlUserSign;
    private TextView tvNick, tvUserSign, tvAddr, tvCompanyName, tvDepartment, tvCompanyAlias, tvToModifyIndentify;

    /**
     * Same object as this; initTitle looks up views through it, which is why onCreate assigns it
     * before calling initViews.
     */
    private MyInfoActivity activity;
    /**
     * Camera target file built in the takePhotoBtn branch.
     */
    private File file;
    /**
     * Cropped bitmap kept from the crop result until the upload reply, where it is shown first in
     * ivIcon.
     */
    private Bitmap photoBitmap;
    /**
     * Absolute camera output path; the camera result carries no data, so REQUESTCODE_TAKE rebuilds
     * the file from this field.
     */
    private String path = "";
    /**
     * Current values shown on screen; loadData fills them from user, and the editor intents pass
     * them along as the existing text.
     */
    private String iconUrl = "";
    private String name = "";
    private String address = "";
    private String companyName = "", companyAlias = "";
    private String department = "", sign = "";
    private RsUser user;

    /**
     * userType is read from the cached user in doRequestModifyAddress and stays 0 when user is
     * null.
     */
    int userTypeCode = 0;
    String userGroup = "";
    int userType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Until the getPersonInfo reply arrives, the text views keep their layout defaults,
        // because loadData is only called from refreshData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        user = UserCenter.getInstance().getUser();
        // The activity can be recreated while the camera is in front, so the saved camera path is
        // restored here.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path", "");
        }
        // Must come before initViews, since initTitle calls activity.findViewById and would throw
        // on a null field.
        activity = this;
        initViews();
        doRequestGetUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the camera path so REQUESTCODE_TAKE can still find the photo after recreation.
        outState.putString("path", path);
    }

    /**
     * Finds the row and text views and sends every tap to onClick, which branches on the view id.
     */
    private void initViews() {
        initTitle();
        tvNick = (TextView) findViewById(R.id.tv_nick_name_rs);
        tvUserSign = (TextView) findViewById(R.id.tv_user_sign_rs);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name_rs);
        tvDepartment = (TextView) findViewById(R.id.tv_department_name_rs);
        tvAddr = (TextView) findViewById(R.id.tv_unit_addr_rs);
        tvCompanyAlias = (TextView) findViewById(R.id.tv_company_alias_rs);

        tvToModifyIndentify = (TextView) findViewById(R.id.tv_to_modify_identify);
        rlNick = (RelativeLayout) findViewById(R.id.rl_nick_name);
        rlUserSign = (RelativeLayout) findViewById(R.id.rl_user_sign);
        rlCompanyName = (RelativeLayout) findViewById(R.id.rl_company_name);
        // The company name, department, alias and address rows are hidden, so while they stay GONE
        // their click branches cannot fire.
        rlCompanyName.setVisibility(View.GONE);
        rlDepartment = (RelativeLayout) findViewById(R.id.rl_department_name);
        rlDepartment.setVisibility(View.GONE);
        rlCompanyAlias = (RelativeLayout) findViewById(R.id.rl_company_alias);
        rlCompanyAlias.setVisibility(View.GONE);
        rlAddr = (RelativeLayout) findViewById(R.id.rl_unit_addr);
        rlAddr.setVisibility(View.GONE);

        ivIcon = (ImageView) findViewById(R.id.iv_my_icon);

        ivIcon.setOnClickListener(this);
        rlNick.setOnClickListener(this);
        rlUserSign.setOnClickListener(this);
        rlCompanyName.setOnClickListener(this);
        rlCompanyAlias.setOnClickListener(this);
        rlDepartment.setOnClickListener(this);
        rlAddr.setOnClickListener(this);
        tvToModifyIndentify.setOnClickListener(this);
    }

    /**
     * Copies each field from user and shows it, or a placeholder when it is null or empty ("未选择"
     * for address, "未填写" for the rest). If user is null the fields keep their previous values.
     */
    private void loadData() {
        if (user != null) {
            String url = user.getUserIcon();
            // Glide shows the gray placeholder color until the icon URL loads.
            Glide.with(this).load(url).placeholder(R.color.gray_3).into(ivIcon);

            name = user.getNickName();
            address = user.getAddress();
            companyName = user.getCompany();
            companyAlias = user.getCompanyAlias();
            department = user.getDepartment();
            department = user.getDepartment();
            sign = user.getSign();
        }

        if (!TextUtils.isEmpty(name)) {
            tvNick.setText(name);
        } else {
            tvNick.setText("未填写");
        }
        if (!TextUtils.isEmpty(sign)) {
            tvUserSign.setText(sign);
        } else {
            tvUserSign.setText("未填写");
        }
        if (!TextUtils.isEmpty(address)) {
            tvAddr.setText(address);
        } else {
            tvAddr.setText("未选择");
        }

        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
        } else {
            tvCompanyName.setText("未填写");
        }

        if (!TextUtils.isEmpty(companyAlias)) {
            tvCompanyAlias.setText(companyAlias);
        } else {
            tvCompanyAlias.setText("未填写");
        }

        if (!TextUtils.isEmpty(department)) {
            tvDepartment.setText(department);
        } else {
            tvDepartment.setText("未填写");
        }
    }

    /**
     * Sets up the shared title bar: the back image calls finish through onClick, the left and
     * right texts are hidden, and the center shows the page title.
     */
    private void initTitle() {
        View titleView = activity.findViewById(R.id.myinfo_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.VISIBLE);
        TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        rightTitleTv.setVisibility(View.GONE);
        // 保存按钮
        rightTitleTv.setText(getResources().getString(R.string.commit));
        rightTitleTv.setTextColor(getResources().getColor(R.color.blue_2));
        rightTitleTv.setOnClickListener(this);
        rightTitleTv.setOnClickListener(this);
        leftTitleImgIv.setOnClickListener(this);
        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("个人资料");
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The base class binds a generic view model; this cast assumes it is a MyInfoViewModel.
        presentModel = (MyInfoViewModel) baseViewModel;
    }

    /**
     * Task failures are not handled, so the screen keeps whatever it showed before.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {

    }

    /**
     * Every task reply lands here; token.method tells which request it answers.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        String url;
        if (token.method.equals("upLoadImg")) {
            // Shows the local cropped bitmap right away; a successful upload then replaces it with
            // the server image.
            ivIcon.setImageBitmap(photoBitmap);
            // An empty img means the upload gave back no URL, so only a toast is shown and no icon
            // change is sent.
            url = presentModel.img;
            if (TextUtils.isEmpty(url)) {
                UIUtils.toast(this, "上传失败");
            } else {
                // Updates the cached user so later reads of UserCenter see the new icon.
                if (user != null) {
                    user.setUserIcon(url);
                    UserCenter.getInstance().setUser(user);
                }
                Glide.with(this).load(url).placeholder(R.color.gray_3).into(ivIcon);
                // 上传网络图片地址
                doRequestModifyUserIcon(url);
            }
        } else if (token.method.equals("getPersonInfo")) {
            // The cached user is replaced even when the reply holds null, but loadData runs only
            // for a non-null user.
            user = presentModel.user;
            UserCenter.getInstance().setUser(user);
            if (user != null) {
                loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Also receives the camera and gallery buttons, because SelectPicPopupWindow is built with
        // this as its click listener.
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.rl_unit_addr:
                // The picked address comes back through AddressListener, not through
                // onActivityResult.
                new WheelViewUtil(this).popAddressWindow(new AddressListener());
                break;
            case R.id.activity_mine_personalmsg_headicon_iv:
                // A new chooser popup is created on each tap, anchored to the bottom.
                popupwindow = new SelectPicPopupWindow(this, this);
                popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_my_icon:
                popupwindow = new SelectPicPopupWindow(this, this);
                popupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_nick_name://个人昵称修改
                Intent itNick = new Intent(this, ModifyNickNameActivity.class);
                itNick.putExtra(ModifyNickNameActivity.USER_FLAG, ModifyNickNameActivity.NICK_NAME);
                // The current nickname goes along under "user_info"; the USER_FLAG extra tells the
                // shared editor which field it is editing.
                itNick.putExtra("user_info", name);
                // Started with a request code so an OK return triggers doRequestGetUser.
                Route.route().nextControllerWithIntent(this, ModifyNickNameActivity.class.getName(), REQUESTCODE_NICK_NAME, itNick);
                break;

            case R.id.rl_user_sign://个性签名修改
                Intent itSign = new Intent(this, ModifyNickNameActivity.class);
                itSign.putExtra(ModifyNickNameActivity.USER_FLAG, ModifyNickNameActivity.USER_SIGN);
                itSign.putExtra("user_info", sign);
                Route.route().nextControllerWithIntent(this, ModifyNickNameActivity.class.getName(), REQUESTCODE_USER_SIGN, itSign);
                break;
            case R.id.rl_company_name://全称
                Intent companyIntent = new Intent(this, ModifyCompanyInfoActivity.class);
                companyIntent.putExtra(ModifyCompanyInfoActivity.COMPANY_FLAG, ModifyCompanyInfoActivity.COMPANY_NAME);
                companyIntent.putExtra("company_info", companyName);
                Route.route().nextControllerWithIntent(this, ModifyCompanyInfoActivity.class.getName(), REQUESTCODE_COMPANY_NAME, companyIntent);
                break;
            case R.id.rl_department_name://部门
                Intent departmentIntent = new Intent(this, ModifyCompanyInfoActivity.class);
                departmentIntent.putExtra(ModifyCompanyInfoActivity.COMPANY_FLAG, ModifyCompanyInfoActivity.COMPANY_DEPARTMENT);
                departmentIntent.putExtra("company_info", department);
                Route.route().nextControllerWithIntent(this, ModifyCompanyInfoActivity.class.getName(), REQUESTCODE_DEPARTMENT, departmentIntent);
                break;
            case R.id.rl_company_alias://简称
                Intent aliasIntent = new Intent(this, ModifyCompanyInfoActivity.class);
                aliasIntent.putExtra(ModifyCompanyInfoActivity.COMPANY_FLAG, ModifyCompanyInfoActivity.COMPANY_NAME_FOR_SHORT);
                aliasIntent.putExtra("company_info", companyAlias);
                Route.route().nextControllerWithIntent(this, ModifyCompanyInfoActivity.class.getName(), REQUESTCODE_COMPANY_SHORT_NAME, aliasIntent);
                break;
            case R.id.tv_to_modify_identify:
                // Started without a result code, so returning from this screen refreshes nothing.
                Route.route().nextController(this, MineIdentifyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;

            // 打开相机
            case R.id.takePhotoBtn:
                // Closes the chooser before the camera launches.
                popupwindow.dismiss();
                // 调用系统的拍照功能
                try {
                    if (SystemUtil.isSdCardExist()) {
                        // Creates the credit folder when it is missing so the camera has somewhere
                        // to write its file.
                        if (!new File(Environment.getExternalStorageDirectory()
                                + "/credit/").isDirectory()) {
                            new File(Environment.getExternalStorageDirectory()
                                    + "/credit/").mkdirs();
                        }
                        file = new File(Environment.getExternalStorageDirectory()
                                + "/credit/" + IMAGE_FILE_NAME);
                        // The file URI is passed as EXTRA_OUTPUT, and path is saved before
                        // launching because the camera reply gives no image data.
                        Uri imageFileUri = Uri.fromFile(file);// 获取文件的Uri
                        path = file.getAbsolutePath();
                        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 跳转到相机Activity
                        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);// 告诉相机拍摄完毕输出图片到uri
                        startActivityForResult(takeIntent, REQUESTCODE_TAKE);
                    } else {
                        UIUtils.toast(this, "无SD卡或SD卡无法使用");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 选择图片
            case R.id.pickPhotoBtn:
                popupwindow.dismiss();
                // The gallery result carries the chosen image URI in data.getData(), which
                // REQUESTCODE_PICK sends on to cropping.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                break;
        }
    }

    /**
     * Only the single-string callback acts; an empty text is ignored, and the three-part callback
     * does nothing.
     */
    private class AddressListener implements WheelViewUtil.OnAddressSureClickListener {
        @Override
        public void onAddressSureClick(String text) {
            if (!TextUtils.isEmpty(text)) {
                // The label and field are updated before the server call, so the screen shows the
                // new address even if the request fails.
                tvAddr.setText(text);
                address = text;
                doRequestModifyAddress();
            }
        }

        @Override
        public void onAddressSureClick(String getpText, String getCity, String getArea) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped; every editor result refetches the whole user rather than
        // reading the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_NICK_NAME:
                    //个人昵称修改回调
                    doRequestGetUser();
                    break;
                case REQUESTCODE_USER_SIGN:
                    //个人签名修改回调
                    doRequestGetUser();
                    break;
                case REQUESTCODE_COMPANY_SHORT_NAME:
                    doRequestGetUser();
                    break;
                case REQUESTCODE_DEPARTMENT:
                    doRequestGetUser();
                    break;
                case REQUESTCODE_COMPANY_NAME:
                    doRequestGetUser();
                    break;
                case REQUESTCODE_ADDRESS:
                    doRequestGetUser();
                    break;
                case REQUESTCODE_PICK:
                    // 选择图片
                    try {
                        // If the pick result has no data, the NullPointerException is caught and
                        // cropping is skipped.
                        startPhotoZoom(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUESTCODE_TAKE:
                    DevLog.e("调用相机了");
                    // 照相机
                    File temp = new File(path);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUESTCODE_CUTTING:
                    // With return-data set to true, the crop activity returns the bitmap in the
                    // "data" extra instead of writing a file.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            photoBitmap = extras.getParcelable("data");
                            // Saves the bitmap under IMAGE_ICON_NAME and uploads the file at the
                            // returned path.
                            String iconPath = FileUtil.saveFile(this, IMAGE_ICON_NAME, photoBitmap);
                            // 上传用户头像
                            doRequestCommitUserIcon(new File(iconPath));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 向服务器请求用户信息
     */
    private void doRequestGetUser() {
        // userId is sent as a string; the reply is handled in the getPersonInfo branch of
        // refreshData.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + userId);
        activity.doTask("getPersonInfo", params);
    }

    /**
     * 调用系统裁剪图片的功能(图片裁剪结束,会立即调用onActivityResult)
     */
    private void startPhotoZoom(Uri uri) {
        // Asks for a square crop (aspectX 1 : aspectY 1) scaled to 300 by 300 pixels. Because
        // return-data is true, the bitmap comes back inside the REQUESTCODE_CUTTING result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 请求服务器上传用户头像
     */
    private void doRequestCommitUserIcon(File file) {
        // Sends the file with userId; the "upLoadImg" reply is read from presentModel.img in
        // refreshData.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("file", file);
        params.put("userId", "" + userId);
        doTask("upLoadImg", params);
    }

    /**
     * refreshData has no branch for "modifyUserIcon", so its reply changes nothing on screen.
     */
    private void doRequestModifyUserIcon(String userIcon) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userIcon", userIcon);
        params.put("userId", "" + userId);
        doTask("modifyUserIcon", params);
    }

    /**
     * The address request includes userType, read from the cached user when there is one,
     * otherwise the last value held (0 at start).
     */
    private void doRequestModifyAddress() {
        if (user != null) {
            userType = user.getUserType();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "" + userId);
        params.put("address", address);
        params.put("userType", "" + userType);
        doTask("modifyCompanyAddress", params);
    }

}
