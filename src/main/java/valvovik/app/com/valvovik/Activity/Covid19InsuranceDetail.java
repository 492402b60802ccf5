/*
 * Shows the details of one COVID-19 insurance booking whose id arrives in the launching intent
 * under "booking_id". onCreate sets up the toolbar; init then binds every view and gives the
 * member list a vertical layout manager, and only after that does GetDetail send the stored token
 * and booking id as an asynchronous call. The callback fills the text views, shows or hides the
 * failure row, keeps the details on insuranceResponse and hands the member list to
 * InsurerListAdapter. Status 1 fills the screen, 0 shows the server message, and -1 clears the
 * token and restarts at login.
 */
package valvovik.app.com.valvovik.Activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Covid19InsuranceViewResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Covid19InsuranceDetail extends AppCompatActivity {
    TextView userName,operator,mobileNum,insuredSum,premium,noOfInsurers,serviceCharge,insuredDate,status,refNum,amount,failedReason;
    RecyclerView insurerList;
    LinearLayout failedReasonLayout;
    LinearLayoutManager layoutManager;
    /**
     * Starts empty and is replaced by the intent extra in onCreate, becoming null if the intent
     * carries no such extra; it is passed as is to the server call.
     */
    String bookingId="";
    Covid19InsuranceViewResponse insuranceResponse=new Covid19InsuranceViewResponse();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid19_insurance_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here leads to onSupportNavigateUp, which acts like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // init must run first, because the response callback writes straight into the views it
        // looks up.
        init();
        // Any exception while reading the extra or queuing the call is swallowed, leaving the
        // screen with its layout defaults.
        try {
            bookingId=getIntent().getStringExtra("booking_id");
            GetDetail();
        }catch (Exception e){

        }
    }

    private void init() {
        userName=findViewById(R.id.user_name);
        operator=findViewById(R.id.operator);
        mobileNum=findViewById(R.id.mobile_num);
        insuredSum=findViewById(R.id.insured_sum);
        premium=findViewById(R.id.premium);
        noOfInsurers=findViewById(R.id.no_of_insurer);
        serviceCharge=findViewById(R.id.service_charge);
        insuredDate=findViewById(R.id.insured_date);
        status=findViewById(R.id.status);
        refNum=findViewById(R.id.ref_num);
        amount=findViewById(R.id.amount);
        failedReasonLayout=findViewById(R.id.failedReasonLay);
        failedReason=findViewById(R.id.failed_reason);
        insurerList=findViewById(R.id.insurerList);

        layoutManager=new LinearLayoutManager(Covid19InsuranceDetail.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        insurerList.setLayoutManager(layoutManager);

    }

    private void GetDetail() {
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored.
        String token = Myfunctions.getSharedpreference(Covid19InsuranceDetail.this, "token", "");
        Call<Covid19InsuranceViewResponse> covidInsuranceDetailViewCall = Myfunctions.getApi().CovidInsuranceDetailView(token,bookingId);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure back on it, so the views can be updated directly.
        covidInsuranceDetailViewCall.enqueue(new Callback<Covid19InsuranceViewResponse>() {
            @Override
            public void onResponse(Call<Covid19InsuranceViewResponse> call, retrofit2.Response<Covid19InsuranceViewResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP replies, so those end here with
                // a generic toast.
                if (response.body() == null) {
                    Toast.makeText(Covid19InsuranceDetail.this, "Unable to load details", Toast.LENGTH_LONG).show();
                    return;
                }
                // On status 1 each field is copied as text, and money values get a "₹ " prefix, so
                // a premium of 1500 shows as "₹ 1500".
                if (response.body().getStatus()==1){
                    userName.setText(Myfunctions.capitalize(response.body().getGasDetails().getUser()));
                    operator.setText(response.body().getGasDetails().getOperator());
                    mobileNum.setText(response.body().getGasDetails().getMobile_no());
                    insuredSum.setText("₹ "+response.body().getGasDetails().getSum_insured());
                    premium.setText("₹ "+response.body().getGasDetails().getPremium());
                    noOfInsurers.setText(response.body().getGasDetails().getNo_of_insurers());
                    serviceCharge.setText("₹ "+response.body().getGasDetails().getService_charge());
                    insuredDate.setText(response.body().getGasDetails().getDate_time());
                    status.setText(response.body().getGasDetails().getInsurance_status());
                    refNum.setText(response.body().getGasDetails().getReference_no());
                    amount.setText("₹ "+response.body().getGasDetails().getAmount());
                    // The failure row appears only for a non-empty reason. An empty string hides
                    // the row explicitly instead of relying on the layout default.
                    if (!response.body(). getGasDetails().getFailed_reason().equals("")){
                        failedReasonLayout.setVisibility(View.VISIBLE);
                        failedReason.setText(response.body(). getGasDetails().getFailed_reason());
                    }else {
                        failedReasonLayout.setVisibility(View.GONE);
                    }
                    insuranceResponse.setGasDetails(response.body(). getGasDetails());
                    // A fresh adapter is built for each successful reply, replacing any earlier
                    // one. The adapter does not keep the context argument.
                    InsurerListAdapter adapter = new InsurerListAdapter(Covid19InsuranceDetail.this,response.body().getGasDetails().getInsurer_list());
                    insurerList.setAdapter(adapter);

                }else if (response.body().getStatus()==0){
                    Toast.makeText(Covid19InsuranceDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }else if (response.body().getStatus()==-1){
                    try {
                        Myfunctions.setSharedpreference(Covid19InsuranceDetail.this, "token", "");
                        Intent i = new Intent(Covid19InsuranceDetail.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                    }
                    Toast.makeText(Covid19InsuranceDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }   
            }

            @Override
            public void onFailure(Call<Covid19InsuranceViewResponse> call, Throwable t) {
                // Network errors and replies that cannot be converted land here, and the views
                // keep whatever they held.
                Toast.makeText(Covid19InsuranceDetail.this, "Unable to load details", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows one covid_insurer_detail row per insured member, in list order. The row count is the
     * list size, so an empty list shows no rows.
     */
    class InsurerListAdapter extends RecyclerView.Adapter<InsurerListAdapter.ViewHolder> {

        List<Covid19InsuranceViewResponse.Covid19InsuranceDetail.InsurerList> insurers;
        public InsurerListAdapter(Context context,List<Covid19InsuranceViewResponse.Covid19InsuranceDetail.InsurerList> insurers) {
            this.insurers = insurers;
        }

        @Override
        public int getItemCount() {
            return insurers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.memberType.setText(insurers.get(position).getMember_type());
            holder.memberName.setText(insurers.get(position).getMember_name());
            holder.memberBirth.setText(Myfunctions.covidDate(insurers.get(position).getMember_dob()));
            holder.memberGender.setText(insurers.get(position).getMember_gender());
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // lets the row's layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.covid_insurer_detail, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView memberName,memberBirth,memberType,memberGender;


            /**
             * Looks up the four text views once per row view, so binding does not search the
             * hierarchy again.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                memberType=itemView.findViewById(R.id.type);
                memberName=itemView.findViewById(R.id.name);
                memberGender=itemView.findViewById(R.id.gender);
                memberBirth=itemView.findViewById(R.id.birth);
            }
        }
    }


    /**
     * Makes the toolbar up arrow behave exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
