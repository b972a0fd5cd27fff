/*
 * Uploads a batch of files as one form request on a new thread and reports completion to the
 * caller's Handler. When a user is logged in, the userId goes in as a form field. A 200 return
 * code with a result string is parsed as a JSON list of strings into the static result. Because
 * result is static, every instance shares it, and callers should read it after UPLOAD_DONE
 * arrives.
 */
package com.belrevio.jindouyun.utils;

import android.os.Handler;

import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkaccess.CreditRequestUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 在子线程中一次上传多张图片，完成后向Handler发送 UPLOAD_DONE(291)，
 * 服务器返回的图片地址放在 result 中（失败为null）
 */
public class UploadFileUtil {

    /**
     * The what of the completion message, which carries no obj.
     */
    public static final int UPLOAD_DONE = 291;

    /** 最近一次上传返回的图片地址 */
    public static List<String> result;

    private Handler handler;

    public UploadFileUtil(Handler handler) {
        this.handler = handler;
    }

    public void uploadFileToServer(final List<File> files) {
        // Cleared before the thread starts, so a failed upload leaves null instead of an earlier
        // batch's addresses.
        result = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                if (UserCenter.getInstance().getUser() != null) {
                    // Without a logged-in user, the request goes out with no userId field.
                    params.put("userId", "" + UserCenter.getInstance().getUser().getUserId());
                }
                NetworkResponse networkResponse = NetworkAccess.httpRequestByForm(
                        CreditRequestUrl.RELEASE_NFILE, params, files, false);
                ServiceResponse<List<String>> response = new ServiceResponse<List<String>>();
                String retStr = ServiceUtils.getRequestResult(response, networkResponse);
                if (response.getReturnCode() == 200 && retStr != null) {
                    result = new Gson().fromJson(retStr, new TypeToken<List<String>>() {
                    }.getType());
                }
                // Sent after result has been assigned, so a handler reading result for this
                // message sees this batch's value. The handler must not be null.
                handler.sendEmptyMessage(UPLOAD_DONE);
            }
        }).start();
    }
}
