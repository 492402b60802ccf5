/*
 * Responds to a choice in a dialog about automatic stock transfer for one member, ignoring which
 * button index was pressed. When a network is present and mode is 1, it opens a bottom sheet that
 * collects a minimum balance and a stock amount and forwards them with flag "1" to the activity's
 * callstateservices. Any other mode forwards flag "0" with empty strings at once. Without a
 * network nothing is sent and the switch is left as it is.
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

class AutoStockClickListener implements DialogInterface.OnClickListener {
    final AddMemberActivity activity;
    final int mode;
    final String memberId;

    AutoStockClickListener(AddMemberActivity activity, int mode, String memberId) {
        this.activity = activity;
        this.mode = mode;
        this.memberId = memberId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (Myfunctions.isNetworkpresent(activity)) {
            if (mode == 1) {
                View view = View.inflate(activity, R.layout.enable_stock_alert, null);
                Dialog dialog = new Dialog(activity, R.style.bottomSheet);
                dialog.setContentView(view);
                // Neither back nor an outside tap closes the sheet, so it ends only through the
                // close icon, which unchecks auto_stock_transfer, or through a valid submit.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                ImageView imageView = (ImageView) view.findViewById(R.id.close);
                EditText minimumBalance = (EditText) view.findViewById(R.id.minimum_balance);
                EditText stockAmount = (EditText) view.findViewById(R.id.stock_amount);
                Button submit = view.findViewById(R.id.submit);
                imageView.setOnClickListener(view1 -> {
                    activity.auto_stock_transfer.setChecked(false);
                    dialog.dismiss();
                });
                submit.setOnClickListener(v -> {
                    // Only emptiness is checked; the values reach callstateservices as raw text,
                    // so "500" and "20" are passed on unchanged.
                    if (minimumBalance.getText().toString().isEmpty()) {
                        minimumBalance.setError("Minimum balance cannot be Empty");
                    } else if (stockAmount.getText().toString().isEmpty()) {
                        stockAmount.setError("Stock amount cannot be Empty");
                    } else {
                        dialog.dismiss();
                        activity.callstateservices(memberId, "1", minimumBalance.getText().toString(), stockAmount.getText().toString());
                    }
                });
            } else {
                activity.callstateservices(memberId, "0", "", "");
            }
        }

    }
}
