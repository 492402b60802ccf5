/*
 * Connects the HealthInsurance fragment's fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each view by resource id inside the given source view
 * and writes it straight into the target's fields, casting where a specific widget type is
 * expected. unbind reverses this by setting every bound field back to null. The constructor must
 * run before unbind, and unbind may run only once per binding.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class HealthInsurance_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; null means unbind has already run.
   */
  private HealthInsurance target;

  /**
   * Each lookup requires its id to exist under source, and fails with an exception that quotes the
   * field name if the view is missing or has the wrong type, so a layout change that drops an id
   * breaks here rather than later.
   */
  @UiThread
  public HealthInsurance_ViewBinding(HealthInsurance target, View source) {
    this.target = target;

    target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", EditText.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", EditText.class);
    target.son_add_view = Utils.findRequiredViewAsType(source, R.id.son_add_view, "field 'son_add_view'", LinearLayout.class);
    target.daughter_add_view = Utils.findRequiredViewAsType(source, R.id.daughter_add_view, "field 'daughter_add_view'", LinearLayout.class);
    target.son_layout = Utils.findRequiredViewAsType(source, R.id.son_layout, "field 'son_layout'", LinearLayout.class);
    // These two are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.plus_view = Utils.findRequiredView(source, R.id.plus_view, "field 'plus_view'");
    target.view_daughter = Utils.findRequiredView(source, R.id.view_daughter, "field 'view_daughter'");
    target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", CheckBox.class);
    target.spouse = Utils.findRequiredViewAsType(source, R.id.spouse, "field 'spouse'", CheckBox.class);
    target.father = Utils.findRequiredViewAsType(source, R.id.father, "field 'father'", CheckBox.class);
    target.mother = Utils.findRequiredViewAsType(source, R.id.mother, "field 'mother'", CheckBox.class);
    target.son = Utils.findRequiredViewAsType(source, R.id.son, "field 'son'", CheckBox.class);
    target.daughter = Utils.findRequiredViewAsType(source, R.id.daughter, "field 'daughter'", CheckBox.class);
    target.self_dob = Utils.findRequiredViewAsType(source, R.id.self_dob, "field 'self_dob'", EditText.class);
    target.spouse_dob = Utils.findRequiredViewAsType(source, R.id.spouse_dob, "field 'spouse_dob'", EditText.class);
    target.father_dob = Utils.findRequiredViewAsType(source, R.id.father_dob, "field 'father_dob'", EditText.class);
    target.mother_dob = Utils.findRequiredViewAsType(source, R.id.mother_dob, "field 'mother_dob'", EditText.class);
    target.son_dob = Utils.findRequiredViewAsType(source, R.id.son_dob, "field 'son_dob'", EditText.class);
    target.daughter_dob = Utils.findRequiredViewAsType(source, R.id.daughter_dob, "field 'daughter_dob'", EditText.class);
    target.add_son = Utils.findRequiredViewAsType(source, R.id.add_son, "field 'add_son'", ImageView.class);
    target.add_daughter = Utils.findRequiredViewAsType(source, R.id.add_daughter, "field 'add_daughter'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
  }

  /**
   * Calling this twice throws IllegalStateException, because the first call cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthInsurance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call hits the guard above
    // instead of running again.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they are not kept alive
    // once this binding is released.
    target.states = null;
    target.plan = null;
    target.son_add_view = null;
    target.daughter_add_view = null;
    target.son_layout = null;
    target.plus_view = null;
    target.view_daughter = null;
    target.self = null;
    target.spouse = null;
    target.father = null;
    target.mother = null;
    target.son = null;
    target.daughter = null;
    target.self_dob = null;
    target.spouse_dob = null;
    target.father_dob = null;
    target.mother_dob = null;
    target.son_dob = null;
    target.daughter_dob = null;
    target.add_son = null;
    target.add_daughter = null;
    target.search = null;
  }
}
