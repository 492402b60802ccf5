/*
 * Attaches a passenger-detail report screen's views to the screen's own fields, and later detaches
 * them. The constructor looks up each layout id under a root view and stores the typed view in the
 * matching field of the target. This covers 38 TextViews, three LinearLayouts and one
 * RecyclerView. unbind() reverses the work once: it forgets the target and sets every one of those
 * fields back to null. The screen must be laid out before binding, because each lookup needs its
 * view to already exist.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RailReportPassengerDetail_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It stays non-null from construction until the first
   * unbind(), and unbind() uses it to tell whether bindings are still live.
   */
  private RailReportPassengerDetail target;

  @UiThread
  public RailReportPassengerDetail_ViewBinding(RailReportPassengerDetail target) {
    // With no explicit root, the window's decor view is the search root. The content view must
    // therefore already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailReportPassengerDetail_ViewBinding(RailReportPassengerDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. If the
    // view is missing or of the wrong type it throws, and the quoted "field '...'" text names the
    // field in that error, so a layout missing any id here stops binding.
    target.booking_amount = Utils.findRequiredViewAsType(source, R.id.booking_amount, "field 'booking_amount'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", TextView.class);
    target.pnr_no = Utils.findRequiredViewAsType(source, R.id.pnr_no, "field 'pnr_no'", TextView.class);
    target.txn_no = Utils.findRequiredViewAsType(source, R.id.txn_no, "field 'txn_no'", TextView.class);
    target.ref_no = Utils.findRequiredViewAsType(source, R.id.ref_no, "field 'ref_no'", TextView.class);
    target.booking_status = Utils.findRequiredViewAsType(source, R.id.booking_status, "field 'booking_status'", TextView.class);
    target.booking_date = Utils.findRequiredViewAsType(source, R.id.booking_date, "field 'booking_date'", TextView.class);
    target.train_name_type = Utils.findRequiredViewAsType(source, R.id.train_name_type, "field 'train_name_type'", TextView.class);
    target.travel_date = Utils.findRequiredViewAsType(source, R.id.travel_date, "field 'travel_date'", TextView.class);
    target.travel_origin = Utils.findRequiredViewAsType(source, R.id.travel_origin, "field 'travel_origin'", TextView.class);
    target.travel_destination = Utils.findRequiredViewAsType(source, R.id.travel_destination, "field 'travel_destination'", TextView.class);
    target.departure_time = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'departure_time'", TextView.class);
    target.arrival_time = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrival_time'", TextView.class);
    target.travel_time = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travel_time'", TextView.class);
    target.travel_class = Utils.findRequiredViewAsType(source, R.id.travel_class, "field 'travel_class'", TextView.class);
    target.boarding_point = Utils.findRequiredViewAsType(source, R.id.boarding_point, "field 'boarding_point'", TextView.class);
    target.ticket_fare = Utils.findRequiredViewAsType(source, R.id.ticket_fare, "field 'ticket_fare'", TextView.class);
    target.payment_gateway_charge = Utils.findRequiredViewAsType(source, R.id.payment_gateway_charge, "field 'payment_gateway_charge'", TextView.class);
    target.service_charge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'service_charge'", TextView.class);
    target.insurance_fare = Utils.findRequiredViewAsType(source, R.id.insurance_fare, "field 'insurance_fare'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.auto_upgrade = Utils.findRequiredViewAsType(source, R.id.auto_upgrade, "field 'auto_upgrade'", TextView.class);
    target.cnf_alloted = Utils.findRequiredViewAsType(source, R.id.cnf_alloted, "field 'cnf_alloted'", TextView.class);
    target.preferred_coach = Utils.findRequiredViewAsType(source, R.id.preferred_coach, "field 'preferred_coach'", TextView.class);
    target.pref_coach_id = Utils.findRequiredViewAsType(source, R.id.pref_coach_id, "field 'pref_coach_id'", TextView.class);
    target.pref_train_no = Utils.findRequiredViewAsType(source, R.id.pref_train_no, "field 'pref_train_no'", TextView.class);
    target.pref_train_name = Utils.findRequiredViewAsType(source, R.id.pref_train_name, "field 'pref_train_name'", TextView.class);
    target.berths = Utils.findRequiredViewAsType(source, R.id.berths, "field 'berths'", TextView.class);
    target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", TextView.class);
    target.gst_name = Utils.findRequiredViewAsType(source, R.id.gst_name, "field 'gst_name'", TextView.class);
    target.gst_door_no = Utils.findRequiredViewAsType(source, R.id.gst_door_no, "field 'gst_door_no'", TextView.class);
    target.gst_street = Utils.findRequiredViewAsType(source, R.id.gst_street, "field 'gst_street'", TextView.class);
    target.gst_area = Utils.findRequiredViewAsType(source, R.id.gst_area, "field 'gst_area'", TextView.class);
    target.gst_pincode = Utils.findRequiredViewAsType(source, R.id.gst_pincode, "field 'gst_pincode'", TextView.class);
    target.gst_state = Utils.findRequiredViewAsType(source, R.id.gst_state, "field 'gst_state'", TextView.class);
    target.gst_city = Utils.findRequiredViewAsType(source, R.id.gst_city, "field 'gst_city'", TextView.class);
    // The field and id spelling here must match the activity field and the layout id exactly as
    // written, because the lookup is by R.id and the assignment is by field name.
    target.travel_insurence = Utils.findRequiredViewAsType(source, R.id.travel_insurence, "field 'travel_insurence'", TextView.class);
    // The next three are looked up as LinearLayout rather than TextView, so the layout elements
    // with these ids must be LinearLayouts or subclasses, or the cast check throws.
    target.gst_details_layout = Utils.findRequiredViewAsType(source, R.id.gst_details_layout, "field 'gst_details_layout'", LinearLayout.class);
    target.insure_layout = Utils.findRequiredViewAsType(source, R.id.insure_layout, "field 'insure_layout'", LinearLayout.class);
    target.total_fare_layout = Utils.findRequiredViewAsType(source, R.id.total_fare_layout, "field 'total_fare_layout'", LinearLayout.class);
    // The single RecyclerView binding. The activity relies on it being non-null after binding to
    // attach any list adapter.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RailReportPassengerDetail target = this.target;
    // A second unbind() finds target already null and throws. Callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above trips on any repeat
    // call even though the field clearing below cannot fail.
    this.target = null;

    // Nulling each view field drops the screen's references to views of a layout that is going
    // away. Code in the activity that touches these fields after unbind() will see null.
    target.booking_amount = null;
    target.mobile_no = null;
    target.email_id = null;
    target.pnr_no = null;
    target.txn_no = null;
    target.ref_no = null;
    target.booking_status = null;
    target.booking_date = null;
    target.train_name_type = null;
    target.travel_date = null;
    target.travel_origin = null;
    target.travel_destination = null;
    target.departure_time = null;
    target.arrival_time = null;
    target.travel_time = null;
    target.travel_class = null;
    target.boarding_point = null;
    target.ticket_fare = null;
    target.payment_gateway_charge = null;
    target.service_charge = null;
    target.insurance_fare = null;
    target.total_amount = null;
    target.auto_upgrade = null;
    target.cnf_alloted = null;
    target.preferred_coach = null;
    target.pref_coach_id = null;
    target.pref_train_no = null;
    target.pref_train_name = null;
    target.berths = null;
    target.gst_no = null;
    target.gst_name = null;
    target.gst_door_no = null;
    target.gst_street = null;
    target.gst_area = null;
    target.gst_pincode = null;
    target.gst_state = null;
    target.gst_city = null;
    target.travel_insurence = null;
    // The three layout containers and the recycler view are released the same way as the text
    // fields. This keeps the cleared set identical to the set bound in the constructor.
    target.gst_details_layout = null;
    target.insure_layout = null;
    target.total_fare_layout = null;
    target.recycler_view = null;
  }
}
