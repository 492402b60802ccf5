package valvovik.app.com.valvovik.spinwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import valvovik.app.com.valvovik.spinwheel.model.LuckyItem;

/**
 * Prize wheel: one slice per LuckyItem in its colour with its top text, and a pointer at the top.
 * A spin turns the wheel the set number of rounds and stops with the target slice under the
 * pointer, then tells the listener which slice it stopped on.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_MILLIS = 4000;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private boolean touchEnabled = true;
    /**
     * Degrees the wheel is turned clockwise.
     */
    private float rotation;
    private ValueAnimator spin;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    /**
     * Whether a tap on the wheel spins it to a slice picked at random.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || (spin != null && spin.isRunning())) {
            return;
        }
        float sweep = 360f / items.size();
        // Slice i spans [i * sweep, (i + 1) * sweep) clockwise from the pointer when the wheel
        // is unturned; turning by (360 - middle of the slice) brings its middle under the pointer.
        float stop = 360f - (index * sweep + sweep / 2);
        float start = rotation % 360;
        float end = round * 360f + stop;
        spin = ValueAnimator.ofFloat(start, end);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || items.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startLuckyWheelWithTargetIndex(new Random().nextInt(items.size()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - 4;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (!items.isEmpty()) {
            float sweep = 360f / items.size();
            canvas.save();
            canvas.rotate(rotation, cx, cy);
            for (int i = 0; i < items.size(); i++) {
                // Angle 0 of drawArc is at three o'clock, so -90 puts slice 0 at the pointer.
                float startAngle = -90 + i * sweep;
                slicePaint.setColor(items.get(i).color);
                canvas.drawArc(bounds, startAngle, sweep, true, slicePaint);
                if (items.get(i).topText != null) {
                    double middle = Math.toRadians(startAngle + sweep / 2);
                    float tx = (float) (cx + radius * 0.65 * Math.cos(middle));
                    float ty = (float) (cy + radius * 0.65 * Math.sin(middle));
                    canvas.drawText(items.get(i).topText, tx, ty, textPaint);
                }
            }
            canvas.restore();
        }
        // The pointer.
        slicePaint.setColor(Color.DKGRAY);
        Path pointer = new Path();
        pointer.moveTo(cx - radius / 10, cy - radius - 2);
        pointer.lineTo(cx + radius / 10, cy - radius - 2);
        pointer.lineTo(cx, cy - radius + radius / 6);
        pointer.close();
        canvas.drawPath(pointer, slicePaint);
    }

    /**
     * Hears the index of the slice the wheel stopped on.
     */
    public interface LuckyRoundItemSelectedListener {

        void LuckyRoundItemSelected(int index);
    }
}
