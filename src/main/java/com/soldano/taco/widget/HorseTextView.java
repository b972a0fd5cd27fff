package com.soldano.taco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The headline strip: the text runs in from the right edge and out at the left, one pass every
 * CIRCLE_DURATION ms. setCircleTimes gives the number of passes to run in all, counted across every
 * text shown; startScrollShow starts a new pass for a new text. The frames are posted on the
 * handler given with setHandler. Once the passes are used up the text stands still at the start.
 */
public class HorseTextView extends TextView {
	private static final long CIRCLE_DURATION = 2000;
	private static final long FRAME_DELAY = 30;

	private Handler handler;
	private int circleTimes;
	private int passesDone;
	private long passStart;
	private boolean scrolling;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			invalidate();
			if (scrolling) {
				handler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public HorseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setCircleTimes(int circleTimes) {
		this.circleTimes = circleTimes;
		passesDone = 0;
		startScrollShow();
	}

	public void startScrollShow() {
		passStart = SystemClock.uptimeMillis();
		if (!scrolling && passesDone < circleTimes) {
			scrolling = true;
			handler.removeCallbacks(frame);
			handler.post(frame);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!scrolling) {
			super.onDraw(canvas);
			return;
		}
		long elapsed = SystemClock.uptimeMillis() - passStart;
		while (elapsed >= CIRCLE_DURATION && scrolling) {
			passesDone++;
			passStart += CIRCLE_DURATION;
			elapsed -= CIRCLE_DURATION;
			if (passesDone >= circleTimes) {
				scrolling = false;
			}
		}
		if (!scrolling) {
			super.onDraw(canvas);
			return;
		}
		String text = getText().toString();
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		float textWidth = paint.measureText(text);
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float x = getPaddingLeft() + width - (width + textWidth) * elapsed / CIRCLE_DURATION;
		canvas.save();
		canvas.clipRect(getPaddingLeft(), 0, getPaddingLeft() + width, getHeight());
		canvas.drawText(text, x, getBaseline(), paint);
		canvas.restore();
	}
}
