/*
 * Butter Knife binding for DataTwoG. The constructor looks up the progress bar, empty-data text
 * and list in the inflated view and stores them in the fragment, and unbind() drops them again.
 */
package valvovik.app.com.valvovik.DatacardBPlanFRagments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DataTwoG_ViewBinding implements Unbinder {
  private DataTwoG target;

  @UiThread
  public DataTwoG_ViewBinding(DataTwoG target, View source) {
    this.target = target;

    // Each of these lookups throws, naming its field, when the id is absent or the view has
    // another type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listPrepaytopup, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTwoG target = this.target;
    // Only one unbind per binding; target is cleared below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.no_data = null;
    target.mRecyclerView = null;
  }
}
