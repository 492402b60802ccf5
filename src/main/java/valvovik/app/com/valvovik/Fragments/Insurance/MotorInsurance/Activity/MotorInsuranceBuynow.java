/*
 * Hosts a three-page motor insurance purchase form in a pager, with a rubber-style indicator above
 * it. onCreate reads the chosen premium and vehicle details from the launching intent and builds
 * the pager; only the first page receives the premium bean. It then calls disable() on the pager,
 * and back() and next() change pages with setCurrentItem. Each page change moves the indicator one
 * step, in a direction picked by comparing the new position with lastPosition. A gesture listener
 * applies distance, drift and speed limits to flings and moves the indicator in the same way.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ContactDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.OtherDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ProposerDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Utils.Api.CustomViewPager;
import valvovik.app.com.valvovik.Utils.RubberIndicator.RubberIndicator;

public class MotorInsuranceBuynow extends AppCompatActivity implements RubberIndicator.OnMoveListener {

    private static final int NUM_PAGES = 3;
    private CustomViewPager mPager;
    private RubberIndicator mRubberIndicator;
    ScreenSlidePagerAdapter pagerAdapter;

    /**
     * Holds the last position reported to onPageSelected. It starts at -1, so the first selection
     * at any position counts as a forward move.
     */
    int lastPosition = -1;

    /**
     * Fling limits used by MyGestureListener: at least 120 px of horizontal travel, at most 250 px
     * of vertical drift, and a horizontal speed above 200 px per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;


    private GestureDetectorCompat mDetector;
    /**
     * Public and static, so it can be read without a reference to this activity. Each onCreate
     * overwrites it with the intent extra, or with null when the extra is absent.
     */
    public static InsurancePremiumMotorResponse.VehicleDetailsBean vehicle_detail;

    InsurancePremiumMotorResponse.PremiumListBean premiumBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motor_insurance_buynow);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mDetector = new GestureDetectorCompat(this, new MyGestureListener());

        // Both extras come back as Serializable and are cast here. premiumBean is used only by the
        // first page, through ProposerDetails.newInstance.
        premiumBean = (InsurancePremiumMotorResponse.PremiumListBean) getIntent().getSerializableExtra("beanObject");
        vehicle_detail = (InsurancePremiumMotorResponse.VehicleDetailsBean) getIntent().getSerializableExtra("vehicle_detail");

        mRubberIndicator = (RubberIndicator) findViewById(R.id.rubber);
        mRubberIndicator.setCount(NUM_PAGES, 0);
        mRubberIndicator.setOnMoveListener(this);

        mPager = (CustomViewPager) findViewById(R.id.pager);
        // With three pages, a limit of two off-screen pages on each side keeps every page created
        // while the user moves between them.
        mPager.setOffscreenPageLimit(2);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        disable();

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Moving to a lower position calls moveToRight; any other move calls moveToLeft.
                // Example: going from page 1 to page 0 takes the first branch, while going from 0
                // to 1, or any first selection made while lastPosition is still -1, takes the
                // second.
                if (lastPosition > position) {
                    moveToRight(null);
                } else {
                    moveToLeft(null);
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onMovedToLeft() {

    }

    @Override
    public void onMovedToRight() {

    }

    // Pager adapter for the three form pages.
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Page 0 is built with the premium bean and page 1 is the contact details page. Every
            // other position falls through to the other-details page.
            return position == 0 ? ProposerDetails.newInstance(premiumBean) : position == 1 ? new ContactDetails() : new OtherDetails();
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the adapter treat every fragment as gone on
            // notifyDataSetChanged, so the pager recreates all pages.
            return POSITION_NONE;
        }
    }

    /**
     * moveToLeft steps the indicator with its moveToRight, and moveToRight steps it back with its
     * moveToLeft. The first pairing matches a forward page change in onPageSelected and a
     * right-to-left fling.
     */
    public void moveToLeft(View v) {
        mRubberIndicator.moveToRight();
    }

    public void moveToRight(View v) {
        mRubberIndicator.moveToLeft();
    }

    /**
     * ViewPager clamps the target to the valid range, so back() on page 0 and next() on the last
     * page leave the page unchanged.
     */
    public void back() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    public void next() {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    public void disable() {
        mPager.setPagingEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String TAG = "Gestures";

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Example: a fling from (500, 400) to (300, 450) drifts 50 px vertically and
                // travels 200 px leftwards. With a speed above 200 it counts as a right-to-left
                // swipe and calls moveToLeft.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Log.e(TAG, "swipe left");
                    moveToLeft(null);
                }
                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Log.e(TAG, "swipe right");
                    moveToRight(null);
                }
            } catch (Exception e) {
            }
            // Any exception thrown inside the checks is caught and ignored, and the fling is
            // always reported as not consumed.
            return false;
        }
    }
}
