/*
 * Sets the news screen's recycler_view and no_data fields from views found by id and clears them
 * on unbind; ButterKnife.bind in LattestNews fills them through this class.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class LattestNews_ViewBinding implements Unbinder {
  private LattestNews target;

  @UiThread
  public LattestNews_ViewBinding(LattestNews target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LattestNews_ViewBinding(LattestNews target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a different view type there.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LattestNews target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
