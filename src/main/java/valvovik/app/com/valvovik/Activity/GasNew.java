/*
 * Books a gas cylinder as a new connection, a refill or a set of accessories. The user picks a
 * category, then state, city, operator and cylinder in that order. Each choice clears the ones
 * below it and fetches the next list through callList, and the accessory list appears only for
 * category 3. updateAmount keeps the amount field in step with the cylinder price or the accessory
 * quantities. On submit, validate checks the fields for the chosen category and callpreview shows
 * the server's breakdown. A PIN is then asked unless already verified, and callbooking sends
 * everything as a multipart form, with the Aadhaar photo for new connections.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.GasBookingResponse;
import valvovik.app.com.valvovik.Response.GasPreviewResponse;
import valvovik.app.com.valvovik.Response.GasStateResponse;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gas cylinder booking: a new connection, a refill or accessories. State, city, operator and
 * cylinder come from getcommonlist and are picked in SearchViewActivity; the booking is previewed
 * (gaspreview), confirmed with the PIN like the other payment screens, then sent with the Aadhaar
 * photo (gasbookingrequest).
 */
public class GasNew extends MyBaseActivity {
    @BindView(R.id.states)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.consumer_name)
    EditText consumer_name;
    @BindView(R.id.mobile_number)
    EditText mobile_number;
    @BindView(R.id.consumer_address)
    EditText consumer_address;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.operator)
    EditText operator;
    @BindView(R.id.cylinder)
    EditText cylinder;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.consumer_no)
    EditText consumer_no;
    @BindView(R.id.category)
    Spinner category;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.connection_layout)
    LinearLayout connection_layout;
    @BindView(R.id.consumer_layout)
    LinearLayout consumer_layout;
    @BindView(R.id.accessories_layout)
    LinearLayout accessories_layout;
    @BindView(R.id.aadhar_layout)
    LinearLayout aadhar_layout;
    @BindView(R.id.photo)
    Button photo;
    @BindView(R.id.photo_file_txt)
    TextView photo_file_txt;
    @BindView(R.id.child)
    RecyclerView childRecycleview;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Activity request codes that also name, through listFor, the list a result belongs to; PHOTO
     * and ACCESSORIES both map to products there.
     */
    static final int STATE = 1, CITY = 2, OPERATOR = 3, CYLINDER = 4, PHOTO = 5, ACCESSORIES = 6;

    Dialog progressDialog;
    String token;
    /**
     * Empty until a PIN is verified; a non-empty value lets the preview's proceed button skip the
     * PIN dialog.
     */
    String checkPin;
    /**
     * categoryCode is the category spinner position as text: "1" new, "2" refill, "3" accessories,
     * or empty for the placeholder. An empty id means that level is not chosen yet.
     */
    String categoryCode = "", stateId = "", cityId = "", operatorId = "", cylinderId = "";
    /**
     * Filled in place by callList, so these list objects never change and listFor always returns
     * the same instance.
     */
    ArrayList<GasStateResponse.ListBean> states = new ArrayList<>(), cities = new ArrayList<>(),
            operators = new ArrayList<>(), cylinders = new ArrayList<>(), products = new ArrayList<>();
    /**
     * One quantity per products entry at the same index; replaced by a zero-filled array each time
     * accessories load.
     */
    int[] quantities = new int[0];
    /**
     * The whole picked image held in memory, sent as the ConsumerAadharImage part of a new
     * booking.
     */
    byte[] photoBytes;
    String photoName = "";
    /**
     * Set by askPin and read by callcheckpin after the OK tap.
     */
    EditText pinInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_new);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gas Booking");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        token = Myfunctions.getSharedpreference(this, "token", "");
        checkPin = Myfunctions.getSharedpreference(this, "checkpin", "");
        // The checkbox label comes from preferences; its checked state is sent as paid "1" or "0"
        // and shown in the preview.
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));
        progress_alert();
        childRecycleview.setLayoutManager(new LinearLayoutManager(this));

        final ArrayList<String> categories = new ArrayList<>();
        categories.add("Select Category");
        categories.add("New Booking");
        categories.add("Refill Booking");
        categories.add("Accessories");
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, categories);
        categoryAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        category.setAdapter(categoryAdapter);
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing "Refill Booking" at position 2, for example, sets categoryCode "2" and
                // shows the connection and consumer layouts while hiding the Aadhaar and
                // accessories ones.
                categoryCode = position == 0 ? "" : String.valueOf(position);
                connection_layout.setVisibility(position == 1 || position == 2 ? View.VISIBLE : View.GONE);
                aadhar_layout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                consumer_layout.setVisibility(position == 2 || position == 3 ? View.VISIBLE : View.GONE);
                accessories_layout.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                // Accessories are filtered by operator, so they load here only once an operator is
                // chosen; otherwise the operator pick loads them.
                if (position == 3 && !operatorId.isEmpty()) {
                    callList("accessories", ACCESSORIES);
                }
                // The amount rule depends on the category, so it is recomputed on each change.
                updateAmount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only states load at start; each later list waits for the choice above it.
        callList("state", STATE);
        state.setOnClickListener(pick(STATE, "Select State"));
        city.setOnClickListener(pick(CITY, "Select City"));
        operator.setOnClickListener(pick(OPERATOR, "Select Operator"));
        cylinder.setOnClickListener(pick(CYLINDER, "Select Cylinder"));
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result comes back under request code PHOTO and goes to readPhoto.
                startActivityForResult(intent, PHOTO);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent offline or while any field fails validate, and the preview call
                // always comes before the booking.
                if (Myfunctions.isNetworkpresent(GasNew.this) && validate()) {
                    callpreview();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Maps a request code to the list it fills or picks from; any code other than the four pickers
     * gets products.
     */
    private ArrayList<GasStateResponse.ListBean> listFor(int requestCode) {
        switch (requestCode) {
            case STATE:
                return states;
            case CITY:
                return cities;
            case OPERATOR:
                return operators;
            case CYLINDER:
                return cylinders;
            default:
                return products;
        }
    }

    /**
     * Names are collected at tap time, so the picker shows whatever was loaded last. An empty list
     * shows the title as a hint instead, such as "Select City" before a state is chosen.
     */
    private View.OnClickListener pick(final int requestCode, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> names = new ArrayList<>();
                for (GasStateResponse.ListBean bean : listFor(requestCode)) {
                    names.add(bean.getName());
                }
                if (names.isEmpty()) {
                    Toast.makeText(GasNew.this, title, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(GasNew.this, SearchViewActivity.class).putStringArrayListExtra("list", names).putExtra("title", title), requestCode);
            }
        };
    }

    /**
     * Fills the list of one picker, or the accessories, from getcommonlist,
     * narrowed by the state, city and operator chosen so far.
     */
    private void callList(String listType, final int requestCode) {
        progressDialog.show();
        // Cylinder and accessory lists also depend on the operator, so they use the variant that
        // sends operatorId; the others send only state and city.
        Call<GasStateResponse> call = requestCode == CYLINDER || requestCode == ACCESSORIES
                ? Myfunctions.getApi().getcommonlistcylinder(token, listType, stateId, cityId, operatorId)
                : Myfunctions.getApi().getcommonlist(token, listType, stateId, cityId);
        call.enqueue(new Callback<GasStateResponse>() {
            @Override
            public void onResponse(Call<GasStateResponse> call, Response<GasStateResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Contents are replaced in place, and both calls reach the same list
                        // field.
                        listFor(requestCode).clear();
                        listFor(requestCode).addAll(response.body().getList());
                        if (requestCode == ACCESSORIES) {
                            // Quantities reset to zero each time accessories load, and a new
                            // adapter is bound so the rows match the new products.
                            quantities = new int[products.size()];
                            childRecycleview.setAdapter(new ProductAdapter());
                            updateAmount();
                        }
                    } else if (response.body().getStatus() == -1) {
                        sessionOver();
                    } else {
                        Toast.makeText(GasNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("GasNew" + e);
                    Toast.makeText(GasNew.this, "Unable to load the list", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GasStateResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(GasNew.this, "Unable to load the list", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PHOTO) {
            readPhoto(data.getData());
            return;
        }
        String chosen = data.getStringExtra("result");
        GasStateResponse.ListBean bean = null;
        // The returned name is matched exactly, case included, and the last match wins if names
        // repeat; no match leaves everything unchanged.
        for (GasStateResponse.ListBean item : listFor(requestCode)) {
            if (item.getName().equals(chosen)) {
                bean = item;
            }
        }
        if (bean == null) {
            return;
        }
        // Each level clears the ids and texts below it, then fetches the next list. Picking a new
        // state therefore empties city, operator and cylinder and loads the cities.
        if (requestCode == STATE) {
            state.setText(chosen);
            stateId = bean.getId();
            cityId = "";
            operatorId = "";
            cylinderId = "";
            city.setText("");
            operator.setText("");
            cylinder.setText("");
            callList("city", CITY);
        } else if (requestCode == CITY) {
            city.setText(chosen);
            cityId = bean.getId();
            operatorId = "";
            cylinderId = "";
            operator.setText("");
            cylinder.setText("");
            // The cylinder was just cleared, so for a booking the amount goes blank.
            updateAmount();
            callList("operator", OPERATOR);
        } else if (requestCode == OPERATOR) {
            operator.setText(chosen);
            operatorId = bean.getId();
            cylinderId = "";
            cylinder.setText("");
            callList("cylinder", CYLINDER);
            // Accessories depend on the operator, so they reload with each new operator while
            // category 3 is active.
            if (categoryCode.equals("3")) {
                callList("accessories", ACCESSORIES);
            }
        } else if (requestCode == CYLINDER) {
            cylinder.setText(chosen);
            cylinderId = bean.getId();
            // For a booking the amount becomes this cylinder's price.
            updateAmount();
        }
    }

    /**
     * Copies the whole stream in 8 KB chunks until read returns -1 at the end of the stream. Any
     * failure, a null stream included, shows a toast and leaves the earlier photo in place.
     */
    private void readPhoto(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            photoBytes = out.toByteArray();
            // The last URI segment is used as the upload file name and as the label text.
            photoName = uri.getLastPathSegment();
            photo_file_txt.setText(photoName);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to read the photo", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The amount is the cylinder's price for a booking, and the sum of price times quantity of the
     * chosen accessories.
     */
    private void updateAmount() {
        // With accessories priced "250" and "100" and quantities 2 and 1, the total is 600. The
        // loop stops at the shorter of products and quantities, so a reload cannot index past
        // either.
        double total = 0;
        if (categoryCode.equals("3")) {
            for (int i = 0; i < products.size() && i < quantities.length; i++) {
                total += Double.parseDouble(products.get(i).getPrice()) * quantities[i];
            }
        } else {
            // For a booking, the cylinder whose id equals cylinderId supplies the price; with none
            // chosen the total stays 0.
            for (GasStateResponse.ListBean bean : cylinders) {
                if (bean.getId().equals(cylinderId)) {
                    total = Double.parseDouble(bean.getPrice());
                }
            }
        }
        // A zero total blanks the field, which validate then rejects as an empty amount. Otherwise
        // the total is rounded to a whole number, so 499.5 shows as 500.
        amount.setText(total > 0 ? String.valueOf(Math.round(total)) : "");
    }

    /**
     * Builds the accessory order for the preview and the booking: one object per product with a
     * quantity above zero, all values as strings. For other categories the list stays empty. An
     * entry holds the row's product_id, a product_price such as "250" and a product_quantity such
     * as "2".
     */
    private JSONArray productList() {
        JSONArray list = new JSONArray();
        if (!categoryCode.equals("3")) {
            return list;
        }
        try {
            for (int i = 0; i < products.size() && i < quantities.length; i++) {
                if (quantities[i] > 0) {
                    JSONObject product = new JSONObject();
                    product.put("product_id", products.get(i).getId());
                    product.put("product_price", products.get(i).getPrice());
                    product.put("product_quantity", String.valueOf(quantities[i]));
                    list.put(product);
                }
            }
        } catch (Exception e) {
            System.out.println("GasNew" + e);
        }
        return list;
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own message. The category
     * and the state, city and operator ids come first, then the shared contact fields, then the
     * category-specific ones, and the amount last.
     */
    private boolean validate() {
        if (categoryCode.isEmpty()) {
            Toast.makeText(this, "Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (stateId.isEmpty()) {
            Myfunctions.alert(this, "State", "Select State");
            return false;
        }
        if (cityId.isEmpty()) {
            Myfunctions.alert(this, "City", "Select City");
            return false;
        }
        if (operatorId.isEmpty()) {
            Myfunctions.alert(this, "Operator", "Select Operator");
            return false;
        }
        if (Myfunctions.isEditTextEmpty(consumer_name, "Consumer Name")
                || Myfunctions.isEditTextEmpty(mobile_number, "Mobile Number")) {
            return false;
        }
        String mobile = mobile_number.getText().toString();
        // Only the length and the first character are checked: "9876543210" passes, while a
        // 10-character number starting with 5 fails.
        if (mobile.length() != 10 || "6789".indexOf(mobile.charAt(0)) < 0) {
            mobile_number.setError("Start with 6,7,8,9 and 10 digits");
            return false;
        }
        if (Myfunctions.isEditTextEmpty(consumer_address, "Address")) {
            return false;
        }
        // Accessory orders need no cylinder, while new and refill bookings do.
        if (!categoryCode.equals("3") && cylinderId.isEmpty()) {
            Myfunctions.alert(this, "Cylinder", "Select Cylinder");
            return false;
        }
        // A new connection needs a 12-character Aadhaar number and an attached photo; refill and
        // accessory orders need a consumer number instead.
        if (categoryCode.equals("1")) {
            if (aadhaar_no.getText().toString().length() != 12) {
                aadhaar_no.setError("Enter 12 digit Aadhaar number");
                return false;
            }
            if (photoBytes == null) {
                Myfunctions.alert(this, "Aadhaar", "Attach the Aadhaar photo");
                return false;
            }
        } else if (Myfunctions.isEditTextEmpty(consumer_no, "Consumer Number")) {
            return false;
        }
        // An accessory order with every quantity at zero is rejected.
        if (categoryCode.equals("3") && productList().length() == 0) {
            Myfunctions.alert(this, "Accessories", "Select accessories");
            return false;
        }
        if (Myfunctions.isEditTextEmpty(amount, "Amount")) {
            return false;
        }
        return true;
    }

    private void callpreview() {
        progressDialog.show();
        // The accessory list goes as a JSONArray here, while callbooking sends its string form.
        Myfunctions.getApi().getGasPreview(token, categoryCode, cityId, operatorId, cylinderId, amount.getText().toString(), productList())
                .enqueue(new Callback<GasPreviewResponse>() {
                    @Override
                    public void onResponse(Call<GasPreviewResponse> call, Response<GasPreviewResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {
                                showPreview(response.body().getPreview_details());
                            } else if (response.body().getStatus() == 0) {
                                Myfunctions.alert(GasNew.this, "Failed", response.body().getMsg());
                            } else if (response.body().getStatus() == -1) {
                                sessionOver();
                            } else {
                                Toast.makeText(GasNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("GasNew" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<GasPreviewResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Reuses the recharge preview layout: the mobile label is relabelled "Consumer Name" and the
     * circle field shows the cylinder name. The amounts come from the server's preview, not from
     * the form.
     */
    private void showPreview(GasPreviewResponse.PreviewDetailsBean details) {
        View view = getLayoutInflater().inflate(R.layout.recharge_details_popup, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        ((TextView) view.findViewById(R.id.mobile_num_txt)).setText("Consumer Name");
        ((TextView) view.findViewById(R.id.mobile_number)).setText(consumer_name.getText().toString());
        ((TextView) view.findViewById(R.id.operator)).setText(details.getOperator_name());
        ((TextView) view.findViewById(R.id.operator_circle)).setText(details.getCylinder_name());
        ((TextView) view.findViewById(R.id.rech_amt)).setText("Rs. " + details.getAmount());
        ((TextView) view.findViewById(R.id.debit_amount)).setText("Rs. " + details.getDebit_amount());
        ((TextView) view.findViewById(R.id.total_rch_amt)).setText("Rs. " + details.getTotal_amount());
        ((TextView) view.findViewById(R.id.paid_sts)).setText(paid_label.isChecked() ? "PAID" : "NOT PAID");
        Picasso.with(this).load("https://payments.example/" + details.getOperator_logo()).into((ImageView) view.findViewById(R.id.operator_image));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Close and modify both just dismiss, leaving the form filled in for changes.
        view.findViewById(R.id.close).setOnClickListener(close);
        view.findViewById(R.id.modify).setOnClickListener(close);
        view.findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // checkPin is read from preferences only in onCreate. A PIN verified on this
                // screen is stored for screens opened later, and the booking then continues from
                // callcheckpin.
                if (checkPin.equals("")) {
                    askPin();
                } else {
                    callbooking();
                }
            }
        });
    }

    private void askPin() {
        View view = getLayoutInflater().inflate(R.layout.pin_popup, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottomSheet);
        dialog.setContentView(view);
        dialog.show();
        pinInput = (EditText) view.findViewById(R.id.etPinNo);
        view.findViewById(R.id.btn_pop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty PIN keeps the dialog open; otherwise the check starts and the dialog
                // closes.
                if (pinInput.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your pin", Toast.LENGTH_LONG).show();
                } else {
                    callcheckpin();
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void callcheckpin() {
        progressDialog.show();
        Myfunctions.getApi().checkpin(token, pinInput.getText().toString()).enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Stores a non-empty checkpin value so screens that read it later skip the
                        // PIN, then books at once.
                        Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "cheked");
                        callbooking();
                    } else if (response.body().getStatus() == 0) {
                        // A rejected PIN clears the stored value so the PIN is asked again.
                        Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "");
                        Myfunctions.alert(GasNew.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        sessionOver();
                    } else {
                        Toast.makeText(GasNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("GasNew" + e);
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Wraps a value as a text/plain form part for the multipart booking call.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void callbooking() {
        progressDialog.show();
        MultipartBody.Part image = null;
        // Only a new connection with a photo sends the image part; for other categories it stays
        // null.
        if (categoryCode.equals("1") && photoBytes != null) {
            image = MultipartBody.Part.createFormData("ConsumerAadharImage", photoName,
                    RequestBody.create(MediaType.parse("image/*"), photoBytes));
        }
        // Every field is sent whatever the category, blank where unused, with the accessory list
        // as a JSON string and the paid checkbox as "1" or "0".
        Myfunctions.getApi().gasBookingRequest(text(token), text(stateId), text(cityId), text(categoryCode),
                text(consumer_name.getText().toString()), text(mobile_number.getText().toString()),
                text(consumer_address.getText().toString()), text(amount.getText().toString()), text(operatorId),
                text(cylinderId), text(aadhaar_no.getText().toString()), image, text(consumer_no.getText().toString()),
                text(productList().toString()), text(paid_label.isChecked() ? "1" : "0"))
                .enqueue(new Callback<GasBookingResponse>() {
                    @Override
                    public void onResponse(Call<GasBookingResponse> call, Response<GasBookingResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {
                                Myfunctions.setSharedpreference(getApplicationContext(), "update_wallet_balance_recharge", "1");
                                Myfunctions.successalertfin(GasNew.this, response.body().getMsg());
                            } else if (response.body().getStatus() == 0) {
                                Myfunctions.alert(GasNew.this, "Failed", response.body().getMsg());
                            } else if (response.body().getStatus() == -1) {
                                sessionOver();
                            } else {
                                Toast.makeText(GasNew.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("GasNew" + e);
                            // A response arrived but could not be read, so the outcome is unknown
                            // and the user is told to check bookings rather than resend.
                            Myfunctions.alert(GasNew.this, "Failed", "Booking status unknown. Please check your bookings before trying again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<GasBookingResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Clears the stored token and opens login with the task cleared, so back cannot return to this
     * screen.
     */
    private void sessionOver() {
        Myfunctions.setSharedpreference(this, "token", "");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The dialog is not cancellable, so it stays until a callback dismisses it.
     */
    public void progress_alert() {
        View view = getLayoutInflater().inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One row per accessory: its name and price, and the quantity wanted.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            EditText quantity;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.product_name);
                quantity = itemView.findViewById(R.id.product_quantity);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gas_accessory_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            GasStateResponse.ListBean product = products.get(position);
            holder.name.setText(product.getName() + " (Rs. " + product.getPrice() + ")");
            // A zero quantity shows as an empty field, not as "0".
            holder.quantity.setText(quantities[position] == 0 ? "" : String.valueOf(quantities[position]));
            // A recycled holder already carries its watcher, and the tag stops a second one from
            // being added on each bind.
            if (holder.quantity.getTag() != null) {
                return;
            }
            holder.quantity.setTag(Boolean.TRUE);
            holder.quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the text changes, not captured at bind, so a
                    // recycled field writes to the row it now shows. A -1 or an index outside the
                    // array is ignored.
                    int row = holder.getAdapterPosition();
                    if (row >= 0 && row < quantities.length) {
                        try {
                            // Empty or non-numeric text counts as 0; typing "3" sets the quantity
                            // to 3, and the amount is then recomputed.
                            quantities[row] = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            quantities[row] = 0;
                        }
                        updateAmount();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per loaded product; quantities was sized to match when the list loaded.
            return products.size();
        }
    }
}
