/*
 * Shows bank account entries as rows, each with a capitalized bank name and a logo loaded by
 * Picasso. onCreateViewHolder inflates the row layout, and the ViewHolder keeps its image and name
 * views. onBindViewHolder fills those views from the entry at the row's position and sets a click
 * listener. Tapping a row opens ViewBankDetails and passes the account fields as string extras.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.ViewBankDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BankDetailsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder>{
    List<BankDetailsResponse.BankdetailsBean> banks = new ArrayList<>();
    Context context;
    /**
     * The given list is stored as it is, not copied, so later changes to it appear only after the
     * adapter is notified.
     */
    public BankAdapter(Context context, List<BankDetailsResponse.BankdetailsBean>banks) {
        this.context = context;
        this.banks = banks;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and onBindViewHolder never reads from
        // it.
        return (banks != null) ? banks.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry is skipped, so that row gets no new text, logo or click listener.
        if (banks.get(position) != null) {

            final BankDetailsResponse.BankdetailsBean bank = banks.get(position);

            holder.name.setText(Myfunctions.capitalize(bank.getBank_name()));

            // The stored logo value is a path added to a fixed base URL. Picasso loads it
            // asynchronously into the row's image view.
            Picasso.with(context).load("https://portal.example/"+bank.getBank_logo()).into(holder.image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each account field goes as its own extra under a short key, and the
                    // receiving screen reads them back by those exact keys.
                    context.startActivity(new Intent(context, ViewBankDetails.class)
                    .putExtra("name",bank.getAccount_holder_name())
                    .putExtra("accno",bank.getAccount_number()).putExtra("bankname",bank.getBank_name())
                    .putExtra("branchname",bank.getBranch_name()).putExtra("ifsc",bank.getIfsc_code())
                    .putExtra("acctype",bank.getAccount_type()).putExtra("mop",bank.getMode_of_payment()));

                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_detail_adapter, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;


        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.mvImage);
            name = (TextView) itemView.findViewById(R.id.mvName);
        }
    }
}
