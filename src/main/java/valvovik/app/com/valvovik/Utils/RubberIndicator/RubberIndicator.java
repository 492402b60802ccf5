package valvovik.app.com.valvovik.Utils.RubberIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots with one focused dot. moveToLeft and moveToRight step the focus by one dot
 * and tell the listener; a step past either end does nothing.
 */
public class RubberIndicator extends View {

    public interface OnMoveListener {
        void onMovedToRight();

        void onMovedToLeft();
    }

    private int count;
    private int focusPosition;
    private OnMoveListener onMoveListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RubberIndicator(Context context) {
        super(context);
    }

    public RubberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count, int focusPosition) {
        this.count = count;
        this.focusPosition = focusPosition;
        invalidate();
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public void moveToLeft() {
        if (focusPosition > 0) {
            focusPosition--;
            invalidate();
            if (onMoveListener != null) {
                onMoveListener.onMovedToLeft();
            }
        }
    }

    public void moveToRight() {
        if (focusPosition < count - 1) {
            focusPosition++;
            invalidate();
            if (onMoveListener != null) {
                onMoveListener.onMovedToRight();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float step = getWidth() / (float) count;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == focusPosition ? 0xFFF57C00 : 0xFFBDBDBD);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, i == focusPosition ? radius * 1.5f : radius, paint);
        }
    }
}
