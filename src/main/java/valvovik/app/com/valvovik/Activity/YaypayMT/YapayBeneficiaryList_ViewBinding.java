/*
 * Binds and clears the two @BindView fields of YapayBeneficiaryList. The constructor finds
 * recycler_view and no_data under a root view, which defaults to the window's decor view, and
 * unbind sets both back to null.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class YapayBeneficiaryList_ViewBinding implements Unbinder {
  private YapayBeneficiaryList target;

  @UiThread
  public YapayBeneficiaryList_ViewBinding(YapayBeneficiaryList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YapayBeneficiaryList_ViewBinding(YapayBeneficiaryList target, View source) {
    this.target = target;

    // Throws if the root view lacks this id or the found view has another type, so binding fails
    // straight away in onCreate.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YapayBeneficiaryList target = this.target;
    // A second unbind throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
