// Stand-in for com.umeng.socialize.UMShareAPI of the Umeng share SDK (share and third-party
// sign-in service). The app only obtains the API object; it shares and signs in through WeChat
// directly, so nothing else of the SDK is reproduced.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    /** One API object per process, bound to the application context. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new UMShareAPI(app != null ? app : context);
        }
        return instance;
    }
}
