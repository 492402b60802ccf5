/*
 * Shows five insurance forms as swipeable pages under a toolbar with an up arrow. onCreate builds
 * a pager adapter whose page count and titles come from TABS and whose pages are created by
 * position, then hands the pager to the tab strip. Pressing up runs the same path as the back
 * button.
 */
package valvovik.app.com.valvovik;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.Fragments.Insurance.FourWheelerInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.PremiumInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.TwoWheelerInsurance;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

/**
 * Insurance booking: one tab per insurance form, each matched to the ViewPager page with the
 * same index.
 */
public class InsuranceActivity extends MyBaseActivity {

    /**
     * The array length sets the number of pages, and each entry titles the page at the same index,
     * so a new entry also needs its own case in getItem.
     */
    private static final String[] TABS = {"HEALTH", "TWO WHEELER", "FOUR WHEELER", "TRAVEL", "PREMIUM"};

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A FragmentPagerAdapter calls getItem only when the fragment manager has no page for that
        // position yet, so a form survives swiping away and back.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Positions run from 0 to 4; position 4 and any higher value fall into default and
                // get a PremiumInsurance form.
                switch (position) {
                    case 0:
                        return HealthInsurance.newInstance(0, "first");
                    case 1:
                        return new TwoWheelerInsurance();
                    case 2:
                        return new FourWheelerInsurance();
                    case 3:
                        return new TravelInsurance();
                    default:
                        return new PremiumInsurance();
                }
            }
        });
        // The tabs follow the pager's pages and titles, in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the action bar the up press was handled.
        onBackPressed();
        return true;
    }
}
