/*
 * Binds twenty-four view fields of YapayMoneyTransactionPage to views found by id under a root
 * view, and unbind sets the same twenty-four fields back to null. The constructor assigns them in
 * one fixed order, and any lookup failure stops the binding at that field.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class YapayMoneyTransactionPage_ViewBinding implements Unbinder {
  private YapayMoneyTransactionPage target;

  @UiThread
  public YapayMoneyTransactionPage_ViewBinding(YapayMoneyTransactionPage target) {
    // Searches the activity's window decor view. Views can only be found there after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YapayMoneyTransactionPage_ViewBinding(YapayMoneyTransactionPage target, View source) {
    // The target is kept so unbind can clear its fields, and unbind drops this reference again.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error, and the fields after a failing one stay
    // unset.
    target.ben_name = Utils.findRequiredViewAsType(source, R.id.ben_name, "field 'ben_name'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.tvamount = Utils.findRequiredViewAsType(source, R.id.tvamount, "field 'tvamount'", TextView.class);
    target.maximum_limit = Utils.findRequiredViewAsType(source, R.id.maximum_limit, "field 'maximum_limit'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'transfer'", Button.class);
    target.loadingtext = Utils.findRequiredViewAsType(source, R.id.loadingtext, "field 'loadingtext'", TextView.class);
    // The target's field names must match these assignments exactly, including their mixed case
    // such as llThird, tvThirdamount and PayThird next to llfour and Payfour.
    target.llamounts = Utils.findRequiredViewAsType(source, R.id.llamounts, "field 'llamounts'", LinearLayout.class);
    target.lltransdetails = Utils.findRequiredViewAsType(source, R.id.lltransdetails, "field 'lltransdetails'", LinearLayout.class);
    target.llfirst = Utils.findRequiredViewAsType(source, R.id.llfirst, "field 'llfirst'", LinearLayout.class);
    target.llsecond = Utils.findRequiredViewAsType(source, R.id.llsecond, "field 'llsecond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.llfour = Utils.findRequiredViewAsType(source, R.id.llfour, "field 'llfour'", LinearLayout.class);
    target.tvFirstamount = Utils.findRequiredViewAsType(source, R.id.tvFirstamount, "field 'tvFirstamount'", TextView.class);
    target.tvsecondamount = Utils.findRequiredViewAsType(source, R.id.tvsecondamount, "field 'tvsecondamount'", TextView.class);
    target.tvThirdamount = Utils.findRequiredViewAsType(source, R.id.tvThirdamount, "field 'tvThirdamount'", TextView.class);
    target.tvfouramount = Utils.findRequiredViewAsType(source, R.id.tvfouramount, "field 'tvfouramount'", TextView.class);
    target.Payfirst = Utils.findRequiredViewAsType(source, R.id.Payfirst, "field 'Payfirst'", Button.class);
    target.Paysecond = Utils.findRequiredViewAsType(source, R.id.Paysecond, "field 'Paysecond'", Button.class);
    target.PayThird = Utils.findRequiredViewAsType(source, R.id.PayThird, "field 'PayThird'", Button.class);
    target.Payfour = Utils.findRequiredViewAsType(source, R.id.Payfour, "field 'Payfour'", Button.class);
    // The class passed here must fit the field's declared type, here a Spinner and below a
    // CheckBox, or the assignment will not compile.
    target.transfer_type = Utils.findRequiredViewAsType(source, R.id.transfer_type, "field 'transfer_type'", Spinner.class);
    target.waitingtext = Utils.findRequiredViewAsType(source, R.id.waitingtext, "field 'waitingtext'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YapayMoneyTransactionPage target = this.target;
    // This guard makes a repeated unbind fail loudly instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added to one list must also
    // be added to the other.
    target.ben_name = null;
    target.mobile_no = null;
    target.tvamount = null;
    target.maximum_limit = null;
    target.amount = null;
    target.transfer = null;
    target.loadingtext = null;
    target.llamounts = null;
    target.lltransdetails = null;
    target.llfirst = null;
    target.llsecond = null;
    target.llThird = null;
    target.llfour = null;
    target.tvFirstamount = null;
    target.tvsecondamount = null;
    target.tvThirdamount = null;
    target.tvfouramount = null;
    target.Payfirst = null;
    target.Paysecond = null;
    target.PayThird = null;
    target.Payfour = null;
    target.transfer_type = null;
    target.waitingtext = null;
    target.paid_label = null;
  }
}
