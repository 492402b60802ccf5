/*
 * Walks the support section from the drawer. The category list comes from the supportdetails
 * reply, and tapping a category lists its videos. Tapping a video opens a player that loads the
 * YouTube embed address built from the link's video id. A link without an id leaves the player's
 * web view hidden, and a status of 0 shows the no-data view.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupportActivityTest extends ScreenTest {

    @Test
    public void aSupportVideoFromTheDrawer() {
        // One category with two entries: a YouTube watch link with v=abc123XYZ and a link that
        // names no video.
        reply("supportdetails", "{\"status\":1,\"support_details\":[{\"category_name\":\"Recharge\",\"details\":["
                + "{\"title\":\"First recharge\",\"description\":\"How to recharge\","
                + "\"video_link\":\"https://www.youtube.com/watch?v=abc123XYZ\"},"
                + "{\"title\":\"Refunds\",\"description\":\"When money returns\",\"video_link\":\"https://example.org/refunds\"}]}]}");
        SupportActivity support = fromDrawer("4", R.id.nav_support, SupportActivity.class);
        // The support request carries the session token.
        assertEquals("token-1", call("supportdetails").field("token"));
        assertEquals("Recharge", text(row(support.recycler_view, 0), R.id.title));

        row(support.recycler_view, 0).performClick();
        SupportDetailActivity videos = opened(support, SupportDetailActivity.class);
        // The detail screen lists both entries of the tapped category.
        assertEquals(2, videos.recycler_view.getAdapter().getItemCount());
        assertEquals("First recharge", text(row(videos.recycler_view, 0), R.id.title));

        row(videos.recycler_view, 0).performClick();
        Intent play = shadowOf(videos).peekNextStartedActivity();
        // Only the id from the v parameter reaches the player, as the "url" extra.
        assertEquals("abc123XYZ", play.getStringExtra("url"));
        YoutubePlayer player = opened(videos, YoutubePlayer.class);
        assertEquals("How to recharge", text(player.findViewById(R.id.description).getRootView(), R.id.description));
        WebView web = player.findViewById(R.id.webview);
        assertEquals("https://www.youtube.com/embed/abc123XYZ", shadowOf(web).getLastLoadedUrl());

        // a link that names no video plays nothing
        row(videos.recycler_view, 1).performClick();
        player = opened(videos, YoutubePlayer.class);
        assertEquals(View.GONE, player.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void noSupportVideos() {
        reply("supportdetails", "{\"status\":0,\"msg\":\"Nothing yet\"}");
        SupportActivity support = fromDrawer("4", R.id.nav_support, SupportActivity.class);
        call("supportdetails");
        // A status-0 reply shows the no_data view.
        assertEquals(View.VISIBLE, support.no_data.getVisibility());
    }
}
