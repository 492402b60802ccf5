/*
 * Shows the user's money-transfer beneficiaries in a vertical list loaded from the server, and
 * lets the user open a transfer page for one or delete one. onCreate binds the views, reads the
 * saved mt_token, builds the blocking progress dialog and then calls callsearchMobile, whose
 * result fills beneficiaryList. The inner adapter holds that same list object, so removals made in
 * the delete callbacks appear after notifyDataSetChanged. Tapping a row starts
 * YapayMoneyTransactionPage, and the row's delete icon opens a confirmation dialog that calls
 * callserviceListDeleteRequest. A second delete path, callserviceListDelete, runs from
 * onActivityResult and also saves the remaining list as JSON in shared preferences. In all three
 * requests a server status of -1 clears the stored token and starts LoginActivity.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.YapayBeneficiaryResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YapayBeneficiaryList extends MyBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Built in onCreate with vertical orientation and attached to recycler_view before the first
     * request is sent.
     */
    LinearLayoutManager layoutManager;
    /**
     * One list instance is shared by reference with the adapter. callsearchMobile appends to it,
     * and both delete callbacks remove the entry whose id matches the deleted beneficiary.
     */
    List<YapayBeneficiaryResponse.BeneficiaryListBean> beneficiaryList = new ArrayList<>();
    public static int Maximum_Limit = 10;
    boolean deleteInProgress;

    /**
     * Set in onCreate to the most recently created instance and cleared in onDestroy.
     */
    public static YapayBeneficiaryList yapay_beneficiaryList;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Created by progress_alert in onCreate. Every request method calls show() on it directly, so
     * it must exist before any of them runs.
     */
    Dialog progressDialog;
    /**
     * Stays null until a list response with status 1 and a non-null list arrives, and is replaced
     * on each such response.
     */
    BenefiListAdapter beneficiaryAdapter;
    /**
     * Read from the "mt_token" preference in onCreate and sent with the list request and the OTP
     * delete request.
     */
    String mtToken;
    private int mColumnCount = 1;

    /**
     * Requests the beneficiary list with the stored login token and mtToken. On status 1 it hides
     * no_data, appends the returned entries, builds a new adapter and runs the layout animation.
     * On status -1 it clears the token and opens LoginActivity in a fresh task. On any other
     * status it shows no_data and the server's message. A network failure only closes the dialog
     * and prints the stack trace.
     */
    private void callsearchMobile() {
        progressDialog.show();
        String token = Myfunctions.getSharedpreference(this, "token", "");
        Call<YapayBeneficiaryResponse> call = Myfunctions.getApi().fundtransferbeneficiarylist(token, mtToken);
        call.enqueue(new Callback<YapayBeneficiaryResponse>() {
            @Override
            public void onFailure(Call<YapayBeneficiaryResponse> call, Throwable t) {
                // The null and isShowing checks let this dismiss run safely even if the dialog was
                // never shown or is already closed.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<YapayBeneficiaryResponse> call, Response<YapayBeneficiaryResponse> response) {
                // The dialog is dismissed before the body is read, so it still closes when parsing
                // fails below.
                progressDialog.dismiss();
                // Retrofit returns a null body for a non-2xx response. The NullPointerException
                // this causes lands in the catch below and is only printed, with no message shown
                // to the user.
                try {
                    if (response.body().getStatus() == 1) {

                        no_data.setVisibility(View.GONE);
                        if (response.body().getBeneficiaryList() != null) {
                            // addAll appends rather than replaces, so the entries already in
                            // beneficiaryList stay in front of the new ones.
                            beneficiaryList.addAll(response.body().getBeneficiaryList());

                            // The adapter wraps beneficiaryList itself, not a copy, which is why
                            // later in-place removals show up in the list.
                            beneficiaryAdapter = new BenefiListAdapter(YapayBeneficiaryList.this, beneficiaryList);
                            recycler_view.setAdapter(beneficiaryAdapter);
                            animation();
                            beneficiaryAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(YapayBeneficiaryList.this, "token", "");
                            Intent intent = new Intent(YapayBeneficiaryList.this, LoginActivity.class);
                            // CLEAR_TASK together with NEW_TASK makes LoginActivity the only
                            // activity in a new task, so Back cannot return to this list after the
                            // token is cleared.
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        return;
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(YapayBeneficiaryList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }

    /**
     * Deletes a beneficiary after OTP confirmation. The API takes its arguments in the order
     * token, mtToken, bID, otp, reqID, mtid, which differs from this method's parameter order. On
     * status 1 with a non-null list in the body, it removes the entry locally rather than using
     * the returned list, saves the rest, refreshes and shows a success alert. Status 0 shows the
     * server message, and status -1 sends the user to login and finishes this screen.
     */
    private void callserviceListDelete(String otp, String bID, String mtid, String reqID) {
        try {
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(this, "token", "");
            Call<General_Response> call = Myfunctions.getApi().moneytransferdeletebeneficiary(token, mtToken, bID, otp, reqID, mtid);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    deleteInProgress = false;
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    deleteInProgress = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getBeneficiaryList() != null) {
                                // Only the first entry with a matching id is removed. The break is
                                // needed because remove(k) shifts the later indices down by one.
                                for (int k = 0; k < beneficiaryList.size(); k++) {
                                    if (beneficiaryList.get(k).getId().equals(bID)) {
                                        beneficiaryList.remove(k);
                                        break;
                                    }
                                }
                                // Stores the remaining beneficiaries as JSON under "BeneList" in
                                // the "sharedBenefitlist" preferences. commit writes synchronously
                                // on the main thread, before the alert is shown.
                                String beneListJson = new Gson().toJson(beneficiaryList);
                                getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE).edit().putString("BeneList", beneListJson).commit();
                                beneficiaryAdapter.notifyDataSetChanged();
                                Myfunctions.successalert(YapayBeneficiaryList.this, response.body().getMsg());
                            }
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert_list_nodata(YapayBeneficiaryList.this, response.body().getMsg());
                        }

                        // This is a separate if rather than an else-if, but statuses 1 and 0
                        // cannot also equal -1, so only one of the three branches runs.
                        if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                            Intent intent = new Intent(YapayBeneficiaryList.this, LoginActivity.class);
                            startActivity(intent);
                            YapayBeneficiaryList.this.finish();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Deletes a beneficiary without an OTP; it is called from the adapter's confirmation dialog.
     * It reads mt_token from preferences at call time into a local variable that shadows the
     * mtToken field. On status 1 it removes the entry from the shared list without checking the
     * response's list, and unlike callserviceListDelete it writes nothing to preferences.
     */
    private void callserviceListDeleteRequest(String bID) {
        try {
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(this, "token", "");
            String mtToken = Myfunctions.getSharedpreference(this, "mt_token", "");
            Call<General_Response> call = Myfunctions.getApi().fundtransferdeletebeneficiary(token, bID, mtToken);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    deleteInProgress = false;
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    deleteInProgress = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                                for (int k = 0; k < beneficiaryList.size(); k++) {
                                    if (beneficiaryList.get(k).getId().equals(bID)) {
                                        beneficiaryList.remove(k);
                                        break;
                                    }
                                }
                                beneficiaryAdapter.notifyDataSetChanged();
                                Myfunctions.successalert(YapayBeneficiaryList.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert_list_nodata(YapayBeneficiaryList.this, response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                            Intent intent = new Intent(YapayBeneficiaryList.this, LoginActivity.class);
                            startActivity(intent);
                            YapayBeneficiaryList.this.finish();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // Any exception while handling the response, such as a null body, ends
                        // here with a generic toast so the user sees that the delete did not
                        // finish.
                        Toast.makeText(YapayBeneficiaryList.this, "Could not complete the request. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Sets the top-to-bottom layout animation, notifies the adapter and schedules the animation,
     * so the rows animate on the next layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        beneficiaryAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_list);
        // Fills recycler_view and no_data through YapayBeneficiaryList_ViewBinding. It must run
        // before those fields are used below.
        ButterKnife.bind(YapayBeneficiaryList.this);
        yapay_beneficiaryList = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes do not alter its own size, so item inserts and
        // removals do not trigger a full re-measure of the view.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        mtToken = Myfunctions.getSharedpreference(this, "mt_token", "");
        // progress_alert has to run before callsearchMobile, because the request calls show() on
        // progressDialog at once.
        progress_alert();
        callsearchMobile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only when it still points at this instance, so destroying an older
        // instance does not null the reference held for a newer one.
        if (yapay_beneficiaryList == this) {
            yapay_beneficiaryList = null;
        }
        super.onDestroy();
    }

    /**
     * Only request code 234 with RESULT_OK starts the OTP delete. It passes the "otp", "bid",
     * "mtid" and "req_id" extras from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 234 && resultCode == RESULT_OK) {
            callserviceListDelete(data.getStringExtra("otp"), data.getStringExtra("bid"), data.getStringExtra("mtid"), data.getStringExtra("req_id"));
        }
    }

    /**
     * Builds the shared progress dialog from R.layout.progress_alert_dialog with the bottomSheet
     * style. Each request shows it, and each callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customAlertView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(customAlertView);
        // Neither Back nor an outside tap can close it, so the user waits until a response or
        // failure callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Binds beneficiaryList rows to list_beneficiary_money views. items is the activity's own
     * list, and getItemCount reads its current size.
     */
    public class BenefiListAdapter extends RecyclerView.Adapter<BenefiListAdapter.ViewHolder> {
        private Context context;
        List<YapayBeneficiaryResponse.BeneficiaryListBean> items = new ArrayList<>();
        public Activity activity_po;
        RecyclerView recyclerView;

        public BenefiListAdapter(Context context, List<YapayBeneficiaryResponse.BeneficiaryListBean> items) {

            this.context = context;

            this.items = items;

        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            View view = LayoutInflater.from(context).inflate(R.layout.list_beneficiary_money, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Shows a Delete confirmation dialog. Cancel just dismisses it, and OK dismisses it and
         * sends the delete request only when Myfunctions.isNetworkpresent returns true. Without a
         * network, OK does nothing and the dialog stays open.
         */
        private void showDialog(String bID) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.logout_alert, null);
                final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                dialog.setContentView(view);
                // Back closes this dialog, but a tap outside it does not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final GifImageView gifImage = (GifImageView) view.findViewById(R.id.gif_img);
                final TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
                final TextView response_msg = (TextView) view.findViewById(R.id.response_msg);
                final Button cancel_bt = (Button) view.findViewById(R.id.cancel);
                final Button button_ok = (Button) view.findViewById(R.id.button_ok);
                title_txt.setText("Delete");
                response_msg.setText("Are you sure you want to Delete this Beneficiary?");
                gifImage.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
                button_ok.setVisibility(View.VISIBLE);
                cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Myfunctions.isNetworkpresent(context)) {
                            dialog.dismiss();
                            callserviceListDeleteRequest(bID);
                        }
                    }
                });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * This replaces the list reference without notifying the adapter, so the caller must call
         * notifyDataSetChanged for the new items to appear.
         */
        public void setDataList(List<YapayBeneficiaryResponse.BeneficiaryListBean> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final YapayBeneficiaryResponse.BeneficiaryListBean beneficiary = items.get(position);
            holder.accountNoText.setText(beneficiary.getAccountNo());
            holder.nameText.setText(beneficiary.getName());
            holder.transferTypeText.setText(beneficiary.getTransferType());
            holder.accountTypeText.setText(beneficiary.getAccountType());
            // Only a delete_flag of exactly "1" shows the delete icon. Both branches are needed
            // because recycled holders keep the visibility set for an earlier row.
            if(beneficiary.getDelete_flag().equals("1"))
            holder.deleteButton.setVisibility(View.VISIBLE);
            else holder.deleteButton.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // beneficiary_code carries the beneficiary id. max_limit is forwarded from the
                    // intent that launched this activity, so it is null when that intent had no
                    // such extra.
                    Intent intent = new Intent(context, YapayMoneyTransactionPage.class);
                    intent.putExtra("beneficiary_code", beneficiary.getId())
                            .putExtra("account_no", beneficiary.getAccountNo())
                            .putExtra("ifsc", beneficiary.getIfscCode())
                            .putExtra("max_limit",getIntent().getStringExtra("max_limit"))
                            .putExtra("ben_name", beneficiary.getName());
                    context.startActivity(intent);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(beneficiary.getId());
                }
            });
        }

        /**
         * The view ids do not match the field names: the name goes into R.id.tvDate, the account
         * number into R.id.mvName, the transfer type into R.id.tvAmount and the account type into
         * R.id.tvSuccessStatus.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView deleteButton;
            TextView nameText;
            TextView transferTypeText;
            TextView accountTypeText;
            TextView accountNoText;

            public ViewHolder(View view) {
                super(view);
                deleteButton = (ImageView) view.findViewById(R.id.delete);
                accountNoText = (TextView) view.findViewById(R.id.mvName);
                accountTypeText = (TextView) view.findViewById(R.id.tvSuccessStatus);
                transferTypeText = (TextView) view.findViewById(R.id.tvAmount);
                nameText = (TextView) view.findViewById(R.id.tvDate);
            }
        }
    }
}
