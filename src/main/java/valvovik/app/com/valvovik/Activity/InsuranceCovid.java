/*
 * Runs a booking form for per-member insurance. The user picks a sum-insured package from a
 * spinner that a server call fills, enters a mobile number, and adds up to four members through a
 * dialog. The amount field is kept at the package premium times the member count. Submitting
 * validates the form, turns the members into a JSON array and asks the server for a preview, which
 * opens in a summary dialog. Proceeding from that dialog either asks for a PIN, checks it remotely
 * and then books, or books at once when a PIN check is already recorded. The members list,
 * premium, package id and member JSON are activity fields shared by the spinner listener, the add
 * and delete handlers and the network callbacks, and every remote call shows the one progress
 * dialog built in onCreate.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CovidPreviewResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.SumInsuredResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceCovid extends AppCompatActivity {
    @BindView(R.id.insured_type)
    Spinner insured_type;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.add_user)
    ImageView add_user;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.member_layout)
    LinearLayout member_layout;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Built once by progress_alert and not cancelable by the user, so each show must be matched by
     * a dismiss in both onResponse and onFailure or the screen stays blocked.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * token is read from preferences in onCreate. checkPin holds the "checkpin" preference as it
     * was when the activity was created, and any non-empty value makes Proceed skip the PIN
     * prompt. sumInsuredId is empty while no package is chosen, which validate rejects.
     * memberGender ("1" or "2") and memberType ("1" to "4") hold codes written by the add-member
     * dialog spinners, and are empty for the placeholder entries.
     */
    String token = "", checkPin = "", sumInsuredId = "",
            memberGender = "", memberType = "";
    /**
     * Holds the same packages as insuredTypeNames but without the placeholder; the spinner
     * listener finds the selected package here by matching its title.
     */
    ArrayList<SumInsuredResponse.ListBean> sumInsuredList = new ArrayList<>();
    /**
     * The first entry is the "Sum Insured" placeholder, followed by the package titles in the
     * order the server returned them.
     */
    ArrayList<String> insuredTypeNames = new ArrayList<>();
    MemberListAdapter memberAdapter;
    /**
     * Each map has the keys member_type, member_name, member_gender and member_dob. The same list
     * object is passed to MemberListAdapter, so changes made here show once the adapter is
     * notified.
     */
    ArrayList<HashMap<String, String>> members = new ArrayList<>();
    ArrayAdapter<String> insuredTypeAdapter;
    /**
     * Shared by every date picker opened from the member dialog, so a picker reopens on the last
     * date chosen.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Member type labels still free to choose. Adding a member removes its label and deleting one
     * adds it back at the end, so each type can be held by at most one member at a time.
     */
    ArrayList<String> memberTypeOptions = new ArrayList<>();
    /**
     * Premium per member for the selected package, kept as text. It starts at "0.00", so before a
     * package is chosen the amount for any member count is Float 0.0, shown as "0.0".
     */
    String premium = "0.00";
    /**
     * Rebuilt on every preview request, and the booking call later sends this same array, so a
     * booking carries the members as they were at the last preview.
     */
    JSONArray memberJson = new JSONArray();


    /**
     * Fills a dialog from the server preview. The paid status comes from the local checkbox, not
     * from the response. Modify and close only dismiss the dialog so the form can be edited and
     * submitted again. Proceed dismisses it and then moves on to the PIN check or the booking.
     */
    private void PreviewPopup(CovidPreviewResponse previewResponse) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPayweb = inflater.inflate(R.layout.covid_insurance_booking_pop, null);
        final Dialog pop_up_dialog = new Dialog(InsuranceCovid.this);
        pop_up_dialog.setContentView(viewPayweb);
        pop_up_dialog.setCancelable(true);
        pop_up_dialog.setCanceledOnTouchOutside(true);
        pop_up_dialog.show();

        ImageView Cancel_popup = (ImageView) viewPayweb.findViewById(R.id.close);
        Button proceed = (Button) viewPayweb.findViewById(R.id.proceed);
        Button modify = (Button) viewPayweb.findViewById(R.id.modify);
        TextView operator_detail = (TextView) viewPayweb.findViewById(R.id.operator_detail);
        TextView mobile_number = (TextView) viewPayweb.findViewById(R.id.mobile_number);
        TextView sum_insured = (TextView) viewPayweb.findViewById(R.id.sum_insured);
        TextView premium_member = (TextView) viewPayweb.findViewById(R.id.premium_member);
        TextView cyl_amount = (TextView) viewPayweb.findViewById(R.id.cyl_amount);
        TextView ext_debit = (TextView) viewPayweb.findViewById(R.id.ext_debit);
        TextView dbt_amount = (TextView) viewPayweb.findViewById(R.id.dbt_amount);
        TextView paid_sts = (TextView) viewPayweb.findViewById(R.id.paid_sts);
        TextView total_amount = (TextView) viewPayweb.findViewById(R.id.total_amount);
        RecyclerView members_lay = viewPayweb.findViewById(R.id.members_lay);

        Cancel_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up_dialog.dismiss();
            }
        });
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up_dialog.dismiss();
            }
        });
        // The same checkbox later decides whether the booking sends amount_paid "1" or "0".
        if (paid_label.isChecked()) {
            paid_sts.setText("PAID");
        } else {
            paid_sts.setText("NOT PAID");
        }
        // The member list is only wired up when the preview returns at least one member; otherwise
        // the list stays without an adapter.
        if (previewResponse.getPreview().getMemberDetails().size() > 0) {
            LinearLayoutManager llm = new LinearLayoutManager(InsuranceCovid.this);
            llm.setOrientation(llm.VERTICAL);
            members_lay.setLayoutManager(llm);
            members_lay.setHasFixedSize(true);
            PreviewMemberListAdapter adapter = new PreviewMemberListAdapter(this, previewResponse.getPreview().getMemberDetails());
            members_lay.setAdapter(adapter);
        }
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up_dialog.dismiss();

                // Uses checkPin as loaded in onCreate: an empty value opens the PIN dialog, and
                // any other value books at once.
                if (checkPin.equals("")) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View viewPayweb = inflater.inflate(R.layout.pin_popup, null);
                    // These locals shadow the outer dialog and view; from here on, pop_up_dialog
                    // refers to the PIN dialog.
                    final Dialog pop_up_dialog = new Dialog(InsuranceCovid.this, R.style.bottomSheet);
                    pop_up_dialog.setContentView(viewPayweb);
                    pop_up_dialog.setCancelable(true);
                    pop_up_dialog.setCanceledOnTouchOutside(true);
                    pop_up_dialog.show();

                    EditText pass = viewPayweb.findViewById(R.id.etPinNo);
                    ImageView close = viewPayweb.findViewById(R.id.close);
                    Button btn_pop_ok = viewPayweb.findViewById(R.id.btn_pop_ok);
                    btn_pop_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty PIN shows a toast and keeps the dialog open. Otherwise the
                            // check starts and the dialog closes straight away, before the server
                            // answers.
                            if (pass.getText().toString().isEmpty()) {
                                Toast.makeText(InsuranceCovid.this, "Please enter your pin", Toast.LENGTH_LONG).show();
                            } else {
                                callcheckpin(pass);
                                pop_up_dialog.dismiss();
                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pop_up_dialog.dismiss();
                        }
                    });
                } else
                    insuranceBookingProceed();
            }
        });
        // Server strings are shown as they arrive, with no formatting or parsing.
        operator_detail.setText(previewResponse.getPreview().getOperatorName());
        mobile_number.setText(previewResponse.getPreview().getContactNumber());
        sum_insured.setText(previewResponse.getPreview().getSumInsured());
        premium_member.setText(previewResponse.getPreview().getPremiumPerMember());
        cyl_amount.setText(previewResponse.getPreview().getAmount());
        dbt_amount.setText(previewResponse.getPreview().getServiceCharge());
        total_amount.setText(previewResponse.getPreview().getTotalAmount());
    }

    /**
     * Read-only rows for the members in the server preview, showing the type, name, gender and
     * date of birth strings exactly as the response gives them.
     */
    class PreviewMemberListAdapter extends RecyclerView.Adapter<PreviewMemberListAdapter.ViewHolder> {

        List<CovidPreviewResponse.PreviewBean.MemberDetailsBean> memberDetails;

        /**
         * Keeps a reference to the response list and does not copy it.
         */
        public PreviewMemberListAdapter(Context context, List<CovidPreviewResponse.PreviewBean.MemberDetailsBean> memberDetails) {
            this.memberDetails = memberDetails;
        }

        @Override
        public int getItemCount() {
            return memberDetails.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PreviewMemberListAdapter.ViewHolder viewHolder, final int position) {

            viewHolder.memberTypeText.setText(memberDetails.get(position).getMemberType());
            viewHolder.memberNameText.setText(memberDetails.get(position).getMemberName());
            viewHolder.genderText.setText(memberDetails.get(position).getMemberGender());
            viewHolder.dobText.setText(memberDetails.get(position).getMemberDob());

        }

        @NonNull
        @Override
        public PreviewMemberListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.covid_insurance_pop_list_lay, viewGroup, false);
            return new PreviewMemberListAdapter.ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView memberTypeText, memberNameText, genderText, dobText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                memberTypeText = itemView.findViewById(R.id.member_type);
                memberNameText = itemView.findViewById(R.id.member_name);
                genderText = itemView.findViewById(R.id.gender);
                dobText = itemView.findViewById(R.id.dob);
            }
        }
    }

    /**
     * Loads the package list. On status 1 it builds the spinner entries and sets a new adapter.
     * Status 0 and other codes toast the server message, and -1 also logs the user out. It is
     * called only from onCreate, so the names and packages lists are filled once.
     */
    private void callSumInsuredService() {
        progressDialog.show();
        Myfunctions.getApi().insurancepackagelist(token).enqueue(new Callback<SumInsuredResponse>() {
            @Override
            public void onResponse(Call<SumInsuredResponse> call, Response<SumInsuredResponse> response) {
                progressDialog.dismiss();
                try {
                    // If the body is null, the status call throws; the outer catch prints the
                    // exception, and the user sees no message.
                    if (response.body().getStatus() == 1) {
                        // The placeholder goes in first, so spinner entry i+1 is the title of
                        // sumInsuredList entry i.
                        insuredTypeNames.add("Sum Insured");
                        for (int i = 0; i < response.body().getList().size(); i++) {
                            insuredTypeNames.add(response.body().getList().get(i).getTitle());
                        }
                        sumInsuredList.addAll(response.body().getList());
                        insuredTypeAdapter = new ArrayAdapter<>(InsuranceCovid.this, R.layout.simple_spinner_item, insuredTypeNames);
                        insuredTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        insured_type.setAdapter(insuredTypeAdapter);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(InsuranceCovid.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1 clears the stored token and starts the login screen with
                            // the task cleared, so back navigation cannot return here; the server
                            // message is still shown.
                            Myfunctions.setSharedpreference(InsuranceCovid.this, "token", "");
                            Intent it = new Intent(InsuranceCovid.this, LoginActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(it);
                        } catch (Exception ignored) {
                        }
                        Toast.makeText(InsuranceCovid.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(InsuranceCovid.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<SumInsuredResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Checks the entered PIN using the token read fresh from preferences rather than the field.
     * Success records the check and books, status 0 clears the record and alerts, and -1 logs out.
     * A network failure only hides the progress dialog.
     */
    private void callcheckpin(EditText pass) {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(InsuranceCovid.this, "token", "");
            Myfunctions.getApi().checkpin(token, pass.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // This stored value is what a later onCreate loads into checkPin, so a
                            // later visit can skip the PIN prompt.
                            Myfunctions.setSharedpreference(InsuranceCovid.this, "checkpin", "cheked");
                            insuranceBookingProceed();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(InsuranceCovid.this, "checkpin", "");
                            Myfunctions.alert(InsuranceCovid.this, "Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(InsuranceCovid.this, "token", "");
                                Intent it = new Intent(InsuranceCovid.this, LoginActivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(it);
                            } catch (Exception ignored) {
                            }
                        } else {
                            Toast.makeText(InsuranceCovid.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Sends the booking with the current mobile number, package id and amount text, the member
     * JSON built at the last preview, and the paid flag. Status 1 shows the success alert, 0 shows
     * the failure message, and -1 logs out.
     */
    private void insuranceBookingProceed() {
        progressDialog.show();
        // The paid flag is sent as the string "1" when the checkbox is ticked and "0" otherwise.
        String amount_paid = "0";
        if (paid_label.isChecked()) {
            amount_paid = "1";
        }
        Myfunctions.getApi().covid19insurancebooking(token, mobile_no.getText().toString(), sumInsuredId,
                amount.getText().toString(), memberJson,amount_paid).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // Retrofit leaves the body null for unsuccessful HTTP responses; the progress
                // dialog is already hidden, so this returns with nothing shown.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    Myfunctions.successalertfin(InsuranceCovid.this, response.body().getMsg());
                } else if (response.body().getStatus() == 0) {
                    Myfunctions.alert(InsuranceCovid.this, "Failed", response.body().getMsg());

                } else if (response.body().getStatus() == -1) {
                    Myfunctions.setSharedpreference(InsuranceCovid.this, "token", "");
                    Intent it = new Intent(InsuranceCovid.this, LoginActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Turns the local member maps into a JSON array with the same four keys and asks the server
     * for a preview. Only status 1 opens the preview dialog, and every other status, including -1,
     * just toasts the message.
     */
    private void getCovidPreviewDetails() {
        // A fresh array is made each time so members deleted since an earlier preview are not sent
        // again.
        memberJson = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("member_type", members.get(i).get("member_type"));
                jsonObject.put("member_name", members.get(i).get("member_name"));
                jsonObject.put("member_gender", members.get(i).get("member_gender"));
                jsonObject.put("member_dob", members.get(i).get("member_dob"));
                // If building an object throws, the catch skips that member silently and the loop
                // goes on with the rest.
                memberJson.put(jsonObject);
            } catch (Exception e) {
            }
        }
        progressDialog.show();
        Myfunctions.getApi().covid19insurancepreview(token, mobile_no.getText().toString(), sumInsuredId,
                amount.getText().toString(), memberJson).enqueue(new Callback<CovidPreviewResponse>() {
            @Override
            public void onResponse(Call<CovidPreviewResponse> call, Response<CovidPreviewResponse> response) {
                progressDialog.dismiss();
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    PreviewPopup(response.body());
                } else {
                    Toast.makeText(InsuranceCovid.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CovidPreviewResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Setup order matters: views must be bound before listeners are attached, and progress_alert
     * must build the dialog before callSumInsuredService shows it at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_covid);
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();

        token = Myfunctions.getSharedpreference(this, "token", "");
        // The checkbox label text comes from the "amountpaid_label" preference, not from the
        // layout.
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));
        checkPin = Myfunctions.getSharedpreference(this, "checkpin", "");

        // These labels must match the strings tested in addUser and in MemberListAdapter: Self is
        // 1, Spouse is 2, Child 1 is 3, and anything else is 4.
        memberTypeOptions.add("Select Member");
        memberTypeOptions.add("Self");
        memberTypeOptions.add("Spouse");
        memberTypeOptions.add("Child 1");
        memberTypeOptions.add("Child 2");

        insured_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Selecting the placeholder only clears the package id and leaves the premium and
                // amount as they were. Otherwise the title is matched against each package, and a
                // later package with the same title overrides an earlier one. For example, premium
                // "250" with 2 members sets the amount to "500.0".
                if (!parent.getSelectedItem().toString().equals("Sum Insured")) {
                    for (int i = 0; i < sumInsuredList.size(); i++) {
                        if (parent.getSelectedItem().toString().equals(sumInsuredList.get(i).getTitle())) {
                            sumInsuredId = sumInsuredList.get(i).getId();
                            premium = sumInsuredList.get(i).getPremium();
                            amount.setText(String.valueOf(Float.parseFloat(premium) * members.size()));
                        }
                    }
                } else {
                    sumInsuredId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        add_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preview is requested only when the network check and validate both pass.
                if (Myfunctions.isNetworkpresent(InsuranceCovid.this)) {
                    if (validate()) {
                        getCovidPreviewDetails();
                    }
                }
            }
        });


        // The adapter gets the members list itself, so adds and deletes elsewhere show up when it
        // is notified.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        memberAdapter = new MemberListAdapter(this, members);
        recycler_view.setAdapter(memberAdapter);
        callSumInsuredService();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows the locally added members and turns their stored codes into labels. Delete asks for
     * confirmation, returns the member's type label to the options, removes the entry and
     * recalculates the amount.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
        ArrayList<HashMap<String, String>> members;

        public MemberListAdapter(Context context, ArrayList<HashMap<String, String>> members) {
            this.members = members;
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return members != null ? members.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            viewHolder.nameText.setText(members.get(position).get("member_name"));
            viewHolder.birthText.setText("DOB : " + members.get(position).get("member_dob"));
            // Gender code "1" is shown as Male and any other code as Female.
            if (members.get(position).get("member_gender").equals("1")) {
                viewHolder.genderText.setText("Male");
            } else {
                viewHolder.genderText.setText("Female");
            }
            // Type codes "1" to "3" get their own labels, and any other code, including "4", is
            // shown as Child 2.
            if (members.get(position).get("member_type").equals("1")) {
                viewHolder.typeText.setText("Self");

            } else if (members.get(position).get("member_type").equals("2")) {
                viewHolder.typeText.setText("Spouse");

            } else if (members.get(position).get("member_type").equals("3")) {
                viewHolder.typeText.setText("Child 1");

            } else {
                viewHolder.typeText.setText("Child 2");

            }
            // The listener captures the position at bind time. notifyDataSetChanged after each
            // removal rebinds every row, which refreshes the captured positions.
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog alertDialog = new AlertDialog.Builder(InsuranceCovid.this)
                            .setTitle("Delete")
                            .setIcon(getResources().getDrawable(R.drawable.delete))
                            .setMessage("Are you sure you want to delete this member?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // The label goes back on the end of the shared options list,
                                    // so the next add-member dialog offers it again.
                                    if (members.get(position).get("member_type").equals("1")) {
                                        memberTypeOptions.add("Self");
                                    } else if (members.get(position).get("member_type").equals("2")) {
                                        memberTypeOptions.add("Spouse");
                                    } else if (members.get(position).get("member_type").equals("3")) {
                                        memberTypeOptions.add("Child 1");
                                    } else {
                                        memberTypeOptions.add("Child 2");
                                    }
                                    members.remove(position);
                                    notifyDataSetChanged();
                                    // After a removal fewer than four members remain, so the add
                                    // button is shown again; the member panel hides only when the
                                    // list is empty.
                                    add_user.setVisibility(View.VISIBLE);
                                    if (members.isEmpty()) {
                                        member_layout.setVisibility(View.GONE);
                                    }
                                    // Recomputes the amount from the activity's list, which is the
                                    // same object as the adapter's list.
                                    amount.setText(String.valueOf(Float.parseFloat(premium) * InsuranceCovid.this.members.size()));

                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                    // AlertDialog creates its buttons only when shown, which is why the colours
                    // are set after show().
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.member_details_adapter, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView deleteButton;
            TextView nameText, typeText, genderText, birthText;

            public ViewHolder(View itemView) {
                super(itemView);
                deleteButton = (ImageView) itemView.findViewById(R.id.delete);
                nameText = (TextView) itemView.findViewById(R.id.name);
                genderText = (TextView) itemView.findViewById(R.id.gender);
                birthText = (TextView) itemView.findViewById(R.id.birth);
                typeText = (TextView) itemView.findViewById(R.id.type);
            }
        }
    }

    /**
     * Opens the add-member dialog. Its spinners read the shared memberTypeOptions and write the
     * memberType and memberGender fields. The add button checks those fields and the text inputs,
     * then stores a new member map, frees nothing, and takes the chosen type out of the options.
     */
    public void addUser() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPayweb = inflater.inflate(R.layout.add_insurance_user, null);
        Dialog pop_up_dialog = new Dialog(InsuranceCovid.this, R.style.bottomSheet);
        pop_up_dialog.setContentView(viewPayweb);
        pop_up_dialog.setCancelable(true);
        // Back can still cancel the dialog, but a tap outside it cannot, so a half-filled entry is
        // not lost by a stray touch.
        pop_up_dialog.setCanceledOnTouchOutside(false);
        pop_up_dialog.show();
        Spinner member_type = viewPayweb.findViewById(R.id.member_type);
        Spinner gender = viewPayweb.findViewById(R.id.gender);
        EditText member_name = viewPayweb.findViewById(R.id.member_name);
        EditText date_of_birth = viewPayweb.findViewById(R.id.date_of_birth);
        Button add_member = viewPayweb.findViewById(R.id.add_member);
        ImageView close = viewPayweb.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up_dialog.dismiss();
            }
        });

        String gender_options[] = new String[]{
                "Select Gender",
                "Male",
                "Female"
        };
        // The adapter is built over the shared options list, so it offers only the types not
        // already used.
        ArrayAdapter<String> memberTypeAdapter = new ArrayAdapter<>(InsuranceCovid.this, R.layout.simple_spinner_item, memberTypeOptions);
        memberTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        member_type.setAdapter(memberTypeAdapter);

        ArrayAdapter<String> gender_adapter = new ArrayAdapter<>(InsuranceCovid.this, R.layout.simple_spinner_item, gender_options);
        gender_adapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(gender_adapter);

        // Turns the selected label into a type code, using the same label-to-code mapping as
        // MemberListAdapter.
        member_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (member_type.getSelectedItem().toString().equals("Select Member")) {
                    memberType = "";
                } else if (member_type.getSelectedItem().toString().equals("Self")) {
                    memberType = "1";
                } else if (member_type.getSelectedItem().toString().equals("Spouse")) {
                    memberType = "2";
                } else if (member_type.getSelectedItem().toString().equals("Child 1")) {
                    memberType = "3";
                } else
                    memberType = "4";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the selected label into a gender code: "" for the placeholder, "1" for
                // Male and "2" for Female.
                if (gender.getSelectedItem().toString().equals("Select Gender")) {
                    memberGender = "";
                } else if (gender.getSelectedItem().toString().equals("Male")) {
                    memberGender = "1";
                } else if (gender.getSelectedItem().toString().equals("Female")) {
                    memberGender = "2";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The date field is filled only through the picker.
        date_of_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField(date_of_birth);
            }
        });

        add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order type, name, gender, date of birth, and only the first
                // failure is reported.
                if (memberType.isEmpty()) {
                    Myfunctions.alert(InsuranceCovid.this, "Member Type", "Please select member type");
                } else if (member_name.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(member_name, "Name");
                } else if (memberGender.isEmpty()) {
                    Myfunctions.alert(InsuranceCovid.this, "Gender", "Please select gender");
                } else if (date_of_birth.getText().toString().isEmpty()) {
                    Myfunctions.alert(InsuranceCovid.this, "Date of Birth", "Please select date of birth");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("member_type", memberType);
                    hashMap.put("member_name", member_name.getText().toString());
                    hashMap.put("member_gender", memberGender);
                    hashMap.put("member_dob", date_of_birth.getText().toString());
                    // Removing the chosen label by text keeps the same type from being picked
                    // again while this member exists.
                    memberTypeOptions.remove(member_type.getSelectedItem().toString());
                    members.add(hashMap);
                    pop_up_dialog.dismiss();

                    // Four members means all four types are taken, so the add button is hidden.
                    if (members.size() == 4) {
                        add_user.setVisibility(View.GONE);
                    }
                    Log.e("member_list", members.size() + " members");
                    memberAdapter.notifyDataSetChanged();
                    member_layout.setVisibility(View.VISIBLE);
                    // Keeps the amount at premium times member count. For example, premium "100"
                    // with 3 members gives "300.0", and with no package chosen the result stays
                    // "0.0".
                    amount.setText(String.valueOf(Float.parseFloat(premium) * members.size()));
                }
            }
        });

    }

    /**
     * Opens a date picker that starts on the shared calendar and writes the picked date into the
     * given field as yyyy-MM-dd.
     */
    private void setDateTimeField(final EditText etDOB) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Writing the pick into the shared calendar makes the next picker open on this
                // date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits and format fixed whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                etDOB.setText(sdf.format(calendar.getTime()));
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(InsuranceCovid.this, date,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The upper limit sits at the current time, so a future date cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        datePickerDialog.show();


    }

    /**
     * Checks the fields in order and stops at the first failure. The mobile number must be exactly
     * 10 digits, starting with 6, 7, 8 or 9. After that a package must be chosen, at least one
     * member added, and the amount must be present and above zero. For example, "5123456789"
     * passes the length and digit checks but fails with "Start with 6,7,8,9".
     */
    private boolean validate() {
        if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
            return false;
        } else if (!mobile_no.getText().toString().isEmpty()) {
            if (10 != mobile_no.getText().toString().length()) {
                mobile_no.setError("Invalid mobile number!");
                return false;
            }
        }
        if (!mobile_no.getText().toString().matches("[0-9]{10}")) {
            mobile_no.setError("Please enter valid mobile number");
            return false;
        }
        // The regex check above already makes the first character a digit, so this contains test
        // passes only for 6, 7, 8 or 9; the commas never match.
        String MOBILE_STATE_WITH_COMMA = "6,7,8,9";
        if (!MOBILE_STATE_WITH_COMMA.contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with " + MOBILE_STATE_WITH_COMMA);
            return false;
        } else if (sumInsuredId.isEmpty()) {
            Myfunctions.alert(InsuranceCovid.this, "Sum Insured", "Select sum insured");
            return false;
        } else if (members.isEmpty()) {
            Myfunctions.alert(InsuranceCovid.this, "Add Insure", "Insurer details required");
            return false;
        } else if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        } else if (isInvalidAmount(amount.getText().toString())) {
            Myfunctions.alert(InsuranceCovid.this, "Amount", "Invalid Amount");
            return false;
        }
        return true;
    }

    /**
     * Counts an amount as invalid when it is zero or negative or cannot be parsed. For example,
     * "0.0" and "abc" are both invalid, and "500.0" is valid.
     */
    private boolean isInvalidAmount(String value) {
        try {
            return Double.parseDouble(value) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Builds the shared progress dialog without showing it; each network method shows it before
     * its call and hides it in both callbacks.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPayWeb = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(InsuranceCovid.this, R.style.bottomSheet);
        progressDialog.setContentView(viewPayWeb);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
