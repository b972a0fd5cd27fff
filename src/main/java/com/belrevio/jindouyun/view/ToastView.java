/*
 * Builds a short toast centred on the screen, whose view is inflated from a layout the caller
 * chooses. The text goes into the first TextView found by a depth-first search of that layout and
 * is dropped when the layout has none.
 */
package com.belrevio.jindouyun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in the middle of the screen built from the given layout; the message goes into the
 * layout's first TextView.
 */
public class ToastView extends Toast {

    public ToastView(Context context, int layoutId, String text) {
        super(context);
        // Inflated with no parent, so the layout parameters declared on the root are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = firstTextView(view);
        if (textView != null) {
            textView.setText(text);
        }
        setView(view);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Searches depth-first, visiting children in index order. The root itself counts, so a layout
     * that is only a TextView works. TextView subclasses such as Button or EditText also match.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
