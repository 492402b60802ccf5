/*
 * Screen that changes the user's PIN. It reuses the password screen's view ids and sets its title
 * and hints in code. onCreate binds the views, builds the progress dialog, reads the saved token
 * and wires the listeners. A submit tap checks the network and that all three fields are filled,
 * then callupdateeservice() sends the token with the three values. Status 1 toasts and closes, 0
 * shows an alert, -1 blanks the token and opens login, and other statuses are toasted; request
 * errors and unreadable replies show a failure alert.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields are filled by ButterKnife.bind in onCreate; the old_password, new_password and
 * retype_password ids hold the PIN fields.
 */
public class ChangePin extends MyBaseActivity {

    @BindView(R.id.old_password)
    EditText old_pin;

    @BindView(R.id.new_password)
    EditText new_pin;

    @BindView(R.id.retype_password)
    EditText retype_pin;

    @BindView(R.id.old_pass_visible)
    ImageView old_pass_visible;

    @BindView(R.id.new_pass_visible)
    ImageView new_pass_visible;

    @BindView(R.id.retype_pass_visible)
    ImageView retype_pass_visible;

    @BindView(R.id.cancel)
    Button cancel;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Created by progress_alert() in onCreate and shown while the request is running.
     */
    Dialog progressDialog;
    /**
     * The saved "token" preference, or an empty string if none is stored, read once in onCreate.
     */
    String authToken;

    /**
     * Shows the progress dialog and queues the PIN change with the field text untrimmed, and each
     * callback dismisses the dialog first. Unlike ChangePassword, success always just closes this
     * screen, and failures use an alert dialog rather than a toast.
     */
    private void callupdateeservice() {

        progressDialog.show();

        Myfunctions.getApi().changepin(authToken,old_pin.getText().toString(),
                new_pin.getText().toString(),retype_pin.getText().toString()).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();

                // A non-success HTTP reply has a null body, so getStatus() throws and the catch
                // below shows the failure alert.
                try {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(ChangePin.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        finish();

                    } else if (response.body().getStatus() == 0) {
                        // Status 0: the alert leaves the screen open with the entered values.
                        Myfunctions.alert(ChangePin.this, "Failed", response.body().getMsg());

                    } else if (response.body().getStatus() == -1) {
                        // Status -1: the stored token is blanked and login starts on a cleared
                        // task. Errors here are ignored so the message below still shows.
                        try {
                            Myfunctions.setSharedpreference(ChangePin.this, "token", "");
                            startActivity(new Intent(ChangePin.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ChangePin.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status only toasts the message, and the screen stays open.
                        Toast.makeText(ChangePin.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                    Myfunctions.alert(ChangePin.this, "Failed", "Could not change PIN. Please try again.");
                }


            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // No usable reply at all, such as no connection or a body that cannot be parsed;
                // the entered values stay for a retry.
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(ChangePin.this, "Failed", "Could not change PIN. Please try again.");
            }
        });
    }


    /**
     * Stops at the first empty field, top to bottom, and marks it through
     * Myfunctions.isEditTextEmpty; it returns true once all three fields have text.
     */
    private boolean validate() {
        if (old_pin.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(this.old_pin,"Old pin");
            return false;
        }
        if (new_pin.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(this.new_pin,"New pin");
            return false;
        }
        if (retype_pin.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(this.retype_pin, "Retype pin");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        ButterKnife.bind(this);

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

		// Set after bind, so the title and hints replace whatever the layout declares for these
		// shared ids.
		setTitle("Change Pin");
		old_pin.setHint("Enter Old PIN");
		new_pin.setHint("Enter New PIN");
		retype_pin.setHint("Retype PIN");
        // Read once here; a token that changes while this screen is open is not seen.
        authToken=Myfunctions.getSharedpreference(ChangePin.this,"token","");


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request goes out only with a network connection and all three fields filled.
                if (Myfunctions.isNetworkpresent(ChangePin.this)) {
                    if (validate()) {
                        callupdateeservice();
                    }
                }
            }
        });

        old_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Identity checks against the shared singleton instances: masked becomes plain
                // text with the show icon, plain becomes masked with the hide icon, and any other
                // transformation method leaves the field unchanged. The next two listeners repeat
                // this for their own fields.
                if (old_pin.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    old_pin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    old_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                } else if (old_pin.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    old_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                    old_pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });

        new_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new_pin.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    new_pin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    new_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                } else if (new_pin.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    new_pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    new_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }

            }
        });

        retype_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (retype_pin.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    retype_pin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    retype_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                } else if (retype_pin.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    retype_pin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    retype_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }

            }
        });

    }

    /**
     * The toolbar's up arrow behaves like back; returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Non-cancelable dialog with the bottomSheet style; only the request callbacks dismiss it.
     */
    public void progress_alert() {
        @SuppressLint("RestrictedApi") LayoutInflater inflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
