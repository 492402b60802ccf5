/*
 * Opens a fixed web page in a WebView when Myfunctions reports a network connection. If there is
 * none, it shows a dialog instead, and that dialog's OK button closes the activity. The toolbar's
 * up arrow acts as Back.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import pl.droidsonroids.gif.GifImageView;

public class CalenderWebview extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;

    /**
     * Reuses the progress dialog layout as a message box: a red title, the message, a logo tinted
     * white with 15dp padding, and a visible OK button. OK dismisses the dialog and finishes the
     * activity. Back can close the dialog without finishing.
     */
    public void alert(Context context, String title, String meassage) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);

        final Dialog dialog = new Dialog(context, R.style.bottomSheet);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        TextView titletxt = (TextView) dialogView.findViewById(R.id.title_txt);
        TextView responsemsg = (TextView) dialogView.findViewById(R.id.response_msg);
        Button ok = (Button) dialogView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) dialogView.findViewById(R.id.gif_img);
        titletxt.setTextColor(context.getResources().getColor(R.color.colorRed));
        responsemsg.setText(meassage);

        // Converts 15dp to pixels, rounding to nearest; at density 2.0 this is 30.5, truncated to
        // 30.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 15f + 0.5f);

        titletxt.setText(title);
        gif_img.setImageResource(R.drawable.kansas_final_logo);
        gif_img.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        gif_img.setPadding(pad, pad, pad, pad);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CalenderWebview.this.finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_webview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        webView = (WebView) findViewById(R.id.webview);

        if (Myfunctions.isNetworkpresent(CalenderWebview.this)) {

            final WebSettings webSettings = webView.getSettings();
            // These settings are applied before loadUrl so they take effect for the page being
            // loaded.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webView.loadUrl("https://portal-host.example/admin/default/fullcalendar");

        } else {
            // Without a connection nothing is loaded, and the alert's OK button leaves this
            // screen.
            alert(CalenderWebview.this, "No Internet", "Network connection not available..");
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
