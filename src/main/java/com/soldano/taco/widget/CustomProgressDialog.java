/*
 * Provides a dialog subclass and a builder that creates it from an activity, inflating the common
 * progress layout into a dialog themed with the Dialog style. The builder keeps the activity and
 * uses it as both the dialog context and the inflater source.
 */
package com.soldano.taco.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belrevio.jindouyun.R;

public class CustomProgressDialog extends Dialog{

	public CustomProgressDialog(Context context, int theme) {
		super(context,theme);
	}

	public CustomProgressDialog(Context context) {
		super(context);
	}
	
	public static class Builder{
		private Activity activity;
		
		public ImageView loding_bg;

		public Builder(Activity activity){
			this.activity = activity;
		}
		
		
		public CustomProgressDialog create(){
			
			CustomProgressDialog dialog = new CustomProgressDialog(activity,R.style.Dialog);
			// Inflated with no parent, so the size comes from the wrap-content params passed to
			// addContentView and the dialog shrinks to fit the layout.
			View layout = LayoutInflater.from(activity).inflate(R.layout.common_custom_progress_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		private void startRotateAnimation(View view){  
		    // Pivots at half the view's own width and height, so the view spins about its centre:
		    // one full turn every three seconds, repeated forever at constant speed.
		    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,  
		            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
		    rotateAnimation.setDuration(3000);  
		    rotateAnimation.setRepeatCount(Animation.INFINITE);  
		    LinearInterpolator lin = new LinearInterpolator();  
		    rotateAnimation.setInterpolator(lin);
		    view.startAnimation(rotateAnimation); 
		}
	}
}
