/*
 * Fills a member form and sends it to the server, while the spinners and pickers keep the ids that
 * the submit sends. onCreate starts the member type, state and shop type requests together, and in
 * update mode also the member's details, so the replies arrive in any order. The match methods run
 * both from the details reply and from each list reply, so whichever arrives last selects the
 * member's state, shop type, distributor and DSE. Picking a type loads distributors, picking a
 * distributor for a retailer loads DSEs, and picking a state loads cities. Position 0 of each
 * spinner is a prompt, so position p reads entry p - 1 of the list behind it.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberDetailResponse;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Response.ShopTypeResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Response.UserTypeResponse;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

/**
 * Adds a member (extra "id" = "add") or updates one (extra "id" = "update" with "member_id"), and
 * in update mode switches the member's auto stock transfer and retailer invoice on and off. A
 * saved member finishes the screen with RESULT_OK.
 */
public class AddMemberActivity extends MyBaseActivity {
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.email_new)
    EditText email_new;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.alt_phone_number)
    EditText alt_phone_number;
    @BindView(R.id.whatsapp_number)
    EditText whatsapp_number;
    @BindView(R.id.member_type)
    Spinner member_type;
    @BindView(R.id.shop_type)
    Spinner shop_type;
    @BindView(R.id.under_disty)
    Spinner under_disty;
    @BindView(R.id.under_dse)
    Spinner under_dse;
    @BindView(R.id.llunder_disty)
    LinearLayout llunder_disty;
    @BindView(R.id.llunder_dse)
    LinearLayout llunder_dse;
    @BindView(R.id.states)
    EditText states;
    @BindView(R.id.citys)
    EditText citys;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.dob)
    EditText dob;
    @BindView(R.id.pan_number)
    EditText pan_number;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.gst_no)
    EditText gst_no;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.retype_password)
    EditText retype_password;
    @BindView(R.id.pin)
    EditText pin;
    @BindView(R.id.shop_type_name)
    EditText shop_type_name;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.pass_layout)
    LinearLayout pass_layout;
    @BindView(R.id.re_pass_layout)
    LinearLayout re_pass_layout;
    @BindView(R.id.pin_layout)
    LinearLayout pin_layout;
    @BindView(R.id.shop_type_layout)
    LinearLayout shop_type_layout;
    @BindView(R.id.shop_type_name_layout)
    LinearLayout shop_type_name_layout;
    @BindView(R.id.image_name)
    EditText image_name;
    @BindView(R.id.auto_stock_panel)
    LinearLayout auto_stock_panel;
    @BindView(R.id.auto_stock_transfer)
    Switch auto_stock_transfer;
    @BindView(R.id.auto_stock_edit)
    ImageView auto_stock_edit;
    @BindView(R.id.invoice_generate_panel)
    LinearLayout invoice_generate_panel;
    @BindView(R.id.invoice_generator)
    Switch invoice_generator;
    @BindView(R.id.invoice_generate_edit)
    ImageView invoice_generate_edit;
    @BindView(R.id.upload)
    Button upload;

    String token;
    String mode;
    String memberId;
    /**
     * The chosen member type code, or "" while none is chosen, which isValid rejects. In update
     * mode it comes from the intent, because the type spinner is disabled there.
     */
    String userTypeCode = "";
    /**
     * Ids sent by callsubmit. Each is "" until a spinner, picker or match method sets it.
     */
    String stateId = "";
    String cityId = "";
    String shopTypeId = "";
    String subDistributorId = "";
    String marketingId = "";
    /**
     * Path of the picked image after it is copied to the cache. It stays "" when no image is
     * picked.
     */
    String imagePath = "";
    /**
     * The member's state, city and shop type as names from the details reply. The match methods
     * turn these names into ids once the matching lists have arrived.
     */
    String stateName;
    String cityName;
    String shopTypeName;
    /**
     * The member's four ref id levels from the details reply. matchMember picks whichever list
     * entry's user id appears among them. In add mode the list stays empty, so nothing is
     * preselected.
     */
    List<String> refIds = new ArrayList<>();
    /**
     * One dialog, made by progress_alert, that is shown and dismissed around the details, submit
     * and switch requests.
     */
    Dialog progressDialog;
    /**
     * Type codes in the same order as the member type spinner's entries after the prompt. For
     * example, a reply of 2, 3, 7, 4 keeps 2, 3, 4 because 7 has no name, and position 3 then
     * reads userTypes.get(2) = 4.
     */
    List<Integer> userTypes = new ArrayList<>();
    List<StateResponse.StatesBean> stateList = new ArrayList<>();
    List<CityResponse.StatecitiesBean> cityList = new ArrayList<>();
    /**
     * Names passed to SearchViewActivity. They stay empty until the state or city reply fills
     * them, so a picker opened earlier shows nothing.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    ArrayList<String> cityNames = new ArrayList<>();
    List<ShopTypeResponse.ShopTypesBean> shopTypes = new ArrayList<>();
    /**
     * The lists behind the under_disty and under_dse spinners, filled by callmemberslist.
     */
    List<MembersTypeListResponse.memberslist> distributors = new ArrayList<>();
    List<MembersTypeListResponse.memberslist> dses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        // The session token is read once and sent with every request; it is "" when none is
        // stored.
        token = Myfunctions.getSharedpreference(this, "token", "");
        // Any value other than "update", including a missing extra, runs the screen in add mode.
        mode = getIntent().getStringExtra("id");
        memberId = getIntent().getStringExtra("member_id");

        gender.setAdapter(spinnerAdapter(new String[]{"Select Gender", "Male", "Female"}));
        // These rows stay hidden until a member type, a shop type or the intent's flags call for
        // them.
        llunder_disty.setVisibility(View.GONE);
        llunder_dse.setVisibility(View.GONE);
        shop_type_name_layout.setVisibility(View.GONE);
        auto_stock_panel.setVisibility(View.GONE);
        invoice_generate_panel.setVisibility(View.GONE);

        if ("update".equals(mode)) {
            getSupportActionBar().setTitle("Update Member");
            // The login id, type, password and pin are not changed by an update.
            email.setEnabled(false);
            member_type.setEnabled(false);
            pass_layout.setVisibility(View.GONE);
            re_pass_layout.setVisibility(View.GONE);
            pin_layout.setVisibility(View.GONE);
            // A missing extra becomes "" so the later equals checks never run on null.
            userTypeCode = getIntent().getStringExtra("usertype") == null ? "" : getIntent().getStringExtra("usertype");
            // The switches are set up before the details request, and they appear only in update
            // mode.
            setUpSwitches();
            callmemberdetail();
        } else {
            getSupportActionBar().setTitle("Add Member");
        }

        // These three requests run at the same time as the details request, and their replies may
        // come before or after it.
        membertypeservice();
        callstate();
        callshoptypes();

        member_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In update mode, position 0 keeps the code read from the intent. A type missing
                // from the list then still passes the check in isValid.
                if (position == 0) {
                    if (!"update".equals(mode)) {
                        userTypeCode = "";
                    }
                } else {
                    // Spinner positions are offset by one for the prompt, so position 1 reads
                    // userTypes.get(0).
                    userTypeCode = String.valueOf(userTypes.get(position - 1));
                }
                // A new type clears the parents picked under the old one, so stale ids are not
                // sent.
                subDistributorId = "";
                marketingId = "";
                // A retailer or a DSE is placed under a distributor; a retailer also under a DSE.
                if (userTypeCode.equals("4") || userTypeCode.equals("5")) {
                    llunder_disty.setVisibility(View.VISIBLE);
                    callmemberslist(Myfunctions.getSharedpreference(AddMemberActivity.this, "userid", ""), "3");
                } else {
                    llunder_disty.setVisibility(View.GONE);
                }
                // The DSE row is hidden on every type change. It comes back only when a
                // distributor is picked for a retailer.
                llunder_dse.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        under_disty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the distributor. Any other position reads distributors at
                // position - 1.
                subDistributorId = position == 0 ? "" : distributors.get(position - 1).getUserid();
                marketingId = "";
                // Only a retailer (4) also needs a DSE, and the DSEs (code 5) are loaded under the
                // chosen distributor's id.
                if (position > 0 && userTypeCode.equals("4")) {
                    llunder_dse.setVisibility(View.VISIBLE);
                    callmemberslist(subDistributorId, "5");
                } else {
                    llunder_dse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        under_dse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the DSE. Any other position reads dses at position - 1.
                marketingId = position == 0 ? "" : dses.get(position - 1).getUserid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        shop_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to size map to indices 0 to size - 1, so position == size is the
                // last type. For example, with 5 types, position 5 reads index 4 and shows the
                // free-text row.
                shopTypeId = position == 0 ? "" : shopTypes.get(position - 1).getId();
                // The last type is "Others", named in free text.
                boolean others = position > 0 && position == shopTypes.size();
                shop_type_name_layout.setVisibility(others ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These fields cannot take focus, so a tap opens a picker instead of the keyboard, and
        // their text is set only by the pickers.
        states.setFocusable(false);
        citys.setFocusable(false);
        dob.setFocusable(false);
        image_name.setFocusable(false);
        states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is read back in onActivityResult as the chosen state name.
                startActivityForResult(new Intent(AddMemberActivity.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", stateNames).putExtra("title", "Select State"), 1);
            }
        });
        citys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is read back as the chosen city name. cityNames holds the cities
                // of the last state whose cities were loaded.
                startActivityForResult(new Intent(AddMemberActivity.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", cityNames).putExtra("title", "Select City"), 2);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(AddMemberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence month + 1. For example, month 0 and
                        // day 5 give "-01-05". Locale.US keeps the digits ASCII.
                        dob.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any image type may be chosen. Request code 3 copies the picked image to the
                // cache in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Image"), 3);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until every check in isValid passes.
                if (isValid()) {
                    callsubmit();
                }
            }
        });
    }

    /** The two switches show the member's settings and ask before each change. */
    private void setUpSwitches() {
        // Each panel shows only when its intent flag is "1", and its switch starts checked only
        // when the matching permission extra is "1".
        if ("1".equals(getIntent().getStringExtra("auto_stocktransfer_visible"))) {
            auto_stock_panel.setVisibility(View.VISIBLE);
            auto_stock_transfer.setChecked("1".equals(getIntent().getStringExtra("auto_stocktransfer_permission")));
        }
        if ("1".equals(getIntent().getStringExtra("invoice_generate"))) {
            invoice_generate_panel.setVisibility(View.VISIBLE);
            invoice_generator.setChecked("1".equals(getIntent().getStringExtra("invoice_permission")));
        }
        // A click has already turned the switch; the listeners set it back where needed.
        auto_stock_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the switch, so isChecked is the new state the user
                // asks for: 1 to enable, 0 to disable.
                boolean isChecked = auto_stock_transfer.isChecked();
                // AutoStockClickListener, built with the asked permission and the member id, is
                // the dialog's "Yes" action.
                confirm("Auto Stock Transfer", isChecked ? "Do you want to enable auto stock transfer?"
                                : "Do you want to disable auto stock transfer?",
                        new AutoStockClickListener(AddMemberActivity.this, isChecked ? 1 : 0, memberId), auto_stock_transfer);
            }
        });
        invoice_generator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = invoice_generator.isChecked();
                confirm("Invoice Generate", isChecked ? "Do you want to enable invoice generate?"
                                : "Do you want to disable invoice generate?",
                        new InvoiceClickListener(AddMemberActivity.this, isChecked ? 1 : 0, memberId), invoice_generator);
            }
        });
        auto_stock_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon calls the listener directly with permission 1, a null dialog and
                // 0. It skips the confirm dialog and leaves the switch as it is.
                new AutoStockClickListener(AddMemberActivity.this, 1, memberId).onClick(null, 0);
            }
        });
        invoice_generate_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the auto stock edit icon, but for the invoice listener.
                new InvoiceClickListener(AddMemberActivity.this, 1, memberId).onClick(null, 0);
            }
        });
    }

    /** Asks before a switch changes; "No" puts the switch back. */
    private void confirm(String title, String message, android.content.DialogInterface.OnClickListener yes, final Switch toggle) {
        // The dialog cannot be cancelled, so it closes only through "Yes" or "No", and a flipped
        // switch is never left without either a request or a reset.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, yes)
                .setNegativeButton(android.R.string.no, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Flipping the switch again undoes the click that opened the dialog.
                        toggle.setChecked(!toggle.isChecked());
                    }
                })
                .show();
    }

    /** Switches the member's auto stock transfer: permission "1" with the two amounts, "0" to stop. */
    void callstateservices(String memberId, final String permission, String minimumBalance, String stockAmount) {
        // The permission goes to SwitchCallback so that a failed reply can set the switch back to
        // the opposite of what was asked.
        progressDialog.show();
        Myfunctions.getApi().autostocktransferenabledisable(token, memberId, permission, minimumBalance, stockAmount)
                .enqueue(new SwitchCallback(auto_stock_transfer, permission));
    }

    /** Switches the member's retailer invoice: permission "1" with the percentage, "0" to stop. */
    void callUpdateInvoice(String memberId, final String permission, String percentage) {
        // Same flow as callstateservices, for the invoice switch.
        progressDialog.show();
        Myfunctions.getApi().retailerinvoiceenabledisable(token, memberId, permission, percentage)
                .enqueue(new SwitchCallback(invoice_generator, permission));
    }

    /** A switch's reply: success shows the message, anything else puts the switch back. */
    private class SwitchCallback implements Callback<General_Response> {
        /**
         * The switch to restore on failure, and the permission that was asked for.
         */
        final Switch toggle;
        final String permission;

        SwitchCallback(Switch toggle, String permission) {
            this.toggle = toggle;
            this.permission = permission;
        }

        @Override
        public void onResponse(Call<General_Response> call, Response<General_Response> response) {
            // The dialog is dismissed first, so it closes whatever the reply holds.
            progressDialog.dismiss();
            try {
                // Only status 1 with a body counts as success, and the switch then keeps its new
                // state.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Myfunctions.successalert(AddMemberActivity.this, response.body().getMsg());
                } else {
                    // Restores the state before the click: a failed enable ("1") leaves the switch
                    // off, and a failed disable leaves it on.
                    toggle.setChecked(!permission.equals("1"));
                    // Status -1 goes to Myfunctions.logoutToLogin with the server's message. Any
                    // other status shows it in a "Failed" alert.
                    if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(AddMemberActivity.this, "Failed", response.body().getMsg());
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the reply is only printed, and the screen stays as
                // it is.
                System.out.println("AddMemberActivity" + e);
            }
        }

        @Override
        public void onFailure(Call<General_Response> call, Throwable t) {
            progressDialog.dismiss();
            // A request that never got a reply also puts the switch back.
            toggle.setChecked(!permission.equals("1"));
            t.printStackTrace();
        }
    }

    private boolean isValid() {
        // The checks stop at the first field that isEditTextEmpty reports as empty, in this order:
        // name, login id, mobile.
        if (Myfunctions.isEditTextEmpty(etUsername, "Name")
                || Myfunctions.isEditTextEmpty(email, "Login id")
                || Myfunctions.isEditTextEmpty(phone_number, "Mobile number")) {
            return false;
        }
        // The second email is optional and is checked only when it is not blank.
        if (!email_new.getText().toString().trim().equals("")
                && !Myfunctions.emailValidator(this, email_new.getText().toString().trim(), email_new)) {
            email_new.setError("Enter valid email");
            email_new.requestFocus();
            return false;
        }
        if (userTypeCode.equals("")) {
            Toast.makeText(this, "Please select member type", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Password, confirmation and pin are checked only when adding, since their rows are hidden
        // in update mode.
        if (!"update".equals(mode)) {
            if (Myfunctions.isEditTextEmpty(new_password, "Password")
                    || Myfunctions.isEditTextEmpty(retype_password, "Confirm password")
                    || Myfunctions.isEditTextEmpty(pin, "Pin")) {
                return false;
            }
            // Compared untrimmed, just as the two passwords are sent untrimmed in callsubmit.
            if (!new_password.getText().toString().equals(retype_password.getText().toString())) {
                retype_password.setError("Password does not match");
                retype_password.requestFocus();
                return false;
            }
        }
        return true;
    }

    private String genderCode() {
        // The spinner position is the code: 1 for Male, 2 for Female, and "" for the prompt.
        // callmemberdetail relies on the same mapping when it sets the spinner from a code.
        return gender.getSelectedItemPosition() == 0 ? "" : String.valueOf(gender.getSelectedItemPosition());
    }

    private static String text(EditText field) {
        // Trims text fields before sending, except the passwords and pin.
        return field.getText().toString().trim();
    }

    private void callsubmit() {
        progressDialog.show();
        // Submit stays disabled until a reply or a failure comes back, so one tap sends a single
        // request.
        submit.setEnabled(false);
        Call<General_Response> call;
        if ("update".equals(mode)) {
            // Update sends the member id, with no login id, type, password, pin or parent user id.
            // The image part is built from imagePath, which is "" when no image was picked.
            call = Myfunctions.getApi().updatemember(FormParts.text(token), FormParts.text(memberId),
                    FormParts.text(text(etUsername)), FormParts.text(text(email_new)), FormParts.text(genderCode()),
                    FormParts.text(text(phone_number)), FormParts.text(text(pincode)), FormParts.text(stateId),
                    FormParts.text(cityId), FormParts.text(text(address)), FormParts.text(text(shop_name)),
                    FormParts.text(subDistributorId), FormParts.text(marketingId), FormParts.text(text(alt_phone_number)),
                    FormParts.file("image", imagePath), FormParts.text(text(pan_number)), FormParts.text(text(dob)),
                    FormParts.text(text(aadhaar_no)), FormParts.text(text(gst_no)), FormParts.text(shopTypeId),
                    FormParts.text(text(shop_type_name)), FormParts.text(text(whatsapp_number)));
        } else {
            // Add also sends the login id, type code, both passwords, the pin and the logged-in
            // user's id from shared preferences.
            call = Myfunctions.getApi().addmember(FormParts.text(token), FormParts.text(text(etUsername)),
                    FormParts.text(text(email)), FormParts.text(text(email_new)), FormParts.text(userTypeCode),
                    FormParts.text(new_password.getText().toString()), FormParts.text(retype_password.getText().toString()),
                    FormParts.text(genderCode()), FormParts.text(text(phone_number)), FormParts.text(text(pincode)),
                    FormParts.text(stateId), FormParts.text(cityId), FormParts.text(text(address)),
                    FormParts.text(text(shop_name)), FormParts.text(subDistributorId), FormParts.text(marketingId),
                    FormParts.text(text(alt_phone_number)), FormParts.file("image", imagePath),
                    FormParts.text(text(pan_number)), FormParts.text(text(dob)), FormParts.text(text(aadhaar_no)),
                    FormParts.text(text(gst_no)), FormParts.text(pin.getText().toString()), FormParts.text(shopTypeId),
                    FormParts.text(Myfunctions.getSharedpreference(this, "userid", "")),
                    FormParts.text(text(shop_type_name)), FormParts.text(text(whatsapp_number)));
        }
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                try {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(AddMemberActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        // RESULT_OK with an empty intent tells the starting screen that the member
                        // was saved.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 sends the user to login, and any other status shows the
                        // message in a "Failed" alert while the form stays open.
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(AddMemberActivity.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions while reading the reply are printed, and the form stays as it is.
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    /** Update mode: the member's present details fill the form. */
    private void callmemberdetail() {
        progressDialog.show();
        Myfunctions.getApi().getmemberdetail(token, memberId).enqueue(new Callback<MemberDetailResponse>() {
            @Override
            public void onResponse(Call<MemberDetailResponse> call, Response<MemberDetailResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        MemberDetailResponse.GetmemberdetailBean member = response.body().getGetmemberdetail();
                        etUsername.setText(member.getName());
                        email.setText(member.getEmail());
                        email_new.setText(member.getEmail_new());
                        phone_number.setText(member.getMobile());
                        alt_phone_number.setText(member.getAlt_mobile());
                        whatsapp_number.setText(member.getWhatsapp_number());
                        dob.setText(member.getDob());
                        // Only "1" and "2" match gender positions, so any other value leaves the
                        // spinner at "Select Gender".
                        if ("1".equals(member.getGender()) || "2".equals(member.getGender())) {
                            gender.setSelection(Integer.parseInt(member.getGender()));
                        }
                        address.setText(member.getAddress());
                        pincode.setText(member.getPincode());
                        shop_name.setText(member.getShop_name());
                        pan_number.setText(member.getPan_no());
                        aadhaar_no.setText(member.getAadhaar_no());
                        gst_no.setText(member.getGst_no());
                        shop_type_name.setText(member.getShop_type_text());
                        // State and city arrive as names. matchState turns the state name into an
                        // id now if the states have loaded, and otherwise callstate's reply does
                        // it.
                        stateName = member.getState();
                        cityName = member.getCity();
                        states.setText(stateName);
                        citys.setText(cityName);
                        matchState();
                        shopTypeName = member.getShop_type_text();
                        // Arrays.asList gives a fixed-size list, which is only read by contains in
                        // matchMember.
                        refIds = Arrays.asList(member.getRef_id_level_1(), member.getRef_id_level_2(),
                                member.getRef_id_level_3(), member.getRef_id_level_4());
                        // Each match covers lists that arrived before the details. Lists that
                        // arrive later run the same matches from their own replies.
                        matchShopType();
                        matchMember(under_disty, distributors);
                        matchMember(under_dse, dses);
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(AddMemberActivity.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MemberDetailResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /** The member's state, named in its details, as the id sent back; then its cities. */
    private void matchState() {
        // Returns when the name is unknown or an id is already set, so a second call neither
        // overrides a state nor fetches cities again. For example, details arriving first find
        // stateList empty, leave stateId "", and callstate's reply matches the state later.
        if (stateName == null || !stateId.equals("")) {
            return;
        }
        for (StateResponse.StatesBean state : stateList) {
            // Names are compared ignoring case, and a match starts the city request, whose reply
            // sets cityId from cityName.
            if (stateName.equalsIgnoreCase(state.getState_name())) {
                stateId = state.getState_id();
                callcityservice(stateId);
            }
        }
    }

    /** The member's shop type, named in its details, as the one picked. */
    private void matchShopType() {
        boolean matched = false;
        for (int i = 0; i < shopTypes.size(); i++) {
            // The loop does not stop at a match, so the last type whose name equals shopTypeName
            // wins; a null name matches nothing.
            if (shopTypes.get(i).getShop_type().equalsIgnoreCase(shopTypeName)) {
                // The + 1 skips the prompt, and setSelection fires the shop type listener, which
                // sets shopTypeId.
                shop_type.setSelection(i + 1);
                matched = true;
            }
        }
        // Text naming none of the types is the free text of "Others", the last type.
        if (!matched && shopTypeName != null && !shopTypeName.equals("") && shopTypes.size() > 0) {
            // Position size is the last type, so the listener also shows the free-text row that
            // callmemberdetail has already filled.
            shop_type.setSelection(shopTypes.size());
        }
    }

    /** The member's own distributor or DSE, the one of the list among its ref ids, as the one picked. */
    private void matchMember(Spinner spinner, List<MembersTypeListResponse.memberslist> list) {
        for (int i = 0; i < list.size(); i++) {
            // There is no break, so the last entry found among the ref ids is selected. Selecting
            // a distributor fires its listener, which for a retailer loads the DSEs, and their
            // reply runs this match again on the DSE spinner.
            if (refIds.contains(list.get(i).getUserid())) {
                spinner.setSelection(i + 1);
            }
        }
    }

    private void membertypeservice() {
        Myfunctions.getApi().usertype(token).enqueue(new Callback<UserTypeResponse>() {
            @Override
            public void onResponse(Call<UserTypeResponse> call, Response<UserTypeResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        // Cleared first, so that userTypes and the spinner's names are rebuilt
                        // together and keep the same offset.
                        userTypes.clear();
                        List<String> names = new ArrayList<>();
                        names.add("Select Member Type");
                        int selected = 0;
                        for (Integer type : response.body().getUser_type()) {
                            // Codes without a name are dropped from both lists, which keeps
                            // position p paired with userTypes.get(p - 1).
                            String name = typeName(type);
                            if (name != null) {
                                userTypes.add(type);
                                names.add(name);
                                // Preselects the code read in update mode. In add mode
                                // userTypeCode is "", which matches no code, so the prompt stays
                                // selected.
                                if (String.valueOf(type).equals(userTypeCode)) {
                                    selected = names.size() - 1;
                                }
                            }
                        }
                        member_type.setAdapter(spinnerAdapter(names.toArray(new String[0])));
                        // The selection fires the type listener, which in update mode loads the
                        // distributors for a retailer or DSE.
                        member_type.setSelection(selected);
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        Toast.makeText(AddMemberActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<UserTypeResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private static String typeName(int type) {
        // Only codes 2 to 5 have names, and any other code gives null, which membertypeservice
        // skips.
        switch (type) {
            case 2:
                return "Super Distributor";
            case 3:
                return "Distributor";
            case 4:
                return "Retailer";
            case 5:
                return "DSE";
            default:
                return null;
        }
    }

    /** Members of member_type under member_id, for the distributor (3) and DSE (5) spinners. */
    private void callmemberslist(String parentId, final String memberType) {
        Myfunctions.getApi().memberslist(token, parentId, memberType).enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                try {
                    // Code "3" fills distributors and under_disty, and any other code fills dses
                    // and under_dse.
                    List<MembersTypeListResponse.memberslist> list = memberType.equals("3") ? distributors : dses;
                    // The list is cleared before the status is read, so a failed reply leaves only
                    // the prompt. The adapter is replaced in every case, which drops any earlier
                    // selection.
                    list.clear();
                    List<String> names = new ArrayList<>();
                    names.add(memberType.equals("3") ? "Select Distributor" : "Select DSE");
                    if (response.body().getStatus() == 1) {
                        list.addAll(response.body().getMemberslist());
                        for (MembersTypeListResponse.memberslist member : list) {
                            // Members are listed by email, and the spinner position maps back to
                            // the same index in the list.
                            names.add(member.getEmail());
                        }
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        Toast.makeText(AddMemberActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    (memberType.equals("3") ? under_disty : under_dse).setAdapter(spinnerAdapter(names.toArray(new String[0])));
                    // Reapplies the member's ref ids to the new entries, so update mode keeps the
                    // member's distributor and DSE.
                    matchMember(memberType.equals("3") ? under_disty : under_dse, list);
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void callshoptypes() {
        Myfunctions.getApi().getshoptypes(token).enqueue(new Callback<ShopTypeResponse>() {
            @Override
            public void onResponse(Call<ShopTypeResponse> call, Response<ShopTypeResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        // Replacing the list keeps the spinner positions in line with shopTypes,
                        // which the listener and matchShopType both rely on.
                        shopTypes.clear();
                        shopTypes.addAll(response.body().getShop_types());
                        List<String> names = new ArrayList<>();
                        names.add("Select Shop Type");
                        for (ShopTypeResponse.ShopTypesBean type : shopTypes) {
                            names.add(type.getShop_type());
                        }
                        shop_type.setAdapter(spinnerAdapter(names.toArray(new String[0])));
                        // Covers the case where the details arrived before the shop types.
                        matchShopType();
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(AddMemberActivity.this, response.body().getMsg());
                    } else {
                        // Any status other than 1 and -1 hides the whole shop type row.
                        shop_type_layout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<ShopTypeResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void callstate() {
        Myfunctions.getApi().getstates(token).enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        stateList.clear();
                        stateNames.clear();
                        stateList.addAll(response.body().getStates());
                        for (StateResponse.StatesBean state : stateList) {
                            stateNames.add(state.getState_name());
                        }
                        // Covers the case where the details arrived before the states.
                        matchState();
                    } else {
                        // Every status other than 1, including -1, only shows the message here.
                        Toast.makeText(AddMemberActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void callcityservice(String id) {
        Myfunctions.getApi().getstatecities(token, id).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        cityList.clear();
                        cityNames.clear();
                        // Both lists are rebuilt in the same order, so a city picked by name finds
                        // its id in cityList.
                        cityList.addAll(response.body().getStatecities());
                        for (CityResponse.StatecitiesBean city : cityList) {
                            cityNames.add(city.getCite_name());
                            // Only the member's city from the details is matched, and only while
                            // cityId is empty; after a new state is picked, cityName is null and
                            // nothing is matched.
                            if (cityName != null && cityId.equals("") && cityName.equalsIgnoreCase(city.getCite_name())) {
                                cityId = city.getCite_id();
                            }
                        }
                    } else {
                        Toast.makeText(AddMemberActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("AddMemberActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        // Uses the app's own layouts for both the closed spinner and its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_row_item);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            String result = data.getStringExtra("result");
            states.setText(result);
            for (StateResponse.StatesBean state : stateList) {
                // The chosen name must equal a state name exactly; a match sets stateId to that
                // state's id.
                if (result.equals(state.getState_name())) {
                    stateId = state.getState_id();
                }
            }
            // A new state clears the city and its name, so the city reply does not match the old
            // city and the user must pick one again.
            cityId = "";
            cityName = null;
            citys.setText("");
            callcityservice(stateId);
        } else if (requestCode == 2) {
            String result = data.getStringExtra("result");
            citys.setText(result);
            for (CityResponse.StatecitiesBean city : cityList) {
                // The chosen name must equal a city name exactly; a match sets cityId to that
                // city's id.
                if (result.equals(city.getCite_name())) {
                    cityId = city.getCite_id();
                }
            }
        } else if (requestCode == 3 && data.getData() != null) {
            // The picked content is copied into the cache, and a null path means the file could
            // not be used, which shows the toast.
            String path = FormParts.copyToCache(this, data.getData());
            if (path != null) {
                imagePath = path;
                // Only the file name is shown, while the full path is kept for the upload.
                image_name.setText(new java.io.File(path).getName());
            } else {
                Toast.makeText(this, "Invalid Photo Type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.progress_alert_dialog, null);
        // Built once in onCreate, before any request can show it. It cannot be cancelled, so the
        // user waits for each reply.
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(vi);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
