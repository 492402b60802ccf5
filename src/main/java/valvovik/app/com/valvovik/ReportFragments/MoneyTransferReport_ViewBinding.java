/*
 * Binds a MoneyTransferReport object to its layout: six views, including the success_amount and
 * failed_amount labels, are found under source by resource id and written into the target's
 * fields, and unbind nulls those fields again.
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

public class MoneyTransferReport_ViewBinding implements Unbinder {
  private MoneyTransferReport target;

  @UiThread
  public MoneyTransferReport_ViewBinding(MoneyTransferReport target, View source) {
    this.target = target;

    // Each call checks both that the view exists and that it has the requested type, and throws if
    // either check fails, using the quoted text to name the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTransferReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding is spent; any later unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.success_amount = null;
    target.failed_amount = null;
    target.export = null;
    target.filter = null;
  }
}
