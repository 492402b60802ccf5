/*
 * Collects a travel insurance quote request and opens a premium-plans screen with the result. When
 * the view is created, it loads the destination list. Picking a destination through
 * SearchViewActivity (request code 1) stores its code, clears any earlier sum insured and loads
 * that destination's sum-insured options, which are picked the same way (request code 2). Three
 * date pickers fill the birth date, start date and end date fields, and choosing an end date shows
 * the trip length in days. The search button checks the network, runs validate, then sends the
 * collected values to the premium service. All three network calls share one modal progress
 * dialog, shown before each request and dismissed in both callbacks.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.InsuranceTravelPremiumPlans;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TravelInsuranceListResponse;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Response.TravelSuminsuredResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelInsurance extends Fragment {
    View rootView;
    /**
     * These views are filled by ButterKnife.bind in onCreateView and must not be touched before
     * it. states and sum_insured act as pickers whose click listeners are attached only after
     * their lists have loaded.
     */
    @BindView(R.id.states)
    EditText states;
    @BindView(R.id.sum_insured)
    EditText sum_insured;
    @BindView(R.id.self)
    EditText self;
    @BindView(R.id.start_date)
    EditText start_date;
    @BindView(R.id.end_date)
    EditText end_date;
    @BindView(R.id.days)
    TextView days;
    @BindView(R.id.total_days_layout)
    LinearLayout total_days_layout;
    @BindView(R.id.search)
    Button search;
    /**
     * Each calendar starts at the current moment, keeps the last date chosen in its picker and
     * seeds that picker when it reopens. startDateCalendar also sets the end picker's minimum and
     * is the base for the day count.
     */
    final Calendar selfCalendar = Calendar.getInstance();
    final Calendar startDateCalendar = Calendar.getInstance();
    final Calendar endDateCalendar = Calendar.getInstance();
    /**
     * destinationNames and sumInsuredLabels are the strings shown in the picker, built in the same
     * order as destinationList and sumInsuredList.
     */
    ArrayList<String> destinationNames=new ArrayList<>();
    ArrayList<String> sumInsuredLabels=new ArrayList<>();
    ArrayList<TravelSuminsuredResponse.SuminsuredListBean> sumInsuredList=new ArrayList<>();
    ArrayList<TravelInsuranceListResponse.DestinationsBean> destinationList=new ArrayList<>();
    /**
     * An empty destinationCode or sumInsuredValue means nothing is selected yet, and validate
     * relies on that. token comes from shared preferences with an empty default.
     */
    String token,destinationCode="",sumInsuredValue="",insuredCurrency="";
    /**
     * Created by progress_alert and null until then.
     */
    Dialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView=inflater.inflate(R.layout.fragment_travel_insurance, container, false);
        ButterKnife.bind(this, rootView);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // progress_alert must run before calltravelservice below, because that call shows
        // progressDialog at once.
        progress_alert();
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDateTimeField();
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endDateTimeField();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is skipped when isNetworkpresent returns false. Otherwise validate
                // toasts the first missing field, and only a complete form reaches
                // callTravelInsurance.
                if(Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        callTravelInsurance();
                    }
                }
            }
        });
        calltravelservice();
        return rootView;
    }

    /**
     * Sends the destination code, sum and currency, the birth date and both trip dates, as their
     * dd-MM-yyyy text, to the premium service. On status 1 it opens InsuranceTravelPremiumPlans
     * with the premium list, the same inputs and the day count text. Any other status shows the
     * server message. A missing body throws inside the try and is only printed, as is a failed
     * call, and the dialog is dismissed first in both callbacks.
     */
    private void callTravelInsurance() {
        progressDialog.show();
        Myfunctions.getApi().travelpremiumlist(token,destinationCode,sumInsuredValue,insuredCurrency,self.getText().toString(),
                start_date.getText().toString(),end_date.getText().toString()).enqueue(new Callback<TravelInsurancePremiumResponse>() {
            @Override
            public void onResponse(Call<TravelInsurancePremiumResponse> call, Response<TravelInsurancePremiumResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus()==1) {
                        Intent intent=new Intent(getActivity(),InsuranceTravelPremiumPlans.class);
                        intent.putExtra("premium_list",response.body().getPremiumList());
                        intent.putExtra("destination",destinationCode);
                        // Passed as the shown text, such as "04", not as a number.
                        intent.putExtra("days",days.getText().toString());
                        intent.putExtra("insured",sumInsuredValue);
                        intent.putExtra("insur_currency",insuredCurrency);
                        intent.putExtra("self",self.getText().toString());
                        intent.putExtra("start_date",start_date.getText().toString());
                        intent.putExtra("end_date",end_date.getText().toString());
                        startActivity(intent);
                    } else if(response.body().getStatus()==0){
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<TravelInsurancePremiumResponse> call, Throwable throwable) {
                progressDialog.dismiss();
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the destination picker and code 2 the sum-insured picker, matching the codes
        // passed to startActivityForResult in the two list callbacks.
        if(requestCode==1){
            if(resultCode== Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                states.setText(result);
                // The returned name is looked up in destinationList. A name with no match leaves
                // destinationCode and the loaded options unchanged.
                for(int i=0;i<destinationList.size();i++){
                    if(result.equals(destinationList.get(i).getName())){
                        destinationCode = destinationList.get(i).getCode();
                        // a sum chosen for the previous destination no longer applies
                        sumInsuredValue="";
                        insuredCurrency="";
                        sum_insured.setText("");
                        sumInsuredList.clear();
                        sumInsuredLabels.clear();
                        callinsuredservice();
                    }
                }
            }
        }else if(requestCode==2){
            if(resultCode== Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                sum_insured.setText(result);
                for(int i=0;i<sumInsuredList.size();i++){
                    // Labels have the form "<sum> (<currency>)" and are built in the same order as
                    // sumInsuredList, so the chosen label is matched to its option by index.
                    if(result.equals(sumInsuredLabels.get(i))){
                        sumInsuredValue= sumInsuredList.get(i).getSumInsured();
                        insuredCurrency= sumInsuredList.get(i).getCurrency();
                    }
                }
            }
        }
    }

    /**
     * Fetches the sum-insured choices for the current destinationCode. On status 1 it replaces
     * both lists and builds each label as the sum plus its currency in brackets; a sum of 50000 in
     * USD gives "50000 (USD)". Only then does the sum_insured field get a listener that opens the
     * picker.
     */
    private void callinsuredservice() {
        progressDialog.show();
        Myfunctions.getApi().travelsuminsured(token,destinationCode).enqueue(new Callback<TravelSuminsuredResponse>() {
            @Override
            public void onResponse(Call<TravelSuminsuredResponse> call, Response<TravelSuminsuredResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus()==1) {
                        // drop options loaded for a previously selected destination
                        sumInsuredList.clear();
                        sumInsuredLabels.clear();
                        sumInsuredList.addAll(response.body().getSuminsuredList());
                        for(int i=0;i<response.body().getSuminsuredList().size();i++){
                            sumInsuredLabels.add(response.body().getSuminsuredList().get(i).getSumInsured()+" ("+response.body().getSuminsuredList().get(i).getCurrency()+")");
                        }
                        // The list is read when the field is clicked, so the picker shows whatever
                        // labels the list holds at that moment.
                        sum_insured.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(getActivity(),SearchViewActivity.class)
                                        .putStringArrayListExtra("list",sumInsuredLabels)
                                        .putExtra("title","Select Sum Insured"),2);
                            }
                        });
                    } else if(response.body().getStatus()==0){
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<TravelSuminsuredResponse> call, Throwable throwable) {
                progressDialog.dismiss();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * On status 1 it fills destinationList and destinationNames in the same order and attaches the
     * states picker listener. Other statuses show the server message, and a missing body is caught
     * and printed.
     */
    private void calltravelservice() {
        progressDialog.show();
        // Runs once per onCreateView. destinationList and destinationNames are refilled from the
        // response.
        Myfunctions.getApi().travelinsurancegetlist(token,"1").enqueue(new Callback<TravelInsuranceListResponse>() {
            @Override
            public void onResponse(Call<TravelInsuranceListResponse> call, Response<TravelInsuranceListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus()==1) {
                        destinationList.clear();
                        destinationNames.clear();
                        destinationList.addAll(response.body().getDestinations());
                        for(int i=0;i<response.body().getDestinations().size();i++){
                            destinationNames.add(response.body().getDestinations().get(i).getName());
                        }
                        states.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(getActivity(),SearchViewActivity.class)
                                        .putStringArrayListExtra("list",destinationNames)
                                        .putExtra("title","Select Destination"),1);
                            }
                        });
                    } else if(response.body().getStatus()==0){
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<TravelInsuranceListResponse> call, Throwable throwable) {
                progressDialog.dismiss();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Opens the trip end picker, seeded from endDateCalendar. Picking a date stores it, shows it
     * as dd-MM-yyyy and writes the number of days between start and end, then reveals
     * total_days_layout.
     */
    private void endDateTimeField() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                endDateCalendar.set(Calendar.YEAR, year);
                endDateCalendar.set(Calendar.MONTH, monthOfYear);
                endDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                end_date.setText(sdf.format(endDateCalendar.getTime()));
                Date startDate1=startDateCalendar.getTime();
                Date endDate1=endDateCalendar.getTime();

                //milliseconds
                long different = endDate1.getTime() - startDate1.getTime();
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;
                // Rounding absorbs an hour gained or lost to daylight saving. Both calendars carry
                // nearly the same time of day, so dates four days apart give about 345,600,000 /
                // 86,400,000 = 4, and the same day gives 0.
                long elapsedDays = Math.round((double) different / daysInMilli);
                // %02d pads short counts: 4 becomes "04", while 12 stays "12".
                days.setText(String.format(Locale.US, "%02d",elapsedDays));
                total_days_layout.setVisibility(View.VISIBLE);
            }

        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), date, endDateCalendar
                .get(Calendar.YEAR), endDateCalendar.get(Calendar.MONTH),
                endDateCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second before startDateCalendar's instant, so days earlier than the
        // start date cannot be picked and elapsedDays is not negative for that start.
        dialog.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis()-(1000));
        dialog.show();
    }

    /**
     * Opens the birth-date picker for the self field, seeded from selfCalendar. Only the year,
     * month and day of the calendar change; its time of day stays as it was.
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                selfCalendar.set(Calendar.YEAR, year);
                selfCalendar.set(Calendar.MONTH, monthOfYear);
                selfCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                self.setText(sdf.format(selfCalendar.getTime()));
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), date, selfCalendar
                .get(Calendar.YEAR), selfCalendar.get(Calendar.MONTH),
                selfCalendar.get(Calendar.DAY_OF_MONTH));
        // The latest pickable date is one second before now, so a future birth date cannot be
        // chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis()-(1000));
        dialog.show();
    }

    /**
     * Opens the trip start picker. The chosen date fills start_date and becomes the floor for any
     * end picker opened afterwards.
     */
    private void startDateTimeField() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                startDateCalendar.set(Calendar.YEAR, year);
                startDateCalendar.set(Calendar.MONTH, monthOfYear);
                startDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                start_date.setText(sdf.format(startDateCalendar.getTime()));
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), date, startDateCalendar
                .get(Calendar.YEAR), startDateCalendar.get(Calendar.MONTH),
                startDateCalendar.get(Calendar.DAY_OF_MONTH));
        // Start dates before today cannot be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis()-(1000));
        dialog.show();
    }

    /**
     * Checks the inputs in a fixed order: destination, sum insured, birth date, start date, end
     * date. It toasts only the first one missing. Destination and sum are checked through
     * destinationCode and sumInsuredValue, which are set only when a picker result matches a
     * loaded entry.
     */
    private boolean validate() {
        if(destinationCode.isEmpty()){
            Toast.makeText(getActivity(),"Select Destination",Toast.LENGTH_LONG).show();
            return false;
        }else if(sumInsuredValue.isEmpty()){
            Toast.makeText(getActivity(),"Select Sum Insured",Toast.LENGTH_LONG).show();
            return false;
        }else if(self.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),"Please select self DOB",Toast.LENGTH_LONG).show();
            return false;
        }else if(start_date.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),"Please select start date",Toast.LENGTH_LONG).show();
            return false;
        }else if(end_date.getText().toString().isEmpty()){
            Toast.makeText(getActivity(),"Please select end date",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the shared progress dialog from progress_alert_dialog. Neither back nor a touch
     * outside can cancel it, so it stays up until a callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
