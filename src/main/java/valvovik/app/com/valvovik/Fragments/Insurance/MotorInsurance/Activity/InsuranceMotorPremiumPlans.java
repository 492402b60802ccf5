/*
 * Shows motor insurance premium plans received through the launching intent. The user can filter
 * the plans by supplier, choose add-ons for each plan, see a premium breakdown and open the
 * purchase screen. onCreate reads the plan list and vehicle details from the intent, binds the
 * list to InsurancePremiumAdapter and counts plans per supplier name for the filter sheet.
 * Filtering flips each plan's show/hide flag and rebinds the rows, so rows collapse instead of
 * leaving the list. AddonsAdapter serves two sheets: mode "1" toggles each add-on's selected flag
 * in place, and mode "2" lists the chosen add-ons read-only with their prices.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity;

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
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class InsuranceMotorPremiumPlans extends AppCompatActivity {

    @BindView(R.id.plan_supplier_details)
    TextView plan_supplier_details;
    @BindView(R.id.vehicle_details)
    TextView vehicle_details;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Created on the first tap of the supplier label and reused afterwards, so its supplier rows
     * are built once and checkbox states survive between openings.
     */
    BottomSheetDialog supplierDialog;
    InsurancePremiumAdapter premiumAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Read from the intent extra "vehicle_details". It fills the vehicle sheet and is passed on to
     * the buy screen.
     */
    InsurancePremiumMotorResponse.VehicleDetailsBean vehicleDetails;

    /**
     * onCreate replaces both initial lists with the same list taken from the intent. allPlans is
     * only read for the total shown in the supplier sheet.
     */
    ArrayList<InsurancePremiumMotorResponse.PremiumListBean> allPlans=new ArrayList<>();
    ArrayList<InsurancePremiumMotorResponse.PremiumListBean> premiumPlans=new ArrayList<>();





/**
 * Loads the top-to-bottom layout animation, refreshes the adapter and schedules the animation so
 * rows animate in on the next layout pass. premiumAdapter and recycler_view must already be set,
 * as they are in onCreate before the call.
 */
public void  animation(){

    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(InsuranceMotorPremiumPlans.this, R.anim.layout_up_to_down);
    recycler_view.setLayoutAnimation(controller);
    premiumAdapter.notifyDataSetChanged();
    recycler_view.scheduleLayoutAnimation();

}




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_premium_plans);
        // Must follow setContentView so the annotated views exist. The generated binding assigns
        // the four view fields.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // setSupportActionBar was just called, so the action bar is present here. Taps on the up
        // arrow are handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        vehicleDetails = (InsurancePremiumMotorResponse.VehicleDetailsBean) getIntent().getSerializableExtra("vehicle_details");

        // Both lists share the same instance
        allPlans = premiumPlans = (ArrayList<InsurancePremiumMotorResponse.PremiumListBean>) getIntent().getSerializableExtra("premium_list");


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // The adapter holds the same list instance as premiumPlans, so flag changes made by the
        // supplier filter show on the next bind.
        premiumAdapter = new InsurancePremiumAdapter(InsuranceMotorPremiumPlans.this, premiumPlans);
        recycler_view.setAdapter(premiumAdapter);
