/*
 * Links CirclePrepaidList's annotated fields to views. The constructors look up the RecyclerView
 * and ProgressBar by id in the given root, or in the window's decor view, and fail if either view
 * is missing or has another type. unbind sets both fields to null.
 */
package valvovik.app.com.valvovik.SubActivitiesRechargePrepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class CirclePrepaidList_ViewBinding implements Unbinder {
  private CirclePrepaidList target;

  @UiThread
  public CirclePrepaidList_ViewBinding(CirclePrepaidList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclePrepaidList_ViewBinding(CirclePrepaidList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listcirclePrepaid, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePrepaidList target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}
