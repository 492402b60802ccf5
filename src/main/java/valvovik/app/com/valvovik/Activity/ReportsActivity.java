/*
 * Builds a tabbed report screen for one category, chosen by the "type" extra. onCreate reads that
 * code, and addReports fills two parallel lists through add: one holds the tab titles and the
 * other the matching fragments. The tab strip is then built from the titles, and ReportsAdapter
 * serves the fragments to the ViewPager. Two listeners keep the tabs and the pages in step in both
 * directions.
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
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.AespReport;
import valvovik.app.com.valvovik.ReportFragments.AllReports;
import valvovik.app.com.valvovik.ReportFragments.CovidInsurance;
import valvovik.app.com.valvovik.ReportFragments.DthConnectionReports;
import valvovik.app.com.valvovik.ReportFragments.DthRefreshReports;
import valvovik.app.com.valvovik.ReportFragments.DthReport;
import valvovik.app.com.valvovik.ReportFragments.EChallanReport;
import valvovik.app.com.valvovik.ReportFragments.EbBillReport;
import valvovik.app.com.valvovik.ReportFragments.FastagReport;
import valvovik.app.com.valvovik.ReportFragments.FlightBookingReport;
import valvovik.app.com.valvovik.ReportFragments.ForeignExchangeReports;
import valvovik.app.com.valvovik.ReportFragments.FourMotorInsuranceReports;
import valvovik.app.com.valvovik.ReportFragments.GasReportNew;
import valvovik.app.com.valvovik.ReportFragments.HealthInsuranceReports;
import valvovik.app.com.valvovik.ReportFragments.InsuranceReport;
import valvovik.app.com.valvovik.ReportFragments.MobileReports;
import valvovik.app.com.valvovik.ReportFragments.MoneyTransferReport;
import valvovik.app.com.valvovik.ReportFragments.MotorInsuranceReports;
import valvovik.app.com.valvovik.ReportFragments.PanCardReports;
import valvovik.app.com.valvovik.ReportFragments.RailBooking;
import valvovik.app.com.valvovik.ReportFragments.TravelInsuranceReports;
import valvovik.app.com.valvovik.ReportFragments.productreport.OrdinaryOrders;
import valvovik.app.com.valvovik.ReportFragments.productreport.RedeemOrders;

/**
 * Shows the report of the category passed as extra "type" (the codes of ReportMenuActivity), one
 * tab per report fragment. Type "2" with extra "type_dth" = "1" opens on the DTH tab.
 */
public class ReportsActivity extends AppCompatActivity {

    /**
     * The tab strip, filled in onCreate from titles.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * titles and fragments run in parallel: entry i in each is tab i and page i. Only add writes
     * to them, and it appends to both together, so their sizes always match.
     */
    final List<String> titles = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // A missing extra becomes "", because a switch on a null String throws a
        // NullPointerException. "" falls to default, which adds nothing.
        String type = getIntent().getStringExtra("type");
        addReports(type == null ? "" : type);
        // The screen title is the first tab's title. An unknown or missing type leaves both lists
        // empty, so the title is "Reports" and the pager is empty.
        getSupportActionBar().setTitle(titles.isEmpty() ? "Reports" : titles.get(0));

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // A single report needs no tab strip.
        tabLayout.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
        // This listener moves the pager when a tab is tapped. The page-change listener below moves
        // the selected tab when the user swipes, so together they sync both ways.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The adapter is set only after addReports has filled the lists, because getCount reads
        // fragments.size().
        viewPager.setAdapter(new ReportsAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Position 1 is the DTH tab only in case "2", where Mobile is 0 and DTH is 1. This runs
        // after the adapter is set, so the pager already has a page at index 1.
        if ("2".equals(type) && "1".equals(getIntent().getStringExtra("type_dth"))) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Adds the tabs of one report category.
     */
    void addReports(String type) {
        // Codes 18 and 19 have no case. They fall to default like any unknown code and give a
        // screen with no tabs.
        switch (type) {
            case "1":
                // In every case the first argument to newInstance equals the tab's position; in
                // "16", for example, it runs 0 to 3 in add order.
                add("All Reports", AllReports.newInstance(0, "All Reports"));
                break;
            case "2":
                add("Mobile", MobileReports.newInstance(0, "Mobile"));
                add("DTH", DthReport.newInstance(1, "DTH"));
                break;
            case "3":
                add("Electricity", EbBillReport.newInstance(0, "Electricity"));
                break;
            case "4":
                add("Gas", GasReportNew.newInstance(0, "Gas"));
                break;
            case "5":
                add("Premium Insurance", InsuranceReport.newInstance(0, "Premium Insurance"));
                break;
            case "6":
                add("Money Transfer", MoneyTransferReport.newInstance(0, "Money Transfer"));
                break;
            case "7":
                add("Bus Ticket", valvovik.app.com.valvovik.ReportFragments.BusBooking.newInstance(0, "Bus Ticket"));
                break;
            case "8":
                add("Air Ticket", FlightBookingReport.newInstance(0, "Air Ticket"));
                break;
            case "9":
                add("Ordinary Orders", OrdinaryOrders.newInstance(0, "Ordinary Orders"));
                add("Redeem Orders", RedeemOrders.newInstance(1, "Redeem Orders"));
                break;
            case "10":
                add("Pan Card", PanCardReports.newInstance(0, "Pan Card"));
                break;
            case "11":
                add("FOREX", ForeignExchangeReports.newInstance(0, "FOREX"));
                break;
            case "12":
                add("Railway", RailBooking.newInstance(0, "Railway"));
                break;
            case "13":
                add("DTH Heavy Refresh", DthRefreshReports.newInstance(0, "DTH Heavy Refresh"));
                break;
            case "14":
                add("DTH New Connection", DthConnectionReports.newInstance(0, "DTH New Connection"));
                break;
            case "15":
                add("AEPS", AespReport.newInstance(0, "AEPS"));
                break;
            case "16":
                add("Insurance Booking", HealthInsuranceReports.newInstance(0, "Insurance Booking"));
                add("Two Wheeler", MotorInsuranceReports.newInstance(1, "Two Wheeler"));
                add("Four Wheeler", FourMotorInsuranceReports.newInstance(2, "Four Wheeler"));
                add("Travel", TravelInsuranceReports.newInstance(3, "Travel"));
                break;
            case "17":
                add("Hotel", valvovik.app.com.valvovik.ReportFragments.HotelBooking.newInstance(0, "Hotel"));
                break;
            case "20":
                add("Traffic Fine", EChallanReport.newInstance(0, "Traffic Fine"));
                break;
            case "21":
                add("FASTag", FastagReport.newInstance(0, "FASTag"));
                break;
            case "22":
                // Unlike the others, this fragment is built with its constructor and gets no
                // position or title arguments.
                add("COVID-19 Insurance", new CovidInsurance());
                break;
            default:
                break;
        }
    }

    /**
     * Call order sets tab order, because both lists only ever append.
     */
    void add(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Serves the activity's own fragment list, so the pager gets the same Fragment object each
     * time a position is requested.
     */
    public class ReportsAdapter extends FragmentStatePagerAdapter {

        public ReportsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so the index stays within the
            // list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
