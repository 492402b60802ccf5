/*
 * Displays hotel images full screen in a ViewPager, using the image list held statically by
 * HotelDetails.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.FullScreenImageAdapter;

/**
 * The hotel's gallery: pages through HotelDetails.ImageList full screen, titled with the hotel
 * name from the "hotel" extra.
 */
public class ViewHotelImageActivity extends AppCompatActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hotel_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the toolbar before the toolbar becomes the action bar.
        toolbar.setTitle(getIntent().getStringExtra("hotel"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pager = (ViewPager) findViewById(R.id.pager);
        // Reads HotelDetails.ImageList when this screen is created, so it shows whatever that
        // static list holds at that moment.
        pager.setAdapter(new FullScreenImageAdapter(this, HotelDetails.ImageList));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
