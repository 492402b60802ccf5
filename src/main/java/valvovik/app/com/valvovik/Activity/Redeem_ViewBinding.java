/*
 * Binds the five views of the redeem screen into the fields of Redeem and nulls them on unbind.
 * The decor-view constructor needs the content view already set, and a second unbind throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class Redeem_ViewBinding implements Unbinder {
  private Redeem target;

  @UiThread
  public Redeem_ViewBinding(Redeem target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Redeem_ViewBinding(Redeem target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so redeem_activity must define all five.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.totalpoints = Utils.findRequiredViewAsType(source, R.id.totalpoints, "field 'totalpoints'", TextView.class);
    target.redeem_btn = Utils.findRequiredViewAsType(source, R.id.redeem_btn, "field 'redeem_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Redeem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets must mirror the assignments in the constructor.
    target.recycler_view = null;
    target.loading = null;
    target.no_data = null;
    target.totalpoints = null;
    target.redeem_btn = null;
  }
}
