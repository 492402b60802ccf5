/*
 * Loads the passenger tickets of one booking, whose id arrives as the "book_id" intent extra, lets
 * the user tick some of them, and asks the server to cancel only those. onCreate builds the shared
 * progress dialog, reads the stored token, then calls callstateservice, which fills bookedTickets
 * and attaches the inner adapter. The adapter writes into the activity's selectedTickets list as
 * boxes are ticked or cleared. The submit button reads that list, asks for confirmation and calls
 * callCancelservice, which turns the list into a JSON string for the request. Both server calls
 * treat status -1 as a dead session: they clear the token and open the login screen in a fresh
 * task.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import java.util.Map;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.FlightBookingPartialcancelResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlightticketCancelation extends AppCompatActivity {
    RecyclerView recyclerView;
    String token;
    LinearLayoutManager layoutManager;
    Dialog progressDialog;
    Button submitButton;
    /**
     * Rebuilt from selectedTickets on every submit, so it never carries entries left over from an
     * earlier request.
     */
    JSONArray selectedTicketsJson;
    /**
     * One map per ticked ticket, holding AirlineCode, HermesPNR, AirlinePNR, CRSPNR, PaxNumber and
     * TicketDetails. TicketDetails holds a JSON array stored as text, because the map only holds
     * strings.
     */
    ArrayList<HashMap<String, String>> selectedTickets = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so appending here changes what the adapter
     * shows.
     */
    List<FlightBookingPartialcancelResponse.BookedTicketsBean> bookedTickets= new ArrayList<>();
    FlightticketCancelation.BusCancelTicketListAdapter adapter;

    /**
     * Sends the ticked tickets for the booking in the "book_id" extra. The progress dialog stays
     * up until one of the callbacks dismisses it.
     */
    private void callCancelservice(){
        progressDialog.show();
        try {
            // The org.json array constructor wraps each HashMap as a JSON object, so the result is
            // an array of objects in selection order.
            selectedTicketsJson = new JSONArray(selectedTickets.toArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String selectedTicketsArr = selectedTicketsJson.toString();
        // Serialising puts TicketDetails out as a quoted string with escaped quotes, for example
        // "TicketDetails":"[{\"SegmentId\":\"1\"}]". Removing backslashes gives
        // "[{"SegmentId":"1"}]". Dropping the quote before "[" and after "]" leaves
        // [{"SegmentId":"1"}], a real nested array. Every backslash in the whole string is
        // removed, not only those inside TicketDetails.
        selectedTicketsArr = selectedTicketsArr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
        Log.e("check",selectedTicketsArr);

        // The Retrofit callback runs on the main thread, so it can touch dialogs, toasts and
        // activities directly.
        Myfunctions.getApi().airticketpartialcancel(token, getIntent().getStringExtra("book_id"),selectedTicketsArr).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 means success and 0 means a refused cancellation with a server
                    // message. Status -1 means the session is invalid, and any other value just
                    // shows the message. A null body or any other exception is caught below and
                    // reported to the user with a toast.
                    if(response.body().getStatus() == 1){
                        // On success the server's message is shown through
                        // Myfunctions.successalertgo_slidemenu.
                        Myfunctions.successalertgo_slidemenu(FlightticketCancelation.this,"Success",response.body().getMsg());

                    }else if(response.body().getStatus() == 0){
                        Myfunctions.alert(FlightticketCancelation.this,"Failed",response.body().getMsg());
                    }else if(response.body().getStatus() == -1){
                        try {
                            // The stored token is cleared before the login screen opens, so later
                            // screens do not reuse the rejected session.
                            Myfunctions.setSharedpreference(FlightticketCancelation.this,"token","");
                            Intent i = new Intent(FlightticketCancelation.this,LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts login in a fresh task and
                            // removes this screen and everything behind it from the back stack.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }catch (Exception e){}
                        Toast.makeText(FlightticketCancelation.this,response.body().getMsg(),Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(FlightticketCancelation.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch ( Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(FlightticketCancelation.this,"Cancellation failed, please try again",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<General_Response> call, Throwable e) {
                // A transport failure only closes the dialog and prints the trace. The user sees
                // no message, and the selection stays as it was.
                progressDialog.dismiss();
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the booking's tickets that can be cancelled and shows them. It is called once, from
     * onCreate.
     */
    private void callstateservice(){
        progressDialog.show();
        Myfunctions.getApi().airticketgetpartialtickets(token, getIntent().getStringExtra("book_id")).enqueue(new Callback<FlightBookingPartialcancelResponse>() {
            @Override
            public void onResponse(Call<FlightBookingPartialcancelResponse> call, Response<FlightBookingPartialcancelResponse> response) {
                progressDialog.dismiss();
                try {
                    if(response.body().getStatus() == 1){

                        // addAll appends, so a second successful call would list every ticket
                        // twice.
                        bookedTickets.addAll(response.body().getBookedTickets());
                        // The adapter is created only after data arrives. Until then the
                        // RecyclerView has no adapter and shows nothing.
                        adapter = new FlightticketCancelation.BusCancelTicketListAdapter(FlightticketCancelation.this, bookedTickets);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }else if(response.body().getStatus() == 0){
                        // nothing to show when there are no tickets
                    }else if(response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(FlightticketCancelation.this,"token","");
                            Intent i = new Intent(FlightticketCancelation.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }catch (Exception e){}
                        Toast.makeText(FlightticketCancelation.this,response.body().getMsg(),Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(FlightticketCancelation.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch ( Exception e) {
                    // This second dismiss covers exceptions thrown while reading the body, such as
                    // a null body. Dismissing a dialog that is already closed has no effect.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }
            @Override
            public void onFailure(Call<FlightBookingPartialcancelResponse> call, Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flightticket_cancelation);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        submitButton = (Button) findViewById(R.id.submit);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before callstateservice, since both service methods call progressDialog.show().
        progress_alert();

        // Falls back to an empty token when none is stored, and the server then decides the
        // session status.
        token = Myfunctions.getSharedpreference(this,"token","");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection never reaches the server. The user only gets a short toast.
                if(!selectedTickets.isEmpty()){
                    AlertDialog diaBox = new AlertDialog.Builder(FlightticketCancelation.this)
                            .setTitle("Cancel Booking")
                            .setMessage("Are you sure to Cancel the booking?")

                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // When Myfunctions.isNetworkpresent returns false, no request
                                    // is sent. AlertDialog still closes itself after a button
                                    // click.
                                    if(Myfunctions.isNetworkpresent(FlightticketCancelation.this)){
                                        dialog.dismiss();
                                        callCancelservice();
                                    }
                                }
                            })

                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                        // getButton returns the button only after the dialog has been shown, which
                        // the show() call at the end of the builder chain has done.
                        Button buttonbackground = diaBox.getButton(AlertDialog.BUTTON_NEGATIVE);
                        buttonbackground.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

                        Button buttonbackground1 = diaBox.getButton(AlertDialog.BUTTON_POSITIVE);
                        buttonbackground1.setTextColor(getResources().getColor(android.R.color.holo_green_dark));



                }
                else{
                    Toast.makeText(FlightticketCancelation.this,"select any one Ticket to cancel!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        callstateservice();
    }


    /**
     * A non-static inner class, so its click listeners read and change the activity's
     * selectedTickets directly.
     */
    public class BusCancelTicketListAdapter extends RecyclerView.Adapter<FlightticketCancelation.BusCancelTicketListAdapter.ViewHolder> {

        List<FlightBookingPartialcancelResponse.BookedTicketsBean> tickets = new ArrayList<>();


        public BusCancelTicketListAdapter(Context context, List<FlightBookingPartialcancelResponse.BookedTicketsBean> tickets){
            // The given list reference is stored, not copied, so it is the activity's
            // bookedTickets list.
            this.tickets =tickets;

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of failing.
            if(tickets !=null )
                return tickets.size();
            else
                return 0;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {

            if(tickets.get(i) != null) {
                final FlightBookingPartialcancelResponse.BookedTicketsBean ticket = tickets.get(i);

                // Only the first character is upper-cased: "john doe" becomes "John doe".
                holder.nameView.setText(Character.toUpperCase(ticket.getPassengerName().charAt(0)) + ticket.getPassengerName().substring(1));
                holder.genderView.setText(ticket.getPassengerType());
                holder.seatNoView.setText("PAX : "+ticket.getPaxNumber());
                holder.flightTypeView.setText(ticket.getFlightType());
                holder.travelTypeView.setText(ticket.getTravelType());
                // Only the first entry of getTicketDetails is shown, although selecting the ticket
                // sends every entry.
                holder.flightNoView.setText("Flight : "+ticket.getTicketDetails().get(0).getFlightNumber());
                holder.ticketNoView.setText("Ticket : "+ticket.getTicketDetails().get(0).getTicketNumber());
                // The escape is the Indian rupee sign placed before the amount.
                holder.amountView.setText("\u20B9 "+ticket.getTicketDetails().get(0).getTotalAmount());
                holder.originDestView.setText(ticket.getTicketDetails().get(0).getOriginDestination());

                // A recycled row must show this ticket's own selection state.
                boolean selected = false;
                for(HashMap<String, String> selectedTicket : selectedTickets){
                    // Rows match selections on AirlinePNR and PaxNumber. String.valueOf turns a
                    // null into the text "null", so this check does not throw on missing values.
                    if(String.valueOf(ticket.getAirlinePNR()).equals(String.valueOf(selectedTicket.get("AirlinePNR")))
                            && String.valueOf(ticket.getPaxNumber()).equals(selectedTicket.get("PaxNumber"))){
                        selected = true;
                        break;
                    }
                }
                // setChecked does not fire an OnClickListener. Restoring the state here therefore
                // never adds or removes entries in selectedTickets.
                holder.selectCheckBox.setChecked(selected);






                // Checking a row adds one map built from the ticket. Unchecking removes the
                // matching entry.
                holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time the click listener runs, the CheckBox has already toggled,
                        // so isChecked gives the new state.
                        if(holder.selectCheckBox.isChecked()){
                          ArrayList<Map<String,String>> TicketDetailsList = new ArrayList<>();
                          Map<String,String> selectedTicketIds = new HashMap<>();

                          selectedTicketIds.put("AirlineCode",ticket.getAirlineCode());
                          selectedTicketIds.put("HermesPNR",ticket.getHermesPNR());
                          selectedTicketIds.put("AirlinePNR",ticket.getAirlinePNR());
                          selectedTicketIds.put("CRSPNR", ticket.getCRSPNR());
                          // PaxNumber is stored as text so it matches the String.valueOf
                          // comparisons used when rebinding and deselecting.
                          selectedTicketIds.put("PaxNumber", String.valueOf(ticket.getPaxNumber()));
                            // Builds one detail map for each ticket detail of the passenger, so
                            // every segment goes into the request.
                            for(int j=0; j<ticket.getTicketDetails().size(); j++){
                                Map<String,String> ticketDetailMap = new HashMap<>();
                                ticketDetailMap.put("TicketNumber", ticket.getTicketDetails().get(j).getTicketNumber());
                                ticketDetailMap.put("FlightNumber", ticket.getTicketDetails().get(j).getFlightNumber());
                                ticketDetailMap.put("Origin", ticket.getTicketDetails().get(j).getOrigin());
                                ticketDetailMap.put("Destination", ticket.getTicketDetails().get(j).getDestination());
                                ticketDetailMap.put("SegmentId", String.valueOf(ticket.getTicketDetails().get(j).getSegmentId()));
                                ticketDetailMap.put("TotalAmount", String.valueOf(ticket.getTicketDetails().get(j).getTotalAmount()));
                                TicketDetailsList.add(ticketDetailMap);
                            }

                            // The array is stored as JSON text because the map only holds strings.
                            // callCancelservice later turns this text back into a nested array.
                            selectedTicketIds.put("TicketDetails",""+new JSONArray(TicketDetailsList).toString());
                            // The cast holds because selectedTicketIds was created as a HashMap
                            // just above.
                            selectedTickets.add((HashMap<String, String>) selectedTicketIds);

                        }else{
                            for(int j=0; j<selectedTickets.size(); j++){
                                // Deselecting matches the entry by AirlinePNR and PaxNumber, not by
                                // position in the list.
                                if(ticket.getAirlinePNR().equals(selectedTickets.get(j).get("AirlinePNR"))
                                        && String.valueOf(ticket.getPaxNumber()).equals(selectedTickets.get(j).get("PaxNumber"))){
                                    // Removes only the first match. The break stops the loop
                                    // before the shifted indexes could matter.
                                    selectedTickets.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                });

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are resolved.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flight_cancel_ticket_adapter, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Looks up each row's views once, so later bindings only set text and check state.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView genderView;
            TextView seatNoView;
            TextView ticketNoView;
            TextView flightTypeView;
            TextView flightNoView;
            TextView travelTypeView;
            TextView amountView;
            TextView originDestView;
            CheckBox selectCheckBox;

            public ViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.name);
                genderView = (TextView) itemView.findViewById(R.id.gender);
                seatNoView = (TextView) itemView.findViewById(R.id.seat_no);
                ticketNoView = (TextView) itemView.findViewById(R.id.ticket_no);
                flightTypeView = (TextView) itemView.findViewById(R.id.flight_type);
                flightNoView = (TextView) itemView.findViewById(R.id.flight_no);
                travelTypeView = (TextView) itemView.findViewById(R.id.tarvel_type);
                amountView = (TextView) itemView.findViewById(R.id.amount);
                originDestView = (TextView) itemView.findViewById(R.id.origin_dest);
                selectCheckBox = (CheckBox) itemView.findViewById(R.id.select);

            }
        }
    }

    /**
     * The toolbar's up arrow acts like the back key. Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Builds the one progress dialog reused by both server calls. It cannot be cancelled by back
     * or by an outside touch, so only the callbacks close it.
     */
    public void progress_alert(){
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflaterAndroid.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(FlightticketCancelation.this,R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
