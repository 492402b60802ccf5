/*
 * Lists a remitter's beneficiaries fetched from the server, and lets the user open a transfer
 * screen for one or delete it. onCreate builds the progress dialog, reads the remitter mobile
 * number from the "sharedBenefitlist" preferences and calls callsearchMobile, which appends the
 * server's entries to the shared beneficiaries list and sets the adapter. Deletion is two-step:
 * the confirm dialog calls callserviceListDeleteRequest; status 1 removes the entry at once, while
 * status 2 opens an OTP screen under request code 234, whose result drives callserviceListDelete.
 * Both delete paths drop the matching id, save the list as JSON under "BeneList" and refresh the
 * adapter. Status -1 clears the stored token and opens LoginActivity.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryList extends MyBaseActivity {
    Dialog progressDialog;
    private int mColumnCount = 1;
    /**
     * The adapter holds this same list object, so removals made here appear once
     * notifyDataSetChanged runs.
     */
    List<General_Response.BenefiListBean> beneficiaries = new ArrayList<>();
    /**
     * Holds the most recently created instance, set in onCreate and cleared in onDestroy.
     */
    public static BeneficiaryList beneficiaryList;
    LinearLayoutManager layoutManager;
    /**
     * Reset to false whenever either delete request completes or fails.
     */
    boolean requestInProgress;
    /**
     * Read from preferences in onCreate and sent as the mobile parameter on every server call in
     * this class.
     */
    String remitterMobileNo;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    @BindView(R.id.no_data)
    TextView no_data;


    SharedPreferences preferences;
    /**
     * Used after each successful deletion to write the trimmed list back under "BeneList".
     */
    SharedPreferences.Editor preferencesEditor;
    BenefiListAdapter adapter;
    public static int Maximum_Limit = 10;




    /**
     * Looks up the remitter by mobile number and appends the returned beneficiaries to the list.
     * progressDialog must already exist, since it is shown before the call is queued. Any
     * exception while reading the response, including a null body, is caught and printed after the
     * dialog has been dismissed.
     */
    private void callsearchMobile()
    {
        progressDialog.show();
        // The token defaults to an empty string when none is stored.
        String token= Myfunctions.getSharedpreference(this,"token",""),mobile=remitterMobileNo;
        Call<General_Response> call=  Myfunctions.getApi().moneytransfercheckmobileno(token,mobile);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // Dismisses only when the dialog exists and is showing. The error is just printed,
                // so no_data keeps the state onCreate gave it.
                if (progressDialog !=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // Stores the mobile number echoed by the server under "mobilepark".
                        Myfunctions.setSharedpreference(BeneficiaryList.this,"mobilepark",response.body().getMobile_no());
                        // For server 3 or 8 the list is skipped only when null. For server 7 it is
                        // skipped when null or empty.
                        if (response.body().getServer()==3 || response.body().getServer()==8)
                        {
                            if(response.body().getBeneficiaryList() != null){
                                // Entries are appended to whatever the list already holds rather
                                // than replacing it.
                                beneficiaries.addAll(response.body().getBeneficiaryList());
                                // The new adapter wraps the same list object that the delete
                                // callbacks later trim.
                                adapter = new BenefiListAdapter(BeneficiaryList.this, beneficiaries);
                                recycler_view.setAdapter(adapter);
                                animation();
                                adapter.notifyDataSetChanged();
                            }
                        }if(response.body().getServer()==7)
                    {
                        if(response.body().getBeneficiaryList() != null && !response.body().getBeneficiaryList().isEmpty()){
                            beneficiaries.addAll(response.body().getBeneficiaryList());
                            adapter = new BenefiListAdapter(BeneficiaryList.this, beneficiaries);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        }
                    }
                        // Reached only on status 1. The earlier GONE stands when at least one
                        // entry was added.
                        if (beneficiaries.isEmpty()) {
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(BeneficiaryList.this,"token","");
                            startActivity(new Intent(BeneficiaryList.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                    }else {
                        no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(BeneficiaryList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    /**
     * Second deletion step, sent after the OTP screen returns. It carries the OTP and the request
     * id from the first step, and on status 1 removes the first entry whose id equals
     * beneficiaryID.
     */
    private void callserviceListDelete(String otp, String beneficiaryID, String mtid, String request_Id) {

        try {
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(this, "token", "");
            String mobile = remitterMobileNo;

            Call<General_Response> call = Myfunctions.getApi().moneytransferdeletebeneficiary(token, mobile, beneficiaryID, otp, request_Id, mtid);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInProgress = false;

                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    requestInProgress = false;

                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {
                            // On status 1 the local list is trimmed whether or not the response
                            // carries a beneficiary list.

                                for (int i = 0; i < beneficiaries.size(); i++) {
                                    // Only the first match is removed. With no match the list is
                                    // unchanged but is still saved, and the success alert still
                                    // shows.
                                    if (beneficiaries.get(i).getId().equals(beneficiaryID)) {
                                        beneficiaries.remove(i);
                                        break;
                                    }
                                }
                                // Saves the trimmed list as JSON under "BeneList" with a
                                // synchronous commit, the same key that onCreate reads from these
                                // preferences.
                                Gson gson = new Gson();
                                String json = gson.toJson(beneficiaries);
                                preferencesEditor.putString("BeneList", json);
                                preferencesEditor.commit();

                                adapter.notifyDataSetChanged();

                                Myfunctions.successalert(BeneficiaryList.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {

                            Myfunctions.alert_list_nodata(BeneficiaryList.this, response.body().getMsg());
                        }
                        // Checked as its own if after the status chain. It clears the token, opens
                        // LoginActivity and finishes this screen.
                        if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                            Intent intent = new Intent(BeneficiaryList.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(BeneficiaryList.this, "Could not complete the request. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * First deletion step, sent from the confirm dialog. Status 1 deletes at once. Status 2 asks
     * for an OTP and hands off to the second step through onActivityResult. Status 0 shows the
     * server message.
     */
    private void callserviceListDeleteRequest(String beneficiaryID, String deleteValue, String mtid) {

        try {
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(this, "token", "");
            String mobile = remitterMobileNo;

            // An empty delete flag from the bean is sent as "0".
            if (deleteValue.equals("")) {
                deleteValue = "0";
            }

            Call<General_Response> call = Myfunctions.getApi().moneytransferdeletebeneficiaryrequest(token, mobile, beneficiaryID, deleteValue);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInProgress = false;

                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    requestInProgress = false;
                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {

                            // Same removal and save as in callserviceListDelete: drops the first
                            // entry with a matching id, then persists and refreshes.
                            for (int i = 0; i < beneficiaries.size(); i++) {
                                if (beneficiaries.get(i).getId().equals(beneficiaryID)) {
                                    beneficiaries.remove(i);
                                    break;
                                }
                            }

                            Gson gson = new Gson();
                            String json = gson.toJson(beneficiaries);
                            preferencesEditor.putString("BeneList", json);
                            preferencesEditor.commit();

                            adapter.notifyDataSetChanged();

                            Myfunctions.successalert(BeneficiaryList.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 2) {

                            // Passes bid, mtid and the server's request id to
                            // OTPVerifyMTransferUpdated under code 234. onActivityResult reads the
                            // same keys, plus otp, back from the result.
                            Intent i = new Intent(getApplicationContext(), OTPVerifyMTransferUpdated.class);
                            i.putExtra("from", "delete_ben");
                            i.putExtra("bid", beneficiaryID);
                            i.putExtra("mtid", mtid);
                            i.putExtra("req_id", response.body().getRequestid());
                            startActivityForResult(i, 234);

                        } else if (response.body().getStatus() == 0) {

                            Myfunctions.alert_list_nodata(BeneficiaryList.this, response.body().getMsg());
                        }
                        if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                            Intent intent = new Intent(BeneficiaryList.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(BeneficiaryList.this, "Could not complete the request. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Loads the top-down layout animation and schedules it for the next layout pass. adapter must
     * be set first, because notifyDataSetChanged is called on it.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues only for code 234 with RESULT_OK. Extras absent from the returned intent come
        // back as null and are passed on as-is.
        if (requestCode == 234) {
            if (resultCode == RESULT_OK) {

                String otp = data.getStringExtra("otp");
                String bid = data.getStringExtra("bid");
                String mtid = data.getStringExtra("mtid");
                String req_id = data.getStringExtra("req_id");
                callserviceListDelete(otp, bid, mtid, req_id);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_list);
        ButterKnife.bind(this);

        beneficiaryList = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


// Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Creates progressDialog before callsearchMobile shows it.
        progress_alert();
        try {
            preferences = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
            String list_ben = preferences.getString("BeneList", "");
            String mtid = preferences.getString("requestId", "");
            // Empty when no number was stored. The lookup is still sent with it.
            remitterMobileNo = preferences.getString("remetterMobileNo", "");
            callsearchMobile();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Runs right after the asynchronous call is queued, while the list is still empty, so
        // no_data shows until a successful response hides it.
        if (beneficiaries.isEmpty()) {
            no_data.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if a newer instance has not already replaced it.
        if (beneficiaryList == this) {
            beneficiaryList = null;
        }
        super.onDestroy();
    }

    /**
     * Shares the activity's beneficiaries list. Tapping a row opens MoneyTransactionPage for that
     * entry, and the delete icon opens a confirmation dialog that starts the deletion request.
     */
    public class BenefiListAdapter extends RecyclerView.Adapter<BenefiListAdapter.ViewHolder> {
        public Activity activity_po;
        private Context context;
        RecyclerView recyclerView;
        List<General_Response.BenefiListBean> beneficiaries;


        public BenefiListAdapter(Context context, List<General_Response.BenefiListBean> beneficiaries) {
            this.context = context;
            this.beneficiaries = new ArrayList<>();
            this.beneficiaries = beneficiaries;

        }

        @Override
        public int getItemCount() {

            return this.beneficiaries.size();
        }

        /**
         * Swaps the list without notifying, so the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setDataList(List<General_Response.BenefiListBean> beneficiaries) {
            this.beneficiaries = beneficiaries;

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final General_Response.BenefiListBean bean = this.beneficiaries.get(position);

            holder.accountView.setText(bean.getAccount());

            holder.nameView.setText(bean.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the bean's id, account, IFSC and name, and forwards max_limit from the
                    // intent that launched this activity.
                    context.startActivity(new Intent(context, MoneyTransactionPage.class).putExtra("beneficiary_code", bean.getId()).
                            putExtra("account_no", bean.getAccount()).putExtra("ifsc", bean.getIfsc()).
                            putExtra("max_limit", getIntent().getStringExtra("max_limit")).putExtra("ben_name",bean.getName()));

                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Carries the bean's delete flag and mtid into the first deletion step.
                    showDialog(bean.getId(), bean.getDelete(), bean.getMtid());
                }
            });

        }

        /**
         * Reuses the logout_alert layout as a delete confirmation. It can be cancelled with back,
         * but not by touching outside.
         */
        private void showDialog(final String beneficiaryID, final String deleteValue, final String mtid) {

            LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            View mView = null;
            mView = layoutInflaterAndroid.inflate(R.layout.logout_alert, null);
            final Dialog dialog = new Dialog(context, R.style.bottomSheet);
            dialog.setContentView(mView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            GifImageView gif_img = mView.findViewById(R.id.gif_img);
            TextView title_txt = mView.findViewById(R.id.title_txt);
            TextView response_msg = mView.findViewById(R.id.response_msg);
            Button cancel = mView.findViewById(R.id.cancel);
            Button button_ok = mView.findViewById(R.id.button_ok);

            title_txt.setText("Delete");
            response_msg.setText("Are you sure you want to Delete this Beneficiary?");
            gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
            button_ok.setVisibility(View.VISIBLE);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no network the dialog stays open and no request is sent.
                    boolean isnetwork = Myfunctions.isNetworkpresent(context);
                    if (isnetwork) {
                        dialog.dismiss();
                        callserviceListDeleteRequest(beneficiaryID, deleteValue, mtid);
                    }

                }
            });
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = parent.findViewById(R.id.listRecgargeprepay);
            View view = LayoutInflater.from(context).inflate(R.layout.list_beneficiary_money, parent, false);

            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView amountView, statusView, accountView, nameView;
            ImageView deleteButton;


            /**
             * The account number is shown in the view with id mvName and the name in tvDate.
             * statusView and amountView are looked up but not filled in onBindViewHolder.
             */
            public ViewHolder(View item) {
                super(item);
                deleteButton = item.findViewById(R.id.delete);
                accountView = item.findViewById(R.id.mvName);
                statusView = item.findViewById(R.id.tvSuccessStatus);
                amountView = item.findViewById(R.id.tvAmount);
                nameView = item.findViewById(R.id.tvDate);
            }

        }
    }

    /**
     * Builds the progress dialog but does not show it. It cannot be cancelled by back or an
     * outside touch, so each path that shows it must also dismiss it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflaterAndroid1 = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mView2 = null;
        mView2 = layoutInflaterAndroid1.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(mView2);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
