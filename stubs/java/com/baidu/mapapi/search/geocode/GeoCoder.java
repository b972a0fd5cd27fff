// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder of the Baidu search SDK. There is no
// Baidu service here: the places it knows are the configured location (LocationSetting, the
// same setting the location client reports) and the setting's "place.<name>" entries. A request
// whose city or address names the configured place (e.g. "上海" for a setting in 上海市) is
// answered with its point, else one whose city names a known place (e.g. "深圳市" for
// place.深圳市) with that place's point; any other with RESULT_NOT_FOUND. The answer comes on the
// main thread, after the call returns.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Returns whether the request was sent; false with no address or city to look up. */
    public boolean geocode(GeoCodeOption option) {
        if (option == null || (isEmpty(option.address) && isEmpty(option.city))) {
            return false;
        }
        final GeoCodeResult result = lookUp(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }

    private static GeoCodeResult lookUp(GeoCodeOption option) {
        LocationSetting setting = LocationSetting.load();
        if (setting != null) {
            String place = join(setting.province, setting.city, setting.district, setting.street,
                    setting.address);
            boolean cityMatches = isEmpty(option.city) || place.contains(trimCity(option.city));
            boolean addressMatches = isEmpty(option.address) || place.contains(trimCity(option.address));
            if (cityMatches && addressMatches) {
                return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                        new LatLng(setting.latitude, setting.longitude));
            }
            String city = isEmpty(option.city) ? option.address : option.city;
            for (java.util.Map.Entry<String, double[]> known : setting.places.entrySet()) {
                if (trimCity(known.getKey()).equals(trimCity(city))) {
                    return new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                            new LatLng(known.getValue()[0], known.getValue()[1]));
                }
            }
        }
        return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part).append(' ');
            }
        }
        return sb.toString();
    }

    // "上海市" and "上海" name the same city.
    private static String trimCity(String name) {
        String s = name.trim();
        return s.length() > 1 && s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
