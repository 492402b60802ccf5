/*
 * Report screen with two tabs: page 0 shows OrdinaryOrders and page 1 shows RedeemOrders. The tabs
 * and the pager stay in step in both directions. Selecting a tab moves the pager, and swiping the
 * pager updates the selected tab through TabLayoutOnPageChangeListener. The up arrow acts like the
 * back button.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.productreport.OrdinaryOrders;
import valvovik.app.com.valvovik.ReportFragments.productreport.RedeemOrders;

public class ProductPurchaseReport extends AppCompatActivity {

    private TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_purchase_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Ordinary Orders"));
        tabLayout.addTab(tabLayout.newTab().setText("Redeem Orders"));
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

        // The page count comes from the tab count, so a tab added above also adds a page.
        final PurchaseReportAdapter adapter = new PurchaseReportAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Pager adapter that creates a fresh fragment for each page position.
     */
    public class PurchaseReportAdapter extends FragmentStatePagerAdapter {

        private int mNumOfTabs;
        public PurchaseReportAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets RedeemOrders.
            if (position==0) {
                return new OrdinaryOrders();
            } else {
                return new RedeemOrders();

            }

        }



        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate its pages whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
