package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

/**
 * Assigns the six views that Products uses, found by id in the given root or by default in the
 * window's decor view, to that activity's fields, and unbind clears them again. Each lookup
 * requires a view of the stated type, and the quoted field name goes into the error when one is
 * missing.
 */
public class Products_ViewBinding implements Unbinder {
  private Products target;

  @UiThread
  public Products_ViewBinding(Products target) {
    // Defaults to the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Products_ViewBinding(Products target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.sort_by = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'sort_by'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Products target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.sort_by = null;
    target.filter = null;
    target.relative = null;
    target.swipe_container = null;
  }
}
