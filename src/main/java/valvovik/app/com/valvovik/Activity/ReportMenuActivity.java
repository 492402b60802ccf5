/*
 * Shows report categories in a three-column grid built from the service list the server returns,
 * and opens the matching report screen on a tap. onCreate builds a blocking progress dialog, sends
 * the service list request and attaches a touch listener. The reply replaces drawerItems and the
 * adapter, and the listener maps a tapped cell's position back into drawerItems. Until a
 * successful reply arrives the grid has no adapter, so taps find no child and start nothing.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Response.LeftNavDrawerPojo;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.ReportMenuItems;
import valvovik.app.com.valvovik.adapter.LeftDrawerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportMenuActivity extends AppCompatActivity {

    LeftDrawerAdapter drawerAdapter;
    /**
     * Replaced wholesale by the reply; its order must match the adapter's, since tap positions
     * index into it.
     */
    List<LeftNavDrawerPojo> drawerItems = new ArrayList<>();
    /**
     * Blocking dialog created by progress_alert; it must exist before the request shows it.
     */
    Dialog progressDialog;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Order matters: the view binding comes after setContentView, the toolbar before
     * getSupportActionBar, and the dialog before the request that shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_menu);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();


        // Three columns; setHasFixedSize tells the RecyclerView that adapter changes do not alter
        // its own size.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(manager);

        progressDialog.show();
        // The dialog is dismissed in both callbacks, so every outcome of the request closes it.
        Myfunctions.getApi().kansasservicelist(Myfunctions.getSharedpreference(ReportMenuActivity.this, "token", "")).enqueue(new Callback<DashboardMenuResponse>() {
            @Override
            public void onResponse(Call<DashboardMenuResponse> call, Response<DashboardMenuResponse> response) {
                progressDialog.dismiss();

                // Only a reply with a body and status 1 builds the grid; any other reply leaves it
                // empty with no message.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Stores the money transfer visibility from the reply in preferences under
                    // moneytransfer_visible, as a side effect of loading this menu.
                    Myfunctions.setSharedpreference(ReportMenuActivity.this,"moneytransfer_visible",response.body().getService().getMoneytransfer());
                    drawerItems = ReportMenuItems.getDrawerItems(response.body().getService());
                    drawerAdapter = new LeftDrawerAdapter(getApplicationContext(), drawerItems, "2");
                    recycler_view.setAdapter(drawerAdapter);
                }
            }

            @Override
            public void onFailure(Call<DashboardMenuResponse> call, Throwable t) {
                progressDialog.dismiss();
                // A failed request only logs the error; the grid stays empty and no message is
                // shown.
                t.printStackTrace();
            }
        });

        // Only a completed single tap makes onTouchEvent return true here, so scrolls do not count
        // as clicks.
        final GestureDetector gestureDetector =
                new GestureDetector(getBaseContext(), new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }

                });

        recycler_view.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

            }

            // Watches every touch without consuming it: a tap over a cell triggers the click
            // handler, and returning false leaves scrolling to the RecyclerView.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    // Uses the cell's layout position as an index into drawerItems.
                    ListViewLeftItemOnClick(recyclerView.getChildLayoutPosition(child));
                }

                return false;
            }

            // Never reached, because interception always returns false and RecyclerView only
            // forwards events here after an intercept returns true.
            @Override
            public void onTouchEvent(RecyclerView arg0, MotionEvent arg1) {
            }


        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Builds, but does not show, a non-cancellable dialog from the progress layout, so back
     * presses and outside taps cannot close it while the request runs.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(alertLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Maps item names to report type codes by exact, case-sensitive text match. A name not listed
     * starts nothing, and renaming an item breaks its match. Codes 18 and 19 are not used here.
     */
    private void ListViewLeftItemOnClick(int position) {

        // Each name is tested in its own if, so every test runs on each tap; with distinct names,
        // at most one screen starts.
        if (drawerItems.get(position).getItemName().equals("All Reports")) {
            // For example, tapping the cell named Recharge starts ReportsActivity with type "2".
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "1"));
        }
        if (drawerItems.get(position).getItemName().equals("Recharge")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "2"));
        }
        if (drawerItems.get(position).getItemName().equals("Electricity")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "3"));
        }
        if (drawerItems.get(position).getItemName().equals("Gas")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "4"));
        }
        if (drawerItems.get(position).getItemName().equals("Premium Insurance")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "5"));
        }
        if (drawerItems.get(position).getItemName().equals("Money Transfer")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "6"));
        }
        if (drawerItems.get(position).getItemName().equals("Bus Ticket")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "7"));
        }
        if (drawerItems.get(position).getItemName().equals("Air Ticket")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "8"));
        }
        if (drawerItems.get(position).getItemName().equals("Hotel")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "17"));
        }
        if (drawerItems.get(position).getItemName().equals("e-STORE")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "9"));
        }
        if (drawerItems.get(position).getItemName().equals("Pan Card")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "10"));
        }
        if (drawerItems.get(position).getItemName().equals("FOREX")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "11"));
        }
        if (drawerItems.get(position).getItemName().equals("Railway")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "12"));
        }
        if (drawerItems.get(position).getItemName().equals("DTH Heavy Refresh")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "13"));
        }
        if (drawerItems.get(position).getItemName().equals("DTH New Connection")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "14"));
        }
        if (drawerItems.get(position).getItemName().equals("AEPS")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "15"));
        }
        if (drawerItems.get(position).getItemName().equals("Insurance Booking")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "16"));
        }
        if (drawerItems.get(position).getItemName().equals("Traffic Fine")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "20"));
        }
        if (drawerItems.get(position).getItemName().equals("FASTag")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "21"));
        }
        if (drawerItems.get(position).getItemName().equals("COVID-19 Insurance")) {
            startActivity(new Intent(ReportMenuActivity.this, ReportsActivity.class).putExtra("type", "22"));
        }
        // These two open their own screens with no type extra.
        if (drawerItems.get(position).getItemName().equals("Failure Report")) {
            startActivity(new Intent(ReportMenuActivity.this, FailureReport.class));
        }
        if (drawerItems.get(position).getItemName().equals("Complaint Refund Report")) {
            startActivity(new Intent(ReportMenuActivity.this, ComplaintRefundReport.class));
        }
    }
}
