/*
 * Shows a plan's benefit list as recycler rows inflated from insurance_benefits_detail_adapter,
 * each row holding one benefit's title and its details text; the adapter keeps the list it is
 * given and reads it directly for both the row count and binding.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;

public class HealthInsuranceDetailsAdapter extends RecyclerView.Adapter<HealthInsuranceDetailsAdapter.ViewHolder> {

    Context context;
    /**
     * Kept as passed in; getItemCount calls size on it, so the list must not be null.
     */
    List<HealthInsurancerPremiumListResponse.PremiumListBean.BENEFITSBean> benefits;

    public HealthInsuranceDetailsAdapter(Context context, List<HealthInsurancerPremiumListResponse.PremiumListBean.BENEFITSBean> benefits) {
        this.context = context;
        this.benefits = benefits;
    }

    @NonNull
    @Override
    public HealthInsuranceDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_benefits_detail_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HealthInsuranceDetailsAdapter.ViewHolder holder, int position) {
        // Binds by position only, writing the benefit name and its details into the row's two text
        // views.
        final HealthInsurancerPremiumListResponse.PremiumListBean.BENEFITSBean benefit =
                benefits.get(position);

        holder.benefit.setText(benefit.getBenefit());
        holder.benefitDetails.setText(benefit.getBenefitDetails());

    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    /**
     * Caches the row's two text views and the drop_down image; binding sets only the text views.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView benefit,benefitDetails;
        ImageView dropDown;
        public ViewHolder(View view) {
            super(view);
            benefit = view.findViewById(R.id.benefit);
            benefitDetails = view.findViewById(R.id.benefit_discription);
            dropDown = view.findViewById(R.id.drop_down);
        }
    }


}
