/*
 * Binds a GasReport object to its layout: the constructor finds four views under source by
 * resource id and assigns them to the target's fields, and unbind later sets those same fields
 * back to null.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class GasReport_ViewBinding implements Unbinder {
  private GasReport target;

  @UiThread
  public GasReport_ViewBinding(GasReport target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, and the quoted string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any second unbind hits the check above and
    // throws.
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.filter = null;
    target.export = null;
  }
}
