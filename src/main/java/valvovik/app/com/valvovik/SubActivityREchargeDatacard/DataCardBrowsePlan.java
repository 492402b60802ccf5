/*
 * Shows data-card recharge plans in three tabs, 2G, 3G and Special Recharge, each backed by a
 * fragment that a FragmentStatePagerAdapter creates on demand. onCreate saves the operator and
 * circle extras to shared preferences, then initTabLayout adds the tabs and initViewPager installs
 * the adapter. The adapter takes its page count from the tab count, so the tabs must be added
 * first. Selecting a tab moves the pager, and a TabLayoutOnPageChangeListener moves the tab
 * indicator when the user swipes, keeping the two in step. A static handle to the live instance
 * and a static fragPosition are exposed.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDatacard;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataSpecialOffer;
import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataThreeG;
import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataTwoG;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DataCardBrowsePlan extends MyBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Points at the live instance. onDestroy clears it only if it still points at that instance.
     */
    public static Activity browseDataplanActivity;
    private AppBarLayout appBar;
    private TabLayout tabLayout;
    /**
     * Holds the position of the last fragment the adapter created, not necessarily the visible
     * one. Pages next to the visible one are created ahead of time, so opening on tab 0 also
     * builds page 1 and can leave this set to 1.
     */
    public static int fragPosition;
    Toolbar toolbar;
    String operatorName, circleName;
    ProgressBar loading;
    ViewPager viewPager;
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Set to the fragment the pager marks as primary, which is the page on screen.
     */
    private Fragment mCurrentFragment;


    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText("2G"));
        tabLayout.addTab(tabLayout.newTab().setText("3G"));
        tabLayout.addTab(tabLayout.newTab().setText("Special Recharge"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab asks for the same position again, which leaves the pager
            // where it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    private void initViewPager() {

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps one page on each side alive beyond the visible one.
        viewPager.setOffscreenPageLimit(1);
        // The page count comes from tabLayout, so the three tabs from initTabLayout give three
        // pages.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabLayout.getTabCount();
            }

            @Override
            public Fragment getItem(int position) {
                fragPosition = position;
                switch (position) {
                    case 0:
                        return DataTwoG.newInstance(1, "2g");
                    case 1:
                        Log.e("hitabbed", "2");
                        return DataThreeG.newInstance(2, "3g");
                    case 2:
                        Log.e("hitabbed", "3");
                        return DataSpecialOffer.newInstance(3, "Special Recharge");

                }
                // Reached only for positions outside 0 to 2, which the pager does not request
                // while there are three tabs.
                return null;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // setPrimaryItem runs on every pager update, so the reference changes only when a
                // different page becomes primary.
                if (getCurrentFragment() != object) {
                    mCurrentFragment = ((Fragment) object);

                }
                super.setPrimaryItem(container, position, object);
            }

            public Fragment getCurrentFragment() {
                return mCurrentFragment;
            }

        });

        // Moves the tab indicator when the user swipes, the reverse of the tab listener above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager,
                                         @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                Log.e("yes", String.valueOf(newAdapter));
            }
        });
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepaid_browse_plan);

        toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        operatorName = getIntent().getStringExtra("operator");
        circleName = getIntent().getStringExtra("circle");

        Myfunctions.setSharedpreference(getApplicationContext(), "operator_name", operatorName);
        Myfunctions.setSharedpreference(getApplicationContext(), "circle_name", circleName);

        loading = (ProgressBar) findViewById(R.id.loading);

        viewPager = (ViewPager) findViewById(R.id.viewPagerPlan);


        browseDataplanActivity = this;


        appBar = (AppBarLayout) findViewById(R.id.appBarPlan);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutPlans);
        // In fixed mode the three tabs share the bar's width equally instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs must exist before the pager adapter reads their count.
        initTabLayout();
        initViewPager();

    }

    @Override
    protected void onDestroy() {
        if (browseDataplanActivity == this) {
            browseDataplanActivity = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The item id is ignored, and every selection only closes the drawer. R.id.drawer_layout
        // must be in the current layout, or the lookup returns null.
        item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
