/*
 * Shows DTH plans for the operator in the "operator" extra as three swipeable tabs (plan, add-on
 * and channel pack), each a fragment supplied by a FragmentPagerAdapter. Tabs and pager stay in
 * step both ways: a tab listener moves the pager, and a page listener moves the tab indicator. The
 * filter menu opens a bottom sheet whose spinner and text box write the static year_validity and
 * channel_search. Search then rebuilds the adapter, whose getItem passes those values to newly
 * created fragments. onCreate resets the static filters so values from an earlier visit don't
 * carry over.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDTH;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.DTHBPlanFragments.AddOnPack;
import valvovik.app.com.valvovik.DTHBPlanFragments.ChannelPack;
import valvovik.app.com.valvovik.DTHBPlanFragments.PlanPack;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DTHBrowsePlan extends MyBaseActivity {

    private AppBarLayout appBar;
    Toolbar toolbar;
    ViewPager planPager;
    FragmentPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private Fragment mCurrentFragment;
    /**
     * Static and public so other classes can read the current filters and operator; year_validity
     * holds a day count such as "90", or "" when none is chosen.
     */
    public static String year_validity = "", channel_search = "", operator;
    ProgressBar loadingBar;
    /**
     * Last position passed to getItem, which can differ from the visible page because the pager
     * also builds neighbouring pages.
     */
    public static int fragPosition;
    public static DrawerLayout drawer;
    public static ActionBarDrawerToggle toggle;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance.
     */
    public static Activity browseDTHplanActivity;

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {

        // create the options menu from the filter menu resource
        getMenuInflater().inflate(R.menu.filter_menu, menu);

        // Returning true makes the filter menu show in the toolbar.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_browse_plan);
        toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Cleared on every launch because the static values outlive any one activity instance.
        year_validity = "";
        channel_search = "";
        operator = getIntent().getStringExtra("operator");
        // Shares the "operator_name" key with SelectOperator, so this overwrites any name saved
        // there.
        Myfunctions.setSharedpreference(getApplicationContext(), "operator_name", operator);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        planPager = (ViewPager) findViewById(R.id.viewPagerPlan);
        browseDTHplanActivity = this;
        appBar = (AppBarLayout) findViewById(R.id.appBarPlan);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutPlans);
        // Fixed mode shows all three tabs in the bar at once, without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // initTabLayout must run first, because the pager adapter's getCount returns the tab
        // count, which is 0 before the tabs are added.
        initTabLayout();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        if (browseDTHplanActivity == this) {
            browseDTHplanActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Tabs are added in the same order as pager positions 0 to 2, so a tab's position maps
     * straight to setCurrentItem. Reselecting a tab also moves the pager to it.
     */
    private void initTabLayout() {
        TabLayout.Tab[] arrayTabs = {
                tabLayout.newTab().setText("PLAN"),
                tabLayout.newTab().setText("ADD-ON"),
                tabLayout.newTab().setText("CHANNEL PACK")

        };

        for (TabLayout.Tab tab :
                arrayTabs) {
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                planPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                planPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Called from onCreate and again after each Search. Each call builds a new adapter and sets it
     * on the pager, and firstSetup keeps the listeners from being added twice.
     */
    private void initViewPager() {
        planPager.setCurrentItem(0);
        planPager.setOffscreenPageLimit(1);
        final boolean firstSetup = pagerAdapter == null;
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragPosition = position;
                // Positions 0, 1 and 2 create fragments with page numbers 1, 2 and 3 and the
                // filter values as they stand when getItem runs; any other position gets null.
                switch (position) {
                    case 0: {
                        return PlanPack.newInstance(1, year_validity, channel_search);
                    }
                    case 1: {
                        Log.e("hitabbed", "2");
                        return AddOnPack.newInstance(2, year_validity, channel_search);
                    }
                    case 2: {
                        Log.e("hitabbed", "3");
                        return ChannelPack.newInstance(3, year_validity, channel_search);
                    }

                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return tabLayout.getTabCount();
            }

            public Fragment getCurrentFragment() {
                return mCurrentFragment;
            }

            // Records the page the pager marks as primary in mCurrentFragment before the
            // superclass handles it.
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {

                if (getCurrentFragment() != object) {
                    mCurrentFragment = ((Fragment) object);
                }
                super.setPrimaryItem(container, position, object);
            }

        };
        planPager.setAdapter(pagerAdapter);
        if (firstSetup) {
            // Moves the tab indicator when the user swipes the pager; added once, as the pager
            // keeps its listeners when the adapter is replaced.
            planPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            planPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                    Log.e("yes", String.valueOf(newAdapter));
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Defers to the default back handling; onSupportNavigateUp sends the toolbar's up arrow here
     * as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int i = item.getItemId();
        // Only the filter item is handled here; every other item goes to the superclass.
        if (i == R.id.filter) {
            //Create the Bottom sheet dialog
            LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.channel_list_filter, null);

            // A new sheet is inflated on each tap and can be closed by back, by an outside touch
            // or by the close icon.
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.bottomSheet);
            bottomSheet.setContentView(v);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);

            bottomSheet.show();
            //Manually set the button click events of the views in the layout.
            ImageView closeButton = v.findViewById(R.id.close);
            Spinner spinner = v.findViewById(R.id.validity);
            final EditText channel = v.findViewById(R.id.channel);
            Button search = v.findViewById(R.id.search);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });

            // Writes year_validity as soon as an entry is chosen: "1 Month" gives "30" and "6
            // Months" gives "180", while the "Select Validity" prompt or any other entry gives "".
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (adapterView.getSelectedItem().equals("1 Month")) {
                        year_validity = "30";
                    } else if (adapterView.getSelectedItem().equals("3 Months")) {
                        year_validity = "90";
                    } else if (adapterView.getSelectedItem().equals("6 Months")) {
                        year_validity = "180";
                    } else if (adapterView.getSelectedItem().equals("1 Year")) {
                        year_validity = "365";
                    } else {
                        year_validity = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // These strings must match the ones compared in the listener above, because the
            // mapping goes by text, not by position.
            List<String> validity = new ArrayList<>();
            validity.add("Select Validity");
            validity.add("1 Month");
            validity.add("3 Months");
            validity.add("6 Months");
            validity.add("1 Year");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(DTHBrowsePlan.this, R.layout.simple_spinner_item, validity);
            adapter.setDropDownViewResource(R.layout.spinner_row_item);
            spinner.setAdapter(adapter);

            // Stores the channel text, which may be empty, and rebuilds the pager so new pages get
            // both filters; the spinner has already stored the validity.
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channel_search = channel.getText().toString();
                    initViewPager();
                    bottomSheet.dismiss();
                }
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
