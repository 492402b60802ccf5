/*
 * Shows a three-column grid of recharge operators fetched from the server and, when one is tapped,
 * records the choice and opens the circle list for a result. onCreate builds the progress dialog,
 * toolbar and adapter, then calls callserviceList. Its Retrofit callback appends the returned
 * operators to operatorList, which is the same list the adapter displays. The adapter's click
 * handler writes limits and number rules into Constants, saves the operator id under a shared
 * preference key picked by the static selected value, and starts CirclePrepaidList through this
 * activity. When that screen returns RESULT_OK, onActivityResult copies three extras into this
 * activity's own result and finishes.
 */
package valvovik.app.com.valvovik.SubActivitiesRechargePrepaid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SelectOperator extends MyBaseActivity {

    private static final String ARG_COLUMN_COUNT = "column-count";
    boolean requestInProgress;
    /**
     * Set from the "selected" intent extra in onCreate and read by the adapter's click handler to
     * pick the preference key and request code; being static, the latest SelectOperator to start
     * decides it.
     */
    public static String selected;
    public static int Maximum_Limit = 10;
    /**
     * Holds the live instance from onCreate onward; onDestroy clears it only if it still points at
     * that instance.
     */
    public static Activity operatorActivity;
    @BindView(R.id.listOperator)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    Dialog progressDialog;
    SelectOperatorAdapter operatorAdapter;
    /**
     * Owned by the activity and handed to the adapter by reference, so appending here and then
     * notifying the adapter is enough to show new rows.
     */
    List<Operators.operators> operatorList = new ArrayList<>();
    Integer currentPage;
    private int mColumnCount = 1;
    Integer pageNumber = 1;

    /**
     * Needs progressDialog already built by progress_alert, because it shows the dialog first; the
     * dialog is not cancelable, so only onResponse or onFailure dismiss it. The request type and
     * sub type come from the "serviceid" and "mobile_sub_type" extras, and the token from shared
     * preferences with "" as default.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            String req_type = getIntent().getStringExtra("serviceid");
            String mobile_sub_type = getIntent().getStringExtra("mobile_sub_type");
            String token = Myfunctions.getSharedpreference(SelectOperator.this, "token", "");
            // The call runs asynchronously; the outer catch only covers building and enqueuing it.
            Myfunctions.getApi().operatorsMobile(token, req_type, mobile_sub_type).enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    requestInProgress = false;
                    progressDialog.dismiss();
                    loading.setVisibility(View.GONE);
                    try {
                        // Status 1 appends operators. Status 0 with "Access Token Invalid" clears
                        // the token and opens login. Status -1 clears the token and opens login as
                        // a fresh task. Any other status toasts the server message. Any exception
                        // in here, including a missing body, is printed and a toast says the
                        // operators could not be loaded.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                Log.e("CurrentPagenoo", currentPage + "  " + pageNumber);
                                // Results are appended, not replaced, so a second successful
                                // response would add its operators after the first. setDataList
                                // passes the same list the adapter already holds, and
                                // notifyDataSetChanged redraws the whole grid.
                                operatorList.addAll(response.body().getOperators());
                                operatorAdapter.setDataList(operatorList);
                                operatorAdapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            loading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            // Only this message leads to logout; any other status-0 reply just
                            // hides the spinner and shows nothing.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                                Intent i = new Intent(SelectOperator.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        } else if (response.body().getStatus() == -1) {
                            // Unlike the status-0 path, this one does not call finish() and relies
                            // on the intent flags instead; an exception while starting login is
                            // swallowed.
                            try {
                                Myfunctions.setSharedpreference(SelectOperator.this, "token", "");
                                Intent i = new Intent(SelectOperator.this, LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(SelectOperator.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(SelectOperator.this, "Unable to load operators", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    // On a network or conversion failure the spinner and dialog are hidden, no
                    // message is shown, and the grid stays as it was.
                    loading.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    requestInProgress = false;
                }

            });

        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts to any request code, including 112 and 113 from the adapter. Only on RESULT_OK
        // are result, start_with_no and total_length passed back to this activity's caller before
        // it closes. Any other result code leaves this screen open for another pick.
        if (resultCode == RESULT_OK) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", data.getStringExtra("result"));
            returnIntent.putExtra("start_with_no", data.getStringExtra("start_with_no"));
            returnIntent.putExtra("total_length", data.getStringExtra("total_length"));

            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_operator);
        ButterKnife.bind(this);
        operatorActivity = this;
        // Must run before callserviceList, which shows progressDialog straight away.
        progress_alert();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarrecharge));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        selected = getIntent().getStringExtra("selected");

        // Set the adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three logos per row; fixed size tells RecyclerView that adapter changes don't alter its
        // own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The activity is passed both as host and as the Activity that calls
        // startActivityForResult, so the CirclePrepaidList result arrives in this class's
        // onActivityResult.
        operatorAdapter = new SelectOperatorAdapter(this, operatorList, this, this);
        mRecyclerView.setAdapter(operatorAdapter);
        callserviceList();
    }

    @Override
    protected void onDestroy() {
        // Checked so that destroying an older SelectOperator doesn't wipe the reference a newer
        // one set in onCreate.
        if (operatorActivity == this) {
            operatorActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the dialog but does not show it: a non-cancelable dialog from progress_alert_dialog
     * in the bottomSheet style, which neither back presses nor outside touches can dismiss.
     */
    public void progress_alert() {
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);

        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Several fields here are static, so they are shared by every adapter instance rather than
     * held per grid.
     */
    public static class SelectOperatorAdapter extends RecyclerView.Adapter<SelectOperatorAdapter.ViewHolder> {

        private Context context;
        SelectOperator hostActivity;
        public static String chatid, receiver_id;
        public static Integer chattype;

        public static int counter;
        public static Handler UIHandler = new Handler(Looper.getMainLooper());
        public static CountDownTimer cTimer = null;
        /**
         * Static: each constructor call and each setDataList replace it for all adapters, and
         * getItemCount and onBindViewHolder read from it.
         */
        static List<Operators.operators> operatorItems;
        public android.app.Activity activity_po;

        public static boolean reqSentSuccess = false;
        RecyclerView operatorListView;

        public SelectOperatorAdapter(Context context, List<Operators.operators> operatorItems, SelectOperator activity, android.app.Activity activity2) {
            this.context = context;
            this.operatorItems = new ArrayList<>();
            // Keeps the caller's list by reference, so later additions to operatorList appear
            // after a notify.
            this.operatorItems = operatorItems;
            this.hostActivity = activity;
            activity_po = activity2;
        }

        @Override
        public int getItemCount() {
            return operatorItems.size();
        }

        public void setDataList(List<Operators.operators> operators) {
            this.operatorItems = operators;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Operators.operators operator = this.operatorItems.get(position);
            holder.nameText.setText(operator.getName());
            // The logo URL is a fixed base plus the operator's img_path; Picasso loads it
            // asynchronously into the row's ImageView.
            Picasso.with(context).load("https://operators.example/"+operator.getImg_path()).into(holder.logoImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limits are reset to 0 before parsing so values from an earlier tap never
                    // carry over. For example, min "10" and max "" give Min_amount 10 and
                    // Max_amount 0.
                    Constants.OPERATOR_LOGO=operator.getImg_path();
                    Constants.Min_amount = 0;
                    Constants.Max_amount = 0;
                    try {
                        // Min and max set the limit only when non-empty and above 0; otherwise it
                        // stays 0, no limit. A non-numeric min throws inside the try, so max is
                        // skipped for that tap.
                        if (!operator.getMin().equals("")) {
                            if (Integer.parseInt(operator.getMin()) > 0) {
                                Constants.Min_amount = Integer.parseInt(operator.getMin());
                            }
                        }
                        if (!operator.getMax().equals("")) {
                            if (Integer.parseInt(operator.getMax()) > 0) {
                                Constants.Max_amount = Integer.parseInt(operator.getMax());
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Start_With_number and Total_length are copied straight from the operator,
                    // with no checks.
                    Constants.Start_With_number = operator.getStart_with();
                    Constants.Total_length = operator.getMaximum_length();
                    Log.e("clicked", operator.getName() + operator.getOperator_id());
                    Myfunctions.setSharedpreference(context.getApplicationContext(), "operator_name", operator.getName());
                    // Each bill type saves the id under its own key so the choices for different
                    // types don't overwrite each other. For any other selected value no id is
                    // saved, though operator_name above still is.
                    switch (selected) {
                        case "prepaid":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id", operator.getOperator_id());
                            break;
                        case "postpaid":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_post", operator.getOperator_id());
                            break;
                        case "dth":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_dth", operator.getOperator_id());
                            break;
                        case "landline":
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_ll", operator.getOperator_id());
                            break;
                    }
                    Intent I = new Intent(context, CirclePrepaidList.class);
                    Bundle b = new Bundle();
                    b.putString("name", operator.getName());
                    b.putString("id", operator.getOperator_id());
                    I.putExtras(b);
                    // Postpaid uses request code 113; prepaid, dth, landline and any other value
                    // use 112.
                    if (selected.equals("prepaid")) {
                        activity_po.startActivityForResult(I, 112);
                    } else if (selected.equals("postpaid")) {
                        activity_po.startActivityForResult(I, 113);
                    } else {
                        activity_po.startActivityForResult(I, 112);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            operatorListView = parent.findViewById(R.id.listOperator);
            View view = LayoutInflater.from(context).inflate(R.layout.select_operator_adapter, parent, false);
            return new ViewHolder(view);
        }


        /**
         * Looks up the logo and name views once per inflated row so rebinding doesn't search the
         * view tree again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView logoImage;
            TextView nameText;

            public ViewHolder(View itemView) {
                super(itemView);
                logoImage = itemView.findViewById(R.id.mvImage);
                nameText = itemView.findViewById(R.id.mvName);
            }

        }
    }

}
