/*
 * Looks up shipment tracking for an order id typed by the user or passed in through the "order_id"
 * intent extra. A search sends the stored auth token and the id in an asynchronous Retrofit
 * request, while a non-cancelable progress dialog covers the screen. A reply with status 1 fills
 * the summary text views and shows a timeline of tracking events through the inner RecyclerView
 * adapter. Status -1 clears the saved token and restarts at login, and any other status shows the
 * server's message as a toast. onCreate must build the dialog and read the token before the first
 * request, because callOrderDetails uses both.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TrackOrderResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackOrder extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TrackOrderAdapter adapter;
    String authToken;
    /**
     * Built by progress_alert in onCreate; callOrderDetails calls show() on it, so it must exist
     * before any search starts.
     */
    Dialog progressDialog;
    EditText orderId;

    LinearLayout trackViewLayout;
    TextView shipDetails,track_id,courier,pick_date,status,origin,destination;


    /**
     * Reads the order id text when called, not when the button was set up, so the request always
     * uses what the field holds now. The dialog shown here is dismissed in both onResponse and
     * onFailure, so every way the request can finish closes it.
     */
    private void callOrderDetails() {
        progressDialog.show();
        Call<TrackOrderResponse> responseCall = Myfunctions.getApi().trackorder(authToken, orderId.getText().toString());
        responseCall.enqueue(new Callback<TrackOrderResponse>() {
            @Override
            public void onResponse(Call<TrackOrderResponse> call, Response<TrackOrderResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 means success, 0 a server-side error message, and -1 an expired or
                    // rejected session; any other value also just shows the message.
                    if (response.body().getStatus() == 1) {
                        shipDetails.setText("Shipment Details For ( " + response.body().getOrderDetails().getTrackingNumber() + " )");
                        track_id.setText(response.body().getOrderDetails().getTrackingNumber());
                        courier.setText(response.body().getOrderDetails().getCourierName());
                        pick_date.setText(Myfunctions.dateTimeMonth(response.body().getOrderDetails().getPickupDate()));
                        status.setText(response.body().getOrderDetails().getCurrentStatus());
                        origin.setText(response.body().getOrderDetails().getFromLocation());
                        destination.setText(response.body().getOrderDetails().getToLocation());
                        trackViewLayout.setVisibility(View.VISIBLE);

                        // A new adapter is made on every successful search, so a second search
                        // replaces the old timeline instead of adding to it. The current status
                        // code is passed along because it decides the icon colours in
                        // onBindViewHolder.
                        adapter = new TrackOrderAdapter(TrackOrder.this, response.body().getOrderDetails().getTrackingDetails(),response.body().getOrderDetails().getCurrentStatusCode());
                        recyclerView.setAdapter(adapter);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(TrackOrder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The token is overwritten with an empty string, so a later screen
                            // that reads it gets "" instead of the rejected token.
                            Myfunctions.setSharedpreference(TrackOrder.this, "token", "");
                            Intent i = new Intent(TrackOrder.this, LoginActivity.class);
                            // The flags clear the existing task, so Back from the login screen
                            // cannot return to this activity.
                            startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        // The toast still shows after login has been started, so the user sees why
                        // they were signed out.
                        Toast.makeText(TrackOrder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(TrackOrder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body (Retrofit gives one for non-2xx replies) or any null field
                    // throws here. The error is logged and a general message is shown.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    Toast.makeText(TrackOrder.this, "Unable to load tracking details. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TrackOrderResponse> call, Throwable t) {
                // Network or conversion failures only close the dialog and print the stack trace;
                // the user gets no message.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is not null here because the toolbar was set as the support action bar
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        trackViewLayout=(LinearLayout)findViewById(R.id.track_view_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        orderId=(EditText) findViewById(R.id.order_id);
        Button searchBtn=(Button)findViewById(R.id.search);
        shipDetails=(TextView)findViewById(R.id.ship_details);
        track_id=(TextView)findViewById(R.id.track_id);
        courier=(TextView)findViewById(R.id.courier);
        pick_date=(TextView)findViewById(R.id.pick_date);
        status=(TextView)findViewById(R.id.status);
        origin=(TextView)findViewById(R.id.origin);
        destination=(TextView)findViewById(R.id.destination);
        // Must run before the intent-extra search below, which shows the dialog right away.
        progress_alert();
        // The token is read only once, so a token saved while this activity is alive is not seen
        // until it is recreated.
        authToken = Myfunctions.getSharedpreference(TrackOrder.this,"token","");
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; an id made only of spaces is still
                // sent.
                if(!orderId.getText().toString().equals("")){
                    callOrderDetails();
                }else {
                    orderId.setError("Order ID cannot be empty!");
                }
            }
        });

        // When another screen passes an order id, it is put in the field and searched at once,
        // with no button press needed.
        if(getIntent().getStringExtra("order_id")!=null){
            orderId.setText(getIntent().getStringExtra("order_id"));
            callOrderDetails();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Binds each tracking event to a timeline row with a round status icon, a line below it, and a
     * line above it.
     */
    public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.ViewHolder> {

        private Context context;
        List<TrackOrderResponse.OrderDetailsBean.TrackingDetailsBean> trackingDetails = new ArrayList<>();
        String currentStatusCode;

        public TrackOrderAdapter(Context context, List<TrackOrderResponse.OrderDetailsBean.TrackingDetailsBean> trackingDetails,String currentStatusCode) {
            this.context = context;
            this.trackingDetails = trackingDetails;
            this.currentStatusCode=currentStatusCode;
        }

        @Override
        public int getItemCount() {
            return trackingDetails.size();
        }

        public void setDataList(List<TrackOrderResponse.OrderDetailsBean.TrackingDetailsBean> trackingDetails) {
            this.trackingDetails = trackingDetails;
        }

        @Override

        public void onBindViewHolder(ViewHolder holder, final int position) {
            TrackOrderResponse.OrderDetailsBean.TrackingDetailsBean trackingDetailsBean=trackingDetails.get(position);
            holder.titleText.setText(trackingDetailsBean.getStatus());
            holder.areaText.setText(trackingDetailsBean.getLocation());
            holder.dateTimeText.setText(Myfunctions.dateTimeMonth(trackingDetailsBean.getDateTime()));

            // For a delivered order ("DEL", any case), row 0 gets tracking_round and every other
            // row is orange. For example, three delivered events give row 0 tracking_round and
            // rows 1 and 2 orange; for any other code, all three rows are orange.
            if(currentStatusCode.equalsIgnoreCase("DEL")){
                if(position==0) {
                    holder.roundIcon.setBackground(context.getResources().getDrawable(R.drawable.tracking_round));
                }else {
                    holder.roundIcon.setBackground(context.getResources().getDrawable(R.drawable.tracking_round_orng));
                }
            }else {
                holder.roundIcon.setBackground(context.getResources().getDrawable(R.drawable.tracking_round_orng));
            }

            // The last row's lower line is painted white so the timeline does not run past the
            // final event. The else branch restores the background from the layout, because a
            // recycled holder may still be white from an earlier last-row binding.
            if(position==trackingDetails.size()-1){
                holder.viewLine.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                // newDrawable gives each row its own drawable instance built from the saved
                // constant state, not one shared object.
                holder.viewLine.setBackground(holder.lineBackground == null ? null : holder.lineBackground.newDrawable());
            }

            // The first row's upper line is whitened for the same reason at the top end, and is
            // restored on other rows so a recycled holder does not keep the white.
            if(position==0){
                holder.viewTop.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                holder.viewTop.setBackground(holder.topBackground == null ? null : holder.topBackground.newDrawable());
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.trackorder_listadapter, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView roundIcon;
            TextView titleText,areaText,dateTimeText;
            View viewLine,viewTop;
            /**
             * Snapshots of the inflated layout's backgrounds, taken before any binding changes
             * them; onBindViewHolder uses them to undo the white painting. Each is null when the
             * layout gave the view no background.
             */
            Drawable.ConstantState lineBackground,topBackground;

            public ViewHolder(View v) {
                super(v);

                roundIcon=(CircleImageView)v.findViewById(R.id.round_icon);
                titleText=(TextView)v.findViewById(R.id.title);
                areaText=(TextView)v.findViewById(R.id.area);
                dateTimeText=(TextView)v.findViewById(R.id.date_time);
                viewLine=(View)v.findViewById(R.id.vieww);
                viewTop=(View)v.findViewById(R.id.view_top);
                // Taken in the constructor, while the views still have exactly the backgrounds
                // they were inflated with.
                lineBackground = viewLine.getBackground() == null ? null : viewLine.getBackground().getConstantState();
                topBackground = viewTop.getBackground() == null ? null : viewTop.getBackground().getConstantState();
            }
        }
    }


    //Begin progress Alert Dialog
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);

        // Styled with bottomSheet and inflated without a parent, so the dialog's own window
        // decides the layout's size.
        progressDialog = new Dialog(TrackOrder.this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        // Neither Back nor an outside touch can close the dialog; only the request callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
