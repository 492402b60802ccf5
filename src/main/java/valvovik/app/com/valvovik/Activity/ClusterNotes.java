/*
 * Shows a paged list of cluster notes from the server, with pull-to-refresh, endless scrolling, a
 * filter sheet for date range and member, and per-row edit and delete. callstateservice is the one
 * loader: it sends token, currentPage and the three filter strings, then replaces clusterNotes
 * when page 1 comes back or appends to it for later pages. The scroll listener advances
 * currentPage and loadThreshold together in steps of one page and 10 positions, and a failed load
 * steps both back. Refresh, a filter search and a successful add or edit reset them to 1 and 10.
 * The filter sheet fetches the member list for a separate picker activity, whose chosen name is
 * mapped back to memberId in onActivityResult. The inner adapter draws rows from the same
 * clusterNotes list and sends edits and deletes back through the activity.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ClusterMemberResponse;
import valvovik.app.com.valvovik.Response.ClusterNotesResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClusterNotes extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Assigned each time the filter sheet is inflated, so they always point at the most recently
     * opened sheet; before the first sheet they are null.
     */
    private EditText fromDate, toDate,spinner_member;

    String token;
    /**
     * An empty string leaves that bound or member out of the query; these three values go with
     * every notes request, including scroll-loaded pages, so paging stays inside the active
     * filter.
     */
    String fromDateFilter = "";
    String toDateFilter = "";
    String memberId = "";
    Dialog progressDialog;
    ClusterAdapter adapter;
    /**
     * Set only from a successful notes response, so it is null until the first page has loaded.
     */
    Integer totalPages;
    /**
     * Page number of the latest notes request; the server's page number overwrites it on success.
     */
    Integer currentPage = 1;
    /**
     * True from the moment a scroll triggers a page load until a response or failure arrives, so
     * one scroll burst requests at most one page.
     */
    boolean loading;
    /**
     * List position past which the next page is requested; it starts at 10 and moves by 10 for
     * each page requested or rolled back.
     */
    int loadThreshold = 10;
    LinearLayoutManager layoutManager;
    /**
     * Full member records, kept so a name picked in the picker can be turned back into a user id.
     */
    ArrayList<ClusterMemberResponse.ClusteruserlistBean> members = new ArrayList<>();
    /**
     * Names shown by the picker, with the "Select Member" placeholder always at index 0.
     */
    ArrayList<String> memberNames = new ArrayList<>();
    /**
     * This same list object is handed to the adapter, so every change here must be followed by an
     * adapter notify call.
     */
    ArrayList<ClusterNotesResponse.ClustermembernotesBean> clusterNotes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_notes);
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before any loader, because every request path calls progressDialog.show() or
        // dismiss().
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Read once here; every API call in this activity sends this value.
        token = Myfunctions.getSharedpreference(ClusterNotes.this, "token", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every filter and returns to page 1, so the reload replaces the
                // whole list with unfiltered notes.
                fromDateFilter = "";
                toDateFilter = "";
                memberId = "";
                currentPage = 1;
                loadThreshold = 10;
                // The swipe spinner is stopped at once because the progress dialog covers the
                // load.
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });
        // The first page is requested before the scroll listener is attached.
        callstateservice();
        scrollFunction();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 22 comes from ClusterCreateNote in add or update mode; on success the list
            // reloads from page 1 with the current filters.
            case (22):
                if (resultCode == RESULT_OK) {
                    currentPage = 1;
                    loadThreshold = 10;
                    callstateservice();
                }
                break;
            // Request 2 comes from the member picker opened in callclusterusers.
            case (2):
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("result");
                    spinner_member.setText(result);
                    // The name is matched without regard to case; if several members match, the
                    // last one wins, and if none matches (the "Select Member" placeholder
                    // included), memberId keeps its earlier value.
                    for (int i=0;i<members.size();i++){
                        if (result.equalsIgnoreCase(members.get(i).getUserName())){
                            memberId = members.get(i).getUserId();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // Makes the add-note item visible; selecting it opens ClusterCreateNote.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.filter:
                // A new sheet is inflated on every filter tap, and the date and member field
                // references are re-pointed to its views.
                View sheetView = getLayoutInflater().inflate(R.layout.cluster_note_list_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ClusterNotes.this, R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                mBottomSheetDialog.show();
                ImageView close = sheetView.findViewById(R.id.close);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                spinner_member = sheetView.findViewById(R.id.spinner_member);
                Button search = sheetView.findViewById(R.id.search);

                // Fetches members each time the sheet opens; the member field has no click action
                // until that request succeeds.
                callclusterusers();
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each picker opens on today's date rather than the date already in the
                        // field.
                        final Calendar myCalendar = Calendar.getInstance();

                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // monthOfYear is zero-based, so March arrives as 2 and prints as
                                // 03; the US locale keeps ASCII digits in the "yyyy-MM-dd" text
                                // whatever the device locale is.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(ClusterNotes.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar = Calendar.getInstance();

                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(ClusterNotes.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }
                });
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty date field sends an empty string, meaning that bound is not
                        // applied. memberId was set by the picker result and is cleared when the
                        // member field is empty.
                        if (spinner_member.getText().toString().isEmpty()) {
                            memberId = "";
                        }
                        // The field text goes to the server exactly as displayed, which the
                        // pickers keep in yyyy-MM-dd form.
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        // Paging is reset so the filtered page 1 replaces the list instead of
                        // being appended to it.
                        currentPage = 1;
                        loadThreshold = 10;
                        callstateservice();
                        mBottomSheetDialog.dismiss();
                    }
                });

                return true;
            case R.id.action_settings:
                // Opened with request 22 so a successful add reloads the list in onActivityResult.
                startActivityForResult(new Intent(ClusterNotes.this, ClusterCreateNote.class).putExtra
                        ("status", "add"), 22);
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Loads the member list for the filter picker and wires the member field to open
     * SearchViewActivity, which returns the chosen name under request 2.
     */
    private void callclusterusers(){
        progressDialog.show();
        Myfunctions.getApi().clusteruserlist(token).enqueue(new Callback<ClusterMemberResponse>() {
            @Override
            public void onResponse(Call<ClusterMemberResponse> call, Response<ClusterMemberResponse> response) {
                progressDialog.dismiss();
                // Any exception from a missing body or view is caught and reported here.
                try {
                    if (response.body().getStatus() == 1) {
                        // The names list is rebuilt from scratch on each success: placeholder
                        // first, then names in server order.
                        memberNames.clear();
                        memberNames.add("Select Member");
                        for (int i=0;i<response.body().getClusteruserlist().size();i++){
                            memberNames.add(response.body().getClusteruserlist().get(i).getUserName());
                        }
                        members.addAll(response.body().getClusteruserlist());
                        spinner_member.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ClusterNotes.this, SearchViewActivity.class);
                                intent.putStringArrayListExtra("list", memberNames);
                                intent.putExtra("title", "Select Member");
                                startActivityForResult(intent, 2);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(ClusterNotes.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        // The stored token is emptied and the task stack cleared, so Back cannot
                        // return to this screen with the old session.
                        Myfunctions.setSharedpreference(ClusterNotes.this, "token", "");
                        ClusterNotes.this.startActivity(new Intent(ClusterNotes.this, LoginActivity.class).addFlags(Intent
                                .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {

                        Toast.makeText(ClusterNotes.this, response
                                .body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A missing body or any exception while reading it lands here.
                    Toast.makeText(ClusterNotes.this, "Unable to load members", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ClusterMemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    /**
     * Requests currentPage with the active filters; the result either replaces or extends
     * clusterNotes, depending on the page number the server returns.
     */
    private void callstateservice() {
        try {
            progressDialog.show();
            Myfunctions.getApi().clusternotes(token,currentPage,fromDateFilter,toDateFilter,memberId).enqueue(new Callback<ClusterNotesResponse>() {
                @Override
                public void onResponse(Call<ClusterNotesResponse> call, Response<ClusterNotesResponse> response) {
                    // A missing body for a later page undoes the step scrollFunction made, e.g.
                    // page 3 with threshold 30 goes back to page 2 and 20, so the next scroll asks
                    // for page 3 again; the getStatus call below then throws and ends in the catch
                    // toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage--;
                        loadThreshold = loadThreshold - 10;
                    }
                    progressDialog.dismiss();
                    // Cleared on every response so a later scroll can request another page.
                    loading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // The server's page number is taken as-is, and a returned page 1
                            // empties the list first, so refreshes and new filters never mix with
                            // old rows.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            if(currentPage==1) {
                                clusterNotes.clear();
                            }
                            clusterNotes.addAll(response.body().getClustermembernotes());
                            // The adapter is created on the first success and only notified after
                            // that, since it reads the same list.
                            if (adapter==null){
                                adapter = new ClusterAdapter(ClusterNotes.this,clusterNotes);
                                recycler_view.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the empty-state text and empties the list, whatever
                            // page was requested.
                            no_data.setVisibility(View.VISIBLE);
                            clusterNotes.clear();
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ClusterNotes.this, "token", "");
                                ClusterNotes.this.startActivity(new Intent(ClusterNotes.this, LoginActivity.class).addFlags(Intent
                                        .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } catch (Exception e) {

                            }
                        } else {

                            Toast.makeText(ClusterNotes.this, response
                                    .body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(ClusterNotes.this, "Unable to load notes", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<ClusterNotesResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    // A failed later page rolls back the same way as a missing body, so scrolling
                    // retries that page; a failed page 1 leaves paging untouched.
                    if (currentPage > 1) {
                        currentPage--;
                        loadThreshold = loadThreshold - 10;
                    }

                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Loads the next page when the last visible row nears loadThreshold: with threshold 10,
     * position 8 gives 8 + 2 = 10, which is not past it, and position 9 gives 11, which requests
     * page 2 and raises the threshold to 20.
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
                Log.e("last_seen_position", last_seen_position + "  " + loadThreshold);
                if (!loading && last_seen_position + 2 > loadThreshold) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + loadThreshold);
                    loading = true;
                    // The page is only advanced while the server reports more pages.
                    if (totalPages > currentPage) {
                        currentPage++;
                        callstateservice();
                        // The threshold is raised right after the asynchronous request is sent; a
                        // failure or empty reply lowers it again.
                        loadThreshold = loadThreshold + 10;

                    }
                }
            }
        });
    }
    /**
     * Builds the single modal progress dialog shared by all requests; it cannot be cancelled by
     * Back or by an outside touch.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(promptsView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Asks the server to delete note_id and, on status 1, removes the row at position from the
     * shared list and redraws the whole adapter.
     */
    public void delete_cluster(String note_id, int position){
        Myfunctions.getApi().deleteclusternote(token,note_id).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        clusterNotes.remove(position);
                        adapter.notifyDataSetChanged();
                        Myfunctions.successalert(ClusterNotes.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(ClusterNotes.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                }
            }
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Draws rows from the list object it is given, which is the activity's clusterNotes. A row tap
     * opens ClusterNoteDetails, edit opens ClusterCreateNote in update mode, and delete asks for
     * confirmation before calling delete_cluster.
     */
    public class ClusterAdapter extends RecyclerView.Adapter<ClusterAdapter.ViewHolder> {
        Context context;
        List<ClusterNotesResponse.ClustermembernotesBean> notes = new ArrayList<>();
        ClusterAdapter(Context context, List<ClusterNotesResponse.ClustermembernotesBean> notes) {
            this.context = context;
            this.notes = notes;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cluster_note_adapter, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A null entry gets no text or listeners bound.
            if (notes.get(position) != null){
                final ClusterNotesResponse.ClustermembernotesBean note = notes.get(position);

                holder.nameText.setText(note.getUserName());
                holder.noteText.setText(note.getNote());
                holder.dateText.setText(note.getDateTime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context,ClusterNoteDetails.class).putExtra("notes_detail",note));
                    }
                });
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                // This resolves to the outer activity's startActivityForResult, so
                                // the result reaches ClusterNotes.onActivityResult as request 22
                                // and the list reloads.
                                startActivityForResult(new Intent(context,ClusterCreateNote.class).putExtra
                                        ("status","update").putExtra
                                        ("notes_detail",note),22);
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle("Delete Note")
                                .setIcon(getResources().getDrawable(R.drawable.delete))
                                .setMessage("Are you sure want to delete this Note?")

                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        // Without a network connection, confirming only closes the
                                        // dialog and nothing is sent.
                                        if (Myfunctions.isNetworkpresent(context)) {
                                            delete_cluster(note.getId(), position);
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        // AlertDialog returns its buttons only after show(), so the colours are
                        // applied after the builder's show call.
                        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        nbutton.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        pbutton.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            // Guards against a null list by reporting zero rows.
            return (null != notes ? notes.size() : 0);
        }

        /**
         * Looks up a row's five views once per inflated row so binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, dateText, noteText;
            ImageView editButton, deleteButton;

            public ViewHolder(View convertView) {
                super(convertView);
                nameText = convertView.findViewById(R.id.name);
                dateText = convertView.findViewById(R.id.date);
                noteText = convertView.findViewById(R.id.notes);
                editButton = convertView.findViewById(R.id.edit);
                deleteButton = convertView.findViewById(R.id.delete);

            }
        }
    }
}
