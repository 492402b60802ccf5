/*
 * Pages through a list of image URLs full screen, one zoomable TouchImageView per page.
 * instantiateItem inflates a page, adds it to the ViewPager and returns the page's root view as
 * its key; isViewFromObject matches on that key and destroyItem removes it. Each image is first
 * tried over https and, if that load fails, from its URL as given.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.TouchImageView;

public class FullScreenImageAdapter extends PagerAdapter {

    private Activity _activity;
    private LayoutInflater inflater;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds the image view of the page created most recently, which is not always the page on
     * screen. The load callbacks use each page's own final local instead.
     */
    TouchImageView imageView;

    // constructor
    public FullScreenImageAdapter(Activity activity,
                                  List<String> imagePaths) {
        this._activity = activity;
        imageUrls = imagePaths;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page's root view, so this cast needs the page layout's root to be a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.activity_fullscreen_view,
                container, false);


        final TouchImageView pageImageView = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        imageView = pageImageView;

        String img_url = imageUrls.get(position);
        // Every "http:" in the URL becomes "https:", so an http address loads over https, and an
        // address already on https is unchanged.
        img_url = img_url.replace("http:","https:");

        Picasso.with(_activity).load(img_url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Log.e("succe","succes");
            }

            @Override
            public void onError() {
                // fall back to the original URL, with a placeholder on failure
                Picasso.with(_activity).load(imageUrls.get(position))
                        .error(R.drawable.test)
                        .into(pageImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });

            }
        });

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}
