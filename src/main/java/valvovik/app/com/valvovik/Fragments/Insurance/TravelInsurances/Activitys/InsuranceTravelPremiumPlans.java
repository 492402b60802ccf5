/*
 * Shows travel insurance premium plans passed in through the launching Intent, lets the user
 * filter them by supplier, and shows trip details and per-plan benefits in bottom sheets. onCreate
 * reads the trip extras and the serialized plan list, hands the list to InsurancePremiumAdapter,
 * and counts plans per supplier into name/count maps. Filtering flips each plan's show/hide flag
 * and refreshes the adapter, which collapses hidden rows instead of removing them. A buy tap asks
 * the server for the plan's medical questions and opens TravelInsuranceBuynow with a question-type
 * flag of "1" or "0" taken from the reply status.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Response.TravelMeidcalQustions;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceTravelPremiumPlans extends AppCompatActivity {

     /**
      * Static, so these trip values outlive the activity instance and are overwritten by each
      * onCreate from the Intent extras; the dialogs below read the Intent directly instead.
      */
     public static String destination = "", travel_start = "", travel_end = "", total_days = "";

    LinearLayoutManager layoutManager;
    InsurancePremiumAdapter premiumAdapter;
    /**
     * After onCreate both names point at the same list object, so show/hide flags set through
     * premiumItems are seen through premiumList and by the adapter.
     */
    ArrayList<TravelInsurancePremiumResponse.PremiumListBean> premiumItems = new ArrayList<>(), premiumList = new ArrayList<>();
    /**
     * One loading dialog, built by progress_alert and shown only while the medical-questions
     * request is in flight.
     */
    Dialog progressDialog;
    /**
     * Supplier filter sheet, built on the first tap and then reused, so its checkbox states
     * persist between openings.
     */
    BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.plan_supplier_details)
    TextView plan_supplier_details;

    @BindView(R.id.vehicle_details)
    TextView vehicle_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_premium_plans);

        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Relies on the toolbar being installed on the line above; otherwise getSupportActionBar
        // has no bar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        destination = getIntent().getStringExtra("destination");
        total_days = getIntent().getStringExtra("days");
        travel_start = getIntent().getStringExtra("start_date");
        travel_end = getIntent().getStringExtra("end_date");

        // Has to run before any buy tap, since callHelthInsuranceMedicalQustions calls show on
        // progressDialog.
        progress_alert();

        // The extra must be present and be a serialized ArrayList of plans: the adapter and the
        // counting loop below both iterate over it.
        premiumList = premiumItems = (ArrayList<TravelInsurancePremiumResponse.PremiumListBean>) getIntent().getSerializableExtra("premium_list");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        premiumAdapter = new InsurancePremiumAdapter(InsuranceTravelPremiumPlans.this, premiumItems);
        recycler_view.setAdapter(premiumAdapter);

        // Schedules the row entry animation now that the adapter is attached.
        animation();
        premiumAdapter.notifyDataSetChanged();

        // Count the plans of each supplier for the supplier filter sheet
        ArrayList<HashMap<String,String>> hosList = new ArrayList<>();
        // Each plan is first marked visible, then its supplier's count is raised or a new entry is
        // added; suppliers A, B, A give [{A,2}, {B,1}], in order of first appearance, with counts
        // held as strings and reparsed on every increment.
        for( TravelInsurancePremiumResponse.PremiumListBean bean:premiumItems){
            bean.setShow_Hide(true);
            boolean find = false;
            for (HashMap<String,String> map:hosList){
                if (map.get("name").equals(bean.getSuplier())){
                    map.put("count",String.valueOf(Integer.parseInt(map.get("count"))+1));
                    find = true;
                }
            }
            if (find == false){
                HashMap<String,String> map = new HashMap<>();
                map.put("name",bean.getSuplier());
                map.put("count","1");
                hosList.add(map);
            }
        }

        plan_supplier_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first tap builds the sheet and adds the supplier rows; later taps show
                // the same instance, so rows are never added twice.
                if (bottomSheetDialog == null){
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialogView = inflater.inflate(R.layout.insurance_plan_supplier_alert, null);

                    bottomSheetDialog = new BottomSheetDialog(InsuranceTravelPremiumPlans.this, R.style.bottomSheet);
                    bottomSheetDialog.setContentView(dialogView);
                    bottomSheetDialog.setCancelable(true);
                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                    bottomSheetDialog.show();

                    ImageView close = dialogView.findViewById(R.id.close);
                    TextView txt_msg = dialogView.findViewById(R.id.txt_msg);
                    LinearLayout suppliers_name_layout = dialogView.findViewById(R.id.suppliers_name_layout);
                    TextView total_plans =  dialogView.findViewById(R.id.total_plans);

                    // Shows the size of the whole list, hidden plans included, since premiumList
                    // is the full list.
                    total_plans.setText(String.valueOf(premiumList.size()));
                    txt_msg.setText("Travel Insurance Plans \nHandpicked for You");

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // One checkbox row per supplier entry, labelled with the name and followed by
                    // its plan count, e.g. " ( 2 )".
                    for(int i=0;i<hosList.size();i++){

                        View view;
                        view = getLayoutInflater().inflate(R.layout.suppler_name_adapter, null, true);
                        final CheckBox checkBox = view.findViewById(R.id.check_supplier);
                        final TextView count = view.findViewById(R.id.count);

                        checkBox.setText(hosList.get(i).get("name"));
                        count.setText(" ( "+hosList.get(i).get("count")+" )");

                        // The checkbox label is the match key: every plan whose supplier equals it
                        // exactly gets its flag set to the new checked state, then the whole list
                        // is rebound.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                for (TravelInsurancePremiumResponse.PremiumListBean bean:premiumItems){
                                    if (bean.getSuplier().equals(checkBox.getText().toString()))
                                        bean.setShow_Hide(isChecked);
                                }
                                premiumAdapter.notifyDataSetChanged();
                            }
                        });

                        suppliers_name_layout.addView(view);
                    }

                } else
                    bottomSheetDialog.show();

            }
        });

        // Trip details sheet, built afresh on every tap; all texts come straight from the Intent
        // extras, and the plan name line shows the destination.
        vehicle_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local shadows the field, so the cached supplier sheet is left untouched.
                final BottomSheetDialog bottomSheetDialog;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = inflater.inflate(R.layout.insurance_travel_details_alert, null);
                bottomSheetDialog = new BottomSheetDialog(InsuranceTravelPremiumPlans.this, R.style.bottomSheet);
                bottomSheetDialog.setContentView(dialogView);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

                ImageView close = dialogView.findViewById(R.id.close);
                TextView plan_name = dialogView.findViewById(R.id.plan_name);
                TextView destination = dialogView.findViewById(R.id.destination);
                TextView travel_start = dialogView.findViewById(R.id.travel_start);
                TextView travel_end = dialogView.findViewById(R.id.travel_end);
                TextView travel_days = dialogView.findViewById(R.id.travel_days);
                TextView insured = dialogView.findViewById(R.id.insured);
                TextView self = dialogView.findViewById(R.id.self);

                plan_name.setText(getIntent().getStringExtra("destination"));
                destination.setText(getIntent().getStringExtra("destination"));
                travel_start.setText(getIntent().getStringExtra("start_date"));
                travel_end.setText(getIntent().getStringExtra("end_date"));
                travel_days.setText(getIntent().getStringExtra("days") + " Days");
                // Amount then currency, so extras 50000 and USD display as "50000 USD".
                insured.setText(getIntent().getStringExtra("insured") + " " +getIntent().getStringExtra("insur_currency"));
                self.setText(getIntent().getStringExtra("self"));

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * One row per plan, hidden ones included; getItemCount is the full list size and visibility is
     * handled inside onBindViewHolder.
     */
    public class InsurancePremiumAdapter extends RecyclerView.Adapter<InsurancePremiumAdapter.ViewHolder>{

        private Context context;
        ArrayList<TravelInsurancePremiumResponse.PremiumListBean> premiums;

        /**
         * Keeps the caller's list rather than a copy, so flag changes made by the activity show up
         * on the next notifyDataSetChanged.
         */
        public  InsurancePremiumAdapter(Context context, ArrayList<TravelInsurancePremiumResponse.PremiumListBean> premiums){
            this.context = context;
            this.premiums = new ArrayList<>();
            this.premiums = premiums;
        }

        @Override
        public InsurancePremiumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.travel_premium_plan_adapter,parent,false);
            return new InsurancePremiumAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final TravelInsurancePremiumResponse.PremiumListBean bean = premiums.get(position);

            // Visible rows get full width, a 15-pixel bottom margin and a white background reset
            // each time, because a recycled holder may still carry the 0x0 params from a hidden
            // plan it showed before.
            if (bean.isShow_Hide()){
                holder.itemView.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 15);
                holder.itemView.setLayoutParams(params);
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }else {
                // Hidden rows are collapsed to zero size as well as GONE, so they take no space in
                // the list.
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                holder.itemView.setVisibility(View.GONE);
            }

            // Content is bound even for hidden rows, so a row is ready if the plan is shown again.
            Picasso.with(context).load(bean.getImage()).into(holder.logo);
            holder.insuranceName.setText(bean.getSuplier()+"\n("+bean.getSuplierCode()+")");
            holder.currencyAmount.setText(bean.getSumInsured());
            holder.explore.setText(bean.getPlanType());

            // A new benefits sheet per tap; it cannot be dismissed by back or an outside touch,
            // only by the close icon.
            holder.benefitsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final BottomSheetDialog bottomSheetDialog;
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialogView = inflater.inflate(R.layout.addons_list_alert_dialog, null);

                    bottomSheetDialog = new BottomSheetDialog(InsuranceTravelPremiumPlans.this, R.style.bottomSheet);
                    bottomSheetDialog.setContentView(dialogView);
                    bottomSheetDialog.setCancelable(false);
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();

                    RecyclerView recycler_view = dialogView.findViewById(R.id.recycler_view);
                    ImageView close = dialogView.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    LinearLayoutManager layoutManager = new LinearLayoutManager(InsuranceTravelPremiumPlans.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(layoutManager);
                    // The "1" passed as the third argument is not read by AddonsAdapter.
                    AddonsAdapter adapter = new AddonsAdapter(context,bean.getBenefits(), "1");
                    recycler_view.setAdapter(adapter);
                }
            });

            // The premium is shown with a rupee sign prefix above the button label.
            holder.buyNow.setText("\u20B9" + bean.getPremium() +"\nBuy Now");
            holder.buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final bean captured here is the plan of this row at bind time.
                    callHelthInsuranceMedicalQustions(bean);
                }
            });

        }

        @Override
        public int getItemCount() {
            return premiums.size();
        }

        public  class ViewHolder extends RecyclerView.ViewHolder{
            ImageView logo;
            TextView insuranceName, currencyAmount, explore, benefitsDetails, buyNow;

            public ViewHolder(View itemView) {
                super(itemView);

                logo = itemView.findViewById(R.id.logo);
                insuranceName = itemView.findViewById(R.id.insurance_name);
                currencyAmount = itemView.findViewById(R.id.currency_amount);
                explore = itemView.findViewById(R.id.explore);
                benefitsDetails = itemView.findViewById(R.id.benefits_details);
                buyNow = itemView.findViewById(R.id.buy_now);
            }
        }
    }

    /**
     * Lists one plan's benefits, each with a serial number, its sum insured and its deductible.
     */
    public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.ViewHolder>{

        private Context context;
        List<TravelInsurancePremiumResponse.PremiumListBean.BenefitsBean> benefits;

        public AddonsAdapter(Context context, List<TravelInsurancePremiumResponse.PremiumListBean.BenefitsBean> benefits, String view_type){
            this.context = context;
            this.benefits = new ArrayList<>();
            this.benefits = benefits;
        }

        @Override
        public int getItemCount() {
            return benefits.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.travel_benefit_adapter,parent,false);

            return new AddonsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AddonsAdapter.ViewHolder holder, int position) {

            TravelInsurancePremiumResponse.PremiumListBean.BenefitsBean bean = benefits.get(position);

            // Serials are 1-based: position 0 shows "1".
            holder.serial.setText(String.valueOf(position+1));
            holder.benefit.setText(bean.getBenefit());
            holder.sumInsured.setText("SumInsured : "+bean.getSumInsured());
            holder.deductible.setText("Deductible : "+bean.getDeducable());
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView serial,benefit,sumInsured,deductible;

            public ViewHolder(View itemView) {
                super(itemView);

                serial = itemView.findViewById(R.id.serial);
                benefit = itemView.findViewById(R.id.benefit);
                sumInsured = itemView.findViewById(R.id.sum_insured);
                deductible = itemView.findViewById(R.id.deductible);
            }
        }
    }

    /**
     * Sends the saved "token" preference (empty string if unset), the supplier name and the plan
     * type; any successful reply opens the buy screen, and only the flag differs.
     */
    private void callHelthInsuranceMedicalQustions(final TravelInsurancePremiumResponse.PremiumListBean bean) {
        progressDialog.show();


        Call<TravelMeidcalQustions> call = Myfunctions.getApi().travelinsurancequestions(Myfunctions.getSharedpreference(InsuranceTravelPremiumPlans.this, "token", ""), bean.getSuplier(), bean.getPlanType());
        call.enqueue(new Callback<TravelMeidcalQustions>() {
            @Override
            public void onResponse(Call<TravelMeidcalQustions> call, Response<TravelMeidcalQustions> response) {
                progressDialog.dismiss();


                try {
                    // Status 1 sends flag "1"; any other status sends "0". If reading the body
                    // throws, the error is printed and no screen opens.
                    if (response.body().getStatus() == 1) {
                            startActivity(new Intent(InsuranceTravelPremiumPlans.this, TravelInsuranceBuynow.class)
                                    .putExtra("beanObject", bean)
                                    .putExtra("qustion_type", "1"));
                    } else {
                        startActivity(new Intent(InsuranceTravelPremiumPlans.this, TravelInsuranceBuynow.class)
                                .putExtra("beanObject", bean)
                                .putExtra("qustion_type", "0"));

                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

                }
            }

            @Override
            public void onFailure(Call<TravelMeidcalQustions> call, Throwable t) {
                // On a network failure the dialog is closed and the trace printed, and the user
                // stays on this screen.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Attaches the layout animation, then forces a relayout and schedules the animation so rows
     * animate in on the next layout pass; needs recycler_view and premiumAdapter already set.
     */
    public void animation() {

        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(InsuranceTravelPremiumPlans.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        premiumAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the loading dialog without showing it; it cannot be cancelled, so it stays up until a
     * request callback dismisses it.
     */
    public void progress_alert(){

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
