/*
 * Loads and shows a room's hotel policy, cancellation policy and terms from the server, and lets
 * the user go on to the booking form. onCreate binds the views, builds the progress dialog, reads
 * the room info and saved token, then calls callstateservice once. That method sends the Intent's
 * search extras with the token and room info, and the callback chooses what the screen shows from
 * the response status. The accept button and the dialog shown for status 0 both open
 * HotelBookingForm with the same eight Intent extras this screen received.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelBookingTnc;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelBookingConfirmation extends AppCompatActivity {
    /**
     * The three texts that the status 1 response fills with policy text, or that status 0 sets to
     * "Not available".
     */
    TextView hotelPolicyText, cancelPolicyText, termsText;
    Button acceptButton;
    /**
     * token is the login token saved in shared preferences; roomInfo is copied from
     * Constants.roominfo in onCreate, and both are sent with the policy request.
     */
    String token, roomInfo;
    /**
     * Built once by progress_alert and shown for the whole request; it has to exist before
     * callstateservice runs, or the show() call fails.
     */
    Dialog progressDialog;

    /**
     * Sends the policy request asynchronously with enqueue, passing the Intent extras unchanged,
     * and updates the views from the callback.
     */
    private void callstateservice() {
        progressDialog.show();
        Myfunctions.getApi().hotelcancellationpolicy(token, getIntent().getStringExtra("HotelID"),
                getIntent().getStringExtra("Providerid"), getIntent().getStringExtra("CheckIn"), getIntent().getStringExtra("CheckOut"),
                getIntent().getStringExtra("RateplanId"), getIntent().getStringExtra("RoomTypeID"), roomInfo, getIntent().getStringExtra("Searchid"))
                .enqueue(new Callback<HotelBookingTnc>() {
                    @Override
                    public void onFailure(Call<HotelBookingTnc> call, Throwable t) {
                        // The dialog is dismissed on failure too, because it cannot be cancelled
                        // and would otherwise block the screen; the texts keep their layout
                        // values.
                        progressDialog.dismiss();
                        t.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call<HotelBookingTnc> call, Response<HotelBookingTnc> response) {
                        progressDialog.dismiss();
                        // Every branch below reads response.body(), so any exception thrown while
                        // handling the response is only printed and leaves the screen as it is.
                        try {
                            // Status 1 means policies were returned; each text gets its field from
                            // the policy object.
                            if (response.body().getStatus() == 1) {
                                hotelPolicyText.setText(response.body().getPolicy().getHotelPolicy());
                                cancelPolicyText.setText(response.body().getPolicy().getCancelPolicy());
                                termsText.setText(response.body().getPolicy().getTNC());
                            } else if (response.body().getStatus() == 0) {
                                // Status 0: all three texts show a placeholder, and a message
                                // dialog explains why.
                                hotelPolicyText.setText("Not available");
                                cancelPolicyText.setText("Not available");
                                termsText.setText("Not available");
                                // The message dialog reuses the progress layout, then fills its
                                // title, message, image and OK button below.
                                View messageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);

                                final Dialog alertDialog = new Dialog(HotelBookingConfirmation.this, R.style.bottomSheet);
                                alertDialog.setContentView(messageView);
                                // Back can close this dialog, but a touch outside it cannot.
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                TextView tit = (TextView) messageView.findViewById(R.id.title_txt);
                                TextView msg = (TextView) messageView.findViewById(R.id.response_msg);
                                Button ok = (Button) messageView.findViewById(R.id.button_ok);
                                GifImageView img = (GifImageView) messageView.findViewById(R.id.gif_img);
                                tit.setTextColor(getResources().getColor(R.color.colorRed));
                                tit.setText("Status");
                                msg.setText(response.body().getMsg());
                                img.setImageResource(R.drawable.cancel);
                                // The OK button is made visible here, since this layout is also
                                // used without it for the progress dialog.
                                ok.setVisibility(View.VISIBLE);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        // OK still lets the user go on to the form, forwarding the
                                        // same extras as the accept button.
                                        startActivity(new Intent(HotelBookingConfirmation.this, HotelBookingForm.class)
                                                .putExtra("HotelID", getIntent().getStringExtra("HotelID"))
                                                .putExtra("Providerid", getIntent().getStringExtra("Providerid"))
                                                .putExtra("CheckIn", getIntent().getStringExtra("CheckIn"))
                                                .putExtra("CheckOut", getIntent().getStringExtra("CheckOut"))
                                                .putExtra("RateplanId", getIntent().getStringExtra("RateplanId"))
                                                .putExtra("RoomTypeID", getIntent().getStringExtra("RoomTypeID"))
                                                .putExtra("Searchid", getIntent().getStringExtra("Searchid"))
                                                .putExtra("amount", getIntent().getStringExtra("amount")));
                                    }
                                });

                            } else if (response.body().getStatus() == -1) {
                                try {
                                    // Status -1: the saved token is cleared, and the flags start
                                    // the login screen as a new task that replaces the current
                                    // back stack.
                                    Myfunctions.setSharedpreference(HotelBookingConfirmation.this, "token", "");
                                    startActivity(new Intent(HotelBookingConfirmation.this, LoginActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception e) {
                                }
                                // The server message is shown even after login has been started.
                                Toast.makeText(HotelBookingConfirmation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                // Any other status only shows the server message.
                                Toast.makeText(HotelBookingConfirmation.this, response.body().getMsg(), Toast.LENGTH_LONG)
                                        .show();
                            }
                        } catch (Exception e) {
                            // Exceptions are only printed to standard output; nothing is shown to
                            // the user.
                            System.out.println("MainActivity" + e);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_booking_cinfirmation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the toolbar's up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before callstateservice below, which shows progressDialog.
        progress_alert();
        hotelPolicyText = findViewById(R.id.policy_title);
        cancelPolicyText = findViewById(R.id.cancel_policy);
        termsText = findViewById(R.id.terms_and_conditions);
        acceptButton = findViewById(R.id.accept_tnc);
        roomInfo = Constants.roominfo;
        // An empty string is the default when no token is saved; it is sent as it is.
        token = Myfunctions.getSharedpreference(this, "token", "");
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the form whatever status the policy request returned, forwarding the eight
                // extras it needs for the booking call.
                startActivity(new Intent(HotelBookingConfirmation.this, HotelBookingForm.class)
                        .putExtra("HotelID", getIntent().getStringExtra("HotelID"))
                        .putExtra("Providerid", getIntent().getStringExtra("Providerid"))
                        .putExtra("CheckIn", getIntent().getStringExtra("CheckIn"))
                        .putExtra("CheckOut", getIntent().getStringExtra("CheckOut"))
                        .putExtra("RateplanId", getIntent().getStringExtra("RateplanId"))
                        .putExtra("RoomTypeID", getIntent().getStringExtra("RoomTypeID"))
                        .putExtra("Searchid", getIntent().getStringExtra("Searchid"))
                        .putExtra("amount", getIntent().getStringExtra("amount")));
            }
        });
        // The request starts at creation, once all views, the token and roomInfo are set.
        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Creates the progress dialog from the shared layout without showing it; callstateservice
     * shows it and the callbacks dismiss it.
     */
    public void progress_alert() {
        View messageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);

        progressDialog.setContentView(messageView);

        // Neither back nor an outside touch closes it, so the user waits for the response.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }


}
