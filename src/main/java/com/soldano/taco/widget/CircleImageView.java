package com.soldano.taco.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's name for de.hdodenhof's round image view.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
