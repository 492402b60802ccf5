/*
 * Opens the news list from the drawer and checks its rows. Markup in a news item is stripped to
 * plain text, and the badge shows only for priority_status "1". An unsuccessful reply shows the
 * empty view and the server message.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;

import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

public class LattestNewsTest extends ScreenTest {

    @Test
    public void theLatestNewsFromTheDrawer() {
        reply("latestnews", "{\"status\":1,\"latestnews\":[{\"news\":\"<b>New</b> offers today\",\"priority_status\":\"1\"},"
                + "{\"news\":\"Server maintenance\",\"priority_status\":\"0\"}]}");
        LattestNews news = fromDrawer("3", R.id.nav_news, LattestNews.class);
        assertEquals("token-1", call("latestnews").field("token"));
        View first = row(news.recycler_view, 0);
        assertEquals("New offers today", text(first, R.id.news_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.newtext).getVisibility());
        // Priority "0" hides the badge, so the badge depends on the value and not on the row
        // position.
        assertEquals(View.GONE, row(news.recycler_view, 1).findViewById(R.id.newtext).getVisibility());
    }

    @Test
    public void noNews() {
        reply("latestnews", "{\"status\":0,\"msg\":\"No news\"}");
        LattestNews news = fromDrawer("3", R.id.nav_news, LattestNews.class);
        call("latestnews");
        assertEquals(View.VISIBLE, news.no_data.getVisibility());
        assertEquals("No news", text(shown(R.id.response_msg).getRootView(), R.id.response_msg));
    }
}
