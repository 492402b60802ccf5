/*
 * Hosts a two-page beneficiary form, "Manual" and "Auto", as swipeable pages with a tab strip. A
 * tab listener moves the pager, and a page-change listener moves the tabs. BeneficiaryAdapter
 * creates the fragment for each position.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.Activity.YaypayMT.YapayMTAutoManual.YapayAutoMT;
import valvovik.app.com.valvovik.Activity.YaypayMT.YapayMTAutoManual.YapayManualMT;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

/**
 * Yapay twin of AddBeneficiary: hosts the "Manual" and "Auto" tabs, each backed by a fragment page.
 * The fragments read "max_limit" from this screen's intent and finish it once a beneficiary is
 * added.
 */
public class YapayAddBeneficiary extends MyBaseActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // A tap on a tab moves the pager, while the page-change listener on the pager handles the
        // other direction. Reselecting a tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("Manual"));
        tabLayout.addTab(tabLayout.newTab().setText("Auto"));
        // GRAVITY_FILL spreads the two tabs across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is read from the tab count, so both tabs must be added before this line;
        // it gives two pages.
        viewPager.setAdapter(new BeneficiaryAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // With only two pages, a limit of 1 keeps both fragments alive, so typed input survives a
        // swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public class BeneficiaryAdapter extends FragmentStatePagerAdapter {
        /**
         * The fixed page count given at construction.
         */
        private int mNumOfTabs;

        public BeneficiaryAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the manual form and any other position gives the auto form. A new
            // fragment is created each time the pager asks for a page.
            switch (position) {
                case 0:
                    return new YapayManualMT();
                default:
                    return new YapayAutoMT();
            }
        }
    }
}
