/*
 * Finds the four @BindView views of ProductFilter inside a source view and assigns them to its
 * fields. findRequiredViewAsType fails if a view is missing or has the wrong type. The
 * one-argument constructor uses the activity's decor view as the source. unbind sets those fields
 * back to null. priceRange is not bound here.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ProductFilter_ViewBinding implements Unbinder {
  private ProductFilter target;

  @UiThread
  public ProductFilter_ViewBinding(ProductFilter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFilter_ViewBinding(ProductFilter target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.apply_lay = Utils.findRequiredViewAsType(source, R.id.apply_lay, "field 'apply_lay'", LinearLayout.class);
    target.apply_button = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'apply_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind reaches the IllegalStateException above.
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.apply_lay = null;
    target.apply_button = null;
  }
}
