package com.belrevio.jindouyun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrevio.jindouyun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The prize grid. It holds the cells prize_0 to prize_7 around the start cell prize_8, in any
 * arrangement of rows. A tap on prize_8 asks the listener whether a draw may start; if so a
 * highlight runs round the cells clockwise until stop(result) is called, then slows down and comes
 * to rest on prize_result, and the listener hears onStop.
 */
public class LotteryView extends LinearLayout {
    private static final int CELL_COUNT = 8;
    private static final long FAST_DELAY = 60;
    private static final long SLOW_DELAY = 360;

    public interface OnStartListener {
        void onStart();

        boolean canStart();

        void onStop();
    }

    private OnStartListener onStartListener;
    /** The prize cells in clockwise order, found from where they sit around the start cell. */
    private List<View> ring;
    private int highlight = -1;
    private boolean running = false;
    /** The ring index to stop on, or -1 while the draw keeps running. */
    private int target = -1;
    private int stepsLeft;
    private int stepsTotal;
    private Paint highlightPaint = new Paint();
    private Rect cellRect = new Rect();

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            highlight = (highlight + 1) % CELL_COUNT;
            invalidate();
            if (target >= 0) {
                stepsLeft--;
                if (stepsLeft <= 0) {
                    running = false;
                    if (onStartListener != null) {
                        onStartListener.onStop();
                    }
                    return;
                }
                // The last lap slows down step by step.
                long delay = FAST_DELAY + (SLOW_DELAY - FAST_DELAY) * (stepsTotal - stepsLeft) / stepsTotal;
                postDelayed(this, delay);
            } else {
                postDelayed(this, FAST_DELAY);
            }
        }
    };

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setColor(Color.argb(110, 255, 215, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.prize_8).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    private void start() {
        if (running || (onStartListener != null && !onStartListener.canStart())) {
            return;
        }
        ring = clockwiseCells();
        running = true;
        target = -1;
        if (onStartListener != null) {
            onStartListener.onStart();
        }
        postDelayed(step, FAST_DELAY);
    }

    /**
     * Ends the running draw on the cell prize_result (0 to 7), after at least one more lap.
     */
    public void stop(int result) {
        if (!running || target >= 0) {
            return;
        }
        target = ring.indexOf(findViewById(cellId(result)));
        int distance = ((target - highlight) % CELL_COUNT + CELL_COUNT) % CELL_COUNT;
        stepsTotal = distance + CELL_COUNT;
        stepsLeft = stepsTotal;
    }

    private List<View> clockwiseCells() {
        View centre = findViewById(R.id.prize_8);
        Rect rect = new Rect();
        centre.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(centre, rect);
        final float cx = rect.exactCenterX();
        final float cy = rect.exactCenterY();
        List<View> cells = new ArrayList<View>();
        for (int i = 0; i < CELL_COUNT; i++) {
            cells.add(findViewById(cellId(i)));
        }
        Collections.sort(cells, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return Double.compare(angle(a, cx, cy), angle(b, cx, cy));
            }
        });
        return cells;
    }

    /**
     * Angle of a cell's centre around the start cell, growing clockwise on screen.
     */
    private double angle(View cell, float cx, float cy) {
        Rect rect = new Rect();
        cell.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(cell, rect);
        return Math.atan2(rect.exactCenterY() - cy, rect.exactCenterX() - cx);
    }

    private static int cellId(int index) {
        switch (index) {
            case 0:
                return R.id.prize_0;
            case 1:
                return R.id.prize_1;
            case 2:
                return R.id.prize_2;
            case 3:
                return R.id.prize_3;
            case 4:
                return R.id.prize_4;
            case 5:
                return R.id.prize_5;
            case 6:
                return R.id.prize_6;
            default:
                return R.id.prize_7;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (ring != null && highlight >= 0) {
            View cell = ring.get(highlight);
            cell.getDrawingRect(cellRect);
            offsetDescendantRectToMyCoords(cell, cellRect);
            canvas.drawRect(cellRect, highlightPaint);
        }
    }
}
