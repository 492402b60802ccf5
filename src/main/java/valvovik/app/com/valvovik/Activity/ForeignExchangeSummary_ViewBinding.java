/*
 * Finds the nine views that ForeignExchangeSummary uses, each by the id of the same name, and
 * stores them into its fields; unbind nulls those fields and the target. Each lookup throws if the
 * view is missing or is not a TextView or Button as expected, so the summary layout has to supply
 * all nine.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ForeignExchangeSummary_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private ForeignExchangeSummary target;

    @UiThread
    public ForeignExchangeSummary_ViewBinding(ForeignExchangeSummary target) {
        // Uses the window's decor view as the root, so the activity must have set its content view
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForeignExchangeSummary_ViewBinding(ForeignExchangeSummary target, View source) {
        this.target = target;

        target.response_message = Utils.findRequiredViewAsType(source, R.id.response_message, "field 'response_message'", TextView.class);
        target.ucode = Utils.findRequiredViewAsType(source, R.id.ucode, "field 'ucode'", TextView.class);
        target.deal_value = Utils.findRequiredViewAsType(source, R.id.deal_value, "field 'deal_value'", TextView.class);
        target.tax_value = Utils.findRequiredViewAsType(source, R.id.tax_value, "field 'tax_value'", TextView.class);
        target.delivery_charge = Utils.findRequiredViewAsType(source, R.id.delivery_charge, "field 'delivery_charge'", TextView.class);
        target.service_fees = Utils.findRequiredViewAsType(source, R.id.service_fees, "field 'service_fees'", TextView.class);
        target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
        target.debit_message = Utils.findRequiredViewAsType(source, R.id.debit_message, "field 'debit_message'", TextView.class);
        target.back_to_home = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'back_to_home'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForeignExchangeSummary target = this.target;
        // Guards against a second unbind, which would otherwise pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.response_message = null;
        target.ucode = null;
        target.deal_value = null;
        target.tax_value = null;
        target.delivery_charge = null;
        target.service_fees = null;
        target.pay_amount = null;
        target.debit_message = null;
        target.back_to_home = null;
    }
}
