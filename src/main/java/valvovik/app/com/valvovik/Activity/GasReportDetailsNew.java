/*
 * Shows the details of one gas booking fetched from the server. onCreate sets the layout, binds
 * the views with ButterKnife, builds a progress dialog and a vertical list, and then calls
 * order_detail_view. order_detail_view sends the saved token and the Intent's "booking_id" extra.
 * Its Retrofit callback fills the text views from the reply, shows or hides the aadhar,
 * consumer-number, accessories and product sections, and gives the product list to the inner
 * adapter. progress_alert must run before order_detail_view, because the request shows
 * progressDialog first. onDestroy closes the dialog and cancels the stored call.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.GasReportNewRespose;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GasReportDetailsNew extends AppCompatActivity {

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.booking_from)
    TextView booking_from;

    @BindView(R.id.booking_status)
    TextView booking_status;

    @BindView(R.id.ref_no)
    TextView ref_no;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.booking_date)
    TextView booking_date;

    @BindView(R.id.category)
    TextView category;

    @BindView(R.id.consumer_name)
    TextView consumer_name;

    @BindView(R.id.con_mobile_number)
    TextView con_mobile_number;

    @BindView(R.id.con_address)
    TextView con_address;

    @BindView(R.id.state)
    TextView state;

    @BindView(R.id.city)
    TextView city;

    @BindView(R.id.operator)
    TextView operator;

    @BindView(R.id.cylinder_name)
    TextView cylinder_name;

    @BindView(R.id.aadhar_number)
    TextView aadhar_number;

    @BindView(R.id.cylinder_image)
    ImageView cylinder_image;

    @BindView(R.id.aadhar_image)
    ImageView aadhar_image;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created only when the reply carries a non-empty product list; it stays null otherwise, and
     * the recycler view then has no adapter.
     */
    GasPopUpListAdapter productAdapter;

    /**
     * Built in onCreate with vertical orientation before any request is sent, so the callback only
     * has to attach an adapter.
     */
    LinearLayoutManager layoutManager;

    @BindView(R.id.product_title)
    TextView product_title;

    @BindView(R.id.consumer_number)
    TextView consumer_number;

    @BindView(R.id.product_list)
    LinearLayout product_list;

    @BindView(R.id.consumer_layout)
    LinearLayout consumer_layout;

    @BindView(R.id.aadhar_layout)
    LinearLayout aadhar_layout;

    @BindView(R.id.accessories_layout)
    LinearLayout accessories_layout;

    // progress
    Dialog progressDialog;

    /**
     * Holds the request so onDestroy can cancel it if the screen closes before the reply arrives.
     */
    Call<GasReportNewRespose> detailCall;

    /**
     * Shows the progress dialog and reads the token stored under "token", which is an empty string
     * when none is saved. It then requests the booking named by the launching Intent's
     * "booking_id" extra. The reply is handled later, in the callback below.
     */
    private void order_detail_view() {

        progressDialog.show();

        String token = Myfunctions.getSharedpreference(GasReportDetailsNew.this, "token", "");

        Call<GasReportNewRespose> call = Myfunctions.getApi().gasbookingview(token, getIntent().getStringExtra("booking_id"));
        detailCall = call;

        call.enqueue(new Callback<GasReportNewRespose>() {
            @Override
            public void onResponse(Call<GasReportNewRespose> call, Response<GasReportNewRespose> response) {

                // The dialog is closed first so it goes away on every reply path, including the
                // null-body, error and exception cases below.
                progressDialog.dismiss();

                // Any exception below is caught and printed. A null body, as Retrofit gives for an
                // unsuccessful HTTP reply, shows the HTTP status instead. Views already set keep
                // their new text, and the later ones keep their layout values.
                try {

                    if (response.body() == null) {

                        Toast.makeText(GasReportDetailsNew.this, response.code() + " " + response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Status 1 means the details are present. Status 0, status -1 and any other
                    // value fall to the else branch and only show the server's message.
                    if (response.body().getStatus() == 1) {

                        // The amount gets a rupee sign and a space in front of it, so an amount of
                        // "500" is shown as "₹ 500".
                        amount.setText("₹ " + response.body().getGasDetails().getAmount())  ;
                        user_name.setText(response.body().getGasDetails().getUser());
                        type.setText(response.body().getGasDetails().getType());

                        cylinder_name.setText(response.body().getGasDetails().getCylinderName());
                        operator.setText(response.body().getGasDetails().getOperator());
                        city.setText(response.body().getGasDetails().getConsumerCity());
                        state.setText(response.body().getGasDetails().getConsumerState());
                        con_address.setText(response.body().getGasDetails().getConsumerAddress());
                        con_mobile_number.setText(response.body().getGasDetails().getConsumerMobile());
                        consumer_name.setText(response.body().getGasDetails().getConsumerName());
                        category.setText(response.body().getGasDetails().getCategory());
                        booking_date.setText(response.body().getGasDetails().getDateTime());
                        ref_no.setText(response.body().getGasDetails().getReferenceNo());
                        booking_status.setText(response.body().getGasDetails().getBookingStatus());
                        booking_from.setText(response.body().getGasDetails().getBookingFrom());

                        // cylinder image
                        if (response.body().getGasDetails().getCylinderImage() != null && !response.body().getGasDetails().getCylinderImage().isEmpty()) {
                            // The image is loaded only when the URL is non-null and non-empty;
                            // otherwise the image view keeps what the layout gives it.
                            Picasso.with(GasReportDetailsNew.this).load(response.body().getGasDetails().getCylinderImage())
                                    .into(cylinder_image);
                        }

                        // aadhar

                        if (!response.body().getGasDetails().getConsumerAadharnumber().isEmpty()) {

                            // A non-empty aadhar number shows its section and sets the number. The
                            // attachment image inside the section is loaded only if it also has a
                            // URL.
                            aadhar_layout.setVisibility(View.VISIBLE);

                            aadhar_number.setText(response.body().getGasDetails().getConsumerAadharnumber());

                            // aadhar image
                            if (response.body().getGasDetails().getConsumerAadharattachment() != null && !response.body().getGasDetails().getConsumerAadharattachment().isEmpty()) {
                                Picasso.with(GasReportDetailsNew.this).load(response.body().getGasDetails().getConsumerAadharattachment())
                                        .into(aadhar_image);
                            }

                        } else {

                            // An empty aadhar number hides the whole section, image included.
                            aadhar_layout.setVisibility(View.GONE);

                        }

                        // consumer number
                        if (!response.body().getGasDetails().getConsumerNumber().isEmpty()) {

                            // Works like the aadhar section: a non-empty consumer number shows its
                            // row with the value, and an empty one hides the row.
                            consumer_layout.setVisibility(View.VISIBLE);

                            consumer_number.setText(response.body().getGasDetails().getConsumerNumber());

                           } else {

                            consumer_layout.setVisibility(View.GONE);
                        }

                        // accessories layout
                        if (!response.body().getGasDetails().getCategory().equals("Gas Accessories")) {

                            // The section is shown for every category except the exact string "Gas
                            // Accessories". The comparison is case-sensitive, so "gas accessories"
                            // would still show it.
                            accessories_layout.setVisibility(View.VISIBLE);

                        } else {

                            accessories_layout.setVisibility(View.GONE);
                        }

                        // product list
                        if (!response.body().getGasDetails().getProductList().isEmpty()) {

                            // The adapter keeps the list from this reply, and its rows are
                            // numbered from 1.
                            productAdapter = new GasPopUpListAdapter(GasReportDetailsNew.this, response.body().getGasDetails().getProductList());

                            recycler_view.setAdapter(productAdapter);

                        } else {

                            // With no products, both the title and the list container are hidden.
                            product_title.setVisibility(View.GONE);

                            product_list.setVisibility(View.GONE);

                        }

                    } else {

                        // Status 0 only shows the server's message and leaves the views as the
                        // layout set them.
                        if (response.body().getStatus() == 0) {

                            Toast.makeText(GasReportDetailsNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else {

                            if (response.body().getStatus() == -1) {

                                try {

                                    // Clears the stored token and starts LoginActivity with
                                    // NEW_TASK, CLEAR_TOP and CLEAR_TASK. This drops this screen
                                    // and the rest of the task, so the user has to sign in again.
                                    // The server's message is still shown afterwards.
                                    Myfunctions.setSharedpreference(GasReportDetailsNew.this, "token", "");

                                    startActivity(new Intent(GasReportDetailsNew.this, LoginActivity.class).
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                } catch (Exception e) {

                                }

                                Toast.makeText(GasReportDetailsNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                            } else {

                                Toast.makeText(GasReportDetailsNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                            }
                        }
                    }

                } catch (Exception e) {

                    System.out.println("MainActivity" + e);
                }


            }

            @Override
            public void onFailure(Call<GasReportNewRespose> call, Throwable t) {

                // A network failure shows nothing to the user: the dialog is closed and the stack
                // trace is printed.
                progressDialog.dismiss();

                t.printStackTrace();

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_report_details_new);
        // Must come after setContentView, because binding looks the fields up in the layout that
        // call just set.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Shows the up arrow in the toolbar; pressing it calls onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // progress
        progress_alert();

        // recycler view
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        // The list is ready before the request is sent, so a fast reply can attach its adapter at
        // once.
        recycler_view.setLayoutManager(layoutManager);

        // details
        order_detail_view();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog so it is not left attached to a window that is going away. It then
        // cancels the request if one was made.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (detailCall != null) {
            detailCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, returning to whichever screen opened this one.
        onBackPressed();
        return true;
    }

    /**
     * Builds the dialog from progress_alert_dialog in the bottomSheet style but does not show it.
     * Neither Back nor a touch outside closes it, so only the callbacks or onDestroy dismiss it.
     */
    public void progress_alert() {

        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(promptsView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Lists the booking's products, one row per entry. Each row shows a running number and the
     * name, quantity, unit amount and total exactly as the server sent them.
     */
    class GasPopUpListAdapter extends RecyclerView.Adapter<GasPopUpListAdapter.ViewHolder> {

        List<GasReportNewRespose.GasDetailsBean.ProductListBean> products;

        public GasPopUpListAdapter(Context context, List<GasReportNewRespose.GasDetailsBean.ProductListBean> products) {
            this.products = products;
        }

        @Override
        public int getItemCount() {
            // The list must not be null; the activity creates this adapter only with a non-empty
            // list.
            return products.size();
        }

        @NonNull
        @Override
        public GasPopUpListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.gas_accessories_pop_list_lay, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GasPopUpListAdapter.ViewHolder holder, final int position) {

            // Row numbers start at 1, so the item at position 0 shows "1" and the item at position
            // 4 shows "5".
            holder.productIdView.setText(String.valueOf(position + 1));
            holder.productNameView.setText(products.get(position).getProductName());
            holder.quantityView.setText(products.get(position).getProductQuantity());
            holder.priceView.setText(products.get(position).getProductAmount());
            holder.totalView.setText(products.get(position).getTotalAmount());

        }

        /**
         * Finds each row's views once, when the row is created, so onBindViewHolder only has to
         * set text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView productIdView;
            TextView productNameView;
            TextView quantityView;
            TextView priceView;
            TextView totalView;
            ImageView productImageView;

            public ViewHolder(@NonNull View view) {
                super(view);

                productIdView = (TextView) view.findViewById(R.id.product_id);
                productNameView = (TextView) view.findViewById(R.id.product_name);
                quantityView = (TextView) view.findViewById(R.id.quantity);
                priceView = (TextView) view.findViewById(R.id.prize);
                totalView = (TextView) view.findViewById(R.id.total);
                productImageView = (ImageView) view.findViewById(R.id.product_img);
            }

        }
    }
}
