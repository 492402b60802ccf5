/*
 * Shows a screen with two tabs, "Manual" and "Auto", each backed by a fragment page in a
 * ViewPager. onCreate wires the sync both ways: a tab click moves the pager, and a swipe moves the
 * selected tab through TabLayoutOnPageChangeListener. The inner adapter returns ManualMT for
 * position 0 and AutoMT for any other position. The toolbar's up arrow acts as the back button.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.Fragments.MTAutoManual.AutoMT;
import valvovik.app.com.valvovik.Fragments.MTAutoManual.ManualMT;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

public class AddBeneficiary extends MyBaseActivity {


    /**
     * Kept as a field so the anonymous tab listener below can reach it.
     */
    ViewPager viewPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_beneficiary_select);
        Toolbar  toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);


        // Handles only tab-to-page; page-to-tab is wired at the end of onCreate, and the two
        // together keep both in step.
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

        // The order in which tabs are added fixes their positions: Manual is 0 and Auto is 1. This
        // matches the switch in getItem, and the adapter's page count comes from getTabCount(),
        // which is 2 here.
        tabLayout.addTab(tabLayout.newTab().setText("Manual"));
        tabLayout.addTab(tabLayout.newTab().setText("Auto"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final BneficiaryAdapter adapter = new BneficiaryAdapter (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page that is not showing alive as well.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }



    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;

    }



    /**
     * The page count is fixed when the adapter is built and never changes afterward.
     */
    public class BneficiaryAdapter extends FragmentStatePagerAdapter {

        private int mNumOfTabs;

        public BneficiaryAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 gives ManualMT and every other position gives AutoMT, so position 1
            // becomes the Auto page.
            switch (position) {
                case 0:

                    ManualMT manual = new ManualMT();
                    return manual;

                default:
                    AutoMT auto = new AutoMT();
                    return auto;
            }
        }

        /**
         * POSITION_NONE marks every existing page as gone, so any notifyDataSetChanged makes the
         * pager rebuild its pages rather than reuse them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
