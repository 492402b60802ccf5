/*
 * Hosts a six-tab customer care screen in which each tab is a fragment for one service type.
 * onCreate sets up the toolbar, builds the tabs in initTabLayout and then wires the pager in
 * initViewPager. The pager must come second because its page count reads the tab count. Tab taps
 * move the pager and pager swipes move the tab highlight, which keeps the two in step. An optional
 * "quick_access_type" extra picks the starting page.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import valvovik.app.com.valvovik.Fragments.customercare.BroadBand;
import valvovik.app.com.valvovik.Fragments.customercare.Dth;
import valvovik.app.com.valvovik.Fragments.customercare.Kansas;
import valvovik.app.com.valvovik.Fragments.customercare.Landline;
import valvovik.app.com.valvovik.Fragments.customercare.PostPay;
import valvovik.app.com.valvovik.Fragments.customercare.Prepaid;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

public class CustomercareActivity extends MyBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it belongs to the class rather than to one screen instance.
     * onNavigationItemSelected uses its own local lookup instead.
     */
    public static DrawerLayout drawer;
    /**
     * getItem sets this to the position it last created. That can be a neighbour preloaded off
     * screen rather than the page in view.
     */
    public static int fragPosition;
    private AppBarLayout appBar;
    ViewPager viewPager;

    FragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * The page that ViewPager reports as primary, updated in setPrimaryItem.
     */
    private Fragment mCurrentFragment;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_browse_plan);
        Toolbar toolbar = findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Customer Care");

        viewPager = findViewById(R.id.viewPagerPlan);
        appBar = findViewById(R.id.appBarPlan);
        tabLayout = findViewById(R.id.tabLayoutPlans);


        initTabLayout();
        initViewPager();
        // A VmPolicy built with no detections enabled replaces any VM policy set earlier, so no
        // StrictMode VM checks run for the process afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed without doing anything, and other items go to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();



        // Every drawer item, whatever its id, just closes the drawer from the start edge. The
        // local lookup here shadows the static drawer field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    private void initTabLayout() {
        // Tab order fixes page order: index i here is the fragment that getItem(i) returns.
        TabLayout.Tab[] tabs = new TabLayout.Tab[6];

        tabs[0] = tabLayout.newTab().setText("KANSAS");
        tabs[1] = tabLayout.newTab().setText("PREPAY");
        tabs[2] = tabLayout.newTab().setText("POSTPAY");
        tabs[3] = tabLayout.newTab().setText("DTH");
        tabs[4] = tabLayout.newTab().setText("LANDLINE");
        tabs[5] = tabLayout.newTab().setText("BROADBAND");

        for (TabLayout.Tab tab : tabs) {
            tabLayout.addTab(tab);
        }


        // Selecting or reselecting a tab jumps the pager to the same index; unselecting needs no
        // work.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }

    private void initViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive. From the first page, pages
        // 0 to 4 stay alive and only BROADBAND is created on demand.
        viewPager.setOffscreenPageLimit(4);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, and each case passes its own index to newInstance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                fragPosition = position;
                // Positions 0 to 5 match the six tabs; any other position returns null.
                switch (position) {
                    case 0:
                        Kansas firstFragment = Kansas.newInstance(0, "first");
                        return firstFragment;
                    case 1:
                        Log.e("hitabbed", "2");
                        Prepaid secondFragment = Prepaid.newInstance(1, "first");
                        return secondFragment;
                    case 2:
                        Log.e("hitabbed", "2");
                        PostPay thirdFragment = PostPay.newInstance(2, "first");
                        return thirdFragment;
                    case 3:
                        Log.e("hitabbed", "3");
                        Dth fourthFragment = Dth.newInstance(3, "first");
                        return fourthFragment;
                    case 4:
                        Log.e("hitabbed", "3");
                        Landline fifthFragment = Landline.newInstance(4, "first");
                        return fifthFragment;
                    case 5:
                        Log.e("hitabbed", "3");
                        BroadBand sixthFragment = BroadBand.newInstance(5, "first");
                        return sixthFragment;

                }
                return null;
            }


            @Override
            public int getCount() {
                // The page count follows the tab count, so the tabs and the getItem cases must
                // change together.
                return tabLayout.getTabCount();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Records the fragment the pager reports as primary, which is the visible page
                // once paging settles.
                if (getCurrentFragment() != object) {
                    mCurrentFragment = ((Fragment) object);
                }
                super.setPrimaryItem(container, position, object);
            }

            public Fragment getCurrentFragment() {
                return mCurrentFragment;
            }
        });
        // Swipes update the selected tab. Together with the tab listener, this keeps both widgets
        // on the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                Log.e("yes", String.valueOf(newAdapter));
            }
        });

        // Maps quick-access codes to tab indexes: 1 to KANSAS (0), 2 to POSTPAY (2), 3 to PREPAY
        // (1), 4 to DTH (3), 5 to LANDLINE (4) and 6 to BROADBAND (5). Code "3" therefore opens
        // the PREPAY tab, and any other value, or no extra, leaves the first page showing.
        if (getIntent().getStringExtra("quick_access_type") != null) {
            if (getIntent().getStringExtra("quick_access_type").equals("1")) {
                viewPager.setCurrentItem(0);
            } else if (getIntent().getStringExtra("quick_access_type").equals("2")) {
                viewPager.setCurrentItem(2);
            } else if (getIntent().getStringExtra("quick_access_type").equals("3")) {
                viewPager.setCurrentItem(1);
            } else if (getIntent().getStringExtra("quick_access_type").equals("4")) {
                viewPager.setCurrentItem(3);
            } else if (getIntent().getStringExtra("quick_access_type").equals("5")) {
                viewPager.setCurrentItem(4);
            } else if (getIntent().getStringExtra("quick_access_type").equals("6")) {
                viewPager.setCurrentItem(5);
            }
        }
    }
}
