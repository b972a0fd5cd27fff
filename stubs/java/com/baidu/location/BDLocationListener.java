// Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK.
package com.baidu.location;

public interface BDLocationListener {

    /** Called on the main thread with each fix, or with null when no position is available. */
    void onReceiveLocation(BDLocation location);
}
