/*
 * Shows one order's details and lets the user cancel it. onCreate binds the views, builds the
 * shared progress dialog and the list layout, then calls order_detail_view, which fetches the
 * order by the intent's order_id using the saved token and fills billing, shipping, amounts,
 * reason, status and the product list from the reply. Intent extras steer the display: "type"
 * picks money or points formatting, both here and in the nested adapter; "order_status" picks the
 * status label and whether the track row shows; "cancel" decides whether the cancel menu item
 * appears. Choosing cancel runs showDialog, then a reason dialog, then order_cancel. A -1 status
 * from either request clears the token and restarts at LoginActivity.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProductOrderdetailsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPurchaseorder extends AppCompatActivity {

    /**
     * Modal shown while a request is in flight; it is built in progress_alert and dismissed in
     * onResponse and in onFailure of both requests, so progress_alert must run before either
     * request starts.
     */
    Dialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.order_date)
    TextView order_date;
    @BindView(R.id.ref_no)
    TextView ref_no;
    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.bill_addresss_name)
    TextView bill_addresss_name;
    @BindView(R.id.bill_address)
    TextView bill_address;
    @BindView(R.id.bill_address_mobile)
    TextView bill_address_mobile;
    @BindView(R.id.bill_location)
    TextView bill_location;
    @BindView(R.id.bill_city)
    TextView bill_city;
    @BindView(R.id.bill_state)
    TextView bill_state;
    @BindView(R.id.ship_addresss_name)
    TextView ship_addresss_name;
    @BindView(R.id.ship_address)
    TextView ship_address;
    @BindView(R.id.ship_address_mobile)
    TextView ship_address_mobile;
    @BindView(R.id.ship_location)
    TextView ship_location;
    @BindView(R.id.ship_city)
    TextView ship_city;
    @BindView(R.id.ship_state)
    TextView ship_state;
    @BindView(R.id.item_price)
    TextView item_price;

    @BindView(R.id.cgst)
    TextView cgst;
    @BindView(R.id.sgst)
    TextView sgst;
    @BindView(R.id.total_amount)
    TextView total_amount;
    /**
     * The adapter is built only on the first successful load, because the null check in onResponse
     * skips it once it exists.
     */
    LinearLayoutManager layoutManager;
    ProductListOrderAdapter adapter;
    @BindView(R.id.amount_type)
    TextView amount_type;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.reason_txt)
    TextView reason_txt;
    @BindView(R.id.order_detail_layout)
    LinearLayout order_detail_layout;
    @BindView(R.id.track)
    LinearLayout track;
    /**
     * Kept in a field so showDialog can recolor the dialog's buttons after show() has created
     * them.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and come before any bound field is used,
        // such as order_name just below.
        setContentView(R.layout.activity_product_view_purchaseorder);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because the toolbar was set as the action bar on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Nothing in this class makes order_name or order_detail_layout visible again.
        order_name.setVisibility(View.GONE);
        order_detail_layout.setVisibility(View.GONE);
        // Must run before order_detail_view, which calls progressDialog.show() at once.
        progress_alert();
        layoutManager = new LinearLayoutManager(ProductViewPurchaseorder.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        order_detail_view();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_cancel_menu, menu);
        Log.e("status", getIntent().getStringExtra("cancel"));
        // Only the exact extra "1" shows the cancel item; any other string hides it.
        if (getIntent().getStringExtra("cancel").equals("1")) {
            menu.findItem(R.id.cancel).setVisible(true);
        } else {
            menu.findItem(R.id.cancel).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The cancel item opens the two-step confirmation; other items, including the home arrow,
        // go to the superclass.
        if (id == R.id.cancel) {
            showDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void order_detail_view() {
        progressDialog.show();
        // The token saved at login, or "" when none is stored; it is sent with the order id.
        String token = Myfunctions.getSharedpreference(ProductViewPurchaseorder.this, "token", "");
        Myfunctions.getApi().order_view(token, getIntent().getStringExtra("order_id"))
                .enqueue(new Callback<ProductOrderdetailsResponse>() {
                    @Override
                    public void onResponse(Call<ProductOrderdetailsResponse> requestCall, Response<ProductOrderdetailsResponse> response) {
                        // Dismissed before the body is read, so the dialog closes whatever branch
                        // runs next.
                        progressDialog.dismiss();
                        // Any exception raised while reading the reply or filling views is caught
                        // here and printed, and the views keep what they already held. This
                        // includes a null body, which Retrofit returns for non-2xx responses.
                        try {
                            // Status codes handled: 1 fills the screen, 0 shows the server
                            // message, -1 ends the session, and any other value shows the message.
                            if (response.body().getStatus() == 1) {
                                order_date.setText(response.body().getOrderDetails().getDateTime());
                                ref_no.setText(response.body().getOrderDetails().getReferenceNo());
                                bill_addresss_name.setText(Myfunctions.capitalize(response.body().getOrderDetails().getBillingName()));
                                bill_address.setText(response.body().getOrderDetails().getBillingAddress());
                                bill_location.setText(response.body().getOrderDetails().getBilling_location());
                                bill_city.setText(response.body().getOrderDetails().getBilling_city());
                                bill_state.setText(response.body().getOrderDetails().getBilling_state());
                                bill_address_mobile.setText(response.body().getOrderDetails().getMobile());
                                ship_addresss_name.setText(Myfunctions.capitalize(response.body().getOrderDetails().getShippingName()));
                                ship_address.setText(response.body().getOrderDetails().getShippingAddress());
                                ship_location.setText(response.body().getOrderDetails().getShipping_location());
                                ship_city.setText(response.body().getOrderDetails().getShipping_city());
                                ship_state.setText(response.body().getOrderDetails().getShipping_state());
                                ship_address_mobile.setText(response.body().getOrderDetails().getShippingMobile());
                                // item_price and total_amount both show the order total with a
                                // rupee sign, whatever the order type.
                                item_price.setText("\u20B9"+response.body().getOrderDetails().getTotalAmount());

                                total_amount.setText("\u20B9"+ response.body().getOrderDetails().getTotalAmount());
                                // Only the extra "ord" formats as money. For a total of "250",
                                // "ord" shows "₹250" and any other type shows "250 Pts", with the
                                // amount_type label set to match.
                                if (getIntent().getStringExtra("type").equals("ord")){
                                    amount_type.setText("Amount");
                                    order_amount.setText("\u20B9"+ response.body().getOrderDetails().getTotalAmount());
                                }else{
                                    amount_type.setText("Points");
                                    order_amount.setText(response.body().getOrderDetails().getTotalAmount()+" Pts");
                                }

                                // The reason row is hidden when the server sends "N/A" or an empty
                                // string. Any other text shows both the label and the value.
                                if (response.body().getOrderDetails().getReason().equals("N/A")||response.body().getOrderDetails().getReason().equals("")){
                                    reason_txt.setVisibility(View.GONE);
                                    reason.setVisibility(View.GONE);
                                }else{
                                    reason_txt.setVisibility(View.VISIBLE);
                                    reason.setVisibility(View.VISIBLE);
                                    reason.setText(response.body().getOrderDetails().getReason());

                                }

                                // The first successful reply sets the list. A later reply would
                                // not replace it, since the adapter already exists.
                                if (adapter == null) {
                                    adapter = new ProductListOrderAdapter(ProductViewPurchaseorder.this, response.body().getProductDetails());
                                    recycler_view.setAdapter(adapter);
                                }
                                // Maps the order_status extra to a label and color: "0" Open, "1"
                                // Under Process, "2" In Transient, "3" Completed, "4" Closed, "5"
                                // Cancelled. Only "2" shows the track row. Any other value leaves
                                // the status text and track row as the layout set them.
                                if (getIntent().getStringExtra("order_status").equals("0")) {
                                    status.setText("Open");
                                    status.setTextColor(getResources().getColor(R.color.blue_text));
                                    track.setVisibility(View.GONE);
                                } else if (getIntent().getStringExtra("order_status").equals("1")) {
                                    status.setText("Under Process");
                                    status.setTextColor(getResources().getColor(R.color.blue_text));
                                    track.setVisibility(View.GONE);
                                } else if (getIntent().getStringExtra("order_status").equals("2")) {
                                    track.setVisibility(View.VISIBLE);
                                    status.setText("In Transient");
                                    status.setTextColor(getResources().getColor(R.color.blue_text));
                                } else if (getIntent().getStringExtra("order_status").equals("3")) {
                                    track.setVisibility(View.GONE);
                                    status.setText("Completed");
                                    status.setTextColor(getResources().getColor(R.color.colorGreen));
                                }else if (getIntent().getStringExtra("order_status").equals("4")) {
                                    track.setVisibility(View.GONE);
                                    status.setText("Closed");
                                    status.setTextColor(getResources().getColor(R.color.colorGreen));
                                } else if (getIntent().getStringExtra("order_status").equals("5")) {
                                    track.setVisibility(View.GONE);
                                    status.setText("Cancelled");
                                    status.setTextColor(getResources().getColor(R.color.colorRed));
                                }



                                // The listener is attached whatever the status, but the row is
                                // only clickable where it is visible. The tracking id is read from
                                // the reply when the row is clicked and passed to TrackOrder as
                                // "order_id".
                                track.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ProductViewPurchaseorder.this, TrackOrder.class)
                                                .putExtra("order_id",response.body().getOrderDetails().getTrackingId().toString()));
                                    }
                                });


                            } else if (response.body().getStatus() == 0) {
                                // Status 0 shows the server's message and leaves the views empty.
                                Toast.makeText(ProductViewPurchaseorder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }  else if (response.body().getStatus() == -1) {
                                try {
                                    // Clearing the stored token makes later requests send "". The
                                    // flags start LoginActivity in a fresh task, so back does not
                                    // return to this screen. Errors here are swallowed so the
                                    // toast below still shows.
                                    Myfunctions.setSharedpreference(ProductViewPurchaseorder.this, "token", "");
                                    startActivity(new Intent(ProductViewPurchaseorder.this,
                                            LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {

                                }
                                Toast.makeText(ProductViewPurchaseorder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ProductViewPurchaseorder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                        }

                    }

                    @Override
                    public void onFailure(Call<ProductOrderdetailsResponse> requestCall, Throwable e) {
                        // On a network or parsing failure the dialog closes and the error is
                        // printed, but the user gets no message.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * An inner, non-static class, so onBindViewHolder can read the activity's intent and resources
     * directly. Each row shows one product's image, name, price, subtotal, quantity and status.
     */
    public class ProductListOrderAdapter extends RecyclerView.Adapter<ProductListOrderAdapter.ViewHolder> {
        Context context;
        List<ProductOrderdetailsResponse.ProductDetailsBean> products;

        public ProductListOrderAdapter(Context context, List<ProductOrderdetailsResponse.ProductDetailsBean> products) {
            this.context = context;
            this.products = products;
        }

        @Override
        public int getItemCount() {
            // A null product list counts as empty, so the list shows no rows instead of failing.
            return products != null ? products.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Picasso shows product_img until the remote image loads.
            Picasso.with(context)
                    .load(products.get(position).getProduct_image())
                    .placeholder(R.drawable.product_img).into(holder.productImage);
            // An empty name skips setText. Otherwise the first letter is uppercased, so "pipe"
            // becomes "Pipe".
            if (!products.get(position).getProductName().equals("")) {
                holder.productTitle.setText(Character.toUpperCase(products.get(position).getProductName().charAt(0)) + products.get(position).getProductName().substring(1));
            }

            // Reads the same "type" extra as the activity. "ord" prefixes the rupee sign; any
            // other type shows the raw numbers and makes both points labels visible.
            if (getIntent().getStringExtra("type").equals("ord")){
                holder.price.setText("\u20B9"+products.get(position).getPrice());
                holder.totalPrice.setText("\u20B9"+products.get(position).getSubTotal());
            }else{
                holder.price.setText(products.get(position).getPrice());
                holder.totalPrice.setText(products.get(position).getSubTotal());
                holder.ptsText.setVisibility(View.VISIBLE);
                holder.totalPtsText.setVisibility(View.VISIBLE);
            }

            // Every product status is drawn in blue, whatever its text.
            holder.statusText.setText(products.get(position).getProduct_status());

            holder.statusText.setTextColor(getResources().getColor(R.color.blue_text));

            // Quantity 3 shows as "Qty : 3".
            holder.quantity.setText("Qty : " + products.get(position).getQty());
            // The divider is hidden under the last row only; a recycled holder from the last row
            // gets it back.
            if (position == products.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with the parent for layout params, but not attached, because RecyclerView
            // attaches rows itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_order_details_adapter, viewGroup, false);
            return new ViewHolder(itemView);
        }

        /**
         * Looks up each child view once per inflated row, so binding a recycled row does not
         * search the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView productImage;
            TextView productTitle;
            TextView price;
            TextView quantity;
            TextView totalPrice, ptsText, totalPtsText;
            TextView statusText;
            View divider;

            public ViewHolder(View itemView) {
                super(itemView);
                productImage = itemView.findViewById(R.id.product_image);
                productTitle = itemView.findViewById(R.id.product_title);
                price = itemView.findViewById(R.id.price);
                quantity = itemView.findViewById(R.id.quantityView_default);
                totalPrice = itemView.findViewById(R.id.total_price);
                ptsText = itemView.findViewById(R.id.pts_text);
                totalPtsText = itemView.findViewById(R.id.tot_pts_text);
                statusText = itemView.findViewById(R.id.status);
                divider = itemView.findViewById(R.id.vieww);

            }
        }
    }

    /**
     * Builds the progress dialog once. It cannot be cancelled by the back key or by touching
     * outside, so only the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customview = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(customview);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void successalert(String msg) {
        // Passes the server's message to the shared helper, with "Cancel Success" as the title.
        Myfunctions.successalertgo_slidemenu(ProductViewPurchaseorder.this, "Cancel Success", msg);
    }

    private void order_cancel(String reason) {
        // Shown before the request; the callbacks below dismiss it.
        progressDialog.show();
        String token = Myfunctions.getSharedpreference(ProductViewPurchaseorder.this, "token", "");
        // Sends the token, this order's id, the user's reason and the fixed value "1" as the last
        // argument.
        Myfunctions.getApi().cancel_order(token, getIntent().getStringExtra("order_id"), reason,"1")
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> requestCall, Response<General_Response> response) {
                        progressDialog.dismiss();
                        try {
                            // Status 1 shows the success alert, -1 ends the session as in
                            // order_detail_view, and any other status shows a "Failed" alert with
                            // the server's message.
                            if (response.body().getStatus() == 1) {
                                successalert(response.body().getMsg());
                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(ProductViewPurchaseorder.this, "token", "");
                                    startActivity(new Intent(ProductViewPurchaseorder.this,
                                            LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {

                                }
                                Toast.makeText(ProductViewPurchaseorder.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Myfunctions.alert(ProductViewPurchaseorder.this,"Failed",response.body().getMsg());
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(Call<General_Response> requestCall, Throwable e) {
                        // A failed cancel request only closes the dialog and prints the error; the
                        // order screen stays as it was.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Cancelling takes two steps: a yes/no confirmation, then a dialog that asks for the reason.
     */
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("Cancel Booking")
                .setMessage("Are you sure to Cancel the booking?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ask for a cancellation reason before cancelling
                        if (Myfunctions.isNetworkpresent(ProductViewPurchaseorder.this)) {
                            // The reason dialog opens only when Myfunctions reports a network.
                            // Without one, "yes" just closes the confirmation and nothing more
                            // happens.
                            View infalinflater = View.inflate(ProductViewPurchaseorder.this, R.layout.order_cancel_reason_alert, null);

                            final Dialog reason_alert = new Dialog(ProductViewPurchaseorder.this, R.style.bottomSheet);
                            reason_alert.setContentView(infalinflater);
                            // Touching outside does not close the reason dialog, but the back key
                            // still can, since setCancelable is left at its default.
                            reason_alert.setCanceledOnTouchOutside(false);
                            reason_alert.show();
                            ImageView close = infalinflater.findViewById(R.id.close);
                            final EditText reason = infalinflater.findViewById(R.id.reason);
                            Button submit = infalinflater.findViewById(R.id.cancel_order);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only a truly empty field is refused. Text of spaces passes
                                    // and is sent as the reason.
                                    if (!reason.getText().toString().equals("")){
                                        // The request starts before the reason dialog closes. The
                                        // progress dialog then covers the screen until the reply
                                        // arrives.
                                        order_cancel(reason.getText().toString());
                                        reason_alert.dismiss();
                                    }else{
                                        Toast.makeText(ProductViewPurchaseorder.this, "Reason can't be empty", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reason_alert.dismiss();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the confirmation; no request is sent.
                        dialog.dismiss();
                    }
                })

                .show();
        // getButton returns the buttons only after show() has built the dialog, which is why the
        // builder's show() result is stored first.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
    }
}
