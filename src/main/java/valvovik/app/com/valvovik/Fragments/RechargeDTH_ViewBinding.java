/*
 * Binds a RechargeDTH instance to its layout views. The constructor assigns twelve fields from
 * view ids in the source hierarchy. unbind nulls those same twelve fields and allows the binding
 * to be cleared only once.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RechargeDTH_ViewBinding implements Unbinder {
  private RechargeDTH target;

  /**
   * Needs the UI thread and a source that contains every id below; a missing id or a view of
   * another class ends binding with an exception naming the field.
   */
  @UiThread
  public RechargeDTH_ViewBinding(RechargeDTH target, View source) {
    this.target = target;

    // Several fields use ids that differ from their names: this one reads tvDthOperator,
    // swipeRefreshLayout reads chatSwipeRefreshLayout and start_length_no_DTH reads
    // start_length_no, so layout renames must be matched here.
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvDthOperator, "field 'tvSelectOperator'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.videocon_data = Utils.findRequiredViewAsType(source, R.id.videocon_data, "field 'videocon_data'", TextView.class);
    target.check_plan = Utils.findRequiredViewAsType(source, R.id.check_plan, "field 'check_plan'", ImageView.class);
    target.etCustomerId = Utils.findRequiredViewAsType(source, R.id.etCustomerId, "field 'etCustomerId'", EditText.class);
    target.etSelectOperatorDTH = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorDTH, "field 'etSelectOperatorDTH'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvBrowsePlanDTH = Utils.findRequiredViewAsType(source, R.id.tvBrowsePlanDTH, "field 'tvBrowsePlanDTH'", TextView.class);
    target.start_length_no_DTH = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no_DTH'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, so the null check and the field resets act on one
    // reference while the field itself is cleared.
    RechargeDTH target = this.target;
    // A repeated call throws here because the field was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field assigned in the constructor; a field added there must be cleared
    // here too.
    target.tvSelectOperator = null;
    target.no_data = null;
    target.videocon_data = null;
    target.check_plan = null;
    target.etCustomerId = null;
    target.etSelectOperatorDTH = null;
    target.btnSignIn = null;
    target.swipeRefreshLayout = null;
    target.tvBrowsePlanDTH = null;
    target.start_length_no_DTH = null;
    target.tvRecentTransaction = null;
    target.paid_label = null;
  }
}
