/*
 * Binds a MobileReports object to its layout: the constructor looks up seven views under source by
 * resource id and stores each in the matching field of the target, while unbind nulls all seven
 * again so the target stops referencing them.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class MobileReports_ViewBinding implements Unbinder {
  private MobileReports target;

  @UiThread
  public MobileReports_ViewBinding(MobileReports target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The layout must contain the id chatSwipeRefreshLayout under that exact name even though the
    // field is called swipeRefreshLayout; otherwise construction throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing this.target lets the method still null the
    // fields while making sure a second call throws.
    MobileReports target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.no_data = null;
    target.filter = null;
    target.export = null;
    target.success_amount = null;
    target.failed_amount = null;
  }
}
