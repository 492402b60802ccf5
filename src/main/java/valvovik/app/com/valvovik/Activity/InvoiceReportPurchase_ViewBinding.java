/*
 * Connects the InvoiceReportPurchase screen's fields to views in its layout and lets go of them
 * again. The constructor fills seven fields on the target from the source view tree. unbind nulls
 * the same seven fields and drops the target, so a binding can be cleared only once.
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

public class InvoiceReportPurchase_ViewBinding implements Unbinder {
  private InvoiceReportPurchase target;

  @UiThread
  public InvoiceReportPurchase_ViewBinding(InvoiceReportPurchase target) {
    // With no explicit source, the window's decor view is searched, so setContentView must already
    // have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceReportPurchase_ViewBinding(InvoiceReportPurchase target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field text only labels that error.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_collection = Utils.findRequiredViewAsType(source, R.id.total_collection, "field 'total_collection'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceReportPurchase target = this.target;
    // A second call finds target already null and throws, rather than silently clearing nothing.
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
