// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK. The stand-in map needs no
// native engine or key check, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
