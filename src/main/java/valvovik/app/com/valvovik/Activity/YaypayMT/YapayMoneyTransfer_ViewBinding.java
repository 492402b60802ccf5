/*
 * Wires YapayMoneyTransfer's @BindView fields for ButterKnife: the constructor finds each view by
 * id in a root view and assigns it to the matching field, and unbind() sets them all back to null.
 * The activity calls ButterKnife.bind(this) after setContentView, which reaches the one-argument
 * constructor.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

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

public class YapayMoneyTransfer_ViewBinding implements Unbinder {
  private YapayMoneyTransfer target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * lookup below fails.
   */
  @UiThread
  public YapayMoneyTransfer_ViewBinding(YapayMoneyTransfer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YapayMoneyTransfer_ViewBinding(YapayMoneyTransfer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error message.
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
    target.money_transfer_list = Utils.findRequiredViewAsType(source, R.id.money_transfer_list, "field 'money_transfer_list'", RecyclerView.class);
    target.lay_debt_list = Utils.findRequiredViewAsType(source, R.id.lay_debt_list, "field 'lay_debt_list'", LinearLayout.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws IllegalStateException.
   * Nulling the fields drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    YapayMoneyTransfer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
