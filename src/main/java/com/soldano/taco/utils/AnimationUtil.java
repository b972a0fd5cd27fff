/*
 * Sets a view spinning about its own centre, turn after turn, until its animation is cleared.
 */
package com.soldano.taco.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

	private AnimationUtil() {
	}

	/** 绕中心不停旋转 */
	public static void startRotateAnimation(View view) {
		// The pivot is half the view's own width and height. Linear pacing over 3000 ms gives a
		// steady 120 degrees a second, with no slowing between turns.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(3000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotateAnimation);
	}
}
