/*
 * Collects the family members to be insured, their birth dates, a pincode and a plan amount, and
 * posts them to a premium-list service, opening the result screen on success. onCreateView binds
 * the views, creates the shared progress dialog and then starts the plan-list request, whose reply
 * fills planList and enables the plan field. Each member checkbox and each added son or daughter
 * row adds or removes an entry in memberList, and date pickers write the chosen date into the
 * matching entry. Pincode and plan are chosen in other activities and come back through
 * onActivityResult, and the search click validates this state before building the request body
 * from memberList.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Activity.HealthinsurancePremiumlist;
import valvovik.app.com.valvovik.Activity.InstantSearchViewActivity;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Response.HealthInsuranceCityResponse;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.adapter.SimpleListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthInsurance extends Fragment {
    View rootView;

    /**
     * Creates the fragment with an empty arguments bundle; sectionNumber and title are not put
     * into it, and the fragment reads no arguments.
     */
    public static HealthInsurance newInstance(int sectionNumber, String title) {
        HealthInsurance fragment = new HealthInsurance();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plus buttons that append extra son or daughter rows; they are visible only while the fixed
     * son or daughter checkbox is checked.
     */
    @BindView(R.id.add_son)
    ImageView add_son;
    @BindView(R.id.add_daughter)
    ImageView add_daughter;

    /**
     * Date fields are tapped rather than typed. Each opens a picker only while its member checkbox
     * is checked, and the picked date is shown here and stored in memberList.
     */
    @BindView(R.id.daughter_dob)
    EditText daughter_dob;
    @BindView(R.id.son_dob)
    EditText son_dob;
    @BindView(R.id.father_dob)
    EditText father_dob;
    @BindView(R.id.mother_dob)
    EditText mother_dob;
    @BindView(R.id.spouse_dob)
    EditText spouse_dob;
    @BindView(R.id.self_dob)
    EditText self_dob;

    @BindView(R.id.daughter)
    CheckBox daughter;
    @BindView(R.id.son)
    CheckBox son;
    @BindView(R.id.father)
    CheckBox father;
    @BindView(R.id.mother)
    CheckBox mother;
    @BindView(R.id.spouse)
    CheckBox spouse;
    @BindView(R.id.self)
    CheckBox self;

    /**
     * Extra son and daughter rows are added to these containers, and their child counts number the
     * labels of new rows.
     */
    @BindView(R.id.son_add_view)
    LinearLayout son_add_view;
    @BindView(R.id.daughter_add_view)
    LinearLayout daughter_add_view;
    @BindView(R.id.son_layout)
    LinearLayout son_layout;


    @BindView(R.id.plus_view)
    View plus_view;
    @BindView(R.id.view_daughter)
    View view_daughter;

    @BindView(R.id.plan)
    EditText plan;
    @BindView(R.id.states)
    EditText states;


    @BindView(R.id.search)
    Button search;
    private SimpleListAdapter mSimpleListAdapter;
    private SimpleListAdapter msimpleListAdaptercity;
    private SimpleArrayListAdapter city_list_adapter;
    private SimpleArrayListAdapter plan_list_adapter;

    ArrayList<String> cityList = new ArrayList<>();
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> areaList = new ArrayList<>();
    /**
     * Plan amounts as shown to the user, each prefixed with "Rs. " when the plan list arrives; the
     * same list is handed to the plan picker.
     */
    ArrayList<String> planList = new ArrayList<>();

    /**
     * One map per selected member with keys "type" and "dob". The type is the code each checkbox
     * passes (0 self, 1 spouse, 2 son, 3 daughter, 4 father, 5 mother), and dob is dd/MM/yyyy or
     * empty until a date is picked. Entries carry no id, so handlers find an entry by its type
     * and, for dates and added rows, by the dob text currently in the matching field.
     */
    ArrayList<HashMap<String, String>> memberList = new ArrayList<>();
    /**
     * Filled by the pincode and plan pickers; validate rejects the search while planAmount or
     * pincode is still empty.
     */
    String stateName = "";
    String planAmount = "";
    String cityName = "";
    String pincode = "";

    /**
     * Read once from the shared preference "token", defaulting to empty, and sent with both
     * requests.
     */
    String authToken;
    /**
     * Built by progress_alert; shown when a request starts and dismissed in both of its callbacks.
     */
    Dialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_health_insurance, container, false);
        // Binding must happen before any listener below is attached, because the bound fields are
        // null until then.
        ButterKnife.bind(this, rootView);
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Creates progressDialog, which must exist before callstateservice runs, since that call
        // shows the dialog at once.
        progress_alert();

        /* Managing checkBox */
        self.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds an entry with an empty dob; unchecking removes the first entry of
                // this type.
                if (isChecked) {
                    add_list(self, "0", "");
                } else {
                    remove_list("0");
                }
            }
        });
        spouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add_list(spouse, "1", "");
                } else {
                    remove_list("1");
                }
            }
        });
        father.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add_list(father, "4", "");
                } else {
                    remove_list("4");
                }
            }
        });
        mother.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add_list(mother, "5", "");
                } else {
                    remove_list("5");
                }
            }
        });
        son.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The fixed son checkbox also shows or hides the plus button for extra sons.
                // Hiding the button leaves rows already added in place.
                if (isChecked) {
                    plus_view.setVisibility(View.VISIBLE);
                    add_son.setVisibility(View.VISIBLE);
                    add_list(son, "2", "");
                } else {
                    plus_view.setVisibility(View.GONE);
                    add_son.setVisibility(View.GONE);
                    remove_list("2");
                }
            }
        });
        daughter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the son checkbox, for the daughter plus button and type 3.
                if (isChecked) {
                    view_daughter.setVisibility(View.VISIBLE);
                    add_daughter.setVisibility(View.VISIBLE);
                    add_list(daughter, "3", "");
                } else {
                    view_daughter.setVisibility(View.GONE);
                    add_daughter.setVisibility(View.GONE);
                    remove_list("3");

                }
            }
        });

        self_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A date can be picked only for a checked member, because setDateTimeField updates
                // an existing memberList entry and would find none otherwise.
                if (self.isChecked()) {
                    setDateTimeField("0", self_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        spouse_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spouse.isChecked()) {
                    setDateTimeField("1", spouse_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        father_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (father.isChecked()) {
                    setDateTimeField("4", father_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        mother_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mother.isChecked()) {
                    setDateTimeField("5", mother_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        son_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (son.isChecked()) {
                    setDateTimeField("2", son_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        daughter_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (daughter.isChecked()) {
                    setDateTimeField("3", daughter_dob);
                } else {
                    Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        /*  add son/daughter on + button click  */
        add_son.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates a new row with its own checkbox, date field and cancel icon. The row
                // adds nothing to memberList until its checkbox is checked.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurance_son_layout, son_layout, false);
                final CheckBox sonCheckBox = (CheckBox) view.findViewById(R.id.son);
                final EditText dobField = (EditText) view.findViewById(R.id.dob);
                ImageView cancelButton = (ImageView) view.findViewById(R.id.cancel);
                // Numbering starts at 2 because the fixed son checkbox counts as the first son:
                // with no added rows the new row is labelled Son2, with one added row it is Son3.
                sonCheckBox.setText("Son" + String.valueOf(son_add_view.getChildCount() + 2));
                dobField.setHint("Son DOB" + String.valueOf(son_add_view.getChildCount() + 2));
                sonCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            add_list(sonCheckBox, "2", "");
                        } else {
                            // Unchecking removes the first son entry whose dob equals this row's
                            // field text, so the entry is matched by date rather than by row; with
                            // an empty field this is the first son entry that still has no date.
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).get("type").equals("2") && memberList.get(i).get("dob").equals(dobField.getText().toString())) {
                                    memberList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this row's entry, matched by type and the field's current text
                        // as on uncheck, and then drops the row from son_add_view.
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).get("type").equals("2") && memberList.get(i).get("dob").equals(dobField.getText().toString())) {
                                memberList.remove(i);
                                break;
                            }
                        }
                        son_add_view.removeView(view);
                    }
                });


                dobField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the fixed date fields: the row must be checked so that an
                        // entry exists for the picker to update.
                        if (sonCheckBox.isChecked()) {
                            setDateTimeField("2", dobField);
                        } else {
                            Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The row's listeners capture only its own views, so each added row is handled
                // independently of the others.
                son_add_view.addView(view);
            }
        });


        add_daughter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built like the extra son rows but with the daughter container and type 3; the
                // row layout is shared, so its checkbox still has the id son.
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurance_son_layout, son_layout, false);
                final CheckBox daughterCheckBox = (CheckBox) view.findViewById(R.id.son);
                final EditText dobField = (EditText) view.findViewById(R.id.dob);
                ImageView cancelButton = (ImageView) view.findViewById(R.id.cancel);
                // Labels start at 2 for the same reason as the son rows: the first added row is
                // Daughter2, the next Daughter3.
                daughterCheckBox.setText("Daughter" + String.valueOf(daughter_add_view.getChildCount() + 2));
                dobField.setHint("Daughter DOB" + String.valueOf(daughter_add_view.getChildCount() + 2));
                daughterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            add_list(daughterCheckBox, "3", "");
                        } else {
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).get("type").equals("3") && memberList.get(i).get("dob").equals(dobField.getText().toString())) {
                                    memberList.remove(i);
                                    break;
                                }
                            }
                        }

                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).get("type").equals("3") && memberList.get(i).get("dob").equals(dobField.getText().toString())) {
                                memberList.remove(i);
                                break;
                            }
                        }
                        daughter_add_view.removeView(view);
                    }
                });


                dobField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (daughterCheckBox.isChecked()) {
                            setDateTimeField("3", dobField);
                        } else {
                            Toast.makeText(getActivity(), "Select Member First!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                daughter_add_view.addView(view);
            }
        });

        /*  Search Click  */
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection this click does nothing further here.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        // Keys and values are stored as already quoted strings, so that the map's
                        // toString reads like JSON once "=" is replaced by ":".
                        HashMap<String, String> hashMap = new HashMap<>();
                        ArrayList<String> sonList = new ArrayList<>();
                        ArrayList<String> selfList = new ArrayList<>();
                        ArrayList<String> daughterList = new ArrayList<>();
                        for (int i = 0; i < memberList.size(); i++) {
                            // Sons and daughters are gathered into lists so that several children
                            // share one key; every other type gets its own key made of DOB and its
                            // type code.
                            if (memberList.get(i).get("type").equals("2") || memberList.get(i).get("type").equals("3")) {
                                if (memberList.get(i).get("type").equals("2")) {
                                    sonList.add("\"" + memberList.get(i).get("dob") + "\"");
                                }
                                if (memberList.get(i).get("type").equals("3")) {
                                    daughterList.add("\"" + memberList.get(i).get("dob") + "\"");
                                }
                            } else {
                                // selfList is reused, but String.valueOf turns its contents into a
                                // string at once, so each key keeps only its own date.
                                selfList.clear();
                                selfList.add("\"" + memberList.get(i).get("dob") + "\"");
                                hashMap.put("\"DOB" + memberList.get(i).get("type") + "\"", String.valueOf(selfList));
                            }
                            // The child lists are written only after the last entry has been read.
                            // Example: self 01/02/1980 and two sons dated 03/04/2010 and
                            // 05/06/2012 give {"DOB0":["01/02/1980"], "DOB2":["03/04/2010",
                            // "05/06/2012"]}; key order follows HashMap and is not fixed.
                            if (memberList.size() == i + 1) {
                                if (!sonList.isEmpty()) {
                                    hashMap.put("\"DOB2\"", String.valueOf(sonList));
                                }
                                if (!daughterList.isEmpty()) {
                                    hashMap.put("\"DOB3\"", String.valueOf(daughterList));
                                }
                            }
                        }
                        // The replacement changes only the map's key-value separators, because the
                        // quoted keys and dd/MM/yyyy dates contain no "=".
                        Log.e("hashmap", hashMap.toString().replace("=", ":"));
                        callHealthInsurance(hashMap.toString().replace("=", ":"));
                    }
                }
            }
        });

        states.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 marks the pincode search; its result also supplies city and state
                // in onActivityResult.
                startActivityForResult(new Intent(getActivity(), InstantSearchViewActivity.class).putExtra("title", "Select Pincode"), 1);
            }
        });


        /* Call State Service */
        callstateservice();
        return rootView;
    }

    /**
     * Removes the first entry of one fixed member type. It is used for the single checkboxes and
     * for the first son and daughter, whose entries come before those of the added rows.
     */
    private void remove_list(String value) {
        for (int i = 0; i < memberList.size(); i++) {
            if (value.equals(memberList.get(i).get("type"))) {
                memberList.remove(i);
                break;
            }
        }
        Log.e("remove", memberList.toString());
    }

    /**
     * Adds a member entry of the given type; every caller passes an empty dob, which a later date
     * pick fills in.
     */
    private void add_list(CheckBox check, String type, String dob) {

        // A size above 5 means six entries already exist, so a seventh selection is refused, the
        // box is unchecked again and an alert is shown.
        if (memberList.size() > 5) {
            check.setChecked(false);
            Myfunctions.alert(getActivity(), "Maximum Reached", "Maximum 6 members only allowed!");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", type);
            hashMap.put("dob", dob);
            memberList.add(hashMap);
        }

        Log.e("addd", memberList.toString());

    }

    /**
     * Sends city, state, pincode, plan amount and the member JSON built by the search click. On
     * status 1 the premium list and the displayed plan string go to HealthinsurancePremiumlist.
     */
    private void callHealthInsurance(final String json) {
        progressDialog.show();
        // planAmount keeps the "Rs. " prefix for display, so the prefix is stripped here to send
        // the bare amount; for example "Rs. 500000" becomes "500000".
        Myfunctions.getApi().healthinsurancepremiumlist(authToken, cityName, stateName, pincode, planAmount.replace("Rs. ", ""), json).enqueue(new Callback<HealthInsurancerPremiumListResponse>() {
            @Override
            public void onResponse(Call<HealthInsurancerPremiumListResponse> call, Response<HealthInsurancerPremiumListResponse> response) {
                progressDialog.dismiss();
                // A null body or any exception while starting the next screen is caught and only
                // printed; the dialog has already been dismissed by then.
                try {
                    if (response.body().getStatus() == 1) {
                        startActivity(new Intent(getActivity(), HealthinsurancePremiumlist.class)
                                .putExtra("premium_list", response.body().getPremiumList())
                                .putExtra("plan_amt", planAmount));
                    } else if (response.body().getStatus() == 0) {
                        // Statuses 0 and any other value are both reported by showing the server's
                        // message.
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<HealthInsurancerPremiumListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the plan amounts. A status 1 reply fills planList and only then makes the plan field
     * open a picker.
     */
    private void callstateservice() {
        progressDialog.show();
        final Call<HealthInsuranceCityResponse> otpcall = Myfunctions.getApi().healthinsurancehomelist(authToken, "6");
        otpcall.enqueue(new Callback<HealthInsuranceCityResponse>() {
            @Override
            public void onResponse(Call<HealthInsuranceCityResponse> call, Response<HealthInsuranceCityResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Clearing first keeps a repeated reply from duplicating amounts.
                        planList.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            planList.add("Rs. " + response.body().getData().get(i).getAmount());
                        }

                        // The listener is attached only here, so before a successful reply a tap
                        // on the plan field does nothing.
                        plan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", planList).putExtra("title", "Select insurance plan"), 2);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body or any other exception while reading the reply is only printed.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<HealthInsuranceCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 returns from the pincode search with pincode, city and state; only the
        // pincode is shown in the field.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                pincode = data.getStringExtra("result");
                cityName = data.getStringExtra("resultcity");
                stateName = data.getStringExtra("resultstate");
                states.setText(pincode);
            }

        } else if (requestCode == 2) {
            // Request code 2 returns the chosen plan string. planAmount is set only when it equals
            // an entry of planList, so an unmatched result keeps the previous amount.
            if (resultCode == Activity.RESULT_OK) {
                String string = data.getStringExtra("result");
                plan.setText(string);
                for (int i = 0; i < planList.size(); i++) {
                    if (string.equals(planList.get(i))) {
                        planAmount = planList.get(i);
                    }
                }
            }
        }
    }


    /**
     * Opens a date picker for one member. memberType is the type code, and date is the field whose
     * current text identifies the entry to update.
     */
    private void setDateTimeField(final String memberType, final EditText date) {

        // The picker opens on today's date, because myCalendar starts at the current time.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                myCalendar.set(Calendar.YEAR, selectedYear);
                myCalendar.set(Calendar.MONTH, selectedMonth);
                myCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                // The entry to update is the first of this type whose dob equals the field's text
                // before the change; for example, the first pick on a fresh son field matches the
                // first son entry with an empty dob. The field text is updated together with the
                // entry so later picks and removals still match it.
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberType.equals(memberList.get(i).get("type")) && memberList.get(i).get("dob").equals(date.getText().toString())) {
                        HashMap<String, String> hashMap = memberList.get(i);
                        // The map is changed in place, and set writes the same object back at its
                        // index.
                        hashMap.put("dob", sdf.format(myCalendar.getTime()));
                        memberList.set(i, hashMap);
                        date.setText(sdf.format(myCalendar.getTime()));
                        Log.e("return", memberList.toString());
                        break;
                    }
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // The latest selectable date is one second before now, so no future birth date can be
        // chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
        datePickerDialog.show();
    }

    /**
     * Checks plan, pincode, at least one member and a date for every member, in that order,
     * showing a toast and returning false at the first failure.
     */
    private boolean validate() {
        if (planAmount.isEmpty()) {
            Toast.makeText(getActivity(), "Plan cannot be Empty", Toast.LENGTH_LONG).show();
            return false;
        }
        if (pincode.isEmpty()) {
            Toast.makeText(getActivity(), "Pincode cannot be Empty", Toast.LENGTH_LONG).show();
            return false;
        }
        if (memberList.isEmpty()) {
            Toast.makeText(getActivity(), "Please select any member", Toast.LENGTH_LONG).show();
            return false;
        }
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).get("dob").equals("")) {
                Toast.makeText(getActivity(), "Please select All DOB", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds, but does not show, a dialog that back presses and outside touches cannot close, so
     * it stays up until a request callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewdialog = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(viewdialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
