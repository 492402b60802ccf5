/*
 * Binds the report menu's recycler view into ReportMenuActivity and clears it on unbind. The
 * one-argument constructor finds it under the window's decor view, so the content view must be set
 * first.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ReportMenuActivity_ViewBinding implements Unbinder {
  private ReportMenuActivity target;

  @UiThread
  public ReportMenuActivity_ViewBinding(ReportMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMenuActivity_ViewBinding(ReportMenuActivity target, View source) {
    this.target = target;

    // Throws, naming recycler_view, if the id is missing or the view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
