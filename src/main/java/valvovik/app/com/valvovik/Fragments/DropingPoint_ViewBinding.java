/*
 * Butter Knife binding for DropingPoint. It fills the fragment's list, toolbar and empty-data text
 * from the inflated view, and unbind() sets those fields to null.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DropingPoint_ViewBinding implements Unbinder {
  private DropingPoint target;

  @UiThread
  public DropingPoint_ViewBinding(DropingPoint target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the field name in its
    // message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropingPoint target = this.target;
    // Since target is nulled just below, a second unbind stops here with an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
    target.no_data = null;
  }
}
