/*
 * Android home screen shown after sign-in. onCreate binds the views, builds the drawer and a
 * three-column grid, then starts three independent Retrofit calls (service list, wallet, profile)
 * whose replies fill the grid, the balance figures and the drawer header. The grid, the balance
 * links, the options menu, the quick-access extra and many drawer entries all funnel into
 * openItem, which maps a display name to a screen, so every caller's label must match one of its
 * cases exactly. The balance and header views are published through static fields of Constants and
 * released again in onDestroy. The service, wallet and PAN replies treat status -1 as an expired
 * session and send the user back to login.
 */
package valvovik.app.com.valvovik;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.Activity.AirTicketBooking;
import valvovik.app.com.valvovik.Activity.BusBooking;
import valvovik.app.com.valvovik.Activity.CalenderWebview;
import valvovik.app.com.valvovik.Activity.ChangePassword;
import valvovik.app.com.valvovik.Activity.ChangePin;
import valvovik.app.com.valvovik.Activity.CustomercareActivity;
import valvovik.app.com.valvovik.Activity.DthHeavyRefresh;
import valvovik.app.com.valvovik.Activity.DthNewConnection;
import valvovik.app.com.valvovik.Activity.EChallan;
import valvovik.app.com.valvovik.Activity.ElectricityBillPayment;
import valvovik.app.com.valvovik.Activity.FastTag;
import valvovik.app.com.valvovik.Activity.GasNew;
import valvovik.app.com.valvovik.Activity.GasPayment;
import valvovik.app.com.valvovik.Activity.Insurance;
import valvovik.app.com.valvovik.Activity.InsuranceCovid;
import valvovik.app.com.valvovik.Activity.KansasOffers;
import valvovik.app.com.valvovik.Activity.ForeginExchange;
import valvovik.app.com.valvovik.Activity.HotelBooking;
import valvovik.app.com.valvovik.Activity.InsuranceExpired;
import valvovik.app.com.valvovik.Activity.AepsVerifyActivity;
import valvovik.app.com.valvovik.Activity.BankDetails;
import valvovik.app.com.valvovik.Activity.BankMyDetails;
import valvovik.app.com.valvovik.Activity.GenPaymentLinkActivity;
import valvovik.app.com.valvovik.Activity.MoneyTransfer;
import valvovik.app.com.valvovik.Activity.MyProfile;
import valvovik.app.com.valvovik.Activity.OnlinePayment;
import valvovik.app.com.valvovik.Activity.YaypayMT.YapayMoneyTransfer;
import valvovik.app.com.valvovik.Activity.PanCardActivity;
import valvovik.app.com.valvovik.Activity.PanCardReport;
import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.Activity.ProductPurchaseReport;
import valvovik.app.com.valvovik.Activity.ProductSuggestion;
import valvovik.app.com.valvovik.Activity.Products;
import valvovik.app.com.valvovik.Activity.Redeem;
import valvovik.app.com.valvovik.Activity.TrackOrder;
import valvovik.app.com.valvovik.Activity.PhoneBooking;
import valvovik.app.com.valvovik.Activity.RailwayBooking;
import valvovik.app.com.valvovik.Activity.ReportMenuActivity;
import valvovik.app.com.valvovik.Activity.ClusterNotes;
import valvovik.app.com.valvovik.Activity.ComplaintsActivity;
import valvovik.app.com.valvovik.Activity.DseLocations;
import valvovik.app.com.valvovik.Activity.InactiveMembers;
import valvovik.app.com.valvovik.Activity.LattestNews;
import valvovik.app.com.valvovik.Activity.MemberListActivity;
import valvovik.app.com.valvovik.Activity.ProspectMembers;
import valvovik.app.com.valvovik.Activity.SendMessage;
import valvovik.app.com.valvovik.Activity.SupportActivity;
import valvovik.app.com.valvovik.Activity.BalanceHistory;
import valvovik.app.com.valvovik.Activity.CollectionReport;
import valvovik.app.com.valvovik.Activity.CommissionEarnReport;
import valvovik.app.com.valvovik.Activity.InvoiceReport;
import valvovik.app.com.valvovik.Activity.InvoiceReportPurchase;
import valvovik.app.com.valvovik.Activity.LowBalanceAlertReport;
import valvovik.app.com.valvovik.Activity.OutstandingHistory;
import valvovik.app.com.valvovik.Activity.PaymentApprovalList;
import valvovik.app.com.valvovik.Activity.PaymentRequestList;
import valvovik.app.com.valvovik.Activity.PurchaseHistroyActivity;
import valvovik.app.com.valvovik.Activity.SalesHistoryActivity;
import valvovik.app.com.valvovik.Activity.StockTransfer;
import valvovik.app.com.valvovik.Activity.YettopayHistory;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.LeftNavDrawerPojo;
import valvovik.app.com.valvovik.Response.PanCheckStatus;
import valvovik.app.com.valvovik.Response.ProfileResponse;
import valvovik.app.com.valvovik.Response.WalletDetailsResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.HorizontalBarView;
import valvovik.app.com.valvovik.Utils.LeftNavigationItems;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.LeftDrawerAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;
import valvovik.app.com.valvovik.authentication.PollQuestions;
import valvovik.app.com.valvovik.spinwheel.SpinWheel;

