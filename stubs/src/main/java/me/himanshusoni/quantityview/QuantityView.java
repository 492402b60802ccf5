package me.himanshusoni.quantityview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the quantity picker library (not served here): a minus button, the quantity and a
 * plus button. The buttons move the quantity by one within its bounds and tell the listener; at a
 * bound the listener hears that the limit is reached instead.
 */
public class QuantityView extends LinearLayout {

    private final Button minus;
    private final Button plus;
    private final TextView quantityText;
    private int quantity = 1;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private boolean quantityDialog = true;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(quantityText);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        quantityText.setText(String.valueOf(quantity));
    }

    private void step(int by) {
        int next = quantity + by;
        if (next < minQuantity || next > maxQuantity) {
            if (listener != null) {
                listener.onLimitReached();
            }
            return;
        }
        change(next, false);
    }

    private void change(int next, boolean programmatically) {
        int old = quantity;
        quantity = next;
        quantityText.setText(String.valueOf(quantity));
        if (listener != null && old != next) {
            listener.onQuantityChanged(old, next, programmatically);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int newQuantity) {
        change(newQuantity, true);
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    /** Whether a tap on the number opens a dialog to type it; this stand-in has no such dialog. */
    public void setQuantityDialog(boolean quantityDialog) {
        this.quantityDialog = quantityDialog;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    /** Hears each change of the quantity, and a step that a bound refuses. */
    public interface OnQuantityChangeListener {

        void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically);

        void onLimitReached();
    }
}
