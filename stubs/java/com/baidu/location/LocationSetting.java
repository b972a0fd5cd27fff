// Stand-in helper for the Baidu location SDK (com.baidu.location); not a class of the SDK itself.
// The stand-in has no device and no Baidu service, so the position it reports is a setting:
// the properties file named by "baidu.location.file" (default "stubs/location.properties",
// relative to the working directory), read as UTF-8, whose location the system property
// "baidu.location" ("lat=..;lng=..;city=..;..." pairs separated by ';') replaces when given.
// Keys: lat, lng, radius, city, province, district, street, address, and any number of
// "place.<name>=lat,lng" (other places the geocoder knows, e.g. place.深圳市=22.5431,114.0579).
// The setting is read on every fix, so a change shows up in the next one.
package com.baidu.location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class LocationSetting {

    public final double latitude;
    public final double longitude;
    public final float radius;
    public final String city;
    public final String province;
    public final String district;
    public final String street;
    public final String address;
    /** Other known places: name to {lat, lng}. */
    public final Map<String, double[]> places = new LinkedHashMap<String, double[]>();

    private LocationSetting(Properties p) {
        latitude = Double.parseDouble(p.getProperty("lat").trim());
        longitude = Double.parseDouble(p.getProperty("lng").trim());
        String r = p.getProperty("radius");
        radius = r == null || r.trim().length() == 0 ? 0f : Float.parseFloat(r.trim());
        city = p.getProperty("city");
        province = p.getProperty("province");
        district = p.getProperty("district");
        street = p.getProperty("street");
        address = p.getProperty("address");
        for (String key : p.stringPropertyNames()) {
            String[] latLng = p.getProperty(key).split(",");
            if (key.startsWith("place.") && latLng.length == 2) {
                places.put(key.substring("place.".length()).trim(),
                        new double[] { Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()) });
            }
        }
    }

    /**
     * The configured position, or null when no setting is found or it has no valid lat/lng.
     */
    public static LocationSetting load() {
        Properties p = new Properties();
        String inline = System.getProperty("baidu.location");
        File file = new File(System.getProperty("baidu.location.file", "stubs/location.properties"));
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                p.load(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (inline != null && inline.trim().length() > 0) {
            for (String key : p.stringPropertyNames()) {
                if (!key.startsWith("place.")) {
                    p.remove(key);
                }
            }
            for (String pair : inline.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        if (p.getProperty("lat") == null || p.getProperty("lng") == null) {
            return null;
        }
        try {
            return new LocationSetting(p);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
