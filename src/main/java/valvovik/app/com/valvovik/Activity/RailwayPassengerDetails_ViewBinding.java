/*
 * Connects the views of the RailwayPassengerDetails screen to that screen's fields, and later
 * disconnects them. The constructor looks up each view by id under a root view and assigns it,
 * cast to the expected class, to the field of the same name on the target. unbind nulls every one
 * of those fields and drops the target reference. It must run at most once per binding. Binding
 * needs every listed view to be present: ButterKnife's findRequiredViewAsType throws
 * IllegalStateException when an id is missing or the view has a different class.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RailwayPassengerDetails_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value is how unbind tells that the bindings were
   * already cleared.
   */
  private RailwayPassengerDetails target;

  @UiThread
  public RailwayPassengerDetails_ViewBinding(RailwayPassengerDetails target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // The activity's content must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailwayPassengerDetails_ViewBinding(RailwayPassengerDetails target, View source) {
    // Stored before the lookups so that unbind clears exactly the object these fields were written
    // to.
    this.target = target;

    // The quoted field description only appears in the exception message when the id is absent or
    // the view's class does not match. A failed lookup stops binding, and the fields after it stay
    // unset.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.arrival_time = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrival_time'", TextView.class);
    target.depature_time = Utils.findRequiredViewAsType(source, R.id.depature_time, "field 'depature_time'", TextView.class);
    target.fare_amount = Utils.findRequiredViewAsType(source, R.id.fare_amount, "field 'fare_amount'", TextView.class);
    target.from_place = Utils.findRequiredViewAsType(source, R.id.from_place, "field 'from_place'", TextView.class);
    target.coach_type = Utils.findRequiredViewAsType(source, R.id.coach_type, "field 'coach_type'", TextView.class);
    target.insurance_terms = Utils.findRequiredViewAsType(source, R.id.insurance_terms, "field 'insurance_terms'", TextView.class);
    target.to_place = Utils.findRequiredViewAsType(source, R.id.to_place, "field 'to_place'", TextView.class);
    target.insurance_amount_details = Utils.findRequiredViewAsType(source, R.id.insurance_amount_details, "field 'insurance_amount_details'", TextView.class);
    target.train_name = Utils.findRequiredViewAsType(source, R.id.train_name, "field 'train_name'", TextView.class);
    target.travel_time = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travel_time'", TextView.class);
    // The layout groups are bound as LinearLayout, so changing their tag in the XML to another
    // layout class makes this lookup throw.
    target.add_child = Utils.findRequiredViewAsType(source, R.id.add_child, "field 'add_child'", LinearLayout.class);
    target.gst_details = Utils.findRequiredViewAsType(source, R.id.gst_details, "field 'gst_details'", LinearLayout.class);
    target.add_passender = Utils.findRequiredViewAsType(source, R.id.add_passender, "field 'add_passender'", LinearLayout.class);
    target.passenger_layout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passenger_layout'", LinearLayout.class);
    target.preference = Utils.findRequiredViewAsType(source, R.id.preference, "field 'preference'", LinearLayout.class);
    target.train_fare_layouts = Utils.findRequiredViewAsType(source, R.id.train_fare_layouts, "field 'train_fare_layouts'", LinearLayout.class);
    target.book_ticket = Utils.findRequiredViewAsType(source, R.id.book_ticket, "field 'book_ticket'", Button.class);
    target.insur_no = Utils.findRequiredViewAsType(source, R.id.insur_no, "field 'insur_no'", RadioButton.class);
    target.insur_yes = Utils.findRequiredViewAsType(source, R.id.insur_yes, "field 'insur_yes'", RadioButton.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", EditText.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
    target.passenger_details_list = Utils.findRequiredViewAsType(source, R.id.passenger_details_list, "field 'passenger_details_list'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RailwayPassengerDetails target = this.target;
    // A second unbind fails loudly instead of doing nothing, so each binding gets exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding object stops referencing the activity even though the field
    // writes follow.
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree, so the views can be
    // collected even if the activity object outlives them.
    target.recycler_view = null;
    target.no_data = null;
    target.arrival_time = null;
    target.depature_time = null;
    target.fare_amount = null;
    target.from_place = null;
    target.coach_type = null;
    target.insurance_terms = null;
    target.to_place = null;
    target.insurance_amount_details = null;
    target.train_name = null;
    target.travel_time = null;
    target.add_child = null;
    target.gst_details = null;
    target.add_passender = null;
    target.passenger_layout = null;
    target.preference = null;
    target.train_fare_layouts = null;
    target.book_ticket = null;
    target.insur_no = null;
    target.insur_yes = null;
    target.mobile_no = null;
    target.email_id = null;
    target.paid_label = null;
    target.passenger_details_list = null;
  }
}
