/*
 * Shows a paged, filterable list of blocked members and lets the user reactivate one. onCreate
 * binds the views, builds the progress dialog and layout manager, loads page 1 through
 * callstateservice and then installs the scroll listener. Scrolling, swipe refresh, the filter
 * sheet's search button and a successful result from the add screen all set the shared fields
 * currentPage, itemLimit, loading and the filter strings before calling callstateservice. Each
 * response either replaces the shared members list (page 1) or appends to it, and MemberAdapter
 * renders that same list object. Picking "Active" in a row's spinner asks for confirmation and
 * then calls change_active, which removes the row when the server accepts it.
 */
package valvovik.app.com.valvovik.Activity;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.InactiveMemberResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InactiveMembers extends AppCompatActivity {
// This list is used to display Blocked agent list

    Dialog progressDialog;
    /**
     * Created on the first status-1 response and only notified after that; it holds the members
     * list itself, so changes to members appear once it is notified.
     */
    MemberAdapter memberAdapter;
    String token;
    private EditText mobile_number, email_id;
    /**
     * Sent with every list request; swipe refresh resets both to empty strings but leaves
     * userTypeFilter as it is.
     */
    String mobileFilter = "", emailFilter = "";
    /**
     * currentPage is the page most recently requested or returned by the server; totalPages is
     * taken from each status-1 response.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Row count expected once currentPage pages of 10 are loaded, e.g. 20 after page 2; the scroll
     * listener compares the last visible position against it.
     */
    int itemLimit = 10;
    ArrayList<InactiveMemberResponse.BlockedMemberlistBean> members = new ArrayList<>();
    /**
     * Set from the filter spinner to "3", "4", "5" or "" and sent as the user type value.
     */
    String userTypeFilter = "";
    LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the scroll listener before it asks for the next page and cleared by both callbacks,
     * so scrolling starts at most one page request at a time.
     */
    boolean loading;

    //get all blocked member service
    private void callstateservice() {
        // Requests page currentPage with the current filters; callers set currentPage and
        // itemLimit beforehand, and the callbacks may change both.
        try {
            progressDialog.show();
            Myfunctions.getApi().blockedmember_list(token, currentPage, emailFilter, mobileFilter, userTypeFilter).enqueue(new Callback<InactiveMemberResponse>() {
                @Override
                public void onResponse(Call<InactiveMemberResponse> call, Response<InactiveMemberResponse> response) {
                    // A missing body on a later page undoes the scroll listener's increment, e.g.
                    // currentPage 3 and itemLimit 30 fall back to 2 and 20, so the same page is
                    // asked for again on the next scroll.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }
                    progressDialog.dismiss();
                    loading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // The server's page number and page count replace the local values, so
                            // paging follows what was actually returned.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            // Page 1 means a fresh load (first load, refresh, search or return
                            // from the add screen), so the old rows are dropped before adding;
                            // later pages append.
                            if (currentPage == 1) {
                                members.clear();
                            }
                            members.addAll(response.body().getBlockedMemberlist());
                            if (memberAdapter == null) {
                                memberAdapter = new MemberAdapter(InactiveMembers.this, members);
                                recycler_view.setAdapter(memberAdapter);
                            } else {
                                memberAdapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getStatus() == 0) {
                            // Status 0 clears the rows and shows the empty-state text.
                            no_data.setVisibility(View.VISIBLE);
                            members.clear();
                            if (memberAdapter != null)
                                memberAdapter.notifyDataSetChanged();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 erases the stored token and opens LoginActivity in a
                                // new task with the back stack cleared.
                                Myfunctions.setSharedpreference(InactiveMembers.this, "token", "");
                                startActivity(new Intent(InactiveMembers.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception r) {
                            }
                        } else {
                            // Any other status only shows the server's message; the list is left
                            // as it was.
                            Toast.makeText(InactiveMembers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<InactiveMemberResponse> call, Throwable throwable) {
                    progressDialog.dismiss();
                    // A failed request re-enables paging, and a failed next page is asked for
                    // again on the next scroll; the list is left unchanged.
                    loading = false;
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }
                }
            });
        } catch (Exception ae) {
        }
    }

    //enable pagination
    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is zero-based, so it is compared against itemLimit minus one
                // through the +2 test below.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + itemLimit);
                if (!loading) {
                    // Fires once the last loaded row is visible: with itemLimit 10, position 9
                    // gives 11 > 10 and triggers, while position 8 gives exactly 10 and does not.
                    if (last_seen_position + 2 > itemLimit) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + itemLimit);
                        // loading is set before the page check, so after the last page has been
                        // reached it stays true and scrolling makes no further requests until a
                        // later response clears it.
                        loading = true;
                        if (totalPages > currentPage) {
                            // The page is raised before the call so the request asks for the next
                            // page; itemLimit grows by 10 right after the call is queued, and both
                            // callbacks undo the pair when the page cannot be loaded.
                            currentPage = currentPage + 1;
                            callstateservice();
                            itemLimit = itemLimit + 10;
                        }
                    }
                }
            }
        });
    }

    //recycler view adapter for displaying list of blocked members
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
        /**
         * The constructor replaces this with the activity's members list, so additions in
         * callstateservice and removals in change_active show up after notifyDataSetChanged.
         */
        List<InactiveMemberResponse.BlockedMemberlistBean> items = new ArrayList<>();
        Context context;

        MemberAdapter(Context context, List<InactiveMemberResponse.BlockedMemberlistBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inactive_member_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (items.get(position) != null) {
                final InactiveMemberResponse.BlockedMemberlistBean bean = items.get(position);
                // Upper-cases only the first character, e.g. "ravi" shows as "Ravi"; charAt(0)
                // needs a non-empty user name.
                String cap = Character.toUpperCase(bean.getUserName().charAt(0)) + bean.getUserName().substring(1);
                holder.nameText.setText(cap);
                holder.mobileText.setText(bean.getMobile());
                holder.messageText.setText(bean.getBlockedFor());
                holder.typeText.setText(bean.getBlockedFrom());
                // A fresh adapter is set on every bind, so a recycled row always starts on index
                // 0, "Inactive".
                holder.statusAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, holder.statusOptions);
                holder.statusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                holder.statusSpinner.setAdapter(holder.statusAdapter);
                holder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                        // Only "Active" reacts; choosing "Inactive" does nothing.
                        if (parent.getSelectedItem().toString().equals("Active")) {

                            //alert dialog box
                            AlertDialog ab = new AlertDialog.Builder(context).setTitle("Active Member").setIcon(getResources().getDrawable(R.drawable.delete)).setMessage("Are you sure want to Active this member?")
                                    .setCancelable(false).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Without a network the dialog just closes and the
                                            // spinner stays on "Active" with no request made.
                                            if (Myfunctions.isNetworkpresent(context)) {
                                                // The bind-time position is passed on so
                                                // change_active can remove this row from members by
                                                // index.
                                                change_active(bean.getUserId(), position);
                                            }
                                        }
                                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Putting the spinner back on "Inactive" lets the user
                                            // pick "Active" again later and reopen the dialog.
                                            holder.statusSpinner.setSelection(0);
                                            dialog.dismiss();
                                        }
                                    }).show();
                            // Buttons are coloured after show(), once the dialog has created them.
                            ab.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                            ab.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, mobileText, messageText, typeText;
            Spinner statusSpinner;
            /**
             * Index 0 is "Inactive", which is the spinner's initial selection for every row.
             */
            String[] statusOptions = {"Inactive", "Active"};
            ArrayAdapter<String> statusAdapter;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name);
                mobileText = itemView.findViewById(R.id.mobile);
                messageText = itemView.findViewById(R.id.message);
                typeText = itemView.findViewById(R.id.type);
                statusSpinner = itemView.findViewById(R.id.status);
            }
        }
    }

    //change the unblock member status
    public void change_active(String userId, final int pos) {
        // Asks the server to unblock userId; status 1 removes the row at pos and shows the success
        // dialog, any other status shows the server message in an alert.
        Myfunctions.getApi().unblock_user(token, userId).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // pos is the position captured when the row was bound, and remove(int)
                        // drops the element at that index from the shared list.
                        members.remove(pos);
                        memberAdapter.notifyDataSetChanged();
                        successalertfin(response.body().getMsg());
                    } else {
                        Myfunctions.alert(InactiveMembers.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22 is the request code used when opening ProspectMemberAdd; a successful result reloads
        // the list from its first page.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                currentPage = 1;
                itemLimit = 10;
                callstateservice();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inactive_members);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before the first callstateservice, which shows this dialog.
        progress_alert();


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Read before the first request because every list and unblock call sends this token.
        token = Myfunctions.getSharedpreference(InactiveMembers.this, "token", "");
        //for swipe to refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with no text filters; the swipe spinner is hidden
                // at once and the progress dialog shows the loading instead.
                emailFilter = "";
                mobileFilter = "";
                currentPage = 1;
                itemLimit = 10;
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });
        // The first page is requested before the scroll listener is added.
        callstateservice();
        scrollFunction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // The action_settings item, which opens ProspectMemberAdd, is hidden in this screen's
        // menu.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.filter) {
            // A new bottom sheet is built on each tap, and mobile_number and email_id are
            // repointed to its inputs, which the search button reads.
            final View view = View.inflate(this, R.layout.inactive_member_filter, null);
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.bottomSheet);
            bottomSheet.setContentView(view);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);
            bottomSheet.show();
            ImageView close = (ImageView) view.findViewById(R.id.close);
            mobile_number = (EditText) view.findViewById(R.id.mobile_number);
            // The email input uses the id name in the filter layout.
            email_id = (EditText) view.findViewById(R.id.name);
            Button search = (Button) view.findViewById(R.id.search);
            //spinner for user type filter
            ArrayList<String> usertype = new ArrayList<>();
            Spinner spinnerview = view.findViewById(R.id.spinner_operator);
            usertype.add("Select type");
            // The stored user type decides the choices: "2" gets Distributor, Retailer and Dse,
            // "3" gets Retailer and Dse, and anything else only the placeholder.
            if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("2")) {
                usertype.add("Distributor");
                usertype.add("Retailer");
                usertype.add("Dse");
            } else if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("3")) {
                usertype.add("Retailer");
                usertype.add("Dse");
            }
            final ArrayAdapter<String> topicAdapter = new ArrayAdapter<>(InactiveMembers.this, R.layout.simple_spinner_item, usertype);
            topicAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            spinnerview.setAdapter(topicAdapter);
            spinnerview.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(
                                AdapterView<?> parent, View view, int position,
                                long id) {
                            // Maps the label to the value sent as userTypeFilter: Distributor "3",
                            // Retailer "4", Dse "5", placeholder "". The field changes at once,
                            // but nothing is requested until search is tapped.
                            String selectedItem = parent.getItemAtPosition(position).toString();
                            if (selectedItem.equals("Distributor")) {
                                userTypeFilter = "3";
                            } else if (selectedItem.equals("Retailer")) {
                                userTypeFilter = "4";
                            } else if (selectedItem.equals("Dse")) {
                                userTypeFilter = "5";
                            } else {
                                userTypeFilter = "";
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.dismiss();
                }
            });
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Search restarts at page 1 with itemLimit 10 so the filtered results replace
                    // the current list.
                    mobileFilter = mobile_number.getText().toString();
                    emailFilter = email_id.getText().toString();
                    currentPage = 1;
                    itemLimit = 10;
                    callstateservice();
                    bottomSheet.dismiss();
                }
            });
            return true;
        } else if (id == R.id.action_settings) {
            Intent intnt = new Intent(InactiveMembers.this, ProspectMemberAdd.class);
            intnt.putExtra("status", "add");
            startActivityForResult(intnt, 22);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    //progress bar
    public void progress_alert() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View text_entry_view = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(text_entry_view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    //alert message after unblocking the member
    public void successalertfin(String message) {
        // Reuses the progress layout but fills in the title, message and image and shows the OK
        // button; the dialog cannot be cancelled, so only OK closes it.
        LayoutInflater factory = LayoutInflater.from(this);
        final View text_entry_view = factory.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.bottomSheet);
        dialog.setContentView(text_entry_view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title = (TextView) text_entry_view.findViewById(R.id.title_txt);
        TextView responce = (TextView) text_entry_view.findViewById(R.id.response_msg);
        Button ok_btn = (Button) text_entry_view.findViewById(R.id.button_ok);
        GifImageView gifImageView = (GifImageView) text_entry_view.findViewById(R.id.gif_img);
        title.setTextColor(getResources().getColor(R.color.colorGreen));
        title.setText("Success");
        responce.setText(message);
        gifImageView.setImageResource(R.drawable.marks);
        ok_btn.setVisibility(View.VISIBLE);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
