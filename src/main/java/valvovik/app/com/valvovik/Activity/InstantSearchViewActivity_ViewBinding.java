/*
 * Connects the activity's four annotated view fields to views found by id in its layout, and
 * clears them again on unbind. Each lookup fails if the view is missing or has another type.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InstantSearchViewActivity_ViewBinding implements Unbinder {
  private InstantSearchViewActivity target;

  @UiThread
  public InstantSearchViewActivity_ViewBinding(InstantSearchViewActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantSearchViewActivity_ViewBinding(InstantSearchViewActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InstantSearchViewActivity target = this.target;
    // Unbinding a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.search_view = null;
    target.loading = null;
  }
}
