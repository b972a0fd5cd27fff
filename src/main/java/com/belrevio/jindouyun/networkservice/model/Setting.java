/*
 * Holds two String settings with plain accessors. Since androidVersion is a String, comparing
 * values with compareTo orders them by characters, so "10" sorts before "9".
 */
package com.belrevio.jindouyun.networkservice.model;

public class Setting {
    private String androidVersion;
    private String startPage;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }
}
