/*
 * Binds the poll activity's four view fields. The constructor looks each view up by id in the
 * given view, or in the window's decor view by default, and assigns it to the activity; a missing
 * view or a wrong type makes the lookup fail. unbind nulls those fields again.
 */
package valvovik.app.com.valvovik.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class PollQuestions_ViewBinding implements Unbinder {
    private PollQuestions target;

    @UiThread
    public PollQuestions_ViewBinding(PollQuestions target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PollQuestions_ViewBinding(PollQuestions target, View source) {
        this.target = target;

        target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PollQuestions target = this.target;
        // Clearing target makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skip = null;
        target.question = null;
        target.recycler_view = null;
        target.submit = null;
    }
}
