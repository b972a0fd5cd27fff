/*
 * Collects a red packet's total coins, packet count, ad text and optional images, checks them
 * against the user's coin balance, and posts them through SendRedModel. Picked images sit in
 * localImages ahead of a trailing "camera" placeholder, which opens the picker once storage write
 * access is held. On submit, each image is uploaded on its own, and each successful upload adds
 * its returned path to romateImgs. When that list matches the number of real images, the handler
 * joins the paths with commas and sends the packet. With no images, the packet is sent at once
 * with an empty image string.
 */
package com.norretro.red;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.SendRedAdapter;
import com.norretro.bean.Img;
import com.norretro.bean.LocalImage;
import com.norretro.bean.Red;
import com.norretro.http.ResponseListBeanUtils;
import com.norretro.model.SendRedModel;
import com.norretro.model.UploadFileModel;
import com.norretro.utils.DevLog;
import com.norretro.view.ISendRedView;
import com.norretro.weight.LoadingDialog;
import com.belrevio.jindouyun.widget.NoScrollGridView;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SendRedActivity extends Activity implements AdapterView.OnItemClickListener{
    @BindView(R.id.sendred_et_totalmoney)
    EditText et_money;
    @BindView(R.id.sendred_et_redcount)
    EditText et_count;
    @BindView(R.id.sendred_et_guangao)
    EditText et_guanggao;
    @BindView(R.id.gridview)
    NoScrollGridView gridView;

    @BindView(R.id.sendred_tv_submit)
    TextView tv_submit;
    @BindView(R.id.sendred_tv_guize)
    TextView tv_guize;
    @BindView(R.id.sendred_iv_back)
    ImageView iv_back;

    @BindView(R.id.sendred_tv_shengyucount)
    TextView tv_coins;

    private LoadingDialog loadingDialog;
    /**
     * Picked images followed by one placeholder whose local URL is "camera"; the placeholder is
     * kept last, so localImages.size()-1 is the number of real images.
     */
    private List<LocalImage> localImages = new ArrayList<LocalImage>();
    private SendRedAdapter adapter;
    private String headurl = "";
    StringBuffer sb_romateImgs = new StringBuffer();
    /**
     * Remote paths returned by image uploads, in the order the responses arrive; compared with
     * localImages.size()-1 to tell when every upload of the current submit is back.
     */
    private List<String> romateImgs = new ArrayList<String>();
    private String filePath= null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendred_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        gridView.setOnItemClickListener(this);
        // Seeds the placeholder cell; picked paths are later inserted in front of it.
        LocalImage li = new LocalImage();
        li.setLocalUrl("camera");
        localImages.add(li);

        adapter = new SendRedAdapter(this);
        // Deletion removes the entry at the adapter position straight from localImages, so adapter
        // positions must match list indices.
        adapter.setDelCallback(new SendRedAdapter.DelCallback() {
            @Override
            public void callback(int position) {
                localImages.remove(position);
                adapter.setList(localImages);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setList(localImages);
        gridView.setAdapter(adapter);

        // Shows the same getCoins() value that check() compares the total against.
        tv_coins.setText("当前金币余额为:"+UserCenter.getInstance().getUser().getCoins());
    }
    @OnClick({R.id.sendred_tv_submit,R.id.sendred_tv_guize,R.id.sendred_iv_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.sendred_tv_submit:
                submit();
                break;
            case R.id.sendred_tv_guize:
                Intent intent = new Intent();
                intent.setClass(this, RedGuiZeActivity.class);
                startActivity(intent);
                break;
            case R.id.sendred_iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs only when check() passes. With more than one entry (at least one real image), each
     * non-placeholder path starts its own upload and sending is left to the handler; with only the
     * placeholder, the packet goes out immediately.
     */
    private void submit(){

        if (check()){
               if (localImages.size()>1) {
                   // Cleared so that paths from an earlier submit don't count toward this submit's
                   // total.
                   romateImgs.clear();
                   for (int i = 0; i < localImages.size(); i++) {
                       DevLog.e(localImages.get(i).getLocalUrl());
                       if (!localImages.get(i).getLocalUrl().equals("camera")) {
                           upLoadImages(localImages.get(i).getLocalUrl());
                       }
                   }
               }else{
                   // 没有图片直接上传信息
                   sendReds("");
               }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens when this request code returns and storage write access is now held.
        if (requestCode == REQUEST_EXTERNAL_STORAGE
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            toph(false, true, true, 1, 4);
        }
    }
    /**
     * Requested together under REQUEST_EXTERNAL_STORAGE when write access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.CAMERA",
            "android.permission.WRITE_SETTINGS"
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1000;
    /**
     * Called from the placeholder cell: opens the picker directly when write access is held;
     * otherwise asks for permissions and leaves opening to onRequestPermissionsResult.
     */
    private void updateIcon() {
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            toph(false, true, true, 1, 4);
        }
    }

    /**
     * isSingle feeds isneedcrop, isCamera feeds isneedcamera, isCrop feeds isSqureCrop, max feeds
     * maxPickSize and count feeds spanCount; the pick mode is MODE_SINGLE_PICK whatever the
     * arguments, and crops are written as JPEG.
     */
    private void toph(boolean isSingle, boolean isCamera, boolean isCrop, int max,int count) {
        int chose_mode = PickConfig.MODE_SINGLE_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        new PickConfig.Builder(this)
                .isneedcrop(isSingle)
                .actionBarcolor(Color.parseColor("#40c4ff"))
                .statusBarcolor(Color.parseColor("#0094cc"))
                .isneedcamera(isCamera)
                .isSqureCrop(isCrop)
                .setUropOptions(options)
                .maxPickSize(max)
                .spanCount(count)
                .pickMode(chose_mode)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Results under request code 10607 carry picked paths in the "data" extra. Each
                // path goes in at localImages.size()-1, just before the placeholder: [A, camera]
                // plus [B] becomes [A, B, camera].
                case 10607:
                    List<String> paths = data.getStringArrayListExtra("data");
                    if (paths != null && paths.size() > 0) {
                        for (String path:paths) {
                            localImages.add(localImages.size()-1, new LocalImage(path));
                        }
                    }
                    // Resetting the adapter makes the grid redraw with the new entries.
                    adapter.setList(localImages);
                    gridView.setAdapter(adapter);
                    break;
            }
        }
    }

    private void uploadFile(List<String> datas) {
        UploadFileModel upLoadModel = new UploadFileModel();
        upLoadModel.uploadPropertyFiles(this, datas, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    com.norretro.http.ResponseListBeanUtils beanUtils = gson.fromJson(response.toString(),
                            new TypeToken<ResponseListBeanUtils<Img>>() {
                            }.getType());

                    DevLog.e(response.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    // 检查发送红包条件是否符合
    private boolean check(){
        // Stays false unless every rule below passes; each failing rule shows its own toast
        // instead.
        boolean b = false;
        String money = et_money.getText().toString();
        String count = et_count.getText().toString();

        String guagngao = et_guanggao.getText().toString();


        // Format is checked first, so the later Integer.parseInt calls cannot throw. Empty fields
        // are skipped here and reported by the emptiness checks below; text outside int range,
        // such as "3000000000", fails here too.
        try {
            if (!"".equals(money)) Integer.parseInt(money);
            if (!"".equals(count)) Integer.parseInt(count);
        } catch (NumberFormatException e) {
            ToastUtils.show(this,"红包金额或数量格式不正确");
            return false;
        }

        // 只在输入非空且个数不为0时计算平均值
        if (money != null && !"".equals(money) && count != null && !"".equals(count)
                && Integer.parseInt(count) != 0) {
            int mc = Integer.parseInt(money)/Integer.parseInt(count);

            DevLog.e("平均每个人多少金币："+mc);
        }

        if (money == null || "".equals(money)){
            ToastUtils.show(this,"红包金额不能为空");
        }else if (count == null || "".equals(count)){
            ToastUtils.show(this,"红包数量不能为空");
        }else {
            // Without ad text, at least one image is required; both branches then apply the same
            // amount rules.
            if (guagngao == null || "".equals(guagngao)){
                if (localImages.size() >1){

                    // Rules in order: total >= 10, count > 0, total/count >= 10 by integer
                    // division, total <= coin balance. Example: 25 coins over 2 packets gives 12
                    // and passes; over 3 packets gives 8 and is rejected.
                    if (Integer.parseInt(money) >= 10){
                        if (Integer.parseInt(count)>0){
                            if (Integer.parseInt(money)/Integer.parseInt(count)>=10){
                                if (Integer.parseInt(et_money.getText().toString())<=UserCenter.getInstance().getUser().getCoins()){
                                    b = true;
                                }else{
                                    ToastUtils.show(this,"您的金币数不足");
                                }
                            }else{
                                ToastUtils.show(this,"红包金额除以红包个数必须大于10");
                            }
                        }else {
                            ToastUtils.show(this,"红包个数必须大于0");
                        }
                    }else{
                        ToastUtils.show(this,"红包金额必须大于10");
                    }

                }else{
                    ToastUtils.show(this,"广告内容或者广告图片至少需要填写一项");
                }
            }else{
                // Same four amount rules as the image-only branch.
                if (Integer.parseInt(money) >= 10){
                    if (Integer.parseInt(count)>0){
                        if (Integer.parseInt(money)/Integer.parseInt(count)>=10){
                            if (Integer.parseInt(et_money.getText().toString())<=UserCenter.getInstance().getUser().getCoins()){
                                b = true;
                            }else{
                                ToastUtils.show(this,"您的金币数不足");
                            }
                        }else{
                            ToastUtils.show(this,"红包金额除以红包个数必须大于10");
                        }

                    }else {
                        ToastUtils.show(this,"红包个数必须大于0");
                    }
                }else{
                    ToastUtils.show(this,"红包金额必须大于10");
                }

            }

        }
       return b;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalImage localImage = localImages.get(position);
        // Only the placeholder opens the picker; taps on image cells do nothing here.
        if(localImage.getLocalUrl().equals("camera")){
            updateIcon();
        }
    }

    /**
     * Uploads one image and, on errorCode "0", records the server's "result" string as its remote
     * path. A failed request, any other errorCode or a parse error shows a toast and adds nothing,
     * so the count never reaches the target and this submit sends no packet.
     */
    private void upLoadImages(String path){
        UploadFileModel upLoadModel = new UploadFileModel();
        upLoadModel.uploadPropertyFiles(this, path, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response != null){
                    try {
                        if (response.getString("errorCode").equals("0")){
                            String path = response.getString("result");
                            romateImgs.add(path);
                            // Only the last upload to come back posts 100, so the packet is sent once.
                            if (romateImgs.size() == localImages.size()-1) {
                                handler.sendEmptyMessage(100);
                            }
                        }else{
                            ToastUtils.show(SendRedActivity.this,"图片上传失败");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.show(SendRedActivity.this,"图片上传失败");
                    }
                }
                DevLog.e("jsonobject"+ response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                DevLog.e("stringfail"+ errorResponse);
                ToastUtils.show(SendRedActivity.this,"图片上传失败");
            }
        });
    }
    /**
     * Created with the activity on the main thread, so sending runs there. Message 100 re-checks
     * the count before sending.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100:
                    if (romateImgs.size() == localImages.size()-1){
                        // 发送请求
                        StringBuffer sb = new StringBuffer();
                        // Each path is followed by a comma, including the last: ["a", "b"] becomes
                        // "a,b,".
                        for (String url:romateImgs) {
                            sb.append(url).append(",");
                        }

                        sendReds(sb.toString());

                    }
                    break;
            }
        }
    };

    /**
     * Sends the user id, total, ad text, joined image paths and count as they read in the fields
     * right now. Code "0" closes the screen; any other code shows the returned message.
     */
    private void sendReds(String imgs){
        SendRedModel model = new SendRedModel();
        model.sendRed(this, UserCenter.getInstance().getUser().getUserId() + "", et_money.getText().toString(), et_guanggao.getText().toString(), imgs, et_count.getText().toString(), new ISendRedView() {
            @Override
            public void success(Red red, String code, String msg) {
                DevLog.e(code + "|" + msg);
                if (code.equals("0")){
                    ToastUtils.show(SendRedActivity.this,"红包发送成功");
                    finish();
                }else{
                    ToastUtils.show(SendRedActivity.this,msg);
                }
            }
        });
    }
}
