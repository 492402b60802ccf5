/*
 * Handles a choice in a dialog about invoice generation for one member. With a network present,
 * mode 1 opens a non-cancelable bottom sheet asking for a percentage, and a valid value is sent
 * with flag "1" to the activity's callUpdateInvoice, while any other mode sends flag "0" and an
 * empty string at once. The close icon unchecks invoice_generator. The activity's intent must
 * carry invoice_minimum and invoice_maximum as numeric strings, because each submit parses them as
 * the bounds.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

class InvoiceClickListener implements DialogInterface.OnClickListener {
    final AddMemberActivity activity;
    final int mode;
    final String memberId;

    InvoiceClickListener(AddMemberActivity activity, int mode, String memberId) {
        this.activity = activity;
        this.mode = mode;
        this.memberId = memberId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (Myfunctions.isNetworkpresent(activity)) {
            if (mode == 1) {
                View view = View.inflate(activity, R.layout.enable_invoice_alert, null);
                Dialog dialog = new Dialog(activity, R.style.bottomSheet);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                ImageView imageView = (ImageView) view.findViewById(R.id.close);
                EditText percentage = (EditText) view.findViewById(R.id.percentage);
                Button submit = view.findViewById(R.id.submit);

                imageView.setOnClickListener(view1 -> {
                    activity.invoice_generator.setChecked(false);
                    dialog.dismiss();
                });

                submit.setOnClickListener(v -> {
                    // Checks run in order so each failure gets its own message: empty first, then
                    // parseable, then the bounds, so parseFloat on the input is only reached with
                    // text that parses.
                    if (percentage.getText().toString().isEmpty()) {
                        percentage.setError("Percentage cannot be Empty");
                    } else if (!isNumber(percentage.getText().toString())) {
                        percentage.setError("Enter a valid percentage");
                    } else if (Float.parseFloat(percentage.getText().toString()) < Float.parseFloat(activity.getIntent().getStringExtra("invoice_minimum"))) {
                        percentage.setError("Enter above or equal to " + activity.getIntent().getStringExtra("invoice_minimum"));
                    } else if (Float.parseFloat(percentage.getText().toString()) > Float.parseFloat(activity.getIntent().getStringExtra("invoice_maximum"))) {
                        percentage.setError("Enter below or equal to " + activity.getIntent().getStringExtra("invoice_maximum"));
                    } else {
                        dialog.dismiss();
                        activity.callUpdateInvoice(memberId, "1", percentage.getText().toString());
                    }
                });
            } else {
                activity.callUpdateInvoice(memberId, "0", "");
            }
        }

    }

    /**
     * Returns true when Float.parseFloat accepts the text, so "12.5" passes and "abc" fails; forms
     * such as "1e1" also count as numbers.
     */
    private static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
