/*
 * Connects the views of the policy-details screen to fields of a BreakingPolicyDetails instance,
 * and later disconnects them. The constructor looks up each view by its resource id inside a root
 * view and writes it straight into the target's field. For that to work, the target's fields must
 * be reachable from this package and the layout must contain every id. unbind reverses this by
 * clearing the stored target and nulling every field it set, and it can succeed only once per
 * binding.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BreakingPolicyDetails_ViewBinding implements Unbinder {
  /**
   * Holds the target between binding and unbinding; a null value marks the binding as already
   * released.
   */
  private BreakingPolicyDetails target;

  @UiThread
  public BreakingPolicyDetails_ViewBinding(BreakingPolicyDetails target) {
    // Uses the activity window's decor view as the search root, so the activity's content view
    // must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreakingPolicyDetails_ViewBinding(BreakingPolicyDetails target, View source) {
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the stated class. The
    // quoted text names the field in the error raised when the id is absent or the view has
    // another type, so a layout missing any of these ids fails here instead of later.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.owner_name = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'owner_name'", TextView.class);
    target.owner_mobile = Utils.findRequiredViewAsType(source, R.id.owner_mobile, "field 'owner_mobile'", TextView.class);
    target.nominee_name = Utils.findRequiredViewAsType(source, R.id.nominee_name, "field 'nominee_name'", TextView.class);
    target.nominee_age = Utils.findRequiredViewAsType(source, R.id.nominee_age, "field 'nominee_age'", TextView.class);
    target.nominee_gender = Utils.findRequiredViewAsType(source, R.id.nominee_gender, "field 'nominee_gender'", TextView.class);
    target.nominee_relation = Utils.findRequiredViewAsType(source, R.id.nominee_relation, "field 'nominee_relation'", TextView.class);
    target.nominee_address = Utils.findRequiredViewAsType(source, R.id.nominee_address, "field 'nominee_address'", TextView.class);
    target.insurer = Utils.findRequiredViewAsType(source, R.id.insurer, "field 'insurer'", TextView.class);
    target.insurer_type = Utils.findRequiredViewAsType(source, R.id.insurer_type, "field 'insurer_type'", TextView.class);
    target.policy_type = Utils.findRequiredViewAsType(source, R.id.policy_type, "field 'policy_type'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.register_no = Utils.findRequiredViewAsType(source, R.id.register_no, "field 'register_no'", TextView.class);
    target.chasis_no = Utils.findRequiredViewAsType(source, R.id.chasis_no, "field 'chasis_no'", TextView.class);
    target.engine_no = Utils.findRequiredViewAsType(source, R.id.engine_no, "field 'engine_no'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.insurer_status = Utils.findRequiredViewAsType(source, R.id.insurer_status, "field 'insurer_status'", TextView.class);
    target.cancel_reson = Utils.findRequiredViewAsType(source, R.id.cancel_reson, "field 'cancel_reson'", TextView.class);
    target.date_time = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'date_time'", TextView.class);
    target.insurer_copy = Utils.findRequiredViewAsType(source, R.id.insurer_copy, "field 'insurer_copy'", TextView.class);
    target.vehicle_image = Utils.findRequiredViewAsType(source, R.id.vehicle_image, "field 'vehicle_image'", TextView.class);
    // From here the fields are image views, so the view under each of these ids must be an
    // ImageView or a subclass.
    target.rc_book_img = Utils.findRequiredViewAsType(source, R.id.rc_book_img, "field 'rc_book_img'", ImageView.class);
    target.back_side = Utils.findRequiredViewAsType(source, R.id.back_side, "field 'back_side'", ImageView.class);
    target.front_side = Utils.findRequiredViewAsType(source, R.id.front_side, "field 'front_side'", ImageView.class);
    target.right_side = Utils.findRequiredViewAsType(source, R.id.right_side, "field 'right_side'", ImageView.class);
    target.left_side = Utils.findRequiredViewAsType(source, R.id.left_side, "field 'left_side'", ImageView.class);
    target.speedo_meter = Utils.findRequiredViewAsType(source, R.id.speedo_meter, "field 'speedo_meter'", ImageView.class);
    target.vehicle_number = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicle_number'", ImageView.class);
    target.bonnet = Utils.findRequiredViewAsType(source, R.id.bonnet, "field 'bonnet'", ImageView.class);
    // The one container bound here; the layout element for this id must be a LinearLayout or a
    // subclass of it.
    target.bonnet_layout = Utils.findRequiredViewAsType(source, R.id.bonnet_layout, "field 'bonnet_layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BreakingPolicyDetails target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to its views; code in the target must not
    // use these fields after unbinding.
    target.user_name = null;
    target.owner_name = null;
    target.owner_mobile = null;
    target.nominee_name = null;
    target.nominee_age = null;
    target.nominee_gender = null;
    target.nominee_relation = null;
    target.nominee_address = null;
    target.insurer = null;
    target.insurer_type = null;
    target.policy_type = null;
    target.order_id = null;
    target.register_no = null;
    target.chasis_no = null;
    target.engine_no = null;
    target.amount = null;
    target.insurer_status = null;
    target.cancel_reson = null;
    target.date_time = null;
    target.insurer_copy = null;
    target.vehicle_image = null;
    target.rc_book_img = null;
    target.back_side = null;
    target.front_side = null;
    target.right_side = null;
    target.left_side = null;
    target.speedo_meter = null;
    target.vehicle_number = null;
    target.bonnet = null;
    target.bonnet_layout = null;
  }
}
