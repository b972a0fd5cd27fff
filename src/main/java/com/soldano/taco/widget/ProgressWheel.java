/*
 * Draws a 270-degree arc that moves on STEP degrees each frame. onDraw itself schedules the next
 * frame while the view is shown, so no timer or handler is needed, and the turning stops once the
 * view is hidden.
 */
package com.soldano.taco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A busy indicator: a three-quarter ring turning round while the view is shown.
 */
public class ProgressWheel extends View {
	private static final int DEFAULT_SIZE_DP = 32;
	private static final int STROKE_DP = 3;
	private static final float SWEEP = 270f;
	/** Degrees turned per frame. */
	private static final float STEP = 8f;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();
	private float startAngle = 0f;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
		paint.setColor(Color.parseColor("#999999"));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for DEFAULT_SIZE_DP plus padding; resolveSize keeps the size within what the parent
		// allows.
		int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = paint.getStrokeWidth() / 2;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The stroke is centred on the arc's path, so taking off one stroke width keeps half a
		// stroke inside each edge. At density 2, a 64 px view with a 6 px stroke gives a 58 px
		// circle that starts 3 px in.
		float diameter = Math.min(width, height) - paint.getStrokeWidth();
		float left = getPaddingLeft() + (width - diameter) / 2;
		float top = getPaddingTop() + (height - diameter) / 2;
		bounds.set(left, top, left + diameter, top + diameter);
		// The arc is skipped when there is too little space to show a ring.
		if (diameter > half) {
			canvas.drawArc(bounds, startAngle, SWEEP, false, paint);
		}
		if (isShown()) {
			// Wrapping at 360 keeps the angle from growing without limit.
			startAngle = (startAngle + STEP) % 360;
			postInvalidateOnAnimation();
		}
	}
}
