/*
 * Loads one prospect member's details from the server using the stored token and the member_id
 * intent extra, and fills the profile screen with them. onCreate binds the views and creates the
 * progress dialog before callMemberDetails starts the request. That request is kept in memberCall
 * so onDestroy can cancel it. Coded gender and user type values are turned into labels, and a -1
 * status clears the token and opens the login screen.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ProspectMemberDetailResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProspectMemberDetail extends AppCompatActivity {
    String authToken;
    Dialog progressDialog;
    /**
     * Holds the pending request so onDestroy can cancel it if the screen closes first.
     */
    Call<ProspectMemberDetailResponse> memberCall;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.mob_no)
    TextView mob_no;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.pincode)
    TextView pincode;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.user_type)
    TextView user_type;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.profile)
    ImageView profile;
    private void callMemberDetails() {
        progressDialog.show();
        // member_id is sent exactly as the intent carries it; the dialog stays up until a callback
        // or onDestroy closes it.
        Call<ProspectMemberDetailResponse> call= Myfunctions.getApi().getprospect(authToken,getIntent().getStringExtra("member_id"));
        memberCall=call;
        call.enqueue(new Callback<ProspectMemberDetailResponse>() {
            @Override
            public void onResponse(Call<ProspectMemberDetailResponse> call, Response<ProspectMemberDetailResponse> response) {
                // Dismissed first so every branch below, including the catch, leaves no dialog on
                // screen.
                progressDialog.dismiss();
                try {
                    // Status 1 fills the fields, -1 logs the user out, and any other status shows
                    // the server message. A missing body shows a message, and a null field leaves
                    // its view empty or uses the default text.
                    if(response.body()==null)
                    {
                        Toast.makeText(ProspectMemberDetail.this, "Unable to load details", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(response.body().getStatus()==1)
                    {
                        ProspectMemberDetailResponse.ProspectDataBean item=response.body().getProspectData();
                        user_name.setText(item.getFullName());
                        mob_no.setText(item.getMobileNo());
                        email.setText(item.getEmailId());
                        dob.setText(item.getDob());
                        address.setText(item.getAddress());
                        state.setText(item.getState_name());
                        city.setText(item.getCity_name());
                        pincode.setText(item.getPincode());
                        desc.setText(item.getDescription());
                        // Comparing from the literal side keeps a null code from throwing; e.g.
                        // "2" shows Female, while null or "5" shows Other.
                        if("1".equals(item.getGender())){ gender.setText("Male");}
                        else if("2".equals(item.getGender())){gender.setText("Female");}
                        else { gender.setText("Other");}

                        // Same pattern: "3" shows DSE, and any unmatched or null code falls back
                        // to Retailer.
                        if("1".equals(item.getUserType())){ user_type.setText("Super Distributor");}
                        else if("2".equals(item.getUserType())){user_type.setText("Distributor");}
                        else if("3".equals(item.getUserType())){user_type.setText("DSE");}
                        else { user_type.setText("Retailer");}
                        // A null or empty attachment skips loading, so the layout's own image stays. A
                        // failed load shows the profilename drawable.
                        if(item.getAttachment()!=null && !item.getAttachment().equals(""))
                            Picasso.with(ProspectMemberDetail.this).load(item.getAttachment()).error(R.drawable.profilename).placeholder(R.drawable.profilename).into(profile);
                    }
                    else if(response.body().getStatus()==0) 
                    {
                        Toast.makeText(ProspectMemberDetail.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else if(response.body().getStatus()==-1){
                        try{
                            // Clearing the token and starting login with task-clearing flags
                            // removes this screen from the back stack; the toast after it still
                            // shows.
                            Myfunctions.setSharedpreference(ProspectMemberDetail.this, "token", "");
                            startActivity(new Intent(ProspectMemberDetail.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }catch (Exception e){}
                        Toast.makeText(ProspectMemberDetail.this, response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(ProspectMemberDetail.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Errors while filling the views are only printed, so the screen may stay
                    // partly filled.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<ProspectMemberDetailResponse> call, Throwable t) {
                // On a network failure or a cancelled call the dialog closes and nothing is shown
                // to the user.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospect_member_detail);
        // Binding must come before callMemberDetails, whose callback writes to these views.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Creates progressDialog, which callMemberDetails shows straight away.
        progress_alert();
        authToken= Myfunctions.getSharedpreference(this,"token","");
        callMemberDetails();
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    protected void onDestroy() {
        // Cancelling ends the pending request along with this screen, and dismissing a showing
        // dialog keeps its window from outliving the activity.
        if (memberCall != null) memberCall.cancel();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Builds the progress dialog from progress_alert_dialog with the bottomSheet style; it must
     * exist before callMemberDetails runs.
     */
    public void progress_alert() {
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);  // Initialize dialog
        progressDialog.setContentView(dialogView);
        // The dialog cannot be cancelled, so it closes only through dismiss in onResponse,
        // onFailure or onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
