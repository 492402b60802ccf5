/*
 * Offers two routes: select an existing beneficiary or add a new one. Both buttons open the next
 * screen with the same "max_limit" extra. A public static field holds the live instance so another
 * screen can close it. Both the back key and the up arrow go through back_press, which asks for
 * confirmation before finishing.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

/**
 * Yapay screen for choosing an existing beneficiary or adding a new one. The "max_limit" extra is
 * shown in the limit label and passed on to whichever screen opens next.
 */
public class YapayAddSelectMoneyTransfer extends MyBaseActivity {
    Button select_beneficiary;
    Button add_beneficiary;
    TextView maximum_limit;
    /**
     * The most recently created instance, finished by YapayMoneyTransactionPage after a transfer;
     * cleared in onDestroy.
     */
    public static YapayAddSelectMoneyTransfer yapay_addSelectMoneyTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_select_money_transfer);
        // Set on each creation, so the field always points to the newest instance.
        yapay_addSelectMoneyTransfer = YapayAddSelectMoneyTransfer.this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        select_beneficiary = findViewById(R.id.select_beneficiary);
        add_beneficiary = findViewById(R.id.add_beneficiary);
        maximum_limit = findViewById(R.id.maximum_limit);
        select_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is forwarded unchanged as it arrived in this screen's intent.
                startActivity(new Intent(YapayAddSelectMoneyTransfer.this, YapayBeneficiaryList.class).putExtra("max_limit", getIntent().getStringExtra("max_limit")));
            }
        });
        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YapayAddSelectMoneyTransfer.this, YapayAddBeneficiary.class).putExtra("max_limit", getIntent().getStringExtra("max_limit")));
            }
        });
        // A missing extra is concatenated as the text "null".
        maximum_limit.setText("Maximum Limit : ₹ " + getIntent().getStringExtra("max_limit"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow and the back key both route to the same confirmation dialog.
        back_press();
        return true;
    }

    @Override
    public void onBackPressed() {
        back_press();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this instance, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (yapay_addSelectMoneyTransfer == this) {
            yapay_addSelectMoneyTransfer = null;
        }
    }

    /**
     * Asks before leaving; only OK finishes the activity.
     */
    public void back_press() {
        // The dialog reuses the logout alert layout, with its title and message replaced below.
        LayoutInflater inflaters = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflaters.inflate(R.layout.logout_alert, null);
        final Dialog dialog = new Dialog(YapayAddSelectMoneyTransfer.this, R.style.bottomSheet);
        dialog.setContentView(alertLayout);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        GifImageView gifs = alertLayout.findViewById(R.id.gif_img);
        TextView title_txt = alertLayout.findViewById(R.id.title_txt);
        TextView response_msg = alertLayout.findViewById(R.id.response_msg);
        Button cancel = alertLayout.findViewById(R.id.cancel);
        Button ok = alertLayout.findViewById(R.id.button_ok);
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
                // The dialog is dismissed before finish, so it is not left attached to a finishing
                // activity.
                dialog.dismiss();
                finish();
            }
        });
    }
}
