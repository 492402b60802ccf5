/*
 * Binds InactiveMembers' three @BindView fields (recycler view, empty-state text and swipe layout)
 * to views found by id when ButterKnife.bind(this) runs in onCreate. The one-argument constructor
 * searches the activity's decor view. unbind nulls those fields and clears target, so calling it
 * twice throws IllegalStateException.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InactiveMembers_ViewBinding implements Unbinder {
  private InactiveMembers target;

  @UiThread
  public InactiveMembers_ViewBinding(InactiveMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InactiveMembers_ViewBinding(InactiveMembers target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactiveMembers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
