/*
 * Touch points map to cells by scaling: on a 300 x 300 view, a touch at x 250, y 40 gives row
 * 40*3/300 = 0 and column 250*3/300 = 2, which is Dot(0, 2) with id 2.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern lock library's view (not served here): a 3 x 3 grid of dots. A touch
 * that goes down, moves across cells and comes up draws a pattern of the cells it passed, each
 * once, in order; the listeners hear it start, grow, complete and clear.
 */
public class PatternLockView extends View {

    /**
     * Fixed at three here, whereas the library's view lets layouts and code set the dot count.
     */
    private static final int DOT_COUNT = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                List<Dot> drawn = new ArrayList<>(pattern);
                for (PatternLockViewListener listener : listeners) {
                    listener.onComplete(drawn);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addDotAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return;
        }
        Dot dot = new Dot((int) (y * DOT_COUNT / getHeight()), (int) (x * DOT_COUNT / getWidth()));
        if (pattern.contains(dot)) {
            return;
        }
        pattern.add(dot);
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) DOT_COUNT;
        float cellHeight = getHeight() / (float) DOT_COUNT;
        float radius = Math.min(cellWidth, cellHeight) / 8;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                paint.setColor(pattern.contains(new Dot(row, column)) ? Color.rgb(21, 101, 192) : Color.GRAY);
                canvas.drawCircle(cellWidth * (column + 0.5f), cellHeight * (row + 0.5f), radius, paint);
            }
        }
    }

    /** One dot of the grid, by row and column. */
    public static class Dot {

        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dot && ((Dot) other).row == row && ((Dot) other).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }
    }
}
