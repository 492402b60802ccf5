/*
 * A dialog with no system title bar that shows the alert layout on a transparent window
 * background. The layout holds a title, a scrollable message and an OK button that closes the
 * dialog. The setters write straight into the text views that the constructor looks up.
 */
package valvovik.app.com.valvovik.Shapes;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import valvovik.app.com.valvovik.R;

public class CustomizeDialog extends Dialog implements android.view.View.OnClickListener {

    TextView titleView = null;
    TextView messageView = null;
    Button okButton;
    View decorView = null;
    Context context;

    /**
     * Instantiates a new dialog.
     *
     * @param context the context
     */
    public CustomizeDialog(Context context) {
        super(context);
this.context=context;
        // The title feature must be turned off before setContentView, because Android rejects
        // window feature requests once content is set. The layout supplies its own title view
        // instead.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.alert);

        decorView = getWindow().getDecorView();
        // A transparent decor background lets the layout's own shape show instead of the default
        // dialog frame.
        decorView.setBackgroundResource(android.R.color.transparent);

        titleView = (TextView) findViewById(R.id.dialogTitle);
        messageView = (TextView) findViewById(R.id.dialogMessage);
        okButton = (Button) findViewById(R.id.OkButton);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            dismiss();
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // The scrolling movement method lets a long message scroll inside the text view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Calling super as well keeps the window's own title in step with the visible text view.
        super.setTitle(title);
        titleView.setText(title);
    }

    public void setMessage(int messageId) {
        messageView.setText(context.getResources().getString(messageId));
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        titleView.setText(context.getResources().getString(titleId));
    }
}
