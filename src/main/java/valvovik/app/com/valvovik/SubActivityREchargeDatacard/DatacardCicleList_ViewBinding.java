/*
 * Binds DatacardCicleList's circle list and progress bar by id into the activity's fields, and
 * unbind clears them, so the fields are usable only between the two calls.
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

public class DatacardCicleList_ViewBinding implements Unbinder {
  private DatacardCicleList target;

  @UiThread
  public DatacardCicleList_ViewBinding(DatacardCicleList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatacardCicleList_ViewBinding(DatacardCicleList target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or holds
    // another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listcirclePrepaid, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatacardCicleList target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}
