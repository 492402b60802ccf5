/*
 * Shows the user's sent messages as a vertically scrolling list that is fetched from the server
 * one page at a time. onCreate binds the views, builds the blocking progress dialog, requests page
 * 1 and then attaches a scroll listener that asks for the next page as the user nears the end of
 * what is loaded. Each request shows the dialog and sets isLoading; the response callback appends
 * the page to the shared messages list, which the adapter holds, and refreshes the adapter.
 * currentPage, totalPages and itemLimit are shared by the callback and the scroll listener, and
 * they are rolled back together by one page when a later page fails.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MessageInboxResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.MessageListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class   SendMail extends MyBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    LinearLayoutManager layoutManager;
    MessageListAdapter adapter;
    String authToken;
    /**
     * Backing list handed to the adapter by reference: pages are appended here and the adapter is
     * only notified, so assigning a new list object would detach it from the adapter.
     */
    List<MessageInboxResponse.InboxBean>messages=new ArrayList<>();
    /**
     * Page to request next; it starts at 1 and is overwritten with the page number the server
     * reports after each status-1 reply.
     */
    Integer currentPage=1;
    /**
     * Page count reported by the server; it stays null until the first status-1 reply arrives.
     */
    Integer totalPages;
    /**
     * True while a request is in flight, so scrolling cannot start a second one.
     */
    boolean isLoading;
    Dialog progressDialog;
    // last visible position beyond which the next page is requested
    int itemLimit=10;

    /**
     * Requests currentPage of the sent messages with an empty search string and handles the reply.
     * Status 1 fills the list, status 0 shows the empty view, and status -1 clears the stored
     * token and opens login; any other status shows the server's message.
     */
    private void callstateservice() {

        progressDialog.show();
        isLoading=true;
        Myfunctions.getApi().getsentmessages(authToken, currentPage,"").enqueue(new Callback<MessageInboxResponse>() {
            @Override
            public void onResponse(Call<MessageInboxResponse> call, Response<MessageInboxResponse> response) {
                progressDialog.dismiss();
                isLoading = false;
                try {
                    // A null body throws here and is caught below, where the page step is undone.
                    if(response.body().getStatus()==1) {
                        no_data.setVisibility(View.GONE);

                        // Page 1 replaces the list instead of appending to it, so a reload from
                        // onActivityResult starts fresh.
                        if (currentPage == 1)
                            messages.clear();

                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        messages.addAll(response.body().getInbox());

                        // The adapter is created once, on the first successful page; later pages
                        // only notify it.
                        if (adapter == null) {
                            adapter = new MessageListAdapter(SendMail.this, messages, "sent");
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }else if(response.body().getStatus()==0){
                       no_data.setVisibility(View.VISIBLE);
                       // Only an empty first page clears the rows already shown; an empty later
                       // page keeps what is loaded.
                       if (currentPage == 1) {
                           messages.clear();
                           if (adapter != null)
                               adapter.notifyDataSetChanged();
                       }
                    }
                    else if(response.body().getStatus()==-1){
                        try {
                            // The token is blanked and the task is cleared, so back navigation
                            // cannot return here without a new login.
                            Myfunctions.setSharedpreference(SendMail.this, "token", "");
                            startActivity(new Intent(SendMail.this, LoginActivity.class).
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}

                        Toast.makeText(SendMail.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(SendMail.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    isLoading = false;
                    System.out.println("MainActivity"+e);
                    Toast.makeText(SendMail.this, "Unable to load messages", Toast.LENGTH_LONG).show();
                    // Undoes the scroll listener's step. For example, with currentPage 3 and
                    // itemLimit 30, a null body for page 3 returns them to 2 and 20, so the next
                    // scroll asks for page 3 again.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInboxResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // The same one-page rollback as in onResponse, applied when the request itself
                // fails.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    itemLimit = itemLimit - 10;
                }
                t.printStackTrace();
            }
        });
    }


    private void scrollFunction(){
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position",last+"  "+itemLimit);
                if(!isLoading) {
                    // itemLimit grows by 10 for each page requested. For example, with itemLimit
                    // 10, a last visible position of 9 gives 11 > 10, which requests page 2 and
                    // raises itemLimit to 20.
                    if (last + 2 > itemLimit) {
                        Log.e("last_seen_position","pagenumber"+ last+"  "+itemLimit);

                        // This is set before the page check, so once currentPage reaches
                        // totalPages isLoading stays true and scrolling starts no more requests.
                        isLoading = true;
                        if (recyclerView != null && totalPages > currentPage) {

                            currentPage = currentPage+1;
                            Log.e("pagenumber",currentPage+"  "+itemLimit);
                            callstateservice();
                            // This runs after the call is queued but before its callback, which
                            // runs later on the main thread, so a rollback in the callback
                            // subtracts from the raised value.
                            itemLimit = itemLimit + 10;
                        }
                    }
                }

            }
        });
    }

    /**
     * Plays the top-to-bottom layout animation on the list; it uses the adapter, so it is only
     * called after the adapter is set.
     */
    public void animation(){
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result for request code 26 reloads from page 1 and resets the scroll
        // threshold.
        if(requestCode == 26){
            if(resultCode == RESULT_OK){
                itemLimit = 10;
                currentPage = 1;
                callstateservice();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog and the layout manager must exist before callstateservice and scrollFunction
        // use them.
        progress_alert();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // This screen hides the compose button.
        fab.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The token is an empty string if none is stored, and it is sent unchanged.
        authToken = Myfunctions.getSharedpreference(this, "token", "");

        callstateservice();
        scrollFunction();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Builds the dialog shown during each request. Back presses and outside taps cannot close it;
     * the request callbacks dismiss it.
     */
    public void progress_alert(){

        LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View dl=inflater.inflate(R.layout.progress_alert_dialog,null);
        progressDialog=new Dialog(SendMail.this,R.style.bottomSheet);
        progressDialog.setContentView(dl);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
