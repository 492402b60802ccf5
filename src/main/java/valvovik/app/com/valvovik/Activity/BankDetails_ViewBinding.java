/*
 * Sets BankDetails's recycler_view from its layout id and nulls it on unbind. A missing or wrongly
 * typed view fails the lookup, naming the field in the error. A second unbind throws because the
 * target is already null.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BankDetails_ViewBinding implements Unbinder {
  private BankDetails target;

  @UiThread
  public BankDetails_ViewBinding(BankDetails target) {
    // Searches the activity's window decor view for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankDetails_ViewBinding(BankDetails target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetails target = this.target;
    // Stops a repeated unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
