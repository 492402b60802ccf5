/*
 * Binds each annotated view field of ViewMessageActivity by looking up its id under a root view,
 * and clears those fields again on unbind. The one-argument constructor uses the activity's decor
 * view as that root. unbind can run only once, because it drops the target reference and a second
 * call throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.RoundedImageView;

public class ViewMessageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ViewMessageActivity target;

  @UiThread
  public ViewMessageActivity_ViewBinding(ViewMessageActivity target) {
    // Delegates with the window's decor view, so any id in the whole activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMessageActivity_ViewBinding(ViewMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field. frommail fills from and smsdetails_container fills container.
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.frommail, "field 'from'", TextView.class);
    target.tomail = Utils.findRequiredViewAsType(source, R.id.tomail, "field 'tomail'", TextView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.smsdetails_container, "field 'container'", LinearLayout.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.llattachment = Utils.findRequiredViewAsType(source, R.id.llattachment, "field 'llattachment'", LinearLayout.class);
    target.textFile = Utils.findRequiredViewAsType(source, R.id.textFile, "field 'textFile'", TextView.class);
    target.download_attachment = Utils.findRequiredViewAsType(source, R.id.download_attachment, "field 'download_attachment'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared first, so a repeated call hits the exception check.
    ViewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 14 bound fields are set back to null so the activity no longer references its views.
    target.subject = null;
    target.image = null;
    target.name = null;
    target.date = null;
    target.from = null;
    target.tomail = null;
    target.date_text = null;
    target.container = null;
    target.reply = null;
    target.message = null;
    target.llattachment = null;
    target.textFile = null;
    target.download_attachment = null;
    target.recycler_view = null;
  }
}
