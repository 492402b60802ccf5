/*
 * Connects the KYC form's twenty-two fields to views in the layout and releases them. These are a
 * rejection message label, text inputs, two spinners, and a button paired with a text label for
 * each document file, plus a submit button. The constructor looks up every view by id and casts it
 * to the declared type. unbind nulls the same fields and the target, after which the binding
 * cannot be reused.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class KycUpdateActivity_ViewBinding implements Unbinder {
  private KycUpdateActivity target;

  @UiThread
  public KycUpdateActivity_ViewBinding(KycUpdateActivity target) {
    // The window's decor view is the search root, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KycUpdateActivity_ViewBinding(KycUpdateActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or mapped to a view of another class, throws during
    // construction, so the layout and these fields must change together.
    target.reject_msg = Utils.findRequiredViewAsType(source, R.id.reject_msg, "field 'reject_msg'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    // Gender and proofe_type are bound as Spinner, so the views at those ids must be Spinners or
    // subclasses of Spinner.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    // Each document has a Button and a matching _txt TextView bound side by side: photo, gst,
    // aadhar, pancard and proof.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", Button.class);
    target.photo_file_txt = Utils.findRequiredViewAsType(source, R.id.photo_file_txt, "field 'photo_file_txt'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", EditText.class);
    target.gst_file = Utils.findRequiredViewAsType(source, R.id.gst_file, "field 'gst_file'", Button.class);
    target.gst_file_txt = Utils.findRequiredViewAsType(source, R.id.gst_file_txt, "field 'gst_file_txt'", TextView.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.aadhar_file = Utils.findRequiredViewAsType(source, R.id.aadhar_file, "field 'aadhar_file'", Button.class);
    target.aadhar_file_txt = Utils.findRequiredViewAsType(source, R.id.aadhar_file_txt, "field 'aadhar_file_txt'", TextView.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.pancard_file = Utils.findRequiredViewAsType(source, R.id.pancard_file, "field 'pancard_file'", Button.class);
    target.pancard_file_txt = Utils.findRequiredViewAsType(source, R.id.pancard_file_txt, "field 'pancard_file_txt'", TextView.class);
    target.proofe_type = Utils.findRequiredViewAsType(source, R.id.proofe_type, "field 'proofe_type'", Spinner.class);
    target.proof_file = Utils.findRequiredViewAsType(source, R.id.proof_file, "field 'proof_file'", Button.class);
    target.proof_file_txt = Utils.findRequiredViewAsType(source, R.id.proof_file_txt, "field 'proof_file_txt'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycUpdateActivity target = this.target;
    // Clearing twice throws; the null check on target is what marks a binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here as well; a field added to one list but not
    // the other would leave a view reference on the activity.
    target.reject_msg = null;
    target.name = null;
    target.dob = null;
    target.gender = null;
    target.photo = null;
    target.photo_file_txt = null;
    target.email = null;
    target.phone_number = null;
    target.address = null;
    target.gst_no = null;
    target.gst_file = null;
    target.gst_file_txt = null;
    target.aadhaar_no = null;
    target.aadhar_file = null;
    target.aadhar_file_txt = null;
    target.pan_number = null;
    target.pancard_file = null;
    target.pancard_file_txt = null;
    target.proofe_type = null;
    target.proof_file = null;
    target.proof_file_txt = null;
    target.submit = null;
  }
}