/**
 * The dashboard: wallet and reward figures on top, the services of the signed-in user type as a
 * grid, and a drawer with the same services plus the account screens. A tap on a grid item opens
 * its screen by the item's name (openItem); a drawer item opens its screen by its id
 * (onNavigationItemSelected).
 * Extras: "pattern" ("skip", "done" or absent) and "quick_access" (an item name to open at once).
 */
public class Slidemenu extends MyBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate; each id must exist in activity_slidemenu, or binding
     * throws before the screen is shown.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.rch_amount)
    TextView rch_amount;
    @BindView(R.id.title)
    TextView balance_title;
    @BindView(R.id.wallet_details_expand)
    ImageView wallet_details_expand;
    @BindView(R.id.wallet_layout)
    LinearLayout wallet_layout;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.cal_points)
    TextView cal_points;
    @BindView(R.id.points_history)
    TextView points_history;
    @BindView(R.id.History)
    TextView History;
    /**
     * Custom bar fed the numeric balance and the outstanding amount in callwalletdetails.
     */
    @BindView(R.id.mybalance_status)
    HorizontalBarView mybalance_status;
    /**
     * Its visibility comes from the service list reply's reward point flag.
     */
    @BindView(R.id.reward_layout)
    LinearLayout reward_layout;
    @BindView(R.id.yet_to_pay_layout)
    LinearLayout yet_to_pay_layout;
    @BindView(R.id.balance_view)
    LinearLayout balance_view;
    @BindView(R.id.view)
    View view;

    /**
     * Opened by the toolbar toggle; onBackPressed and every drawer selection close it again.
     */
    DrawerLayout drawer;
    NavigationView navigationView;
    LeftDrawerAdapter drawerAdapter;
    /**
     * Starts empty, so a tap before the service list arrives finds no grid child to index.
     * callservicelist replaces the whole list before it builds the adapter, and the grid's touch
     * handler reads this field at tap time. Positions therefore index the same list the adapter
     * shows.
     */
    List<LeftNavDrawerPojo> drawerItems = new ArrayList<>();
    /**
     * One non-cancelable dialog built in progress_alert and reused by both the service-list and
     * the PAN-status requests.
     */
    Dialog progressDialog;
    /**
     * Read once in onCreate; every request from this screen sends this value, so a token stored
     * afterwards is not seen here.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind and every findViewById, which look up ids in this layout.
        setContentView(R.layout.activity_slidemenu);
        // Has to run before any bound field is touched; the listeners below and Constants.tvMyBal
        // rely on it.
        ButterKnife.bind(this);
        // Built before callservicelist, which shows it straight away.
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar, and syncState makes it match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        // Drawer selections come back to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        // The spin wheel is offered when the sign-in reply enabled it.
        navigationView.getMenu().findItem(R.id.nav_spin_wheel).setVisible(Myfunctions.getSharedpreference(this, Constants.SPIN_WHEEL_STATUS, "").equals("1"));
        // Published in static fields so code outside this class can reach the header and balance
        // views; onDestroy releases them.
        Constants.tvSmUserName = navigationView.getHeaderView(0).findViewById(R.id.nav_username);
        Constants.tvMenuemail = navigationView.getHeaderView(0).findViewById(R.id.nav_email);
        Constants.tvMyBal = rch_amount;
        // Shows the stored name until callprofile replaces it with the profile's name.
        Constants.tvSmUserName.setText(Myfunctions.getSharedpreference(this, "username", ""));

        // Three columns: the item at adapter position p sits in row p / 3 and column p % 3, so
        // position 7 lands in row 2, column 1, counting from 0.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        // Only onSingleTapUp is overridden to return true, so the detector reports true on the up
        // event of a single tap. Scrolls, flings and long presses keep the default false.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recycler_view.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                // Finds the grid cell under the touch point; the result is null when the touch
                // falls between cells or the grid is empty.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // The detector only sees events while the touch is over a cell, because the null
                // check short-circuits. A drag that scrolls the grid therefore opens nothing.
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    // The layout position indexes drawerItems because the adapter was built from
                    // that same list; the item's name then picks the screen in openItem.
                    openItem(drawerItems.get(recyclerView.getChildLayoutPosition(child)).getItemName());
                }
                // Returning false leaves every event to the RecyclerView, so scrolling keeps
                // working and onTouchEvent below is never called.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

        wallet_details_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the wallet panel between shown and gone.
                wallet_layout.setVisibility(wallet_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // These labels must equal openItem's cases exactly, or the tap only shows the
        // not-available toast.
        History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem("Balance History");
            }
        });
        points_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem("Points History");
            }
        });
        cal_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem("Redeem");
            }
        });
        yet_to_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem("Yet To Pay");
            }
        });

        // The three requests run in parallel and may finish in any order; each writes only its own
        // views and preferences, so no ordering between them is needed.
        callservicelist();
        callwalletdetails();
        callprofile();

        // The poll screen takes precedence: when both flags are "1", only the poll opens, on top
        // of this dashboard, and the WhatsApp prompt is not shown this time.
        if (Myfunctions.getSharedpreference(this, "poll_question", "").equals("1")) {
            startActivity(new Intent(this, PollQuestions.class));
        } else if (Myfunctions.getSharedpreference(this, "whatsapp_no_update", "").equals("1")) {
            whatsappDialog();
        }

        String quickAccess = getIntent().getStringExtra("quick_access");
        if (quickAccess != null && !quickAccess.equals("")) {
            // A quick_access_type number ("1" to "6") stands for its service's name.
            try {
                // For example "2" becomes QUICK_ACCESS[1]. A non-number throws
                // NumberFormatException, and a number such as "0" or one past the array's end
                // throws ArrayIndexOutOfBoundsException. Both are RuntimeExceptions caught below,
                // so the text is kept as a name.
                quickAccess = MyProfile.QUICK_ACCESS[Integer.parseInt(quickAccess) - 1];
            } catch (RuntimeException e) {
                // already a name
            }
            // An unknown name reaches openItem's default and shows the toast. A known one opens
            // its screen above the dashboard, so Back returns here.
            openItem(quickAccess);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after each recharge or payment, so the balance shown is refreshed on return.
        if (Myfunctions.getSharedpreference(this, Constants.LAST_RECHARGE, "").equals("1")) {
            // Cleared before the request, so the refresh runs once per flagged return even if the
            // request fails.
            Myfunctions.setSharedpreference(this, Constants.LAST_RECHARGE, "");
            callwalletdetails();
        }
    }

    @Override
    protected void onDestroy() {
        // Drop the static references to this screen's views unless a newer dashboard has replaced them.
        if (Constants.tvMyBal == rch_amount) {
            Constants.tvSmUserName = null;
            Constants.tvMenuemail = null;
            Constants.tvMyBal = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the screen of a dashboard item by its name (the names of LeftNavigationItems, plus
     * the header links). A name with no screen in the app shows a toast.
     */
    void openItem(String name) {
        // Stays null when no case builds an intent, which leads to the toast at the end.
        Intent intent = null;
        // A switch on a String compares with equals, so letter case, spacing and the embedded
        // newline of the COVID label must all match. A null name throws NullPointerException here.
        switch (name) {
            case "SMS Recharge":
                // Opens an SMS compose screen addressed to the number stored under SMS_NUM.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Myfunctions.getSharedpreference(this, Constants.SMS_NUM, "")));
                break;
            case "Prepaid":
            case "Postpaid":
            case "DTH":
            case "Landline":
            case "Broadband":
            case "Auto":
                // RechargeActivity opens the tab of the service's quick_access_type number.
                for (int i = 0; i < MyProfile.QUICK_ACCESS.length; i++) {
                    // Index i maps to the number i + 1, so a name found at index 2 sends "3". A
                    // name missing from the array leaves intent null and shows the toast.
                    if (MyProfile.QUICK_ACCESS[i].equals(name)) {
                        intent = new Intent(this, RechargeActivity.class).putExtra("quick_access_type", String.valueOf(i + 1));
                    }
                }
                break;
            case "EB Bill":
                intent = new Intent(this, ElectricityBillPayment.class);
                break;
            case "Gas":
                intent = new Intent(this, GasPayment.class);
                break;
            case "Gas Booking":
                intent = new Intent(this, GasNew.class);
                break;
            case "FASTag":
                intent = new Intent(this, FastTag.class);
                break;
            case "Traffic Fine":
                intent = new Intent(this, EChallan.class);
                break;
            case "Premium Insurance":
                intent = new Intent(this, Insurance.class);
                break;
            case "COVID-19\nInsurance":
                intent = new Intent(this, InsuranceCovid.class);
                break;
            case "DTH New Connection":
                intent = new Intent(this, DthNewConnection.class);
                break;
            case "DTH Heavy Refresh":
                intent = new Intent(this, DthHeavyRefresh.class);
                break;
            case "Customer Care":
                intent = new Intent(this, CustomercareActivity.class);
                break;
            case "Kansas Offers":
                intent = new Intent(this, KansasOffers.class);
                break;
            case "e-STORE":
                // The flag extra is the only thing this entry adds to a plain Products launch.
                intent = new Intent(this, Products.class).putExtra("flag", "1");
                break;
            case "Redeem":
                intent = new Intent(this, Redeem.class);
                break;
            case "Balance History":
                // Both history labels open the same screen and differ only in the value of the
                // "amount" extra.
                intent = new Intent(this, BalanceHistory.class).putExtra("amount", "amount");
                break;
            case "Points History":
                intent = new Intent(this, BalanceHistory.class).putExtra("amount", "points");
                break;
            case "Yet To Pay":
                intent = new Intent(this, YettopayHistory.class);
                break;
            case "Stock Transfer":
                intent = new Intent(this, StockTransfer.class);
                break;
            case "Purchase Reports":
                intent = new Intent(this, PurchaseHistroyActivity.class);
                break;
            case "Sales Reports":
                intent = new Intent(this, SalesHistoryActivity.class);
                break;
            case "Payment Requests":
                intent = new Intent(this, PaymentRequestList.class);
                break;
            case "Payment Approvals":
                intent = new Intent(this, PaymentApprovalList.class);
                break;
            case "Bus Ticket":
                intent = new Intent(this, BusBooking.class);
                break;
            case "Air Ticket":
                intent = new Intent(this, AirTicketBooking.class);
                break;
            case "Hotel Booking":
                intent = new Intent(this, HotelBooking.class);
                break;
            case "Railway":
                intent = new Intent(this, RailwayBooking.class);
                break;
            case "FOREX":
                intent = new Intent(this, ForeginExchange.class);
                break;
            case "Money Transfer":
                intent = new Intent(this, MoneyTransfer.class);
                break;
            case "AEPS":
                intent = new Intent(this, AepsVerifyActivity.class);
                break;
            case "Bank Details":
                intent = new Intent(this, BankDetails.class);
                break;
            case "Online Payment":
                intent = new Intent(this, OnlinePayment.class);
                break;
            case "Insurance Booking":
                intent = new Intent(this, InsuranceActivity.class);
                break;
            case "Pan Card":
                // The screen depends on the PAN status reply, so the request callback starts it.
                // Returning here skips the null-intent toast that would otherwise follow.
                callpanstatus();
                return;
            case "Reports":
                intent = new Intent(this, ReportMenuActivity.class);
                break;
            case "Manage Members":
            // Two labels lead to the same member list screen.
            case "Members":
                intent = new Intent(this, MemberListActivity.class);
                break;
            case "Inactive Members":
                intent = new Intent(this, InactiveMembers.class);
                break;
            case "New Prospect":
                intent = new Intent(this, ProspectMembers.class);
                break;
            case "Message":
                intent = new Intent(this, SendMessage.class);
                break;
            case "Complaints":
                intent = new Intent(this, ComplaintsActivity.class);
                break;
            case "Cluster Notes":
                intent = new Intent(this, ClusterNotes.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, name + " is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the screen of a drawer menu item by its id.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including the ones that end in the toast.
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_money_transfer:
                startActivity(new Intent(this, MoneyTransfer.class));
                return true;
            case R.id.nav_yapay_transfer:
                startActivity(new Intent(this, YapayMoneyTransfer.class));
                return true;
            case R.id.nav_payment_link:
                startActivity(new Intent(this, GenPaymentLinkActivity.class));
                return true;
            case R.id.nav_my_bank:
                startActivity(new Intent(this, BankMyDetails.class));
                return true;
            case R.id.nav_profile:
                startActivity(new Intent(this, MyProfile.class));
                return true;
            case R.id.nav_change_password:
                startActivity(new Intent(this, ChangePassword.class));
                return true;
            case R.id.nav_change_pin:
                startActivity(new Intent(this, ChangePin.class));
                return true;
            case R.id.nav_change_pattern:
                // With no stored pattern the lock screen gets type "set_pass"; with one already
                // stored it gets "set_new_pass".
                if (Myfunctions.getSharedpreference(this, Constants.PATTERN, "").equals("")) {
                    startActivity(new Intent(this, PatternLock.class).putExtra("type", "set_pass"));
                } else {
                    startActivity(new Intent(this, PatternLock.class).putExtra("type", "set_new_pass"));
                }
                return true;
            // Drawer entries that have a grid counterpart go through openItem, so both routes
            // share one mapping; these literals must stay equal to openItem's cases.
            case R.id.nav_recharge:
                openItem("Prepaid");
                return true;
            case R.id.nav_billpayment:
                openItem("EB Bill");
                return true;
            case R.id.nav_products:
                openItem("e-STORE");
                return true;
            case R.id.nav_suggestion:
                startActivity(new Intent(this, ProductSuggestion.class));
                return true;
            case R.id.nav_track_order:
                startActivity(new Intent(this, TrackOrder.class));
                return true;
            case R.id.nav_product_orders:
                startActivity(new Intent(this, ProductPurchaseReport.class));
                return true;
            case R.id.nav_spin_wheel:
                startActivity(new Intent(this, SpinWheel.class));
                return true;
            case R.id.nav_busticket_booking:
                openItem("Bus Ticket");
                return true;
            case R.id.nav_airticket_booking:
                openItem("Air Ticket");
                return true;
            case R.id.nav_hotel_booking:
                openItem("Hotel Booking");
                return true;
            case R.id.nav_train_booking:
                openItem("Railway");
                return true;
            case R.id.nav_foreign_exchange:
                openItem("FOREX");
                return true;
            case R.id.nav_phone_booking:
                startActivity(new Intent(this, PhoneBooking.class));
                return true;
            case R.id.nav_calender:
                startActivity(new Intent(this, CalenderWebview.class));
                return true;
            case R.id.nav_insu:
                openItem("Premium Insurance");
                return true;
            case R.id.nav_covid:
                openItem("COVID-19\nInsurance");
                return true;
            case R.id.nav_gas:
                openItem("Gas");
                return true;
            case R.id.nav_e_challan:
                openItem("Traffic Fine");
                return true;
            case R.id.nav_fastag:
                openItem("FASTag");
                return true;
            case R.id.nav_support:
                startActivity(new Intent(this, SupportActivity.class));
                return true;
            case R.id.nav_news:
                startActivity(new Intent(this, LattestNews.class));
                return true;
            case R.id.nav_dse_locations:
                startActivity(new Intent(this, DseLocations.class));
                return true;
            case R.id.nav_yettopay_history:
                startActivity(new Intent(this, OutstandingHistory.class));
                return true;
            case R.id.nav_collection_report:
                startActivity(new Intent(this, CollectionReport.class));
                return true;
            case R.id.nav_commission_report:
                startActivity(new Intent(this, CommissionEarnReport.class));
                return true;
            case R.id.nav_lowbalance_report:
                startActivity(new Intent(this, LowBalanceAlertReport.class));
                return true;
            case R.id.nav_sales_invoice:
                startActivity(new Intent(this, InvoiceReport.class));
                return true;
            case R.id.nav_purchase_invoice:
                startActivity(new Intent(this, InvoiceReportPurchase.class));
                return true;
            case R.id.nav_logout:
                logout();
                // The session is dropped here at once: the login screen opens before the reply
                // and would otherwise find the token and come back to the dashboard.
                Myfunctions.clearValues(this);
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK empties the back stack, so Back from the login
                // screen cannot return to the dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            default:
                // Returning false keeps the unknown item from being displayed as the selected one.
                Toast.makeText(this, item.getTitle() + " is not available", Toast.LENGTH_SHORT).show();
                return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the toolbar actions handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.slidemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_insurance_expired) {
            startActivity(new Intent(this, InsuranceExpired.class));
            return true;
        } else if (item.getItemId() == R.id.action_kansas_offers) {
            openItem("Kansas Offers");
            return true;
        } else if (item.getItemId() == R.id.action_gas_booking) {
            openItem("Gas Booking");
            return true;
        }
        // Any other item falls through to the base class's handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * PAN card agent status: an approved or pending agent gets the coupon report (pending with its
     * status alert); a rejected application opens the registration again to be resubmitted with
     * the reason shown, and a user not yet registered gets the registration form.
     */
    private void callpanstatus() {
        // The user cannot dismiss the dialog, so it stays up until the reply or the failure
        // callback closes it.
        progressDialog.show();
        Myfunctions.getApi().apiregisterstatuscheck(token).enqueue(new Callback<PanCheckStatus>() {
            @Override
            public void onResponse(Call<PanCheckStatus> call, Response<PanCheckStatus> response) {
                progressDialog.dismiss();
                try {
                    // A null body, as Retrofit gives for an HTTP error, makes the first getStatus
                    // call throw NullPointerException; the catch below turns that into the generic
                    // toast.
                    PanCheckStatus status = response.body();
                    // equalsIgnoreCase on the literal accepts any letter case and tolerates a null
                    // pan status, which then moves on to the next branch.
                    if (status.getStatus() == 1 && ("Approved".equalsIgnoreCase(status.getPanStatus()) || "Pending".equalsIgnoreCase(status.getPanStatus()))) {
                        // The "pending" extra carries "pending" only for a pending status and null
                        // for an approved one.
                        startActivity(new Intent(Slidemenu.this, PanCardReport.class)
                                .putExtra("pending", "Pending".equalsIgnoreCase(status.getPanStatus()) ? "pending" : null)
                                .putExtra("panlogin_link", status.getPanlogin_link())
                                .putExtra("pan_form", status.getPan_form())
                                .putExtra("pancoupon_hint", status.getPancoupon_hint())
                                .putExtra("pan_policy", status.getPan_policy()));
                    } else if (status.getStatus() == 1) {
                        // Reached for every other status-1 reply. The raw status text, whatever it
                        // is, travels in the "Rejected" extra.
                        startActivity(new Intent(Slidemenu.this, PanCardActivity.class)
                                .putExtra("user_details", status.getPanUserdetails())
                                .putExtra("panapprove_hint", status.getPanapprove_hint())
                                .putExtra("Rejected", status.getPanStatus())
                                .putExtra("reject_reason", status.getPan_rejectreason()));
                    } else if (status.getStatus() == -1) {
                        sessionExpired();
                    } else {
                        Toast.makeText(Slidemenu.this, status.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("Slidemenu" + e);
                    Toast.makeText(Slidemenu.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PanCheckStatus> call, Throwable t) {
                // On a network failure the dialog closes, and the error only reaches the log.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Services of the user: user type 4 (retailer) gets the services that the reply enables, 9
     * (marketing) its own list, the others the distributor list.
     */
    private void callservicelist() {
        // Shown while the grid is still empty, and blocks the screen until the reply or the
        // failure arrives.
        progressDialog.show();
        Myfunctions.getApi().kansasservicelist(token).enqueue(new Callback<DashboardMenuResponse>() {
            @Override
            public void onResponse(Call<DashboardMenuResponse> call, Response<DashboardMenuResponse> response) {
                progressDialog.dismiss();
                try {
                    // A null body throws here and ends in the generic toast, leaving the grid
                    // empty.
                    if (response.body().getStatus() == 1) {
                        DashboardMenuResponse.ServiceBean service = response.body().getService();
                        // The user type comes from preferences saved earlier, not from this reply.
                        String usertype = Myfunctions.getSharedpreference(Slidemenu.this, Constants.USER_TYPE, "");
                        // Written before the user-type branch, so it is saved for every user type.
                        Myfunctions.setSharedpreference(Slidemenu.this, "moneytransfer_visible", service.getMoneytransfer());
                        if (usertype.equals("4")) {
                            // Only the retailer list is built from the reply's flags, and it is
                            // also handed the drawer menu.
                            drawerItems = LeftNavigationItems.getDrawerItemsRetailer(service, navigationView.getMenu());
                        } else if (usertype.equals("9")) {
                            drawerItems = LeftNavigationItems.getMarketingItems();
                        } else {
                            drawerItems = LeftNavigationItems.getDrawerItems();
                        }
                        // The literal-first equals hides the panel for a null flag instead of
                        // throwing.
                        reward_layout.setVisibility("1".equals(service.getRewardpoint()) ? View.VISIBLE : View.GONE);
                        // A new adapter replaces any earlier one. drawerItems is already
                        // reassigned at this point, so the touch handler and the adapter index the
                        // same list.
                        drawerAdapter = new LeftDrawerAdapter(Slidemenu.this, drawerItems, "1");
                        recycler_view.setAdapter(drawerAdapter);
                    } else if (response.body().getStatus() == -1) {
                        sessionExpired();
                    } else {
                        Toast.makeText(Slidemenu.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("Slidemenu" + e);
                    Toast.makeText(Slidemenu.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardMenuResponse> call, Throwable t) {
                // On failure the grid stays as it was, empty on first load.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Balance, reward points and the amount yet to pay; the balance and points are kept in the
     * preferences that the payment and redeem screens read.
     */
    void callwalletdetails() {
        // Runs without the progress dialog, both at start and when onResume sees the recharge
        // flag.
        Myfunctions.getApi().walletdetails(token).enqueue(new Callback<WalletDetailsResponse>() {
            @Override
            public void onResponse(Call<WalletDetailsResponse> call, Response<WalletDetailsResponse> response) {
                try {
                    // Any status other than 1 and -1 leaves the screen and the preferences
                    // unchanged.
                    if (response.body().getStatus() == 1) {
                        WalletDetailsResponse body = response.body();
                        // The same balance is saved under both the WALLET_BALANCE and the stocks
                        // keys.
                        Myfunctions.setSharedpreference(Slidemenu.this, Constants.WALLET_BALANCE, body.getRechargeBalence());
                        Myfunctions.setSharedpreference(Slidemenu.this, Constants.KEY_POINTS_HISTORY, body.getRewardPoints());
                        Myfunctions.setSharedpreference(Slidemenu.this, Constants.stocks, body.getRechargeBalence());
                        // The prefix is the rupee sign, so a balance of 150.50 shows as "₹
                        // 150.50".
                        rch_amount.setText("\u20b9 " + body.getRechargeBalence());
                        points.setText(body.getRewardPoints());
                        amount.setText("\u20b9 " + body.getOutstandingAmount());
                        // The texts are set before this parse. A non-numeric balance throws
                        // NumberFormatException and a null one throws NullPointerException, so the
                        // numbers show but the bar keeps its old values, and the catch only logs.
                        mybalance_status.setValues(Float.parseFloat(body.getRechargeBalence()), body.getOutstandingAmount());
                    } else if (response.body().getStatus() == -1) {
                        sessionExpired();
                    }
                } catch (Exception e) {
                    System.out.println("Slidemenu" + e);
                }
            }

            @Override
            public void onFailure(Call<WalletDetailsResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The drawer header shows the user's e-mail; the profile's contact details are kept for the
     * screens that fill them in (checkout, AEPS, OTP, login).
     */
    private void callprofile() {
        Myfunctions.getApi().getmyprofile(token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // Any status other than 1, including -1, is ignored here.
                    if (response.body().getStatus() == 1) {
                        // The profile is stored before the header is touched, so it is saved even
                        // if the header update below throws.
                        MyProfile.storeProfile(Slidemenu.this, response.body().getProfile());
                        // Goes through the static handles that onDestroy sets to null; a reply
                        // arriving after that throws inside the try and is only logged.
                        Constants.tvSmUserName.setText(response.body().getProfile().getName());
                        Constants.tvMenuemail.setText(response.body().getProfile().getEmail());
                    }
                } catch (Exception e) {
                    System.out.println("Slidemenu" + e);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for the WhatsApp number when the server says it is not yet given.
     */
    private void whatsappDialog() {
        // Built fresh each time; the only caller is onCreate, once per dashboard creation.
        View layout = LayoutInflater.from(this).inflate(R.layout.whatsapp_update_dialog, null);
        // Unlike the progress dialog, this one stays cancelable, so Back or an outside touch
        // closes it without sending anything.
        final Dialog dialog = new Dialog(this, R.style.bottomSheet);
        dialog.setContentView(layout);
        dialog.show();
        final EditText number = layout.findViewById(R.id.whatsapp_number);
        Button submit = layout.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be exactly 10 characters. For example, " 0123456789 "
                // passes as 0123456789, while 9 or 11 characters keep the dialog open with the
                // error.
                if (number.getText().toString().trim().length() != 10) {
                    number.setError("Enter a valid number");
                    return;
                }
                // Dismissed before the request is sent, so a failed request leaves no dialog to
                // retry from.
                dialog.dismiss();
                Myfunctions.getApi().updatewhatsappnumber(token, number.getText().toString().trim()).enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        try {
                            if (response.body().getStatus() == 1) {
                                // The flag is cleared only on a success status, so a failed update
                                // leaves it set in preferences.
                                Myfunctions.setSharedpreference(Slidemenu.this, Constants.WHATSAPP_NO_UPDATE, "");
                            }
                            // The server's message is shown for both success and failure statuses.
                            Toast.makeText(Slidemenu.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            System.out.println("Slidemenu" + e);
                            Toast.makeText(Slidemenu.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Clears the stored session, opens login as the root of a new task so Back cannot return here,
     * and finishes this screen.
     */
    private void sessionExpired() {
        Myfunctions.clearValues(this);
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Only builds the dialog; the request methods show it and dismiss it.
     */
    public void progress_alert() {
        View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        // Neither Back nor an outside touch closes it, so each show must be matched by a dismiss
        // on both the reply path and the failure path.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
