/*
 * Assigns seventeen BalanceHistory view fields from their layout ids when bound and sets each back
 * to null on unbind. It also drops the target reference, so a second unbind fails. Each lookup
 * requires the view to exist with the stated type and names the field in its error otherwise.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BalanceHistory_ViewBinding implements Unbinder {
  private BalanceHistory target;

  @UiThread
  public BalanceHistory_ViewBinding(BalanceHistory target) {
    // Searches the activity's whole window, through its decor view, for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceHistory_ViewBinding(BalanceHistory target, View source) {
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. A layout lacking any of these views therefore fails at binding, before BalanceHistory
    // uses the field.
    this.target = target;

    // The RecyclerView, the ProgressBar and the no_data text come first, followed by nine more
    // TextViews for the date, commision and balance values and titles.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.date_val = Utils.findRequiredViewAsType(source, R.id.date_val, "field 'date_val'", TextView.class);
    target.commision = Utils.findRequiredViewAsType(source, R.id.commision, "field 'commision'", TextView.class);
    target.open_bal = Utils.findRequiredViewAsType(source, R.id.open_bal, "field 'open_bal'", TextView.class);
    target.close_bal = Utils.findRequiredViewAsType(source, R.id.close_bal, "field 'close_bal'", TextView.class);
    target.open_bal_title = Utils.findRequiredViewAsType(source, R.id.open_bal_title, "field 'open_bal_title'", TextView.class);
    target.close_bal_title = Utils.findRequiredViewAsType(source, R.id.close_bal_title, "field 'close_bal_title'", TextView.class);
    target.transf_bal = Utils.findRequiredViewAsType(source, R.id.transf_bal, "field 'transf_bal'", TextView.class);
    target.sales_bal = Utils.findRequiredViewAsType(source, R.id.sales_bal, "field 'sales_bal'", TextView.class);
    target.comm_title = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'comm_title'", TextView.class);
    // The last five are LinearLayouts: filter, export, sales_layout, trans_layout and
    // commision_layout, each cast on lookup like the rest.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.sales_layout = Utils.findRequiredViewAsType(source, R.id.sales_layout, "field 'sales_layout'", LinearLayout.class);
    target.trans_layout = Utils.findRequiredViewAsType(source, R.id.trans_layout, "field 'trans_layout'", LinearLayout.class);
    target.commision_layout = Utils.findRequiredViewAsType(source, R.id.commision_layout, "field 'commision_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceHistory target = this.target;
    // Rejects a repeated call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops BalanceHistory from holding these views after unbind.
    target.recycler_view = null;
    target.loading = null;
    target.no_data = null;
    target.date_val = null;
    target.commision = null;
    target.open_bal = null;
    target.close_bal = null;
    target.open_bal_title = null;
    target.close_bal_title = null;
    target.transf_bal = null;
    target.sales_bal = null;
    target.comm_title = null;
    target.filter = null;
    target.export = null;
    target.sales_layout = null;
    target.trans_layout = null;
    target.commision_layout = null;
  }
}
