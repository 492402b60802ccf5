/*
 * Shows a server-side product list as a two-column grid that can be paged, sorted, filtered by
 * price, searched and refreshed, with a wishlist heart on each product and a dialog for setting
 * the delivery city. The list state is held in fields: currentPage, pageLimit, sortOrder, the
 * price filter fields and searchQuery. Each control that changes this state resets to page 1 and
 * calls callproductlistservice, whose reply clears or extends the shared Constants.arrayList
 * behind the adapter. The "flag" intent extra is sent with every request and to every screen
 * opened from here. A single non-cancelable progressDialog covers each request, so progress_alert
 * must run before any call. When a list reply carries show_updatecity "0", the city dialog asks
 * for a state and then a city through SearchViewActivity, sends them to the server and reloads the
 * list.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for the product grid. Its requests run through Retrofit enqueue, and their callbacks
 * write the same fields that the click, scroll and result handlers read.
 */
public class Products extends MyBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;


    /**
     * Anchor view for every snackbar the adapter shows.
     */
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Shown in place of the grid when a list reply has status 0.
     */
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.sort_by)
    LinearLayout sort_by;

    /**
     * Session token read from shared preferences in onCreate and sent with every API call. A reply
     * with status -1 clears it and opens the login screen.
     */
    String token;
    /**
     * Set together with cartBadge in onCreateOptionsMenu; both stay null until the toolbar menu is
     * built.
     */
    FrameLayout cartContainer;
    TextView cartBadge;
    /**
     * Kept as a field so the scroll listener can read the last visible position.
     */
    GridLayoutManager layoutManager;
    /**
     * Built once by progress_alert; every request shows it and its callbacks dismiss it.
     */
    Dialog progressDialog;
    /**
     * Created by the first successful list reply; later replies only notify it, because it wraps
     * the same list object.
     */
    ProductListAdapter adapter;

    /**
     * Total page count from the last successful list reply; null until then. The scroll listener
     * asks for more only while this is above currentPage.
     */
    Integer totalPages;
    /**
     * True while a product list or cart count request is in flight; the scroll listener does not
     * start another page while it is set.
     */
    boolean isLoading;
    /**
     * Page to request next. Every sort, filter, search, refresh and city update sets it back to 1,
     * and a successful reply overwrites it with the server's current page number.
     */
    Integer currentPage = 1;
    /**
     * "" means no sort; the sort sheet sets "1" to "4" for A to Z, Z to A, price high to low and
     * price low to high.
     */
    String sortOrder = "";

    /**
     * Price bounds and product ids come from the ProductFilter result; refresh and a city update
     * set them back to "".
     */
    String priceMin = "";
    String priceMax = "";
    String priceFilterProductId = "";
    String priceFilterSubProductId = "";
    String searchQuery = "";
    /**
     * Ids chosen in the city dialog; "" means not chosen yet, and submit needs both. They stay set
     * across later city dialogs.
     */
    String stateId = "";
    String cityId = "";

    /**
     * Number of rows expected to be loaded, 10 per page. The scroll listener asks for the next
     * page once the last visible position plus 2 exceeds it. Example: with page 1 loaded the limit
     * is 10, so when position 9 becomes visible, 9 + 2 = 11 > 10, page 2 is requested and the
     * limit becomes 20.
     */
    int pageLimit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // has been inflated.
        ButterKnife.bind(this);

        //Back Arrow
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled by onSupportNavigateUp, which acts like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Progress Alert
        progress_alert();


        //set grids
        layoutManager = new GridLayoutManager(this, 2);
        // Two columns, filled top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        token = Myfunctions.getSharedpreference(this, "token", "");


        // Opens the price filter with request code 134, which onActivityResult handles. It also
        // stores the current flag in the "flag_type" preference.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Products.this, ProductFilter.class).putExtra("flag", getIntent().getStringExtra("flag")), 134);
                Myfunctions.setSharedpreference(Products.this, "flag_type", getIntent().getStringExtra("flag"));
            }
        });

        // Opens a bottom sheet with four sort choices; each choice restarts the list at page 1
        // under its sortOrder.
        sort_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sort_by_filter, null);

                final BottomSheetDialog sheetDialog = new BottomSheetDialog(Products.this, R.style.bottomSheet);
                sheetDialog.setContentView(view);
                sheetDialog.setCancelable(true);
                sheetDialog.setCanceledOnTouchOutside(true);
                sheetDialog.show();

                TextView atoz = (TextView) view.findViewById(R.id.atoz);
                TextView ztoa = (TextView) view.findViewById(R.id.ztoa);
                TextView price_high_to_low = (TextView) view.findViewById(R.id.price_high_to_low);
                TextView price_low_to_high = (TextView) view.findViewById(R.id.price_low_to_high);

                // Resetting currentPage to 1 makes the reply clear the shared list instead of
                // appending to it, and resetting pageLimit restarts the scroll threshold. Passing
                // "" also drops any earlier search, because callproductlistservice stores its
                // argument as searchQuery. The same holds for the three handlers below.
                atoz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortOrder = "1";
                        currentPage = 1;
                        pageLimit = 10;
                        callproductlistservice("");
                        sheetDialog.dismiss();
                    }
                });

                ztoa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortOrder = "2";
                        currentPage = 1;
                        pageLimit = 10;
                        callproductlistservice("");
                        sheetDialog.dismiss();
                    }
                });
                price_high_to_low.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortOrder = "3";
                        currentPage = 1;
                        pageLimit = 10;
                        callproductlistservice("");
                        sheetDialog.dismiss();
                    }
                });
                price_low_to_high.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortOrder = "4";
                        currentPage = 1;
                        pageLimit = 10;
                        callproductlistservice("");
                        sheetDialog.dismiss();
                    }
                });

            }
        });


        //Call Product List Service
        callproductlistservice("");
        // Registers the pull-to-refresh and scroll-paging listeners after the first page has been
        // requested.
        scrollFunction();
    }

    //Toolbar Menu Items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.products_menu, menu);
        MenuItem itemCart = menu.findItem(R.id.add_to_cart);
        View actionView = MenuItemCompat.getActionView(itemCart);
        // The cart badge and its container live in the menu item's custom action view, so they can
        // only be found once the menu has been inflated.
        cartBadge = (TextView) actionView.findViewById(R.id.cart_badge);
        cartContainer = (FrameLayout) actionView.findViewById(R.id.click_cart);

        // Fetched here because the reply writes to cartBadge, which has only just been assigned.
        callcart_count();

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        // The search widget is tied to this activity's searchable configuration through
        // SearchManager.
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(this.getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit the keyboard is hidden, the widget is collapsed, and the search runs
                // from page 1 with the current sort and price filter kept.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //Hide the keyboard
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                searchQuery = query;
                currentPage = 1;
                pageLimit = 10;
                callproductlistservice(searchQuery);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing; only a submitted query reloads the list.
                return true;
            }
        });
        return true;
    }


    /**
     * Fetches the cart count for the current flag. On status 1 it shows the count on the badge, or
     * hides the badge when the count is "0". Only after such a reply does it make the badge
     * container open checkout.
     */
    private void callcart_count() {

        progressDialog.show();
        // Marks a request in flight, so scroll paging also waits for this reply.
        isLoading = true;

        Myfunctions.getApi().cartwishlist_count(token, getIntent().getStringExtra("flag")).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();
                isLoading = false;

                if (response.body() != null && response.body().getStatus() == 1) {
                    if (response.body().getCart_count().equals("0")) {
                        cartBadge.setVisibility(View.GONE);
                    } else {
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setText(response.body().getCart_count());
                    }

                    // The action view's container gets its own listener here, and the same
                    // checkout screen can also be reached through onOptionsItemSelected.
                    cartContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Products.this, ProductCheckout.class).putExtra("checkout_type", "1").putExtra("flag", getIntent().getStringExtra("flag")));
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // On failure the badge keeps whatever it showed before.
                progressDialog.dismiss();
                isLoading = false;
                t.printStackTrace();

            }
        });
    }


    //Toolbar Menu Item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Both menu entries open their screens with the current flag. Checkout is opened with
        // checkout_type "1".
        if (id == R.id.add_to_cart) {
            startActivity(new Intent(this, ProductCheckout.class).putExtra("checkout_type", "1").putExtra("flag", getIntent().getStringExtra("flag")));
            return true;
        }
        if (id == R.id.wish_list) {
            startActivity(new Intent(this, ProductWishlist.class).putExtra("flag", getIntent().getStringExtra("flag")));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared progress dialog. It cannot be cancelled by back or by an outside touch, so
     * it stays up until the request callback dismisses it.
     */
    public void progress_alert() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adapter that binds product beans to grid cells. Its list is the same object as
     * Constants.arrayList, so additions and clears made in callproductlistservice show up after a
     * notify.
     */
    public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

        ArrayList<ProductListResponse.ProductsBean> products = new ArrayList<>();

        public ProductListAdapter(Context context, ArrayList<ProductListResponse.ProductsBean> products) {
            this.products = products;
        }

        @Override
        public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ProductListResponse.ProductsBean productsBean = products.get(position);
            // The product name must be non-empty: its first character is upper-cased and the rest
            // kept, so "valve" shows as "Valve".
            holder.titleView.setText(Character.toUpperCase(productsBean.getProductName().charAt(0)) + productsBean.getProductName().substring(1));
            // With flag "1" a cell shows the selling price with a rupee sign above the
            // struck-through MRP. With any other flag it shows the selling point text with the
            // text_price view and hides the previous price.
            if (getIntent().getStringExtra("flag").equals("1")) {
                holder.previousPriceView.setVisibility(View.VISIBLE);
                holder.newPriceView.setText("₹ " + productsBean.getProductSellingPrice());
                holder.previousPriceView.setText("MRP ₹ " + productsBean.getProductBoughtPrice());
            } else {
                holder.previousPriceView.setVisibility(View.GONE);
                holder.newPriceView.setText(productsBean.getProductSellingPoint());
                holder.textPriceView.setVisibility(View.VISIBLE);
            }

            // The images field is a comma-separated list and only the first entry is loaded; for
            // example "a.jpg,b.jpg" loads "a.jpg". An empty field falls back to the bundled
            // product_img drawable.
            if (!productsBean.getImages().equals("")) {
                String[] dataIndex = productsBean.getImages().split("[,]");
                Picasso.with(Products.this).load(dataIndex[0]).into(holder.productImageView);
            } else {
                Picasso.with(Products.this).load(R.drawable.product_img).into(holder.productImageView);
            }
            // Tapping a cell opens the details screen with the bean itself, the activity's status
            // value and the flag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Products.this, ProductDetails.class)
                            .putExtra("beanObject", productsBean)
                            .putExtra("status", status)
                            .putExtra("flag", getIntent().getStringExtra("flag")));
                }
            });

            // The heart drawable follows the bean's in_wishlist value, where "1" means the product
            // is in the wishlist.
            if (productsBean.getIn_wishlist().equals("1")) {
                holder.wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.afterlike));
            } else {
                holder.wishListButton.setImageDrawable(getResources().getDrawable(R.drawable.beforelike));
            }

            if (holder.wishListButton != null) {
                holder.wishListButton.init(Products.this);
            }
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire add or remove requests. It is attached again further down.
            holder.wishListButton.setOnCheckStateChangeListener(null);
            holder.wishListButton.setChecked(productsBean.getIn_wishlist().equals("1"));

            // A plain click only logs; the checked-state listener below sends the requests.
            holder.wishListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("shineButton", "click");

                }
            });

            // Type 2 selects the wishlist. Checking the heart adds the product and unchecking
            // removes it, and either reply updates the bean's in_wishlist.
            holder.wishListButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View view, boolean checked) {
                    Log.e("shineButton", "click " + checked);
                    if (checked) {
                        add_to_cart_or_wishlist_service(holder.wishListButton, 2, productsBean);
                    } else {
                        remove_to_cart_or_wishlist_service(holder.wishListButton, 2, productsBean);
                    }
                }
            });
            // Strike-through is added to the existing paint flags, and this happens for every
            // bound row, including rows where the previous price is hidden.
            holder.previousPriceView.setPaintFlags(holder.previousPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return products != null ? products.size() : 0;
        }

        /**
         * Caches each cell's child views so binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView previousPriceView;
            TextView newPriceView;
            TextView textPriceView;
            ImageView productImageView;
            ShineButton wishListButton;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                previousPriceView = (TextView) itemView.findViewById(R.id.previous_price);
                newPriceView = (TextView) itemView.findViewById(R.id.new_price);
                textPriceView = (TextView) itemView.findViewById(R.id.text_price);
                productImageView = (ImageView) itemView.findViewById(R.id.source);
                wishListButton = (ShineButton) itemView.findViewById(R.id.wish_list);

            }
        }

        /**
         * Adds a product to the wishlist (needtype 2) or to the cart (any other type). Status 1
         * updates the heart and the bean for the wishlist, or only shows a snackbar for the cart.
         * Status 0 and unknown statuses show the server message. Status -1 clears the token and
         * opens login.
         */
        private void add_to_cart_or_wishlist_service(final ImageView imggview, final int needtype, final ProductListResponse.ProductsBean productsBean) {

            progressDialog.show();

            Myfunctions.getApi().addcart_wishlist(token, needtype, productsBean.getId()).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {
                            if (needtype == 2) {
                                imggview.setImageDrawable(getResources().getDrawable(R.drawable.afterlike));
                                snackbar("Item added to wishlist");
                                // Storing the new state in the bean keeps the heart right when the
                                // row is rebound later.
                                productsBean.setIn_wishlist("1");
                            } else {
                                snackbar("Added to cart successfully");
                            }

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(Products.this, "token", "");
                                // CLEAR_TASK together with NEW_TASK starts login in a fresh task
                                // and removes this screen from it.
                                startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                            // The server message is still shown after the login screen has been
                            // started.
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception c) {
                        // Any exception in handling the reply, including a null body, is printed
                        // and the heart is put back.
                        System.out.println("MainActivity" + c);
                        wishlistFailed();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                    // A network failure also rebinds the rows from the beans. Their in_wishlist
                    // has not changed, so the heart goes back to its earlier state.
                    wishlistFailed();
                }
            });
        }

        /**
         * Mirror of the add call that removes a product. A status 1 reply changes the heart, bean
         * and snackbar only for the wishlist type; for other types it changes nothing on screen.
         */
        private void remove_to_cart_or_wishlist_service(final ImageView imggview, final int needtype, final ProductListResponse.ProductsBean productsBean) {

            progressDialog.show();

            Myfunctions.getApi().remove_product(token, needtype, productsBean.getId()).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {
                            if (needtype == 2) {
                                imggview.setImageDrawable(getResources().getDrawable(R.drawable.beforelike));
                                productsBean.setIn_wishlist("0");
                                snackbar("Item removed from wishlist");
                            }

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(Products.this, "token", "");
                                startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception c) {
                        System.out.println("MainActivity" + c);
                        // A reply that cannot be read rebinds the rows, so the heart goes back to
                        // its bean's in_wishlist state.
                        wishlistFailed();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                    wishlistFailed();
                }
            });
        }

        /**
         * Rebinds the rows, so each heart shows its bean's in_wishlist again, and tells the user.
         */
        private void wishlistFailed() {
            notifyDataSetChanged();
            Toast.makeText(Products.this, "Could not update wishlist, please try again", Toast.LENGTH_LONG).show();
        }

        /**
         * Short snackbar on the relative layout with a black background and white text. The text
         * view is found through the design support library's snackbar_text id.
         */
        private void snackbar(String message) {
            Snackbar snackbar = Snackbar.make(relative, message, Snackbar.LENGTH_SHORT);
            snackbar.setActionTextColor(Color.WHITE);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(Color.BLACK);
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

    }

    @Override
    public void onResume() {

        // Rebinds the rows from the shared list, so changes made to its beans while this screen
        // was hidden show up on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Skipped until the menu exists, because the badge is null before then and
        // onCreateOptionsMenu fetches the count itself.
        if (cartBadge != null) {
            callcart_count();
        }

        super.onResume();
    }

    //Call Product List Service
    private void callproductlistservice(String searchQuery) {

        // Later pages ask for the same search as the first.
        this.searchQuery = searchQuery;
        // Shows the progress dialog and raises isLoading before the request, so the scroll
        // listener cannot ask for another page until the reply arrives.
        progressDialog.show();
        isLoading = true;

        // The request carries the page, sort, flag, both price filter id lists, the price bounds
        // and the search text.
        Myfunctions.getApi().products_list(token, currentPage, sortOrder, getIntent().getStringExtra("flag"), priceFilterProductId, priceFilterSubProductId, priceMin, priceMax, searchQuery).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                // A null body on a later page undoes the scroll listener's increments, so the same
                // page is asked for again. Example: currentPage 3 and pageLimit 30 go back to 2
                // and 20. The status check below then throws, and the catch shows the load error
                // toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    pageLimit = pageLimit - 10;
                }
                progressDialog.dismiss();
                isLoading = false;
                try {
                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);

                        // Page 1 means a new sort, filter, search or refresh, so the old rows are
                        // cleared; later pages append. This check must come before currentPage is
                        // overwritten below.
                        if (currentPage == 1) {
                            Constants.arrayList.clear();
                        }
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        Constants.arrayList.addAll(response.body().getProducts());
                        // The adapter is built only once around the shared list; after that a
                        // notify is enough.
                        if (adapter == null) {
                            adapter = new ProductListAdapter(Products.this, Constants.arrayList);
                            recycler_view.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        // The city dialog opens both for a non-empty result and for an empty one
                        // when the server asks for it.
                        if (response.body().getShow_updatecity().equals("0")) {
                            get_city_dialog();
                        }

                    } else if (response.body().getStatus() == 0) {
                        // An empty result hides the grid but leaves the shared list as it was.
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);

                        if (response.body().getShow_updatecity().equals("0")) {
                            get_city_dialog();
                        }

                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(Products.this, "token", "");
                            startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception c) {
                    // Any exception while reading the reply, including a null body, ends here with
                    // a generic toast.
                    System.out.println("MainActivity" + c);
                    Toast.makeText(Products.this, "Unable to load products", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                // On failure a later page rolls back the same way as for a null body. Clearing
                // isLoading lets the next scroll try again.
                progressDialog.dismiss();
                isLoading = false;
                if (currentPage > 1) {
                    currentPage--;
                    pageLimit = pageLimit - 10;
                }
                t.printStackTrace();
            }
        });

    }

    private void scrollFunction() {

        // Pull to refresh clears the sort and price filter and, by passing "", the search, then
        // reloads from page 1.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                pageLimit = 10;
                sortOrder = "";
                priceFilterProductId = "";
                priceFilterSubProductId = "";
                priceMin = "";
                priceMax = "";

                // The spinner stops at once; the progress dialog shows the loading instead.
                swipe_container.setRefreshing(false);
                callproductlistservice("");
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recycler_view, int newState) {
                super.onScrollStateChanged(recycler_view, newState);
            }

            @Override
            public void onScrolled(RecyclerView recycler_view, int dx, int dy) {
                super.onScrolled(recycler_view, dx, dy);
                // Position in the adapter of the last cell that is at least partly on screen.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + pageLimit);
                if (!isLoading) {
                    // Example with pageLimit 20: positions up to 18 give at most 20, which is not
                    // greater, so nothing happens; position 19 gives 21 and starts page 3.
                    if (last_seen_position + 2 > pageLimit) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageLimit);
                        // Set before the page check, so once the last page is loaded it stays true
                        // until another request finishes.
                        isLoading = true;
                        // Both values are Integers and are unboxed for the comparison.
                        if (totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            Log.e("pagenumber", currentPage + "  " + pageLimit);
                            callproductlistservice(searchQuery);
                            // The limit is raised right after the request is queued. A failed or
                            // empty reply lowers it again along with currentPage.
                            pageLimit = pageLimit + 10;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reassigned each time the city dialog is built; request callbacks and onActivityResult write
     * to the current ones.
     */
    EditText state, city;
    /**
     * The names list for the picker and the state beans are filled in the same order. A picked
     * name is matched back to its bean to get the id.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    ArrayList<String> cityNames = new ArrayList<>();
    ArrayList<StateResponse.StatesBean> states = new ArrayList<>();
    /**
     * Cleared and refilled by every city reply, so it only holds the last requested state's
     * cities.
     */
    ArrayList<CityResponse.StatecitiesBean> cities = new ArrayList<>();

    /**
     * Builds the delivery-city dialog. Only the close icon or a successful update dismisses it,
     * because back and outside touches are disabled. States are fetched once; while they are
     * loading, the state field gets its click listener from the reply instead of here.
     */
    public void get_city_dialog() {

        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.product_city_dialog_alert, null);

        final Dialog cityDialog = new Dialog(this, R.style.bottomSheet);
        cityDialog.setContentView(view);
        cityDialog.setCancelable(false);
        cityDialog.setCanceledOnTouchOutside(false);
        cityDialog.show();

        //Call State Service
        if (states.isEmpty()) {
            callstateservice();
        }

        ImageView close = (ImageView) view.findViewById(R.id.close);
        state = (EditText) view.findViewById(R.id.state);
        city = (EditText) view.findViewById(R.id.city);
        Button city_submit = (Button) view.findViewById(R.id.city_submit);
        if (!states.isEmpty()) {
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 1 marks a state pick in onActivityResult.
                    startActivityForResult(new Intent(Products.this, SearchViewActivity.class).putStringArrayListExtra("list", stateNames).putExtra("title", "Select state"), 1);
                }
            });
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityDialog.dismiss();
            }
        });

        city_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both a state id and a city id must be chosen before the update is sent;
                // otherwise an alert names the missing one.
                if (stateId.equals("")) {
                    Myfunctions.alert(Products.this, "State", "Please select state");
                } else if (cityId.equals("")) {
                    Myfunctions.alert(Products.this, "City", "Please select city");
                } else {
                    //Call City Update Service
                    callcityUpdateservice(cityDialog);
                }

            }
        });
    }

    //Call State Service
    private void callstateservice() {

        progressDialog.show();

        // On status 1 it fills stateNames and states and only then lets the state field open the
        // picker.
        Myfunctions.getApi().getstates(token).enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        // Names are added in the same order as the beans added below, so a name
                        // and its bean match by position.
                        for (int i = 0; i < response.body().getStates().size(); i++) {
                            stateNames.add(response.body().getStates().get(i).getState_name());
                        }

                        states.addAll(response.body().getStates());

                        state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(Products.this, SearchViewActivity.class).putStringArrayListExtra("list", stateNames).putExtra("title", "Select state"), 1);
                            }
                        });


                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(Products.this, "token", "");
                            startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception c) {
                    // Read failures are only logged, and the state field then has no picker.
                    System.out.println("MainActivity" + c);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    //Call City Service
    private void callcityservice(String stateId) {
        progressDialog.show();

        // Asks for the cities of the given state id and points the city field at a picker of their
        // names with request code 2.
        Myfunctions.getApi().getstatecities(token, stateId).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                progressDialog.dismiss();
                // Cities are cleared on every reply, so the picker lists only the latest state's
                // cities.
                cityNames.clear();
                cities.clear();

                try {
                    if (response.body().getStatus() == 1) {

                        for (int i = 0; i < response.body().getStatecities().size(); i++) {
                            cityNames.add(response.body().getStatecities().get(i).getCite_name());
                            cities.addAll(response.body().getStatecities());
                        }

                        city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(Products.this, SearchViewActivity.class).putStringArrayListExtra("list", cityNames).putExtra("title", "Select City"), 2);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        // A -1 reply clears the token and opens login without a toast.
                        try {
                            Myfunctions.setSharedpreference(Products.this, "token", "");
                            startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception c) {
                    System.out.println("MainActivity" + c);
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 134 is the price filter. Both id lists are wrapped in brackets before
        // sending; for example "3,5" becomes "[3,5]". The list then reloads from page 1 without a
        // search.
        if (requestCode == 134) {
            if (resultCode == RESULT_OK) {
                currentPage = 1;
                pageLimit = 10;
                priceMin = data.getStringExtra("price_min");
                priceMax = data.getStringExtra("price_max");
                priceFilterProductId = "[" + data.getStringExtra("price_filter_prud_id") + "]";
                priceFilterSubProductId = "[" + data.getStringExtra("price_filter_sub_prud_id") + "]";
                callproductlistservice("");
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The picked state name is matched against the loaded states to find its id. A
                // match clears any earlier city choice, because the city list is about to change.
                String result = data.getStringExtra("result");
                state.setText(result);
                for (int i = 0; i < states.size(); i++) {
                    if (result.equals(states.get(i).getState_name())) {
                        stateId = states.get(i).getState_id();
                        cityId = "";
                        city.setText("");

                        // The picked state's cities replace the previous ones.
                        callcityservice(stateId);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The city id is looked up by name in the last city reply. With no match, cityId
                // keeps its previous value.
                String result = data.getStringExtra("result");
                city.setText(result);
                for (int i = 0; i < cities.size(); i++) {
                    if (result.equals(cities.get(i).getCite_name())) {
                        cityId = cities.get(i).getCite_id();

                    }
                }
            }
        }


    }

    //Call City Update Service
    private void callcityUpdateservice(final Dialog dialog) {

        // Sends the chosen state and city ids to the server.
        progressDialog.show();

        Myfunctions.getApi().updatedeliverycity(token, stateId, cityId).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();

                try {
                    // On success the dialog closes and the list is reset like a pull to refresh:
                    // no sort, no filter, no search, page 1.
                    if (response.body().getStatus() == 1) {
                        dialog.dismiss();
                        currentPage = 1;
                        pageLimit = 10;
                        sortOrder = "";
                        priceFilterProductId = "";
                        priceFilterSubProductId = "";
                        priceMin = "";
                        priceMax = "";
                        callproductlistservice("");
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(Products.this, "token", "");
                            startActivity(new Intent(Products.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Products.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception c) {
                    // Read failures are only logged; the dialog stays open so the user can submit
                    // again.
                    System.out.println("MainActivity" + c);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sent to the details screen as the "status" extra whenever a product cell is tapped.
     */
    public int status = 1;
}
