/*
 * Loads the cancellation penalty details for the bus booking whose id arrives in the "book_id"
 * intent extra. It shows the trip fields and one row per passenger, lets the user tick tickets,
 * and submits the ticked ones for cancellation. Two lists hold the shared state: cansallist holds
 * the passenger beans, whose select flag drives each row's checkbox, and arr holds one map per
 * ticked ticket. Both the select-all box and the row checkboxes keep arr in step, and submit sends
 * arr as a JSON array with the stored token. Both calls treat status -1 by blanking the token and
 * opening login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingCancelationPenaltyResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusticketCancelation extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Created by progress_alert in onCreate, shown while each request runs, and dismissed in the
     * callbacks or in onDestroy.
     */
    private Dialog progressDialog;
    TextView tansport_name, origin_name, destination_name, book_date, travel_date, dep_time, pnr_sts;
    RecyclerView recycler_view;
    LinearLayoutManager llm;

    CheckBox select_all;

    private final static String TAG = "check";

    BusCancelTicketListAdapter BusCancelTicketListAdapter;
    /**
     * This same list instance is handed to the adapter, so flag changes made here appear in the
     * rows after notifyDataSetChanged.
     */
    List<BusBookingCancelationPenaltyResponse.CancellationpenaltyBean.ToCancelPNRDetailsBean.ToCancelPaxListBean> cansallist = new ArrayList<>();
    /**
     * One map per ticked ticket with keys "cancel" (ticket number), "fare" and "amount" (penalty);
     * this is what gets submitted.
     */
    ArrayList<HashMap<String, String>> arr = new ArrayList<>();
    JSONArray jsonArray;
    Button submit;

    /**
     * Read once from shared preferences and sent with both API calls.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busticket_cancelation);

        tansport_name = (TextView) findViewById(R.id.transport_name);
        origin_name = (TextView) findViewById(R.id.origin);
        destination_name = (TextView) findViewById(R.id.destination);
        book_date = (TextView) findViewById(R.id.book_date);
        travel_date = (TextView) findViewById(R.id.travel_date);
        dep_time = (TextView) findViewById(R.id.depature);
        pnr_sts = (TextView) findViewById(R.id.pnr_sts);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        select_all = (CheckBox) findViewById(R.id.select_all);
        submit = (Button) findViewById(R.id.submit);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before callstateservice, which calls show() on the dialog built here.
        progress_alert();
        token = Myfunctions.getSharedpreference(BusticketCancelation.this, "token", "");

        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(llm);

        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ticking rebuilds arr from scratch so tickets already ticked one by one are not
                // listed twice; with 3 passengers and 1 already ticked, arr ends with 3 entries,
                // not 4.
                if (select_all.isChecked()) {

                    arr.clear();
                    for (int i = 0; i < cansallist.size(); i++) {
                        cansallist.get(i).setSelect_true_false(true);

                        HashMap<String, String> hashMap = new HashMap<>();

                        hashMap.put("cancel", cansallist.get(i).getTicketNumber());
                        hashMap.put("fare", String.valueOf(cansallist.get(i).getFare()));
                        hashMap.put("amount", cansallist.get(i).getPenatlyAmount());

                        arr.add(hashMap);
                    }
                } else {
                    // Unticking clears every passenger flag and empties arr.
                    for (int i = 0; i < cansallist.size(); i++) {
                        cansallist.get(i).setSelect_true_false(false);
                        arr.clear();
                    }
                }
                Log.e("arr uch", arr.toString());
                // The adapter exists only once the penalty details have loaded
                if (BusCancelTicketListAdapter != null) {
                    BusCancelTicketListAdapter.notifyDataSetChanged();
                }
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request goes out only when at least one ticket is selected.
                if (!arr.isEmpty()) {
                    callCancelservice();
                }else {
                    Toast.makeText(BusticketCancelation.this, "select any one Ticket to cancel!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        callstateservice();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while a request is pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Fetches the penalty details for this booking. On status 1 it fills the header views and the
     * passenger list and attaches the adapter. Status 0 leaves the screen empty, and other
     * statuses show the server message.
     */
    private void callstateservice() {

        progressDialog.show();

        Call<BusBookingCancelationPenaltyResponse> getcancellationpenalty = Myfunctions.getApi().getcancellationpenalty(token, getIntent().getStringExtra("book_id"));

        getcancellationpenalty.enqueue(new Callback<BusBookingCancelationPenaltyResponse>() {
            @Override
            public void onResponse(Call<BusBookingCancelationPenaltyResponse> call, Response<BusBookingCancelationPenaltyResponse> response) {

                progressDialog.dismiss();
                // A null body or a missing nested object throws here and is only printed, so the
                // screen stays blank.
                try {
                    if (response.body().getStatus() == 1) {

                        tansport_name.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getTransportName());
                        origin_name.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getOrigin());
                        destination_name.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getDestination());
                        book_date.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getBookedDate());
                        travel_date.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getTravelDate());
                        dep_time.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getDepatureTime());
                        pnr_sts.setText(response.body().getCancellationpenalty().getToCancelPNRDetails().getPNRStatus());

                        // addAll appends to the list; it is filled only by this call, which
                        // onCreate starts once.
                        cansallist.addAll(response.body().getCancellationpenalty().getToCancelPNRDetails().getToCancelPaxList());

                        BusCancelTicketListAdapter = new BusCancelTicketListAdapter(BusticketCancelation.this, cansallist);
                        recycler_view.setAdapter(BusCancelTicketListAdapter);
                        BusCancelTicketListAdapter.notifyDataSetChanged();

                    } else if (response.body().getStatus() == 0) {
                        // nothing to show
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 blanks the saved token and starts login with flags that clear
                        // the task, so Back does not return to this screen.
                        try {
                            Myfunctions.setSharedpreference(BusticketCancelation.this, "token", "");
                            startActivity(new Intent(BusticketCancelation.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        Toast.makeText(BusticketCancelation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(BusticketCancelation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BusBookingCancelationPenaltyResponse> call, Throwable t) {

                // On a network failure only the dialog is closed; the user sees no message.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }




    /**
     * Binds each passenger bean to a row and keeps the bean's select flag and the activity's arr
     * in step with the row checkbox. It is an inner class so its listeners can reach arr.
     */
    public class BusCancelTicketListAdapter extends RecyclerView.Adapter<BusCancelTicketListAdapter.ViewHolder> {
        List<BusBookingCancelationPenaltyResponse.CancellationpenaltyBean.ToCancelPNRDetailsBean.ToCancelPaxListBean> cansalllist = new ArrayList<>();

        public BusCancelTicketListAdapter(Context context, List<BusBookingCancelationPenaltyResponse.CancellationpenaltyBean.ToCancelPNRDetailsBean.ToCancelPaxListBean> cansalllist) {
            // Keeps the caller's list reference rather than a copy; the context argument is not
            // stored.
            this.cansalllist = cansalllist;
        }

        @Override
        public int getItemCount() {
            return (cansalllist != null) ? cansalllist.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            if (cansalllist.get(position) != null) {

                final BusBookingCancelationPenaltyResponse.CancellationpenaltyBean.ToCancelPNRDetailsBean.ToCancelPaxListBean cansalllist = this.cansalllist.get(position);

                // The checkbox is reset from the bean on every bind, because rows are recycled and
                // a reused row would otherwise keep the previous passenger's tick.
                if (cansalllist.isSelect_true_false()) {
                    holder.select.setChecked(true);
                } else {
                    holder.select.setChecked(false);
                }

                holder.name.setText(cansalllist.getPassengerName());
                // Spaces are stripped before comparing. "M" shows MALE and "L" shows FEMALE; any
                // other code clears the text.
                if (cansalllist.getGender().replace(" ", "").equals("M")) {
                    holder.gender.setText("MALE");
                } else if (cansalllist.getGender().replace(" ", "").equals("L")) {
                    holder.gender.setText("FEMALE");
                } else {
                    holder.gender.setText("");
                }
                holder.age.setText(String.valueOf(cansalllist.getAge()));
                holder.seat_no.setText(cansalllist.getSeatNo());
                holder.ticket_no.setText(cansalllist.getTicketNumber());
                // Fare and penalty are shown with a currency sign, the penalty as a deduction: a
                // fare of 500 with a penalty of 50 shows "₹ 500" and "-₹ 50".
                holder.fare_amt.setText(String.valueOf("₹ " + cansalllist.getFare()));
                holder.penalty_amt.setText(String.valueOf("-₹ " + cansalllist.getPenatlyAmount()));

                // The listener is set again on each bind and captures the bean now shown, so a
                // recycled row acts on the right passenger.
                holder.select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click has already toggled the checkbox, so its new state is copied
                        // into the bean.
                        cansalllist.setSelect_true_false(holder.select.isChecked());
                        if (holder.select.isChecked()) {

                            // The keys match those built by the select-all handler, so both paths
                            // produce the same request entries.
                            HashMap<String, String> hashMap = new HashMap<>();

                            hashMap.put("cancel", cansalllist.getTicketNumber());
                            hashMap.put("fare", String.valueOf(cansalllist.getFare()));
                            hashMap.put("amount", cansalllist.getPenatlyAmount());

                            arr.add(hashMap);

                        } else {
                            // entries are keyed by ticket number under "cancel"
                            for (int i =0;i<arr.size();i++){
                                // The entry whose ticket number matches this passenger's is
                                // removed.
                                if (cansalllist.getTicketNumber().equals(arr.get(i).get("cancel"))){
                                    arr.remove(i);
                                }
                            }
                        }
                        Log.e("arr uch", arr.toString());
                    }
                });

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bus_cancel_ticket_adapter, viewGroup, false);
            return new ViewHolder(itemView);
        }

        /**
         * Looks up the row's views once so that binds do not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, gender, age, seat_no, ticket_no, fare_amt, penalty_amt;
            CheckBox select;

            public ViewHolder(View convertView) {
                super(convertView);

                name = (TextView) convertView.findViewById(R.id.name);
                gender = (TextView) convertView.findViewById(R.id.gender);
                age = (TextView) convertView.findViewById(R.id.age);
                seat_no = (TextView) convertView.findViewById(R.id.seat_no);
                ticket_no = (TextView) convertView.findViewById(R.id.ticket_no);
                fare_amt = (TextView) convertView.findViewById(R.id.fare_amount);
                penalty_amt = (TextView) convertView.findViewById(R.id.penalty_amount);
                select = (CheckBox) convertView.findViewById(R.id.select);

            }
        }
    }

    /*
     * Call Cancel Service
     * */

    private void callCancelservice() {

        progressDialog.show();

        try {
            // Each HashMap becomes a JSON object; one ticked ticket gives an array like
            // [{"cancel":"T1","fare":"500","amount":"50"}], with key order not fixed.
            jsonArray = new JSONArray(arr.toArray()) ;
        }catch (JSONException je){
            je.printStackTrace();
        }

//        Call Api Service

        Log.e(TAG,jsonArray.toString());

        // The booking id is read from the intent again and sent with the token and the serialised
        // selection.
        Call<General_Response> cancellationCall = Myfunctions.getApi().busticketcancellation(token, getIntent().getStringExtra("book_id"), jsonArray.toString());

        cancellationCall.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();
                try {
                    // Status 1 passes the message to Myfunctions.successalertgo_slidemenu; status
                    // 0 shows it in a "Failed" alert.
                    if (response.body().getStatus() == 1) {

                        Myfunctions.successalertgo_slidemenu(BusticketCancelation.this,"Success",response.body().getMsg());

                    } else if (response.body().getStatus() == 0) {

                        Myfunctions.alert(BusticketCancelation.this,"Failed",response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(BusticketCancelation.this, "token", "");
                            startActivity(new Intent(BusticketCancelation.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        Toast.makeText(BusticketCancelation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(BusticketCancelation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Unlike the loading call, a bad response here tells the user with a generic
                    // failure alert.
                    Myfunctions.alert(BusticketCancelation.this, "Failed", "Unable to cancel ticket, please try again");
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {

                progressDialog.dismiss();
                t.printStackTrace();
                // A network failure shows the same generic alert as a bad response.
                Myfunctions.alert(BusticketCancelation.this, "Failed", "Unable to cancel ticket, please try again");
            }
        });
    }


    /**
     * Builds the waiting dialog; it cannot be cancelled by Back or by an outside touch, so it
     * stays up until a callback or onDestroy dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
