/*
 * Lets the user choose between picking an existing beneficiary and adding a new one. It shows a
 * maximum limit taken from the "max_limit" intent extra and forwards that same extra, unchanged,
 * to whichever screen is opened. Leaving goes through a confirmation dialog: the toolbar up arrow
 * and the back key both call back_press, and only the dialog's OK button finishes the activity.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

import pl.droidsonroids.gif.GifImageView;

public class AddSelectMoneyTransfer extends MyBaseActivity {
    @BindView(R.id.select_beneficiary)
    Button select_beneficiary;
    @BindView(R.id.add_beneficiary)
    Button add_beneficiary;
    @BindView(R.id.maximum_limit)
    TextView maximum_limit;
    /**
     * Holds the most recently created instance so other screens can reach it. It is set in
     * onCreate and cleared in onDestroy.
     */
    public static AddSelectMoneyTransfer addSelectMoneyTransfer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_select_money_transfer);
        // Binding has to happen before any use of the annotated fields below; otherwise the
        // listeners and setText would reach null views.
        ButterKnife.bind(AddSelectMoneyTransfer.this);
        addSelectMoneyTransfer=AddSelectMoneyTransfer.this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        select_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is read from this activity's own intent at click time and passed on as
                // is, so a missing extra is forwarded as null.
                startActivity(new Intent(AddSelectMoneyTransfer.this,BeneficiaryList.class).putExtra("max_limit",getIntent().getStringExtra("max_limit")));
            }
        });
        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddSelectMoneyTransfer.this,AddBeneficiary.class).putExtra("max_limit",getIntent().getStringExtra("max_limit")));
            }
        });
        // String concatenation turns a missing extra into the literal text "null", giving "Maximum
        // Limit : ₹ null".
        maximum_limit.setText("Maximum Limit : ₹ "+getIntent().getStringExtra("max_limit"));
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled, so the activity closes only if the user
        // confirms in the dialog.
        back_press();
        return true;
    }
    /**
     * Builds a new dialog on each call from the logout_alert layout. Title, message and icon are
     * set after show(), and the views are found on the inflated layout rather than on the
     * activity.
     */
    public void back_press()
    {
        LayoutInflater inflaters = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflaters.inflate(R.layout.logout_alert, null);
        final Dialog dialog = new Dialog(AddSelectMoneyTransfer.this, R.style.bottomSheet);
        dialog.setContentView(alertLayout);
        // Being cancelable lets the back key close the dialog. Outside taps are ignored, so the
        // user must pick a button or press back.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        GifImageView gifs=alertLayout.findViewById(R.id.gif_img);
        TextView title_txt=alertLayout.findViewById(R.id.title_txt);
        TextView response_msg=alertLayout.findViewById(R.id.response_msg);
        Button cancel=alertLayout.findViewById(R.id.cancel);
        Button ok=alertLayout.findViewById(R.id.button_ok);
        gifs.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
        title_txt.setText("Exit");
        response_msg.setText("Are you sure you want to exit Money Transfer?");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before finishing, so it is not left attached to the
                // closing activity's window.
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back_press();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check stops a newer instance's reference from being wiped when an older instance is
        // destroyed after it.
        if (addSelectMoneyTransfer == AddSelectMoneyTransfer.this) {
            addSelectMoneyTransfer = null;
        }
    }
}
