package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ProfileResponse;
import valvovik.app.com.valvovik.Response.QuickAccessBean;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.QuickAccessService;
import valvovik.app.com.valvovik.adapter.QuickAccessAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

/**
 * The user's profile (getmyprofile / updatemyprofile), the pattern and fingerprint lock switches
 * and the quick-access panel: up to five services, kept in the preferences quick_access_list (their
 * quick_access_type numbers) and quick_access_logo (their icons), and shown by QuickAccessService.
 */
public class MyProfile extends AppCompatActivity {

    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.email_new)
    EditText email_new;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.alt_phone_number)
    EditText alt_phone_number;
    @BindView(R.id.whatsapp_number)
    EditText whatsapp_number;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.shop_city)
    EditText shop_city;
    @BindView(R.id.shop_state)
    EditText shop_state;
    @BindView(R.id.shop_pincode)
    EditText shop_pincode;
    @BindView(R.id.shop_address)
    EditText shop_address;
    @BindView(R.id.pan_number)
    EditText pan_number;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.gst_no)
    EditText gst_no;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.finger_layout)
    LinearLayout finger_layout;
    @BindView(R.id.quick_access_panel)
    LinearLayout quick_access_panel;
    @BindView(R.id.pattern_on_off)
    Switch pattern_on_off;
    @BindView(R.id.finger_on_off)
    Switch finger_on_off;
    @BindView(R.id.quick_panel)
    Switch quick_panel;
    @BindView(R.id.quick_panel_edit)
    ImageView quick_panel_edit;

    /** Quick-access services, in the order of their quick_access_type numbers "1" to "6". */
    public static final String[] QUICK_ACCESS = {"Prepaid", "Postpaid", "DTH", "Landline", "Broadband", "Auto"};
    static final int[] QUICK_ACCESS_LOGOS = {R.drawable.prepaidrecharge, R.drawable.postpaidicon, R.drawable.dthicon,
            R.drawable.landlineicon, R.drawable.braodband, R.drawable.autoicon};
    static final String[] GENDERS = {"Male", "Female", "Transgender"};

    String token;
    String profileId = "";
    Dialog progressDialog;

    /**
     * Keeps the profile's contact details in the preferences that other screens read.
     */
    public static void storeProfile(Context context, ProfileResponse.ProfileBean profile) {
        Myfunctions.setSharedpreference(context, Constants.KEY_USER_MAIL, profile.getEmail());
        Myfunctions.setSharedpreference(context, Constants.KEY_USER_MOB, profile.getMobile());
        Myfunctions.setSharedpreference(context, Constants.KEY_USER_ALTMOB, profile.getAlt_mobile());
        Myfunctions.setSharedpreference(context, Constants.USER_ADDRESS, profile.getAddress());
        Myfunctions.setSharedpreference(context, "user_pincode", profile.getPincode());
        Myfunctions.setSharedpreference(context, "user_state_id", profile.getState_id());
        Myfunctions.setSharedpreference(context, "user_city_id", profile.getCity_id());
        Myfunctions.setSharedpreference(context, Constants.USER_IMAGE, profile.getProfile_image());
        Myfunctions.setSharedpreference(context, "r_care", profile.getR_care());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");

        gender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, GENDERS));
        finger_layout.setVisibility(hasFingerprint() ? View.VISIBLE : View.GONE);

        quick_panel.setChecked(Myfunctions.getSharedpreference(this, Constants.QUICK_ACCESS_STATUS, "").equals("1"));
        quick_panel_edit.setVisibility(quick_panel.isChecked() ? View.VISIBLE : View.GONE);
        quick_panel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Myfunctions.setSharedpreference(MyProfile.this, Constants.QUICK_ACCESS_STATUS, isChecked ? "1" : "0");
                quick_panel_edit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                Intent panel = new Intent(MyProfile.this, QuickAccessService.class);
                if (isChecked) {
                    startService(panel.setAction(Constants.STARTFOREGROUND_ACTION));
                } else {
                    stopService(panel);
                }
            }
        });
        quick_panel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickAccessDialog();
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
                if (etUsername.getText().toString().trim().isEmpty()) {
                    etUsername.setError("Name cannot be Empty");
                } else if (Myfunctions.isNetworkpresent(MyProfile.this)) {
                    callupdate();
                }
            }
        });

        callprofile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private boolean hasFingerprint() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    private void show(ProfileResponse.ProfileBean p) {
        profileId = p.getProfile_id();
        etUsername.setText(p.getName());
        email.setText(p.getEmail());
        email_new.setText(p.getEmail_new());
        phone_number.setText(p.getMobile());
        alt_phone_number.setText(p.getAlt_mobile());
        whatsapp_number.setText(p.getWhatsapp_number());
        address.setText(p.getAddress());
        state.setText(p.getState());
        city.setText(p.getCity());
        pincode.setText(p.getPincode());
        shop_name.setText(p.getShop_name());
        shop_city.setText(p.getShop_city());
        shop_state.setText(p.getShop_state());
        shop_pincode.setText(p.getShop_pincode());
        shop_address.setText(p.getShop_address());
        pan_number.setText(p.getPan_no());
        aadhaar_no.setText(p.getAadhaar_no());
        gst_no.setText(p.getGst_no());
        int g = Arrays.asList(GENDERS).indexOf(p.getGender());
        gender.setSelection(Math.max(g, 0));
        pattern_on_off.setChecked("1".equals(p.getPattern_status()));
        finger_on_off.setChecked("1".equals(p.getFingerprint_status()));
    }

    private void callprofile() {
        progressDialog.show();
        Myfunctions.getApi().getmyprofile(token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                progressDialog.dismiss();
                handle(response, false);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void callupdate() {
        progressDialog.show();
        String mail = email_new.getText().toString().trim().isEmpty() ? email.getText().toString().trim() : email_new.getText().toString().trim();
        Myfunctions.getApi().updatemyprofile(token, profileId, etUsername.getText().toString().trim(),
                address.getText().toString().trim(), city.getText().toString().trim(), pincode.getText().toString().trim(),
                state.getText().toString().trim(), gender.getSelectedItem().toString(), shop_name.getText().toString().trim(),
                alt_phone_number.getText().toString().trim(), shop_address.getText().toString().trim(),
                shop_city.getText().toString().trim(), shop_state.getText().toString().trim(),
                shop_pincode.getText().toString().trim(), pan_number.getText().toString().trim(),
                aadhaar_no.getText().toString().trim(), gst_no.getText().toString().trim(), mail,
                finger_on_off.isChecked() ? "1" : "0", pattern_on_off.isChecked() ? "1" : "0",
                whatsapp_number.getText().toString().trim()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                progressDialog.dismiss();
                handle(response, true);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Status 1 shows and keeps the profile; after an update the lock choice is kept too: with
     * neither lock on, the start skips the unlock screens (check_pattern_skip).
     */
    private void handle(Response<ProfileResponse> response, boolean updated) {
        try {
            if (response.body() == null) {
                Myfunctions.alert(this, "Failed", "Server error " + response.code());
                return;
            }
            if (response.body().getStatus() == 1) {
                if (updated) {
                    Myfunctions.setSharedpreference(this, "check_pattern_skip",
                            String.valueOf(!pattern_on_off.isChecked() && !finger_on_off.isChecked()));
                    Toast.makeText(this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
                if (response.body().getProfile() != null) {
                    show(response.body().getProfile());
                    storeProfile(this, response.body().getProfile());
                }
            } else if (response.body().getStatus() == -1) {
                Myfunctions.clearValues(this);
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                Myfunctions.alert(this, "Failed", response.body().getMsg());
            }
        } catch (Exception e) {
            System.out.println("MyProfile" + e);
        }
    }

    private void quickAccessDialog() {
        List<String> saved = Arrays.asList(Myfunctions.getSharedpreference(this, Constants.QUICK_ACCESS_LIST, "").split(","));
        final ArrayList<QuickAccessBean.QuickBean> list = new ArrayList<>();
        for (int i = 0; i < QUICK_ACCESS.length; i++) {
            QuickAccessBean.QuickBean bean = new QuickAccessBean.QuickBean();
            bean.setAccess_name(QUICK_ACCESS[i]);
            bean.setSelect(saved.contains(String.valueOf(i + 1)));
            list.add(bean);
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.quick_access_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.bottomSheet);
        dialog.setContentView(layout);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new QuickAccessAdapter(this, list));
        layout.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder types = new StringBuilder();
                StringBuilder logos = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        types.append(types.length() == 0 ? "" : ",").append(i + 1);
                        logos.append(logos.length() == 0 ? "" : ",").append(QUICK_ACCESS_LOGOS[i]);
                    }
                }
                Myfunctions.setSharedpreference(MyProfile.this, Constants.QUICK_ACCESS_LIST, types.toString());
                Myfunctions.setSharedpreference(MyProfile.this, Constants.QUICK_ACCESS_LOGOS, logos.toString());
                startService(new Intent(MyProfile.this, QuickAccessService.class).setAction(Constants.UPDATE_ACTION));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void progress_alert() {
        View layout = LayoutInflater.from(this).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
