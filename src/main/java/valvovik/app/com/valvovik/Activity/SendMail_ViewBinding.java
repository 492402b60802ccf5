/*
 * Connects SendMail's two @BindView fields to views in its layout and detaches them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up recycler_view and no_data by id and throws if either is missing or has the wrong type.
 * unbind nulls both fields and works once; calling it a second time throws IllegalStateException.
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

public class SendMail_ViewBinding implements Unbinder {
  private SendMail target;

  @UiThread
  public SendMail_ViewBinding(SendMail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMail_ViewBinding(SendMail target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
