/*
 * Links a Validity object to three views of its layout, found by id in source, and releases them
 * in unbind. The order in which fields are set or cleared does not matter, because each step
 * touches a different field.
 */
package valvovik.app.com.valvovik.PrepaidBrowsePlanFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class Validity_ViewBinding implements Unbinder {
  private Validity target;

  @UiThread
  public Validity_ViewBinding(Validity target, View source) {
    this.target = target;

    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listPrepaytopup, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Validity target = this.target;
    // Throwing here, rather than returning, makes a double release show up at once as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data = null;
    target.loading = null;
    target.mRecyclerView = null;
  }
}
