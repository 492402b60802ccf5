/*
 * Builds the screen where the logged-in user sends stock to a downstream member picked through a
 * chain of selectors. onCreate reads the user id, type and token from shared preferences. For user
 * type "2", "3" or "5" it hides the selector rows above that level and requests the first member
 * list. Each list response fills an email list and makes its field open SearchViewActivity with
 * request code 1, 2 or 3. onActivityResult maps the picked email back to a member, stores its id,
 * shows its balance and requests the next level's list. Submit runs validate, which chooses
 * receiverId, then posts the transfer and finishes with RESULT_OK on status 1.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Utils.EnglishNumberToWords;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockTransferRequest extends MyBaseActivity {
    @BindView(R.id.tvdisty)
    TextView tvdisty;
    @BindView(R.id.tvdse)
    TextView tvdse;
    @BindView(R.id.tvretailer)
    TextView tvretailer;
    @BindView(R.id.lldisty)
    LinearLayout lldisty;
    @BindView(R.id.lldse)
    LinearLayout lldse;
    @BindView(R.id.llretailer)
    LinearLayout llretailer;
    @BindView(R.id.type)
    Spinner type;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.available_stock)
    TextView available_stock;
    @BindView(R.id.stock)
    EditText stock;
    @BindView(R.id.number_to_text)
    TextView number_to_text;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.disty)
    EditText disty;
    @BindView(R.id.dse)
    EditText dse;
    @BindView(R.id.retailer)
    EditText retailer;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_balance)
    TextView user_balance;
    @BindView(R.id.user_yetopay_balance)
    TextView user_yetopay_balance;
    @BindView(R.id.yet_to_pay_border)
    View yet_to_pay_border;
    @BindView(R.id.user_bal_history_layout)
    View user_bal_history_layout;
    /**
     * Spinner labels; the item listener maps "Credit" to paymentType "1", "Debit" to "2" and the
     * placeholder to "".
     */
    String[] paymentTypes;
    ArrayAdapter<String> paymentTypeAdapter;
    /**
     * Built by progress_alert, which onCreate calls before any request, because every network call
     * below shows it first.
     */
    Dialog progressDialog;
    String userId, userType, token;
    /**
     * An empty id means "not selected" to validate. searchFilter is only ever read here, so every
     * list request sends it as "".
     */
    String receiverId = "", distyId = "", dseId = "", retailerId = "", searchFilter = "", paymentType = "";
    /**
     * One email list per selector level, handed to the search screen. Each is cleared before being
     * refilled by its list call.
     */
    ArrayList<String> distyEmails = new ArrayList<>();
    ArrayList<String> dseEmails = new ArrayList<>();
    ArrayList<String> retailerEmails = new ArrayList<>();
    /**
     * Members from all three levels pile up here and are never cleared. onActivityResult looks up
     * a picked email across the whole list. If one email matches several entries, the loop body
     * runs for each of them: the last match's id wins, and for codes 1 and 2 one list request
     * fires per match.
     */
    ArrayList<MembersTypeListResponse.memberslist> memberList = new ArrayList<MembersTypeListResponse.memberslist>();
    private ArrayAdapter<String> dataAdapterOperator;
    private SimpleArrayListAdapter disty_mSimpleArrayListAdapter;
    private SimpleArrayListAdapter dse_mSimpleArrayListAdapter;
    private SimpleArrayListAdapter retailer_mSimpleArrayListAdapter;

    /**
     * Fetches the members under the logged-in user, using the session id and type. On status 1 it
     * refills distyEmails and appends to memberList. Only after that does the distributor field
     * open the picker (request code 1), so taps before the response do nothing. Status 0 changes
     * nothing and shows nothing. Status -1 clears the stored token and restarts at LoginActivity.
     * Any other status toasts the server message.
     */
    private void calldisty() {
        progressDialog.show();
        Call<MembersTypeListResponse> call = Myfunctions.getApi().listallmembers(token, userId, userType, searchFilter);

        call.enqueue(new Callback<MembersTypeListResponse>() {

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                // The dialog is not cancelable, so each callback must dismiss it or the screen
                // stays blocked.
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                try {
                    // Retrofit gives a null body for non-success HTTP codes; getStatus then
                    // throws, and the catch below only prints the exception.
                    if (response.body().getStatus() == 1) {
                        distyEmails.clear();
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            distyEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        // Appends rather than replaces, so members loaded earlier can still be
                        // matched by email in onActivityResult.
                        memberList.addAll(response.body().getMemberslist());

                        // The click handler is attached here, after the email list has been
                        // filled.
                        disty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(StockTransferRequest.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", distyEmails)
                                        .putExtra("title", "Select Distributor"), 1);

                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Blanking the stored token means the next screens see the session as
                            // logged out.
                            Myfunctions.setSharedpreference(StockTransferRequest.this, "token", "");
                            Intent intent = new Intent(StockTransferRequest.this, LoginActivity.class);
                            // These flags clear the back stack, so back from the login screen
                            // cannot return to this activity.
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    } else {

                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    /**
     * Same flow as calldisty for the second level, but it takes the parent's id and user type.
     * Those come from the picked distributor's memberList entry, or from the session for a type
     * "3" user. Success fills dseEmails and makes the DSE field open the picker with request code
     * 2.
     */
    private void calldse(String disty_id_dse, String usertype) {

        progressDialog.show();

        Log.e("disty_id_dse", disty_id_dse + "dfjndk");
        Call<MembersTypeListResponse> call = Myfunctions.getApi().listallmembers(token, disty_id_dse, usertype, searchFilter);
        call.enqueue(new Callback<MembersTypeListResponse>() {

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();


            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {

                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {


                        dseEmails.clear();
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            dseEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        memberList.addAll(response.body().getMemberslist());

                        dse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(StockTransferRequest.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", dseEmails)
                                        .putExtra("title", "Select DSE"), 2);

                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(StockTransferRequest.this, "token", "");
                            Intent intent = new Intent(StockTransferRequest.this, LoginActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    } else {

                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    /**
     * Same flow for the third level. It lists members under the given id and type, fills
     * retailerEmails and makes the retailer field open the picker with request code 3.
     */
    private void callretailer(String disty_id_dse, String usertype) {

        progressDialog.show();

        Log.e("disty_id_dse", disty_id_dse + "dfjndk");
        Call<MembersTypeListResponse> call = Myfunctions.getApi().listallmembers(token, disty_id_dse, usertype, searchFilter);
        call.enqueue(new Callback<MembersTypeListResponse>() {

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();


            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {

                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {
                        retailerEmails.clear();
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            retailerEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        memberList.addAll(response.body().getMemberslist());

                        retailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(StockTransferRequest.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", retailerEmails)
                                        .putExtra("title", "Select Retailer"), 3);

                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(StockTransferRequest.this, "token", "");
                            Intent intent = new Intent(StockTransferRequest.this, LoginActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    } else {

                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    /**
     * Posts the transfer with receiverId, paymentType, the raw stock text and the remarks text.
     * The submit handler has already disabled the button. Status 1 toasts, sets RESULT_OK and
     * finishes. Status 0 shows an alert. Status -1 logs out. Every other outcome, including
     * network failure and an exception while reading the body, re-enables the button and restores
     * the label "Submit".
     */
    private void callupdateeservice() {
        progressDialog.show();
        Call<General_Response> call = Myfunctions.getApi().stocktransfer(token,
                receiverId, paymentType, stock.getText().toString(), remarks.getText().toString());
        call.enqueue(new Callback<General_Response>() {

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                submit.setEnabled(true);
                submit.setText("Submit");
                Toast.makeText(StockTransferRequest.this, "Transfer failed, please try again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                        Intent returnIntent = new Intent();
                        // RESULT_OK with an empty intent tells the caller that a transfer went
                        // through.
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows a blocking alert with the server message instead of a
                        // toast, and lets the user retry.
                        Myfunctions.alert(StockTransferRequest.this, "Failed", response.body().getMsg());
                        submit.setEnabled(true);
                        submit.setText("Submit");
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(StockTransferRequest.this, "token", "");
                            Intent intent = new Intent(StockTransferRequest.this, LoginActivity.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        submit.setEnabled(true);
                        submit.setText("Submit");
                        Toast toast = Toast.makeText(StockTransferRequest.this,
                                response.body().getMsg(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    submit.setEnabled(true);
                    submit.setText("Submit");
                    Toast.makeText(StockTransferRequest.this, "Transfer failed, please try again", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Picks receiverId as the deepest level that has been selected for the user's type, then
     * checks the inputs in order. The order is receiver, payment type, empty stock, stock equal to
     * "0", then remarks. The first check that fails shows its message and returns false. Example:
     * type "2" with distyId "12", dseId "40" and retailerId "" gives receiverId "40". For any user
     * type other than "2", "3" and "5", receiverId stays "" and validation always stops at "Select
     * Receiver".
     */
    private boolean validate() {
        if (userType.equals("2")) {
            // Checks for type "2": a distributor alone; a distributor plus a DSE; all three. A
            // combination that fits none of them leaves receiverId as it was.
            if (retailerId.isEmpty() && dseId.isEmpty() && !distyId.isEmpty()) {
                receiverId = distyId;
            }
            if (!distyId.isEmpty() && !dseId.isEmpty() && retailerId.isEmpty()) {
                receiverId = dseId;
            }
            if (!distyId.isEmpty() && !dseId.isEmpty() && !retailerId.isEmpty()) {
                receiverId = retailerId;
            }
        }
        // Type "3" users start at the DSE level, so a retailer, if one is picked, takes priority
        // over the DSE.
        if (userType.equals("3")) {
            if (!dseId.isEmpty() && retailerId.isEmpty()) {
                receiverId = dseId;
            }
            if (!dseId.isEmpty() && !retailerId.isEmpty()) {
                receiverId = retailerId;
            }
        }
        if (userType.equals("5")) {
            if (!retailerId.isEmpty()) {
                receiverId = retailerId;
            }
        }

        // receiverId is only ever overwritten, never reset. A receiver resolved on an earlier tap
        // therefore stays in place if the later checks fail.
        if (receiverId.isEmpty()) {
            Toast toast = Toast.makeText(this, "Select Receiver",
                    Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (paymentType.isEmpty()) {
            Toast toast = Toast.makeText(this, "Select Payment Type",
                    Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else if (stock.getText().toString().isEmpty()) {
            // The empty-field message is left to Myfunctions.isEditTextEmpty, and this branch
            // returns false whatever that call returns.
            Myfunctions.isEditTextEmpty(stock, "Stock");
            return false;
        } else if (stock.getText().toString().equals("0")) {
            Toast toast = Toast.makeText(this, "Please enter valid amount",
                    Toast.LENGTH_LONG);
            toast.show();

            return false;
        } else if (remarks.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(remarks, "Remarks");
            return false;
        }


        return true;
    }

    /**
     * Handles the three picker results. The code matches the selector that opened
     * SearchViewActivity: 1 for distributor, 2 for DSE, 3 for retailer. The "result" extra is the
     * picked email. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");

                disty.setText(result);
                // Picking a distributor shows the DSE row and hides the retailer row until a DSE
                // is chosen.
                dse.setVisibility(View.VISIBLE);
                tvdse.setVisibility(View.VISIBLE);
                lldse.setVisibility(View.VISIBLE);
                // A new distributor drops the DSE and retailer picked under the one before.
                dseId = "";
                retailerId = "";
                dse.setText("");
                retailer.setText("");
                llretailer.setVisibility(View.GONE);
                retailer.setVisibility(View.GONE);
                tvretailer.setVisibility(View.GONE);
                // The header shows the picked member. The yet-to-pay line is hidden for
                // distributors and DSEs and filled only for retailers.
                user_name.setText(Myfunctions.capitalize(result));
                user_bal_history_layout.setVisibility(View.VISIBLE);
                user_yetopay_balance.setVisibility(View.GONE);
                yet_to_pay_border.setVisibility(View.GONE);
                // Finds the picked member by email. It stores the member's id, requests that
                // member's DSE list using the member's own user type, and shows the member's
                // available stock as balance (after the rupee sign).
                for (int i = 0; i < memberList.size(); i++) {
                    if (result.equals(memberList.get(i).getEmail())) {

                        distyId = memberList.get(i).getUserid();
                        calldse(distyId, memberList.get(i).getUsertype());
                        user_balance.setText("Balance : \u20b9 " + memberList.get(i).getAvailable_stock());

                    }
                }
            }
        } else if (requestCode == 2) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                user_bal_history_layout.setVisibility(View.VISIBLE);
                user_yetopay_balance.setVisibility(View.GONE);
                yet_to_pay_border.setVisibility(View.GONE);


                dse.setText(result);
                // Picking a DSE reveals the retailer row.
                llretailer.setVisibility(View.VISIBLE);
                retailer.setVisibility(View.VISIBLE);
                tvretailer.setVisibility(View.VISIBLE);
                // A new DSE drops the retailer picked under the one before.
                retailerId = "";
                retailer.setText("");
                user_name.setText(Myfunctions.capitalize(result));
                // Same lookup as for code 1, but it stores dseId and requests the retailer list
                // under that DSE.
                for (int i = 0; i < memberList.size(); i++) {

                    if (result.equals(memberList.get(i).getEmail())) {


                        dseId = memberList.get(i).getUserid();
                        callretailer(dseId, memberList.get(i).getUsertype());
                        user_balance.setText("Balance : \u20b9 " + memberList.get(i).getAvailable_stock());
                    }
                }

            }
        } else if (requestCode == 3) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                retailer.setText(result);

                // The retailer is the last level, so no further list is requested. Only the id,
                // the balance and the yet-to-pay amount are filled in.
                user_bal_history_layout.setVisibility(View.VISIBLE);

                user_name.setText(Myfunctions.capitalize(result));

                for (int i = 0; i < memberList.size(); i++) {

                    if (result.equals(memberList.get(i).getEmail())) {


                        retailerId = memberList.get(i).getUserid();
                        user_balance.setText("Balance \t: \u20b9 " + memberList.get(i).getAvailable_stock());
                        user_yetopay_balance.setText("YetToPay : \u20b9 " + memberList.get(i).getYettopay());
                    }
                }

            }
        }
    }

    /**
     * Set-up order matters. Views are bound before any field is touched, and the progress dialog
     * is built before the first list call shows it. The session values are read before the click
     * handlers and list calls use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_request);
        ButterKnife.bind(this);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();

        // A type "5" user gets only "Credit", and paymentType is preset to "1". The spinner's
        // first selection also reports "Credit", so validate never stops at the payment type for
        // this user.
        if (Myfunctions.getSharedpreference(this, "usertype", "").equals("5")) {

            paymentTypes = new String[]{"Credit",};
            paymentType = "1";
        } else {
            // The placeholder is selected first and maps to "". The other user types must choose
            // Credit or Debit before submit passes validate.
            paymentTypes = new String[]{"Select Payment Type", "Credit", "Debit",};
        }

        userId = Myfunctions.getSharedpreference(this, "userid", "");
        userType = Myfunctions.getSharedpreference(this, "usertype", "");
        available_stock.setText("Your Available Stock\t:\t \u20b9 " + Myfunctions.convert_money_view(Double.parseDouble(Myfunctions.getSharedpreference(this, "totalstock", ""))));


        token = Myfunctions.getSharedpreference(this, "token", "");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Works only when Myfunctions.isNetworkpresent returns true. After a valid form, the
        // button is disabled and relabelled, so another tap cannot send a second transfer while
        // the first is pending. callupdateeservice restores the button on every outcome except
        // success and logout.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Myfunctions.isNetworkpresent(StockTransferRequest.this)) {
                    if (validate()) {
                        submit.setEnabled(false);
                        submit.setText("Processing...");
                        callupdateeservice();
                    }
                }

            }
        });


        // Type "2" starts at the distributor level: its own member list is loaded and the DSE and
        // retailer rows stay hidden until a pick reveals them.
        if (userType.equals("2")) {
            calldisty();
            dse.setVisibility(View.GONE);
            tvdse.setVisibility(View.GONE);
            lldse.setVisibility(View.GONE);
            llretailer.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            tvretailer.setVisibility(View.GONE);
        }

        // Type "3" skips the distributor level and loads the members under itself into the DSE
        // selector.
        if (userType.equals("3")) {

            disty.setVisibility(View.GONE);
            lldisty.setVisibility(View.GONE);
            tvdisty.setVisibility(View.GONE);
            llretailer.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            tvretailer.setVisibility(View.GONE);
            calldse(userId, userType);

        }

        // Type "5" goes straight to the retailers under itself. The retailer row keeps its layout
        // visibility.
        if (userType.equals("5")) {

            disty.setVisibility(View.GONE);
            lldisty.setVisibility(View.GONE);
            tvdisty.setVisibility(View.GONE);
            dse.setVisibility(View.GONE);
            tvdse.setVisibility(View.GONE);
            lldse.setVisibility(View.GONE);

            callretailer(userId, userType);

        }


        paymentTypeAdapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_item, paymentTypes);
// Drop down layout style
        paymentTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);

        // attaching data adapter to spinner
        type.setAdapter(paymentTypeAdapter);
        // Matches on the label text, so the labels here must match those in paymentTypes exactly.
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String state = parent.getSelectedItem().toString();
                if (state.equals("Credit")) {
                    paymentType = "1";
                }
                if (state.equals("Debit")) {
                    paymentType = "2";
                }
                if (state.equals("Select Payment Type")) {
                    paymentType = "";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stock.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Mirrors the amount as Indian-currency words on each edit. Empty input hides the line
            // instead of converting an empty string.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (stock.getText().toString().length() == 0) {
                    number_to_text.setVisibility(View.GONE);
                } else {
                    number_to_text.setVisibility(View.VISIBLE);

                    String text = EnglishNumberToWords.convertToIndianCurrency(stock.getText().toString());

                    number_to_text.setText(Myfunctions.capitalize(text));
                }
            }
        });
    }

    /**
     * Makes the toolbar's up arrow act as back. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the blocking progress dialog from progress_alert_dialog. Back and outside touches
     * cannot close it, so only the request callbacks above dismiss it.
     */
    public void progress_alert() {
        //create a dialog
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View progress_view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(progress_view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }
}
