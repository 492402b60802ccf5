/*
 * Shows a list of selected entries whose pay amounts and bill numbers the user edits, keeps a
 * running total, checks each amount and then posts the whole list to the server. The list arrives
 * through the launching intent, and the activity and its adapter share that same list, so edits
 * made through the row text watchers land in the objects that Submit validates and serializes.
 * onCreate must run progress_alert before any submit, because the request shows that dialog. A
 * status 1 reply opens a success dialog whose OK button finishes with RESULT_OK.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.YettopayAddAmountResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YettopayPayAmount extends AppCompatActivity {
    LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.pay_total_amount)
    TextView pay_total_amount;

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.message)
    EditText message;


    /**
     * Replaced in onCreate by the list from the intent; the adapter holds the same instance, so
     * its edits are what gets serialized on submit.
     */
    ArrayList<YettopayAddAmountResponse> selectedUsers = new ArrayList<>();
    OutStandingAdapter adapter;
    /**
     * Built once by progress_alert; shown while the request runs and dismissed in both callbacks.
     */
    Dialog progressDialog;

    /**
     * Read from shared preferences in onCreate and sent with each request; a -1 reply blanks the
     * stored copy.
     */
    String authToken;


    /**
     * Serializes the whole selected list with Gson, including the amounts and bill numbers typed
     * into the rows, and enqueues it with the token and the free-text message. On status 1 it
     * shows the success dialog, on 0 the server message, on -1 it logs the user out, and on any
     * other status it shows a toast.
     */
    private void callupdateeservice() {
        progressDialog.show();

        Gson gson = new Gson();
        String json = gson.toJson(selectedUsers);
        Log.e("json", json);
        Call<General_Response> call = Myfunctions.getApi().addyettopaycollection(authToken, json, message.getText().toString());

        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();

                t.printStackTrace();
                // Network or conversion failure: the progress dialog is already dismissed, so the
                // user stays on this screen and can tap Submit again.
                Myfunctions.alert(YettopayPayAmount.this, "Failed", "Payment could not be sent. Please try again.");
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // A null body, as Retrofit gives for a non-2xx reply, throws here and ends in the
                // generic failure alert below.
                try {
                    if (response.body().getStatus() == 1) {
                        successalertfin(response.body().getMsg());
                    } else if (response.body().getStatus() == 0) {
                        submit.setEnabled(true);
                        Myfunctions.alert(YettopayPayAmount.this, "Failed", response.body().getMsg());

                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1: the stored token is blanked, and the login screen opens
                            // on a fresh task that clears this activity from the back stack.
                            Myfunctions.setSharedpreference(YettopayPayAmount.this, "token", "");
                            startActivity(new Intent(YettopayPayAmount.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(YettopayPayAmount.this, response.body().getMsg(), Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(YettopayPayAmount.this, response.body().getMsg(), Toast.LENGTH_LONG).show();


                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Myfunctions.alert(YettopayPayAmount.this, "Failed", "Payment failed. Please try again.");
                }
            }
        });
    }


    /**
     * Loads the top-to-bottom layout animation, refreshes the adapter and schedules the animation
     * so the rows animate in on the next layout pass; the adapter must already be set.
     */
    public void animation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yettopay);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The progress dialog must exist before Submit can be tapped, since callupdateeservice
        // shows it directly.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        authToken = Myfunctions.getSharedpreference(this, "token", "");

        // The launching intent must supply a serializable list under this key; without it the list
        // is null and the size call below throws.
        selectedUsers = (ArrayList<YettopayAddAmountResponse>) getIntent().getSerializableExtra("selectedUserList");
        adapter = new OutStandingAdapter(this, selectedUsers);
        recycler_view.setAdapter(adapter);


        // The starting total adds the non-empty amounts as whole numbers, so amounts "100", "" and
        // "250" show 350. The adapter's watcher redoes the same sum on every edit.
        int total_amount = 0;
        for (int i = 0; i < selectedUsers.size(); i++) {
            if (!selectedUsers.get(i).getAmount().isEmpty()) {
                total_amount = total_amount + Integer.parseInt(selectedUsers.get(i).getAmount());
            }
        }
        pay_total_amount.setText(String.valueOf(total_amount));


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks rows in order and stops at the first failure with an alert naming that
                // row's stock amount. All earlier rows are known to pass only when the last row
                // passes, so the request is sent from the final iteration; an empty list sends
                // nothing.
                for (int i = 0; i < selectedUsers.size(); i++) {
                    if (selectedUsers.get(i).getAmount().equals("")) {
                        Myfunctions.alert(YettopayPayAmount.this, "Failed", "Stock Amount of ₹ " + selectedUsers.get(i).getStock_amount() + " YETTOPAY balance is Invalid!");
                        break;
                    } else if (!(Float.parseFloat(selectedUsers.get(i).getAmount()) > 0)) {
                        Myfunctions.alert(YettopayPayAmount.this, "Failed", "Stock Amount of ₹ " + selectedUsers.get(i).getStock_amount() + " YETTOPAY balance must be grater then " + "₹ " + "0");
                        break;
                    } else if (Float.parseFloat(selectedUsers.get(i).getPrevious_amount()) < Float.parseFloat(selectedUsers.get(i).getAmount())) {
                        Myfunctions.alert(YettopayPayAmount.this, "Failed", "Stock Amount of ₹ " + selectedUsers.get(i).getStock_amount() + " YETTOPAY balance must be less the or equal to ₹ " + selectedUsers.get(i).getPrevious_amount());
                        break;
                    } else if (i == selectedUsers.size() - 1) {
                        callupdateeservice();
                    }
                }
            }
        });
        animation();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the progress dialog once and makes it non-cancelable; back and outside taps cannot
     * close it, so only the request callbacks dismiss it.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(YettopayPayAmount.this, R.style.bottomSheet);
        progressDialog.setContentView(customView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Reuses the progress dialog layout to report a status 1 reply with the server message,
     * colouring the title green and showing the OK button.
     */
    public void successalertfin(String msg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog successdialog = new Dialog(YettopayPayAmount.this, R.style.bottomSheet);
        successdialog.setContentView(customView);
        // Back closes only this dialog and keeps the screen open; only OK returns RESULT_OK to the
        // caller and finishes.
        successdialog.setCancelable(true);
        successdialog.setCanceledOnTouchOutside(false);
        successdialog.show();
        TextView title_txt = customView.findViewById(R.id.title_txt);
        TextView response_msg = customView.findViewById(R.id.response_msg);
        GifImageView gif_img = customView.findViewById(R.id.gif_img);
        Button button_ok = customView.findViewById(R.id.button_ok);
        title_txt.setTextColor(getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successdialog.dismiss();
                setResult(RESULT_OK, new Intent());
                finish();

            }
        });

    }



    /**
     * Shows one row per selected entry with its stock amount, an editable pay amount and an
     * editable bill number; edits are written straight into the shared entry objects.
     */
    private class OutStandingAdapter extends RecyclerView.Adapter<OutStandingAdapter.ViewHolder> {
        ArrayList<YettopayAddAmountResponse> items = new ArrayList<>();

        public OutStandingAdapter(Context ctx, ArrayList<YettopayAddAmountResponse> items) {

            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final YettopayAddAmountResponse item = items.get(position);
            holder.stockTransferView.setTypeface(holder.stockTransferView.getTypeface(), Typeface.NORMAL);
            holder.stockTransferView.setText("₹ " + item.getStock_amount());
            // Rows are recycled, so the watcher from the previous binding is removed before
            // setText; otherwise this text would be written into the earlier item and would also
            // recompute the total.
            if (holder.amountWatcher != null) {
                holder.payAmountView.removeTextChangedListener(holder.amountWatcher);
            }
            holder.payAmountView.setText(item.getAmount());
            holder.amountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the typed text on the bound item, then recomputes the footer total
                    // over all items, not just this row.
                    item.setAmount(holder.payAmountView.getText().toString());
                    // Yettopay pay total amount calculate
                    int total_amount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (!items.get(i).getAmount().isEmpty()) {
                            try {
                                total_amount = total_amount + Integer.parseInt(items.get(i).getAmount());
                            } catch (NumberFormatException e) {
                                // An amount beyond int range is left out of the total.
                            }
                        }
                    }
                    pay_total_amount.setText(String.valueOf(total_amount));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.payAmountView.addTextChangedListener(holder.amountWatcher);

            // Same recycling guard as for the amount watcher, applied to the bill number.
            if (holder.billWatcher != null) {
                holder.billNoView.removeTextChangedListener(holder.billWatcher);
            }
            holder.billNoView.setText(item.getBillNo());
            holder.billWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.setBillNo(holder.billNoView.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.billNoView.addTextChangedListener(holder.billWatcher);
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yettopay_pay_amount_adapter, parent, false);
            return new ViewHolder(view);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView stockTransferView;
            EditText billNoView;
            EditText payAmountView;
            /**
             * Kept on the holder so the next bind can detach them before reusing the row.
             */
            TextWatcher amountWatcher;
            TextWatcher billWatcher;

            public ViewHolder(View v) {
                super(v);
                stockTransferView = (TextView) v.findViewById(R.id.stock_transfer);
                payAmountView = (EditText) v.findViewById(R.id.pay_amount);
                billNoView = (EditText) v.findViewById(R.id.bill_no);
            }
        }
    }


}
