/*
 * Decides where the app goes at launch by checking the saved session and installed version with
 * the server. onCreate reads the installed version name. With network and a saved token it calls
 * callcheckversion. Without a token it opens login, and without network it shows a Retry dialog
 * and a settings snackbar. The status in the server reply picks the next screen: a fingerprint
 * screen, a pattern lock to set or enter, the main menu, a blocking update dialog, a KYC prompt or
 * login. progressDialog is shared by all of these and must be built by progress_alert before any
 * check, and a successful KYC update (request code 231) runs the check again.
 */
package valvovik.app.com.valvovik.authentication;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import valvovik.app.com.valvovik.Activity.KycUpdateActivity;
import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.jsoup.Jsoup;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher activity whose only job is routing. Every path that leaves successfully starts another
 * activity, and most of them also finish this one so Back does not return to the splash.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Assigned only on the offline path of onCreate. It stays null when the network is present at
     * launch.
     */
    private Snackbar snackbar;
    /**
     * Root layout that anchors the offline snackbar. It is looked up in onCreate after
     * setContentView.
     */
    RelativeLayout relativeLayout;
    /**
     * Installed version name from the package manager. callcheckversion sends it with the token so
     * the server can decide whether this build may continue.
     */
    String versionName;

    /**
     * Shows the progress dialog, reads the saved token ("" if absent) and posts it with
     * versionName. Retrofit delivers the reply to the callback below on the main thread, which is
     * why that callback can touch dialogs and start activities. The caller must have run
     * progress_alert and set versionName first.
     */
    private void callcheckversion() {
        this.progressDialog.show();
        String token = Myfunctions.getSharedpreference(this.getApplicationContext(), "token", "");
        Myfunctions.getApi().checkversion(token, this.versionName).enqueue(new Callback<General_Response>() {
            // Every branch reads response.body() without a null check, so an empty or error body
            // throws and the outer catch logs it and shows the reply's status message, leaving the
            // user on the splash. Status 1 and status -3 (when the skip is allowed) route to a lock
            // screen or the menu, 0 shows the forced update dialog, -3 otherwise asks for KYC, and
            // -1 drops the token and opens login. Any other status shows the server message as a
            // toast.
            @Override
            public void onResponse(Call<General_Response> call, final Response<General_Response> response) {
                Dialog dialog;
                TextView title;
                TextView message;
                Button ok;
                Button cancel;
                GifImageView gif;
                TextView version;
                String quickAccessExtra;
                Intent intent;
                String Quick_access;
                // Dismissed before any parsing, so that every outcome, including the exceptions
                // caught below, leaves no spinner on screen.
                SplashScreen.this.progressDialog.dismiss();

                try {
                    // Stored before branching, so kyc_status is updated for every status the
                    // server returns.
                    Myfunctions.setSharedpreference(SplashScreen.this, "kyc_status", response.body().getKyc_status());

                    if (response.body().getStatus() == 1) {
                        // The quick_access extra from the launching intent is passed on to the
                        // next screen. It defaults to "" so putExtra never receives null from
                        // here.
                        Quick_access = "";
                        if (SplashScreen.this.getIntent().getStringExtra("quick_access") != null) {
                            Quick_access = SplashScreen.this.getIntent().getStringExtra("quick_access");
                        }

                        // Process-wide flag that other screens can read. This branch and the
                        // skippable -3 branch set it true, and the update branch sets it false.
                        Constants.userLoggedin = true;
                        Myfunctions.setSharedpreference(SplashScreen.this, "checkpin", "");

                        // Caches profile and feature flags from the reply in shared preferences,
                        // where later screens can read them without another request.
                        Myfunctions.setSharedpreference(SplashScreen.this, "amountpaid_label", response.body().getAmountpaid_label());
                        Myfunctions.setSharedpreference(SplashScreen.this, "pattern_lock", response.body().getLogin_pattern());
                        Myfunctions.setSharedpreference(SplashScreen.this, "username", response.body().getUsername());
                        Myfunctions.setSharedpreference(SplashScreen.this, "whatsapp_no_update", response.body().getWhatsappno_updatestatus());
                        Myfunctions.setSharedpreference(SplashScreen.this, "poll_question", response.body().getPole_status());
                        Myfunctions.setSharedpreference(SplashScreen.this, "spin_wheel", response.body().getSpinwheel_status());

                        Intent i;
                        try {
                            // A locally stored "true" for check_pattern_skip overrides every lock
                            // choice and goes straight to the menu with pattern=skip.
                            String check_pattern_skip = Myfunctions.getSharedpreference(SplashScreen.this, "check_pattern_skip", "");
                            if (check_pattern_skip.equals("true")) {
                                i = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                            } else if (SplashScreen.this.canUseFingerprint()) {
                                if (response.body().getFingerprint_status().equals("1") && !response.body().getLogin_pattern().equals("")) {
                                    i = (new Intent(SplashScreen.this, FingerPrintActivity.class)).putExtra("screen_lock", response.body().getLogin_pattern()).putExtra("pattern_sts", response.body().getPattern_status());
                                } else if (response.body().getLogin_pattern().equals("")) {
                                    i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                                } else if (response.body().getPattern_status().equals("1")) {
                                    i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                } else {
                                    i = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                                }
                            } else if (response.body().getLogin_pattern().equals("")) {
                                i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                            } else if (response.body().getPattern_status().equals("1")) {
                                i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                            } else {
                                i = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                            }

                            // Only this path forwards quick_access. The fallback in the catch
                            // below builds its intent without it.
                            i.putExtra("quick_access", Quick_access);
                            // CLEAR_TOP with NEW_TASK starts the chosen screen as a fresh entry,
                            // and finish() then drops the splash.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            SplashScreen.this.startActivity(i);
                            SplashScreen.this.finish();
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                            if (response.body().getLogin_pattern().equals("")) {
                                i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                            } else if (response.body().getPattern_status().equals("1")) {
                                i = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                            } else {
                                i = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                            }

                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            SplashScreen.this.startActivity(i);
                            SplashScreen.this.finish();
                        }
                    } else if (response.body().getStatus() == 0) {
                        Constants.userLoggedin = false;
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View dialogLayout = inflater.inflate(R.layout.logout_alert, null);
                        dialog = new Dialog(SplashScreen.this, R.style.bottomSheet);
                        dialog.setContentView(dialogLayout);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        gif = dialog.findViewById(R.id.gif_img);
                        title = dialog.findViewById(R.id.title_txt);
                        version = dialog.findViewById(R.id.version);
                        message = dialog.findViewById(R.id.response_msg);
                        cancel = dialog.findViewById(R.id.cancel);
                        ok = dialog.findViewById(R.id.button_ok);

                        // Anonymous AsyncTask subclass. onPostExecute runs on the main thread, so
                        // it may set the dialog's version label. If the scrape returns null, the
                        // label reads "V : null".
                        VersionChecker versionChecker = new VersionChecker() {
                            @Override
                            protected void onPostExecute(String latestVersion) {
                                version.setText("V : " + latestVersion);
                            }
                        };

                        try {
                            // The background scrape fills in the version text when it finishes;
                            // the rest of this dialog's setup does not wait for it.
                            versionChecker.execute();
                        }catch (Exception e){}

                        gif.setImageResource(R.drawable.kansas_full_logo);
                        gif.setColorFilter(ContextCompat.getColor(SplashScreen.this, R.color.kansasThemeOrange), PorterDuff.Mode.SRC_IN);
                        version.setVisibility(View.VISIBLE);
                        ok.setText("UPDATE");
                        cancel.setText("Cancel");

                        title.setText("New version available");
                        message.setText("Kindly update the latest version");
                        ok.setTextColor(SplashScreen.this.getResources().getColor(R.color.colorGreen));
                        cancel.setVisibility(View.GONE);

                        cancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no network the click does nothing and the dialog stays open
                                // for another try.
                                if (Myfunctions.isNetworkpresent(SplashScreen.this)) {
                                    // Opens the store page for this app. The dialog is not
                                    // dismissed, so it is still there when the user comes back.
                                    launchMarket();
                                }
                            }
                        });
                        // Returns early so the generic message toast at the end of the try is not
                        // shown.
                        return;
                    } else if (response.body().getStatus() == -3) {
                        // The skip is granted only when both the server's kyc_skipstatus and the
                        // locally stored kyc_skipstatus equal "1". This class reads that
                        // preference but does not write it.
                        if (response.body().getKyc_skipstatus().equals("1") && Myfunctions.getSharedpreference(SplashScreen.this, "kyc_skipstatus", "").equals("1")) {
                            quickAccessExtra = "";
                            if (SplashScreen.this.getIntent().getStringExtra("quick_access") != null) {
                                quickAccessExtra = SplashScreen.this.getIntent().getStringExtra("quick_access");
                            }

                            Constants.userLoggedin = true;
                            // Stores only pattern_lock and username. Unlike the status 1 branch,
                            // it neither clears checkpin nor caches the other profile fields.
                            Myfunctions.setSharedpreference(SplashScreen.this, "pattern_lock", response.body().getLogin_pattern());
                            Myfunctions.setSharedpreference(SplashScreen.this, "username", response.body().getUsername());

                            try {
                                // The same lock routing as status 1: the skip flag first, then
                                // fingerprint, then the pattern fields.
                                String check_pattern_skip = Myfunctions.getSharedpreference(SplashScreen.this, "check_pattern_skip", "");
                                if (check_pattern_skip.equals("true")) {
                                    intent = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                                } else if (SplashScreen.this.canUseFingerprint()) {
                                    if (response.body().getFingerprint_status().equals("1") && !response.body().getLogin_pattern().equals("")) {
                                        intent = (new Intent(SplashScreen.this, FingerPrintActivity.class)).putExtra("screen_lock", response.body().getLogin_pattern()).putExtra("pattern_sts", response.body().getPattern_status());
                                    } else if (response.body().getLogin_pattern().equals("")) {
                                        intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                                    } else if (response.body().getPattern_status().equals("1")) {
                                        intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                    } else {
                                        intent = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                                    }
                                } else if (response.body().getLogin_pattern().equals("")) {
                                    intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                                } else if (response.body().getPattern_status().equals("1")) {
                                    intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                } else {
                                    intent = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                                }

                                intent.putExtra("quick_access", quickAccessExtra);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                SplashScreen.this.startActivity(intent);
                                SplashScreen.this.finish();
                            } catch (Exception e) {
                                System.out.println("MainActivity" + e);
                                if (response.body().getLogin_pattern().equals("")) {
                                    intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "set_pass");
                                } else if (response.body().getPattern_status().equals("1")) {
                                    intent = (new Intent(SplashScreen.this, PatternLock.class)).putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                } else {
                                    intent = (new Intent(SplashScreen.this, Slidemenu.class)).putExtra("pattern", "skip");
                                }

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                SplashScreen.this.startActivity(intent);
                                SplashScreen.this.finish();
                            }

                            return;
                        }

                        // Non-skippable KYC: a prompt that Back can dismiss, leaving the user on
                        // the splash, but an outside touch cannot.
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View dialogview = inflater.inflate(R.layout.progress_failed_alert_dialog, null);
                        final Dialog dialog3 = new Dialog(SplashScreen.this, R.style.bottomSheet);
                        dialog3.setContentView(dialogview);
                        dialog3.setCancelable(true);
                        dialog3.setCanceledOnTouchOutside(false);
                        dialog3.show();
                        final TextView dialogtitle_txt = (TextView) dialog3.findViewById(R.id.title_txt);
                        TextView response_msg = (TextView) dialog3.findViewById(R.id.response_msg);
                        final Button dialogOkBbutton = (Button) dialog3.findViewById(R.id.button_ok);
                        final GifImageView gif_img = (GifImageView) dialog3.findViewById(R.id.gif_img);

                        dialogtitle_txt.setTextColor(getResources().getColor(R.color.colorRed));
                        dialogtitle_txt.setText("Update KYC");
                        response_msg.setText("Please Update KYC details..");

                        gif_img.setImageResource(R.drawable.cancel);
                        dialogOkBbutton.setVisibility(View.VISIBLE);
                        dialogOkBbutton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog3.dismiss();
                                // Request code 231 is the one onActivityResult waits for. The user
                                // ref id, skip status and reject reason are read from this same
                                // response when the button is tapped.
                                startActivityForResult((new Intent(SplashScreen.this, KycUpdateActivity.class)).putExtra("user_ref_id", response.body().getUser_refid()).putExtra("kyc_skipstatus", response.body().getKyc_skipstatus()).putExtra("kyc_reject", response.body().getKycreject_reason()), 231);
                            }
                        });

                        return;
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(SplashScreen.this, "token", "");
                            SplashScreen.this.startActivity((new Intent(SplashScreen.this, LoginActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                            // failures while logging out are ignored
                        }
                        return;
                    }

                    // Any status not handled above only shows the server's msg, and the user stays
                    // on the splash.
                    Toast.makeText(SplashScreen.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // response.message() is the HTTP status text, used because body parsing or
                    // routing failed.
                    Toast.makeText(SplashScreen.this, response.message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                SplashScreen.this.progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns true only on API 23 or later, with a secure lock screen and the fingerprint
     * permission granted. The last test needs detected hardware and at least one enrolled
     * fingerprint.
     */
    private boolean canUseFingerprint() {
        KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
        // The FINGERPRINT_SERVICE lookup needs API 23, so older devices return false before it is
        // reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) this.getSystemService(FINGERPRINT_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a market: URI from this app's own package name and hands it to whatever store app
     * handles it.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // NEW_TASK opens the store in its own task, separate from the splash.
            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A cancelled KYC update leaves the user on the splash. The settings
     * screen opened from the snackbar uses request code 0, so coming back from it does not retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return runs the whole version check again, including the progress dialog
        // and routing by the new status.
        if (requestCode == 231 && resultCode == RESULT_OK) {
            this.callcheckversion();
        }

    }

    /**
     * Order matters here: the layout must be set before relativeLayout is looked up, and
     * progress_alert must run before callcheckversion.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        this.progress_alert();
        this.relativeLayout = (RelativeLayout) this.findViewById(R.id.relative_layout);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;

        try {
            // Flag 0 asks for basic package info only, which is enough to read versionName.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.versionName = info.versionName;
        // Both the first launch and the Retry button follow the same rule: an empty saved token
        // goes to login without contacting the server, otherwise the version check runs.
        if (Myfunctions.isNetworkpresent(this)) {
            if (!Myfunctions.getSharedpreference(this, "token", "").equals("")) {
                this.callcheckversion();
            } else {
                // Login is started and the splash finished, so Back from login leaves the app.
                this.startActivity(new Intent(this, LoginActivity.class));
                this.finish();
            }
        } else {
            // Offline path. The dialog cannot be cancelled, so Retry (or the settings action) is
            // the only way forward.
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogview = inflater.inflate(R.layout.alert, null);
            final Dialog dialog = new Dialog(this, R.style.bottomSheet);
            dialog.setContentView(dialogview);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
            TextView message = (TextView) dialog.findViewById(R.id.dialogMessage);
            Button ok = (Button) dialog.findViewById(R.id.OkButton);
            message.setText("Please Check network connections");
            title.setText("KANSAS");
            ok.setText("Retry");
            ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the network is still missing, Retry does nothing and the dialog stays
                    // open.
                    if (Myfunctions.isNetworkpresent(SplashScreen.this)) {
                        if (!Myfunctions.getSharedpreference(SplashScreen.this, "token", "").equals("")) {
                            SplashScreen.this.callcheckversion();
                        } else {
                            SplashScreen.this.startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                            SplashScreen.this.finish();
                        }
                    }

                }
            });
            // The message stays until dismissed in code.
            this.snackbar = Snackbar.make(this.relativeLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE).setAction("Setting", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashScreen.this.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }
            });
            // Styling only: red action text and a black bar with yellow message text.
            this.snackbar.setActionTextColor(Color.RED);
            View sbView = this.snackbar.getView();
            sbView.setBackgroundColor(Color.BLACK);
            // snackbar_text is the design library's id for the snackbar's message view.
            TextView textv = (TextView) sbView.findViewById(R.id.snackbar_text);
            textv.setTextColor(Color.YELLOW);
            this.snackbar.show();
        }

    }

    /**
     * Shared spinner. callcheckversion shows it and both callbacks dismiss it, so each check opens
     * and closes it once.
     */
    Dialog progressDialog;

    /**
     * Builds the shared progress dialog as non-cancelable without showing it. It must run before
     * callcheckversion, which shows progressDialog and would otherwise dereference null.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.progress_alert_dialog, null);
        this.progressDialog = new Dialog(this, R.style.bottomSheet);
        this.progressDialog.setContentView(dialogview);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Background task that scrapes the store's web page for the published version string. It is
     * used only to fill the label in the update dialog.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {

        String latestVersion;

        /**
         * Any exception is caught; on it latestVersion stays null and null is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // Fetches the page with a 30 second timeout, a desktop user agent and a referrer,
                // then takes the own text of the first element that matches the CSS path. If
                // nothing matches, Jsoup's first() returns null, ownText() throws, and the catch
                // leaves latestVersion null.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=valvovik.app.com.kansas&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first()
                        .ownText();
                // Returned on success. onPostExecute receives this value.
                return latestVersion;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception. It returns whatever latestVersion holds, which is
            // null when the failure happened before the assignment.
            return latestVersion;
        }
    }
}
