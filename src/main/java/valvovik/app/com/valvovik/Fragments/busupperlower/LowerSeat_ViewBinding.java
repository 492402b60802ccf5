/*
 * Butter Knife binding that puts the RecyclerView from the inflated view into LowerSeat's
 * recycler_view field and clears it in unbind().
 */
package valvovik.app.com.valvovik.Fragments.busupperlower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class LowerSeat_ViewBinding implements Unbinder {
  private LowerSeat target;

  @UiThread
  public LowerSeat_ViewBinding(LowerSeat target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowerSeat target = this.target;
    // Nulling target below makes a repeated unbind throw here rather than touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
