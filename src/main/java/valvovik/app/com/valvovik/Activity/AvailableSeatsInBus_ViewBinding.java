/*
 * Sets AvailableSeatsInBus's done and bottom_policy fields from their layout ids and nulls them on
 * unbind. The activity's other views are found in its own onCreate.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AvailableSeatsInBus_ViewBinding implements Unbinder {
  private AvailableSeatsInBus target;

  @UiThread
  public AvailableSeatsInBus_ViewBinding(AvailableSeatsInBus target) {
    // Uses the window's decor view as the root in which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableSeatsInBus_ViewBinding(AvailableSeatsInBus target, View source) {
    this.target = target;

    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
    target.bottom_policy = Utils.findRequiredViewAsType(source, R.id.bottom_policy, "field 'bottom_policy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableSeatsInBus target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.bottom_policy = null;
  }
}
