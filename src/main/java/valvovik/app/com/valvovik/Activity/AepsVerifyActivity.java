/*
 * Collects agent details, prefilled from saved preferences, and submits them to the server as an
 * AEPS agent registration. On start it loads the state list, and when the saved user_state_id is
 * in it, it loads that state's cities. Picking a state or city in SearchViewActivity comes back
 * through onActivityResult, which maps the chosen name to stateId or cityId. Those ids, the name
 * lists and the bean lists are shared between the network callbacks and the result handler.
 * Register runs validate and then aeps_register, which returns RESULT_OK and finishes on success;
 * a status of -1 from the city or register call clears the token and opens login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class AepsVerifyActivity extends AppCompatActivity {
    @BindView(R.id.full_name)
    EditText full_name;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.state)
    EditText states;
    @BindView(R.id.city)
    EditText citys;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.register)
    Button register;
    /**
     * Read from preferences in onCreate and sent with every request below.
     */
    String token="";
    private SimpleArrayListAdapter StateArrayListAdapter;
    private SimpleArrayListAdapter CityArrayListAdapter;
    /**
     * An empty value means nothing is chosen yet. validate rejects an empty stateId or cityId, so
     * both must be filled from the lists before registering.
     */
    String stateId="";
    String cityId="";
    /**
     * These are parallel lists. stateNames holds only the names shown in the picker, while
     * stateList holds the full beans used to map a picked name back to its id; cityNames and
     * cityList work the same way.
     */
    ArrayList<String> stateNames=new ArrayList<>();
    ArrayList<String> cityNames=new ArrayList<>();
    ArrayList<StateResponse.StatesBean> stateList =new ArrayList<>();
    ArrayList<CityResponse.StatecitiesBean> cityList=new ArrayList<>();
    Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_verify);
        ButterKnife.bind(AepsVerifyActivity.this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The progress dialog must exist before callstateservice below shows it.
        progress_alert();
        token= Myfunctions.getSharedpreference(AepsVerifyActivity.this,"token","");
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made when isNetworkpresent returns false or any field fails
                // validation.
                if(Myfunctions.isNetworkpresent(AepsVerifyActivity.this))
                {
                    if(validate())
                    {
                        aeps_register();
                    }
                }
            }
        });
        full_name.setText(Myfunctions.getSharedpreference(AepsVerifyActivity.this,"username",""));
        mobile_no.setText(Myfunctions.getSharedpreference(AepsVerifyActivity.this,"userMobile",""));
        address.setText(Myfunctions.getSharedpreference(AepsVerifyActivity.this,"full_address",""));
        pincode.setText(Myfunctions.getSharedpreference(AepsVerifyActivity.this,"user_pincode",""));
        // Called last, so the prefilled fields are already in place; the saved state and city ids
        // are read inside its callback.
        callstateservice();
    }
    private void callstateservice() {
        progressDialog.show();
        Myfunctions.getApi().getstates(token).enqueue(new Callback<StateResponse>() {
            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<StateResponse> call, retrofit2.Response<StateResponse> response) {
                progressDialog.dismiss();
                try {
                    // A null body makes this throw, and the catch below only prints it.
                    if (response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getStates().size(); i++) {
                            stateNames.add(response.body().getStates().get(i).getState_name());
                        }
                        stateList.addAll(response.body().getStates());
                        // The picker listener is attached only after the list arrives, so tapping
                        // the state field earlier opens no picker. Request code 1 routes the
                        // choice back to onActivityResult.
                        states.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(AepsVerifyActivity.this,SearchViewActivity.class).putStringArrayListExtra("list",stateNames).putExtra("title","Select State"),1);
                            }
                        });
                        stateId = Myfunctions.getSharedpreference(AepsVerifyActivity.this, "user_state_id", "");
                        // cityId is restored before the city request so that callback can match
                        // the saved city and show its name.
                        cityId = Myfunctions.getSharedpreference(AepsVerifyActivity.this, "user_city_id", "");
                        // For example, if user_state_id is "5" and a bean with id "5" exists, its
                        // name is shown and its cities are fetched. With no match, both fields
                        // stay empty.
                        for (int i = 0; i < stateList.size(); i++) {
                            if (stateList.get(i).getState_id().equals(stateId)) {
                                states.setText(stateList.get(i).getState_name());
                                callcityservice(stateId);
                            }
                        }
                    } else if (response.body().getStatus() == (0)) {
                        Toast.makeText(AepsVerifyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(AepsVerifyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }
    private void callcityservice(String stateId) {
        progressDialog.show();
        Myfunctions.getApi().getstatecities(token, stateId).enqueue(new Callback<CityResponse>() {

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<CityResponse> call, retrofit2.Response<CityResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Clearing first matters because this runs again on every state change;
                        // without it, cities of earlier states would remain in the picker.
                        cityNames.clear();
                        cityList.clear();
                        for (int i = 0; i < response.body().getStatecities().size(); i++) {
                            cityNames.add(response.body().getStatecities().get(i).getCite_name());
                        }
                        cityList.addAll(response.body().getStatecities());
                        // The listener is set again on each load. It reads the shared cityNames
                        // list, and request code 2 routes the pick back.
                        citys.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(AepsVerifyActivity.this,SearchViewActivity.class).putStringArrayListExtra("list",cityNames).putExtra("title","Select City"),2);
                            }
                        });
                        // Shows a city only when cityId still holds an id from this list, which
                        // happens for the saved city at start. After a manual state change cityId
                        // has been emptied, so nothing matches.
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityList.get(i).getCite_id().equals(cityId)) {
                                citys.setText(cityList.get(i).getCite_name());
                                cityId = cityList.get(i).getCite_id();
                            }
                        }
                    } else if (response.body().getStatus() == (0)) {
                        Toast.makeText(AepsVerifyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else if(response.body().getStatus() == (-1))
                    {
                        try
                        {
                            Myfunctions.setSharedpreference(AepsVerifyActivity.this, "token", "");
                            // The clear flags empty the task, so pressing back from login cannot
                            // return here after the token is wiped.
                            startActivity(new Intent(AepsVerifyActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                    }
                    else {
                        Toast.makeText(AepsVerifyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The picker returns the chosen name, not an id, so the id is found by comparing
                // names against stateList.
                String state_name=data.getStringExtra("result");
                states.setText(state_name);
                // A new state makes the old city invalid, so its text and id are emptied until a
                // city from the new list is picked.
                citys.setText("");
                cityId = "";
                for (int i = 0; i < stateList.size(); i++) {
                    if (state_name.equals(stateList.get(i).getState_name())) {
                        stateId = stateList.get(i).getState_id();
                        // Fetches cities for each state bean whose name matches the pick.
                        callcityservice(stateId);
                    }
                }
            }
        }
        else if(requestCode==2)
        {
            if (resultCode == RESULT_OK) {
                // If no bean name matches, cityId keeps its previous value.
                String city_name=data.getStringExtra("result");
                citys.setText(city_name);
                for (int i = 0; i < cityList.size(); i++) {
                    if (city_name.equals(cityList.get(i).getCite_name())) {
                        cityId = cityList.get(i).getCite_id();
                    }
                }
            }
        }
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field or
     * showing an alert, so only one error appears at a time.
     */
    private boolean validate() {
        if (full_name.getText().toString().isEmpty())
        {
            Myfunctions.isEditTextEmpty(full_name,"Full Name");
            return false;
        }
        else if (company_name.getText().toString().isEmpty())
        {
            Myfunctions.isEditTextEmpty(company_name,"Company Name");
            return false;
        }
        else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no,"Mobile Number");
            return false;
        }
        else if (!mobile_no.getText().toString().matches("[0-9]{" + 10 + "}")) {
            mobile_no.setError("Please enter valid mobile number");
            return false;
        }
        else if (!"6,7,8,9".contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with " + "6,7,8,9");
            return false;
        }
        else if(stateId.isEmpty())
        {
            Myfunctions.alert(AepsVerifyActivity.this,"State","Select State");
            return false;
        }
        else if (pincode.getText().toString().isEmpty())
        {
            Myfunctions.isEditTextEmpty(pincode,"Pincode");
            return false;
        }
        else if(cityId.isEmpty())
        {
            Myfunctions.alert(AepsVerifyActivity.this,"City","Select City");
            return false;
        }
        else if (address.getText().toString().isEmpty())
        {
            Myfunctions.isEditTextEmpty(address,"Address");
            return false;
        }
        return true;
    }
    public void aeps_register()
    {
        progressDialog.show();
        // Sends the state and city ids, not their displayed names, along with the raw text of the
        // other fields.
        Myfunctions.getApi().aepsagentregisteration(token,full_name.getText().toString(),company_name.getText().toString(),mobile_no.getText().toString(),stateId,cityId,pincode.getText().toString(),address.getText().toString()).enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<General_Response> call, retrofit2.Response<General_Response> response) {
                progressDialog.dismiss();
                // When there is no body, nothing is shown beyond dismissing the progress dialog.
                if(response.body() == null)
                {
                    return;
                }
                if(response.body().getStatus() == 1)
                {
                    Toast.makeText(AepsVerifyActivity.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    // A caller that started this screen for a result receives RESULT_OK with an
                    // empty intent.
                    setResult(Activity.RESULT_OK,new Intent());
                    finish();
                }
                else if(response.body().getStatus() == (-1))
                {
                    try
                    {
                        Myfunctions.setSharedpreference(AepsVerifyActivity.this, "token", "");
                        startActivity(new Intent(AepsVerifyActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }catch (Exception e){}
                }
                else
                {
                    Toast.makeText(AepsVerifyActivity.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public void progress_alert()
    {
        LayoutInflater inflaters = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflaters.inflate(R.layout.progress_alert_dialog, null);
        // One dialog is shared by all requests: each call shows it and each callback dismisses it.
        progressDialog = new Dialog(AepsVerifyActivity.this, R.style.bottomSheet);
        progressDialog.setContentView(alertLayout);
        // It is not cancelable, so the user cannot close it while a request runs; only the
        // callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
