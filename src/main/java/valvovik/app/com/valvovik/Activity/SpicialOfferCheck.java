/*
 * Fetches special prepaid offers for the mobile number passed in the launching intent and lets the
 * user pick one. onCreate builds the progress dialog and the list layout, then starts the request.
 * Its callback does one of three things: it fills the inner adapter, animates the list and lowers
 * a stored offer counter; or it shows an error; or it sends the user to login. Tapping a row opens
 * a bottom sheet, where Proceed saves the chosen amount in shared preferences, writes it into the
 * amount field held in Constants on the main thread and closes this screen. progress_alert must
 * run before the request, because the request shows progressDialog first.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Get_Mobile_Offer;
import valvovik.app.com.valvovik.Response.PrepaidSpecialOfferResponse;
import valvovik.app.com.valvovik.Response.PrepaidSpecialOfferResponse.ResponseBean;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpicialOfferCheck extends AppCompatActivity {
    LinearLayoutManager layoutManager;

    /**
     * Replaced with a new adapter on every status-1 response; animation() calls
     * notifyDataSetChanged on it, so it must be assigned before animation() runs.
     */
    PrepaidSpecialOfferAdapter adapter;
    /**
     * Built once by progress_alert() in onCreate, shown when the request starts and dismissed in
     * both callbacks.
     */
    Dialog progressDialog;
    public Handler UIHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;

    /**
     * Shows the progress dialog, then sends the offer request asynchronously with the saved token,
     * the saved operator id and the "mobile" intent extra. The status in the response body picks
     * the outcome: 1 lists the offers, 0 shows the error sheet, -1 returns to login, and any other
     * value shows the server message.
     */
    private void callcheckprepayspecialoffer() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(SpicialOfferCheck.this, "token", "");
            String operatorsId = Myfunctions.getSharedpreference(SpicialOfferCheck.this, "operators_id", "");
            String mobileNo = getIntent().getStringExtra("mobile");

            Call<PrepaidSpecialOfferResponse> dataregister = Myfunctions.getApi().prepay_specialoffers(token, operatorsId, mobileNo);
            dataregister.enqueue(new Callback<PrepaidSpecialOfferResponse>() {
                @Override
                public void onResponse(Call<PrepaidSpecialOfferResponse> call, Response<PrepaidSpecialOfferResponse> response) {
                    // The dialog is dismissed before the body is read, so a parse error caught
                    // below still leaves the screen usable. A missing body shows a message.
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        Toast.makeText(SpicialOfferCheck.this, "Unable to load offers", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                       if (response.body().getStatus() == 1) {
                            adapter = new PrepaidSpecialOfferAdapter(SpicialOfferCheck.this, response.body().getResponse());
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                           // After the list is on screen, the stored "prepaidoffer_count" is read
                           // and saved back one lower, so "3" becomes "2". If the stored text is
                           // empty or not a number, parseInt throws and the catch below prints it.
                           // The count then stays as it was, but the offers have already been
                           // shown.
                           int count = Integer.parseInt(Myfunctions.getSharedpreference(SpicialOfferCheck.this, "prepaidoffer_count", ""));
                               Myfunctions.setSharedpreference(SpicialOfferCheck.this, "prepaidoffer_count", String.valueOf(count-1));
                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server message in the error sheet, whose OK
                            // button also closes this screen.
                            alert(SpicialOfferCheck.this, "", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                           // Token expired: clear it and go back to login
                           try {
                               // The token is cleared before login opens, so the next screen finds
                               // no saved session. The three flags start login in a fresh task,
                               // which removes this screen and every screen below it from the back
                               // stack.
                               Myfunctions.setSharedpreference(SpicialOfferCheck.this, "token", "");
                               startActivity(new Intent(SpicialOfferCheck.this, LoginActivity.class)
                                       .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                               | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                           } catch (Exception e){
                           }
                        } else {
                            // Any other status shows the server's message as a toast and leaves
                            // the list without an adapter.
                            Toast.makeText(SpicialOfferCheck.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Exceptions from reading the body or from updating the count are only
                        // printed; the user sees nothing.
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<PrepaidSpecialOfferResponse> call, Throwable t) {
                    // A network or conversion failure only closes the dialog; no message is shown
                    // and the list stays empty.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows a result sheet that reuses the progress layout. The title is set and then hidden, so
     * only the message and a cancel icon appear. Back can dismiss the sheet without closing the
     * activity, but a touch outside cannot; OK dismisses it and finishes the activity.
     */
    public void alert(Context context, String title, String message) {
        LayoutInflater layoutinflater = (LayoutInflater) SpicialOfferCheck.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutinflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(SpicialOfferCheck.this, R.style.bottomSheet);

        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_txt = (TextView) dialogView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) dialogView.findViewById(R.id.response_msg);
        Button button_ok = (Button) dialogView.findViewById(R.id.button_ok);
        GifImageView icon = (GifImageView) dialogView.findViewById(R.id.gif_img);

        title_txt.setTextColor(getResources().getColor(R.color.colorRed));
        title_txt.setText(title);
        title_txt.setVisibility(View.GONE);
        response_msg.setText(message);
        icon.setImageResource(R.drawable.cancel);
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Loads the top-to-bottom layout animation for the rows. scheduleLayoutAnimation makes it play
     * on the next layout pass, and adapter must be non-null when this runs.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spicial_offer_check);
        // Binding must happen before recycler_view or no_data is touched, because those fields are
        // assigned only by SpicialOfferCheck_ViewBinding.
        ButterKnife.bind(this);
        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must come before callcheckprepayspecialoffer, which calls show() on the dialog built
        // here.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // relayout of itself when items change.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        Myfunctions.getSharedpreference(SpicialOfferCheck.this, "token", "");
        callcheckprepayspecialoffer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave the same as the back button.
        onBackPressed();
        return true;
    }
    /**
     * Builds the blocking progress dialog: neither back nor a touch outside dismisses it, so only
     * the response callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(SpicialOfferCheck.this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * A non-static inner class, so item clicks can call the activity's getLayoutInflater and
     * finish. It shows the offer list that came in the response.
     */
    public class PrepaidSpecialOfferAdapter extends RecyclerView.Adapter<PrepaidSpecialOfferAdapter.ViewHolder> {

        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public String chatid;
        public Integer chattype;
        public String receiver_id;
        public int counter;
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        public Activity activity_po;
        RecyclerView recyclerView;
        List<ResponseBean> offers;
        private Context context;

        /**
         * Keeps the given list itself rather than a copy, so getItemCount and onBindViewHolder
         * read the response's list directly.
         */
        public PrepaidSpecialOfferAdapter(Context context, List<ResponseBean> datalist) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = datalist;
        }

        @Override
        public PrepaidSpecialOfferAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);

            return new PrepaidSpecialOfferAdapter.ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> list) {
            List<Get_Mobile_Offer.mobileoffer> list1 = new ArrayList<>(list);
        }

        @Override
        public void onBindViewHolder(PrepaidSpecialOfferAdapter.ViewHolder holder, final int position) {
            // Each row shows the offer amount after a currency sign, plus the long description.
            // The date view is always hidden.
            final ResponseBean data = offers.get(position);
            holder.amountText.setText("\u20B9" + data.getRechargeAmount());
            holder.descriptionText.setText(data.getRechargeLongDesc());
            holder.dateText.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.view_plan_details, null);
                    // This sheet can be closed both by back and by a touch outside, unlike the
                    // progress dialog.
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheet);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView amount = (TextView) dialogView.findViewById(R.id.amount);
                    TextView plan = (TextView) dialogView.findViewById(R.id.plan);
                    TextView validity = (TextView) dialogView.findViewById(R.id.validity);
                    Button proceed = (Button) dialogView.findViewById(R.id.proceed);
                    ImageView close = (ImageView) dialogView.findViewById(R.id.close);


                    amount.setText("\u20B9 " + data.getRechargeAmount());
                    plan.setText(data.getRechargeLongDesc());
                    validity.setVisibility(View.GONE);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving "offer_amount" before finishing lets the earlier screen read
                            // the chosen amount from preferences.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", data.getRechargeAmount());
                            // Posting to the main-looper handler makes the text change on
                            // Constants.etEnterAmountPrepay run on the UI thread. The runnable
                            // runs after this click handler returns, so it comes after dismiss and
                            // finish have been called.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText( data.getRechargeAmount());
                                }
                            });
                            dialog.dismiss();
                            finish();
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Close only dismisses the sheet; the user stays on the offer list.
                            dialog.dismiss();
                        }
                    });
                }
            });
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView logoImage;
            TextView nameText;
            TextView descriptionText;
            TextView successStatusText;
            TextView amountText;
            TextView dateText;
            LinearLayout constraintLayout;

            /**
             * Looks up the row's views once per holder, so binding a recycled row doesn't search
             * the layout again.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                logoImage = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText = (TextView) itemView.findViewById(R.id.mvName);
                descriptionText = (TextView) itemView.findViewById(R.id.tvDiscription);
                successStatusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                dateText = (TextView) itemView.findViewById(R.id.tvDate);
                constraintLayout = (LinearLayout) itemView.findViewById(R.id.constrain_layout);

            }
        }
    }

}
