/*
 * ButterKnife binding for the activity: it looks up its annotated view fields by id in a root view
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup throws if the view is missing or of the wrong type.
 */
package valvovik.app.com.valvovik.Activity;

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

public class LowBalanceAlertReport_ViewBinding implements Unbinder {
  private LowBalanceAlertReport target;

  @UiThread
  public LowBalanceAlertReport_ViewBinding(LowBalanceAlertReport target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowBalanceAlertReport_ViewBinding(LowBalanceAlertReport target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowBalanceAlertReport target = this.target;
    // unbind nulls target after the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
