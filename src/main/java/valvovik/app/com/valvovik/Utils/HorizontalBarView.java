package valvovik.app.com.valvovik.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar split in two parts in proportion to two figures (the balance and the amount
 * still to pay): the first part green, the second red, grey when both are zero.
 */
public class HorizontalBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float first;
    private float second;

    public HorizontalBarView(Context context) {
        super(context);
    }

    public HorizontalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValues(float first, float second) {
        this.first = Math.max(0, first);
        this.second = Math.max(0, second);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float total = first + second;
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, w, h, paint);
            return;
        }
        float split = w * first / total;
        paint.setColor(Color.rgb(56, 142, 60));
        canvas.drawRect(0, 0, split, h, paint);
        paint.setColor(Color.rgb(211, 47, 47));
        canvas.drawRect(split, 0, w, h, paint);
    }
}
