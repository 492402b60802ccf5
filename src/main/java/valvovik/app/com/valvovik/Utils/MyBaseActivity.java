/*
 * Provides an AppCompatActivity base with two server logout helpers and a Runnable that ends the
 * session and reopens the login screen. All of them read the stored "token" preference into the
 * shared token field before acting. Logout requests are sent asynchronously through
 * Myfunctions.getApi(), and stored values are cleared only when the server reply allows it. The
 * onStart and onStop overrides report each start and stop to AppStatusHelper.
 */
package valvovik.app.com.valvovik.Utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("Registered")
public class MyBaseActivity extends AppCompatActivity {

    String token;
    /**
     * The Handler is created on the thread that constructs the activity, so anything posted to it
     * runs on that thread.
     */
    private Handler disconnectHandler = new Handler();

    // Logs out and returns to the login screen if a token is stored
    @SuppressLint("HandlerLeak")
    private Runnable disconnectCallback = new Runnable() {
        // An empty token means no session, so every pending callback and message on
        // disconnectHandler is removed instead of logging out.
        @Override
        public void run() {
            token = Myfunctions.getSharedpreference(MyBaseActivity.this, "token", "");
            if (token.equals("")) {
                disconnectHandler.removeCallbacksAndMessages(null);

            } else {
                // logout only queues the request, so the login screen below opens without waiting
                // for the server's reply.
                logout();

                Intent intent = new Intent(MyBaseActivity.this, LoginActivity.class);
                // These flags start login in a new task and clear the existing back stack, and the
                // "logoutfromall" extra is set to "yes" for the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("logoutfromall","yes");

                startActivity(intent);
            finish();
            }
        }
    };

    /**
     * Works like logout, except that a status of -1 only clears the stored values and does not
     * open the login screen.
     */
    private void logoutrecent() {
        token = Myfunctions.getSharedpreference(this, "token", "");
        Myfunctions.getApi().postLogout(token).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                // A reply with no body is ignored, so nothing is cleared.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    if (response.body().getMsg() != null) {
                        Myfunctions.clearValues(MyBaseActivity.this);
                    }
                } else if (response.body().getStatus() == -1) {
                    Myfunctions.clearValues(MyBaseActivity.this);

                }


            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    /**
     * Sends the stored token to postLogout. A status of 1 clears the stored values only when a
     * message is present, and a status of -1 clears them, opens LoginActivity and finishes this
     * activity. A network failure only prints the stack trace, so local values stay as they are.
     */
    public void logout() {
        token = Myfunctions.getSharedpreference(this, "token", "");
        Myfunctions.getApi().postLogout(token).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    if (response.body().getMsg() != null) {
                        Myfunctions.clearValues(MyBaseActivity.this);

                    }
                } else if (response.body().getStatus() == -1) {
                    Myfunctions.clearValues(MyBaseActivity.this);
                    startActivity(new Intent(MyBaseActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                t.printStackTrace();

            }
        });

    }


    /**
     * 30000 ms is 30 seconds.
     */
    public static final long DISCONNECT_TIMEOUT = 30000; // 30 s in ms

    @Override
    public void onUserInteraction() {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isintent = Constants.slidemenutimerstart;
        // AppStatusHelper.onStart here is paired with AppStatusHelper.onStop in onStop, so each
        // start of this activity is matched by a stop.
        AppStatusHelper.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityManager m = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // This runs after super.onStop(), matching the call in onStart.
        AppStatusHelper.onStop();
        int mNumOfActivitiesInOnStarttoOnStopLifeCycle = AppStatusHelper.mNumOfActivitiesInOnStarttoOnStopLifeCycle;
    }

}
