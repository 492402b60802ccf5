/*
 * Binds each widget field of AddMemberActivity to the view with the matching id under a root view,
 * and clears those fields again on unbind. The one-argument constructor takes the activity
 * window's decor view as the root and hands off to the two-argument constructor, which does every
 * lookup. Each lookup goes through Butterknife's findRequiredViewAsType, so a missing id or a view
 * of another class stops construction with an exception that names the quoted field. The binding
 * lasts from construction until a single unbind call, and a second unbind throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written here; unbind sets it to null, and a null value is what
     * marks the binding as already cleared.
     */
    private AddMemberActivity target;

    /**
     * Uses the decor view as the root, so the activity's layout must already be in place, as after
     * setContentView, or the required lookups fail.
     */
    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the fields one by one in this order; if a lookup throws, the fields before it stay
     * assigned and the ones after it are never set.
     */
    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
        this.target = target;

        // Every view is searched under source only, so views outside that root, such as those
        // inside a separate dialog, are never found here.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.email_new = Utils.findRequiredViewAsType(source, R.id.email_new, "field 'email_new'", EditText.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
        target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
        target.alt_phone_number = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'alt_phone_number'", EditText.class);
        target.whatsapp_number = Utils.findRequiredViewAsType(source, R.id.whatsapp_number, "field 'whatsapp_number'", EditText.class);
        target.member_type = Utils.findRequiredViewAsType(source, R.id.member_type, "field 'member_type'", Spinner.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", Spinner.class);
        target.under_disty = Utils.findRequiredViewAsType(source, R.id.under_disty, "field 'under_disty'", Spinner.class);
        target.under_dse = Utils.findRequiredViewAsType(source, R.id.under_dse, "field 'under_dse'", Spinner.class);
        target.llunder_disty = Utils.findRequiredViewAsType(source, R.id.llunder_disty, "field 'llunder_disty'", LinearLayout.class);
        target.llunder_dse = Utils.findRequiredViewAsType(source, R.id.llunder_dse, "field 'llunder_dse'", LinearLayout.class);
        target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", EditText.class);
        target.citys = Utils.findRequiredViewAsType(source, R.id.citys, "field 'citys'", EditText.class);
        target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
        target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
        target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
        target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
        target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", EditText.class);
        target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
        target.retype_password = Utils.findRequiredViewAsType(source, R.id.retype_password, "field 'retype_password'", EditText.class);
        target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", EditText.class);
        target.shop_type_name = Utils.findRequiredViewAsType(source, R.id.shop_type_name, "field 'shop_type_name'", EditText.class);
        // The cancel, submit and upload buttons are bound as plain fields; no click handlers are
        // attached here, so any wiring of them happens elsewhere in the activity.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.pass_layout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'pass_layout'", LinearLayout.class);
        target.re_pass_layout = Utils.findRequiredViewAsType(source, R.id.re_pass_layout, "field 're_pass_layout'", LinearLayout.class);
        target.pin_layout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'pin_layout'", LinearLayout.class);
        target.shop_type_layout = Utils.findRequiredViewAsType(source, R.id.shop_type_layout, "field 'shop_type_layout'", LinearLayout.class);
        target.shop_type_name_layout = Utils.findRequiredViewAsType(source, R.id.shop_type_name_layout, "field 'shop_type_name_layout'", LinearLayout.class);
        target.image_name = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'image_name'", EditText.class);
        target.auto_stock_panel = Utils.findRequiredViewAsType(source, R.id.auto_stock_panel, "field 'auto_stock_panel'", LinearLayout.class);
        // auto_stock_transfer and invoice_generator are the Switch widgets that
        // AutoStockClickListener and InvoiceClickListener uncheck when their bottom sheets are
        // closed with the close icon.
        target.auto_stock_transfer = Utils.findRequiredViewAsType(source, R.id.auto_stock_transfer, "field 'auto_stock_transfer'", Switch.class);
        target.auto_stock_edit = Utils.findRequiredViewAsType(source, R.id.auto_stock_edit, "field 'auto_stock_edit'", ImageView.class);
        target.invoice_generate_panel = Utils.findRequiredViewAsType(source, R.id.invoice_generate_panel, "field 'invoice_generate_panel'", LinearLayout.class);
        target.invoice_generator = Utils.findRequiredViewAsType(source, R.id.invoice_generator, "field 'invoice_generator'", Switch.class);
        target.invoice_generate_edit = Utils.findRequiredViewAsType(source, R.id.invoice_generate_edit, "field 'invoice_generate_edit'", ImageView.class);
        target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must still call this version for the
     * fields to be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddMemberActivity target = this.target;
        // The first call leaves this.target null, so any repeated unbind throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity stops holding view references;
        // code that reaches these fields afterwards, such as a listener calling setChecked on
        // auto_stock_transfer, gets a NullPointerException.
        target.etUsername = null;
        target.email = null;
        target.email_new = null;
        target.gender = null;
        target.phone_number = null;
        target.alt_phone_number = null;
        target.whatsapp_number = null;
        target.member_type = null;
        target.shop_type = null;
        target.under_disty = null;
        target.under_dse = null;
        target.llunder_disty = null;
        target.llunder_dse = null;
        target.states = null;
        target.citys = null;
        target.pincode = null;
        target.address = null;
        target.shop_name = null;
        target.dob = null;
        target.pan_number = null;
        target.aadhaar_no = null;
        target.gst_no = null;
        // Password and pin inputs are bound like the rest; their surrounding layouts pass_layout,
        // re_pass_layout and pin_layout are bound further down as separate fields.
        target.new_password = null;
        target.retype_password = null;
        target.pin = null;
        target.shop_type_name = null;
        target.cancel = null;
        target.submit = null;
        target.pass_layout = null;
        target.re_pass_layout = null;
        target.pin_layout = null;
        target.shop_type_layout = null;
        target.shop_type_name_layout = null;
        target.image_name = null;
        target.auto_stock_panel = null;
        target.auto_stock_transfer = null;
        target.auto_stock_edit = null;
        target.invoice_generate_panel = null;
        target.invoice_generator = null;
        target.invoice_generate_edit = null;
        target.upload = null;
    }
}
