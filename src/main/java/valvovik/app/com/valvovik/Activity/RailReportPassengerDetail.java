/*
 * Shows the full record of one booked train ticket. onCreate sets the layout, binds the views,
 * builds the progress dialog and gives the recycler view its layout manager, then calls
 * order_detail_view. That method sends the stored token and the intent's ticket_id to the server;
 * its callback fills each text field and the passenger list from the reply. The progress dialog
 * and the pending call are shared by the request, its callback and onDestroy, which cancels the
 * call and closes the dialog. A status of -1 clears the token and restarts at the login screen.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ReportPassengerDetailResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RailReportPassengerDetail extends AppCompatActivity {

    @BindView(R.id.pnr_no)
    TextView pnr_no;
    @BindView(R.id.txn_no)
    TextView txn_no;
    @BindView(R.id.ref_no)
    TextView ref_no;
    @BindView(R.id.email_id)
    TextView email_id;
    @BindView(R.id.mobile_no)
    TextView mobile_no;
    @BindView(R.id.booking_status)
    TextView booking_status;
    @BindView(R.id.boarding_point)
    TextView boarding_point;
    @BindView(R.id.booking_date)
    TextView booking_date;
    @BindView(R.id.train_name_type)
    TextView train_name_type;
    @BindView(R.id.travel_date)
    TextView travel_date;
    @BindView(R.id.travel_origin)
    TextView travel_origin;
    @BindView(R.id.travel_destination)
    TextView travel_destination;
    @BindView(R.id.departure_time)
    TextView departure_time;
    @BindView(R.id.arrival_time)
    TextView arrival_time;
    @BindView(R.id.travel_time)
    TextView travel_time;
    @BindView(R.id.travel_class)
    TextView travel_class;
    @BindView(R.id.pref_train_no)
    TextView pref_train_no;
    @BindView(R.id.pref_train_name)
    TextView pref_train_name;
    @BindView(R.id.travel_insurence)
    TextView travel_insurence;
    @BindView(R.id.insurance_fare)
    TextView insurance_fare;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.booking_amount)
    TextView booking_amount;
    @BindView(R.id.auto_upgrade)
    TextView auto_upgrade;
    @BindView(R.id.cnf_alloted)
    TextView cnf_alloted;
    @BindView(R.id.preferred_coach)
    TextView preferred_coach;
    @BindView(R.id.pref_coach_id)
    TextView pref_coach_id;
    @BindView(R.id.berths)
    TextView berths;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Vertical layout manager built in onCreate before the request, so the list can appear as soon
     * as an adapter is set.
     */
    LinearLayoutManager layoutManager;
    /**
     * Replaced by a new adapter on each successful reply rather than updated in place.
     */
    RailReportPassengerAdapter adapter;
    @BindView(R.id.ticket_fare)
    TextView ticket_fare;
    /**
     * Built by progress_alert in onCreate; it must exist before order_detail_view calls show().
     */
    Dialog progressDialog;
    /**
     * Kept so that onDestroy can cancel a request that is still in flight.
     */
    Call<ReportPassengerDetailResponse> detailCall;
    @BindView(R.id.gst_no)
    TextView gst_no;
    @BindView(R.id.gst_name)
    TextView gst_name;
    @BindView(R.id.gst_door_no)
    TextView gst_door_no;
    @BindView(R.id.gst_street)
    TextView gst_street;
    @BindView(R.id.gst_area)
    TextView gst_area;
    @BindView(R.id.gst_pincode)
    TextView gst_pincode;
    @BindView(R.id.gst_state)
    TextView gst_state;
    @BindView(R.id.gst_city)
    TextView gst_city;
    @BindView(R.id.insure_layout)
    LinearLayout insure_layout;
    @BindView(R.id.total_fare_layout)
    LinearLayout total_fare_layout;
    @BindView(R.id.service_charge)
    TextView service_charge;
    @BindView(R.id.payment_gateway_charge)
    TextView payment_gateway_charge;
    @BindView(R.id.gst_details_layout)
    LinearLayout gst_details_layout;

    /**
     * Shows the progress dialog, then queues the request asynchronously; Retrofit on Android runs
     * the callbacks on the main thread, so views are updated directly.
     */
    private void order_detail_view() {
        progressDialog.show();
        // Falls back to an empty string when no token is stored.
        String token = Myfunctions.getSharedpreference(RailReportPassengerDetail.this, "token", "");
        // The launching activity must pass ticket_id as a string extra.
        detailCall = Myfunctions.getApi().trainticketview(token, getIntent().getStringExtra("ticket_id"));
        detailCall.enqueue(new Callback<ReportPassengerDetailResponse>() {
            @Override
            public void onResponse(Call<ReportPassengerDetailResponse> call, Response<ReportPassengerDetailResponse> response) {
                // The dialog is closed before parsing, so it closes on every reply, including
                // error statuses and thrown exceptions.
                progressDialog.dismiss();
                // Any exception raised while reading the reply lands in the catch at the end and
                // shows a fixed toast, and that includes the one a null body causes.
                try {
                    // Status 1 means success, and each detail field is filled from
                    // getTicketDetails.
                    if (response.body().getStatus() == 1) {
                        booking_amount.setText("₹" + response.body().getTicketDetails().getAmount());
                        mobile_no.setText(response.body().getTicketDetails().getCustomerMobile());
                        email_id.setText(response.body().getTicketDetails().getEmail_id());
                        pnr_no.setText(response.body().getTicketDetails().getPnrNo());
                        txn_no.setText(response.body().getTicketDetails().getTransactionNo());
                        ref_no.setText(response.body().getTicketDetails().getReferenceNo());
                        booking_status.setText(response.body().getTicketDetails().getBookingStatus());
                        boarding_point.setText(response.body().getTicketDetails().getBoarding_point());
                        booking_date.setText(response.body().getTicketDetails().getBookingDate());
                        // Train number, name and type share one text view, separated by " / ".
                        train_name_type.setText(response.body().getTicketDetails().getTrainNo() + " / " +
                                response.body().getTicketDetails().getTrainName() + " / " +
                                response.body().getTicketDetails().getTrainType() + " / ");
                        travel_date.setText(response.body().getTicketDetails().getTravelDate());
                        travel_origin.setText(response.body().getTicketDetails().getOrigin());
                        travel_destination.setText(response.body().getTicketDetails().getDestination());
                        departure_time.setText(response.body().getTicketDetails().getDepartureTime());
                        arrival_time.setText(response.body().getTicketDetails().getArrivalTime());
                        travel_time.setText(response.body().getTicketDetails().getTravelTime());
                        travel_class.setText(response.body().getTicketDetails().getClass_type());

                        pref_train_no.setText(response.body().getTicketDetails().getPreferredTrainNumber());
                        pref_train_name.setText(response.body().getTicketDetails().getPreferredTrainName());
                        ticket_fare.setText("₹ " + response.body().getTicketDetails().getTicketFare());
                        // Insurance counts as taken only when the field equals the string "1";
                        // null or any other value counts as no. Calling equals on the literal
                        // keeps a null field from throwing.
                        if ("1".equals(response.body().getTicketDetails().getTravel_insurance())) {
                            travel_insurence.setText("Yes");
                            insure_layout.setVisibility(View.VISIBLE);
                            // The total row's background follows the insurance row: white when
                            // that row is shown, list gray when it is hidden.
                            total_fare_layout.setBackground(getResources().getDrawable(R.color.white));
                        } else {
                            travel_insurence.setText("No");
                            insure_layout.setVisibility(View.GONE);
                            total_fare_layout.setBackground(getResources().getDrawable(R.color.list_gray));
                        }

                        insurance_fare.setText("₹ " + response.body().getTicketDetails().getTravelInsuranceFare());
                        service_charge.setText("₹ " + response.body().getTicketDetails().getService_charge());
                        payment_gateway_charge.setText("₹ " + response.body().getTicketDetails().getPaymentgateway_charge());
                        total_amount.setText("₹ " + response.body().getTicketDetails().getTotalFare());
                        auto_upgrade.setText(response.body().getTicketDetails().getAutoUpgradation());
                        cnf_alloted.setText(response.body().getTicketDetails().getConfirmBerths());
                        preferred_coach.setText(response.body().getTicketDetails().getPreferredCoach());
                        pref_coach_id.setText(response.body().getTicketDetails().getCoachId());
                        berths.setText(response.body().getTicketDetails().getBerths());

                        // The GST block appears only when a GST number is present;
                        // TextUtils.isEmpty treats null and "" the same way.
                        if (!TextUtils.isEmpty(response.body().getTicketDetails().getGstNo())) {
                            gst_details_layout.setVisibility(View.VISIBLE);
                            gst_no.setText(response.body().getTicketDetails().getGstNo());
                            gst_name.setText(response.body().getTicketDetails().getGstName());
                            gst_door_no.setText(response.body().getTicketDetails().getGstDoorno());
                            gst_street.setText(response.body().getTicketDetails().getGstStreet());
                            gst_area.setText(response.body().getTicketDetails().getGstArea());
                            gst_pincode.setText(response.body().getTicketDetails().getGstPincode());
                            gst_state.setText(response.body().getTicketDetails().getGststate());
                            gst_city.setText(response.body().getTicketDetails().getGstCity());
                        }else {
                            gst_details_layout.setVisibility(View.GONE);
                        }


                        // The passenger list comes from the same ticket details; a null list gives
                        // zero rows through getItemCount.
                        adapter = new RailReportPassengerAdapter(RailReportPassengerDetail.this, response.body().getTicketDetails().getPassengerDetails());
                        recycler_view.setAdapter(adapter);

                    } else if (response.body().getStatus() == 0) {
                        // For status 0 the server's message is shown, and the fields keep their
                        // layout defaults.
                        Toast.makeText(RailReportPassengerDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {

                        // For status -1 the stored token is blanked, and login starts as a fresh
                        // task with the back stack cleared, so Back cannot return here. Exceptions
                        // from starting the activity are swallowed, so the message toast below
                        // still runs.
                        try {
                            Myfunctions.setSharedpreference(RailReportPassengerDetail.this, "token", "");
                            Intent intent = new Intent(RailReportPassengerDetail.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } catch (Exception e) {
                        }

                        Toast.makeText(RailReportPassengerDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status code also only shows the server's message.
                        Toast.makeText(RailReportPassengerDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // The user sees a fixed message while the exception is printed to standard
                    // output.
                    Toast.makeText(RailReportPassengerDetail.this, "Unable to load ticket details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ReportPassengerDetailResponse> call, Throwable t) {
                // Cancelling from onDestroy also reports through onFailure; returning early leaves
                // the dialog of a destroyed activity alone.
                if (call.isCanceled()) {
                    return;
                }
                // Any other failure only closes the dialog and prints the stack trace, with no
                // message shown to the user.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rail_report_passenger_detail);
        // Binding must come after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before order_detail_view, which shows this dialog.
        progress_alert();

        layoutManager = new LinearLayoutManager(RailReportPassengerDetail.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // The request runs once per creation, so a recreated activity fetches the ticket again.
        order_detail_view();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending callback from updating the views of a destroyed activity; the
        // callback's onFailure then returns early.
        if (detailCall != null) {
            detailCall.cancel();
        }
        // A dialog still showing is dismissed before destruction, so its window does not outlive
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like Back and returns to the previous screen.
        onBackPressed();
        return true;
    }

    /**
     * Renders one row per passenger from the list handed to the constructor.
     */
    public class RailReportPassengerAdapter extends RecyclerView.Adapter<RailReportPassengerAdapter.ViewHolder> {

        List<ReportPassengerDetailResponse.TicketDetailsBean.PassengerDetailsBean> passengers;

        public RailReportPassengerAdapter(Context context, List<ReportPassengerDetailResponse.TicketDetailsBean.PassengerDetailsBean> trackResponses) {
            passengers = trackResponses;

        }

        @Override
        public int getItemCount() {

            // A null list counts as empty, so the recycler view shows no rows instead of throwing.
            if (passengers != null) {
                return passengers.size();
            } else {
                return 0;

            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            // Each row reads the passenger at position; gender and passenger type share one text
            // view joined by " | ".
            holder.name.setText(Myfunctions.capitalize(passengers.get(position).getName()));
            holder.genderType.setText(  passengers.get(position).getGender() + " | " + passengers.get(position).getPassengerType());
            holder.berth.setText(passengers.get(position).getNoPreference());
            holder.age.setText("AGE : " + passengers.get(position).getAge());
            holder.food.setText("Food : " + passengers.get(position).getFoodChoice());

            // The literal "N/A" is shown with a coach prefix as "Coach : N/A"; any other seat
            // value is shown as received.
            if("N/A".equals(passengers.get(position).getSeat_number())){
                holder.coachSeat.setText("Coach : N/A" );
            }else {
                holder.coachSeat.setText( passengers.get(position).getSeat_number() );
            }




            // The divider is hidden only under the last row. Both branches set it because rows are
            // recycled, so a reused last-row view would otherwise keep its hidden divider.
            if (position == passengers.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public RailReportPassengerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflated with attachToRoot false because the recycler view attaches rows itself,
            // while parent still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.passenger_details_adapter, parent, false);

            return new RailReportPassengerAdapter.ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView name, genderType, berth, age, food, coachSeat;
            View divider;


            /**
             * Looks up the row views once per holder, so binding a row does not repeat
             * findViewById.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.name);
                genderType = (TextView) itemView.findViewById(R.id.gender);
                berth = (TextView) itemView.findViewById(R.id.berth);
                age = (TextView) itemView.findViewById(R.id.age);
                food = (TextView) itemView.findViewById(R.id.food);
                coachSeat = (TextView) itemView.findViewById(R.id.coach_seat_no);
                divider = (View) itemView.findViewById(R.id.vieww);


            }
        }
    }
	    /**
	     * Builds the progress dialog with the bottomSheet style. Neither Back nor a touch outside
	     * closes it, so only the response callbacks or onDestroy dismiss it.
	     */
	    public void progress_alert() {
	        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Inflated with a null parent because the dialog supplies its own window.
	        View view = layoutInflaterAndroid.inflate(R.layout.progress_alert_dialog, null);

	        progressDialog = new Dialog(this, R.style.bottomSheet);

	        progressDialog.setContentView(view);
	        progressDialog.setCancelable(false);

	        progressDialog.setCanceledOnTouchOutside(false);

	    }

}
