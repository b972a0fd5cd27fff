/*
 * Draws LETTERS in equal rows that fill the view's height and maps a touch's y to one of the rows.
 * The chosen row is drawn highlighted. The listener and the TextView hear of a row only when it
 * changes, and lifting or cancelling the touch clears the choice and hides the TextView.
 */
package com.soldano.taco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the city list: "热" (hot cities) and A to Z, one above the other. Touching
 * or sliding over a letter reports it to the listener and shows it in the given TextView until the
 * finger lifts.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private static final int TEXT_SIZE_SP = 12;

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private TextView mTextDialog;
	/**
	 * Index of the row under the finger, or -1 when no row is touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				getResources().getDisplayMetrics()));
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / LETTERS.length;
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			// ascent is negative, so subtracting half of ascent plus descent centres each glyph in
			// its row.
			float baseline = singleHeight * i + singleHeight / 2 - (fm.ascent + fm.descent) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With 27 rows on a 540 px view, y = 100 gives 100 / 540 * 27 = 5, the row of "E".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				if (mTextDialog != null) {
					mTextDialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			default:
				// The bounds check drops rows past either end. Because only a new row is reported,
				// a slide calls the listener once per row.
				if (index != choose && index >= 0 && index < LETTERS.length) {
					choose = index;
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(LETTERS[index]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		// Claiming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
