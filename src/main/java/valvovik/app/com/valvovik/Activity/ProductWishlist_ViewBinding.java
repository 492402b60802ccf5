/*
 * Connects the three ButterKnife-bound views of ProductWishlist to its fields; the one-argument
 * constructor searches the window's decor view, and each lookup must find a view of the named
 * type. unbind sets those fields back to null and may be called only once.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ProductWishlist_ViewBinding implements Unbinder {
  private ProductWishlist target;

  @UiThread
  public ProductWishlist_ViewBinding(ProductWishlist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductWishlist_ViewBinding(ProductWishlist target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductWishlist target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.relative = null;
  }
}
