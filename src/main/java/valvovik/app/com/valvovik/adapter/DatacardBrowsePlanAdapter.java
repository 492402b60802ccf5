/*
 * Lists data card plan offers with a capitalized long description, validity and amount. Tapping an
 * offer saves its amount in shared preferences under "offer_amount_data". The amount is then
 * posted, through a main-looper Handler, into an amount field held statically in Constants, and
 * the browse-plan activity is finished through its static reference. The offer list is static and
 * is replaced by the constructor and by setDataList.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Fragments.DatacardBrowsePlanList;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DATACARD_OFFER;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardBrowsePlan;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DatacardBrowsePlanAdapter extends RecyclerView.Adapter<DatacardBrowsePlanAdapter.ViewHolder> {

    RecyclerView offerList;
    public static boolean reqSentSuccess = false;
    private Context context;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread. Posting queues the work
     * until after the current click handling instead of running it inline.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());
    public static CountDownTimer cTimer = null;
    static List<DATACARD_OFFER.datacardoffer> offers;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;
    public Activity activity_po;
    public static int counter;

    /**
     * Keeps dataOffers by reference, so the list must be non-null for getItemCount. The activity
     * is stored in activity_po.
     */
    public DatacardBrowsePlanAdapter(Context context, List<DATACARD_OFFER.datacardoffer> dataOffers, DatacardBrowsePlanList client, Activity activity_po) {
        this.context = context;
        this.offers = new ArrayList();
        this.offers = dataOffers;
        this.activity_po = activity_po;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void setDataList(List<DATACARD_OFFER.datacardoffer> dataOffers) {
        this.offers = dataOffers;
    }


    @Override
    public void onBindViewHolder(DatacardBrowsePlanAdapter.ViewHolder holder, int position) {

        final DATACARD_OFFER.datacardoffer offer = offers.get(position);

        holder.descriptionText.setText(Myfunctions.capitalize(offer.getLong_desc()));
        // Validity is shown as received after the "Validity : " prefix, and the amount after the
        // rupee sign, e.g. "199" becomes "₹ 199".
        holder.validityText.setText("Validity : " + offer.getValidity());
        holder.amountText.setText("₹ " + offer.getAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is saved to shared preferences before the screen closes, so it stays
                // available after this activity finishes.
                Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount_data", offer.getAmount());
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the click handler returns. Constants.etEnterAmountData
                        // must be set by then, or the dereference fails on the UI thread.
                        Constants.etEnterAmountData.setText(offer.getAmount());
                    }
                });

                // The finish request is made inside the click handler, before the posted text
                // update runs, because post defers the Runnable. browseDataplanActivity must be
                // non-null here.
                DataCardBrowsePlan.browseDataplanActivity.finish();
            }
        });
    }

    @Override
    public DatacardBrowsePlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        offerList = parent.findViewById(R.id.listPrepaytopup);
        View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);

        return new DatacardBrowsePlanAdapter.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView descriptionText, statusText, amountText, validityText;

        public ViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.mvImage);
            descriptionText = v.findViewById(R.id.mvName);
            statusText = v.findViewById(R.id.tvSuccessStatus);
            amountText = v.findViewById(R.id.tvAmount);
            validityText = v.findViewById(R.id.tvDate);
        }
    }

}
