/*
 * Shows one hotel's details. onCreate binds the views, builds the progress dialog, reads the saved
 * token, asks for the map asynchronously and sends a request keyed by the HotelId and Providerid
 * intent extras. On a status-1 reply, the gallery string is split into ImageList. init() then
 * wires the image pager, its indicator and an auto-swipe timer, the text views are filled and the
 * coordinates are stored. The map-ready callback and the reply both call showHotelOnMap, so
 * whichever arrives second places the marker. onDestroy stops the timer.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelDetailsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.ShadowTransformer;
import valvovik.app.com.valvovik.adapter.CardFragmentPagerAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelDetails extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    /**
     * Created in init and cancelled in onDestroy; it stays null when no successful reply has
     * arrived, hence the null check there.
     */
    private Timer swipeTimer;
    /**
     * Null until the reply supplies coordinates; showHotelOnMap treats null as "not ready yet".
     */
    private LatLng hotelLocation;
    private String hotelTitle;
    ViewPager viewPager;
    Dialog progressDialog;
    TextView hotelNameView, addressView, cityView, stateView, countryView, phoneView, faxView, starLevelView, descriptionView, amenityView;

    String token;
    ImageView expandIcon;
    /**
     * Public and static, so it outlives this activity and keeps the last hotel's gallery until the
     * next successful load clears it; the pager adapter is built from this list.
     */
    public static ArrayList<String> ImageList = new ArrayList<>();
    /**
     * Next page the auto-swipe will show; both the timer's Runnable and the indicator's page
     * listener write it, and both run on the main thread.
     */
    private static int currentPage = 0;
    /**
     * Image count captured in init; currentPage wraps back to 0 when it reaches this value.
     */
    private static int NUM_PAGES = 0;

    /**
     * Multiplies by the display density, e.g. 2 dp at density 2.0 gives 4.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Must run after ImageList is filled, since it hands the list to the adapter and reads its
     * size. The timer posts to a Handler rather than touching the pager itself, because ViewPager
     * may only be changed on the UI thread.
     */
    private void init() {
        CardFragmentPagerAdapter pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this), ImageList);
        ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(viewPager, pagerAdapter);
        fragmentCardShadowTransformer.enableScaling(true);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
        viewPager.setOffscreenPageLimit(3);

        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // We set the radius here
        final float density = getResources().getDisplayMetrics().density;

        // Five dp in pixels, e.g. 15 px at density 3.0.
        indicator.setRadius(5 * density);

        NUM_PAGES = ImageList.size();
        // Auto start of viewpager
        expandIcon.setVisibility(View.VISIBLE);
        // A Handler made with no arguments binds to the current thread's looper; init is reached
        // from the Retrofit callback, so that is the main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps after the last page: with 3 images, currentPage reaches 3 and is reset so
                // page 0 comes next. With no images NUM_PAGES is 0, so every tick resets and asks
                // for page 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment: the pager moves to the current value and currentPage then points
                // at the following page.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // First swipe after 3 seconds, then one every 4 seconds; the timer thread only posts
        // Update to the main-thread Handler.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 4000);


        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-swipe in step with a manual swipe, so the timer continues from
                // the page the user chose.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_details);
        viewPager = (ViewPager) findViewById(R.id.pager);
        hotelNameView = findViewById(R.id.hotel_name);
        addressView = findViewById(R.id.hotel_address);
        cityView = findViewById(R.id.hotel_city);
        stateView = findViewById(R.id.hotel_state);
        countryView = findViewById(R.id.country);
        phoneView = findViewById(R.id.phone_no);
        faxView = findViewById(R.id.fax_no);
        starLevelView = findViewById(R.id.star_level);
        descriptionView = findViewById(R.id.description);
        amenityView = findViewById(R.id.amenity_details);
        expandIcon = findViewById(R.id.expand);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must come before callstateservice, which shows the dialog built here.
        progress_alert();
        // Empty string when no token is saved; it is sent with the details request.
        token = Myfunctions.getSharedpreference(this, "token", "");
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady may arrive before or after the details reply.
        mapFragment.getMapAsync(this);

        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the hotel name as currently shown under the "hotel" extra; before the
                // reply this is whatever text the layout holds.
                startActivity(new Intent(HotelDetails.this, ViewHotelImageActivity.class).putExtra("hotel",hotelNameView.getText().toString()));
            }
        });
        callstateservice();


    }


    /**
     * Shows the dialog, then enqueues the call; Retrofit runs it off the main thread and delivers
     * onResponse or onFailure on the main thread, and each dismisses the dialog first.
     */
    private void callstateservice() {
        progressDialog.show();
        Call<HotelDetailsResponse> call = Myfunctions.getApi().hoteldetails(token, getIntent().getStringExtra("HotelId"), getIntent().getStringExtra("Providerid"));
        call.enqueue(new Callback<HotelDetailsResponse>() {
            @Override
            public void onResponse(Call<HotelDetailsResponse> call, final Response<HotelDetailsResponse> response) {
                progressDialog.dismiss();
                try {

                    // Status 1 fills the screen, 0 shows an alert with the server message, -1
                    // clears the saved token and restarts at login, and any other value toasts the
                    // message. A null body throws here and is only printed by the catch below.
                    if (response.body().getStatus() == 1) {
                        // Cleared before refilling so images from an earlier hotel never mix with
                        // this one.
                        ImageList.clear();
                        // An empty gallery string skips the split and leaves ImageList empty; init
                        // still runs, with zero pages.
                        if (!response.body().getDetails().getGalleryImages().equals("")) {
                            String getArray[] = response.body().getDetails().getGalleryImages().split("[,]");
                            for (int i = 0; i < getArray.length; i++) {
                                // Backslashes become slashes and all spaces are removed, e.g.
                                // "img\a.jpg, b.jpg" splits into "img\a.jpg" and " b.jpg", which
                                // become "img/a.jpg" and "b.jpg".
                                String imagename = getArray[i].replace("\\","/").replace(" ","");
                                ImageList.add(imagename);
                            }
                        }
                        init();
                        // Upper-cases the first letter, e.g. "grand inn" becomes "Grand inn". An
                        // empty name throws here, so the fields below and the map marker stay
                        // unset.
                        hotelNameView.setText(Character.toUpperCase(response.body().getDetails().getHotelName().charAt(0)) + response.body().getDetails().getHotelName().substring(1));
                        addressView.setText(response.body().getDetails().getAddress());
                        cityView.setText(response.body().getDetails().getCity());
                        stateView.setText(response.body().getDetails().getState());
                        countryView.setText(response.body().getDetails().getCountry());
                        phoneView.setText(response.body().getDetails().getHotelphone());
                        faxView.setText(response.body().getDetails().getHotelFax());
                        starLevelView.setText(response.body().getDetails().getStarlevel());
                        descriptionView.setText(response.body().getDetails().getDescription());
                        amenityView.setText(response.body().getDetails().getAmenityDetail());
                        // Coordinates arrive as strings; a value that does not parse throws, and
                        // the catch leaves the map without a marker.
                        hotelLocation = new LatLng(Double.valueOf(response.body().getDetails().getLatitude()), Double.valueOf(response.body().getDetails().getLongitude()));
                        hotelTitle = response.body().getDetails().getHotelName();
                        // Draws the marker now if the map is already ready; otherwise onMapReady
                        // will.
                        showHotelOnMap();
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(HotelDetails.this, "Failure", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(HotelDetails.this, "token", "");
                            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to
                            // this screen after the token is cleared.
                            startActivity(new Intent(HotelDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(HotelDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HotelDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<HotelDetailsResponse> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure closes the dialog and shows a short message.
                Toast.makeText(HotelDetails.this, "Network error, please try again", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Covers the case where the details reply arrived before the map.
        showHotelOnMap();
    }

    private void showHotelOnMap() {
        // Returns until both the map and the coordinates exist; the later of the two callers does
        // the drawing.
        if (mMap == null || hotelLocation == null) {
            return;
        }
        mMap.addMarker(new MarkerOptions().position(hotelLocation).title(hotelTitle));
        // Centres on the hotel at zoom level 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                hotelLocation, 15));
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            // Stops further ticks so none post Update after the pager is destroyed.
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like Back.
        onBackPressed();
        return true;
    }


    /**
     * Builds a dialog from progress_alert_dialog in the bottomSheet style. The user cannot close
     * it with Back or an outside touch, so it closes only when the request ends.
     */
    public void progress_alert() {
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(HotelDetails.this, R.style.bottomSheet);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
