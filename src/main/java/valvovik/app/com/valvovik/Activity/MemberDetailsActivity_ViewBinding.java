/*
 * ButterKnife binding for MemberDetailsActivity: the constructor looks up each bound view by id in
 * a source view and stores it in the activity field of the same name, and unbind sets those fields
 * back to null. findRequiredViewAsType throws if a view is missing or is not of the given class,
 * and the quoted field description goes into that error. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set.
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

public class MemberDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private MemberDetailsActivity target;

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    // Uses the whole window as the search root, so every id below must be present in the layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it, so changing a field's type here and in the
    // activity must happen together.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.member_code = Utils.findRequiredViewAsType(source, R.id.member_code, "field 'member_code'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.email_new = Utils.findRequiredViewAsType(source, R.id.email_new, "field 'email_new'", TextView.class);
    target.mob_no = Utils.findRequiredViewAsType(source, R.id.mob_no, "field 'mob_no'", TextView.class);
    target.alt_mob_no = Utils.findRequiredViewAsType(source, R.id.alt_mob_no, "field 'alt_mob_no'", TextView.class);
    target.whats_app = Utils.findRequiredViewAsType(source, R.id.whats_app, "field 'whats_app'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextView.class);
    target.ref1 = Utils.findRequiredViewAsType(source, R.id.ref1, "field 'ref1'", TextView.class);
    target.ref2 = Utils.findRequiredViewAsType(source, R.id.ref2, "field 'ref2'", TextView.class);
    target.ref3 = Utils.findRequiredViewAsType(source, R.id.ref3, "field 'ref3'", TextView.class);
    target.ref4 = Utils.findRequiredViewAsType(source, R.id.ref4, "field 'ref4'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", TextView.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", TextView.class);
    target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.mobile_no_call = Utils.findRequiredViewAsType(source, R.id.mobile_no_call, "field 'mobile_no_call'", ImageView.class);
    target.alt_mobile_no_call = Utils.findRequiredViewAsType(source, R.id.alt_mobile_no_call, "field 'alt_mobile_no_call'", ImageView.class);
    target.whatsapp_call = Utils.findRequiredViewAsType(source, R.id.whatsapp_call, "field 'whatsapp_call'", ImageView.class);
    // img is looked up as a LinearLayout, so the view with this id in the layout must be one.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // second call finds null and throws instead of running twice.
    MemberDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; after this, any use of them
    // in the activity, such as a late request callback, would find null.
    target.profile = null;
    target.name = null;
    target.member_code = null;
    target.user_name = null;
    target.email = null;
    target.email_new = null;
    target.mob_no = null;
    target.alt_mob_no = null;
    target.whats_app = null;
    target.dob = null;
    target.gender = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.pincode = null;
    target.ref1 = null;
    target.ref2 = null;
    target.ref3 = null;
    target.ref4 = null;
    target.shop_name = null;
    target.pan_number = null;
    target.aadhaar_no = null;
    target.gst = null;
    target. shop_type = null;
    target.mobile_no_call = null;
    target.alt_mobile_no_call = null;
    target.whatsapp_call = null;
    target.img = null;
  }
}
