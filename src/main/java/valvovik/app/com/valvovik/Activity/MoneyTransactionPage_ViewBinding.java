/*
 * Looks up the views of a MoneyTransactionPage screen by resource id, casts each to its widget
 * type and stores it in the matching field of the activity, then clears those fields on unbind.
 * Either constructor must run before the activity reads any of these fields, and unbind must be
 * called exactly once afterwards. The activity is held in a field shared by both steps, and that
 * field doubles as the marker of whether the bindings are still live.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class MoneyTransactionPage_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, so a second unbind can be
   * detected.
   */
  private MoneyTransactionPage target;

  @UiThread
  public MoneyTransactionPage_ViewBinding(MoneyTransactionPage target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyTransactionPage_ViewBinding(MoneyTransactionPage target, View source) {
    // Stored before the lookups so unbind can later reach the same activity whose fields are
    // filled here.
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view is not of the given class.
    target.ben_name = Utils.findRequiredViewAsType(source, R.id.ben_name, "field 'ben_name'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.tvamount = Utils.findRequiredViewAsType(source, R.id.tvamount, "field 'tvamount'", TextView.class);
    target.maximum_limit = Utils.findRequiredViewAsType(source, R.id.maximum_limit, "field 'maximum_limit'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.imps = Utils.findRequiredViewAsType(source, R.id.imps, "field 'imps'", RadioButton.class);
    target.neft = Utils.findRequiredViewAsType(source, R.id.neft, "field 'neft'", RadioButton.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'transfer'", Button.class);
    target.loadingtext = Utils.findRequiredViewAsType(source, R.id.loadingtext, "field 'loadingtext'", TextView.class);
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
    // The four pay buttons and the four amount texts and rows above are paired by position, first
    // through fourth, and are bound independently of each other.
    target.Payfirst = Utils.findRequiredViewAsType(source, R.id.Payfirst, "field 'Payfirst'", Button.class);
    target.Paysecond = Utils.findRequiredViewAsType(source, R.id.Paysecond, "field 'Paysecond'", Button.class);
    target.PayThird = Utils.findRequiredViewAsType(source, R.id.PayThird, "field 'PayThird'", Button.class);
    target.Payfour = Utils.findRequiredViewAsType(source, R.id.Payfour, "field 'Payfour'", Button.class);
    target.waitingtext = Utils.findRequiredViewAsType(source, R.id.waitingtext, "field 'waitingtext'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyTransactionPage target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an activity no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding holds no reference to the activity once unbinding
    // starts.
    this.target = null;

    // Nulling each field drops the activity's references to the views so they can be collected
    // with the old layout.
    target.ben_name = null;
    target.mobile_no = null;
    target.tvamount = null;
    target.maximum_limit = null;
    target.amount = null;
    target.imps = null;
    target.neft = null;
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
    target.waitingtext = null;
    // Last of the fields bound in the constructor; any field added there needs a matching reset in
    // this list.
    target.paid_label = null;
  }
}
