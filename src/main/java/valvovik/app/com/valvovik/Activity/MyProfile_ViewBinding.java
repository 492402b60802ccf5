/*
 * Connects the MyProfile activity's form fields, buttons, spinner, switches and layouts to the
 * widgets in its layout, then releases them on unbind. Construction walks a fixed list of resource
 * ids, looks up each required view, casts it to the field's declared type and assigns it on the
 * activity. unbind first clears the stored target, so a repeated call throws, and then nulls every
 * field that was assigned. The two methods must be kept in step: a field added to one list and not
 * the other either stays unset or keeps its view after unbinding.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class MyProfile_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyProfile target;

  @UiThread
  public MyProfile_ViewBinding(MyProfile target) {
    // Searches the whole window's view tree, so the content view has to be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfile_ViewBinding(MyProfile target, View source) {
    // Each lookup below fails at once if its id is missing from the inflated layout or points to a
    // widget of another type, so layout and field types must agree.
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.email_new = Utils.findRequiredViewAsType(source, R.id.email_new, "field 'email_new'", EditText.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.alt_phone_number = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'alt_phone_number'", EditText.class);
    target.whatsapp_number = Utils.findRequiredViewAsType(source, R.id.whatsapp_number, "field 'whatsapp_number'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
    target.shop_city = Utils.findRequiredViewAsType(source, R.id.shop_city, "field 'shop_city'", EditText.class);
    target.shop_state = Utils.findRequiredViewAsType(source, R.id.shop_state, "field 'shop_state'", EditText.class);
    target.shop_pincode = Utils.findRequiredViewAsType(source, R.id.shop_pincode, "field 'shop_pincode'", EditText.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // The gender selector is a Spinner, unlike the text fields around it, so the cast here differs
    // from the EditText lookups.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.finger_layout = Utils.findRequiredViewAsType(source, R.id.finger_layout, "field 'finger_layout'", LinearLayout.class);
    target.quick_access_panel = Utils.findRequiredViewAsType(source, R.id.quick_access_panel, "field 'quick_access_panel'", LinearLayout.class);
    // The three switches and the edit icon below are found the same way as the form fields; their
    // listeners are attached elsewhere in the activity.
    target.pattern_on_off = Utils.findRequiredViewAsType(source, R.id.pattern_on_off, "field 'pattern_on_off'", Switch.class);
    target.finger_on_off = Utils.findRequiredViewAsType(source, R.id.finger_on_off, "field 'finger_on_off'", Switch.class);
    target.quick_panel = Utils.findRequiredViewAsType(source, R.id.quick_panel, "field 'quick_panel'", Switch.class);
    target.quick_panel_edit = Utils.findRequiredViewAsType(source, R.id.quick_panel_edit, "field 'quick_panel_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so the null
    // check rejects any later call.
    MyProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here so the activity no longer holds views after
    // it is unbound.
    target.etUsername = null;
    target.email = null;
    target.email_new = null;
    target.phone_number = null;
    target.alt_phone_number = null;
    target.whatsapp_number = null;
    target.address = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.shop_name = null;
    target.shop_city = null;
    target.shop_state = null;
    target.shop_pincode = null;
    target.shop_address = null;
    target.pan_number = null;
    target.aadhaar_no = null;
    target.gst_no = null;
    target.cancel = null;
    target.submit = null;
    target.gender = null;
    target.lay = null;
    target.finger_layout = null;
    target.quick_access_panel = null;
    target.pattern_on_off = null;
    target.finger_on_off = null;
    target.quick_panel = null;
    target.quick_panel_edit = null;
  }
}
