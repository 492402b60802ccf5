package com.sackcentury.shinebuttonlib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the shine button library (its one served version is built on androidx): a checkable
 * ImageView. Each click flips its checked state and tells the listener; it draws no shine.
 */
public class ShineButton extends ImageView {

    private boolean checked;
    private OnCheckedChangeListener listener;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The real button needs its activity for the shine animation; this one draws none. */
    public void init(Activity activity) {
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the checked state and tells the listener, as a click does, even when it is unchanged. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    /** Hears each change of the checked state. */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(View view, boolean checked);
    }
}
