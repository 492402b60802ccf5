/*
 * Connects the booking screen's layout to the PhoneBooking activity by looking up each widget by
 * resource id and storing it in the matching activity field. Construction fills every field in one
 * pass, and unbind later sets them all back to null and detaches the binding. The one-argument
 * constructor searches the activity's own window, while the two-argument form can search any given
 * view tree. Both must run on the UI thread.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class PhoneBooking_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it stays non-null from construction until unbind, and unbind
   * uses its null value to detect a second call.
   */
  private PhoneBooking target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  @UiThread
  public PhoneBooking_ViewBinding(PhoneBooking target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source's hierarchy for the id and casts the result to the given class. If
   * the view is absent or of another type it throws, quoting the field description, and fields
   * assigned before that point stay set.
   */
  @UiThread
  public PhoneBooking_ViewBinding(PhoneBooking target, View source) {
    this.target = target;

    target.from_station = Utils.findRequiredViewAsType(source, R.id.from_station, "field 'from_station'", EditText.class);
    target.to_station = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'to_station'", EditText.class);
    target.journy_date = Utils.findRequiredViewAsType(source, R.id.journy_date, "field 'journy_date'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", EditText.class);
    target.first_a = Utils.findRequiredViewAsType(source, R.id.first_a, "field 'first_a'", TextView.class);
    target.sec_a = Utils.findRequiredViewAsType(source, R.id.sec_a, "field 'sec_a'", TextView.class);
    target.third_a = Utils.findRequiredViewAsType(source, R.id.third_a, "field 'third_a'", TextView.class);
    target.sleeper = Utils.findRequiredViewAsType(source, R.id.sleeper, "field 'sleeper'", TextView.class);
    target.second_sleeper = Utils.findRequiredViewAsType(source, R.id.second_sleeper, "field 'second_sleeper'", TextView.class);
    target.fc = Utils.findRequiredViewAsType(source, R.id.fc, "field 'fc'", TextView.class);
    target.cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'cc'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.insur_no = Utils.findRequiredViewAsType(source, R.id.insur_no, "field 'insur_no'", RadioButton.class);
    target.insur_yes = Utils.findRequiredViewAsType(source, R.id.insur_yes, "field 'insur_yes'", RadioButton.class);
    target.passenger_layout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passenger_layout'", LinearLayout.class);
    target.add_passender = Utils.findRequiredViewAsType(source, R.id.add_passender, "field 'add_passender'", LinearLayout.class);
    target.add_child = Utils.findRequiredViewAsType(source, R.id.add_child, "field 'add_child'", LinearLayout.class);
    target.preference = Utils.findRequiredViewAsType(source, R.id.preference, "field 'preference'", LinearLayout.class);
    target.gst_details = Utils.findRequiredViewAsType(source, R.id.gst_details, "field 'gst_details'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.book_ticket = Utils.findRequiredViewAsType(source, R.id.book_ticket, "field 'book_ticket'", Button.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so these fields no longer
    // keep the old view tree reachable. Any later use of them throws NullPointerException until
    // the binding is created again.
    target.from_station = null;
    target.to_station = null;
    target.journy_date = null;
    target.mobile_no = null;
    target.email_id = null;
    target.first_a = null;
    target.sec_a = null;
    target.third_a = null;
    target.sleeper = null;
    target.second_sleeper = null;
    target.fc = null;
    target.cc = null;
    target.no_data = null;
    target.insur_no = null;
    target.insur_yes = null;
    target.passenger_layout = null;
    target.add_passender = null;
    target.add_child = null;
    target.preference = null;
    target.gst_details = null;
    target.recycler_view = null;
    target.book_ticket = null;
    target.paid_label = null;
  }
}
