/*
 * Looks up DTHSelectOperator's listOperator RecyclerView and loading ProgressBar under a root
 * view, assigns them to the matching fields, and sets both back to null on unbind.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDTH;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DTHSelectOperator_ViewBinding implements Unbinder {
  private DTHSelectOperator target;

  @UiThread
  public DTHSelectOperator_ViewBinding(DTHSelectOperator target) {
    // With no root view given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTHSelectOperator_ViewBinding(DTHSelectOperator target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listOperator, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHSelectOperator target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}
