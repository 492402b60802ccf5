/*
 * Static helpers shared by the app's screens: result dialogs, a SharedPreferences wrapper, date
 * and amount formatting, input checks, fragment swaps, a Retrofit client factory, file downloads
 * and overlay dimming. Shared state lives in one preferences file named by AppName, in
 * Constants.userLoggedin and in the static bundle. The set and get helpers read and write that
 * file, and clearValues and logoutToLogin blank its session keys. Each dialog helper inflates a
 * layout into a bottom-sheet styled Dialog, shows it, then fills title, message and image from the
 * inflated view. Its OK button dismisses the dialog and, in some helpers, also finishes the
 * activity or restarts navigation.
 */
package valvovik.app.com.valvovik.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.authentication.LoginActivity;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Api.ApiInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Myfunctions {

    /**
     * Name of the private SharedPreferences file behind every set and get helper below, so all of
     * them share one store.
     */
    public static final String AppName = "VerifiedProvider";

    /**
     * Log tag used by log(), which writes at error level so lines show under the default logcat
     * filter.
     */
    public static final String TAG = "Log_testing";

    /**
     * A single Bundle held for the whole process and shared by every caller; entries stay until a
     * caller overwrites or removes them.
     */
    public static Bundle bundle = new Bundle();

    /**
     * Shows a short toast; the context must be usable for UI, as Toast needs one.
     */
    public static void toastshort(Context activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as toastshort but with the long display duration.
     */
    public static void toastlong(Context activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Parses a dd-MM-yyyy string; on a parse failure it logs the stack trace and returns the
     * current date instead of null, so callers always get a Date.
     */
    public static Date stringIntoDateConvertCreateMove(String date) {
        // Default SimpleDateFormat is lenient, so out-of-range parts such as day 32 roll into the
        // next month rather than failing.
        SimpleDateFormat dd = new SimpleDateFormat("dd-MM-yyyy");
        try {
            return dd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }


    /**
     * Blanks the session keys in the shared preferences and marks the user as logged out; writes
     * go through setSharedpreference, so each one is committed before the next.
     */
    public static void clearValues(Context activity) {

        setSharedpreference(activity, "checkpin", "");
        setSharedpreference(activity, "operators_id", "");
        setSharedpreference(activity, "operators_id_post", "");
        setSharedpreference(activity, "operators_id_dth", "");
        setSharedpreference(activity, "operators_id_ll", "");
        setSharedpreference(activity, "dataoperatorid", "");
        setSharedpreference(activity, "token", "");
        setSharedpreference(activity, "kycflag", "");
        Constants.userLoggedin = false;

    }



    /**
     * Success popup that cannot be dismissed by back or an outside touch, so the only way out is
     * OK, which also finishes the calling activity.
     */
    public static void successalertfin(Activity activity, String message) {


        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }


    /**
     * Success popup with a caller-given title whose OK button restarts navigation at Slidemenu;
     * back can still close the dialog without navigating.
     */
    public static void successalertgo_slidemenu(Activity activity, String title, String message) {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorGreen));
        title_txt.setText(title);
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // NEW_TASK with CLEAR_TASK wipes the current back stack, so back from Slidemenu
                // does not return to the screens that led here.
                activity.startActivity(new Intent(activity, Slidemenu.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * Success-styled popup titled "Payment Response"; OK dismisses it and finishes the activity,
     * while back only closes the dialog.
     */
    public static void showAlertDialog(final Activity activity, String message) {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Payment Response");
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });

    }


    /**
     * Error popup; section must be non-null because equals is called on it. "Failed" or "Oops !!!"
     * both get the "Oops !!!" title with a white-tinted logo, and any other value becomes the
     * title with the cancel image.
     */
    public static void alert(Context activity, String section, String message) {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);

        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorRed));
        response_msg.setText(message);

        if (section.equals("Failed") || section.equals("Oops !!!")) {

            // Converts dp to pixels and rounds to nearest: at density 2.0, 15 dp gives 30.5, which
            // truncates to 30 px.
            final float scale = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * scale + 0.5f);

            title_txt.setText("Oops !!!");
            gif_img.setImageResource(R.drawable.kansas_final_logo);
            // SRC_IN keeps the image's shape but paints every visible pixel white.
            gif_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            gif_img.setPadding(padding, padding, padding, padding);

        } else {
            final float scale = activity.getResources().getDisplayMetrics().density;
            // The other branch uses 20 dp; at density 2.0 that gives 40.5, stored as 40 px.
            int padding = (int) (20 * scale + 0.5f);
            title_txt.setText(section);
            gif_img.setImageResource(R.drawable.cancel);
            gif_img.setPadding(padding, padding, padding, padding);
        }

        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }


    /**
     * Message-only popup on the failed-dialog layout; the title is hidden, so only the message and
     * image show.
     */
    public static void alert_list_nodata(Context activity, String message) {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_failed_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorRed));
        title_txt.setVisibility(View.GONE);
        // This top padding is 15 raw pixels, not dp, so it looks smaller on denser screens.
        response_msg.setPadding(0,15,0,0);
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);


        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }
    /**
     * Success popup that only dismisses itself; unlike successalertfin, the activity stays open
     * and back also closes it.
     */
    public static void successalert(Context activity, String message) {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) popupView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) popupView.findViewById(R.id.response_msg);
        Button button_ok = (Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) popupView.findViewById(R.id.gif_img);


        title_txt.setTextColor(activity.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }


    /**
     * Writes a string with commit(), which blocks until the write reaches disk, so a read right
     * after sees the value even across processes.
     */
    public static void setSharedpreference(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(AppName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value).commit();

    }

    /**
     * Integer counterpart of setSharedpreference, but apply() writes to memory at once and to disk
     * in the background.
     */
    public static void setSharedpreferencei(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(AppName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value).apply();

    }

    /**
     * A null context returns default_value instead of throwing, so this is safe from callbacks
     * that may outlive their screen.
     */
    public static String getSharedpreference(Context context, String key, String default_value) {
        if (context == null) return default_value;
        SharedPreferences pref = context.getSharedPreferences(AppName, Context.MODE_PRIVATE);
        // getString throws ClassCastException if the key was last stored as an int through
        // setSharedpreferencei.
        return pref.getString(key, default_value);

    }

    /**
     * Integer read with the same null-context fallback; reading a key written as a string throws
     * ClassCastException.
     */
    public static int getSharedpreferencei(Context context, String key, int default_value) {
        if (context == null) return default_value;
        SharedPreferences pref = context.getSharedPreferences(AppName, Context.MODE_PRIVATE);
        return pref.getInt(key, default_value);

    }



    /**
     * Uses the platform AlertDialog rather than the custom layout; its "ok" button finishes the
     * activity.
     */
    public static void successalertmoney(final Activity activity, String message) {

        AlertDialog dialog1 = new AlertDialog.Builder(activity)
                .setIcon(R.drawable.greenmark)
                .setMessage(message)
                .setTitle("Success")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }

                }).show();
        // getButton returns the button only after show(), which the builder chain has already
        // called, so the recolouring must stay after show.
        Button nbutton = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        nbutton.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
    }


    /**
     * Plain activity launch with no flags; from a non-Activity context the platform requires
     * FLAG_ACTIVITY_NEW_TASK, so pass an Activity.
     */
    public static void OpenActivity(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The token is no longer valid: it is dropped and the login screen opens in a new task.
     */
    public static void logoutToLogin(Context context, String msg) {
        setSharedpreference(context, "token", "");
        // NEW_TASK lets this work from any context, and CLEAR_TASK drops every screen behind the
        // login so back cannot reach a signed-in page.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Queues a system download of url and shows a toast; the filename argument is not used, and
     * the saved name comes from the URL's last path segment.
     */
    public static void download_Flie(Context context, String url, String filename) {


        // Builds a fixed folder under external storage and creates it, with parents, when missing.
        String destination = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";

        File dir = new File(destination);
        if (!dir.exists()) {
            dir.mkdirs();


        }

        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

         Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Keeps a progress notification visible while the download runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Above API 28 the file goes to the public Downloads folder; on API 28 and below it goes
        // to the fixed folder created above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        } else {
            request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
        }
        // The download id returned by enqueue is discarded, so this code does not track progress
        // or completion.
        mgr.enqueue(request);

        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();


    }




    /**
     * Same work as the Context overload; an Activity argument binds here because Java picks the
     * more specific parameter type.
     */
    public static void clearValues(Activity activity) {
        setSharedpreference(activity, "checkpin", "");
        setSharedpreference(activity, "operators_id", "");
        setSharedpreference(activity, "operators_id_post", "");
        setSharedpreference(activity, "operators_id_dth", "");
        setSharedpreference(activity, "operators_id_ll", "");
        setSharedpreference(activity, "dataoperatorid", "");
        setSharedpreference(activity, "token", "");
        setSharedpreference(activity, "kycflag", "");
        Constants.userLoggedin=false;
    }


    /**
     * Same as setSharedpreference but written with apply(), so the disk write is asynchronous.
     */
    public static void setSharedpreferences(Context context, String KEY_TOKEN, String token) {
        SharedPreferences pref = context.getSharedPreferences(AppName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_TOKEN, token);
        editor.apply();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; otherwise it
     * shows a "No Internet Connection!" toast and returns false.
     */
    public static boolean isNetworkpresent(Context context) {

        boolean isConnected = false;
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        // The null check comes first because getActiveNetworkInfo returns null when no network is
        // active.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {

            isConnected = true;

        }

        if (!isConnected) {

            Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();

            return false;

        } else {

            return true;

        }


    }

    /**
     * The context argument is not used; data goes to logcat under TAG.
     */
    public static void log(Context context, String data) {
        Log.e(TAG, data);
    }

    /**
     * Reads the Wi-Fi connection's IPv4 address, which the platform reports as an int, and formats
     * it as a dotted string with Formatter.formatIpAddress.
     */
    public static String get_ip(Context con_act) {
        WifiManager wm = (WifiManager) con_act.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    /**
     * Draws a random int from a new Random each call and flips negative results to positive, so
     * ids are not unique by construction.
     */
    public static int getRandomOrderId() {
        Random r = new Random();
        int n = r.nextInt();
        return n < 0 ? n * -1 : n;
    }


    /**
     * Formats an amount with at most two decimals and Indian digit grouping. For 1234567.891,
     * "#.##" yields "1234567.89", whole becomes "1234567", and the result is "12,45,567.89". For
     * -1500, the sign is split off and re-added, giving "-1,500". Whole values such as 100.0 print
     * as "100" with no decimal part.
     */
    public static String convert_money_view(double amount) {
        // Locale.US fixes the decimal separator to '.', which the indexOf('.') split below relies
        // on; the pattern itself has no grouping, so the commas come only from groupIndian.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.applyPattern("#.##");
        String rupees = formatter.format(amount);
        // The minus sign is removed before grouping so it is never counted as a digit, then
        // restored in front.
        String sign = rupees.startsWith("-") ? "-" : "";
        String body = rupees.substring(sign.length());
        int dot = body.indexOf('.');
        String whole = dot < 0 ? body : body.substring(0, dot);
        return sign + groupIndian(whole) + (dot < 0 ? "" : body.substring(dot));
    }

    /**
     * Inserts commas Indian style: the last three digits form one group and every two digits
     * before them form another. For "1234567": start "567"; end=4 adds "45" to make "45,567";
     * end=2 adds "12" to make "12,45,567". An odd leading run, as in "1500", takes one digit
     * through Math.max: "1,500".
     */
    private static String groupIndian(String digits) {
        int len = digits.length();
        if (len <= 3) return digits;
        StringBuilder sb = new StringBuilder(digits.substring(len - 3));
        for (int end = len - 3; end > 0; end -= 2) {
            sb.insert(0, ',').insert(0, digits.substring(Math.max(0, end - 2), end));
        }
        return sb.toString();
    }

    public OkHttpClient.Builder builder = new OkHttpClient.Builder();


    /**
     * Builds a new Retrofit service on every call against Constants.BASE_URL, with 60-second
     * connect, read and write timeouts and retry on connection failure.
     */
    public static ApiInterface getApi() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        int TimeOutPeriod = 60;
        OkHttpClient client = httpClient.readTimeout(TimeOutPeriod, TimeUnit.SECONDS)
                .writeTimeout(TimeOutPeriod, TimeUnit.SECONDS).connectTimeout(TimeOutPeriod, TimeUnit.SECONDS).build();
        // serializeNulls makes Gson write null fields as JSON null instead of leaving them out of
        // request bodies.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        // Retrofit asks converter factories in the order they were added, so
        // ToStringConverterFactory gets first pick of each type and Gson handles any type it
        // declines.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        return apiService;


    }

    /**
     * Turns a yyyy-MM-dd string into dd-MMM-yy with an English month abbreviation; a parse failure
     * logs and returns null.
     */
    public static String covidDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return  date;
    }

    /**
     * Reformats a 24-hour yyyy-MM-dd HH:mm:ss timestamp as day, English short month, two-digit
     * year and 12-hour time with an AM/PM marker and no space before it; returns null on a parse
     * failure.
     */
    public static String dateTimeMonth(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dt = new SimpleDateFormat("dd MMM yy hh:mma", Locale.US);
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * Like dateTimeMonth but with a numeric month and dashes, as dd-MM-yy hh:mma; returns null
     * when parsing fails.
     */
    public static String dateTimeto_date(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yy hh:mma", Locale.US);
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }


    /**
     * Drops the time from a dd-MM-yyyy HH:mm:ss string and keeps the date in the same order; input
     * without a time part fails to parse and yields null.
     */
    public static String dateTimeto_datehr(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Parser and formatter both use the device's default zone, so this setting causes no shift
        // between input and output.
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }



    /**
     * Reformats dd-MM-yyyy as dd MMM yy; this formatter has no explicit locale, so the month
     * abbreviation follows the device language, and bad input yields null.
     */
    public static String ChangeDateFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dt = new SimpleDateFormat("dd MMM yy");
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * The input pattern combines 24-hour HH with an a marker, so the text must carry an AM/PM word
     * after the minutes to parse; failures return null.
     */
    public static String DateWithTimeToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm a");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yy");
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * Returns the short weekday name for a dd-MM-yyyy date in the device language, or null when
     * parsing fails.
     */
    public static String DayFromDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dt = new SimpleDateFormat("EE");
        dt.setTimeZone(TimeZone.getDefault());
        try {
            String Day = dt.format(sdf.parse(date));
            return Day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reformats a 24-hour yyyy-MM-dd HH:mm:ss timestamp as dd-MMM-yy hh:mm a in the device
     * language; returns null on a parse failure.
     */
    public static String MoveListTimeFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MMM-yy hh:mm a");
        dt.setTimeZone(TimeZone.getDefault());
        try {
            date = dt.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * Formats a Date back into the dd-MM-yyyy form that stringIntoDateConvertCreateMove parses.
     */
    public static String dateIntoConvertedDateFormat(Date date) {
        SimpleDateFormat d = new SimpleDateFormat("dd-MM-yyyy");
        return d.format(date);
    }

    /**
     * Only a truly empty field counts as empty here, so spaces pass. When it is empty, the field
     * shows an error prefixed with ss; otherwise any old error is cleared.
     */
    public static boolean isEmptytext(EditText editText, String ss) {
        boolean editTextEmpty = false;
        if (editText.getText().toString().equals("")) {
            editTextEmpty = true;
            editText.setError(ss + " " + "can not be Empty ");
        } else {
            editText.setError(null);
        }
        return editTextEmpty;
    }

    /** True when the typed amount is not a whole number above zero, such as "", "." or "12.5". */
    public static boolean isInvalidAmount(String value) {
        try {
            // parseInt accepts an optional sign, so "-5" and "0" give true and "+5" gives false;
            // values beyond int range throw and are also treated as invalid.
            return Integer.parseInt(value) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * emailAddress must be non-null. It is checked against the platform's email address pattern.
     */
    public static boolean emailValidator(Context context, String emailAddress, EditText ed) {

        // Pattern for email
        String emailPattern = Patterns.EMAIL_ADDRESS.pattern();

        // Compiles the platform's email regex on each call; matches() requires the whole string to
        // fit the pattern, not just part of it.
        Pattern pattern = Pattern.compile(emailPattern);

        Matcher matcher = pattern.matcher(emailAddress);

        return matcher.matches();
    }


    /**
     * Unlike isEmptytext, this trims first, so a field of only spaces counts as empty; it also
     * moves focus to the field with the error.
     */
    public static boolean isEditTextEmpty(EditText editText, String ss) {

        boolean editTextNotEmpty = editText.getText().toString().trim().equals("");

        if (editTextNotEmpty) {
            editText.setError(ss + " " + "cannot be Empty");
            editText.requestFocus();
        } else {
            editText.setError(null);
        }
        return editTextNotEmpty;
    }

    /**
     * Adds the fragment on top of whatever is in R.id.container and records a back-stack entry, so
     * back removes it again; the activity layout must contain that container.
     */
    public static void addFragment(AppCompatActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        // commit() runs asynchronously and throws IllegalStateException if called after the
        // activity has saved its state.
        fragmentTransaction.commit();
    }

    /**
     * Replaces the container's current fragment but keeps a back-stack entry, so back restores the
     * previous one.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Replaces without a back-stack entry, so back does not return to the previous fragment.
     */
    public static void replaceFragmentwithoutback(FragmentActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Same plain launch as OpenActivity, with no intent flags.
     */
    public static void openActvityy(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Draws a black layer over parent through its overlay; dimAmount maps 0 to 1 onto alpha 0 to
     * 255, so 0.5 gives 127.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        // Bounds come from the current size, so call this after layout; before layout width and
        // height are 0 and nothing is drawn.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (dimAmount * 255));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the overlay, not just the dim layer added by applyDim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Capitalizes each run of letters and lowercases the rest of it. Case-insensitive [a-z]
     * matches ASCII letters only, so digits and punctuation split words: "top-down" becomes
     * "Top-Down" and "it's" becomes "It'S".
     */
    public static String capitalize(String line) {
        StringBuffer res = new StringBuffer();

        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);

        Matcher m = pattern.matcher(line);
        while (m.find()) {
            // The replacement contains only letters, so appendReplacement's special handling of
            // '$' and '\' never applies.
            m.appendReplacement(res, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        // appendTail copies the text after the last match, such as trailing digits or punctuation.
        m.appendTail(res);
        return res.toString();
    }

}
