/*
 * ButterKnife binder for SelectOperator. The constructor finds listOperator and loading in the
 * given view tree and assigns them to the activity's fields, failing if either is absent or of the
 * wrong type. unbind sets both fields and the target to null, so a second call throws.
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

public class SelectOperator_ViewBinding implements Unbinder {
  private SelectOperator target;

  @UiThread
  public SelectOperator_ViewBinding(SelectOperator target) {
    // Uses the window's decor view as the lookup root, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOperator_ViewBinding(SelectOperator target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listOperator, "field 'mRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOperator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loading = null;
  }
}
