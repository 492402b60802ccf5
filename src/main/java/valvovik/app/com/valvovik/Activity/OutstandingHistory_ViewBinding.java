/*
 * Looks up every @BindView-annotated view of OutstandingHistory by id and assigns it to the
 * matching field. ButterKnife.bind(this) in the activity's onCreate creates it, after
 * setContentView. A missing or wrongly typed view fails at once with a message naming the field;
 * unbind nulls every field again and can be called only once.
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

public class OutstandingHistory_ViewBinding implements Unbinder {
  private OutstandingHistory target;

  @UiThread
  public OutstandingHistory_ViewBinding(OutstandingHistory target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutstandingHistory_ViewBinding(OutstandingHistory target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has
    // another type.
    target.date_val = Utils.findRequiredViewAsType(source, R.id.date_val, "field 'date_val'", TextView.class);
    target.commision = Utils.findRequiredViewAsType(source, R.id.commision, "field 'commision'", TextView.class);
    target.open_bal = Utils.findRequiredViewAsType(source, R.id.open_bal, "field 'open_bal'", TextView.class);
    target.close_bal = Utils.findRequiredViewAsType(source, R.id.close_bal, "field 'close_bal'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    // view1 is a plain View, so no type check is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutstandingHistory target = this.target;
    // A second unbind throws; the target is cleared before the fields so the state reflects the
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_val = null;
    target.commision = null;
    target.open_bal = null;
    target.close_bal = null;
    target.filter = null;
    target.export = null;
    target.layout_title = null;
    target.lay = null;
    target.recycler_view = null;
    target.no_data = null;
    target.view1 = null;
    target.swipeRefreshLayout = null;
  }
}
