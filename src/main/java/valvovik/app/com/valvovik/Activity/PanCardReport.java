/*
 * Shows a paged list of the user's coupon requests from the server, with filters, CSV export,
 * pull-to-refresh and a flow for requesting a new coupon. init() fetches currentPage with the
 * current filter fields and either replaces or extends the shared coupons list shown by the inner
 * adapter. The scroll listener, filter search, refresh and status dialogs set currentPage and
 * maxItems before they call init. The loading flag is set when init starts and cleared in its
 * callbacks, which keeps the scroll listener from starting a second page load while one is
 * running. New requests pass through CouponPreviewCallback, ProceedClick and PinConfirmClick
 * before request_Coupon, and progress_alert must run before any method that shows progressDialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.PanCheckStatus;
import valvovik.app.com.valvovik.Response.PancouponReport;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanCardReport extends AppCompatActivity {
    @BindView(R.id.recycler_view)
            RecyclerView mRecyclerView;
    @BindView(R.id.chatSwipeRefreshLayout)
            SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filter)
            LinearLayout filter;
    @BindView(R.id.export)
            LinearLayout export;

      /**
       * Built on the first successful page. Refresh sets it back to null, so the next load creates
       * a new adapter and replays the layout animation.
       */
      PanreportAdpter adapter;
    String token;
    /**
     * Shared by the pending-status, coupon request and request-result dialogs. Each new dialog
     * overwrites it, so dismiss calls act on the one shown most recently.
     */
    AlertDialog alertDialog;
    /**
     * Non-cancelable overlay shown while network calls run; it is built once, in progress_alert.
     */
    Dialog progressDialog;
    @BindView(R.id.no_data)
            TextView no_data;
    /**
     * statusCode and userId hold the spinner choices in the filter sheet. They reach statusFilter
     * and userFilter only when Search is pressed.
     */
    String statusCode,userId,statusLabel;
    LinearLayoutManager layoutManager;
    /**
     * Belongs to the filter sheet that is currently open. It is reassigned each time the sheet
     * opens, and callusername's reply sets its adapter.
     */
    Spinner usernameSpinner;
    private EditText reference_no;
    private  EditText fromDate;
    private EditText toDate ;
    private ArrayAdapter<String> usernameAdapter;
    /**
     * The filters sent with every report request and every export; an empty string means that
     * filter is not applied.
     */
    String referenceNo ="",fromDateText="",toDateText="",statusFilter="",userFilter = "";
    /**
     * currentPage is the page fetched last or being fetched now; after a successful load both
     * values are taken from the server reply.
     */
    Integer currentPage = 1,totalPages;
    /**
     * True from the start of a page request until its callback runs, and also set by the scroll
     * listener before it advances the page.
     */
    boolean  loading;
    /**
     * Filled by callusername and searched by name to turn the chosen user into an id.
     */
    List<UserListResponse.getuserdetails>userDetails = new ArrayList<>();
    List<String>usernames = new ArrayList<>();
    List<PancouponReport.PancouponsBean> coupons = new ArrayList<>();
    /**
     * The item count the list is expected to reach. The scroll listener compares the last visible
     * position with it and adds 10 for each further page.
     */
    int maxItems = 10;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.request_coupon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.browse_pan)
        {
            // The page opened here comes from the "panlogin_link" intent extra.
            Intent browse = null;
            try {
                browse = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("panlogin_link")));
                startActivity(browse);
            }
            catch (ActivityNotFoundException e)
            {
                // Shown when no installed app can open the link.
                Toast.makeText(PanCardReport.this, "No application can handle dis request. Please install a webbrowser",  Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        }
        // Downloads the form named by the "pan_form" extra through DownloadManager, using the last
        // path segment of the URL as the file name.
        if (id == R.id.download)
        {
            String  dirPath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
            File file = new File(dirPath);
            // Makes sure the app folder at the root of external storage exists before the
            // older-API branch saves into it.
            if(!file.exists()) {
                file.mkdirs();
            }
            DownloadManager down = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(getIntent().getStringExtra("pan_form"));
            DownloadManager.Request req = new DownloadManager.Request(uri);
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String apkDirectory;

            // Above API 28 the file goes to the public Downloads folder; at API 28 or below it
            // goes to the app folder at the root of external storage.
            if( android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment()); //  file name
                down.enqueue(req);
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            }else{
                apkDirectory = "/Kansas";
                req.setDestinationInExternalPublicDir(apkDirectory, uri.getLastPathSegment()); //  file name
                        down.enqueue(req);
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            }

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pancard_report);
        ButterKnife.bind(PanCardReport.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before init, because init shows progressDialog straight away.
        progress_alert();
        // The saved session token, sent with this screen's API calls.
        token = Myfunctions.getSharedpreference(PanCardReport.this, "token", "");
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        layoutManager = new LinearLayoutManager(PanCardReport.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // First load: page 1 with all filters empty.
        init();
        // When the activity is started with the extra "pending" set to "pending", a blocking
        // dialog asks the user to check the pending status first.
        if(getIntent().getStringExtra("pending")!= null) {
            if (getIntent().getStringExtra("pending").equals("pending")) {
                alert();
            }
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          coupons.clear();
                          if (adapter != null) {
                              adapter.notifyDataSetChanged();
                          }
                          // With the adapter gone, init creates a new one and plays the list
                          // animation again.
                          adapter = null;
                          currentPage = 1;
                          maxItems = 10;
                          fromDateText = "";
                          toDateText = "";
                          referenceNo = "";
                          statusFilter = "";
                          userFilter = "";
                          swipeRefreshLayout.setRefreshing(false);
                          init();
                      }
                  }, 300);
            }
        });
        // Opens a bottom sheet of filters; none of them take effect until Search is pressed.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sheetview = getLayoutInflater().inflate(R.layout.panreport_filter,null);
                final BottomSheetDialog dialog =  new BottomSheetDialog(PanCardReport.this,R.style.bottomSheet);
                dialog.setContentView(sheetview);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The user list is fetched again each time the sheet opens, and the spinner fills
                // when the reply arrives.
                callusername();
                reference_no = sheetview.findViewById(R.id.panref_no);
                Spinner spinner = sheetview.findViewById(R.id.spinner_status);
                usernameSpinner = sheetview.findViewById(R.id.spinner_username);
                fromDate = sheetview.findViewById(R.id.from_date);
                toDate = sheetview.findViewById(R.id.to_date);
                Button search = sheetview.findViewById(R.id.search);
                ImageView close  = sheetview.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Both date pickers share this one calendar, so each picker opens on the date
                // picked last in either of them.
                final Calendar myCalendar = Calendar.getInstance();

                final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Dates are sent as a four-digit year, a two-digit month and a two-digit
                        // day joined by dashes, formatted with the US locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        fromDate.setText(sdf.format(myCalendar.getTime()));
                    }

                };
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DatePickerDialog(PanCardReport.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });


                final DatePickerDialog.OnDateSetListener datetodate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        toDate.setText(sdf.format(myCalendar.getTime()));
                    }

                };
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DatePickerDialog(PanCardReport.this, datetodate, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                    }
                    });


                // The listener below matches these labels by their text, so any label changed here
                // must also be changed there.
                List<String>statusspinner = new ArrayList<>();
                statusspinner.add("Select Status");
                statusspinner.add("Success");
                statusspinner.add("Waiting");
                statusspinner.add("Failed");
                statusspinner.add("Pending");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PanCardReport.this,R.layout.simple_spinner_item, statusspinner);
                adapter.setDropDownViewResource(R.layout.spinner_row_item);
                spinner.setAdapter(adapter);
                spinner.setPrompt("Select Status");
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Turns each label into the server's status code: Pending is 0, Failed 1,
                        // Success 2 and Waiting 3, while the prompt gives an empty string, meaning
                        // no filter. These are the same codes that onBindViewHolder turns back
                        // into labels.
                        String spinnervalue = parent.getItemAtPosition(position).toString();
                        if(spinnervalue.equals("Success")) {
                            statusCode = "2";
                        }
                        else if (spinnervalue.equals("Select Status")) {
                            statusCode = "";
                        }
                        else if (spinnervalue.equals("Pending")) {
                            statusCode = "0";
                        }
                        else if (spinnervalue.equals("Failed")) {
                            statusCode = "1";
                        }
                        else if (spinnervalue.equals("Waiting")) {
                            statusCode = "3";
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(PanCardReport.this,"Nothing Selected",Toast.LENGTH_SHORT).show();
                        statusLabel = "";
                    }
                });


                usernameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String username = parent.getItemAtPosition(position).toString();
                        // The prompt entry means no user filter.
                        if (username.equals("Select User")) {
                            userId = "";
                        } else {
                            // Searches by name without stopping at the first hit, so when names
                            // repeat the last match sets the id. If nothing matches, userId keeps
                            // its previous value.
                            for (int i = 0; i < userDetails.size(); i++) {
                                if (username.equals(userDetails.get(i).getUser_name())) {
                                    userId = userDetails.get(i).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Copies the sheet's inputs into the filter fields and reloads from page 1 with
                // maxItems back at 10.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                              referenceNo = reference_no.getText().toString();
                              fromDateText = fromDate.getText().toString();
                              toDateText  = toDate.getText().toString();
                              currentPage = 1;
                              maxItems = 10;
                              userFilter = userId;
                              statusFilter= statusCode;
                              coupons.clear();
                              init();
                              dialog.dismiss();

                    }
                });



            }
        });
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, if the storage write permission has not been granted, it
                // asks for it with request code 101 and returns without exporting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest
                                .permission.WRITE_EXTERNAL_STORAGE}, 101);
                        return;
                    }
                }
                // Exports with the same filters that the list is currently using.
                export_csv();

            }
        });



        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastSeenPosition = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", String.valueOf(lastSeenPosition));
                Log.e("Maximum_Limit", String.valueOf(maxItems));
                Log.e("isAlreadyloading", String.valueOf(loading));
                // Loads the next page once the last visible index comes within two of maxItems.
                // For example, with maxItems at 10, index 8 gives 8 + 2 = 10, which is not above
                // 10, so nothing happens; index 9 gives 11, so maxItems becomes 20 and page 2 is
                // requested if totalPages is greater than the current page. loading is set first,
                // so scroll events during the request are ignored.
                if (!loading && lastSeenPosition + 2 > maxItems) {
                    loading = true;
                    maxItems = maxItems + 10;
                    if (recyclerView != null && totalPages > currentPage) {
                        currentPage++;
                        Log.e("haiii22", "haiii");
                        init();
                    }
                }

            }
        });
        // Opens the coupon request dialog. Its hint text comes from the "pancoupon_hint" extra and
        // its terms from the "pan_policy" HTML extra.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PanCardReport.this);
                View forgetpin_alert_layout = getLayoutInflater().inflate(R.layout.request_coupon_alert_status,null);
                builder.setView(forgetpin_alert_layout);
                alertDialog =  builder.create();
                alertDialog.show();
                CheckBox checkBox = forgetpin_alert_layout.findViewById(R.id.title);
                TextView terms_and_contitions  = forgetpin_alert_layout.findViewById(R.id.terms_and_conditions);
                TextView approve_hint = forgetpin_alert_layout.findViewById(R.id.approve_hint);
                EditText copuon_name = forgetpin_alert_layout.findViewById(R.id.edit_coupon);
                Button cancel = forgetpin_alert_layout.findViewById(R.id.cancel_Button);
                approve_hint.setText(getIntent().getStringExtra("pancoupon_hint"));
                  // The two-argument Html.fromHtml exists only from API 24, so older devices use
                  // the single-argument form.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                      terms_and_contitions.setText(Html.fromHtml(getIntent().getStringExtra("pan_policy"), Html.FROM_HTML_MODE_COMPACT));
                            // for 24 api and more
                        } else {
                      terms_and_contitions.setText(Html.fromHtml(getIntent().getStringExtra("pan_policy")));
                            // or for older api
                        }
                  cancel.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          alertDialog.dismiss();
                      }
                  });
                Button okButton = forgetpin_alert_layout.findViewById(R.id.OkButton);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String copounname = copuon_name.getText().toString();
                        // A coupon name and a ticked terms box are both needed before the preview
                        // is requested; the dialog closes only when the request is sent.
                        if (copounname.isEmpty()) {
                            copuon_name.setError("Field is Empty");
                        } else if (checkBox.isChecked()) {
                            callCouponpreviewdetails(copounname);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(PanCardReport.this, "Please Accept Terms and Contitions", Toast.LENGTH_SHORT).show();
                        }
                    }
                    });



            }
        });
    }
    /**
     * Plays the top-down layout animation on the list. It needs the adapter to exist, so init
     * calls it right after creating the adapter.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Requests currentPage with the current filters. On success, page 1 replaces the list and any
     * later page is appended to it.
     */
    public void init(){
        progressDialog.show();
        // Set before the request so the scroll listener cannot queue another page at the same
        // time.
        loading = true;
        Myfunctions.getApi().pancouponreport(token,currentPage,userFilter,statusFilter,fromDateText,toDateText,referenceNo).enqueue(new Callback<PancouponReport>() {
            @Override
            public void onFailure(Call<PancouponReport> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // Undoes the page advance made by the scroll listener, so the same page is tried
                // again on the next scroll. For example, a failure at page 2 with maxItems 20
                // returns to page 1 and 10.
                if (currentPage > 1) {
                    currentPage--;
                    maxItems = maxItems - 10;
                }
            }

            @Override
            public void onResponse(Call<PancouponReport> call, Response<PancouponReport> response) {
                // The same rollback when the reply has no body; the body access below then throws,
                // and the catch swallows the exception.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    maxItems = maxItems - 10;
                }
                loading = false;
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {

                        no_data.setVisibility(View.GONE);
                        // The server's page numbers replace the local ones, so paging follows the
                        // reply that actually arrived.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if(coupons==null){
                            coupons= new ArrayList<>();
                        }
                        // Page 1 means a refresh or a new search, so the old rows are dropped
                        // before the new ones are added.
                        if (currentPage == 1) {
                            coupons.clear();
                        }

                        coupons.addAll(response.body().getPancoupons());
                        if (adapter == null) {
                            // The adapter is given the same list object as coupons, so later
                            // additions appear after notifyDataSetChanged.
                            adapter = new PanreportAdpter(PanCardReport.this, coupons);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(coupons);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(coupons);
                            adapter.notifyDataSetChanged();
                        }




                    } else {
                        // Any status other than 1 shows the empty label and clears the whole list,
                        // even when a later page was being fetched.
                        no_data.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        coupons.clear();
                        if(adapter!= null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Non-cancelable pending-status dialog that reuses the coupon request layout with the name
     * field hidden. Cancel closes the whole screen, and Check Status calls panagentstatuscheck.
     */
    public void alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PanCardReport.this);
        View forgetpin_alert_layout = getLayoutInflater().inflate(R.layout.request_coupon_alert,null);
        builder.setView(forgetpin_alert_layout);
        builder.setCancelable(false);
        alertDialog =  builder.create();
        alertDialog.show();
        EditText copuon_name = forgetpin_alert_layout.findViewById(R.id.edit_coupon);
        TextView title = forgetpin_alert_layout.findViewById(R.id.dialogTitle);
        TextView description  = forgetpin_alert_layout.findViewById(R.id.dialogMessage);
        title.setText("Status Alert!!!");
        description.setVisibility(View.VISIBLE);
        description.setText("Sorry, Your Request is now on Pending...");
        copuon_name.setVisibility(View.GONE);
        Button cancel = forgetpin_alert_layout.findViewById(R.id.cancel_Button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
              alertDialog.dismiss();
            }
        });
        Button okButton = forgetpin_alert_layout.findViewById(R.id.OkButton);
        okButton.setText("Check Status");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                 panagentstatuscheck();
            }
        });
    }
    /**
     * Sends the typed name for a preview, and CouponPreviewCallback handles the reply. The token
     * is read again from preferences instead of from the field.
     */
    private void callCouponpreviewdetails(String couponName){
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(PanCardReport.this, "token", "");
            Myfunctions.getApi().pancardpreview(token,couponName).enqueue(new CouponPreviewCallback(this,couponName));
        }catch (Exception e){

        }
    }



    /**
     * Binds each coupon to a list row and colours its status. Pending and waiting rows also get a
     * check-status button. It uses the outer activity's progressDialog, token, paging fields and
     * init.
     */
    private class PanreportAdpter extends RecyclerView.Adapter<PanreportAdpter.ViewHolder> {

        /**
         * In practice this is the activity's own coupons list, given through the constructor and
         * setDataList.
         */
        List<PancouponReport.PancouponsBean> coupons  = new ArrayList<>();
        Context context;

        public  PanreportAdpter(Context context, List<PancouponReport.PancouponsBean> coupons){
            this.coupons = coupons;
            this.context = context;
        }
        @Override
        public int getItemCount() {
            return coupons.size();
        }
        /**
         * Asks the server to check one coupon again. On status 1 it shows the message, and OK
         * reloads from page 1; any other status shows the failure alert, and a null body does
         * nothing.
         */
        public void pancouponstatuscheck(String id){
            try {

                progressDialog.show();
                Myfunctions.getApi().pancouponstatuscheck(token,id).enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        t.printStackTrace();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        if (response.body() == null) {
                            return;
                        }
                        if(response.body().getStatus() == 1){
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View passwordchange_alert = getLayoutInflater().inflate(R.layout.alert, null);
                            builder.setView(passwordchange_alert);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            TextView description = passwordchange_alert.findViewById(R.id.dialogMessage);
                            TextView title = passwordchange_alert.findViewById(R.id.dialogTitle);
                            title.setText("Status");
                            description.setText(response.body().getMsg());
                            Button changePassword_alert_Button = passwordchange_alert.findViewById(R.id.OkButton);
                            changePassword_alert_Button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Going back to page 1 with maxItems at 10 makes the reload
                                    // replace the list, so the updated status shows.
                                    currentPage = 1;
                                    maxItems = 10;
                                    init();
                                }
                            });
                        }else{
                            Myfunctions.alert(PanCardReport.this,"Failed", response.body().getMsg());
                        }
                    }
                });
            }catch (Exception e){


            }
        }


        public void setDataList(List<PancouponReport.PancouponsBean> coupons) {
            this.coupons = coupons;
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            final PancouponReport.PancouponsBean coupon= coupons.get(position);
            holder.userName.setText(coupon.getUserName());
            holder.refNo.setText("Ref.No: "+coupon.getReferenceNo());
            holder.date.setText(Myfunctions.dateTimeto_date(coupon.getDateTime()));
            holder.Amount.setText("₹ "+coupon.getCouponAmount());
            holder.requestCoupon.setText(coupon.getRequestedCoupon());

            // Codes 0 to 3 become PENDING, FAILED, SUCCESS and WAITING. Each branch sets both the
            // label and the button visibility because rows are recycled; for any other code the
            // row keeps whatever the recycled view last showed.
            if (coupon.getRechargeStatus().equals("0")) {
                holder.panStatus.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.panStatus.setText("PENDING");
                holder.check_status.setVisibility(View.VISIBLE);
            }
            if (coupon.getRechargeStatus().equals("1")) {
                holder.panStatus.setText("FAILED");
                holder.panStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.check_status.setVisibility(View.GONE);
            }
            if (coupon.getRechargeStatus().equals("2")) {
                holder.panStatus.setText("SUCCESS");
                holder.panStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.check_status.setVisibility(View.GONE);
            }
            if (coupon.getRechargeStatus().equals("3")) {
                holder.panStatus.setText("WAITING");
                holder.panStatus.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.check_status.setVisibility(View.VISIBLE);
            }
            // Set again on every bind, so a recycled row always checks the coupon it currently
            // shows.
            holder.check_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pancouponstatuscheck(coupon.getId());
                }
            });


        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);
            View view = LayoutInflater.from(context).inflate(R.layout.panreport_listitems, parent, false);
            return new ViewHolder(view);
        }
        /**
         * Looks up the row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView userName;
            TextView refNo;
            TextView date;
            TextView Amount;
            TextView panStatus;
            TextView requestCoupon;
            ImageView check_status;



            public ViewHolder(View itemView) {
                super(itemView);
                 userName = itemView.findViewById(R.id.userName);
                 refNo  = itemView.findViewById(R.id.refNo);
                 date = itemView.findViewById(R.id.date);
                 Amount = itemView.findViewById(R.id.Amount);
                 panStatus = itemView.findViewById(R.id.pan_Status);
                 requestCoupon = itemView.findViewById(R.id.req_coupon);
                 check_status = itemView.findViewById(R.id.check_status);

            }
        }

    }
    /**
     * Shown after a successful coupon request. OK reloads from page 1 so that the new request
     * appears in the list.
     */
    public void alertcouponstatus(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PanCardReport.this);
        View forgetpin_alert_layout = getLayoutInflater().inflate(R.layout.alert,null);
        builder.setView(forgetpin_alert_layout);
        alertDialog =  builder.create();
        alertDialog.show();
        TextView description = forgetpin_alert_layout.findViewById(R.id.dialogMessage);
        TextView title = forgetpin_alert_layout.findViewById(R.id.dialogTitle);
        title.setText("Request Coupon Alert!");
        description.setText(msg);
        Button okButton = forgetpin_alert_layout.findViewById(R.id.OkButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              currentPage = 1;
              maxItems = 10;
               init();
              alertDialog.dismiss();
            }
        });

    }
    /**
     * Builds the progress overlay once. Cancelling and outside touches are turned off, so it stays
     * up until code dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater1 = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater1.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Sends the coupon request by numeric id without showing the progress overlay. Status 1 opens
     * alertcouponstatus and any other status shows the server message, while a null body or a
     * transport failure shows nothing.
     */
    public void request_Coupon(int couponId){
        Log.e("toccc", String.valueOf(couponId));
        Myfunctions.getApi().pancardcouponrequest(token,couponId).enqueue(new Callback<PanCheckStatus>() {
            @Override
            public void onFailure(Call<PanCheckStatus> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<PanCheckStatus> call, Response<PanCheckStatus> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == 1) {
                    alertcouponstatus(response.body().getMsg());
                } else {
                    Myfunctions.alert(PanCardReport.this, "Failed", response.body().getMsg());
                }
            }
        });
    }

    /**
     * Checks the agent's pending status again. Status 1 closes the stored dialog; any other status
     * passes the server message to Myfunctions.successalertfin.
     */
    public void panagentstatuscheck(){
        try {
            progressDialog.show();
            Myfunctions.getApi().panagentstatuscheck(token).enqueue(new Callback<PancouponReport>() {
                @Override
                public void onFailure(Call<PancouponReport> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<PancouponReport> call, Response<PancouponReport> response) {
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        // Showing the pending dialog again keeps the user blocked until a reply
                        // with a body arrives.
                        alert();
                        return;
                    }
                    if (response.body().getStatus() == 1) {
                        alertDialog.dismiss();
                    } else {
                        Myfunctions.successalertfin(PanCardReport.this, response.body().getMsg());
                    }
                }
            });

        }catch (Exception e){

        }
    }


    /**
     * Fetches the users for the filter sheet and fills the spinner with the prompt followed by
     * each name, in the server's order.
     */
    public void callusername()
    {
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response ) {

                try {

                    if (response.body().getStatus()==1) {
                        usernames.clear();
                        usernames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {

                            usernames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        // usernames is cleared but userDetails is only appended to, so it can hold
                        // repeats after several openings; the name search still finds an id for a
                        // match.
                        userDetails.addAll(response.body().getGetuserdetails());

                        usernameAdapter = new ArrayAdapter<String>(PanCardReport.this,
                                R.layout.simple_spinner_item, usernames);
                        usernameAdapter.setDropDownViewResource(R.layout.spinner_row_item);


                        //Setting the ArrayAdapter data on the Spinner

                        usernameSpinner.setAdapter(usernameAdapter);
                    }

                }catch (Exception e){
                    System.out.println("MainActivity"+e);

                }

            }
        });



    }
    /**
     * Asks the server for a CSV of the report, using the current filters, and downloads the file
     * at the returned path through DownloadManager.
     */
    public void export_csv()
    {
        try {
            progressDialog.show();
            Myfunctions.getApi().exportpancouponreport(token,userFilter,statusFilter,fromDateText,toDateText,referenceNo).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    loading = false;
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {
                            String  dirPath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File file = new File(dirPath);
                            if(!file.exists()) {
                                file.mkdirs();
                            }
                            DownloadManager down = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                            // The reply carries only a path, which is appended to a fixed base
                            // address.
                            String url = "https://reports.example"+response.body().getCsvUrl();
                            Uri uri = Uri.parse(url);
                            DownloadManager.Request req = new DownloadManager.Request(uri);
                            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            String apkDirectory;

                            // Same destination rule as the form download in the options menu: the
                            // Downloads folder above API 28, and the app folder otherwise.
                            if( android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment()); //  file name
                                down.enqueue(req);
                                Toast.makeText(PanCardReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                            }else{
                                apkDirectory = "/Kansas";
                                req.setDestinationInExternalPublicDir(apkDirectory, uri.getLastPathSegment()); //  file name
                                down.enqueue(req);
                                Toast.makeText(PanCardReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                            }

                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(PanCardReport.this,"Failed",response.body().getMsg());
                        }
                    }catch (Exception e){
                        System.out.println("MainActivity"+e);

                    }
                }
            });
        }catch (Exception e){
            // Closes the overlay if starting the call throws before any callback can run.
            progressDialog.dismiss();

        }




    }




}
