/*
 * Shows one product passed in through the intent and lets the user add it to the cart, buy it now,
 * or toggle it in the wishlist. onCreate fills the views from the bean and splits its
 * comma-separated image string into imageUrls. Both the thumbnail RecyclerView and the card
 * ViewPager read from that list. Cart and wishlist requests go through Myfunctions.getApi() with
 * the saved token, and a -1 status in any callback clears the token and restarts at LoginActivity.
 * selectedImage, written from pager page changes, picks the highlighted thumbnail, and
 * syncingWishlist mutes the wishlist listener while a failed request rolls the toggle back.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.ShadowTransformer;
import valvovik.app.com.valvovik.adapter.CardFragmentPagerAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the intent extras "beanObject" (a ProductListResponse.ProductsBean) and "flag". onCreate
 * dereferences both without checks, so a launch missing either one fails at startup.
 */
public class ProductDetails extends AppCompatActivity {
    TextView previousPrice, newPrice, title, description, addToCartButton, buyNowButton;
    ShineButton wishListButton;
    ViewPager viewPager;
    RecyclerView imageGallery;
    LinearLayoutManager layoutManager;
    ProductImageAdapter imageAdapter;
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Written on every page change of the pager.
     */
    int currentPage;
    ProductListResponse.ProductsBean product;
    Dialog progressDialog;
    RelativeLayout relativeLayout;
    /**
     * Session token from shared preferences, sent with every cart and wishlist request. It is ""
     * when none was saved.
     */
    String token;
    /**
     * True only while restoreWishlistChecked resets the toggle. The check-state listener returns
     * early while it is set, so a rollback does not send another request.
     */
    boolean syncingWishlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        viewPager = (ViewPager) findViewById(R.id.pager);

        previousPrice = (TextView) findViewById(R.id.previous_price);
        newPrice = (TextView) findViewById(R.id.new_price);
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        addToCartButton = (TextView) findViewById(R.id.add_to_cart);
        buyNowButton = (TextView) findViewById(R.id.buy_now);
        imageGallery = (RecyclerView) findViewById(R.id.image_gallery_view);
        wishListButton = (ShineButton) findViewById(R.id.wish_list);

        // Read once here, so a token changed elsewhere while this screen is open is not seen until
        // it is recreated.
        token = Myfunctions.getSharedpreference(this, "token", "");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageGallery.setLayoutManager(layoutManager);

        // The same bean instance is later mutated (in_cart, in_wishlist) and written into
        // Constants.arrayList, so changes made here are shared with that list.
        product = (ProductListResponse.ProductsBean) getIntent().getSerializableExtra("beanObject");
        Log.e("get name", product.getImages());
        getSupportActionBar().setTitle(product.getProductName());

        // Capitalises only the first character, so the name must be non-empty. For example, "gate
        // valve" becomes "Gate valve".
        title.setText(Character.toUpperCase(product.getProductName().charAt(0)) + product.getProductName().substring(1));
        // A flag of "1" shows money pricing: the struck-through MRP plus the selling price. Any
        // other value shows the selling points with the label "Points" in place of the old price.
        if (getIntent().getStringExtra("flag").equals("1")) {
            // ORs the strike-through bit into the existing paint flags instead of replacing them,
            // so other paint settings on the view are kept.
            previousPrice.setPaintFlags(previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            previousPrice.setText("MRP ₹ " + product.getProductBoughtPrice());
            newPrice.setText("₹ " + product.getProductSellingPrice());

        } else {
            newPrice.setText(product.getProductSellingPoint());
            previousPrice.setText("Points");
            previousPrice.setTextColor(getResources().getColor(R.color.colorBlack));
        }
        description.setText(product.getProductDiscription());

        if (!product.getImages().equals("")) {
            // Splits on commas, turns backslashes into forward slashes and removes every space,
            // not just leading ones. For example, "img\a.jpg, img\b c.jpg" becomes "img/a.jpg" and
            // "img/bc.jpg".
            String list[] = product.getImages().split("[,]");
            for (int i = 0; i < list.length; i++) {
                imageUrls.add(list[i].replace("\\", "/").replace(" ", ""));
            }
        } else {
            // With no images, the placeholder drawable's resource URI is stored so the gallery and
            // pager still get one entry.
            imageUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.product_img);
        }

        // The adapter keeps this same list object, not a copy, so the gallery and the pager always
        // show the same entries.
        imageAdapter = new ProductImageAdapter(this, imageUrls);
        imageGallery.setAdapter(imageAdapter);

