/*
 * Shows support categories fetched from the server in a vertical list, and opens a detail screen
 * for a tapped category. onCreate binds the views, builds the blocking progress dialog, sets the
 * layout manager and reads the saved token, then callstateservice sends the request with that
 * token. progress_alert must run before the request, because the request shows the dialog. The
 * response callback appends to supportDetails, which is the same list the adapter reads, and
 * creates the adapter on the first successful reply. Status 0 shows the empty message, -1 clears
 * the token and returns to login, and any other status shows the server's message.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.SupportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    LinearLayoutManager layoutManager;
    boolean isLoading;
    Dialog progressDialog;
    String authToken;
    MessageListAdapter adapter;
    /**
     * The adapter holds this same list object. Appending here and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    List<SupportResponse.SupportDetailsBean> supportDetails = new ArrayList<>();

    private void callstateservice()
    {
        // The dialog cannot be cancelled by the user, so it covers the screen until one of the two
        // callbacks dismisses it.
        this.progressDialog.show();
        // enqueue runs the request asynchronously. With Retrofit on Android both callbacks run on
        // the main thread, so they may touch views directly.
        Call<SupportResponse> call = Myfunctions.getApi().supportdetails(authToken);
        call.enqueue(new Callback<SupportResponse>() {
            @Override
            public void onFailure(Call<SupportResponse> call, Throwable t)
            {
                // On a network or conversion failure the dialog closes and the list stays as it
                // was. No message is shown to the user.
                isLoading = false;
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<SupportResponse> call, Response<SupportResponse> response)
            {
                progressDialog.dismiss();
                isLoading = false;
                try
                {
                        // Status 1 carries data. Rows are appended, not replaced, so each
                        // successful reply adds to what is already listed.
                        if (response.body().getStatus() == 1)
                        {
                            supportDetails.addAll(response.body().getSupportDetails());
                            // The adapter is created only on the first successful reply and is
                            // attached together with the layout animation. Later replies only
                            // notify it.
                            if (adapter == null)
                            {
                                adapter = new MessageListAdapter(SupportActivity.this,supportDetails);
                                recycler_view.setAdapter(adapter);
                                animation();
                                adapter.notifyDataSetChanged();
                            }
                            else
                                adapter.notifyDataSetChanged();
                        }
                        else if(response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                        }
                        else if (response.body().getStatus() == -1) {
                            try {
                                // The stored token is set to an empty string. The login screen
                                // then starts with CLEAR_TASK and NEW_TASK, which removes the
                                // current task, so Back cannot return here. Any exception while
                                // starting it is swallowed, and the toast still shows.
                                Myfunctions.setSharedpreference(SupportActivity.this, "token", "");
                                Intent ff1 = new Intent(SupportActivity.this, LoginActivity.class);
                                ff1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(ff1);
                            } catch (Exception e) {

                            }
                            Toast.makeText(SupportActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(SupportActivity.this,response.body().getMsg(),Toast.LENGTH_LONG).show();

                }
                catch (Exception e)
                {

                    isLoading = false;
                    // Any exception in the handler, including a null body, is logged and leaves
                    // the list as it was; an empty list shows the empty message.
                    System.out.println("MainActivity"+e);
                    if (supportDetails.isEmpty())
                        no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads adapter, so it must run only after the adapter exists. It loads the top-down layout
     * animation, sets it on the list and schedules it to play on the next layout pass.
     */
    public void animation()
    {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(SupportActivity.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Enables the Up arrow. onSupportNavigateUp turns a press on it into a normal back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Yields an empty string when no token is stored, and the request is still sent with it.
        authToken = Myfunctions.getSharedpreference(this, "token", "");
        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the progress dialog from a custom layout with the bottomSheet style. Neither Back nor
     * a touch outside closes it, so only code can dismiss it.
     */
    public void progress_alert()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog= new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists one row per category, showing its name. It keeps the activity's own list object rather
     * than a copy, so rows added by the callback appear after a notify.
     */
    public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

        Activity activity;
        List<SupportResponse.SupportDetailsBean> items = new ArrayList<>();

        public MessageListAdapter(Activity activity, List<SupportResponse.SupportDetailsBean> items) {
            this.activity = activity;
            this.items = items;
        }

        /**
         * Title-cases each run of letters, making the first letter upper case and the rest lower
         * case, and keeps every other character. For example, "hELLO world-x" becomes "Hello
         * World-X".
         */
        private String capitalize(String str) {
            StringBuffer resultString = new StringBuffer();
            Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                matcher.appendReplacement(resultString, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
            }
            matcher.appendTail(resultString);
            return resultString.toString();
        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return this.items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A null entry is skipped, and the holder keeps its previous text and click listener.
            if (this.items.get(position) != null) {
                final SupportResponse.SupportDetailsBean supportDetailsBean = this.items.get(position);
                holder.titleView.setText(supportDetailsBean.getCategoryName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // Passes the category's details and name under "details_list" and
                            // "title". SupportDetailActivity reads them back under the same keys
                            // and casts the details to an ArrayList.
                            startActivity(new Intent(SupportActivity.this, SupportDetailActivity.class)
                                    .putExtra("details_list",items.get(position).getDetails())
                                .putExtra("title",items.get(position).getCategoryName()));
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // from the RecyclerView, while the RecyclerView still does the attaching.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_list_adapter, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }

}
