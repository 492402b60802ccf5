/*
 * Collects a foreign-exchange deal request and shows a horizontal strip of live currency rates.
 * onCreate sets up the spinners and starts four requests: the rates, plus cities, services and
 * currencies fetched by callservicelist with the codes "1", "2" and "3". It also starts a
 * background thread that asks for the rates again every 60 seconds. Cities and currencies are
 * chosen in SearchViewActivity and matched back by name in onActivityResult, which fills cityId
 * and currencyCode; the service spinner fills serviceId. On submit, validate checks this state
 * before callexchangerateservice sends it, and every request shows and dismisses the one
 * progressDialog that progress_alert creates.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ForeignCurrencyRate;
import valvovik.app.com.valvovik.Response.ForeignExchangeCityServiceResponse;
import valvovik.app.com.valvovik.Response.ForeignExchangeSearchResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForeginExchange extends AppCompatActivity {


    /**
     * Points at the running instance; onCreate sets it and onDestroy clears it only when this
     * instance is finishing and is still the one held.
     */
    public static ForeginExchange foreginExchange;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    CurrencyAdapter currencyAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Empty string means "not chosen yet", and validate relies on that; dealTypeCode is "1" for
     * Deal With Me and "2" for Deal With Customer.
     */
    String token = "", dealTypeCode = "", cityId = "", currencyCode = "", serviceId = "";

    @BindView(R.id.deal_type)
    Spinner deal_type;
    @BindView(R.id.exchange_type)
    Spinner exchange_type;
    @BindView(R.id.service)
    Spinner service;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.customer_name)
    EditText customer_name;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.currency)
    EditText currency;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.deal_customer)
    LinearLayout deal_customer;
    @BindView(R.id.deal_me)
    LinearLayout deal_me;
    @BindView(R.id.debit_message)
    TextView debit_message;
    @BindView(R.id.paid_label)
    CheckBox paid_label;

    /**
     * Index 0 of each array is a placeholder, and the listeners and validate compare the selected
     * text against these exact strings, so renaming an entry means changing those equals checks
     * too.
     */
    String[] dealTypeOptions = {"Select Deal Type", "Deal With Me", "Deal With Customer"};
    String[] exchangeTypeOptions = {"Select Exchange Type", "Buy", "Sell"};
    ArrayAdapter<String> dealTypeAdapter, serviceAdapter, exchangeTypeAdapter;
    /**
     * Each list is appended to when its callservicelist response arrives; the name lists are built
     * from them and are what the pickers and spinner show.
     */
    List<ForeignExchangeCityServiceResponse.CityListBean> cityList = new ArrayList<>();
    List<ForeignExchangeCityServiceResponse.ServiceListBean> serviceList = new ArrayList<>();
    List<ForeignExchangeCityServiceResponse.CurrencyListBean> currencyList = new ArrayList<>();
    ArrayList<String> cityNames = new ArrayList<>();
    ArrayList<String> serviceNames = new ArrayList<>();
    ArrayList<String> currencyNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foregin_exchange);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        foreginExchange = this;
        // This token is passed as the first argument of every API call below.
        token = Myfunctions.getSharedpreference(this, "token", "");
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));
        // Must run before any request method, since each of them calls progressDialog.show() on
        // the dialog built here.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

        dealTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, dealTypeOptions);
        dealTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        deal_type.setAdapter(dealTypeAdapter);

        exchangeTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, exchangeTypeOptions);
        exchangeTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        exchange_type.setAdapter(exchangeTypeAdapter);

        deal_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each branch resets the fields of the panel it hides, so a hidden city or
                // customer name can't leak into the request. For example, switching to Deal With
                // Customer clears city and cityId and shows only the deal_customer panel.
                String dealType = parent.getSelectedItem().toString();
                if (dealType.equals("Deal With Me")) {
                    dealTypeCode = "1";
                    customer_name.setText("");
                    deal_customer.setVisibility(View.GONE);
                    deal_me.setVisibility(View.VISIBLE);
                }
                if (dealType.equals("Deal With Customer")) {
                    dealTypeCode = "2";
                    city.setText("");
                    cityId = "";
                    deal_customer.setVisibility(View.VISIBLE);
                    deal_me.setVisibility(View.GONE);
                }
                if (dealType.equals("Select Deal Type")) {
                    dealTypeCode = "";
                    cityId = "";
                    city.setText("");
                    customer_name.setText("");
                    deal_customer.setVisibility(View.GONE);
                    deal_me.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected service name back to its id by scanning serviceList; if two
                // services share a name, the last match wins. The placeholder then resets
                // serviceId to "", which validate rejects.
                for (int i = 0; i < serviceList.size(); i++) {
                    String origin = serviceList.get(i).getService_name();
                    String destination = parent.getSelectedItem().toString();
                    if (origin.equals(destination)) {
                        serviceId = serviceList.get(i).getService_id();
                    }
                }
                if (service.getSelectedItem().toString().equals("Select Service")) {
                    serviceId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when isNetworkpresent returns true and validate passes.
                if (Myfunctions.isNetworkpresent(ForeginExchange.this)) {
                    if (validate()) {
                        callexchangerateservice();
                    }
                }
            }
        });

        // These four calls run at once and share one dialog, so the first response to arrive
        // dismisses it.
        calluserlist();
        callservicelist("1");
        callservicelist("2");
        callservicelist("3");

        // Refresh the live currency rates every minute
        refresh = new Thread() {

            @Override
            public void run() {
                try {
                    // The thread sleeps for 60000 ms, then posts calluserlist to the UI thread
                    // because that method touches views and the dialog. An interrupt during the
                    // sleep throws InterruptedException, which ends the loop; interrupt() sets the
                    // flag again.
                    while (!isInterrupted()) {
                        Thread.sleep(60000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                calluserlist();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    interrupt();
                }
            }
        };
        refresh.start();
    }

    /**
     * Started at the end of onCreate and interrupted in onDestroy.
     */
    Thread refresh;

    /** The refresh stops with the screen; it would otherwise show its dialog on a closed screen. */
    @Override
    protected void onDestroy() {
        refresh.interrupt();
        // isFinishing is false when the screen is recreated, for example on rotation, so the
        // static reference is cleared only when this instance is truly going away.
        if (foreginExchange == this && isFinishing()) {
            foreginExchange = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Shows one row per currency, with its note and travel-card prices prefixed by ₹. The adapter
     * keeps the list it is given, not a copy.
     */
    public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {
        private Context context;
        List<ForeignCurrencyRate.CurrencyListBean> items;

        public CurrencyAdapter(Context context, List<ForeignCurrencyRate.CurrencyListBean> list) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // Row i reads all three values from items.get(i).
            viewHolder.currencyTypeView.setText(items.get(i).getCurrency());
            viewHolder.currencyNoteView.setText("₹" + items.get(i).getCurrencyNote());
            viewHolder.travelCardView.setText("₹" + items.get(i).getTravelCard());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.currency_listadapter, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up the three row text views once, when the view is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView currencyTypeView, currencyNoteView, travelCardView;

            public ViewHolder(View itemView) {
                super(itemView);
                currencyTypeView = (TextView) itemView.findViewById(R.id.currency_type);
                currencyNoteView = (TextView) itemView.findViewById(R.id.currency_note);
                travelCardView = (TextView) itemView.findViewById(R.id.travel_card);
            }

        }

    }

    Dialog progressDialog;

    /**
     * Fetches live rates. On status 1 it replaces the adapter, sets the debit note and decides
     * whether submit is visible. Status 0, and any other status, shows the server message. Status
     * -1 clears the token and restarts at LoginActivity. Any exception while reading the response
     * is caught and printed, including a null body from an HTTP error.
     */
    private void calluserlist() {
        try {
            progressDialog.show();
            Call<ForeignCurrencyRate> call = Myfunctions.getApi().livecurrencyrates(token);
            call.enqueue(new Callback<ForeignCurrencyRate>() {
                @Override
                public void onResponse(Call<ForeignCurrencyRate> call, Response<ForeignCurrencyRate> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            currencyAdapter = new CurrencyAdapter(ForeginExchange.this, response.body().getCurrencyList());
                            recycler_view.setAdapter(currencyAdapter);
                            debit_message.setText(response.body().getForexdebitnote());
                            // This runs on every one-minute refresh, so submit hides or reappears
                            // as the low-balance flag changes.
                            if (response.body().getLowbalance().equals("1")) {
                                submit.setVisibility(View.GONE);
                                alert(ForeginExchange.this, "Low Balance", response.body().getLowmsg());
                            } else {
                                submit.setVisibility(View.VISIBLE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ForeginExchange.this, "token", "");
                                // NEW_TASK together with CLEAR_TASK leaves LoginActivity as the
                                // only activity in the task.
                                startActivity(new Intent(ForeginExchange.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                            Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<ForeignCurrencyRate> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the deal request from the form after validate has passed.
     */
    private void callexchangerateservice() {

        progressDialog.show();
        String exchType = "", paid = "0";
        // validate has already rejected the placeholder, so any value other than "Buy" here means
        // "Sell" and is sent as "0".
        if (exchange_type.getSelectedItem().toString().equals("Buy")) {
            exchType = "1";
        } else {
            exchType = "0";
        }
        if (paid_label.isChecked()) {
            paid = "1";
        } else {
            paid = "0";
        }

        // The arguments must stay in the API's parameter order. cityId is empty for customer
        // deals, and customer_name is empty for deals with me, because the deal-type listener
        // clears them.
        Call<ForeignExchangeSearchResponse> call = Myfunctions.getApi().foreignexchangebestrate(token, dealTypeCode, exchType, mobile_no.getText().toString(), currencyCode, amount.getText().toString(), serviceId, cityId, customer_name.getText().toString(), paid);

        call.enqueue(new Callback<ForeignExchangeSearchResponse>() {
            @Override
            public void onResponse(Call<ForeignExchangeSearchResponse> call, Response<ForeignExchangeSearchResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // A customer deal ends with a success alert. A deal with me opens
                        // ForeignExchangeCheaprate with the deal details, the current debit note
                        // text, the deal id and the mobile number.
                        if (dealTypeCode.equals("2")) {
                            Myfunctions.successalertfin(ForeginExchange.this, response.body().getMsg());
                        } else {
                            startActivity(new Intent(ForeginExchange.this, ForeignExchangeCheaprate.class).putExtra("beanObject", response.body().getDealDetails()).putExtra("forexdebitnote", debit_message.getText().toString()).putExtra("deal_id", response.body().getDealId()).putExtra("mobile_no", response.body().getMobileNo()));
                        }
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ForeginExchange.this, "token", "");
                            startActivity(new Intent(ForeginExchange.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<ForeignExchangeSearchResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * serviceRequired selects the list: "1" cities, "2" services, "3" currencies. Only a status-1
     * response changes the lists; the other statuses are handled the same way as in calluserlist.
     */
    private void callservicelist(final String serviceRequired) {
        progressDialog.show();
        Call<ForeignExchangeCityServiceResponse> call = Myfunctions.getApi().foreignexchangegetlist(token, serviceRequired);

        call.enqueue(new Callback<ForeignExchangeCityServiceResponse>() {
            @Override
            public void onResponse(Call<ForeignExchangeCityServiceResponse> call, Response<ForeignExchangeCityServiceResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        if (serviceRequired.equals("1")) {
                            cityList.addAll(response.body().getCityList());
                            for (int i = 0; i < cityList.size(); i++) {
                                cityNames.add(cityList.get(i).getCityName());
                            }
                            // The picker is attached only once cities have arrived, so tapping the
                            // city field earlier opens nothing. Request code 1 routes the result
                            // to onActivityResult.
                            city.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivityForResult(new Intent(ForeginExchange.this, SearchViewActivity.class).putStringArrayListExtra("list", cityNames).putExtra("title", "Select City"), 1);
                                }
                            });
                        } else if (serviceRequired.equals("2")) {
                            // The placeholder is put back at index 0 before the service names,
                            // matching the "Select Service" checks in the listener and in
                            // validate.
                            serviceNames.clear();
                            serviceNames.add("Select Service");
                            serviceList.addAll(response.body().getService_list());
                            for (int i = 0; i < serviceList.size(); i++) {
                                serviceNames.add(serviceList.get(i).getService_name());
                            }
                            serviceAdapter = new ArrayAdapter<>(ForeginExchange.this, R.layout.simple_spinner_item, serviceNames);
                            serviceAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            service.setAdapter(serviceAdapter);
                        } else if (serviceRequired.equals("3")) {
                            currencyList.addAll(response.body().getCurrency_list());
                            for (int i = 0; i < currencyList.size(); i++) {
                                currencyNames.add(currencyList.get(i).getCurrency_name());
                            }
                            currency.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request code 2 routes the chosen currency name to the
                                    // currency branch of onActivityResult.
                                    startActivityForResult(new Intent(ForeginExchange.this, SearchViewActivity.class).putStringArrayListExtra("list", currencyNames).putExtra("title", "Select Currency"), 2);
                                }
                            });

                        }
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ForeginExchange.this, "token", "");
                            startActivity(new Intent(ForeginExchange.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ForeginExchange.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<ForeignExchangeCityServiceResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Shows the picked name, then finds the entry whose name matches it ignoring case and stores
     * that entry's id or code. If nothing matches, the earlier cityId or currencyCode stays. A
     * cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                city.setText(result);
                for (int i = 0; i < cityList.size(); i++) {
                    String origin = cityList.get(i).getCityName();
                    String destination = result;
                    if (destination.equalsIgnoreCase(origin)) {
                        cityId = String.valueOf(cityList.get(i).getCityId());
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                currency.setText(result);
                for (int i = 0; i < currencyList.size(); i++) {
                    String origin = currencyList.get(i).getCurrency_name();
                    String destination = result;
                    if (destination.equalsIgnoreCase(origin)) {
                        currencyCode = currencyList.get(i).getCurrency();
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows an alert or a field error and
     * returns false. For example, "5123456789" passes the ten-digit pattern but fails the next
     * check with "Start with 6,7,8,9". The null check on the service spinner covers the case where
     * services have not arrived yet.
     */
    private boolean validate() {
        if (dealTypeCode.isEmpty()) {
            Myfunctions.alert(ForeginExchange.this, "Deal Type", "Select Deal Type");
            return false;
        } else if (dealTypeCode.equals("1") && cityId.equals("")) {
            Myfunctions.alert(ForeginExchange.this, "City", "Select City");
            return false;
        } else if (dealTypeCode.equals("2") && customer_name.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(customer_name, "Customer Name");
            return false;
        } else if (exchange_type.getSelectedItem().toString().equals("Select Exchange Type")) {
            Myfunctions.alert(ForeginExchange.this, "Exchange Type", "Select Exchange Type");
            return false;
        } else if (service.getSelectedItem() == null || service.getSelectedItem().toString().equals("Select Service")) {
            Myfunctions.alert(ForeginExchange.this, "Service", "Select Service");
            return false;
        } else if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        } else if (isInvalidAmount(amount.getText().toString())) {
            amount.setError("Invalid Amount!");
            return false;
        } else if (currencyCode.equals("")) {
            Myfunctions.alert(ForeginExchange.this, "Currency", "Select Currency");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
            return false;
        } else if (!mobile_no.getText().toString().matches("[0-9]{10}")) {
            mobile_no.setError("Please enter valid mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with " + "6,7,8,9");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Worked cases: "-5" gives true; "abc" and "12.5" throw and give true; "3000000000" overflows
     * int and gives true; "0" gives false and is accepted.
     */
    private boolean isInvalidAmount(String text) {
        try {
            return Integer.parseInt(text) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }


    /**
     * Builds the shared dialog. It can't be closed by back or by an outside touch, so only the
     * dismiss calls in the response callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reuses the progress layout as an error popup: a red title, an HTML-formatted message, the
     * cancel image and an OK button that dismisses it. Back closes it; an outside touch does not.
     */
    public static void alert(Context context, String msg, String msg1) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);

        final Dialog dialog = new Dialog(context, R.style.bottomSheet);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //ini views
        TextView title_txt = (TextView) layout.findViewById(R.id.title_txt);
        TextView errormsg = (TextView) layout.findViewById(R.id.response_msg);
        Button okbutton = (Button) layout.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) layout.findViewById(R.id.gif_img);

        title_txt.setTextColor(context.getResources().getColor(R.color.colorRed));
        title_txt.setText(msg);

        // The one-argument fromHtml is deprecated from Android N, so the flag form is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            errormsg.setText(Html.fromHtml(msg1, Html.FROM_HTML_MODE_COMPACT));
        } else {
            errormsg.setText(Html.fromHtml(msg1));
        }

        gif_img.setImageResource(R.drawable.cancel);
        okbutton.setVisibility(View.VISIBLE);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
