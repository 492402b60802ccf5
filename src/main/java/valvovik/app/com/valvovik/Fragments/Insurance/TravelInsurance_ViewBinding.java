/*
 * Connects TravelInsurance's eight view fields to the views with matching ids in a given layout,
 * and clears them again. The constructor looks each view up in source and casts it to the field's
 * type. unbind nulls every field and can succeed only once, since a second call finds target
 * cleared and throws IllegalStateException.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class TravelInsurance_ViewBinding implements Unbinder {
  private TravelInsurance target;

  /**
   * Must run on the UI thread. All lookups happen here, so the fields are ready as soon as the
   * constructor returns.
   */
  @UiThread
  public TravelInsurance_ViewBinding(TravelInsurance target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, naming the field in the message.
    target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", EditText.class);
    target.sum_insured = Utils.findRequiredViewAsType(source, R.id.sum_insured, "field 'sum_insured'", EditText.class);
    target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", EditText.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", EditText.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", EditText.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    target.total_days_layout = Utils.findRequiredViewAsType(source, R.id.total_days_layout, "field 'total_days_layout'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInsurance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.states = null;
    target.sum_insured = null;
    target.self = null;
    target.start_date = null;
    target.end_date = null;
    target.days = null;
    target.total_days_layout = null;
    target.search = null;
  }
}
