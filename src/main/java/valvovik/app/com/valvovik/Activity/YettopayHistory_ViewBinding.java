/*
 * Connects each annotated view field of YettopayHistory to its view in the layout, and clears the
 * fields again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id and casts it, and ButterKnife throws when a required
 * view is missing. unbind nulls every bound field and works once; a second call throws.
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

public class YettopayHistory_ViewBinding implements Unbinder {
  private YettopayHistory target;

  @UiThread
  public YettopayHistory_ViewBinding(YettopayHistory target) {
    // The decor view holds the whole content tree, so every id set by setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YettopayHistory_ViewBinding(YettopayHistory target, View source) {
    this.target = target;

    // The quoted field text only names the field in ButterKnife's error when the view is absent or
    // of another type.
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
    target.total_yettopay = Utils.findRequiredViewAsType(source, R.id.total_yettopay, "field 'total_yettopay'", TextView.class);
    // These two are bound as plain View, so no cast check runs for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.yettopay_views = Utils.findRequiredView(source, R.id.yettopay_views, "field 'yettopay_views'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YettopayHistory target = this.target;
    // target is set to null below, so a second unbind reaches this throw instead of nulling the
    // fields twice.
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
    target.total_yettopay = null;
    target.view1 = null;
    target.yettopay_views = null;
    target.swipeRefreshLayout = null;
  }
}
