/*
 * Lists the latest news items fetched from the server in a vertical RecyclerView, with a blinking
 * label on priority items. onCreate binds the views, sets up the toolbar and layout manager,
 * builds the progress dialog and reads the token, then calls callstateservice. That method shows
 * the dialog and requests news; when the status is 1 it appends the items to newsList and attaches
 * a new LattestAdapter over that list. Status 0 or an exception reveals the no_data text, and -1
 * clears the token and opens login. The adapter renders each item's HTML text and shows or hides
 * the label for each item.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.NewsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LattestNews extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * This is the backing list shared with the adapter by reference, so the adapter displays this
     * same ArrayList.
     */
    ArrayList<NewsResponse.LatestnewsBean> newsList=new ArrayList<>();
    LattestAdapter adapter;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lattest_news);
        // Binding must come before the RecyclerView setup below, which uses the bound
        // recycler_view.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        layoutManager = new LinearLayoutManager(LattestNews.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Fixed size tells RecyclerView that changes to its items do not alter its own dimensions,
        // so it can skip relayout of the list container.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The dialog must exist before callstateservice shows it.
        progress_alert();
        token=Myfunctions.getSharedpreference(LattestNews.this,"token","");
        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callstateservice()
    {
        progressDialog.show();
        Myfunctions.getApi().latestnews(token).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Items are appended rather than replacing the list; with one request per
                        // onCreate, the list starts out empty.
                        newsList.addAll(response.body().getLatestnews());
                        adapter = new LattestAdapter(LattestNews.this, newsList);
                        recycler_view.setAdapter(adapter);
                    }
                    else if (response.body().getStatus() == 0)
                    {
                        // Status 0 both reveals the inline no_data text and pops up the no-data
                        // alert with the server's message.
                        no_data.setVisibility(View.VISIBLE);
                        Myfunctions.alert_list_nodata(LattestNews.this, response.body().getMsg());
                    }

                    else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(LattestNews.this,"token","");
                            // Login starts as a new task with the old stack cleared, so back does
                            // not return here once the token is wiped.
                            startActivity(new Intent(LattestNews.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(LattestNews.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(LattestNews.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null body, falls back to
                    // showing no_data without a toast.
                    no_data.setVisibility(View.VISIBLE);
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // A network failure hides the dialog but leaves the list empty and no_data hidden.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    public void progress_alert() {
        LayoutInflater factory = (LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(LattestNews.this,
                R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Adapter over the news items. It stores the caller's list reference rather than a copy, so
     * the list and the adapter stay in step.
     */
    class LattestAdapter extends RecyclerView.Adapter<LattestAdapter.ViewHolder>
    {
        Context context;
        ArrayList<NewsResponse.LatestnewsBean> items;
        public LattestAdapter(Context context,ArrayList<NewsResponse.LatestnewsBean> items)
        {
            this.context=context;
            this.items=items;
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // API 24 and later use the overload of Html.fromHtml that takes flags; older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.newsText.setText(Html.fromHtml(items.get(position).getNews(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.newsText.setText(Html.fromHtml(items.get(position).getNews()));
            }
            // Alpha runs from 0 to 1 over 100 ms after a 20 ms offset, then repeats in reverse
            // without end, so the label keeps blinking until its animation is cleared.
            Animation animator = new AlphaAnimation(0.0f, 1.0f);
            animator.setDuration(100);
            animator.setStartOffset(20);
            animator.setRepeatMode(Animation.REVERSE);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            // Priority status is compared as the string "1"; any other value hides the label.
            if(items.get(position).getPriority_status().equals("1")) {
                // recycled holders may have been hidden for a non-priority item
                holder.newLabel.setVisibility(View.VISIBLE);
                holder.newLabel.startAnimation(animator);
            }
           else
            {
                // Clearing stops a blink carried over from a priority item whose holder is now
                // reused for this row.
                holder.newLabel.clearAnimation();
                holder.newLabel.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot set to false gives the row the parent's
            // layout params without adding it to the parent twice.
            View vw= LayoutInflater.from(context).inflate(R.layout.lattest_news_adapter,parent,false);
            return new ViewHolder(vw);
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView newsText, newLabel;
            public ViewHolder(View itemView)
            {
                super(itemView);
                newsText=itemView.findViewById(R.id.news_text);
                newLabel=itemView.findViewById(R.id.newtext);
            }
        }
    }
}
