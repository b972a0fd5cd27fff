/*
 * Supplies wheel item text from an array, using the wheel's index directly as the array index.
 * CharSequence elements are shown as they are, and any other element through toString.
 */
package com.belrevio.jindouyun.wheelviewadapter;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> extends TextWheelAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Elements must be non-null, because toString is called on any element that is not a
        // CharSequence.
        T item = items[index];
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
