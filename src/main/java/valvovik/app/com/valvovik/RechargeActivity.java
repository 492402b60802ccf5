/*
 * Hosts six recharge categories as swipeable pages, each shown by its own fragment, with a tab
 * strip kept in step with the pager in both directions. onCreate sets up the toolbar and shows the
 * stored wallet balance. It then builds the tabs and only afterwards the pager, whose adapter
 * creates the fragment for each position and tracks the one in front. An optional intent extra
 * picks the starting page. The toolbar and the last created page position sit in static fields,
 * and the toolbar reference is refreshed on resume and cleared on destroy only if it still belongs
 * to this instance.
 */
package valvovik.app.com.valvovik;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import valvovik.app.com.valvovik.Fragments.Datacard;
import valvovik.app.com.valvovik.Fragments.Landline;
import valvovik.app.com.valvovik.Fragments.RechargeAuto;
import valvovik.app.com.valvovik.Fragments.RechargeDTH;
import valvovik.app.com.valvovik.Fragments.RechargePostpaid;
import valvovik.app.com.valvovik.Fragments.RechargePrepaid;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class RechargeActivity extends MyBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private AppBarLayout appBar;
    private TabLayout tabLayout;
    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;

    /**
     * Public and static, so these fields are shared across instances and outlive the activity,
     * except the toolbar, which the shown instance takes on resume and clears when destroyed.
     */
    public static Toolbar recharge_toolbar;
    /**
     * Written by the adapter's getItem whenever it creates a page. It holds the position of the
     * most recently created page, which with one offscreen page on each side can be a neighbour of
     * the visible one.
     */
    public static int fragPosition;
    /**
     * Fragment of the page currently in front, updated by the adapter's setPrimaryItem.
     */
    private Fragment mCurrentFragment;

    ProgressBar progressBar;

    /**
     * Creates the six tabs in page order, so each tab's index equals its pager position. The first
     * tab added becomes the selected one.
     */
    private void initTabLayout() {
        final TabLayout.Tab[] tabs = new TabLayout.Tab[]{
                tabLayout.newTab().setText("PREPAY"),
                tabLayout.newTab().setText("DTH"),
                tabLayout.newTab().setText("POSTPAY"),
                tabLayout.newTab().setText("LANDLINE"),
                tabLayout.newTab().setText("BROADBAND"),
                tabLayout.newTab().setText("AUTO")
        };

        for (TabLayout.Tab tab : tabs) {
            tabLayout.addTab(tab);
        }
        // Selecting or reselecting a tab moves the pager to the same index. The opposite direction
        // is wired in initViewPager through a page change listener.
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

    /**
     * Must run after initTabLayout, because getTabAt returns null until the tabs have been added.
     */
    private void initViewPager() {


        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the visible one alive, so while page 2 is shown, pages 1
        // and 3 are already created.
        viewPager.setOffscreenPageLimit(1);

        // Each tab gets a custom view with an icon and the same caption as its text. The six
        // blocks differ only in drawable, caption and tab index.
        View view = getLayoutInflater().inflate(R.layout.image_view, null);
        view.findViewById(R.id.icon).setBackgroundResource(R.drawable.prepaidrecharge);
        ((TextView) view.findViewById(R.id.title)).setText("PREPAY");

        tabLayout.getTabAt(0).setCustomView(view);

        View view1 = getLayoutInflater().inflate(R.layout.image_view, null);
        view1.findViewById(R.id.icon).setBackgroundResource(R.drawable.dthicon);
        ((TextView) view1.findViewById(R.id.title)).setText("DTH");
        tabLayout.getTabAt(1).setCustomView(view1);

        View view2 = getLayoutInflater().inflate(R.layout.image_view, null);
        view2.findViewById(R.id.icon).setBackgroundResource(R.drawable.postpaidicon);
        ((TextView) view2.findViewById(R.id.title)).setText("POSTPAY");
        tabLayout.getTabAt(2).setCustomView(view2);

        View view3 = getLayoutInflater().inflate(R.layout.image_view, null);
        view3.findViewById(R.id.icon).setBackgroundResource(R.drawable.landlineicon);
        ((TextView) view3.findViewById(R.id.title)).setText("LANDLINE");
        tabLayout.getTabAt(3).setCustomView(view3);

        View view4 = getLayoutInflater().inflate(R.layout.image_view, null);
        view4.findViewById(R.id.icon).setBackgroundResource(R.drawable.braodband);
        ((TextView) view4.findViewById(R.id.title)).setText("BROADBAND");
        tabLayout.getTabAt(4).setCustomView(view4);

        View view5 = getLayoutInflater().inflate(R.layout.image_view, null);
        view5.findViewById(R.id.icon).setBackgroundResource(R.drawable.autoicon);
        ((TextView) view5.findViewById(R.id.title)).setText("AUTO");
        tabLayout.getTabAt(5).setCustomView(view5);

        // This is the adapter the pager keeps. Its page count is read from the tab strip, six
        // here, matching the six cases in getItem.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabLayout.getTabCount();
            }

            public Fragment getCurrentFragment() {
                return mCurrentFragment;
            }

            @Override
            public Fragment getItem(int position) {
                fragPosition = position;

                // Each position maps to one fragment type, given its own index and the same second
                // argument. FragmentPagerAdapter reuses a fragment it has already added for a
                // position, so this runs mainly the first time a page is needed.
                switch (position) {
                    case 0:
                        return RechargePrepaid.newInstance(0, "first");
                    case 1:
                        return RechargeDTH.newInstance(1, "first");
                    case 2:
                        return RechargePostpaid.newInstance(2, "first");
                    case 3:
                        return Landline.newInstance(3, "first");
                    case 4:
                        return Datacard.newInstance(4, "first");
                    case 5:
                        return RechargeAuto.newInstance(5, "first");
                }


                return null;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // The pager calls this each time a page settles in front. The reference check
                // keeps mCurrentFragment on the visible page's fragment.
                if (getCurrentFragment() != object) {
                    mCurrentFragment = ((Fragment) object);
                }
                super.setPrimaryItem(container, position, object);
            }
        });
        // Pushes swipes back to the tab strip, so swiping to page 3 selects the LANDLINE tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                // Logs the adapter the pager switches to, under the tag "yes".
                Log.e("yes", String.valueOf(newAdapter));

            }
        });

        // Picks the starting page from the quick_access_type extra. The codes do not follow tab
        // order: "2" opens page 2 (POSTPAY) and "3" opens page 1 (DTH). An absent or unlisted code
        // leaves the pager on page 0.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the toolbar of the instance coming to the front, so the static reference follows
        // whichever recharge screen is visible.
        recharge_toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points to this instance's toolbar, so
        // destroying an older instance does not drop the toolbar of a newer one that has since
        // resumed.
        if (recharge_toolbar == findViewById(R.id.toolbarrecharge)) {
            recharge_toolbar = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        recharge_toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        // Makes the toolbar the action bar that getSupportActionBar returns in the next two lines,
        // so this call has to come first.
        setSupportActionBar(recharge_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Reads the saved balance with an empty default, so with nothing stored the label shows
        // only the prefix.
        String wallet_balance = Myfunctions.getSharedpreference(getApplicationContext(), "wallet_balance", "");
        TextView tvBalance = (TextView) findViewById(R.id.tvBalance);
        tvBalance.setText("Bal: ₹ "+wallet_balance);
        progressBar = (ProgressBar) findViewById(R.id.loading);

        // Initializing ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        appBar = (AppBarLayout) findViewById(R.id.appBar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The tabs must exist before initViewPager attaches custom views to them and links the
        // pager back to them.
        initTabLayout();
        initViewPager();
        // Installs a VM policy built without any detect or penalty options, replacing whatever VM
        // policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


    }


    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow is treated exactly like the Back key.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed without any further action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Navigation Drawer Item Click Listener
     **/
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        // Every selection, whatever its id, only closes the drawer from the start edge and is
        // reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
