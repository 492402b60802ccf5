/*
 * Connects an InsuranceCovid screen to its layout: the constructor looks up eight views by id and
 * stores each in the matching field of the target, and unbind sets those same fields back to null.
 * Each lookup goes through Utils.findRequiredViewAsType, which expects the id to be present with
 * the named view type.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InsuranceCovid_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; null afterwards marks the bindings as cleared.
   */
  private InsuranceCovid target;

  @UiThread
  public InsuranceCovid_ViewBinding(InsuranceCovid target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCovid_ViewBinding(InsuranceCovid target, View source) {
    this.target = target;

    // The quoted field name is passed so that a failed lookup can name the field it was for.
    target.insured_type = Utils.findRequiredViewAsType(source, R.id.insured_type, "field 'insured_type'", Spinner.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
    target.add_user = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'add_user'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.member_layout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'member_layout'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCovid target = this.target;
    // A second call to unbind throws instead of passing silently, since the target has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insured_type = null;
    target.mobile_no = null;
    target.amount = null;
    target.paid_label = null;
    target.add_user = null;
    target.recycler_view = null;
    target.member_layout = null;
    target.submit = null;
  }
}
