/*
 * Copies the views found by id into the three @BindView fields of BusList and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, naming the field in the message. unbind
 * nulls the fields and sets target to null, so a second call throws IllegalStateException.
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

public class BusList_ViewBinding implements Unbinder {
  private BusList target;

  @UiThread
  public BusList_ViewBinding(BusList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusList_ViewBinding(BusList target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.chatSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'chatSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.chatSwipeRefreshLayout = null;
  }
}
