/*
 * Binds the twelve profile views of ProspectMemberDetail by id and clears them again. The
 * two-argument constructor looks up each view in source and stores it on the activity's
 * package-visible fields, while the one-argument form searches the activity window's decor view.
 * unbind nulls those same fields and may run only once, because it drops its reference to the
 * activity first.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ProspectMemberDetail_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ProspectMemberDetail target;

  @UiThread
  public ProspectMemberDetail_ViewBinding(ProspectMemberDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProspectMemberDetail_ViewBinding(ProspectMemberDetail target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so the layout must contain all twelve ids.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.mob_no = Utils.findRequiredViewAsType(source, R.id.mob_no, "field 'mob_no'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProspectMemberDetail target = this.target;
    // A second call throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.user_name = null;
    target.mob_no = null;
    target.email = null;
    target.user_type = null;
    target.gender = null;
    target.dob = null;
    target.address = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.desc = null;
  }
}
