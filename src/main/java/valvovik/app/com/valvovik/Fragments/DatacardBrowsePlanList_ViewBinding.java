/*
 * Binds the listPrepaytopup view of DatacardBrowsePlanList's layout to its recycler field through
 * ButterKnife, and unbind clears that field once.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DatacardBrowsePlanList_ViewBinding implements Unbinder {
  private DatacardBrowsePlanList target;

  @UiThread
  public DatacardBrowsePlanList_ViewBinding(DatacardBrowsePlanList target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listPrepaytopup, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatacardBrowsePlanList target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
