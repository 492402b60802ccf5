/*
 * Binds seven views of the InvoiceReport screen to its fields by id and releases them again; the
 * ids and view types match those in the purchase report binding. Construct it once after the
 * layout is set, then call unbind once.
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

public class InvoiceReport_ViewBinding implements Unbinder {
  private InvoiceReport target;

  @UiThread
  public InvoiceReport_ViewBinding(InvoiceReport target) {
    // Searches the window's decor view, so it only finds views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceReport_ViewBinding(InvoiceReport target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_collection = Utils.findRequiredViewAsType(source, R.id.total_collection, "field 'total_collection'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    // The swipe refresh field is looked up under the chatSwipeRefreshLayout id, not under an id
    // named after the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceReport target = this.target;
    // A binding can be cleared only once; the nulled target is what marks it as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.total_collection = null;
    target.top = null;
    target.swipeRefreshLayout = null;
  }
}
