/*
 * Shows prepaid plans in fourteen categories as tabs that stay in step with a swipeable pager, one
 * fragment per category. onCreate reads the operator and circle extras and stores them in shared
 * preferences. It then builds the tabs and, after that, the pager. The order matters because the
 * page count is read from the tab count. Tab selection moves the pager, and pager swipes move the
 * tab. A static field exposes the running instance until it is destroyed.
 */
package valvovik.app.com.valvovik.SubActivitiesRechargePrepaid;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;

import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.FRC;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.FourG;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.FullTalkTime;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.ISD;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Local;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Other;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Plan;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Roaming;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.SMS;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.STD;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.ThreeG;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Topup;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.TwoG;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.Validity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BrowsePlanPrepaid extends MyBaseActivity implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Static reference to the running instance, set in onCreate and cleared in onDestroy. Because
     * it holds an Activity, it must not outlive that instance.
     */
    public static Activity browseActivity;
    Toolbar toolbar;
    private AppBarLayout appBar;
    ViewPager viewPager;
    FragmentStatePagerAdapter pagerAdapter;
    private Fragment mCurrentFragment;

    ProgressBar progressBar;
    String operatorName,circleName;
    private TabLayout tabLayout;
    /**
     * The position last passed to getItem, which is the page most recently created. This is not
     * necessarily the page on screen, because the pager also builds a neighbouring page ahead of
     * time.
     */
    public static int fragPosition;

    /**
     * initiating tab layout
     */
    private void initTabLayout() {
        // add tabs
        TabLayout.Tab[] plans = new TabLayout.Tab[14];
        // Tab order must match the getItem switch: tab index n shows the fragment at case n. For
        // example, index 3, "2G DATA", maps to TwoG.
        plans[0] = tabLayout.newTab().setText("TOPUP");
        plans[1] = tabLayout.newTab().setText("FULL TALKTIME");
        plans[2] = tabLayout.newTab().setText("SMS");
        plans[3] = tabLayout.newTab().setText("2G DATA");
        plans[4] = tabLayout.newTab().setText("3G DATA");
        plans[5] = tabLayout.newTab().setText("4G DATA");
        plans[6] = tabLayout.newTab().setText("LOCAL");
        plans[7] = tabLayout.newTab().setText("STD");
        plans[8] = tabLayout.newTab().setText("ISD");
        plans[9] = tabLayout.newTab().setText("ROAMING");
        plans[10] = tabLayout.newTab().setText("OTHER");
        plans[11] = tabLayout.newTab().setText("VALIDITY");
        plans[12] = tabLayout.newTab().setText("PLAN");
        plans[13] = tabLayout.newTab().setText("FRC");

        for (TabLayout.Tab plan : plans) {
            tabLayout.addTab(plan);
        }


        // Selecting or reselecting a tab moves the pager to the same index. The opposite direction
        // is wired in initViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * initiating view pager
     */
    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);


        // Keeps one page on each side of the current one alive. FragmentStatePagerAdapter destroys
        // pages further away and saves their state, so getItem runs again when the user returns to
        // them.
        viewPager.setOffscreenPageLimit(1);


        viewPager.setAdapter(
                new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        // The page count follows the tab count, so initTabLayout must run first.
                        // With no tabs added, the pager would have zero pages.
                        return tabLayout.getTabCount(); // number of screens
                    }
                    public Fragment getCurrentFragment() {
                        return mCurrentFragment;
                    }
                    @Override
                    public Fragment getItem(int position) {
                        // Each case builds a fresh fragment with the position plus one and a
                        // label. For example, position 0 gives Topup.newInstance(1, "Top up") and
                        // position 13 gives FRC.newInstance(14, "FRC"). The default null is not
                        // reached while the count stays at 14.
                        fragPosition=position;
                        switch (position) {
                            case 0:
                                return Topup.newInstance(1, "Top up");
                            case 1:
                                return FullTalkTime.newInstance(2, "Full Talktime");
                            case 2:
                                return SMS.newInstance(3,"SMS");
                            case 3:
                                return TwoG.newInstance(4, "2G Data");
                            case 4:
                                return ThreeG.newInstance(5, "3G Data");
                            case 5:
                                return FourG.newInstance(6, "4G Data");
                            case 6:
                                return Local.newInstance(7, "Local");
                            case 7:
                                return STD.newInstance(8, "STD");
                            case 8:
                                return ISD.newInstance(9, "ISD");
                            case 9:
                                return Roaming.newInstance(10, "Roaming");
                            case 10:
                                return Other.newInstance(11, "Other");

                            case 11:
                                return Validity.newInstance(12, "Validity");
                            case 12:
                                return Plan.newInstance(13, "Plan");
                            case 13:
                                return FRC.newInstance(14, "FRC");
                            default:
                                return null;
                        }
                    }
                });

        // Swiping the pager updates the selected tab, which closes the loop with the tab listener
        // so both keep the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_browse_plan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The extras are read without checks, so a missing extra yields null, which is passed on
        // to shared preferences as is.
        operatorName=getIntent().getStringExtra("operator");
        circleName=getIntent().getStringExtra("circle");


        // The operator and circle are stored under fixed keys in shared preferences, so they
        // persist beyond this activity.
        Myfunctions.setSharedpreference(getApplicationContext(),"operator_name",operatorName);
        Myfunctions.setSharedpreference(getApplicationContext(),"circle_name",circleName);

        progressBar = (ProgressBar) findViewById(R.id.loading);
        viewPager = (ViewPager) findViewById(R.id.viewPagerPlan);
        browseActivity=this;
        appBar = (AppBarLayout) findViewById(R.id.appBarPlan);

        tabLayout = (TabLayout) findViewById(R.id.tabLayoutPlans);

        initTabLayout();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the static still points here keeps a newer instance's reference
        // intact if an older instance is destroyed later.
        if (browseActivity == this) {
            browseActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled, with no further action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
