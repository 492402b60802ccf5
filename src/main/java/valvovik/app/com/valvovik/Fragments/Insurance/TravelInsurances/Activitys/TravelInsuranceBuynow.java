/*
 * Runs a multi-page form in a pager whose swiping is turned off, so the page fragments move it
 * with next() and back(). A rubber indicator slides left or right on each page change. The page
 * count is fixed from the "qustion_type" extra before the indicator and adapter are created, and
 * getItem reads the same premiumBean and withQuestions fields.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ContactDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.InsuredDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ProposerDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.TravelQustions;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Utils.Api.CustomViewPager;
import valvovik.app.com.valvovik.Utils.RubberIndicator.RubberIndicator;

/**
 * Hosts the travel insurance form: proposer, insured, contact and other details, then the
 * medical questions when "qustion_type" is "1". Swipe paging is off; the pages call next() and
 * back(). Without questions the other-details page submits (mode "0").
 */
public class TravelInsuranceBuynow extends AppCompatActivity implements RubberIndicator.OnMoveListener {

    private CustomViewPager mPager;
    private RubberIndicator mRubberIndicator;
    /**
     * Replaced in onCreate before any use: 5 with questions, 4 without.
     */
    private int numPages = 4;
    /**
     * Starts below every page index, so the first onPageSelected counts as a move to the right.
     */
    int lastPosition = -1;
    TravelInsurancePremiumResponse.PremiumListBean premiumBean;
    boolean withQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motor_insurance_buynow);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        premiumBean = (TravelInsurancePremiumResponse.PremiumListBean) getIntent().getSerializableExtra("beanObject");
        // Calling equals on the literal keeps a missing extra from throwing; null or any value but
        // "1" means no questions page.
        withQuestions = "1".equals(getIntent().getStringExtra("qustion_type"));
        numPages = withQuestions ? 5 : 4;

        mRubberIndicator = (RubberIndicator) findViewById(R.id.rubber);
        mRubberIndicator.setCount(numPages, 0);
        mRubberIndicator.setOnMoveListener(this);

        mPager = (CustomViewPager) findViewById(R.id.pager);
        // A limit of numPages - 1 keeps every page's fragment alive, so answers typed on earlier
        // pages survive moving across the form; with 5 pages the limit is 4.
        mPager.setOffscreenPageLimit(numPages - 1);
        mPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
        mPager.setPagingEnabled(false);
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Going from page 2 back to 1 gives 2 > 1 and a left move; any forward step moves
                // right.
                if (lastPosition > position) {
                    mRubberIndicator.moveToLeft();
                } else {
                    mRubberIndicator.moveToRight();
                }
                lastPosition = position;
            }
        });
    }

    /**
     * ViewPager clamps the index to the page range, so next() on the last page and back() on the
     * first leave the pager where it is.
     */
    public void next() {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    public void back() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    /**
     * Required by the indicator's listener; nothing reacts to finished moves.
     */
    @Override
    public void onMovedToRight() {
    }

    @Override
    public void onMovedToLeft() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ProposerDetails.newInstance(premiumBean);
                case 1:
                    return InsuredDetails.newInstance();
                case 2:
                    return new ContactDetails();
                case 3:
                    // Passes "1" when the questions page follows and "0" when this page is the
                    // last one.
                    return OtherDetails.newInstance(withQuestions ? "1" : "0", premiumBean);
                // Only reached at position 4, which exists just when numPages is 5.
                default:
                    return TravelQustions.newInstances(premiumBean);
            }
        }

        @Override
        public int getCount() {
            return numPages;
        }
    }
}
