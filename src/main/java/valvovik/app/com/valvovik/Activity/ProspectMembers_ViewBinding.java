/*
 * Binds the list, empty-state text and refresh layout of ProspectMembers by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * may run only once, because it drops its reference to the activity first.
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

public class ProspectMembers_ViewBinding implements Unbinder {
  private ProspectMembers target;

  @UiThread
  public ProspectMembers_ViewBinding(ProspectMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProspectMembers_ViewBinding(ProspectMembers target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; ProspectMembers
    // binds right after setContentView, before it configures these views.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProspectMembers target = this.target;
    // A second call throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
