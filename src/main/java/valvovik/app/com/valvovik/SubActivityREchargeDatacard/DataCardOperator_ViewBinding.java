/*
 * Binds a DataCardOperator's operator list and progress bar by id into its fields, ButterKnife
 * style, and unbind clears them; binding must come before those fields are used.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDatacard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DataCardOperator_ViewBinding implements Unbinder {
  private DataCardOperator target;

  @UiThread
  public DataCardOperator_ViewBinding(DataCardOperator target) {
    // Searches the window's decor view, so the content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCardOperator_ViewBinding(DataCardOperator target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listOperator, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCardOperator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws.
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}
