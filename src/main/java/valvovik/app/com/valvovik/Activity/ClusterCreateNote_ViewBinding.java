/*
 * Fills the user spinner, notes field, attachment image, recycler view and submit button of a
 * ClusterCreateNote from a root view, by id and expected type, and clears them in unbind(). With
 * one argument the root is the activity window's decor view. A missing or mistyped view fails with
 * the quoted field name.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ClusterCreateNote_ViewBinding implements Unbinder {
  private ClusterCreateNote target;

  @UiThread
  public ClusterCreateNote_ViewBinding(ClusterCreateNote target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClusterCreateNote_ViewBinding(ClusterCreateNote target, View source) {
    this.target = target;

    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", Spinner.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.attachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachment'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClusterCreateNote target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.notes = null;
    target.attachment = null;
    target.recyclerview = null;
    target.submit = null;
  }
}
