/*
 * Binds BeneficiaryList's recycler_view and no_data fields to views found by id, using the
 * window's decor view when no source view is given. ButterKnife.bind(this) in the activity's
 * onCreate uses this class. unbind sets both fields back to null.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BeneficiaryList_ViewBinding implements Unbinder {
  private BeneficiaryList target;

  @UiThread
  public BeneficiaryList_ViewBinding(BeneficiaryList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneficiaryList_ViewBinding(BeneficiaryList target, View source) {
    this.target = target;

    // Both lookups are required and throw if the id is missing or has the wrong view type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneficiaryList target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
