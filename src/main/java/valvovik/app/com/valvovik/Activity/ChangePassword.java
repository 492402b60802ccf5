/*
 * Screen where a signed-in user changes their password, with three masked fields, an eye icon per
 * field that toggles masking, and submit and cancel buttons. onCreate binds the views, reads the
 * saved auth token, builds the progress dialog and wires the listeners. A submit tap runs a
 * network check and validate() before callupdateeservice() sends the token with the old, new and
 * retyped values. The reply's status decides the outcome: success closes the screen or restarts at
 * Slidemenu, 0 shows an alert, -1 blanks the token and opens login, and anything else is toasted.
 * progressDialog is shared by progress_alert() and both request callbacks.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, so they are null until
 * setContentView and bind have run.
 */
public class ChangePassword extends MyBaseActivity {


    @BindView(R.id.old_password)
    EditText old_password;

    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.retype_password)
    EditText retype_password;

    @BindView(R.id.old_pass_visible)
    ImageView old_pass_visible;

    @BindView(R.id.new_pass_visible)
    ImageView new_pass_visible;

    @BindView(R.id.retype_pass_visible)
    ImageView retype_pass_visible;

    @BindView(R.id.cancel)
    Button cancel;

    /**
     * Message view that validate() hides once the old and new fields are non-empty; nothing in
     * this class makes it visible again.
     */
    @BindView(R.id.password_valid)
    TextView password_valid;

    @BindView(R.id.submit)
    Button submit;
    /**
     * Read once in onCreate from the "token" shared preference, with an empty string as the
     * default, and sent with the change request.
     */
    String authToken;

    /**
     * Built by progress_alert() in onCreate; callupdateeservice() would fail on a null dialog if
     * it ran before that.
     */
    Dialog progressDialog;

    /**
     * Shows the blocking progress dialog, then queues the change request asynchronously with the
     * token and the three field values as typed, untrimmed. Both callbacks dismiss the dialog
     * before doing anything else, so it does not stay up once the request has ended.
     */
    private void callupdateeservice() {

        progressDialog.show();

        Myfunctions.getApi().getchangepassword(authToken,old_password.getText().toString(),new_password.getText().toString(),retype_password.getText().toString()).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();

                // A reply with a non-success HTTP code has a null body. The exception that follows
                // is caught below and a short message is shown to the user.
                try {
                    // Status 1: the server message is toasted. If the activity was started with a
                    // "from" extra of any value, Slidemenu is opened with pattern "skip" on a
                    // cleared task; otherwise the screen just closes and returns to its caller.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(ChangePassword.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        if (getIntent().getStringExtra("from")!=null){
                            Intent intent = new Intent(ChangePassword.this, Slidemenu.class).putExtra("pattern", "skip");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //To clear all previous activity from activity stack.
                            startActivity(intent);
                            finish();
                        }else {
                            finish();
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0: the screen stays open with the entered values so the user can
                        // correct them.
                        Myfunctions.alert(ChangePassword.this, "Failed", response.body().getMsg());

                    } else if (response.body().getStatus() == -1) {
                        // Status -1: the stored token is blanked and login is started on a fresh
                        // task. Errors from this step are swallowed so that the toast below still
                        // shows.
                        try {
                            Myfunctions.setSharedpreference(ChangePassword.this, "token", "");
                            startActivity(new Intent(ChangePassword.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ChangePassword.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status only toasts the message and leaves the screen open.
                        Toast.makeText(ChangePassword.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                    Toast.makeText(ChangePassword.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {

                // Network or conversion failure: there is no body, so a fixed message is shown and
                // the fields stay filled for a retry.
                progressDialog.dismiss();

                t.printStackTrace();
                Toast.makeText(ChangePassword.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Returns true only when the whole string has at least one digit, one uppercase letter and one
     * of @#$%^&+=!, contains no whitespace and is at least four characters long. Example: "Ab1!"
     * passes each lookahead and is four long; "ab1!" fails the uppercase lookahead; "Ab1 !" fails
     * \S+$. The pattern is compiled on every call, and a null argument throws from matcher().
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }
    /**
     * Checks the fields top to bottom and stops at the first problem, marking that field through
     * Myfunctions.isEditTextEmpty or setError and returning false. It returns true only when all
     * three fields are filled and the retyped value equals the new one.
     */
    private boolean validate() {
        if (this.old_password.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(this.old_password, "Old Password");
            return false;
        } if (new_password.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(this.new_password, "New Password");
            return false;
        }
        // Reached only after old and new are non-empty, so the message is hidden even when a later
        // check fails.
        password_valid.setVisibility(View.GONE);
        if (retype_password.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(this.retype_password, "Retype Password");
            return false;
        }
        // Exact, case-sensitive comparison: "Abc1" against "abc1" is rejected as a mismatch.
        if (!retype_password.getText().toString().equals(new_password.getText().toString())) {
            retype_password.setError("Password does not match");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Read only here, so a token that changes while this screen is open is not picked up.
        authToken=Myfunctions.getSharedpreference(ChangePassword.this,"token","");

        // Must run before any submit tap, because callupdateeservice() shows this dialog.
        progress_alert();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request goes out only with a network connection and a valid form; otherwise
                // this listener does nothing more itself.
                if (Myfunctions.isNetworkpresent(ChangePassword.this)) {
                    if (validate()) {
                        callupdateeservice();
                    }
                }
            }
        });

        old_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Identity checks against the shared singleton instances: masked text becomes
                // plain with the show icon, plain text becomes masked with the hide icon, and any
                // other transformation method leaves the field as it is. The next two listeners do
                // the same for their own fields.
                if (old_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    old_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                    old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (old_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    old_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                    old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });

        new_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    new_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                } else if (new_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    new_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }

            }
        });

        retype_pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (retype_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    retype_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    retype_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.show_pass));
                } else if (retype_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    retype_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    retype_pass_visible.setImageDrawable(getResources().getDrawable(R.drawable.hide_pass));
                }

            }
        });

    }

    /**
     * The toolbar's up arrow acts like the back button; returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Inflates the progress layout into a Dialog with the bottomSheet style. It can be closed
     * neither by back nor by an outside touch, so only the request callbacks dismiss it.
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
