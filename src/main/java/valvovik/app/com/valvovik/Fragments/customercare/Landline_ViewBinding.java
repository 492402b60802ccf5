/*
 * Butter Knife binding for Landline. The constructor fills the list, progress bar and empty-data
 * fields from the inflated view, and unbind() drops them so the fragment no longer holds those
 * views.
 */
package valvovik.app.com.valvovik.Fragments.customercare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class Landline_ViewBinding implements Unbinder {
  private Landline target;

  @UiThread
  public Landline_ViewBinding(Landline target, View source) {
    this.target = target;

    // Throws, naming the field, if R.id.listPrepaytopup is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listPrepaytopup, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Landline target = this.target;
    // Only one unbind is allowed; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
    target.no_data = null;
  }
}
