/*
 * Shows product images full screen in a swipeable pager with a dot indicator and a close button.
 * The images come from a comma-separated "image_list" extra, and the pager starts at the page
 * given by the "pos" extra. The pager is built only if at least one URL is parsed.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.ShadowTransformer;
import valvovik.app.com.valvovik.adapter.ProductCardFragmentPagerAdapter;

public class ProductImageFullview extends AppCompatActivity {
    ViewPager pager;
    ArrayList<String> imageUrls = new ArrayList<>();
    ImageView closeButton;
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_fullview);
        closeButton = (ImageView) findViewById(R.id.close);
        pager = (ViewPager) findViewById(R.id.pager);
        String url_list = getIntent().getStringExtra("image_list");
        // Each comma-separated piece has backslashes turned into slashes and all spaces removed;
        // for example, "a\b.jpg, c.jpg" becomes "a/b.jpg" and "c.jpg".
        if (!url_list.equals("")) {
            String[] urls = url_list.split("[,]");
            for (int i = 0; i < urls.length; i++) {
                imageUrls.add(urls[i].replace("\\", "/").replace(" ", ""));
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (!imageUrls.isEmpty()) {
            init();
        }
    }

    private void init() {
        // The 2dp card value is converted to pixels for the current screen density.
        ProductCardFragmentPagerAdapter pagerAdapter = new ProductCardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this), imageUrls);
        ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(pager, pagerAdapter);
        fragmentCardShadowTransformer.enableScaling(true);
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(false, fragmentCardShadowTransformer);
        // Keeps up to three pages on each side of the current page in memory.
        pager.setOffscreenPageLimit(3);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius of 5dp, converted to pixels with the screen density.
        indicator.setRadius(5 * density);
        // The listener is set on the indicator, which forwards the pager's page changes;
        // currentPosition follows the selected page.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The "pos" extra is parsed as an int and used as the starting page.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("pos")));
    }

    /**
     * Multiplies by the display density; for example, 2dp at density 3.0 gives 6.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
}
