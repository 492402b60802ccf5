/*
 * Lists prospect members page by page from the server, with pull-to-refresh, a filter sheet, and
 * view, update and delete actions on each row. Every list load goes through callstateservice,
 * which sends the shared fields currentPage and the five filter strings and, on success, either
 * replaces prospectList (page 1) or appends to it. The inner MemberAdapter renders that same list
 * object. The scroll listener, refresh handler, filter search and return from the add screen each
 * reset or advance currentPage and itemLimit before calling it. progress_alert must run before any
 * request, because each request shows progressDialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProspectMemberResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProspectMembers extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filter values sent with every list request; they stay empty strings until a search and are
     * emptied again by pull-to-refresh.
     */
    String filterFromDate = "",filterToDate = "",filterName = "",filterMobileNumber = "",filterEmailId = "";
    /**
     * Fields of the filter sheet, reassigned each time the sheet opens so the date listeners and
     * search handler read the views of the sheet now showing.
     */
    private EditText fromDate, toDate,name,mobile_number,email_id;
    /**
     * currentPage holds the page last requested or, after a successful response, the page the
     * server reports; totalPages is set only by a successful response and bounds paging in the
     * scroll listener.
     */
    Integer currentPage = 1,totalPages;
    /**
     * Passed to MemberAdapter as its item list, so changes here appear once notifyDataSetChanged
     * is called.
     */
    ArrayList<ProspectMemberResponse.ProspectListBean> prospectList = new ArrayList<>();
    MemberAdapter memberAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Raised by the scroll listener and lowered by both list callbacks, so scrolling cannot queue
     * a second page request while one is pending.
     */
    boolean isLoading;
    String authToken;
    /**
     * Scroll threshold equal to the item count expected to be loaded: 10 per page, plus 10 for
     * each page requested, minus 10 on a rollback and minus 1 for each deletion.
     */
    int itemLimit = 10;
    /**
     * One blocking dialog, built by progress_alert and reused for every request.
     */
    Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_notes);
        ButterKnife.bind(this);
        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must come before callstateservice below, which calls progressDialog.show().
        progress_alert();
        getSupportActionBar().setTitle("New Prospect");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Read once here; the status -1 handlers clear the stored token but not this field.
        authToken = Myfunctions.getSharedpreference(this,"token","");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every filter and restarts at page 1, so the response replaces the
                // whole list.
                filterFromDate = "";
                filterToDate = "";
                filterEmailId = "";
                filterMobileNumber = "";
                filterName = "";
                currentPage = 1;
                itemLimit = 10;
                // The swipe spinner is hidden at once; progressDialog shows progress while the
                // request runs.
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });
        callstateservice();
        // The listener is attached after the first request is enqueued, so the first page is not
        // requested twice.
        scrollFunction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // Shows the add action, which opens ProspectMemberAdd in add mode.
        MenuItem editItem = menu.findItem(R.id.action_settings);
        editItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filter:
                // A new sheet view is inflated on each tap, so its fields show the layout's
                // initial contents rather than the previous search.
                View v = View.inflate(ProspectMembers.this, R.layout.prospect_member_filter, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ProspectMembers.this, R.style.bottomSheet);
                bottomSheetDialog.setContentView(v);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();
                ImageView close = (ImageView) v.findViewById(R.id.close);
                fromDate = v.findViewById(R.id.from_date);
                toDate = v.findViewById(R.id.to_date);
                name = v.findViewById(R.id.name);
                mobile_number = v.findViewById(R.id.mobile_number);
                email_id = v.findViewById(R.id.email_id);
                Button search = v.findViewById(R.id.search);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date; monthOfYear is zero-based like
                        // Calendar.MONTH, so it is stored without adjustment, and the result is
                        // written as yyyy-MM-dd with Locale.US so the digits stay ASCII.
                        final Calendar cal = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String outMyFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(outMyFormat, Locale.US);
                                fromDate.setText(sdf.format(cal.getTime()));
                            }

                        };
                        DatePickerDialog dialog = new DatePickerDialog(ProspectMembers.this, date, cal
                                .get(Calendar.YEAR), cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Works like the from-date picker but writes into the to-date field.
                        final Calendar cal = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String outMyFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(outMyFormat, Locale.US);
                                toDate.setText(sdf.format(cal.getTime()));
                            }

                        };
                        DatePickerDialog dialog = new DatePickerDialog(ProspectMembers.this, date, cal
                                .get(Calendar.YEAR), cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH));
                        dialog.show();
                    }
                });
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Field text becomes the filter as typed, and blank fields are sent as
                        // empty strings; paging restarts at page 1 so the response replaces the
                        // list.
                        filterFromDate = fromDate.getText().toString();
                        filterToDate = toDate.getText().toString();
                        filterName = name.getText().toString();
                        filterMobileNumber = mobile_number.getText().toString();
                        filterEmailId = email_id.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        callstateservice();
                        bottomSheetDialog.dismiss();
                    }
                });
                break;
            case R.id.action_settings:

                // Request code 22 is shared with the update action; onActivityResult reloads the
                // list for either.
                Intent intent = new Intent(ProspectMembers.this, ProspectMemberAdd.class);
                intent.putExtra("status", "add");
                startActivityForResult(intent, 22);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_OK return reloads from page 1 but keeps whatever filters are active.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                currentPage = 1;
                itemLimit = 10;
                callstateservice();
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Requests the next page when the last visible index plus 2 exceeds itemLimit. Example: with
     * itemLimit 10, index 8 gives 10 and nothing happens; index 9 gives 11, so page 2 is requested
     * and itemLimit becomes 20.
     */
    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + itemLimit);
                if (!isLoading && last_seen_position + 2 > itemLimit) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + itemLimit);
                    isLoading = true;
                    // Requests go out only while the server has reported more pages than the
                    // current one.
                    if (totalPages > currentPage) {
                        currentPage++;
                        callstateservice();
                        // The response callback arrives later on the main thread, so raising the
                        // limit after enqueueing cannot race with it.
                        itemLimit = itemLimit + 10;
                    }
                }
            }
        });
    }
    /**
     * Reverses the advance made by the scroll listener after a failed or null response; page 1 is
     * never rolled back. Example: after requesting page 3 with itemLimit 30, it restores page 2
     * and 20.
     */
    private void undoPageRequest() {
        if (currentPage > 1) {
            currentPage--;
            itemLimit = itemLimit - 10;
        }
    }
    /**
     * Loads currentPage using the active filters; Retrofit delivers the callbacks on the main
     * thread, so they may update views and the shared list directly.
     */
    private void callstateservice() {
        try {
            progressDialog.show();
            Myfunctions.getApi().prospect_list(authToken,currentPage,filterName,filterMobileNumber,filterEmailId,filterFromDate,filterToDate).enqueue(new Callback<ProspectMemberResponse>() {
                @Override
                public void onResponse(Call<ProspectMemberResponse> call, Response<ProspectMemberResponse> response) {
                    progressDialog.dismiss();
                    isLoading = false;
                    try {
                        // Retrofit gives a null body for non-success HTTP codes; the page advance
                        // is rolled back and the list is kept.
                        if (response.body() == null) {
                            undoPageRequest();
                            Toast.makeText(ProspectMembers.this, "Unable to load members", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // The server's page number and page count replace the local values.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            // Page 1 replaces the list and later pages append to it.
                            if (currentPage == 1) {
                                prospectList.clear();
                            }
                            prospectList.addAll(response.body().getProspectList());
                            // The adapter is created on the first successful load and holds
                            // prospectList itself; later loads only notify it.
                            if (memberAdapter==null) {
                                memberAdapter = new MemberAdapter(ProspectMembers.this, prospectList);
                                recycler_view.setAdapter(memberAdapter);
                            } else {
                                memberAdapter.notifyDataSetChanged();
                            }
                        }else if (response.body().getStatus() == 0) {
                            // Status 0 shows the empty-state text and clears everything loaded,
                            // including earlier pages.
                            no_data.setVisibility(View.VISIBLE);
                            prospectList.clear();
                            if (memberAdapter!=null)
                                memberAdapter.notifyDataSetChanged();

                        } else if (response.body().getStatus()==-1){
                            // Status -1 clears the stored token and opens login with flags that
                            // clear the task, so back does not return to this screen.
                            try {
                                Myfunctions.setSharedpreference(ProspectMembers.this,"token","");
                                startActivity(new Intent(ProspectMembers.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}
                        }else {
                            // Any other status shows the server's message and leaves the list
                            // unchanged.
                            Toast.makeText(ProspectMembers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);

                    }
                }

                @Override
                public void onFailure(Call<ProspectMemberResponse> call, Throwable t) {
                    // On failure the current list stays, the dialog and the loading flag are
                    // reset, and a next-page request is rolled back.
                    progressDialog.dismiss();
                    isLoading = false;
                    undoPageRequest();
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Deletes the prospect rowId on the server. On status 1 the row at position is removed
     * locally, and itemLimit drops by one so the scroll threshold keeps matching the list size;
     * for example, 20 loaded rows with itemLimit 20 become 19 and 19. Status -1 logs out as the
     * list request does.
     */
    final void callMemberDelete(String rowId, final int position) {
        progressDialog.show();
        Myfunctions.getApi().deleteprospect(authToken,rowId).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalert(ProspectMembers.this, response.body().getMsg());
                        prospectList.remove(position);
                        itemLimit--;
                        memberAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(ProspectMembers.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus()==-1){
                        try {
                            Myfunctions.setSharedpreference(ProspectMembers.this,"token","");
                            startActivity(new Intent(ProspectMembers.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                        Toast.makeText(ProspectMembers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(ProspectMembers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // On a network failure the list is left unchanged.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Renders prospect rows from the list it receives, which is prospectList itself, and routes
     * each row's menu actions back to the activity.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

        Context context;
        List<ProspectMemberResponse.ProspectListBean> items = new ArrayList<>();

        MemberAdapter(Context context, List<ProspectMemberResponse.ProspectListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.prospect_member_adapter, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Null entries are left unbound.
            if (items.get(position) != null) {
                final ProspectMemberResponse.ProspectListBean bean = items.get(position);
                // Upper-cases only the first character, so the full name must be non-empty, since
                // charAt(0) throws on an empty string.
                holder.nameView.setText(Character.toUpperCase(bean.getFullName().charAt(0)) + bean.getFullName().substring(1));
                holder.messageView.setText(bean.getUserType());
                // An empty attachment URL shows the placeholder. Any pending Picasso load for this
                // recycled view is cancelled first, so an earlier row's image cannot arrive later
                // and replace it.
                if (!bean.getAttachment().equals("")) {
                    Picasso.with(context).load(bean.getAttachment()).placeholder(R.drawable.profilename) // optional
                            .error(R.drawable.profilename).into(holder.imageView);
                } else {
                    Picasso.with(context).cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.profilename);
                }
                // The listener is attached to the row's menu icon, so the R.id.menu case is the
                // one expected.
                holder.menuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        switch (v.getId()) {
                            case R.id.menu:
                                PopupMenu popup = new PopupMenu(context, v);

                                MenuInflater inflater = popup.getMenuInflater();
                                inflater.inflate(R.menu.clipboard_popup, popup.getMenu());
                                popup.show();

                                Menu cancel = popup.getMenu();
                                // Makes the delete entry visible in the row's popup menu.
                                cancel.findItem(R.id.delete).setVisible(true);
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        // Handle item selection
                                        switch (item.getItemId()) {
                                            case R.id.view:
                                                // Opens the detail screen for this row's id.
                                                startActivity(new Intent(context, ProspectMemberDetail.class).putExtra("member_id", bean.getId()));
                                                break;
                                            case R.id.update:
                                                Intent intent = new Intent(ProspectMembers.this, ProspectMemberAdd.class);
                                                intent.putExtra("status", "update");
                                                intent.putExtra("member_id", bean.getId());
                                                // Reuses request code 22, so a successful update
                                                // reloads the list from page 1.
                                                startActivityForResult(intent, 22);
                                                break;
                                            case R.id.delete:

                                                // Asks for confirmation before deleting; position is
                                                // the adapter position captured when this row was
                                                // bound.
                                                AlertDialog alertDialog = new AlertDialog.Builder(context)


                                                        .setTitle("Delete Member")
                                                        .setIcon(ProspectMembers.this.getResources().getDrawable(R.drawable.delete))
                                                        .setMessage("Are you sure you want to delete this member?")


                                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                // Deletion runs only when a network is present;
                                                                // otherwise the dialog simply closes.
                                                                if (Myfunctions.isNetworkpresent(ProspectMembers.this))
                                                                    callMemberDelete(bean.getId(), position);
                                                            }
                                                        })
                                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .show();

                                                // An AlertDialog's buttons exist only after show(),
                                                // so the colours are set afterwards.
                                                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                                                        setTextColor(ProspectMembers.this.getResources().getColor(android.R.color.holo_red_dark));
                                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).
                                                        setTextColor(ProspectMembers.this.getResources().getColor(android.R.color.holo_green_dark));
                                                break;

                                        }
                                        return true;
                                    }
                                });

                                break;
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 when no list was supplied.
            return items != null ? items.size() : 0;
        }

        /**
         * Keeps the row's views, looked up once when the row is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView messageView;
            ImageView imageView;
            TextView balanceView;
            ImageView menuView;
            LinearLayout layoutView;

            public ViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.name);
                balanceView = (TextView) view.findViewById(R.id.bal);
                messageView = (TextView) view.findViewById(R.id.message);
                imageView = (ImageView) view.findViewById(R.id.image);
                menuView = (ImageView) view.findViewById(R.id.menu);
                layoutView = (LinearLayout) view.findViewById(R.id.layout);
            }
        }
    }
    /**
     * Builds the shared progress dialog; back and touches outside cannot cancel it, so it stays
     * open until a callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(ProspectMembers.this.LAYOUT_INFLATER_SERVICE);
        View layout1 = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(ProspectMembers.this, R.style.bottomSheet);
        progressDialog.setContentView(layout1);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
