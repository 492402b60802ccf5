/*
 * Connects OtherDetails' view fields to the views with matching ids in the inflated layout, and
 * unbind later sets those fields to null.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OtherDetails_ViewBinding implements Unbinder {
  private OtherDetails target;

  /**
   * Each lookup finds a view by id and checks its type. If the view is missing or has another
   * type, the error names the field with the given description.
   */
  @UiThread
  public OtherDetails_ViewBinding(OtherDetails target, View source) {
    this.target = target;

    target.radio_passport = Utils.findRequiredViewAsType(source, R.id.radio_passport, "field 'radio_passport'", RadioGroup.class);
    target.radio_travel_visit = Utils.findRequiredViewAsType(source, R.id.radio_travel_visit, "field 'radio_travel_visit'", RadioGroup.class);
    target.travel_propose = Utils.findRequiredViewAsType(source, R.id.travel_propose, "field 'travel_propose'", Spinner.class);
    target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", EditText.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
    target.next_txt = Utils.findRequiredViewAsType(source, R.id.next_txt, "field 'next_txt'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDetails target = this.target;
    // A second call finds target null and throws here, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null keeps the fragment from holding views of a layout that has been
    // destroyed.
    target.radio_passport = null;
    target.radio_travel_visit = null;
    target.travel_propose = null;
    target.gst_no = null;
    target.previous = null;
    target.next_txt = null;
    target.arrow = null;
    target.next = null;
  }
}
