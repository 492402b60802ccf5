/*
 * Shows a list of saved products fetched from the server and lets the user remove them one at a
 * time. onCreate binds the views, builds the progress dialog and reads the stored token, then
 * callstateservice fetches rows into the results list. The inner adapter holds that same list by
 * reference, so its removals change it too. The intent's flag extra is sent as a number with the
 * request, and when it is "1" each row shows rupee prices, otherwise points. A successful removal
 * also marks the product as not wishlisted in Constants.arrayList, and a -1 status from either
 * request clears the token and opens the login screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProductCheckoutResponse;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductWishlist extends AppCompatActivity{
    /**
     * Read from shared preferences in onCreate and sent with every request; it is an empty string
     * when no token is stored.
     */
    String authToken;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Built by progress_alert, which must run before any request because both request methods show
     * this dialog straight away.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    boolean loading;
    ProductCheckoutAdapter adapter;
    /**
     * Rows collected from the server; the adapter is given this same list, so it grows on each
     * status-1 response and shrinks when a row is removed.
     */
    ArrayList<ProductCheckoutResponse.ResultBean> results=new ArrayList<>();
    @BindView(R.id.relative)
    RelativeLayout relative ;
    /**
     * Sends the stored token, the fixed 2 and the flag extra parsed as an integer, e.g. "1"
     * becomes 1; the dialog stays up until onResponse or onFailure dismisses it.
     */
    private void callstateservice() {
        progressDialog.show();
        Call<ProductCheckoutResponse> call=Myfunctions.getApi().cart_wishlist_products(authToken,2,Integer.valueOf(getIntent().getStringExtra("flag")));
        call.enqueue(new Callback<ProductCheckoutResponse>() {
            @Override
            public void onResponse(Call<ProductCheckoutResponse> call, Response<ProductCheckoutResponse> response) {
                progressDialog.dismiss();
                loading = false;
                try {
                    // Status 1 appends rows, 0 shows the empty-state text, -1 logs the user out,
                    // and any other status shows the server message. Any exception, such as a null
                    // body, is caught below, printed, and shows the empty-state text if no rows exist.
                    if(response.body().getStatus()==1) {
                        // Appends rather than replaces, so rows from an earlier response stay in
                        // the list.
                        results.addAll(response.body().getResult());
                        // The adapter is made on the first successful response only; later
                        // responses reuse it and just refresh the rows.
                        if(adapter==null){
                            adapter = new ProductCheckoutAdapter(ProductWishlist.this, results);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        }else {
                            animation();
                            adapter.notifyDataSetChanged();
                        }

                    }
                    else if(response.body().getStatus()==0) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    else if(response.body().getStatus()==-1){
                        // Clearing the token ends the session, and the task-clearing flags drop
                        // this activity and the rest of the back stack, so back does not return
                        // here.
                        try{
                            Myfunctions.setSharedpreference(ProductWishlist.this, "token", "");
                            startActivity(new Intent(ProductWishlist.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }catch (Exception e){}
                        Toast.makeText(ProductWishlist.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(ProductWishlist.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    loading = false;
                    System.out.println("MainActivity" + e);
                    if (results.isEmpty()) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductCheckoutResponse> call, Throwable t) {
                // A network failure only hides the dialog and prints the trace; no message or
                // empty-state text is shown.
                loading = false;
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    /**
     * Replays the up-to-down layout animation over the rows; adapter must already be set because
     * it is refreshed here, and scheduling after the refresh runs the animation on the next layout
     * pass.
     */
    public void animation()
    {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(ProductWishlist.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_wishlist);
        // Must come before any use of recycler_view, no_data or relative, which stay null until
        // bound.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Creates progressDialog, which callstateservice shows straight away.
        progress_alert();
        layoutManager=new LinearLayoutManager(ProductWishlist.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when rows change.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        authToken=Myfunctions.getSharedpreference(this,"token","");
        callstateservice();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and closes this screen.
        onBackPressed();
        return true;
    }

    /**
     * Builds the dialog from progress_alert_dialog; back presses and outside taps cannot close it,
     * so only the request callbacks' dismiss hides it.
     */
    public void progress_alert() {
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);  // Initialize dialog
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Binds each product row and sends removal requests for a tapped row, working on the list the
     * activity passes in.
     */
    public class ProductCheckoutAdapter extends RecyclerView.Adapter<ProductCheckoutAdapter.ViewHolder> {
        Context context;
        ArrayList<ProductCheckoutResponse.ResultBean> items = new ArrayList<>();

        public ProductCheckoutAdapter(Context context, ArrayList<ProductCheckoutResponse.ResultBean> items) {
            this.context = context;
            this.items=items;
        }

        @Override
        public int getItemCount() {
           // Counts 0 when no list was given, so the RecyclerView shows no rows instead of
           // failing.
           return (null != items ? items.size() : 0);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final ProductCheckoutResponse.ResultBean item=items.get(position);
            String tempName = item.getProductName();
            // Capitalizes only the first letter, e.g. "steel valve" shows as "Steel valve".
            holder.productTitle.setText(Character.toUpperCase(tempName.charAt(0))+tempName.substring(1));
            // Flag "1" shows the MRP struck through beside the selling price; any other flag shows
            // the selling point with the word Points in black.
            if(getIntent().getStringExtra("flag").equals("1")) {
                holder.previousPrice.setText("MRP ₹" + item.getMrp_price());
                holder.newPrice.setText("₹" + item.getSelling_price());
                holder.previousPrice.setPaintFlags(holder.previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                holder.newPrice.setText(item.getSelling_point());
                holder.previousPrice.setText("Points");
                holder.previousPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

            if(!item.getImages().equals(""))
            {
                // Images arrive as one comma-separated string and only the first URL is shown,
                // e.g. "a.jpg,b.jpg" loads a.jpg.
                String[] arrayData=item.getImages().split("[,]");
                Picasso.with(ProductWishlist.this).load(arrayData[0]).into(holder.productImage);
            }
            else
            {
                // Cancelling and clearing stops a recycled row from showing an earlier product's
                // image when this product has none.
                Picasso.with(ProductWishlist.this).cancelRequest(holder.productImage);
                holder.productImage.setImageDrawable(null);
            }
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position bound here is passed on and later used as the index to remove
                    // once the server agrees.
                    remove_to_cart_or_wishlist_service(position,item.getProduct_id(),item.getProductName());
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_wishlist_adapter, parent, false);
            return new ViewHolder(view);
        }
        /**
         * Asks the server, with the fixed 2, to remove one product; the row leaves the list only
         * on status 1, so on refusal or failure the list stays as it is.
         */
        private void remove_to_cart_or_wishlist_service(final int position,final String product_id, final String productname) {
            progressDialog.show();
            Call<General_Response> call=Myfunctions.getApi().remove_product(authToken,2,product_id);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if(response.body().getStatus()==1) {
                            // Also removes the row from the activity's results list, since both
                            // fields refer to the same list.
                            items.remove(position);
                            notifyDataSetChanged();
                            snackbar("Successfully removed "+productname+" from your wishlist");
                            // The product list shows the empty heart again on return.
                            for (ProductListResponse.ProductsBean bean : Constants.arrayList) {
                                if (product_id.equals(bean.getId())) {
                                    bean.setIn_wishlist("0");
                                }
                            }
                        }else if(response.body().getStatus()==0){
                            Toast.makeText(ProductWishlist.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                        else if(response.body().getStatus()==-1){
                            try{
                                Myfunctions.setSharedpreference(ProductWishlist.this, "token", "");
                                startActivity(new Intent(ProductWishlist.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                            }catch (Exception e){}
                            Toast.makeText(ProductWishlist.this, response.body().getMsg(),Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(ProductWishlist.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // Reached when the body is null or reading it throws; the row stays and
                        // the user is asked to retry.
                        Toast.makeText(ProductWishlist.this, "Could not remove "+productname+", please try again", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    // A network failure closes the dialog but keeps the row and shows no message.
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        }
        /**
         * Looks up each row's views once when the holder is created, so binding only sets their
         * contents.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView productImage,removeButton;
            TextView productTitle,previousPrice,newPrice;
            public ViewHolder(View view) {
                super(view);
                productImage=(ImageView) view.findViewById(R.id.product_image);
                removeButton=(ImageView)view.findViewById(R.id.remove);
                productTitle=(TextView)view.findViewById(R.id.product_title);
                previousPrice=(TextView)view.findViewById(R.id.previous_price);
                newPrice=(TextView)view.findViewById(R.id.new_price);
            }
        }
        /**
         * Shows a short black snackbar on the relative layout; the text view is found by the
         * design library's snackbar_text id so it can be turned white.
         */
        private void snackbar(String text) {
            final Snackbar snackbar = Snackbar.make(relative, text, Snackbar.LENGTH_SHORT);
            snackbar.setActionTextColor(Color.WHITE);
            View view=snackbar.getView();
            view.setBackgroundColor(Color.BLACK);
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }
}
