/*
 * Lists health insurance premium plans, one row per plan from insurance_premium_adapter, with the
 * insured amount string given to the constructor shown on every row. Each row has three actions.
 * The plan details view opens HealthInsuranceDetails with the plan's benefits and the amount. The
 * buy now view asks the server for the plan's medical questions and then opens
 * HealthInsuranceBuynow, and tapping anywhere else on the row opens a bottom sheet repeating the
 * plan's fields. The buy flow runs through callHelthInsuranceMedicalQustions, which re-enables the
 * button that the click handler disabled.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Response.MedicalQustionsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthInsurancePremiumAdapter extends RecyclerView.Adapter<HealthInsurancePremiumAdapter.ViewHolder> {

    Context context;
    /**
     * One insured-amount string for the whole list; it is shown on every row and sent as the
     * "amount" extra to both the details and buy screens.
     */
    String amount;
    ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean> premiumList;

    public HealthInsurancePremiumAdapter(Context context, ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean> premiumList, String amount) {
        this.context = context;
        this.premiumList = premiumList;
        this.amount = amount;
    }

    @NonNull
    @Override
    public HealthInsurancePremiumAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_premium_adapter, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final HealthInsurancerPremiumListResponse.PremiumListBean bean = premiumList.get(position);
        // Picasso loads the plan image asynchronously into the row's cover view, while the
        // remaining fields are set straight from the bean.
        Picasso.with(context).load(bean.getImage()).into(holder.coverImage);
        holder.planName.setText(bean.getPlanName());
        holder.insureAmount.setText(amount);
        holder.supplier.setText(bean.getSupplier());
        // Premium gets a "Rs. " prefix, so 4999 shows as "Rs. 4999"; the online value gets an
        // "Online : " label here but is shown bare in the bottom sheet.
        holder.premiumAmount.setText("Rs. "+bean.getPremium());
        holder.product.setText(bean.getProduct());
        holder.online.setText("Online : "+ bean.getOnline());

        holder.planDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the plan's benefit list under "premiumBenefitsListBean" together with the
                // shared amount; no network call happens on this path.
                context.startActivity(new Intent(context, HealthInsuranceDetails.class)
                        .putExtra("premiumBenefitsListBean",bean.getBENEFITS())
                .putExtra("amount",amount));

            }
        });

        holder.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so repeated taps don't start a second
                // question lookup. It is enabled again on any status, on an exception while
                // handling the response, and on failure.
                holder.buyNow.setEnabled(false);
                callHelthInsuranceMedicalQustions(bean,holder.buyNow);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new view and dialog are built on every tap, so each sheet reflects this row's
                // bean and nothing carries over from an earlier sheet.
                View customView = View.inflate(context, R.layout.insurance_premium_details, null);
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context,R.style.bottomSheet);
                mBottomSheetDialog.setContentView(customView);
                // The sheet closes on back press or on a touch outside it, as well as through the
                // close icon.
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                mBottomSheetDialog.show();

                // Views are looked up after show(); this works because customView is the same
                // object the dialog is displaying.
                ImageView close = customView.findViewById(R.id.close);
                ImageView  coverImage = customView.findViewById(R.id.logo);
                TextView  planName = customView.findViewById(R.id.plan);
                TextView  insureAmount = customView.findViewById(R.id.insure_amount);
                TextView  supplier = customView.findViewById(R.id.supplier);
                TextView  premiumAmount = customView.findViewById(R.id.premium);
                TextView  product = customView.findViewById(R.id.product);
                TextView  online = customView.findViewById(R.id.online);

                Picasso.with(context).load(bean.getImage()).into(coverImage);
                planName.setText(bean.getPlanName());
                insureAmount.setText(amount);
                supplier.setText(bean.getSupplier());
                premiumAmount.setText("Rs. "+bean.getPremium());
                product.setText(bean.getProduct());
                online.setText(bean.getOnline());

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return premiumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView coverImage;
        TextView planName, insureAmount,supplier,premiumAmount,product,online,planDetails,buyNow;
        public ViewHolder(View view) {
            super(view);

            coverImage = view.findViewById(R.id.cover_image);
            planName = view.findViewById(R.id.plan_name);
            insureAmount = view.findViewById(R.id.insure_amount);
            supplier = view.findViewById(R.id.supplier);
            premiumAmount = view.findViewById(R.id.premium_amount);
            product = view.findViewById(R.id.product);
            online = view.findViewById(R.id.online);
            planDetails = view.findViewById(R.id.plan_details);
            buyNow = view.findViewById(R.id.buy_now);

        }
    }

    /**
     * Reads the saved "token" preference, defaulting to an empty string, and sends it with the
     * plan's supplier, plan name and product to the questions endpoint. The call is enqueued, so
     * this returns at once and the result arrives later in the callbacks below on the main thread.
     */
    private void callHelthInsuranceMedicalQustions(final HealthInsurancerPremiumListResponse.PremiumListBean premiumListBean, final TextView buyNow) {

        String token = Myfunctions.getSharedpreference(context, "token", "");

        Call<MedicalQustionsResponse> call = Myfunctions.getApi().healthinsurancequestions(token,
                premiumListBean.getSupplier(),
                premiumListBean.getPlanName(),
                premiumListBean.getProduct());

        call.enqueue(new Callback<MedicalQustionsResponse>() {
            @Override
            public void onResponse(Call<MedicalQustionsResponse> call, Response<MedicalQustionsResponse> response) {
                try {
                    // The server status picks the question_type extra: status 1 opens the buy
                    // screen with "1", status 0 opens it with "0", and any other status only
                    // re-enables the button and stays on this list.
                    if (response.body().getStatus() == 1) {

                        buyNow.setEnabled(true);
                        context.startActivity(new Intent(context, HealthInsuranceBuynow.class)
                                .putExtra("premiumListBean", premiumListBean)
                                .putExtra("amount", amount)
                                .putExtra("question_type", "1"));

                    }
                    else if (response.body().getStatus() == 0 ) {
                        buyNow.setEnabled(true);
                        context.startActivity(new Intent(context, HealthInsuranceBuynow.class)
                                .putExtra("premiumListBean", premiumListBean)
                                .putExtra("amount", amount)
                                .putExtra("question_type", "0"));

                    }
                    else {
                        buyNow.setEnabled(true);
                    }

                } catch (Exception e) {
                    // Reached when body() is null, as Retrofit returns for an unsuccessful HTTP
                    // response, or when starting the activity throws; the button is re-enabled so
                    // the user can tap again.
                    buyNow.setEnabled(true);
                    System.out.println("MainActivity" + e);

                }
            }

            @Override
            public void onFailure(Call<MedicalQustionsResponse> call, Throwable t) {
                // Network errors and response conversion failures land here; the button is
                // re-enabled and the error printed, with nothing shown to the user.
                buyNow.setEnabled(true);
                t.printStackTrace();

            }
        });
    }

}
