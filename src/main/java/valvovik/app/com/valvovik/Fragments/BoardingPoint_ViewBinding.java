/*
 * Butter Knife binding for BoardingPoint. It copies the RecyclerView and Toolbar from the inflated
 * view into the fragment's fields and nulls them in unbind().
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BoardingPoint_ViewBinding implements Unbinder {
  private BoardingPoint target;

  @UiThread
  public BoardingPoint_ViewBinding(BoardingPoint target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not of the expected class.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingPoint target = this.target;
    // A binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
  }
}
