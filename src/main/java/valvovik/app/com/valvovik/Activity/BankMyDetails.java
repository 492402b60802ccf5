/*
 * Shows the signed-in user's saved bank accounts in a list that is fetched page by page through
 * the Retrofit API in Myfunctions, and lets each row be deleted, switched between active and
 * inactive, viewed or edited. The scroll listener and the list callback share currentPage,
 * totalPages, loadThreshold and isLoading: the listener moves the page forward before it sends a
 * request, and the callbacks clear the flag and undo that move when a request fails. The adapter
 * holds the same list object as bankList, so rows added by the callback show up after a notify
 * call. The add and update screens both return with request code 22, which resets paging and
 * reloads from page 1. Every request shows a modal progress dialog, and a status of -1 clears the
 * stored token and sends the user back to login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MyBankDetailResponse;
import valvovik.app.com.valvovik.Response.PaymentRequestResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankMyDetails extends MyBaseActivity {
    String token;
    LinearLayoutManager layoutManager;
    MemberListAdapter adapter;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Page count reported by the server; it stays null until the first successful list response
     * sets it.
     */
    Integer totalPages;
    /**
     * Set by the scroll listener before it asks for a page and cleared in both list callbacks, so
     * at most one page request is in flight at a time.
     */
    boolean isLoading;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    Dialog progressDialog;
    /**
     * Page that was last requested; the scroll listener raises it before a request and the failure
     * paths lower it again.
     */
    Integer currentPage = 1;
    /**
     * Number of rows expected once the requested pages have loaded, at 10 per page; the scroll
     * listener asks for the next page when the last visible row comes within two rows of it.
     */
    int loadThreshold = 10;

    /**
     * The same list object is handed to the adapter, so clearing or filling it here changes what
     * the adapter shows.
     */
    ArrayList<MyBankDetailResponse.BankListBean> bankList = new ArrayList<>();
    /**
     * Sent as they are with every list request; onActivityResult sets them back to empty before a
     * reload.
     */
    String searchKey = "", searchValue = "", sortField = "", sortOrder = "";

    /**
     * Requests page currentPage and merges the result into bankList; the searchQuery argument is
     * not read, since the query comes from the four fields.
     */
    private void callstateservice(String searchQuery) {
        progressDialog.show();
        Myfunctions.getApi().mybanklist(token,
                currentPage, searchKey, searchValue, sortField, sortOrder).enqueue(new Callback<MyBankDetailResponse>() {
            @Override
            public void onResponse(Call<MyBankDetailResponse> call, Response<MyBankDetailResponse> response) {
                isLoading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // The page number returned by the server replaces the local one, so a
                        // reload that asks for page 1 gets 1 back and takes the clearing branch
                        // below.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (bankList == null) {
                            bankList = new ArrayList<>();
                        }
                        // Page 1 replaces the whole list, for example after an add or update
                        // reload; any later page is appended to what is already there.
                        if (currentPage == 1) {
                            bankList.clear();
                        }
                        bankList.addAll(response.body().getBankList());
                        // The adapter is created on the first successful load only; later pages
                        // just notify the adapter that already exists.
                        if (adapter == null) {
                            adapter = new MemberListAdapter(BankMyDetails.this, bankList);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(BankMyDetails.this, "token", "");
                            Intent intent = new Intent(BankMyDetails.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(BankMyDetails.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    // A missing body on a later page rolls back the move the scroll listener made,
                    // so the next scroll asks for the same page again; for example, page 3 with
                    // threshold 30 goes back to page 2 with threshold 20.
                    if (response.body() == null && currentPage > 1) {
                        currentPage--;
                        loadThreshold -= 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<MyBankDetailResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // A transport failure rolls paging back in the same way; page 1 is never lowered,
                // because onCreate and onActivityResult request it without raising it first.
                if (currentPage > 1) {
                    currentPage--;
                    loadThreshold -= 10;
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Attaches the paging listener; onCreate calls it once, after the first request has been sent.
     */
    private void scrollFunction() {
        Log.e("CurrentPages", "" + currentPage + totalPages);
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
                // Example: with threshold 10, a last visible position of 9 gives 11 > 10, so page
                // 2 is requested and the threshold becomes 20; the next request comes when
                // position 19 is visible.
                if (!isLoading && ((last_seen_position + 2) > loadThreshold)) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + loadThreshold);

                    isLoading = true;
                    // A further page is requested only while the server reports more pages than
                    // the one already loaded.
                    if (totalPages > currentPage) {
                        currentPage++;
                        Log.e("pagenumber", currentPage + "  " + loadThreshold);

                        callstateservice("");
                        // The threshold is raised right after enqueueing; Retrofit delivers the
                        // callback later on the main thread, so this runs before any rollback in
                        // the callbacks.
                        loadThreshold += 10;
                    }
                }
            }
        });
    }

    /**
     * Binds each bank account to a row and handles the row's popup menu actions, calling back into
     * the activity's token, dialog and screens.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
        Context context;
        List<MyBankDetailResponse.BankListBean> items = new ArrayList<>();

        /**
         * Keeps the list reference it is given, which is bankList when the activity creates it.
         */
        public MemberListAdapter(Context context, List<MyBankDetailResponse.BankListBean> items) {
            this.context = context;
            this.items = items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView accountType, status, name, accountNumber, bankName, ifscCode;
            ImageView image, menu;
            LinearLayout layout;
            ToggleButton autoStockTransfer;

            public ViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                accountNumber = view.findViewById(R.id.acc_no);
                bankName = view.findViewById(R.id.bank_name);
                ifscCode = view.findViewById(R.id.ifsc_code);
                accountType = view.findViewById(R.id.account_type);
                status = view.findViewById(R.id.status);
                image = view.findViewById(R.id.image);
                menu = view.findViewById(R.id.menu);
                layout = view.findViewById(R.id.layout);
                autoStockTransfer = view.findViewById(R.id.auto_stock_transfer);

            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rows whose entry is null are left unbound.
            if (items.get(position) != null) {
                final MyBankDetailResponse.BankListBean bean = items.get(position);

                // Shows the account holder name with its first character changed to upper case and
                // the rest left as it is.
                holder.name.setText(Character.toUpperCase(bean.getAccountHolder().charAt(0)) + bean.getAccountHolder().substring(1));
                holder.bankName.setText(bean.getBankName());
                holder.accountNumber.setText(bean.getAccountNumber());
                holder.ifscCode.setText(bean.getIfscCode());
                holder.accountType.setText(bean.getAccountType());
                holder.status.setText(bean.getStatus_name());
                // A status of "1" is shown in green; any other value is shown in red.
                if (bean.getStatus().equals("1")) {
                    holder.status.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else {
                    holder.status.setTextColor(context.getResources().getColor(R.color.colorRed));
                }
                holder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.menu) {
                            PopupMenu menus = new PopupMenu(context, view);
                            MenuInflater inflater = menus.getMenuInflater();
                            inflater.inflate(R.menu.clipboard_popup, menus.getMenu());
                            menus.getMenu().findItem(R.id.delete).setVisible(true);
                            menus.getMenu().findItem(R.id.act_inact).setVisible(true);
                            // The toggle item's title names the state it would switch to, and it
                            // is read from the status text on screen rather than the bean, so it
                            // reflects changes made by callActiveInactservice.
                            if (holder.status.getText().toString().equalsIgnoreCase("Active")) {
                                menus.getMenu().findItem(R.id.act_inact).setTitle("INACTIVE");
                            } else {
                                menus.getMenu().findItem(R.id.act_inact).setTitle("ACTIVE");
                            }
                            menus.show();

                            menus.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.delete:

                                            // The id is read from items when the menu item is
                                            // clicked, using the position captured when the row
                                            // was bound.
                                            showDialog(items.get(position).getId());
                                            break;

                                        case R.id.act_inact:
                                            // A row showing "Active" is sent "2" to deactivate it;
                                            // any other text sends "1" to activate it.
                                            if (holder.status.getText().toString().equalsIgnoreCase("Active")) {
                                                callActiveInactservice(items.get(position).getId(), "2", holder.status);

                                            } else {
                                                callActiveInactservice(items.get(position).getId(), "1", holder.status);

                                            }

                                            break;

                                        case R.id.view:
                                            // Opens the detail screen with the account's id;
                                            // nothing is reloaded when it closes.
                                            context.startActivity(new Intent(context, BankMyDetailsView.class)
                                                    .putExtra("bank_id", bean.getId()));
                                            break;
                                        case R.id.update:
                                            // Update uses the same request code 22 as add, so a
                                            // RESULT_OK from either one reloads the list from page
                                            // 1.
                                            startActivityForResult(new Intent(context, BankMyDetailsUpdate.class)
                                                    .putExtra("bank_id", bean.getId()).putExtra("bank_id_list",bean.getBankId()), 22);
                                            break;
                                    }
                                    // Every menu item is reported as handled, including ones that
                                    // no case matches.
                                    return true;
                                }
                            });
                        }
                    }
                });
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_bank_detail_adapter, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Sends the new status for one account; on success it changes only the given status
         * TextView's text and colour, and leaves the bean in items unchanged.
         */
        private void callActiveInactservice(String id, String is_active, TextView statusMain) {
            progressDialog.show();
            Myfunctions.getApi().changemybankstatus(token, id, is_active).enqueue(new Callback<PaymentRequestResponse>() {
                @Override
                public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // Uses is_active, the value that was sent, to pick the new label, because
                        // the response body is read only for its status and message.
                        if (response.body().getStatus() == 1) {
                            if(is_active.equals("2")){
                                statusMain.setText("INACTIVE");
                                statusMain.setTextColor(context.getResources().getColor(R.color.colorRed));

                            }else{
                                statusMain.setText("ACTIVE");
                                statusMain.setTextColor(context.getResources().getColor(R.color.colorGreen));

                            }
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(BankMyDetails.this, "token", "");
                                Intent intent = new Intent(BankMyDetails.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(BankMyDetails.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        }

        /**
         * Deletes the account with the given id on the server and, on success, removes rows with
         * that id from items, which is the activity's bankList.
         */
        private void calldeleteservice(String user_login_tokens) {
            progressDialog.show();
            Myfunctions.getApi().deletemybank(token, user_login_tokens).enqueue(new Callback<PaymentRequestResponse>() {
                @Override
                public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Matches rows by id; the list is notified right after each removal.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId().equals(user_login_tokens)) {
                                    items.remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                            // Success is confirmed with a success alert, while every other status
                            // shows a toast.
                            Myfunctions.successalert(BankMyDetails.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(BankMyDetails.this, "token", "");
                                Intent intent = new Intent(BankMyDetails.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BankMyDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(BankMyDetails.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        }

        /**
         * Asks the user to confirm before the delete request is sent for the given account id.
         */
        void showDialog(final String id) {

            AlertDialog alert = new AlertDialog.Builder(BankMyDetails.this)
                    .setTitle("Delete")
                    .setIcon(getResources().getDrawable(R.drawable.delete))
                    .setMessage("Are you sure you want to delete this Bank?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The delete is sent only when a network is present; otherwise the
                            // dialog just closes and nothing else happens.
                            if (Myfunctions.isNetworkpresent(BankMyDetails.this)) {
                                calldeleteservice(id);

                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // The dialog's buttons exist only after show(), so they are coloured after the builder
            // has shown the dialog.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));

        }
    }

    /**
     * The order matters: views are bound and the layout manager is set before data arrives, and
     * the progress dialog is built and the token read before the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list);
        ButterKnife.bind(this);
        android.support.v7.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);


        layoutManager = new LinearLayoutManager(BankMyDetails.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView is told that its size does not change as rows are added.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        // The first load requests page 1 with the empty search and sort fields.
        callstateservice("");


        scrollFunction();
        // The button is hidden, so its click listener below never runs while it stays hidden.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankMyDetails.this, ComposeActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // The filter action is hidden from the menu; if it is selected, the handler below consumes
        // it and does nothing.
        menu.findItem(R.id.filter).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filter:
                return true;
            // The settings action opens the add screen with "id" set to "add", under request code
            // 22.
            case R.id.action_settings:
                Intent intent = new Intent(this, BankMyDetailsAdd.class);
                intent.putExtra("id", "add");
                startActivityForResult(intent, 22);
                return true;


        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow behaves like the Back button.
        onBackPressed();
        return true;
    }


    /**
     * After a successful add or update, paging goes back to page 1 with threshold 10 and the
     * search and sort fields are cleared, so the response replaces the whole list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 22 && resultCode == RESULT_OK) {
            currentPage=1;
            loadThreshold=10;
            searchKey = "";
            searchValue = "";
            sortField = "";
            sortOrder = "";
            callstateservice("");
        }
    }

    /**
     * Applies the top-to-bottom layout animation to the rows; the list callback calls it only when
     * it first creates the adapter.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(BankMyDetails.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }


    /**
     * Builds one progress dialog that every request reuses; it cannot be cancelled by Back or by
     * tapping outside, so it stays up until a callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(BankMyDetails.this, R.style.bottomSheet);
        progressDialog.setContentView(promptView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }


}
