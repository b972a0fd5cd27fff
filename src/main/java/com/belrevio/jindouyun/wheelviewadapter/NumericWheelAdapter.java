package com.belrevio.jindouyun.wheelviewadapter;

import android.content.Context;

/**
 * Wheel adapter over the whole numbers from minValue to maxValue, both included. Item 0 is
 * minValue. With a format such as "%02d" the numbers are written through String.format.
 */
public class NumericWheelAdapter extends TextWheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
