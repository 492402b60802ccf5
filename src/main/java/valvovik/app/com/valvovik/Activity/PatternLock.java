/*
 * Shows a pattern-drawing screen whose behaviour depends on the "type" intent extra: "slide"
 * checks the drawn pattern against the "screen_lock" extra, "set_new_pass" checks it against the
 * stored "pattern_lock" preference, and any other type begins choosing a new pattern. Choosing a
 * pattern takes two launches of this same activity. The first draw is passed forward as "new_pass"
 * with type "set_pass_again", and the second draw must match it before callupdatepattern sends it
 * to the server. Successful unlocks and saves open Slidemenu with "pattern" set to "done", and
 * Skip opens it with "skip". The password-reset request shows the dialog built by progress_alert
 * while it runs.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;
import valvovik.app.com.valvovik.authentication.LoginOtpVerify;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatternLock extends AppCompatActivity {

    /**
     * pattern_lock sets the title text and the visibility of the skip and forgot-pattern links
     * according to the launch type.
     */
    TextView titleView,skipView,forgotPatternView;
    /**
     * Built once by progress_alert and shown only by callforgotPwd, so it must exist before the
     * forgot-pattern link can be tapped.
     */
    Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        final PatternLockView patternView = (PatternLockView) findViewById(R.id.patternView);
        titleView = (TextView)findViewById(R.id.title);
        skipView = (TextView)findViewById(R.id.skip);
        forgotPatternView = (TextView)findViewById(R.id.forgot_pattern);
        // Has to run before the forgot-pattern listener is attached, because callforgotPwd calls
        // show() on progressDialog and would fail if it were still null.
        progress_alert();

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip bypasses any pattern check and tells Slidemenu, through the "pattern"
                // extra, that the user skipped.
                Intent i = new Intent(PatternLock.this,Slidemenu.class).putExtra("pattern","skip");
                // Whatever this screen received as "quick_access" is handed on unchanged,
                // including null when the extra is absent.
                i.putExtra("quick_access",getIntent().getStringExtra("quick_access"));
                // NEW_TASK together with CLEAR_TASK starts Slidemenu in a fresh task, so this lock
                // screen and everything under it leave the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        forgotPatternView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callforgotPwd();
            }
        });

        // Runs after the views are looked up, because it writes to titleView, skipView and
        // forgotPatternView.
        pattern_lock();

        patternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                Log.d(getClass().getName(), "Pattern complete");
                // The "type" extra is read again on every completed pattern. The last else branch
                // covers "set_pass" and any other value.
                if (getIntent().getStringExtra("type").equals("slide")){
                    // The drawn pattern is turned into a string by the library and compared,
                    // ignoring case, with the "screen_lock" extra this screen was launched with.
                    if (PatternLockUtils.patternToString(patternView, pattern)
                            .equalsIgnoreCase(getIntent().getStringExtra("screen_lock"))) {
                        Intent i = new Intent(PatternLock.this, Slidemenu.class).putExtra("pattern", "done");
                        i.putExtra("quick_access", getIntent().getStringExtra("quick_access"));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        // On a mismatch the grid is cleared so the user can try again. No count of
                        // attempts is kept, so retries are unlimited.
                        patternView.clearPattern();
                        Toast.makeText(PatternLock.this, "Incorrect pattern", Toast.LENGTH_SHORT).show();
                    }
                }else if (getIntent().getStringExtra("type").equals("set_new_pass")){
                    // The drawn pattern is compared with the value stored under "pattern_lock", so
                    // the user must prove the current pattern before choosing a new one.
                    if (PatternLockUtils.patternToString(patternView, pattern).equalsIgnoreCase
                            (Myfunctions.getSharedpreference(PatternLock.this,"pattern_lock",""))){
                        // After the current pattern is confirmed, this activity is relaunched in
                        // "set_pass" mode, so the next draw starts a new pattern.
                        Intent i = new Intent(PatternLock.this, PatternLock.class).
                                putExtra("type", "set_pass");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }else {
                        patternView.clearPattern();
                        Toast.makeText(PatternLock.this,"Incorrect pattern",Toast.LENGTH_SHORT).show();
                    }
                }else if(getIntent().getStringExtra("type").equals("set_pass_again")){
                    // The second draw must equal the first draw, which was carried forward in the
                    // "new_pass" extra.
                    if (PatternLockUtils.patternToString(patternView, pattern).equalsIgnoreCase(
                            getIntent().getStringExtra("new_pass"))) {
                        // The pattern is only sent to the server here. Nothing is written to local
                        // storage on this path.
                        callupdatepattern(PatternLockUtils.patternToString(patternView, pattern));
                    }else {
                        patternView.clearPattern();
                        Toast.makeText(PatternLock.this,"Wrong pattern",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // First draw of a new pattern. For example, with type "set_pass", drawing a
                    // pattern relaunches this screen with type "set_pass_again" and that pattern's
                    // string as "new_pass". The next draw is then checked against it.
                    Intent i = new Intent(PatternLock.this, PatternLock.class).
                            putExtra("type", "set_pass_again").putExtra("new_pass",
                            PatternLockUtils.patternToString(patternView, pattern));
                    // finish() is not called here, but NEW_TASK with CLEAR_TASK clears the current
                    // task, so this instance is still removed from the back stack.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    /**
     * Sends the device's ANDROID_ID and the stored "username" to the forgot-password endpoint. On
     * success the user is offered the OTP screen in "pattern" mode; on any other status a
     * dismiss-only alert is shown.
     */
    private void callforgotPwd() {

        progressDialog.show();

        String device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Myfunctions.getApi().forgotpassword(device_id,Myfunctions.getSharedpreference(PatternLock.this,"username",""))
                .enqueue(new Callback<Register_Account_Response>() {
                    @Override
                    public void onResponse(Call<Register_Account_Response> call,
                                           Response<Register_Account_Response> response) {
                        // The dialog is dismissed before the body is read, so it closes on every
                        // response, even when reading the body then throws.
                        progressDialog.dismiss();
                        try {
                            // Any exception in this block, for example from a null body on an HTTP
                            // error, is printed and a short message is shown to the user.
                            if (response.body().getStatus() == 1) {
                                // Status 1: the OK button opens LoginOtpVerify on top of this
                                // screen, which is not finished, so going back returns here.
                                AlertDialog alertDialog = new AlertDialog.Builder(PatternLock.this)
                                        .setIcon(getResources().getDrawable(R.drawable.kansas_final_logo))
                                        .setTitle("Success")
                                        .setMessage(response.body().getMsg())
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(PatternLock.this,
                                                        LoginOtpVerify.class).putExtra("type","pattern"));
                                            }
                                        })
                                        .show();
                                // AlertDialog creates its buttons only when shown, so getButton is
                                // called after show() to recolour them.
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).
                                        setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                Toast.makeText(PatternLock.this, response.body().getMsg(),
                                        Toast.LENGTH_LONG).show();

                            } else {
                                // Any status other than 1 shows the server's message. Both buttons
                                // only close the dialog, so the user stays on the pattern screen.
                                AlertDialog alertDialog = new AlertDialog.Builder(PatternLock.this)
                                        .setIcon(getResources().getDrawable(R.drawable.kansas_final_logo))
                                        .setTitle("ALert")
                                        .setMessage(response.body().getMsg())
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                                        setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).
                                        setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                Toast.makeText(PatternLock.this, response.body().getMsg(),
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                            Toast.makeText(PatternLock.this, "Something went wrong, please try again",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                        // A network failure closes the dialog and logs the error, but shows the
                        // user no message.
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Sends the confirmed pattern string with the stored "token" to updateloginpattern. No
     * progress dialog is shown during this call. The server status decides the result: 1 goes on
     * to Slidemenu, 0 and other codes show the server message, and -1 returns the user to login.
     */
    private void callupdatepattern(final String s) {
        String token = Myfunctions.getSharedpreference(getApplicationContext(),"token","");
        Myfunctions.getApi().updateloginpattern(token,s)
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call,
                                           Response<General_Response> response) {
                        try {
                            // Status 1 opens Slidemenu with "pattern" set to "done". Unlike the
                            // unlock path, "quick_access" is not forwarded here.
                            if (response.body().getStatus() == 1) {
                                Intent i = new Intent(PatternLock.this, Slidemenu.class).
                                        putExtra("pattern","done");
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();
                            } else if (response.body().getStatus() == 0) {
                                Toast.makeText(PatternLock.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }else if (response.body().getStatus() == -1){
                                // session expired: clear the token and go back to login
                                try {
                                    // The token is cleared first, so LoginActivity starts without
                                    // the stale session. Any exception from these two steps is
                                    // swallowed.
                                    Myfunctions.setSharedpreference(PatternLock.this,"token","");
                                    startActivity(new Intent(PatternLock.this,LoginActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                                catch (Exception e){
                                }
                            } else {
                                Toast.makeText(PatternLock.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // This also catches a null body on an HTTP error response, which would
                            // otherwise crash when getStatus() is called.
                            System.out.println("MainActivity" + e);
                            Toast.makeText(PatternLock.this, "Pattern not saved, please try again",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(PatternLock.this, "Pattern not saved, please check your connection and try again",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Only four type values change the screen. Other values leave the title and links as the
     * layout defines them.
     */
    private void pattern_lock() {
        if (getIntent().getStringExtra("type").equals("set_pass")){
            titleView.setText("Draw an unlock pattern");
            skipView.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("type").equals("set_pass_again")){
            titleView.setText("Draw pattern again to confirm");
            skipView.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("type").equals("set_new_pass")){
            titleView.setText("Confirm your pattern");
            skipView.setVisibility(View.GONE);
            forgotPatternView.setVisibility(View.VISIBLE);
        }else if (getIntent().getStringExtra("type").equals("slide")){
            titleView.setText("Confirm your pattern");
            // Unlike the setting modes, "slide" leaves the skip link as the layout defines it, so
            // the user can still bypass the unlock.
            forgotPatternView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so only the code's own
     * dismiss() calls close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PatternLock.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
