/*
 * Shows a three-column grid of operators fetched from the operatorsMobile API and returns the
 * tapped one to the calling screen as an activity result. onCreate binds the views, builds the
 * blocking progress dialog, copies the "selected" category extra into a static field, wires the
 * static adapter to operatorList and then starts the request. The Retrofit callback appends the
 * returned operators to operatorList, hands that same list to the adapter and refreshes it. A
 * status-0 reply with an invalid-token message, or any status -1 reply, clears the stored token
 * and opens login. The adapter's click listener reads the static selected value and finishes the
 * screen through the static dthoperatorActivity handle, so both must be set before any item can be
 * tapped.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDTH;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHSelectOperator extends MyBaseActivity {
    private static final String ARG_COLUMN_COUNT = "column-count";
    public static int Maximum_Limit = 10;
    /**
     * Static handle so the static adapter's click listener can set the result and finish this
     * screen. It points at the most recently created instance until that one is destroyed.
     */
    public static Activity dthoperatorActivity;
    /**
     * Category extra copied in onCreate. The adapter's switch reads it to pick the preference key
     * for the operator id: landline, dth and gas each have a key, and any other value stores no
     * id. It must be non-null before a tap, because switching on a null String throws.
     */
    public static String selected;
    DTHOperatorAdapter adapter;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.listOperator)
    RecyclerView mRecyclerView;

    boolean isLoading;
    Context context;
    Integer pageCount;
    Dialog progressDialog;
    /**
     * Backing list shared with the adapter. The adapter's static dataList points at this same
     * instance, so addAll here changes what getItemCount reports once the adapter is notified.
     */
    List<Operators.operators> operatorList = new ArrayList<>();
    private int mColumnCount = 1;
    Integer currentPage = 1;


    /**
     * Reads the serviceid and mobile_sub_type extras and the stored token, then enqueues one
     * operatorsMobile request. The dialog shown here is dismissed in both callbacks. The list is
     * not cleared first, so a second call appends its results after the first set.
     */
    private void callserviceList() {
        try {
            Log.e("CurrentPageno", "" + currentPage);
            progressDialog.show();
            String serviceid = getIntent().getStringExtra("serviceid");
            String mobile_sub_type = getIntent().getStringExtra("mobile_sub_type");
            String token = Myfunctions.getSharedpreference(DTHSelectOperator.this, "token", "");


            Myfunctions.getApi().operatorsMobile(token, serviceid, mobile_sub_type).enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    progressDialog.dismiss();
                    isLoading = false;
                    try {
                        // A null body throws here. The outer catch then hides the spinner and
                        // shows "Unable to load operators", so a malformed reply still leaves the
                        // screen usable.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                Log.e("CurrentPagenoo", pageCount + "  " + currentPage);
                                operatorList.addAll(response.body().getOperators());
                                // The argument is the same list the adapter already holds, so this
                                // only re-points the static field. notifyDataSetChanged is what
                                // actually redraws the grid.
                                adapter.setDataList(operatorList);
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == 0) {
                            loading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            // Only this exact message, compared ignoring case, logs the user out.
                            // Any other status-0 message just hides the spinner and shows no text.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                                Intent intent = new Intent(DTHSelectOperator.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                // Login starts as a new task that clears the existing stack, which
                                // removes this screen without a finish() call.
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ex) {
                            }
                        } else {
                            // Any status other than 1, 0 or -1 shows the server's msg as a long
                            // toast.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                        loading.setVisibility(View.GONE);
                        Toast.makeText(context, "Unable to load operators", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    // On a network failure the dialog and spinner are cleared and the grid stays
                    // as it was, with no message shown.
                    progressDialog.dismiss();
                    loading.setVisibility(View.GONE);
                    isLoading = false;
                }
            });
        } catch (Exception ex) {

        }

    }


    /**
     * Loads the top-to-bottom layout animation, refreshes the adapter and schedules the animation,
     * so rows animate in on the next layout pass.
     */
    public void animation() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(DTHSelectOperator.this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_operator);
        ButterKnife.bind(this);
        // Set before the adapter exists, because the adapter's click listener finishes the screen
        // through this handle.
        dthoperatorActivity = this;
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before callserviceList, which calls show() on the dialog built here.
        progress_alert();
        selected = getIntent().getStringExtra("selected");
        final GridLayoutManager mLayout = new GridLayoutManager(this, 3);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayout);
        // This activity is passed as the context, the owning screen and the activity. The adapter
        // keeps operatorList itself, so later appends to the list reach the grid.
        adapter = new DTHOperatorAdapter(this, operatorList, this, this);

        mRecyclerView.setAdapter(adapter);
        callserviceList();
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still points here. A newer instance that was created
        // before this one is destroyed keeps its reference.
        if (dthoperatorActivity == this) {
            dthoperatorActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //bottom sheet Popup dialog
    public void progress_alert() {
        // The dialog cannot be cancelled and ignores outside touches, so only the request
        // callbacks close it.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Its item list lives in a static field, so every instance shares the list most recently
     * passed to the constructor or to setDataList.
     */
    public static class DTHOperatorAdapter extends RecyclerView.Adapter<DTHOperatorAdapter.ViewHolder> {

        static List<Operators.operators> dataList;
        private Context context;
        RecyclerView recyclerView;
        public static CountDownTimer cTimer;
        public static String chatid, receiver_id;
        public static Integer chattype;
        public static int counter;
        public static boolean reqSentSuccess;
        DTHSelectOperator selectActivity;
        public Activity activity_po;


        public DTHOperatorAdapter(Context context, List<Operators.operators> operators, DTHSelectOperator selectOperator, Activity activity) {
            this.context = context;
            // The caller's list replaces this empty one on the next line, so the adapter shows
            // that list and sees later changes made to it.
            dataList = new ArrayList<>();
            DTHOperatorAdapter.dataList = operators;
            this.selectActivity = selectOperator;
            activity_po = activity;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        public void setDataList(List<Operators.operators> operators) {
            dataList = operators;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binds the name and loads the logo with Picasso by appending img_path to a fixed base
            // address.
            final Operators.operators currentItem = dataList.get(position);
            holder.nameView.setText(currentItem.getName());
            Picasso.with(context).load("https://operators.example/" + currentItem.getImg_path()).into(holder.logoView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Constants.OPERATOR_LOGO = currentItem.getImg_path();
                    // Both limits are reset to 0 first, so the previous operator's limits do not
                    // carry over when this operator has none or its values fail to parse.
                    Constants.Min_amount = 0;
                    Constants.Max_amount = 0;
                    try {
                        // Min and max set the shared limits only when non-empty and positive;
                        // otherwise they stay 0, no limit. A non-numeric min throws
                        // NumberFormatException before max is read. Example: min "50", max ""
                        // sets Min_amount to 50 and Max_amount to 0.
                        if (!currentItem.getMin().equals("") && Integer.parseInt(currentItem.getMin()) > 0) {
                            Constants.Min_amount = Integer.parseInt(currentItem.getMin());
                        }

                        if (!currentItem.getMax().equals("") && Integer.parseInt(currentItem.getMax()) > 0) {
                            Constants.Max_amount = Integer.parseInt(currentItem.getMax());
                        }
                    } catch (Exception ex) {

                    }



                    // These two values are copied into Constants and also sent back as extras in
                    // the result intent.
                    Constants.Start_With_number = currentItem.getStart_with();
                    Constants.Total_length = currentItem.getMaximum_length();

                    Log.e("clicked", currentItem.getName() + currentItem.getOperator_id());



                    Myfunctions.setSharedpreference(context.getApplicationContext(), "operator_name", currentItem.getName());

                    switch (selected) {
                        case "landline":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_ll", currentItem.getOperator_id());
                            break;
                        case "dth":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_dth", currentItem.getOperator_id());
                            break;
                        case "gas":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_gas", currentItem.getOperator_id());
                            break;
                    }


                    // The id and logo are sent under the gas_-prefixed keys whatever the category
                    // is.
                    Intent k = new Intent();
                    k.putExtra("result", currentItem.getName());
                    k.putExtra("gas_operator_id", currentItem.getOperator_id());
                    k.putExtra("gas_operator_logo", currentItem.getImg_path());
                    k.putExtra("start_with_no", Constants.Start_With_number);
                    k.putExtra("total_length", Constants.Total_length);
                    // If this screen has already been destroyed and the handle cleared, the tap
                    // sets no result and finishes nothing. The preferences and Constants are still
                    // written.
                    if (dthoperatorActivity != null) {
                        dthoperatorActivity.setResult(RESULT_OK, k);
                        dthoperatorActivity.finish();
                    }

                }
            });

        }

        @Override
        public DTHOperatorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = parent.findViewById(R.id.listOperator);
            View itemView = LayoutInflater.from(context).
                    inflate(R.layout.select_operator_adapter, parent, false);
            return new DTHOperatorAdapter.ViewHolder(itemView);

        }


        /**
         * Looks up the logo and name views once per row view, so binding a recycled row does not
         * search the layout again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView logoView;
            TextView nameView;


            public ViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameView = (TextView) itemView.findViewById(R.id.mvName);

            }
        }

    }


}
