/*
 * Sets up a screen with a back-arrow toolbar titled from the "title" extra and fills the title and
 * description views. It then either loads YouTube's embed page for the given id into a WebView or
 * hides the WebView when no id arrived.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import valvovik.app.com.valvovik.R;

/**
 * Plays a support video: extra "url" is the YouTube video id (empty when the link named none),
 * shown in the embedded player page, with the video's "title" and "description".
 */
public class YoutubePlayer extends AppCompatActivity {

    /**
     * The embedded player page needs JavaScript, so the lint warning about enabling it is
     * suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.description)).setText(getIntent().getStringExtra("description"));

        WebView player = (WebView) findViewById(R.id.webview);
        String videoId = getIntent().getStringExtra("url");
        // Null covers an absent extra and the equals check covers an empty id. In both cases the
        // player is taken out of the layout instead of loading a bare embed URL.
        if (videoId == null || videoId.equals("")) {
            player.setVisibility(View.GONE);
        } else {
            player.getSettings().setJavaScriptEnabled(true);
            player.setWebChromeClient(new WebChromeClient());
            player.loadUrl("https://www.youtube.com/embed/" + videoId);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
