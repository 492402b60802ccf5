/*
 * Collects a new DTH connection request and posts it to the server. The user picks an operator, a
 * region, a set top box, a package, a state and a city, then types contact details. Pickers open
 * with startActivityForResult, and onActivityResult maps each returned display string back to a
 * cached list entry to fill the id and price fields read at submit time. Each server call shows
 * the shared progressDialog and dismisses it in its callback. Status 1 means success, 0 shows the
 * server message, and -1 clears the stored token and opens LoginActivity. Set top boxes load only
 * once both an operator and a region are chosen.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DthCityResponse;
import valvovik.app.com.valvovik.Response.DthPackagelistResponse;
import valvovik.app.com.valvovik.Response.DthStateResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthNewConnection extends AppCompatActivity {

    @BindView(R.id.set_top_box_region)
    Spinner set_top_box_region;

    @BindView(R.id.set_top_box)
    Spinner set_top_box;

    @BindView(R.id.select_package)
    EditText select_package;

    @BindView(R.id.mobile_number)
    EditText mobile_number;

    @BindView(R.id.full_name)
    EditText full_name;

    @BindView(R.id.land_mark)
    EditText land_mark;

    @BindView(R.id.pin_code)
    EditText pin_code;

    @BindView(R.id.installation_address)
    EditText installation_address;

    @BindView(R.id.state)
    EditText state;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.amount)
    EditText amount;

    /**
     * Its label text comes from the stored amountpaid_label preference. Its checked state is sent
     * with the request as status "1" or "0".
     */
    @BindView(R.id.paid_label)
    CheckBox paid_label;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Built once by progress_alert in onCreate. Every service call shows it, so it must exist
     * before the first request.
     */
    Dialog progressDialog;

    ArrayAdapter<String> setTopBoxAdapter;
    ArrayAdapter<String> regionAdapter;
    /**
     * Spinner labels. The region listener compares the selected text with these exact strings to
     * set selectedRegion to "south", "rest" or "" for the placeholder.
     */
    String[] regionOptions = {"Select Region", "South", "Rest of india"};

    /**
     * Each bean list pairs with a names list that feeds a spinner or picker. Results are matched
     * back to beans by rebuilding the same display text, not by position, because settopboxNames
     * and packageNames start with a placeholder entry that has no bean.
     */
    ArrayList<DthPackagelistResponse.SettopboxListBean> settopboxList = new ArrayList<>();
    ArrayList<String> settopboxNames = new ArrayList<>();
    ArrayList<DthPackagelistResponse.PackageListBean> packageList = new ArrayList<>();
    ArrayList<String> packageNames = new ArrayList<>();
    ArrayList<DthStateResponse.ListBean> stateList = new ArrayList<>();
    ArrayList<DthCityResponse.ListBean> cityList = new ArrayList<>();
    ArrayList<String> stateNames = new ArrayList<>();
    ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Selection state read by validate and callNewConnection, where an empty string means not
     * chosen. planCost and setTopBoxPrice are numeric strings parsed with Double.parseDouble once
     * both are set, to fill amount.
     */
    String planName = "", planCost = "", setTopBoxPrice = "", setTopBoxId = "", stateId = "", cityId = "", selectedRegion = "";
    /**
     * Session token from shared preferences, read once in onCreate and sent with every request
     * from this screen.
     */
    String token;

    @BindView(R.id.etSelectOperatorDTH)
    EditText etSelectOperatorDTH;
    @BindView(R.id.tvDthOperator)
    TextView tvSelectOperator;

    /**
     * Posts the form to dthnewconnection. It combines the ids and plan values gathered by the
     * pickers with the typed fields, and is called only after validate passes. The operator id is
     * read from the operators_id_dth preference, not from the operator text field.
     */
    private void callNewConnection() {
        progressDialog.show();
        try {
            // Status flag sent to the server: "1" when paid_label is checked, "0" otherwise.
            String status = "0";
            if (paid_label.isChecked())
                status =  "1";
            String operator_id = Myfunctions.getSharedpreference(this, "operators_id_dth", "");

            Call<General_Response> call = Myfunctions.getApi().dthnewconnection(token,operator_id, setTopBoxId, planName, planCost, mobile_number.getText().toString(), full_name.getText().toString(), land_mark.getText().toString(), pin_code.getText().toString(), cityId, stateId, installation_address.getText().toString(), status);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        // A reply without a body makes response.body() null. The resulting
                        // exception falls to the catch below, which shows the generic failure
                        // alert.
                        if (response.body().getStatus() == 1) {
                            Myfunctions.successalertfin(DthNewConnection.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(DthNewConnection.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            // Status -1 wipes the stored token and starts LoginActivity with the
                            // task cleared, so the user has to sign in again.
                            try {
                                Myfunctions.setSharedpreference(DthNewConnection.this, "token", "");
                                Intent mintent = new Intent(DthNewConnection.this, LoginActivity.class);
                                mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mintent);
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity"+e);
                        Myfunctions.alert(DthNewConnection.this, "Failed", "Something went wrong, please try again");
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(DthNewConnection.this, "Could not confirm the request. Please check your connection.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads cities for the current stateId. It is called from onActivityResult only after stateId
     * has been set from the picked state. The city field gets its picker listener (request code 3)
     * only after the first successful load, so tapping city before that opens nothing.
     */
    private void callcityservice() {
        progressDialog.show();

        Call<DthCityResponse> call = Myfunctions.getApi().dthcitylist(token,stateId);
        call.enqueue(new Callback<DthCityResponse>() {
            @Override
            public void onResponse(Call<DthCityResponse> call, Response<DthCityResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // drop the cities of a previously selected state
                        cityNames.clear();
                        cityList.clear();
                        // cityNames and cityList are filled from the same reply in the same order,
                        // so onActivityResult can find a city bean by its name.
                        for (int i = 0; i < response.body().getList().size(); i++) {
                            cityNames.add(response.body().getList().get(i).getCityName());
                        }
                        cityList.addAll(response.body().getList());

                        city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(DthNewConnection.this, SearchViewActivity.class).putStringArrayListExtra("list", cityNames).putExtra("title", "Select City"), 3);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(DthNewConnection.this, "token", "");
                            Intent mintent = new Intent(DthNewConnection.this, LoginActivity.class);
                            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mintent);
                        } catch (Exception e) {
                        }

                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Failures, including a missing body, are only printed. The dialog is already
                    // dismissed, and no message reaches the user.
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<DthCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches either set top boxes (serviceId "1") or packages (serviceId "2") from one endpoint,
     * using the stored operator id and selectedRegion; serviceId decides which part of the reply
     * is read. For packages, selectedRegion may still be empty, because onActivityResult requests
     * packages right after an operator pick whatever the region.
     */
    private void calloperatorservice(final String serviceId) {
        progressDialog.show();
        String operator_id = Myfunctions.getSharedpreference(this, "operators_id_dth", "");
        Call<DthPackagelistResponse> call = Myfunctions.getApi().dthsettopboxandpackagelist(token,operator_id, serviceId, selectedRegion);
        call.enqueue(new Callback<DthPackagelistResponse>() {

            @Override
            public void onResponse(Call<DthPackagelistResponse> call, Response<DthPackagelistResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // settopboxNames is the same list the adapter was built on, so refilling
                        // it in place plus notifyDataSetChanged updates the spinner. The previous
                        // box id and price are cleared and the spinner is moved to the
                        // placeholder, so a box from another operator or region cannot remain
                        // selected.
                        if (serviceId.equals("1")) {
                            settopboxList.clear();
                            settopboxNames.clear();
                            settopboxNames.add("Select Set Top Box");
                            for (int i = 0; i < response.body().getSettopboxList().size(); i++) {
                                // Display text is title + " - " + price; a box titled X priced
                                // 1500 shows as "X - 1500". The spinner listener rebuilds this
                                // exact string to find the bean, so both places must change
                                // together.
                                settopboxNames.add(response.body().getSettopboxList().get(i).getTitle() + " - " + response.body().getSettopboxList().get(i).getPrice());
                            }
                            settopboxList.addAll(response.body().getSettopboxList());
                            setTopBoxAdapter.notifyDataSetChanged();
                            setTopBoxId = "";
                            setTopBoxPrice = "";
                            set_top_box.setSelection(0);

                        } else if (serviceId.equals("2")) {
                            // The package choice and plan values are reset because the plan list
                            // changed. amount is not touched here, so it keeps its last total
                            // until a new package or box is picked.
                            packageList.clear();
                            packageNames.clear();
                            packageNames.add("Select Package");
                            for (int i = 0; i < response.body().getPackageList().size(); i++) {
                                // Package display text is planName + " (" + validity + ")".
                                // onActivityResult rebuilds it for request code 1 to recover
                                // planName and cost.
                                packageNames.add(response.body().getPackageList().get(i).getPlanName() + " (" + response.body().getPackageList().get(i).getValidity() + ")");
                            }
                            packageList.addAll(response.body().getPackageList());
                            select_package.setText("");
                            planName = "";
                            planCost = "";

                            // The package field opens its picker only once this listener is set,
                            // after the first successful package load.
                            select_package.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(DthNewConnection.this, SearchViewActivity.class).putStringArrayListExtra("list", packageNames).putExtra("title", "Select Package"), 1);
                                }
                            });

                        }
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(DthNewConnection.this, "token", "");
                            Intent mintent = new Intent(DthNewConnection.this, LoginActivity.class);
                            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mintent);
                        } catch (Exception e) {
                        }

                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<DthPackagelistResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the state list and then enables the state picker (request code 2). It appends to
     * stateNames and stateList without clearing them, relying on being called once, from onCreate.
     */
    private void callstateservice() {
        progressDialog.show();

        Call<DthStateResponse> call = Myfunctions.getApi().dthstatelist(token);
        call.enqueue(new Callback<DthStateResponse>() {
            @Override
            public void onResponse(Call<DthStateResponse> call, Response<DthStateResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getList().size(); i++) {
                            stateNames.add(response.body().getList().get(i).getStateName());
                        }
                        stateList.addAll(response.body().getList());

                        state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(DthNewConnection.this, SearchViewActivity.class).putStringArrayListExtra("list", stateNames).putExtra("title", "Select state"), 2);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(DthNewConnection.this, "token", "");
                            Intent mintent = new Intent(DthNewConnection.this, LoginActivity.class);
                            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mintent);
                        } catch (Exception e) {
                        }

                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(DthNewConnection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<DthStateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, showing a dialog or an inline
     * field error; it returns true only when every check passes. Region and box are checked
     * through their stored values, while package, city and state are checked through the field
     * text.
     */
    private boolean validate() {
        if (etSelectOperatorDTH.getText().toString().equals("")) {
            Myfunctions.alert(this, "Operator", "Please select operator");
            return false;
        } else if (selectedRegion.equals("")) {
            Myfunctions.alert(this, "Set Top Box Region", "Please select set top box region");
            return false;
        } else if (setTopBoxId.equals("")) {
            Myfunctions.alert(this, "Set Top Box", "Please select set top box");
            return false;
        } else if (select_package.getText().toString().equals("")) {
            Myfunctions.alert(this, "Package", "Please select package");
            return false;
        } else if (mobile_number.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(mobile_number, "Mobile Number");
            return false;
        } else if (!mobile_number.getText().toString().matches("[0-9]" + "{10}")) {
            mobile_number.setError("Please enter valid mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobile_number.getText().toString().charAt(0)))) {
            mobile_number.setError("Start with " + "6,7,8,9");
            return false;
        } else if (full_name.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(full_name, "Full Name");
            return false;
        } else if (land_mark.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(land_mark, "Land Mark");
            return false;
        } else if (pin_code.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(pin_code, "Pincode");
            return false;
        } else if(pin_code.getText().toString().length()!=6){
            pin_code.setError("Invalid Pincode!");
            return false;
        } else if (city.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(city, "City");
            return false;
        } else if (installation_address.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(installation_address, "Installation address");
            return false;
        } else if (state.getText().toString().equals("")) {
            Myfunctions.alert(this, "State", "Please select state");
            return false;
        } else if (amount.getText().toString().equals("")) {
            Myfunctions.alert(this, "Amount", "Please select amount");
            return false;
        }
        return true;
    }

    /**
     * Routes picker results by request code: 1 is package, 2 is state, 3 is city and 121 is
     * operator. Each picker returns the chosen display string in the "result" extra, which is
     * matched against the cached bean lists. A string with no match leaves the ids from an earlier
     * match in place. Cancelled pickers are ignored through the RESULT_OK checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                select_package.setText(result);
                for (int i = 0; i < packageList.size(); i++) {
                    if (result.equals(packageList.get(i).getPlanName() + " (" + packageList.get(i).getValidity() + ")")) {
                        planName = packageList.get(i).getPlanName();
                        planCost = packageList.get(i).getCost();
                        // The total is rounded after adding both prices: a plan of 299.5 and a box
                        // of 1500 give 1799.5, which Math.round turns into 1800.
                        if (!setTopBoxPrice.isEmpty())
                            amount.setText(String.valueOf((int) Math.round(Double.parseDouble(planCost) + Double.parseDouble(setTopBoxPrice))));
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                state.setText(result);
                // A new state invalidates the old city, so the city text and cityId are cleared
                // before the new state's cities are fetched.
                city.setText("");
                cityId = "";
                for (int i = 0; i < stateList.size(); i++) {
                    if (result.equals(stateList.get(i).getStateName())) {
                        stateId = stateList.get(i).getStateId();
                        callcityservice();
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                city.setText(result);
                for (int i = 0; i < cityList.size(); i++) {
                    if (result.equals(cityList.get(i).getCityName())) {
                        cityId = cityList.get(i).getCityId();
                    }
                }
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                // After an operator pick, boxes reload only if a region is already chosen, while
                // packages always reload. The region spinner listener handles the case where the
                // region is chosen after the operator.
                etSelectOperatorDTH.setText(data.getStringExtra("result"));
                if (!selectedRegion.equals(""))
                    calloperatorservice("1");
                calloperatorservice("2");
            }
        }
    }

    /**
     * Binds views, builds the progress dialog before any network call, wires the pickers and
     * spinners, and then starts the state load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_new_connection);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();

        token = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));

        // The label and the field both open the same operator picker with request code 121,
        // passing serviceid "2" and selected "dth" as extras.
        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DthNewConnection.this, DTHSelectOperator.class);
                intent.putExtra("serviceid", "2");
                intent.putExtra("mobile_sub_type", "");
                intent.putExtra("selected", "dth");
                startActivityForResult(intent, 121);

            }
        });
        etSelectOperatorDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DthNewConnection.this, DTHSelectOperator.class);
                intent.putExtra("serviceid", "2");
                intent.putExtra("mobile_sub_type", "");
                intent.putExtra("selected", "dth");
                startActivityForResult(intent, 121);


            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs first, so when offline validate and its alerts are
                // skipped.
                if (Myfunctions.isNetworkpresent(DthNewConnection.this) && validate()) {
                    callNewConnection();
                }
            }
        });

        // Recomputes the box id and price from the selected text. The placeholder matches no bean,
        // so selecting it leaves both empty and validate then rejects the form. amount is updated
        // only when a package cost is also known.
        set_top_box.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setTopBoxId = "";
                setTopBoxPrice = "";
                for (int i = 0; i < settopboxList.size(); i++) {
                    if(parent.getSelectedItem().toString().equals(settopboxList.get(i).getTitle() + " - " + settopboxList.get(i).getPrice())){
                        setTopBoxId = settopboxList.get(i).getId();
                        setTopBoxPrice = settopboxList.get(i).getPrice();
                        if (!planCost.isEmpty())
                            amount.setText(String.valueOf((int) Math.round(Double.parseDouble(planCost) + Double.parseDouble(setTopBoxPrice))));
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setTopBoxId = "";
                setTopBoxPrice = "";
            }
        });

        set_top_box_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getSelectedItem().toString();
                // Maps spinner labels to the region codes sent to the server. The placeholder maps
                // to an empty code, which blocks the box load and fails validation.
                if (selected.equals("Rest of india")) {
                    selectedRegion = "rest";
                }
                if (selected.equals("South")) {
                    selectedRegion = "south";
                }
                if (selected.equals("Select Region")) {
                    selectedRegion = "";
                }

                // Boxes depend on both operator and region, so they load only once both are set.
                if (!selectedRegion.equals("") && !etSelectOperatorDTH.getText().toString().equals("")) {
                    calloperatorservice("1");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        regionAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, regionOptions);
        regionAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        set_top_box_region.setAdapter(regionAdapter);

        // The placeholder is added before the adapter is built, so index 0 reads "Select Set Top
        // Box"; calloperatorservice re-adds it after clearing the list.
        settopboxNames.add("Select Set Top Box");
        setTopBoxAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, settopboxNames);
        setTopBoxAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        set_top_box.setAdapter(setTopBoxAdapter);
        // States load once when the screen is created. The state field opens no picker until this
        // call returns status 1.
        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared progress dialog. Back presses and outside taps cannot close it, so only
     * the request callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Viewlayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(Viewlayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
