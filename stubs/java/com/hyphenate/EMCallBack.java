// Stand-in for com.hyphenate.EMCallBack of the Hyphenate (Easemob) chat SDK.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
