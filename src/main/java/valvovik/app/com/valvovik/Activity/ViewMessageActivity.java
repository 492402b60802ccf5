/*
 * Fetches one message from the server by the "message_id" intent extra, shows it and lets the user
 * reply to it. onCreate builds the progress dialog, reads the saved token and starts the request
 * through callstateservice, then gives the attachment list to the RecyclerView adapter. The
 * response callback fills the bound views, appends attachments to that shared list and wires the
 * date and reply clicks. When the compose screen returns RESULT_OK, this screen also returns
 * RESULT_OK and closes. onDestroy cancels the pending call and dismisses the dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ViewFullMessageResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.RoundedImageView;
import valvovik.app.com.valvovik.adapter.ComposeImageViewAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Message details page activity
public class ViewMessageActivity extends MyBaseActivity {
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.frommail)
    TextView from;
    @BindView(R.id.tomail)
    TextView tomail;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.smsdetails_container)
    LinearLayout container;
    @BindView(R.id.reply)
    ImageView reply;
    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.llattachment)
    LinearLayout llattachment;
    @BindView(R.id.textFile)
    TextView textFile;
    @BindView(R.id.download_attachment)
    ImageView download_attachment;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    /**
     * Created by progress_alert, which must run before callstateservice calls show on it.
     */
    Dialog progressDialog;
    /**
     * Kept so onDestroy can cancel the request while it is still pending.
     */
    Call<ViewFullMessageResponse> newscall;
    /**
     * Read from shared preferences in onCreate and sent with the request; a -1 status clears the
     * stored copy.
     */
    String token;
    ComposeImageViewAdapter adapter;
    /**
     * Given to the adapter in onCreate; onResponse appends to it and then calls
     * notifyDataSetChanged.
     */
    ArrayList<ViewFullMessageResponse.MessageBean.AttachmentsBean> attachments = new ArrayList<>();

    //API calling of View message Details..
    private void callstateservice() {
        // Shows the blocking dialog, then queues the request asynchronously; both callbacks
        // dismiss the dialog first.
        progressDialog.show();
        // The id comes from the launching intent; if the extra is missing, getStringExtra returns
        // null and that null is what gets sent.
        newscall = Myfunctions.getApi().getviewfullmessage(token, getIntent().getStringExtra("message_id"));
        newscall.enqueue(new Callback<ViewFullMessageResponse>() {
            @Override
            public void onResponse(Call<ViewFullMessageResponse> call, final Response<ViewFullMessageResponse> response) {
                progressDialog.dismiss();
                try {
                    // Any exception in this block, including a missing body, lands in the outer
                    // catch, is logged and is reported to the user.
                    if (response.body().getStatus() == 1) {
                        // On status 1 the subject and the capitalized sender name come straight
                        // from the message body.
                        subject.setText(response.body().getMessage().getSubject());
                        name.setText(Myfunctions.capitalize(response.body().getMessage().getName()));
                        // The type extra decides direction: for "sent" the stored username is the
                        // sender and the message name is the recipient, otherwise the reverse. A
                        // missing extra makes equals throw, and the outer catch reports it.
                        if (getIntent().getStringExtra("type").equals("sent")) {
                            from.setText(Myfunctions.getSharedpreference(ViewMessageActivity.this, "username", ""));
                            tomail.setText(response.body().getMessage().getName());
                        } else {
                            from.setText(response.body().getMessage().getName());
                            tomail.setText(Myfunctions.getSharedpreference(ViewMessageActivity.this, "username", ""));
                        }

                        // The value is expected as year-month-day joined by hyphens, with the day
                        // at the start of the third part; parts of year, "03" and "07 10:15" give
                        // day "07" and month number "03".
                        String datetime = response.body().getMessage().getDateTime();
                        String[] separated = datetime.split("-");
                        final String day = separated[2];
                        final String monthnumber = separated[1];
                        String year = separated[0];

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        final String monthName;
                        // Setting the day to 1 before the month keeps a lenient Calendar from
                        // rolling over into the next month. Without it, a current day such as the
                        // 31st set into a 30-day month would roll forward.
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        // Calendar months are zero-based, so "03" parses to 3 and becomes index 2,
                        // which the MMM format turns into the short month name in the default
                        // locale.
                        cal.set(Calendar.MONTH, Integer.parseInt(monthnumber) - 1);
                        monthName = month_date.format(cal.getTime());
                        // substring(0, 2) needs at least two characters in the third part; a
                        // shorter part throws into the outer catch.
                        Spannable spannable = new SpannableString(day.substring(0, 2) + " " + monthName);
                        spannable.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        date.setText(spannable);
                        SpannableString ss = new SpannableString("  View Details");
                        date.append(ss);
                        // The full raw date-time string goes into the details panel that clicks on
                        // the date label show and hide.
                        date_text.setText(response.body().getMessage().getDateTime());

                        // The first click shows the details panel and swaps in a listener that
                        // hides the panel and rebuilds the same grey day-month label with the View
                        // Details suffix.
                        date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                date.setText("Hide Details");
                                container.setVisibility(View.VISIBLE);
                                date.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        container.setVisibility(View.GONE);
                                        Spannable spannable = new SpannableString(day.substring(0, 2) + " " + monthName);
                                        spannable.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        date.setText(spannable);
                                        SpannableString ss = new SpannableString("  View Details");
                                        date.append(ss);
                                    }
                                });
                            }
                        });

                        // Opens the compose screen with the sender's name under "toname"; request
                        // code 26 is matched in onActivityResult.
                        reply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i=new Intent(ViewMessageActivity.this,ComposeActivity.class);
                                Bundle b=new Bundle();
                                b.putString("toname",response.body().getMessage().getName());
                                i.putExtras(b);
                                startActivityForResult(i,26);
                            }
                        });

                        // The Html.fromHtml overload that takes flags exists only from API 24 (N);
                        // older devices use the single-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            message.setText(Html.fromHtml(response.body().getMessage().getMessage(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            message.setText(Html.fromHtml(response.body().getMessage().getMessage()));
                        }

                        // adapter must already be set by onCreate, because it is notified here; a
                        // null attachment list makes addAll throw into the outer catch.
                        attachments.addAll(response.body().getMessage().getAttachments());
                        adapter.notifyDataSetChanged();

                        // The profile image path is appended to a fixed host prefix and Picasso
                        // loads it into the rounded image view.
                        Picasso.with(ViewMessageActivity.this).load("https://app-host.example/"+response.body().getMessage().getProfileImage()).into(image);
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 only shows the server's msg text.
                        Toast.makeText(ViewMessageActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1 clears the stored token and opens the login screen in a
                            // fresh task, which clears the existing task and this screen with it.
                            // The server's msg is still shown afterwards.
                            Myfunctions.setSharedpreference(ViewMessageActivity.this, "token", "");
                            Intent i = new Intent(ViewMessageActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } catch (Exception e) {

                        }

                        Toast.makeText(ViewMessageActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status value also only shows the server's msg.
                        Toast.makeText(ViewMessageActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // The dialog was already dismissed at the top of onResponse, so this second
                    // dismiss changes nothing.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    Toast.makeText(ViewMessageActivity.this, "Unable to load the message", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ViewFullMessageResponse> call, Throwable t) {
                // Network or conversion failures only dismiss the dialog and print the trace; the
                // user sees no message and the views stay empty.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the compose screen started with code 26 closes this
        // screen, passing RESULT_OK with an empty intent on to its own caller.
        if(requestCode==26 && resultCode== Activity.RESULT_OK)
        {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog must exist and the token must be loaded before callstateservice runs, since
        // it shows the dialog and sends the token.
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        callstateservice();

        // The adapter is created after the request is queued; it must exist before onResponse
        // runs, because that callback notifies it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new ComposeImageViewAdapter(this, attachments);
        recycler_view.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending request keeps onResponse from filling the views of a destroyed
        // activity.
        if (newscall != null) {
            newscall.cancel();
        }
        // Dismissing a dialog that is still showing before the activity window goes away avoids a
        // leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog is not cancelable by back or outside touch. Only the request callbacks and
     * onDestroy dismiss it.
     */
    public void progress_alert() {
        // The view is inflated with a null parent, so the layout root's own layout params are not
        // applied; the dialog then takes its look from the bottomSheet style.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(vi);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
