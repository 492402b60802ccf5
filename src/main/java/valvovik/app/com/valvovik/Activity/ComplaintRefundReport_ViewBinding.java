/*
 * ButterKnife view binding for the report activity: the constructor looks up its filter, export,
 * list, empty-text and refresh views by id and assigns them to its fields, and unbind() sets them
 * back to null. It has to run after setContentView, as onCreate does through ButterKnife.bind.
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

public class ComplaintRefundReport_ViewBinding implements Unbinder {
  private ComplaintRefundReport target;

  @UiThread
  public ComplaintRefundReport_ViewBinding(ComplaintRefundReport target) {
    // With no source view given, the activity window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintRefundReport_ViewBinding(ComplaintRefundReport target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted name is
    // used in that error message.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRefundReport target = this.target;
    // A second unbind() call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
