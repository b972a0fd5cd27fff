// Stand-in for com.baidu.mapapi.map.TextOptions of the Baidu map SDK: a text label on the map.
package com.baidu.mapapi.map;

import android.graphics.Typeface;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {

    private int bgColor;
    private int fontSize;
    private int fontColor;
    private String text;
    private int alignX;
    private int alignY;
    private LatLng position;
    private Typeface typeface;

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // This stub makes a bare Overlay and drops every option set above; the SDK builds a Text
        // overlay carrying them.
        return new Overlay();
    }
}
