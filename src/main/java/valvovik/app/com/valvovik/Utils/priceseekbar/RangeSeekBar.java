/*
 * Draws a track with two round thumbs and shows the selected minimum and maximum as text, mapping
 * values between the fixed 0 and 100000 bounds linearly onto the width inside the thumb radius. A
 * touch picks the nearer thumb. Each move converts the finger's x back to a value and clamps it
 * against the other thumb, and lifting the finger reports the range. Values are stored as doubles
 * and handed back in the number type last passed to a setter.
 */
package valvovik.app.com.valvovik.Utils.priceseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Price range bar with two thumbs between an absolute minimum and maximum (0 to 100000). Dragging
 * a thumb moves that end of the selected range; the listener hears the new range when the thumb is
 * let go.
 */
public class RangeSeekBar<T extends Number> extends View {

    private static final double ABSOLUTE_MIN = 0, ABSOLUTE_MAX = 100000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten density-independent pixels; it also insets the track at both ends, so a thumb at either
     * bound stays fully on screen.
     */
    private final float thumbRadius;
    private double selectedMin = ABSOLUTE_MIN, selectedMax = ABSOLUTE_MAX;
    /**
     * The last value given to a setter; it starts as an Integer, so values come back as Integer
     * until a setter is called.
     */
    private Number sample = 0;
    /**
     * The thumb being dragged: -1 none, 0 the minimum, 1 the maximum.
     */
    private int pressedThumb = -1;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectedMinValue(T value) {
        sample = value;
        // Kept between 0 and the current maximum: with selectedMax 5000, setting 8000 stores 5000,
        // so when moving the whole range upward the maximum has to be set first.
        selectedMin = Math.max(ABSOLUTE_MIN, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        sample = value;
        selectedMax = Math.min(ABSOLUTE_MAX, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public T getSelectedMinValue() {
        return toValue(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(selectedMax);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * A value of the same number type as the ones the caller sets.
     */
    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        if (sample instanceof Integer) {
            // Rounds to the nearest whole number: 1234.6 becomes 1235.
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (sample instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        }
        // Any other number type, Float included, comes back as a Double.
        return (T) Double.valueOf(value);
    }

    private float toX(double value) {
        float width = getWidth() - 2 * thumbRadius;
        // Example: width 220 and radius 10 leave 200 pixels of track, so 50000 lands at x = 10 +
        // 0.5 × 200 = 110.
        return (float) (thumbRadius + (value - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN) * width);
    }

    private double toValueAt(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Inverse of toX, clamped to the bounds; before layout, when the width is not positive,
        // every x maps to the minimum. With the example above, x = 60 gives 25000.
        double ratio = width <= 0 ? 0 : (x - thumbRadius) / width;
        return ABSOLUTE_MIN + Math.max(0, Math.min(1, ratio)) * (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb plus two text lines; the width is taken straight from the spec.
        int height = (int) (thumbRadius * 2 + paint.getTextSize() * 2);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs near the bottom, and the labels are drawn along the top edge.
        float y = getHeight() - thumbRadius - 2;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), y, thumbRadius, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(String.valueOf(getSelectedMinValue()), 0, paint.getTextSize(), paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), getWidth(), paint.getTextSize(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                // When both are equally near, the side of the touch decides.
                float distanceToMin = Math.abs(event.getX() - toX(selectedMin));
                float distanceToMax = Math.abs(event.getX() - toX(selectedMax));
                // Example: with both thumbs at x 110, a touch at 100 picks the minimum and a touch
                // at 120 the maximum.
                pressedThumb = distanceToMin < distanceToMax
                        || (distanceToMin == distanceToMax && event.getX() < toX(selectedMin)) ? 0 : 1;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                drag(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The lift position is applied before the listener runs, so it hears the final
                // range; moves alone never notify it.
                drag(event.getX());
                pressedThumb = -1;
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps the range reached so far and does not notify the
                // listener.
                pressedThumb = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float x) {
        if (pressedThumb == 0) {
            // Clamped against the other thumb, so the minimum never passes the maximum.
            selectedMin = Math.min(toValueAt(x), selectedMax);
        } else if (pressedThumb == 1) {
            selectedMax = Math.max(toValueAt(x), selectedMin);
        }
        invalidate();
    }

    /**
     * Hears the selected range after each drag.
     */
    public interface OnRangeSeekBarChangeListener<T> {

        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
