/*
 * Binds the paid_label check box of a BusTicketBookConfirmation to the view with that id. unbind()
 * clears the field and drops the target, so a second unbind() throws IllegalStateException.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BusTicketBookConfirmation_ViewBinding implements Unbinder {
  private BusTicketBookConfirmation target;

  @UiThread
  public BusTicketBookConfirmation_ViewBinding(BusTicketBookConfirmation target) {
    // Searches from the activity window's decor view, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTicketBookConfirmation_ViewBinding(BusTicketBookConfirmation target, View source) {
    this.target = target;

    // Throws if the layout has no CheckBox with id paid_label.
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusTicketBookConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paid_label = null;
  }
}
