/*
 * Assigns CollectionReport's seven view fields, two rows, a list, the empty-state and total texts,
 * a top bar and the refresh layout, to views found by id under a source view. unbind nulls all
 * seven and throws if called a second time. Two field names differ from their ids: mRecyclerView
 * is bound from recycler_view and swipeRefreshLayout from chatSwipeRefreshLayout.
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

public class CollectionReport_ViewBinding implements Unbinder {
  private CollectionReport target;

  @UiThread
  public CollectionReport_ViewBinding(CollectionReport target) {
    // With no source given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionReport_ViewBinding(CollectionReport target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_collection = Utils.findRequiredViewAsType(source, R.id.total_collection, "field 'total_collection'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    // The id here is chatSwipeRefreshLayout, so a layout that only has a swipeRefreshLayout id
    // fails this lookup.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionReport target = this.target;
    // The target reference is cleared before the fields, so a repeated call reaches this check and
    // throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.total_collection = null;
    target.top = null;
    target.swipeRefreshLayout = null;
  }
}