        // Cart state comes from the bean at start-up; a later successful add sets the label again.
        if (product.getIn_cart().equals("1")) {
            addToCartButton.setText("GO TO CART");
        }
        //Add Product to Cart...
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // in_cart is read at tap time. After a successful add sets it to "1", the next tap
                // opens checkout with checkout_type "1" instead of sending another add request.
                if (product.getIn_cart().equals("1")) {
                    startActivity(new Intent(ProductDetails.this, ProductCheckout.class).putExtra("checkout_type", "1")
                            .putExtra("beanObject", product).putExtra("flag", getIntent().getStringExtra("flag")));
                } else {
                    add_to_cart_or_wishlist_service(1);
                }
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                // Buy now always sends a cart add (type 1) first. Statuses 1 and 0 both open
                // checkout and differ only in checkout_type, "0" versus "1". The original flag is
                // forwarded so checkout can choose price or points.
                Myfunctions.getApi().addcart_wishlist(token, 1, product.getId()).enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {
                                startActivity(new Intent(ProductDetails.this, ProductCheckout.class).putExtra("checkout_type", "0")
                                        .putExtra("beanObject", product).putExtra("flag", getIntent().getStringExtra("flag")));
                            } else if (response.body().getStatus() == 0) {
                                startActivity(new Intent(ProductDetails.this, ProductCheckout.class).putExtra("checkout_type", "1")
                                        .putExtra("beanObject", product).putExtra("flag", getIntent().getStringExtra("flag")));
                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(ProductDetails.this, "token", "");
                                    // The clear-task flags make login the root of a new task, so
                                    // the user cannot go back to this screen without signing in
                                    // again.
                                    startActivity(new Intent(ProductDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {
                                }
                                // The server message is shown even if starting login threw,
                                // because the inner catch swallows that error.
                                Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                            Toast.makeText(ProductDetails.this, "Could not open checkout, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        // A network failure on buy now only hides the dialog; unlike the cart and
                        // wishlist calls, it shows no message.
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }
                });
            }
        });
        // The initial checked state is set before the check-state listener is attached, so
        // restoring it from the bean does not send a wishlist request.
        if (product.getIn_wishlist().equals("1")) {
            wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.afterlike));
            wishListButton.setChecked(true);
        } else {
            wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.beforelike));
        }
        if (wishListButton != null) {

            wishListButton.init(this);

        }

        // Taps only log here. The actual wishlist request comes from the check-state listener
        // below, which receives the new checked value.
        wishListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("shineButton", "click");
            }
        });

        wishListButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                Log.e("shineButton", "click " + checked);
                if (syncingWishlist) {
                    return;
                }
                // Checking sends an add with type 2 (wishlist); unchecking sends a removal with
                // the same type.
                if (checked) {
                    add_to_cart_or_wishlist_service(2);
                } else {
                    remove_to_cart_or_wishlist_service(2);
                }
            }

        });
        // The guard matters when the image string holds only commas. For example, "," splits into
        // an empty array, leaving the list empty and skipping pager setup.
        if (!imageUrls.isEmpty()) {
            init();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave exactly like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Builds the single blocking progress dialog used by every request: it is shown before enqueue
     * and dismissed in both onResponse and onFailure. Because it is not cancelable, it stays until
     * a callback runs.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View pad_alert = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(pad_alert);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Declared as an inner (non-static) class so binding can read the activity's selectedImage,
     * viewPager and resources directly.
     */
    public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ViewHolder> {
        Context context;
        ArrayList<String> imageUrls = new ArrayList<>();

        public ProductImageAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_image_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the RecyclerView shows nothing instead of failing.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The placeholder's resource URI in the fallback case is passed to Picasso's load the
            // same way as a URL.
            Picasso.with(context).load(imageUrls.get(position)).into(holder.productImage);
            // Only the thumbnail at selectedImage gets the selected background, and every other
            // row is reset, because recycled views can carry the old highlight.
            if (position == selectedImage) {
                holder.itemView.setBackground(getResources().getDrawable(R.drawable.product_select_image_bg));
            } else {
                holder.itemView.setBackground(getResources().getDrawable(R.drawable.product_image_bg));
            }
            // The captured position is the one at bind time. A tap moves the pager and highlights
            // this row at once; the page-change callback then updates selectedImage and rebinds
            // all rows, which clears the previous highlight.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                    holder.itemView.setBackground(getResources().getDrawable(R.drawable.product_select_image_bg));
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView productImage;

            public ViewHolder(View itemView) {
                super(itemView);
                productImage = (ImageView) itemView.findViewById(R.id.product_image);
            }
        }
    }

    /**
     * Starts at 0 so the first thumbnail is highlighted to match the pager's first page.
     */
    int selectedImage = 0;

    private void init() {
        // The second argument is 2 dp in pixels; at density 3.0 that gives 6.0f.
        CardFragmentPagerAdapter mAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this), imageUrls);
        ShadowTransformer mFragmentCardShadowTransformer = new ShadowTransformer(viewPager, mAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(mAdapter);
        viewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so short swipes do not
        // rebuild page fragments.
        viewPager.setOffscreenPageLimit(3);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius of 3 dp, for example 9 px at density 3.0.
        indicator.setRadius(3 * density);
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this, new ProductDetails.TapGestureListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector only watches events to spot single taps. Returning false leaves the
                // event to the pager, so swiping keeps working.
                gestureDetector.onTouchEvent(event);
                return false;
            }


        });
        // Registered on the indicator, which was bound to the pager above, so pager page changes
        // reach this listener through it.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                selectedImage = position;
                // Rebinds every thumbnail so the old highlight is cleared and the new position is
                // highlighted.
                imageAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * Converts dp to pixels with the screen density. For example, 2 dp at density 2.0 gives 4.0f;
     * the result is a float and is not rounded.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * onSingleTapConfirmed fires only after the double-tap window passes without a second tap, so
     * a swipe or double tap does not open the full view.
     */
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Passes the page index as a String and the raw image string from the bean, not the
            // normalised imageUrls. The full-view screen therefore gets backslashes and spaces
            // unchanged.
            startActivity(new Intent(ProductDetails.this, ProductImageFullview.class)
                    .putExtra("pos", String.valueOf(viewPager.getCurrentItem())).putExtra("image_list", product.getImages()));

            return true;
        }
    }

    public static int status = 0;

    /**
     * type is 1 for cart and 2 for wishlist, matching the call sites. Only status 1 changes local
     * state; other statuses show the server message.
     */
    private void add_to_cart_or_wishlist_service(final int type) {
        progressDialog.show();
        Myfunctions.getApi().addcart_wishlist(token, type, product.getId()).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // A missing body makes getStatus throw. The catch tells the user and unchecks the
                // wishlist toggle again.
                try {
                    if (response.body().getStatus() == 1) {
                        if (type == 2) {
                            wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.afterlike));
                            snackbar("Item added to wishlist");
                            // Every entry in Constants.arrayList whose id matches is replaced with
                            // this bean. For the wishlist, in_wishlist is set only when a match
                            // exists; for the cart, in_cart is set before the loop regardless.
                            for (int i = 0; i < Constants.arrayList.size(); i++) {

                                if (product.getId().equals(Constants.arrayList.get(i).getId())) {
                                    product.setIn_wishlist("1");

                                    Constants.arrayList.set(i, product);

                                }
                            }
                        } else {
                            addToCartButton.setText("GO TO CART");
                            snackbar("Added to cart successfully");
                            product.setIn_cart("1");
                            for (int i = 0; i < Constants.arrayList.size(); i++) {
                                Log.e("checkk prod", product.getId());
                                Log.e("checkk list", Constants.arrayList.get(i).getId());
                                if (product.getId().equals(Constants.arrayList.get(i).getId())) {
                                    Constants.arrayList.set(i, product);
                                }
                            }

                        }
                    } else if (response.body().getStatus() == 0) {
                        // On status 0 the message is shown, but the toggle is left as the user set
                        // it.
                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductDetails.this, "token", "");
                            startActivity(new Intent(ProductDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Unchecks the toggle again only when this was a wishlist add (type 2); a
                    // failed cart add changes no view.
                    restoreWishlistChecked(type, false);
                    Toast.makeText(ProductDetails.this, "Could not update, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                restoreWishlistChecked(type, false);
                Toast.makeText(ProductDetails.this, "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Only the wishlist branch (type 2) updates the UI on success; it is the only type passed
     * here.
     */
    private void remove_to_cart_or_wishlist_service(final int type) {
        progressDialog.show();
        Myfunctions.getApi().remove_product(token, type, product.getId()).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        if (type == 2) {
                            snackbar("Item removed from wishlist");
                            wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.beforelike));
                            for (int i = 0; i < Constants.arrayList.size(); i++) {

                                if (product.getId().equals(Constants.arrayList.get(i).getId())) {
                                    // Clearing in_wishlist only inside the match keeps the bean
                                    // unchanged when the product is not in the shared list.
                                    product.setIn_wishlist("0");

                                    Constants.arrayList.set(i, product);

                                }
                            }
                        }
                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductDetails.this, "token", "");
                            startActivity(new Intent(ProductDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // A failed removal puts the toggle back to checked, since the item is still on
                    // the wishlist.
                    restoreWishlistChecked(type, true);
                    Toast.makeText(ProductDetails.this, "Could not update wishlist, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                restoreWishlistChecked(type, true);
                Toast.makeText(ProductDetails.this, "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Does nothing for cart requests. For the wishlist, the flag is raised around setChecked, so
     * any check-change callback fired by it returns early instead of sending the reverse request.
     */
    private void restoreWishlistChecked(int type, boolean checked) {
        if (type == 2) {
            syncingWishlist = true;
            wishListButton.setChecked(checked);
            syncingWishlist = false;
        }
    }
    /**
     * Anchored to the root RelativeLayout; it forces a black background and white text so the
     * message reads the same whatever the theme.
     */
    private void snackbar(String text) {
        Snackbar snackbar = Snackbar
                .make(relativeLayout, text, Snackbar.LENGTH_SHORT);

        snackbar.setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

}
