/*
 * Runs a checkout screen that lists the items to buy, totals them in rupees or points, collects
 * billing and shipping addresses and submits the order. The intent extras choose the mode:
 * "checkout_type" "0" builds a one-line list from a product passed in the intent, and any other
 * value loads the list from the server. A type other than "0" or "delivery" makes the continue
 * button reopen this screen as "delivery", while "flag" "1" selects prices and any other flag
 * selects points. The address bottom sheet fills the billing and shipping fields, using state and
 * city pickers reached through startActivityForResult, and callcheckout sends those fields. The
 * inner adapter and the activity share cartItems and the running totals sellingTotal, mrpTotal and
 * courierTotal, which quantity changes and removals adjust in place.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.DeliveryStateCityResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProductCheckoutResponse;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import me.himanshusoni.quantityview.QuantityView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields because the Retrofit callbacks, the address sheet listeners and
 * onActivityResult all run later than onCreate and write into it.
 */
public class ProductCheckout extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * The same list object is handed to the adapter, so removals made through the adapter's items
     * also change this list. In mode "0" it is seeded with one line; otherwise callstateservice
     * appends the server's lines to it.
     */
    ArrayList<ProductCheckoutResponse.ResultBean> cartItems = new ArrayList<>();
    /**
     * Filled in the same order as states, so a name chosen in the picker can be mapped back to its
     * id by searching states for that name.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    /**
     * Cleared and refilled by callcityservice for the billing state currently picked; the city
     * picker shows these names.
     */
    ArrayList<String> cityNames = new ArrayList<>();
    ArrayList<StateResponse.StatesBean> states = new ArrayList<>();
    ArrayList<CityResponse.StatecitiesBean> cities = new ArrayList<>();
    ProductCheckoutAdapter cartAdapter;
    Dialog progressDialog;
    /**
     * The ship* and billing* values are what callcheckout sends. stateId and cityId are the
     * shipping ids set by callLoadCityStateService, and selectedStateId and selectedCityId are the
     * billing ids set from the pickers. All of them start as "" and are sent as they are if never
     * filled.
     */
    String shipName = "", shipEmail = "", shipMobile = "", shipAddress = "", stateId = "", cityId = "", shipLocation = "", billingName = "", billingEmail = "", billingMobile = "", billingAddress = "", selectedStateId = "", selectedCityId = "", billingLocation = "";

    /**
     * Read once in onCreate from shared preferences and passed as the first argument of every API
     * call made here.
     */
    String authToken;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.no_result_image)
    ImageView no_result_image;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.price_details_layout)
    LinearLayout price_details_layout;
    @BindView(R.id.continue_button)
    Button continue_button;
    @BindView(R.id.add_address)
    TextView add_address;
    boolean isLoading;
    @BindView(R.id.courier_price)
    TextView courier_price;
    @BindView(R.id.total_items)
    TextView total_items;
    @BindView(R.id.item_price)
    TextView item_price;
    @BindView(R.id.discount_price)
    TextView discount_price;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.courier_items)
    TextView courier_items;
    @BindView(R.id.apply_lay)
    LinearLayout apply_lay;
    @BindView(R.id.courier_layout)
    LinearLayout courier_layout;
    /**
     * Kept across taps so that, once built, the same sheet with whatever the user typed is shown
     * again instead of a fresh one.
     */
    BottomSheetDialog addressDialog;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_mobile)
    TextView address_mobile;
    @BindView(R.id.addresss_name)
    TextView addresss_name;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * sellingTotal holds rupees when flag is "1" and points otherwise; mrpTotal is only kept up to
     * date in rupee mode. The continue button refuses to check out while sellingTotal is 0 or
     * below.
     */
    double sellingTotal = 0, mrpTotal = 0;
    /**
     * Courier charges of the cart's lines, part of the total to pay on "Delivery" only.
     */
    double courierTotal = 0;
    @BindView(R.id.tot_pts_text)
    TextView tot_pts_text;

    /**
     * These belong to the most recently built address sheet and stay null until it is built; the
     * state, city and delivery callbacks write into them.
     */
    EditText shipState, shipCity;
    EditText billingState;
    EditText billingCity;
    /**
     * Only set in checkout type "0", where it is the single product being bought.
     */
    ProductListResponse.ProductsBean beanObject;

    /**
     * The intent must carry "flag" and "checkout_type" extras, because equals is called on both of
     * them directly and a missing extra would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_checkout);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Builds progressDialog first, because every network call in this class, including the
        // cart load started below, calls progressDialog.show().
        progress_alert();
        layoutManager = new LinearLayoutManager(ProductCheckout.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        authToken = Myfunctions.getSharedpreference(ProductCheckout.this, "token", "");

        // Rupee mode shows the price breakdown block; points mode hides it and shows the points
        // label instead.
        if (getIntent().getStringExtra("flag").equals("1")) {
            price_details_layout.setVisibility(View.VISIBLE);
        } else {
            price_details_layout.setVisibility(View.GONE);
            tot_pts_text.setVisibility(View.VISIBLE);
        }

        // Type "0" buys one product passed in the intent: it prefills the delivery address from
        // preferences and builds the list locally, with no cart request.
        if (getIntent().getStringExtra("checkout_type").equals("0")) {
            getSupportActionBar().setTitle("Delivery");
            courier_layout.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.VISIBLE);
            address_layout.setVisibility(View.VISIBLE);
            add_address.setText("Change Address");
            // Unlike the "delivery" branch, email is not read here, so shipEmail and billingEmail
            // stay "" unless the address sheet is saved.
            shipName = Myfunctions.getSharedpreference(ProductCheckout.this, "username", "");
            shipMobile = Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", "");
            shipAddress = Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", "");

            billingName = Myfunctions.getSharedpreference(ProductCheckout.this, "username", "");
            billingMobile = Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", "");
            billingAddress = Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", "");


            addresss_name.setText(Myfunctions.capitalize(shipName));
            address.setText(shipAddress);
            address_mobile.setText(shipMobile);

            // The extra must be a serialized ProductsBean; its fields are copied into a cart line
            // so the adapter can bind it like a server line.
            beanObject = (ProductListResponse.ProductsBean) getIntent().getSerializableExtra("beanObject");
            ProductCheckoutResponse.ResultBean resultBean = new ProductCheckoutResponse.ResultBean();
            resultBean.setProduct_id(beanObject.getId());
            resultBean.setImages(beanObject.getImages());
            resultBean.setMrp_price(beanObject.getProductBoughtPrice());
            resultBean.setSelling_price(beanObject.getProductSellingPrice());
            resultBean.setProductName(beanObject.getProductName());
            resultBean.setSelling_point(beanObject.getProductSellingPoint());
            // The product's bought price is used as the line's MRP, and the quantity starts at
            // "1".
            resultBean.setQuantity("1");

            cartItems.add(resultBean);
            cartAdapter = new ProductCheckoutAdapter(ProductCheckout.this, cartItems);
            recycler_view.setAdapter(cartAdapter);

            // With a single unit the totals are the product's own prices. For example, bought
            // price 500 and selling price 420 give sellingTotal 420 and the label "You will save
            // ₹80.0 on this order". No courier charge is added in this branch.
            if (getIntent().getStringExtra("flag").equals("1")) {
                total_items.setText("Price (" + cartItems.size() + " Items)");
                sellingTotal = Double.parseDouble(beanObject.getProductSellingPrice());
                mrpTotal = Double.parseDouble(beanObject.getProductBoughtPrice());
                item_price.setText("₹" + beanObject.getProductSellingPrice());
                total_price.setText("₹" + beanObject.getProductSellingPrice());
                double calDiscount = Double.parseDouble(beanObject.getProductBoughtPrice()) - Double.parseDouble(beanObject.getProductSellingPrice());
                discount_price.setText("You will save ₹" + calDiscount + " on this order");
                total_amount.setText("₹" + beanObject.getProductSellingPrice());
            } else {
                // In points mode sellingTotal holds the product's points, and the label shows the
                // raw points string without a currency sign.
                sellingTotal = Double.parseDouble(beanObject.getProductSellingPoint());
                total_amount.setText(beanObject.getProductSellingPoint());
            }


        } else if (getIntent().getStringExtra("checkout_type").equals("delivery")) {
            getSupportActionBar().setTitle("Delivery");
            courier_layout.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.VISIBLE);
            address_layout.setVisibility(View.VISIBLE);
            add_address.setText("Change Address");
            shipName = Myfunctions.getSharedpreference(ProductCheckout.this, "username", "");
            shipEmail = Myfunctions.getSharedpreference(ProductCheckout.this, "usermail", "");
            shipMobile = Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", "");
            shipAddress = Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", "");

            billingName = Myfunctions.getSharedpreference(ProductCheckout.this, "username", "");
            billingEmail = Myfunctions.getSharedpreference(ProductCheckout.this, "usermail", "");
            billingMobile = Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", "");
            billingAddress = Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", "");


            addresss_name.setText(Myfunctions.capitalize(shipName));
            address.setText(shipAddress);
            address_mobile.setText(shipMobile);
            callstateservice();
        } else {
            callstateservice();
        }

        // Opens the address sheet, which collects billing and shipping details, checks them and
        // copies them into the ship* and billing* fields.
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is built on the first tap, while addressDialog is null, or whenever
                // the link still reads "Add Address". After a save the link reads "Change
                // Address", so later taps reopen the same sheet with its fields as the user left
                // them.
                if (add_address.getText().toString().equals("Add Address") || addressDialog == null) {
                    final LayoutInflater inflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialog_view = inflater.inflate(R.layout.product_delivery_address, null);
                    addressDialog = new BottomSheetDialog(ProductCheckout.this, R.style.bottomSheet);
                    addressDialog.setContentView(dialog_view);
                    addressDialog.setCancelable(false);
                    addressDialog.setCanceledOnTouchOutside(false);
                    addressDialog.show();
                    addressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            BottomSheetDialog d = (BottomSheetDialog) dialog;
                            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    });
                    final Button save_address = dialog_view.findViewById(R.id.save_address);
                    final ImageView close = dialog_view.findViewById(R.id.close);
                    final EditText name = dialog_view.findViewById(R.id.name);
                    final EditText email = dialog_view.findViewById(R.id.email);
                    final EditText mobile = dialog_view.findViewById(R.id.mobile);
                    final EditText billing_address = dialog_view.findViewById(R.id.billing_address);
                    // These four fields are stored in the activity rather than kept as locals,
                    // because onActivityResult and the state, city and delivery callbacks fill
                    // them after this method returns.
                    billingState = dialog_view.findViewById(R.id.state);
                    billingCity = dialog_view.findViewById(R.id.city);
                    final EditText billing_location = dialog_view.findViewById(R.id.billing_location);

                    final EditText ship_name = dialog_view.findViewById(R.id.ship_name);
                    final EditText ship_email = dialog_view.findViewById(R.id.ship_email);
                    final EditText ship_mobile = dialog_view.findViewById(R.id.ship_mobile);
                    final EditText ship_address = dialog_view.findViewById(R.id.ship_address);
                    final EditText ship_location = dialog_view.findViewById(R.id.ship_location);
                    shipState = dialog_view.findViewById(R.id.ship_state);
                    shipCity = dialog_view.findViewById(R.id.ship_city);

                    // States are fetched only once, because callstatesListervice appends to
                    // stateNames and states without clearing them, and fetching again would list
                    // every state twice.
                    if (states.isEmpty()) {
                        callstatesListervice();
                    }

                    // Runs for every newly built sheet. It fills the shipping state and city text
                    // and sets stateId and cityId, which callcheckout sends as the shipping
                    // location.
                    callLoadCityStateService();

                    // Name, mobile and address are prefilled from preferences, but both email
                    // fields start blank, so the user must type them to pass the checks below.
                    name.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "username", ""));
                    mobile.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", ""));
                    billing_address.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", ""));

                    ship_name.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "username", ""));
                    ship_mobile.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "userMobile", ""));
                    ship_address.setText(Myfunctions.getSharedpreference(ProductCheckout.this, "full_address", ""));

                    save_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checks run in this order and stop at the first failure, which
                            // shows its own message. Nothing is copied into the fields until every
                            // check passes.
                            if (name.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(name, "Billing Name");
                            } else if (email.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(email, "Billing Email");
                            } else if (mobile.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(mobile, "Billing Mobile Number");
                            } else if (mobile.getText().toString().length() != 10) {
                                mobile.setError("Invalid Billing Mobile Number");
                            } else if (!"6,7,8,9".contains(String.valueOf(mobile.getText().toString().charAt(0)))) {
                                mobile.setError("Start with " + "6,7,8,9");
                            } else if (billing_address.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(billing_address, "Billing address");
                            } else if (billing_location.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(billing_location, "Billing Location");
                            } else if (selectedStateId.isEmpty()) {
                                Myfunctions.alert(ProductCheckout.this, "State", "Select State");
                            } else if (selectedCityId.isEmpty()) {
                                Myfunctions.alert(ProductCheckout.this, "City", "Select City");
                            } else if (ship_name.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(ship_name, "Shipping Name");
                            } else if (ship_email.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(ship_email, "Shipping Email");
                            } else if (ship_mobile.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(ship_mobile, "Shipping Mobile Number");
                            } else if (ship_mobile.getText().toString().length() != 10) {
                                ship_mobile.setError("Invalid Shipping Mobile Number");
                            } else if (ship_address.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(ship_address, "Shipping address");
                            } else if (ship_location.getText().toString().isEmpty()) {
                                Myfunctions.isEditTextEmpty(ship_location, "Shipping location");
                            } else {
                                // The summary card shows the billing name and billing mobile
                                // together with the shipping address.
                                address_layout.setVisibility(View.VISIBLE);
                                addresss_name.setText(Myfunctions.capitalize(name.getText().toString()));
                                address.setText(ship_address.getText().toString());
                                address_mobile.setText(mobile.getText().toString());


                                // shipLocation and billingLocation are only ever set here, so a
                                // checkout made without saving the sheet sends both as "".
                                shipName = ship_name.getText().toString();
                                shipEmail = ship_email.getText().toString();
                                shipMobile = ship_mobile.getText().toString();
                                shipAddress = ship_address.getText().toString();
                                shipLocation = ship_location.getText().toString();

                                billingName = name.getText().toString();
                                billingEmail = email.getText().toString();
                                billingMobile = mobile.getText().toString();
                                billingAddress = billing_address.getText().toString();
                                billingLocation = billing_location.getText().toString();
                                addressDialog.dismiss();
                                add_address.setText("Change Address");
                            }
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addressDialog.dismiss();
                        }
                    });

                } else {
                    if (addressDialog != null) {
                        addressDialog.show();
                    }
                }

            }
        });

        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both "delivery" and "0" need a positive total, which fails once every line has
                // been removed, and a non-empty shipping address taken from preferences or from
                // the sheet.
                if (getIntent().getStringExtra("checkout_type").equals("delivery")) {
                    if (sellingTotal <= 0) {
                        Toast.makeText(ProductCheckout.this, "Total amount cannot be empty!", Toast.LENGTH_LONG).show();
                    } else if (shipAddress.equals("")) {
                        Toast.makeText(ProductCheckout.this, "Shipping address cannot be empty!", Toast.LENGTH_LONG).show();
                    } else {
                        callcheckout();
                    }

                } else if (getIntent().getStringExtra("checkout_type").equals("0")) {
                    if (sellingTotal <= 0) {
                        Toast.makeText(ProductCheckout.this, "Total amount cannot be empty!", Toast.LENGTH_LONG).show();
                    } else if (shipAddress.equals("")) {
                        Toast.makeText(ProductCheckout.this, "Shipping address cannot be empty!", Toast.LENGTH_LONG).show();
                    } else {
                        callcheckout();
                    }

                } else {
                    // For any other type it opens a new instance of this screen as "delivery" with
                    // the same flag. This screen is not finished, so it stays underneath.
                    startActivity(new Intent(ProductCheckout.this, ProductCheckout.class).putExtra("checkout_type", "delivery").putExtra("flag", getIntent().getStringExtra("flag")));
                }

            }
        });
    }


    /**
     * Places the order with the stored address fields and shows the server's message as a success
     * alert, a failure alert or, on status -1, a return to login.
     */
    private void callcheckout() {
        progressDialog.show();
        // A flag of "1" is sent as cartFlag "2", and any other flag is sent as "1".
        String cartFlag = "";
        if (getIntent().getStringExtra("flag").equals("1")) {
            cartFlag = "2";
        } else {
            cartFlag = "1";
        }

        // Billing values go with selectedStateId and selectedCityId, and shipping values go with
        // stateId and cityId. If the address sheet was never opened, all four ids are "".
        Call<General_Response> call = Myfunctions.getApi().checkout(authToken, cartFlag, billingMobile, billingEmail, billingName, billingLocation, selectedStateId, selectedCityId, billingAddress, shipName, shipMobile, shipEmail, shipLocation, stateId, cityId, shipAddress);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    // Any exception in handling the response, such as a null body on an error
                    // response, is caught and only printed.
                    if (response.body().getStatus() == 1) {
                        successalert(response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1 clears the stored token before opening login with flags
                            // that clear the task, so this screen cannot be returned to. The toast
                            // still shows the server message.
                            Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                            startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Myfunctions.alert(ProductCheckout.this, "Failed", response.body().getMsg());
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // On a transport failure the dialog is closed and the error printed; the user gets
                // no message.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the state picker and 2 from the city picker. On RESULT_OK the
        // chosen name arrives as the "result" extra.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                billingState.setText(result);
                // The picked name is mapped back to an id by a linear search. Each match sets the
                // id and starts a city load, so with duplicate names the last one wins; with no
                // match, selectedStateId keeps its earlier value.
                for (int a = 0; a < states.size(); a++) {
                    if (result.equals(states.get(a).getState_name())) {
                        selectedStateId = states.get(a).getState_id();
                        // The picked state's cities replace the previous ones.
                        callcityservice(selectedStateId);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                billingCity.setText(result);
                // The same name-to-id search runs over the cities of the most recently loaded
                // state.
                for (int a = 0; a < cities.size(); a++) {
                    if (result.equals(cities.get(a).getCite_name())) {
                        selectedCityId = cities.get(a).getCite_id();
                    }
                }
            }
        }

    }

    /**
     * Loads all states for the billing picker, appending names to stateNames and beans to states
     * in the same order.
     */
    private void callstatesListervice() {
        progressDialog.show();
        final Call<StateResponse> call = Myfunctions.getApi().getstates(authToken);
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        for (int a = 0; a < response.body().getStates().size(); a++) {
                            stateNames.add(response.body().getStates().get(a).getState_name());
                        }
                        states.addAll(response.body().getStates());

                        // The state picker is attached only after a successful load, so tapping
                        // the billing state field earlier does nothing that is set up here.
                        billingState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ProductCheckout.this, SearchViewActivity.class).putStringArrayListExtra("list", stateNames).putExtra("title", "Select state");
                                startActivityForResult(intent, 1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                            startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads billing cities for one state id. cityNames and cities are cleared on every response,
     * before the status is checked.
     */
    private void callcityservice(String id) {
        progressDialog.show();
        final Call<CityResponse> call = Myfunctions.getApi().getstatecities(authToken, id);
        call.enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                progressDialog.dismiss();
                cityNames.clear();
                cities.clear();
                try {
                    if (response.body().getStatus() == 1) {
                        for (int a = 0; a < response.body().getStatecities().size(); a++) {
                            cityNames.add(response.body().getStatecities().get(a).getCite_name());
                            cities.addAll(response.body().getStatecities());
                        }

                        // The city picker is attached on success and reports back under request
                        // code 2; tapping before any state is picked opens nothing that is set up
                        // here.
                        billingCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ProductCheckout.this, SearchViewActivity.class).putStringArrayListExtra("list", cityNames).putExtra("title", "Select City");
                                startActivityForResult(intent, 2);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                            startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the cart lines, not states, by calling cart_wishlist_products with 1 and the flag
     * parsed as an integer; a non-numeric flag throws NumberFormatException before any request is
     * sent. It then fills the list and computes the totals.
     */
    private void callstateservice() {
        progressDialog.show();
        final Call<ProductCheckoutResponse> call = Myfunctions.getApi().cart_wishlist_products(authToken, 1, Integer.valueOf(getIntent().getStringExtra("flag")));
        call.enqueue(new Callback<ProductCheckoutResponse>() {
            @Override
            public void onResponse(Call<ProductCheckoutResponse> call, Response<ProductCheckoutResponse> response) {
                progressDialog.dismiss();
                isLoading = false;
                try {
                    if (response.body().getStatus() == 1) {
                        // Lines are appended to cartItems. The adapter is created on the first
                        // load and only notified on later ones.
                        cartItems.addAll(response.body().getResult());
                        if (cartAdapter == null) {
                            cartAdapter = new ProductCheckoutAdapter(ProductCheckout.this, cartItems);
                            recycler_view.setAdapter(cartAdapter);
                        } else {
                            cartAdapter.notifyDataSetChanged();
                        }

                        // Totals are recomputed over the whole list. For example, lines selling at
                        // 100 × 2 and 50 × 1 with courier charges 40 and 20 give totalPriceTemp
                        // 250 and courierTemp 60; the courier charge counts once per line,
                        // whatever its quantity.
                        if (getIntent().getStringExtra("flag").equals("1")) {
                            double totalPriceTemp = 0, mrpPriceTemp = 0, courierTemp = 0;
                            total_items.setText("Price (" + cartItems.size() + " Items)");
                            for (ProductCheckoutResponse.ResultBean item : cartItems) {
                                totalPriceTemp += (Double.valueOf(item.getSelling_price()) * (Integer.parseInt(item.getQuantity())));
                                mrpPriceTemp += (Double.valueOf(item.getMrp_price()) * (Integer.parseInt(item.getQuantity())));
                                courierTemp += (Double.valueOf(item.getCourier_charge()));
                            }
                            sellingTotal = totalPriceTemp;
                            mrpTotal = mrpPriceTemp;
                            item_price.setText("₹" + totalPriceTemp);
                            // The courier charge joins the payable total, and is kept in
                            // courierTotal for later updates, only when the toolbar title is
                            // "Delivery", compared ignoring case; the example above then shows
                            // ₹310.0.
                            if (toolbar.getTitle().toString().equalsIgnoreCase("Delivery")) {
                                courierTotal = courierTemp;
                                total_amount.setText("₹" + (totalPriceTemp + courierTemp));
                                total_price.setText("₹" + (totalPriceTemp + courierTemp));
                            } else {
                                total_price.setText("₹" + (totalPriceTemp));
                                total_amount.setText("₹" + (totalPriceTemp));
                            }
                            courier_price.setText("₹" + (courierTemp));
                            // The saving is MRP total minus selling total; for example, MRP 300
                            // against selling 250 shows "You will save ₹50.0 on this order".
                            double calDiscount = mrpTotal - sellingTotal;
                            discount_price.setText("You will save ₹" + calDiscount + " on this order");
                        } else {
                            // Points mode sums the points times the quantity of each line, with no
                            // MRP or courier. For example, 20 points × 3 plus 10 × 1 gives 70.0.
                            double totalTemp = 0;
                            for (ProductCheckoutResponse.ResultBean item : cartItems) {
                                totalTemp += (Double.valueOf(item.getSelling_point()) * (Integer.parseInt(item.getQuantity())));
                            }
                            total_amount.setText(String.valueOf(totalTemp));
                            sellingTotal = totalTemp;
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 is treated as an empty list: the scroll content and apply bar
                        // are hidden and the no-data text and image are shown.
                        scroll.setVisibility(View.GONE);
                        apply_lay.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        no_result_image.setVisibility(View.VISIBLE);
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                            startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    isLoading = false;
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<ProductCheckoutResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Fetches the user's delivery state and city. The ids feed the shipping half of callcheckout,
     * and the names are written into the current sheet's shipState and shipCity.
     */
    private void callLoadCityStateService() {
        progressDialog.show();
        final Call<DeliveryStateCityResponse> call = Myfunctions.getApi().getmydeliverycity(authToken);
        call.enqueue(new Callback<DeliveryStateCityResponse>() {
            @Override
            public void onResponse(Call<DeliveryStateCityResponse> call, Response<DeliveryStateCityResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        stateId = response.body().getDeliveryDetails().getStateId();
                        cityId = response.body().getDeliveryDetails().getCityId();
                        shipState.setText(response.body().getDeliveryDetails().getStateName());
                        shipCity.setText(response.body().getDeliveryDetails().getCityName());
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                            startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<DeliveryStateCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Binds each line with its image, name, price or points and a quantity control. A quantity
     * change asks the server through balence_check before showing new totals, and removing a line
     * deletes it on the server first.
     */
    public class ProductCheckoutAdapter extends RecyclerView.Adapter<ProductCheckoutAdapter.ViewHolder> {

        Context context;
        ArrayList<ProductCheckoutResponse.ResultBean> items = new ArrayList<>();

        /**
         * The list is stored by reference, so in this activity items and cartItems are the same
         * object.
         */
        public ProductCheckoutAdapter(Context context, ArrayList<ProductCheckoutResponse.ResultBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cart_adapter, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final ProductCheckoutResponse.ResultBean item = items.get(position);

            // Lines cannot be removed on the "delivery" screen.
            if (getIntent().getStringExtra("checkout_type").equals("delivery")) {
                holder.removeButton.setVisibility(View.GONE);
            }

            // Upper-cases the first letter, so the product name must be non-empty or charAt(0)
            // throws.
            String proNameString = item.getProductName();
            proNameString = Character.toUpperCase(proNameString.charAt(0)) + proNameString.substring(1);
            holder.productTitle.setText(proNameString);

            // images is a comma-separated list, and only the first entry is loaded.
            if (!item.getImages().equals("")) {
                String[] spilt = item.getImages().split("[,]");
                Picasso.with(ProductCheckout.this).load(spilt[0]).into(holder.productImage);
            }


            // Shows line totals for the current quantity. For example, MRP 300 and selling price
            // 250 at quantity 2 give "MRP ₹600.0", struck through, and "₹500.0".
            if (getIntent().getStringExtra("flag").equals("1")) {
                double costPrice = (Double.valueOf(item.getMrp_price()) * (Double.valueOf(item.getQuantity())));
                double sellingPrice = (Double.valueOf(item.getSelling_price()) * (Double.valueOf(item.getQuantity())));
                holder.previousPrice.setText("MRP ₹" + costPrice);
                holder.newPrice.setText("₹" + sellingPrice);

                holder.previousPrice.setPaintFlags(holder.previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // In points mode the MRP view is reused as a black "Points" caption next to the
                // points total.
                double totalTemp = (Double.valueOf(item.getSelling_point()) * (Double.valueOf(item.getQuantity())));
                holder.newPrice.setText(String.valueOf(totalTemp));
                holder.previousPrice.setText("Points");
                holder.previousPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

            // The unit price (selling price or points) and the quantity currently shown are passed
            // on, so the removal subtracts exactly what this line adds to the totals.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getIntent().getStringExtra("flag").equals("1")) {
                        remove_to_cart_or_wishlist_service(position, item.getProduct_id(), item.getProductName(), item.getSelling_price(), item.getMrp_price(), holder.quantityView.getQuantity());
                    } else {
                        remove_to_cart_or_wishlist_service(position, item.getProduct_id(), item.getProductName(), item.getSelling_point(), item.getMrp_price(), holder.quantityView.getQuantity());
                    }
                }
            });


            // The quantity cannot go below 1, and the control's own input dialog is turned off.
            holder.quantityView.setQuantityDialog(false);
            holder.quantityView.setQuantity(Integer.parseInt(item.getQuantity()));
            holder.quantityView.setMinQuantity(1);

            holder.quantityView.setOnQuantityChangeListener(
                    new QuantityView.OnQuantityChangeListener() {
                        @Override
                        public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
                            // Only the user's steps are checked; a quantity set here (binding, or
                            // the step back after a refused check) has its totals set already.
                            if (programmatically) {
                                return;
                            }
                            // Each user step moves the running totals by one unit of this line
                            // before the server is asked. For example, selling 200 and MRP 250
                            // going from quantity 1 to 2 turns sellingTotal 200 into 400 and
                            // mrpTotal 250 into 500, with finalSellingPrice 400 and finalCostPrice
                            // 500.
                            double finalCostPrice = 0.0, finalSellingPrice = 0.0;

                            if (getIntent().getStringExtra("flag").equals("1")) {
                                if (newQuantity > oldQuantity) {
                                    sellingTotal = sellingTotal + Double.valueOf(item.getSelling_price());
                                    mrpTotal = mrpTotal + Double.valueOf(item.getMrp_price());
                                } else {
                                    sellingTotal = sellingTotal - Double.valueOf(item.getSelling_price());
                                    mrpTotal = mrpTotal - Double.valueOf(item.getMrp_price());
                                }
                                finalCostPrice = (Double.valueOf(item.getMrp_price()) * (newQuantity));
                                finalSellingPrice = (Double.valueOf(item.getSelling_price()) * (newQuantity));
                            } else {
                                if (newQuantity > oldQuantity) {
                                    sellingTotal = sellingTotal + Double.valueOf(item.getSelling_point());
                                } else {
                                    sellingTotal = sellingTotal - Double.valueOf(item.getSelling_point());
                                }
                                finalCostPrice = (Double.valueOf(item.getMrp_price()) * (newQuantity));
                                finalSellingPrice = (Double.valueOf(item.getSelling_point()) * (newQuantity));
                            }


                            // The provisional sellingTotal and the new quantity are sent for the
                            // check; the labels change only if the server accepts.
                            progressDialog.show();
                            final double finalCostPrice1 = finalCostPrice;
                            final double finalSellingPrice1 = finalSellingPrice;
                            Call<General_Response> call = Myfunctions.getApi().balence_check(authToken, String.valueOf(sellingTotal), item.getProduct_id(), holder.quantityView.getQuantity());
                            call.enqueue(new Callback<General_Response>() {
                                @Override
                                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                                    progressDialog.dismiss();
                                    try {
                                        // On acceptance the line and summary labels are redrawn
                                        // from the running totals, adding courierTotal in rupee
                                        // mode. With the example above and courierTotal 40, the
                                        // total reads ₹440.0.
                                        if (response.body().getStatus() == 1) {
                                            if (getIntent().getStringExtra("flag").equals("1")) {
                                                holder.previousPrice.setText("MRP ₹" + finalCostPrice1);
                                                holder.newPrice.setText("₹" + finalSellingPrice1);
                                                total_amount.setText("₹" + (sellingTotal + courierTotal));
                                                item_price.setText("₹" + sellingTotal);
                                                total_price.setText("₹" + (sellingTotal + courierTotal));
                                                double calDiscount = mrpTotal - sellingTotal;
                                                discount_price.setText("You will save ₹" + calDiscount + " on this order");
                                            } else {
                                                holder.newPrice.setText(String.valueOf(finalSellingPrice1));
                                                total_amount.setText(String.valueOf(sellingTotal));
                                            }

                                        } else if (response.body().getStatus() == 0) {
                                            // On refusal one unit is taken back off the totals and
                                            // the shown quantity is lowered by one; that
                                            // setQuantity call is programmatic, so the listener
                                            // returns at once without another check.
                                            if (getIntent().getStringExtra("flag").equals("1")) {
                                                sellingTotal = sellingTotal - Double.valueOf(item.getSelling_price());
                                                mrpTotal = mrpTotal - Double.valueOf(item.getMrp_price());
                                                holder.quantityView.setQuantity(holder.quantityView.getQuantity() - 1);
                                            } else {
                                                sellingTotal = sellingTotal - Double.valueOf(item.getSelling_point());
                                                holder.quantityView.setQuantity(holder.quantityView.getQuantity() - 1);
                                            }
                                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                        } else if (response.body().getStatus() == -1) {
                                            try {
                                                Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                                                startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            } catch (Exception e) {
                                            }
                                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        System.out.println("MainActivity" + e);
                                    }
                                }

                                @Override
                                public void onFailure(Call<General_Response> call, Throwable t) {
                                    progressDialog.dismiss();
                                    t.printStackTrace();
                                }
                            });
                        }

                        // Reaching the minimum quantity does nothing.
                        @Override
                        public void onLimitReached() {

                        }
                    }
            );
        }

        /**
         * A null list is reported as zero rows.
         */
        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Looks up the line's views once, so binding only sets their values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView productImage, removeButton;
            TextView productTitle, previousPrice, newPrice;
            QuantityView quantityView;

            public ViewHolder(View itemView) {
                super(itemView);
                productImage = (ImageView) itemView.findViewById(R.id.product_image);
                removeButton = (ImageView) itemView.findViewById(R.id.remove);
                productTitle = (TextView) itemView.findViewById(R.id.product_title);
                previousPrice = (TextView) itemView.findViewById(R.id.previous_price);
                newPrice = (TextView) itemView.findViewById(R.id.new_price);
                quantityView = (QuantityView) itemView.findViewById(R.id.quantityView_default);
            }
        }


        /**
         * Deletes the product with the given id from the server cart and, on success, subtracts
         * value × total from the running totals, drops row pos and marks the product as not in
         * cart in Constants.arrayList.
         */
        private void remove_to_cart_or_wishlist_service(final int pos, final String id, final String pname, final String value, final String mrp_vlue, final int total) {
            progressDialog.show();
            //flag 1->cart
            final Call<General_Response> call = Myfunctions.getApi().remove_product(authToken, 1, id);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (getIntent().getStringExtra("flag").equals("1")) {
                                // Subtracts the whole line. For example, unit price 150 at
                                // quantity 3 takes 450 off sellingTotal. All three labels are then
                                // set to sellingTotal alone.
                                double singleMrpTotal = (Double.valueOf(mrp_vlue) * total);
                                double singleSellingTotal = (Double.valueOf(value) * total);
                                sellingTotal = sellingTotal - singleSellingTotal;
                                mrpTotal = mrpTotal - singleMrpTotal;
                                total_amount.setText("₹" + sellingTotal);
                                item_price.setText("₹" + sellingTotal);
                                total_price.setText("₹" + sellingTotal);
                                double calDiscount = mrpTotal - sellingTotal;
                                discount_price.setText("You will save ₹" + calDiscount + " on this order");
                            } else {
                                double singleTotal = (Double.valueOf(value) * total);
                                sellingTotal = sellingTotal - singleTotal;
                                total_amount.setText(String.valueOf(sellingTotal));
                            }
                            // Removing from items also shrinks cartItems, so the count label shows
                            // the new size. notifyDataSetChanged rebinds every row, which gives
                            // the remaining rows fresh positions for their own remove buttons.
                            items.remove(pos);
                            total_items.setText("Price (" + cartItems.size() + " Items)");
                            notifyDataSetChanged();
                            snackbar("Successfully removed " + pname + " from your cart");

                            // Products in the shared Constants.arrayList that match the removed id
                            // get in_cart set to "0", so other screens reading that list see the
                            // change.
                            for (int a = 0; a < Constants.arrayList.size(); a++) {
                                if (id.equals(Constants.arrayList.get(a).getId())) {
                                    ProductListResponse.ProductsBean bean = Constants.arrayList.get(a);
                                    bean.setIn_cart("0");
                                    Constants.arrayList.set(a, bean);
                                }
                            }

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ProductCheckout.this, "token", "");
                                startActivity(new Intent(ProductCheckout.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ProductCheckout.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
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
         * Shows a short message anchored to the relative layout, in white text on a black
         * background.
         */
        private void snackbar(String text) {
            Snackbar snackbar = Snackbar
                    .make(relative, text, Snackbar.LENGTH_SHORT);
            snackbar.setActionTextColor(Color.WHITE);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(Color.BLACK);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

    }


    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Builds the single non-cancelable progress dialog that every request shows and dismisses; it
     * is created once, in onCreate, before any request starts.
     */
    public void progress_alert() {
        LayoutInflater inflater;
        View dialog_view;
        inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog_view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialog_view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Hands the server's message to the shared success alert, titled "Order Success".
     */
    public void successalert(String msg) {
        Myfunctions.successalertgo_slidemenu(ProductCheckout.this, "Order Success", msg);
    }
}
