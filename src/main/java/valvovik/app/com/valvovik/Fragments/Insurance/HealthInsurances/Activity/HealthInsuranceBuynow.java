/*
 * Runs a step-by-step health insurance purchase form as pages of a CustomViewPager, with a
 * RubberIndicator showing the current step. The intent extra "question_type" picks the flow: "1"
 * gives four pages ending with medical questions, and anything else gives three. The
 * PremiumListBean from the intent is passed into each page's fragment. Page changes and horizontal
 * flings each move the indicator one step, while next, back and disable act on the pager directly.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity;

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

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ContactDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.MedicalQustions;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.PreviousPolicyDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ProposerDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Utils.Api.CustomViewPager;
import valvovik.app.com.valvovik.Utils.RubberIndicator.RubberIndicator;

public class HealthInsuranceBuynow extends AppCompatActivity implements RubberIndicator.OnMoveListener {


    private CustomViewPager mPager;
    private RubberIndicator mRubberIndicator;
    ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Static, so every instance of this activity shares it. onCreate overwrites it from
     * "question_type" before the adapter is attached, and getCount returns it.
     */
    private static int NUM_PAGES = 4;
    /**
     * Last selected page index, starting at -1. onPageSelected compares against it to choose the
     * indicator's direction.
     */
    int currentPage = -1;
    HealthInsurancerPremiumListResponse.PremiumListBean premiumListBean;


    /**
     * A fling counts only if it travels more than 120 px horizontally, drifts no more than 250 px
     * vertically and moves faster than 200 px/s horizontally.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetectorCompat mDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_insurance_buynow);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The intent must carry "question_type", because a null from getStringExtra would throw
        // here. The same test is repeated below and in getItem, which keeps page count, indicator
        // count and fragments in step.
        if (getIntent().getStringExtra("question_type").equalsIgnoreCase("1")) {
            NUM_PAGES = 4;

        } else {
            NUM_PAGES = 3;
        }

        mDetector = new GestureDetectorCompat(this, new MyGestureListener());

        //get_response_data
        premiumListBean = (HealthInsurancerPremiumListResponse.PremiumListBean) getIntent().getSerializableExtra("premiumListBean");

        // Instantiate a ViewPager and a PagerAdapter.
        mRubberIndicator = (RubberIndicator) findViewById(R.id.rubber);
        mPager = (CustomViewPager) findViewById(R.id.pager);

        if (getIntent().getStringExtra("question_type").equalsIgnoreCase("1")) {
            mRubberIndicator.setCount(4, 0);
            // Allowing as many offscreen pages as there are steps keeps every step's fragment
            // alive instead of destroying and recreating it while paging.
            mPager.setOffscreenPageLimit(4);
        } else {
            mRubberIndicator.setCount(3, 0);
            mPager.setOffscreenPageLimit(3);
        }


        mRubberIndicator.setOnMoveListener(this);


        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to a lower index calls moveToRight, which steps the indicator left. Any
                // other change, including the first one from -1, steps it right. For example,
                // going from page 2 to page 1 gives 2 > 1, so the indicator moves left.
                if (currentPage > position) {
                    moveToRight(null);
                } else {
                    moveToLeft(null);
                }

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void disable() {
        mPager.setPagingEnabled(false);
    }

    /**
     * ViewPager clamps the index to the valid range, so next on the last page or back on the first
     * leaves the page where it is.
     */
    public void next() {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    public void back() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }


    /**
     * The handler names are the reverse of the indicator calls: moveToLeft moves the indicator
     * right, and moveToRight moves it left.
     */
    public void moveToLeft(View view) {
        mRubberIndicator.moveToRight();
    }

    public void moveToRight(View view) {
        mRubberIndicator.moveToLeft();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * premiumListBean must be non-null. In the "1" flow, pages 0–3 are proposer, contact,
         * previous policy with flag "1" and medical questions. In the other flow, pages 0 and 1
         * are the same, and every later position gives previous policy with flag "0".
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment;


            if (getIntent().getStringExtra("question_type").equalsIgnoreCase("1")) {

                // Assigns the variable before position checks that have no final else, so a
                // position outside 0–3 returns this proposer fragment.
                fragment = ProposerDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());


                if (position == 0) {
                    fragment = ProposerDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());
                } else if (position == 1) {
                    fragment = ContactDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());
                } else if (position == 2) {
                    fragment = PreviousPolicyDetails.newInstances("1", premiumListBean);
                } else if (position == 3) {
                    fragment = MedicalQustions.newInstances(premiumListBean);
                }
            } else {
                fragment = ProposerDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());
                if (position == 0) {
                    fragment = ProposerDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());
                } else if (position == 1) {
                    fragment = ContactDetails.newInstances(premiumListBean.getSupplier(), premiumListBean.getPlanName());
                } else {
                    fragment = PreviousPolicyDetails.newInstances("0", premiumListBean);
                }
            }

            return fragment;

        }




        /**
         * POSITION_NONE tells the adapter that no existing page keeps its place, so a data-set
         * change rebuilds each fragment through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }




        @Override
        public int getCount() {
            return NUM_PAGES;
        }


    }


    @Override
    public void onMovedToRight() {

    }

    @Override
    public void onMovedToLeft() {

    }


    /**
     * Turns a horizontal fling into a one-step indicator move. It acts only on events passed to
     * mDetector.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String TAG = "Gestures";


        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

            try {
                if (Math.abs(event1.getY() - event2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                // right to left swipe
                if (event1.getX() - event2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // For example, a fling from x=400 to x=250 covers 150 px, which is beyond 120,
                    // so at 300 px/s it counts as right-to-left and moveToLeft steps the indicator
                    // right.
                    Log.e("Gestures", "swipe left");
                    moveToLeft(null);
                } else if (event2.getX() - event1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Log.e("Gestures", "swipe right");
                    moveToRight(null);
                }
            } catch (Exception e) {
            }
            // Returns false even when the indicator moved, so the fling is never reported as
            // consumed.
            return false;
        }
    }


}
