/*
 * Finds each view that ForeignExchangeCheaprate uses, by its id, and stores it into the matching
 * field; unbind later nulls those fields. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so the
 * layout has to contain all twelve views.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ForeignExchangeCheaprate_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private ForeignExchangeCheaprate target;

    @UiThread
    public ForeignExchangeCheaprate_ViewBinding(ForeignExchangeCheaprate target) {
        // The decor view holds the layout only after setContentView, so binding has to happen
        // after it, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForeignExchangeCheaprate_ViewBinding(ForeignExchangeCheaprate target, View source) {
        this.target = target;

        target.currency_rate = Utils.findRequiredViewAsType(source, R.id.currency_rate, "field 'currency_rate'", TextView.class);
        target.deal_value = Utils.findRequiredViewAsType(source, R.id.deal_value, "field 'deal_value'", TextView.class);
        target.tax_value = Utils.findRequiredViewAsType(source, R.id.tax_value, "field 'tax_value'", TextView.class);
        target.delivery_charge = Utils.findRequiredViewAsType(source, R.id.delivery_charge, "field 'delivery_charge'", TextView.class);
        target.service_fees = Utils.findRequiredViewAsType(source, R.id.service_fees, "field 'service_fees'", TextView.class);
        target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.total_currency = Utils.findRequiredViewAsType(source, R.id.total_currency, "field 'total_currency'", TextView.class);
        target.debit_message = Utils.findRequiredViewAsType(source, R.id.debit_message, "field 'debit_message'", TextView.class);
        target.store_pick = Utils.findRequiredViewAsType(source, R.id.store_pick, "field 'store_pick'", RadioButton.class);
        target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", RadioButton.class);
        target.buy_now = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buy_now'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForeignExchangeCheaprate target = this.target;
        // A second unbind throws here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currency_rate = null;
        target.deal_value = null;
        target.tax_value = null;
        target.delivery_charge = null;
        target.service_fees = null;
        target.pay_amount = null;
        target.distance = null;
        target.total_currency = null;
        target.debit_message = null;
        target.store_pick = null;
        target.delivery = null;
        target.buy_now = null;
    }
}
