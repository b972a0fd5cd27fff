// Stand-in for com.ruffian.library.widget.RTextView of the RWidgetHelper library: a TextView whose
// rounded/stated backgrounds come from its own XML attributes. The app sets its backgrounds in code
// and uses only TextView behaviour, so this is a plain TextView.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
