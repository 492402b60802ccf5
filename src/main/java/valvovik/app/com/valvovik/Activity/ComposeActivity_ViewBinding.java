/*
 * Binds six fields of ComposeActivity to their layout ids under a root view, by default the
 * activity's decor view. These are three EditTexts, two ImageViews and one RecyclerView. unbind
 * clears target first and then nulls every bound field, so a second unbind throws
 * IllegalStateException. Each lookup uses findRequiredViewAsType, which fails at bind time on a
 * missing view or one of another type.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ComposeActivity_ViewBinding implements Unbinder {
  private ComposeActivity target;

  @UiThread
  public ComposeActivity_ViewBinding(ComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposeActivity_ViewBinding(ComposeActivity target, View source) {
    this.target = target;

    // spinner is bound as an EditText, so the view at R.id.spinner must be an EditText or the bind
    // fails.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", EditText.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.attachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachment'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.spinner = null;
    target.subject = null;
    target.message = null;
    target.send = null;
    target.attachment = null;
    target.recyclerview = null;
  }
}
