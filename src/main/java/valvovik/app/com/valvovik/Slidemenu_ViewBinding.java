/*
 * Binds a Slidemenu's view fields by looking up each id in a source view, by default the
 * activity's window decor view, and clears them again on unbind. Each lookup goes through
 * ButterKnife's required helpers, so a missing or wrongly typed view fails at bind time with a
 * message naming the field.
 */
package valvovik.app.com.valvovik;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.Utils.HorizontalBarView;

public class Slidemenu_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private Slidemenu target;

  @UiThread
  public Slidemenu_ViewBinding(Slidemenu target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Slidemenu_ViewBinding(Slidemenu target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rch_amount = Utils.findRequiredViewAsType(source, R.id.rch_amount, "field 'rch_amount'", TextView.class);
    // The id here differs from the field name: balance_title is bound from R.id.title.
    target.balance_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'balance_title'", TextView.class);
    target.wallet_details_expand = Utils.findRequiredViewAsType(source, R.id.wallet_details_expand, "field 'wallet_details_expand'", ImageView.class);
    target.wallet_layout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'wallet_layout'", LinearLayout.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.cal_points = Utils.findRequiredViewAsType(source, R.id.cal_points, "field 'cal_points'", TextView.class);
    target.points_history = Utils.findRequiredViewAsType(source, R.id.points_history, "field 'points_history'", TextView.class);
    target.History = Utils.findRequiredViewAsType(source, R.id.History, "field 'History'", TextView.class);
    target.mybalance_status = Utils.findRequiredViewAsType(source, R.id.mybalance_status, "field 'mybalance_status'", HorizontalBarView.class);
    target.reward_layout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'reward_layout'", LinearLayout.class);
    target.yet_to_pay_layout = Utils.findRequiredViewAsType(source, R.id.yet_to_pay_layout, "field 'yet_to_pay_layout'", LinearLayout.class);
    target.balance_view = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balance_view'", LinearLayout.class);
    // Bound as a plain View, so no type cast or type check applies.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the copy is still used to null each view.
    Slidemenu target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rch_amount = null;
    target.balance_title = null;
    target.wallet_details_expand = null;
    target.wallet_layout = null;
    target.points = null;
    target.amount = null;
    target.cal_points = null;
    target.points_history = null;
    target.History = null;
    target.mybalance_status = null;
    target.reward_layout = null;
    target.yet_to_pay_layout = null;
    target.balance_view = null;
    target.view = null;
  }
}
