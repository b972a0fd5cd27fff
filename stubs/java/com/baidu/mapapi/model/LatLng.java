// Stand-in for com.baidu.mapapi.model.LatLng of the Baidu map SDK: a geographic point (degrees).
package com.baidu.mapapi.model;

import java.io.Serializable;

public class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
