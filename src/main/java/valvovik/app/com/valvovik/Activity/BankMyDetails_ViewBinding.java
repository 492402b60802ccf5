/*
 * Binds the recycler_view and no_data fields of a BankMyDetails screen to views found by id, using
 * the window's decor view when no source view is given. unbind sets both fields back to null and
 * throws if the bindings were already cleared.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BankMyDetails_ViewBinding implements Unbinder {
  private BankMyDetails target;

  @UiThread
  public BankMyDetails_ViewBinding(BankMyDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankMyDetails_ViewBinding(BankMyDetails target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a RecyclerView, naming the field in the
    // message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankMyDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
