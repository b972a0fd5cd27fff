/*
 * Draws a hairline along the bottom edge and a small white disc, outlined in the line colour, at
 * the top centre. The colour and radius come from the MainPageBottomLine styleable and default to
 * black and 0, so with no radius attribute only the line appears.
 */
package com.belrevio.jindouyun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrevio.jindouyun.R;

public class MainPageBottomLineView extends View {

    private Paint paint = new Paint();
    private int lineColor;
    private float roundRadius;

    public MainPageBottomLineView(Context context) {
        this(context, null);
    }

    public MainPageBottomLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageBottomLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by position in the styleable array (0 for colour, 1 for radius), not
        // through named index constants.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MainPageBottomLine);

        lineColor = mTypedArray.getColor(0, Color.BLACK);
        roundRadius = mTypedArray.getDimension(1, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centreX = getWidth() / 2;

        paint.setColor(lineColor);
        // The line runs from y = height-1 at the left to y = height at the right, so it drops one
        // pixel across the width.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight(), paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Centred at y = roundRadius so the disc touches the top edge. For example, radius 6 on a
        // 100 px wide view is centred at (50, 6).
        canvas.drawCircle(centreX, roundRadius, roundRadius, paint);

        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        // The outline sits 1 px below the fill. The same Paint is reused, so colour and style are
        // reset before each draw.
        canvas.drawCircle(centreX, roundRadius + 1, roundRadius, paint);
    }
}
