/*
 * Connects the MoneyTransfer activity's view fields to widgets in its layout and later releases
 * them. The constructors look up each required view by resource id, cast it to the field's
 * declared type and store it directly on the activity. unbind reverses this: it clears the stored
 * target first and then sets every bound field to null, so it may run only once per binding.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class MoneyTransfer_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value marks the bindings as
   * already cleared.
   */
  private MoneyTransfer target;

  @UiThread
  public MoneyTransfer_ViewBinding(MoneyTransfer target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyTransfer_ViewBinding(MoneyTransfer target, View source) {
    // Butter Knife's required lookup fails when an id is absent or the widget has another type;
    // the quoted field name appears in that error message.
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvaadhar = Utils.findRequiredViewAsType(source, R.id.tvaadhar, "field 'tvaadhar'", TextView.class);
    target.llname = Utils.findRequiredViewAsType(source, R.id.llname, "field 'llname'", LinearLayout.class);
    target.llaadhar = Utils.findRequiredViewAsType(source, R.id.llaadhar, "field 'llaadhar'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.llpincode = Utils.findRequiredViewAsType(source, R.id.llpincode, "field 'llpincode'", LinearLayout.class);
    target.tvpincode = Utils.findRequiredViewAsType(source, R.id.tvpincode, "field 'tvpincode'", TextView.class);
    // The list widget is only bound here; its adapter and layout manager are set up by the
    // activity.
    target.money_transfer_list = Utils.findRequiredViewAsType(source, R.id.money_transfer_list, "field 'money_transfer_list'", RecyclerView.class);
    target.lay_debt_list = Utils.findRequiredViewAsType(source, R.id.lay_debt_list, "field 'lay_debt_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the view fields are reset, so a
    // second call hits the null check and throws instead of running again.
    MoneyTransfer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected after unbinding; reading
    // any of these fields afterwards gives null.
    target.mobile = null;
    target.error_msg = null;
    target.name = null;
    target.aadhaar_no = null;
    target.tvname = null;
    target.tvaadhar = null;
    target.llname = null;
    target.llaadhar = null;
    target.submit = null;
    target.search = null;
    target.web_view = null;
    target.linear = null;
    target.pincode = null;
    target.llpincode = null;
    target.tvpincode = null;
    target.money_transfer_list = null;
    target.lay_debt_list = null;
  }
}