animation();

        premiumAdapter.notifyDataSetChanged();

        //Insurance supplier name
        final ArrayList<HashMap<String, String>> supplierGroup=new ArrayList<>();


        // Marks every plan visible, then builds one map per distinct supplier name with its plan
        // count, in first-seen order. Example: names A, B, A give [{name A, count 2}, {name B,
        // count 1}].
        for (InsurancePremiumMotorResponse.PremiumListBean bean : premiumPlans) {
            bean.setShow_Hide(true);

            boolean isPresentName=false;

            // Linear search over the groups found so far. The count is kept as a string, so each
            // increment parses it, adds one and writes it back.
            for (HashMap<String,String> map:supplierGroup){
                if (map.get("name").equals(bean.getName())){
                    map.put("count", String.valueOf(Integer.parseInt(map.get("count"))+1));

                    isPresentName=true;
                }
            }
                if (!isPresentName){
                    HashMap<String,String> map =new HashMap<>();
                    map.put("name",bean.getName());
                    map.put("count","1");
                    supplierGroup.add(map);
                }
        }


        // Opens the supplier filter sheet. The first tap builds it and later taps show the cached
        // dialog again.
        plan_supplier_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (supplierDialog==null){
                    LayoutInflater inflater2 = (LayoutInflater) InsuranceMotorPremiumPlans.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View addView = inflater2.inflate(R.layout.insurance_plan_supplier_alert, null);
                    supplierDialog=new BottomSheetDialog(InsuranceMotorPremiumPlans.this,R.style.bottomSheet);
                    supplierDialog.setContentView(addView);
                    supplierDialog.setCancelable(true);
                    supplierDialog.setCanceledOnTouchOutside(true);
                    supplierDialog.show();


                    final ImageView close=addView.findViewById(R.id.close);
                    LinearLayout suppliersNameLayout=addView.findViewById(R.id.suppliers_name_layout);
                    TextView total_plans=addView.findViewById(R.id.total_plans);
                    // Counts every plan, hidden ones included, because allPlans is the same list
                    // that the filter only flags.
                    total_plans.setText(String.valueOf(allPlans.size()));


                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            supplierDialog.dismiss();
                        }
                    });



                    // One row per supplier group, showing the name on the checkbox and the plan
                    // count beside it.
                    for (int pos=0; pos<supplierGroup.size(); pos++){

                        View supplierView = getLayoutInflater().inflate(R.layout.suppler_name_adapter, null, true);


                        final CheckBox check_supplier=supplierView.findViewById(R.id.check_supplier);

                        final TextView count=supplierView.findViewById(R.id.count);
                        check_supplier.setText(supplierGroup.get(pos).get("name"));
                        count.setText(" ( " +supplierGroup.get(pos).get("count")+" )");


                        // Applies the new check state to every plan whose supplier name equals
                        // this checkbox's label, which was set from the group name above. It then
                        // rebinds all rows so unchecked suppliers collapse.
                        check_supplier.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {

                                for (InsurancePremiumMotorResponse.PremiumListBean bean : premiumPlans) {
                                    if (bean.getName().equals( check_supplier.getText().toString())){
                                        bean.setShow_Hide(check);
                                    }
                                }
                                premiumAdapter.notifyDataSetChanged();

                            }
                        });


                        suppliersNameLayout.addView(supplierView);
                    }



                }else supplierDialog.show();




            }
        });



        //Vehicle details dialog
        vehicle_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the supplier sheet, the vehicle sheet is inflated and filled anew on
                // every tap.
                LayoutInflater inflater2 = (LayoutInflater) InsuranceMotorPremiumPlans.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View addView = inflater2.inflate(R.layout.insurance_vehicle_details_alert, null);

                final BottomSheetDialog dialog=new BottomSheetDialog(InsuranceMotorPremiumPlans.this,R.style.bottomSheet);
                dialog.setContentView(addView);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();


                ImageView close=addView.findViewById(R.id.close);
                ImageView car_image=addView.findViewById(R.id.car_image);
                TextView reg_no=addView.findViewById(R.id.reg_no);
                TextView reg_date=addView.findViewById(R.id.reg_date);
                TextView state=addView.findViewById(R.id.state);
                TextView city=addView.findViewById(R.id.city);
                TextView vehicle_cc=addView.findViewById(R.id.vehicle_cc);
                TextView vehicle_idv=addView.findViewById(R.id.vehicle_idv);
                TextView company=addView.findViewById(R.id.company);
                TextView model=addView.findViewById(R.id.model);
                TextView varient=addView.findViewById(R.id.varient);
                TextView fuel_type=addView.findViewById(R.id.fuel_type);

                // Appends the vehicle's image path to a fixed base address and loads it into the
                // sheet with Picasso.
                Picasso.with(InsuranceMotorPremiumPlans.this).
                        load("https://vehicles.example/"+vehicleDetails.getImage())
                        .into(car_image);



                reg_no.setText(vehicleDetails.getRegistrationNo());
                // The reg_date field shows the previous policy expiry value taken from
                // getPrvPolicyExp.
                reg_date.setText(vehicleDetails.getPrvPolicyExp());
                state.setText(vehicleDetails.getState());
                city.setText(vehicleDetails.getCity());
                vehicle_cc.setText(vehicleDetails.getVehicleCC()+" CC");
                vehicle_idv.setText(vehicleDetails.getVehicleIDV());
                company.setText(vehicleDetails.getManufacturer());
                model.setText(vehicleDetails.getModel());
                varient.setText(vehicleDetails.getVariants());
                fuel_type.setText(vehicleDetails.getFuelType());


                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });


    }


    //Insurance Premium Plan Adapter

    public class InsurancePremiumAdapter extends RecyclerView.Adapter<InsurancePremiumAdapter.ViewHolder> {
        /**
         * Same instance as the activity's premiumPlans, so getItemCount counts hidden plans too.
         */
        ArrayList<InsurancePremiumMotorResponse.PremiumListBean> plans;

        private Context context;

        public InsurancePremiumAdapter(Context context, ArrayList<InsurancePremiumMotorResponse.PremiumListBean> plans) {
            this.context = context;
            this.plans = new ArrayList<>();
            this.plans = plans;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            ImageView logo;
            TextView insuranceName;
           TextView addsOn;
          TextView addCount;
          TextView idv;
         TextView ncb;
            TextView premiumPlan;
            TextView buyNow;


            public ViewHolder(View itemView) {
                super(itemView);

                logo = itemView.findViewById(R.id.logo);
                insuranceName = itemView.findViewById(R.id.insurance_name);
                addsOn = itemView.findViewById(R.id.adds_on);
                addCount = itemView.findViewById(R.id.add_count);
                idv = itemView.findViewById(R.id.idv);
                ncb = itemView.findViewById(R.id.ncg);
                premiumPlan = itemView.findViewById(R.id.premium_plan);
                buyNow = itemView.findViewById(R.id.buy_now);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.motor_premium_plan_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Binds one plan row and wires its three tap targets: the add-ons label, the plan details
         * and the buy button.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final InsurancePremiumMotorResponse.PremiumListBean bean=plans.get(position);

            // Hidden plans get zero-size layout params and GONE, so the row takes no space.
            // Visible rows get full width, wrapped height and a 15-pixel bottom margin. Both
            // branches run on every bind because a recycled holder may carry the other state.
            if (bean.isShow_Hide()) {
                holder.itemView.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 15);
                holder.itemView.setLayoutParams(params);
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
                holder.itemView.setVisibility(View.GONE);
            }
            Picasso.with(context).load(bean.getImage()).into(holder.logo);
            // Label is the supplier name followed by the plan in brackets, e.g. "A (Basic)".
            holder.insuranceName.setText(bean.getName()+" ("+bean.getPlan()+")");

            // The add-ons count as usable only if every add-on premium parses as an integer. The
            // first failure ends the loop and clears isNumeric. Example: premiums "120" and "abc"
            // give false, so the row shows "No AddOns". An empty list leaves isNumeric true but
            // fails the isEmpty check below.
            boolean isNumeric = true;

            try {
                for (int i = 0; i < bean.getAddOnValue().size(); i++) {
                    int addonsPrice = Integer.parseInt(bean.getAddOnValue().get(i).getPremium());
                    System.out.print(addonsPrice);
                }
            } catch (Exception e) {
                isNumeric = false;
            }

            if (!bean.getAddOnValue().isEmpty() && isNumeric) {
                holder.addsOn.setText(bean.getAddOnValue().size() + " AddOns");
                holder.addsOn.setTextColor(getResources().getColor((android.R.color.holo_green_dark)));
                // Opens a sheet listing this plan's add-ons with checkboxes.
                holder.addsOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        LayoutInflater inflater2 = (LayoutInflater) InsuranceMotorPremiumPlans.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        View addView = inflater2.inflate(R.layout.addons_list_alert_dialog, null);

                        final BottomSheetDialog dialog=new BottomSheetDialog(InsuranceMotorPremiumPlans.this,R.style.bottomSheet);
                        dialog.setContentView(addView);
                        // The sheet cannot be cancelled, so the close icon is the only way out,
                        // and that is where the row price is recomputed.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();


                        RecyclerView recycler_view=addView.findViewById(R.id.recycler_view);
                        ImageView close=addView.findViewById(R.id.close);

                        // On close, the label is first reset to the base premium, then raised by
                        // the sum of the selected add-on premiums. Example: premium "1000" with
                        // selected add-ons "150" and "50" gives countAddons 2 and shows "₹ 1200".
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                holder.buyNow.setText("₹ " + (String.valueOf(bean.getPremium()))
                                        + "\nBuy Now");




                                int countAddons = 0;
                                int totalPrice = 0;
                                for (int k = 0; k < bean.getAddOnValue().size(); k++) {



                                    if (bean.getAddOnValue().get(k).isSelected()) {
                                        countAddons++;

                                        totalPrice += Integer.parseInt(bean.getAddOnValue().get(k).getPremium());
                                    }
                                }

                                if (countAddons > 0) {
                                    holder.addCount.setText(" (" + String.valueOf(countAddons) + ")");
                                    holder.addCount.setVisibility(View.VISIBLE);
                                    // Both the base premium and each selected add-on premium are
                                    // parsed as integers here.
                                    int total = (Integer.parseInt(bean.getPremium()) + totalPrice);
                                    holder.buyNow.setText("₹ " + String.valueOf(total)
                                            + "\nBuy Now");


                                } else {
                                    // With nothing selected, the count label is hidden and the
                                    // button keeps the base premium set just above.
                                    holder.addCount.setVisibility(View.GONE);
                                }

                            }
                        });




                        LinearLayoutManager manager = new LinearLayoutManager(InsuranceMotorPremiumPlans.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view.setHasFixedSize(true);
                        recycler_view.setLayoutManager(manager);

                        // Mode "1" is given the plan's own add-on list, so toggles in the sheet
                        // write straight into this bean's add-on objects.
                        recycler_view.setAdapter(new AddonsAdapter(context, bean.getAddOnValue(), "1"));
                    }
                });
            } else {
                holder.addsOn.setText("No AddOns");
                holder.addsOn.setTextColor(getResources().getColor((android.R.color.holo_red_dark)));
            }

            holder.idv.setText("₹ "+bean.getIDV());
            holder.ncb.setText(bean.getNCB()+"%");
            // Runs on every bind, so a price raised through the add-on sheet returns to the base
            // premium whenever this row is rebound, for example after a supplier filter change.
            holder.buyNow.setText("₹ " + (String.valueOf(bean.getPremium()))
                    + "\nBuy Now");




            // Opens a premium breakdown sheet for this plan, with document downloads and the
            // selected add-ons.
            holder.premiumPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LayoutInflater inflater2 = (LayoutInflater) InsuranceMotorPremiumPlans.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View addView = inflater2.inflate(R.layout.insurance_premium_plandetails, null);

                    final BottomSheetDialog dialog=new BottomSheetDialog(InsuranceMotorPremiumPlans.this,R.style.bottomSheet);
                    dialog.setContentView(addView);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    ImageView close=addView.findViewById(R.id.close);
                    ImageView about_plan=addView.findViewById(R.id.about_plan);
                    ImageView policy_wording=addView.findViewById(R.id.policy_wording);
                    TextView od_premium=addView.findViewById(R.id.od_premium);
                    TextView tp_premium=addView.findViewById(R.id.tp_premium);
                    TextView pa_owner_premium=addView.findViewById(R.id.pa_owner_premium);
                    RecyclerView recycler_view=addView.findViewById(R.id.recycler_view);
                    TextView ncb_discount=addView.findViewById(R.id.ncb_discount);
                    TextView gst=addView.findViewById(R.id.gst);
                    TextView total_amount=addView.findViewById(R.id.total_amount);



                    List<InsurancePremiumMotorResponse.PremiumListBean.AddOnValueBean> selectedList=new ArrayList<>();


                    // Breakup entries are read by position: index 0 fills od_premium, 1 fills
                    // tp_premium and 2 fills ncb_discount. The list must hold at least three
                    // entries or get throws IndexOutOfBoundsException.
                    od_premium.setText("₹ "+bean.getPremiumBreakup().get(0).getPremium());
                    tp_premium.setText("₹ "+bean.getPremiumBreakup().get(1).getPremium());
                    ncb_discount.setText("₹ "+bean.getPremiumBreakup().get(2).getPremium());
                    gst.setText("₹ "+bean.getServiceTax());
                    // The total is taken from the buy button's current text with the "\nBuy Now"
                    // suffix removed, so it matches the price the row shows, including any add-on
                    // total.
                    total_amount.setText(holder.buyNow.getText().toString().replace("\nBuy Now",""));


                    about_plan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the plan's about-plan document reference and a file name to
                            // Myfunctions.download_Flie.
                            Myfunctions.download_Flie(context,bean.getDocuments().getAboutPlan(),"About Plan.pdf");

                        }
                    });

                    policy_wording.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same as the about-plan button, but for the policy wording document.
                            Myfunctions.download_Flie(context,bean.getDocuments().getPolicyWording(),"Policy Wording.pdf");

                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    LinearLayoutManager manager = new LinearLayoutManager(InsuranceMotorPremiumPlans.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(manager);

                    // Collects the add-ons whose selected flag is set. They are shown read-only in
                    // mode "2", so this sheet lists only what the add-on sheet left selected.
                    for (int i=0; i<bean.getAddOnValue().size(); i++){

                        if (bean.getAddOnValue().get(i).isSelected()){
                            selectedList.add(bean.getAddOnValue().get(i));

                        }
                    }

                    recycler_view.setAdapter(new AddonsAdapter(context, selectedList, "2"));



                }
            });

            holder.buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts MotorInsuranceBuynow with the plan bean as "beanObject" and the
                    // vehicle details as "vehicle_detail". Both are Serializable extras.
                    startActivity(new Intent(InsuranceMotorPremiumPlans.this,MotorInsuranceBuynow.class)
                    .putExtra("beanObject", bean).putExtra("vehicle_detail",vehicleDetails));

                }
            });



        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }



    /**
     * Makes the toolbar's up arrow act like the back button. Returning true reports the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    //Addons Adapter
    public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.ViewHolder> {
        /**
         * "2" gives the read-only priced list. Any other value, as "1" is here, gives the
         * selectable list.
         */
        String mode = "";
        private Context context;
        List<InsurancePremiumMotorResponse.PremiumListBean.AddOnValueBean> addOns;

        public AddonsAdapter(Context context, List<InsurancePremiumMotorResponse.PremiumListBean.AddOnValueBean> addOns, String mode) {
            this.context = context;
            this.mode = mode;
            this.addOns = new ArrayList<>();
            this.addOns = addOns;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView serialNo;
            TextView addonName;
            TextView amount;
            CheckBox selectBox;

            public ViewHolder(View itemView) {
                super(itemView);

                serialNo = itemView.findViewById(R.id.serial);
                addonName = itemView.findViewById(R.id.addons_name);
                amount = itemView.findViewById(R.id.amount);
                selectBox = itemView.findViewById(R.id.select);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.motor_addons_premium_list_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final InsurancePremiumMotorResponse.PremiumListBean.AddOnValueBean addonBean = addOns.get(position);
            // Serial numbers are 1-based: position 0 shows "1".
            holder.serialNo.setText(String.valueOf(position + 1));

            // The checkbox is restored from the bean on every bind because holders are recycled
            // across add-ons.
            holder.selectBox.setChecked(addonBean.isSelected());

            // Read-only mode hides the checkbox, shows the price in its own column and adds
            // horizontal padding in pixels.
            if (mode.equals("2")) {
                holder.selectBox.setVisibility(View.GONE);
                holder.amount.setVisibility(View.VISIBLE);
                holder.addonName.setText(addonBean.getDesc());
                holder.amount.setText("₹ " + addonBean.getPremium());
                holder.itemView.setPadding(20, 5, 20, 5);

            } else {

                // Selectable mode puts the price inside the name text, e.g. "Cover Premium ( ₹150
                // )".
                holder.addonName.setText(addonBean.getDesc() + " Premium ( ₹" + addonBean.getPremium() + " )");
                // A row tap flips the checkbox and the bean's selected flag together, keeping them
                // in step. The plan row reads that flag when the add-on sheet is closed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.selectBox.isChecked()) {
                            holder.selectBox.setChecked(false);
                            addonBean.setSelected(false);
                        } else {
                            holder.selectBox.setChecked(true);
                            addonBean.setSelected(true);
                        }
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            return addOns.size();
        }
    }

}
