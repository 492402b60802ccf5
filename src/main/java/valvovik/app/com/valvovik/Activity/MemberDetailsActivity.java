/*
 * Shows one member's profile. On creation it reads the saved token and sends it, with the
 * member_id extra, in the member-detail request, then fills the bound views from the reply.
 * progress_alert must run before callmemberdetailsservice, because the request shows the dialog it
 * builds and both callbacks dismiss it. The reply's status picks the path: 1 fills the screen and
 * sets up the dial buttons, -1 clears the stored token and restarts at LoginActivity, and any
 * other status only shows the server's message.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MemberDetailResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailsActivity extends MyBaseActivity {
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.member_code)
    TextView member_code;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.email_new)
    TextView email_new;
    @BindView(R.id.mob_no)
    TextView mob_no;
    @BindView(R.id.alt_mob_no)
    TextView alt_mob_no;
    @BindView(R.id.whats_app)
    TextView whats_app;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.pincode)
    TextView pincode;
    @BindView(R.id.ref1)
    TextView ref1;
    @BindView(R.id.ref2)
    TextView ref2;
    @BindView(R.id.ref3)
    TextView ref3;
    @BindView(R.id.ref4)
    TextView ref4;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.pan_number)
    TextView pan_number;
    @BindView(R.id.aadhaar_no)
    TextView aadhaar_no;
    @BindView(R.id.gst)
    TextView gst;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.mobile_no_call)
    ImageView mobile_no_call;
    @BindView(R.id.alt_mobile_no_call)
    ImageView alt_mobile_no_call;
    @BindView(R.id.whatsapp_call)
    ImageView whatsapp_call;
    /**
     * Container for the profile picture, toggled against the name view: exactly one of the two is
     * visible once a successful reply arrives.
     */
    @BindView(R.id.img)
    LinearLayout img;
    /**
     * Saved login token, read once in onCreate and sent with the detail request.
     */
    String token;
    /**
     * Non-cancellable wait dialog; it is null until progress_alert builds it.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        // Must follow setContentView, since the binding looks up every field's view by id in the
        // layout just set.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar returns the toolbar set on the line above, which is why it can be
        // dereferenced here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog must exist before the request on the next lines calls show on it.
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        callmemberdetailsservice();
    }


    /**
     * Hands the toolbar's up arrow to onBackPressed instead of navigating to a parent screen;
     * returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Starts the asynchronous detail request and does all view updates in its callbacks, which
     * Retrofit delivers on the main thread on Android.
     */
    private void callmemberdetailsservice() {
        progressDialog.show();
        // The member id comes from the intent that started this screen, so the caller must put a
        // member_id extra.
        Call<MemberDetailResponse> responseCall = Myfunctions.getApi().getmemberdetail(token, getIntent().getStringExtra("member_id"));

        responseCall.enqueue(new Callback<MemberDetailResponse>() {
            @Override
            public void onResponse(Call<MemberDetailResponse> call, Response<MemberDetailResponse> response) {
                // The dialog is dismissed before the body is read, so it closes even if reading
                // the reply throws below.
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // The member code is taken from the starting intent's member_code extra,
                        // not from the reply.
                        member_code.setText(getIntent().getStringExtra("member_code"));
                        // Capitalises the first letter only, so "ravi" becomes "Ravi". An empty
                        // name is shown as is.
                        String memberName = response.body().getGetmemberdetail().getName();
                        user_name.setText(memberName.isEmpty() ? memberName : Character.toUpperCase(memberName.charAt(0)) + memberName.substring(1));
                        email.setText(response.body().getGetmemberdetail().getEmail());
                        email_new.setText(response.body().getGetmemberdetail().getEmail_new());
                        mob_no.setText(response.body().getGetmemberdetail().getMobile());
                        alt_mob_no.setText(response.body().getGetmemberdetail().getAlt_mobile());
                        whats_app.setText(response.body().getGetmemberdetail().getWhatsapp_number());
                        dob.setText(response.body().getGetmemberdetail().getDob());
                        // Gender "1" shows Male and "2" shows Female; any other value leaves the
                        // view's text as the layout set it.
                        if (response.body().getGetmemberdetail().getGender().equals("1")) {
                            gender.setText("Male");
                        } else if (response.body().getGetmemberdetail().getGender().equals("2")) {
                            gender.setText("Female");

                        }
                        address.setText(response.body().getGetmemberdetail().getAddress());
                        city.setText(response.body().getGetmemberdetail().getCity());
                        state.setText(response.body().getGetmemberdetail().getState());
                        pincode.setText(response.body().getGetmemberdetail().getPincode());
                        ref1.setText(response.body().getGetmemberdetail().getRef_id_level_1());
                        ref2.setText(response.body().getGetmemberdetail().getRef_id_level_2());
                        ref3.setText(response.body().getGetmemberdetail().getRef_id_level_3());
                        ref4.setText(response.body().getGetmemberdetail().getRef_id_level_4());
                        shop_name.setText(response.body().getGetmemberdetail().getShop_name());
                        pan_number.setText(response.body().getGetmemberdetail().getPan_no());
                        aadhaar_no.setText(response.body().getGetmemberdetail().getAadhaar_no());
                        gst.setText(response.body().getGetmemberdetail().getGst_no());
                        shop_type.setText(response.body().getGetmemberdetail().getShop_type_text());

                        // Dial buttons for the alternate and WhatsApp numbers are hidden when
                        // those numbers are empty; the main mobile button is never hidden here.
                        if (response.body().getGetmemberdetail().getAlt_mobile().equals("")) {
                            alt_mobile_no_call.setVisibility(View.GONE);
                        }
                        if (response.body().getGetmemberdetail().getWhatsapp_number().equals("")) {
                            whatsapp_call.setVisibility(View.GONE);
                        }

                        // Each listener reads the number from the reply when clicked, so a tap
                        // dials what this response held.
                        mobile_no_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.body().getGetmemberdetail().getMobile()));
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        alt_mobile_no_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.body().getGetmemberdetail().getAlt_mobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        whatsapp_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.body().getGetmemberdetail().getWhatsapp_number()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        // A non-empty image path is appended to a fixed base address and loaded
                        // into profile by Picasso, and the name view is hidden in its place.
                        if (!response.body().getGetmemberdetail().getProfile_image().equals("")) {
                            name.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                            Picasso.with(MemberDetailsActivity.this).load("https://app.example/" + response.body().getGetmemberdetail().getProfile_image()).into(profile);

                        } else {
                            img.setVisibility(View.GONE);
                            name.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getStatus() == 0)
                        Toast.makeText(MemberDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    else if (response.body().getStatus() == -1) {
                        // Clearing the token and starting LoginActivity with CLEAR_TASK drops this
                        // screen and the rest of the back stack; an error here is ignored so the
                        // message below still shows.
                        try {
                            Myfunctions.setSharedpreference(MemberDetailsActivity.this, "token", "");
                            Intent i = new Intent(MemberDetailsActivity.this, LoginActivity.class);
                            startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(MemberDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body or filling views ends up here and is
                    // only printed, leaving views already set as they are.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MemberDetailResponse> call, Throwable t) {
                // On a network failure the dialog closes and the error is only printed, so the
                // screen stays with the layout's initial text.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Builds the wait dialog from its own layout; it can't be dismissed by Back or by touching
     * outside, so only the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
