/*
 * Shows the received messages as a paged list, with a search box, an inbox reload, and links to
 * compose a message or view the sent list. onCreate loads the first page with an empty search. The
 * scroll listener then fetches further pages using the last submitted search, held in searchText,
 * and submitting a search or choosing inbox resets paging to page 1. Every request goes through
 * callstateservice, which shares messages, currentPage, totalPages, itemLimit and isLoading with
 * the scroll listener and rolls paging back one page when a later page fails.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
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

public class SendMessage extends MyBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    LinearLayoutManager layoutManager;
    MessageListAdapter adapter;
    String authToken;
    /**
     * Backing list handed to the adapter by reference; pages are appended here and the adapter is
     * only notified.
     */
    List<MessageInboxResponse.InboxBean> messages = new ArrayList<>();
    /**
     * Page to request next; it is overwritten with the server's page number after each status-1
     * reply.
     */
    Integer currentPage = 1;
    /**
     * Page count reported by the server; it stays null until the first status-1 reply.
     */
    Integer totalPages;
    /**
     * True while a request is in flight, so the scroll listener cannot start another one.
     */
    boolean isLoading;
    Dialog progressDialog;
    Toolbar toolbar;
    // last visible position beyond which the next page is requested
    int itemLimit = 10;
    // the submitted search, kept for the later pages of its results
    String searchText = "";

    /**
     * str is the search text sent with the request. The scroll listener passes the submitted
     * search, and the inbox menu item an empty string.
     */
    private void callstateservice(String str) {

        progressDialog.show();

        isLoading = true;

        // The reply is handled on the main thread, in the same order as the steps below.
        Myfunctions.getApi().getinboxmessages(authToken, currentPage, str).enqueue(new Callback<MessageInboxResponse>() {
            @Override
            public void onResponse(Call<MessageInboxResponse> call, Response<MessageInboxResponse> response) {
                // A null body for a later page undoes the scroll listener's step before the status
                // checks. For example, page 4 with itemLimit 40 goes back to 3 and 30; the
                // getStatus call below then throws, and the catch shows the error toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    itemLimit = itemLimit - 10;
                }
                progressDialog.dismiss();
                isLoading = false;
                try {
                    if (response.body().getStatus() == 1) {

                        no_data.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);

                        // Page 1 replaces the list, so the results of a new search or an inbox
                        // reload are not mixed with earlier rows.
                        if (currentPage == 1)
                            messages.clear();


                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        messages.addAll(response.body().getInbox());

                        // The adapter is created once, in "received" mode, on the first status-1
                        // page; later pages only notify it.
                        if (adapter == null) {
                            adapter = new MessageListAdapter(SendMessage.this, messages, "received");
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (response.body().getStatus() == 0) {

                        // Status 0 hides the list but leaves messages as they are; the next
                        // status-1 reply for page 1 clears them.
                        no_data.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The token is blanked and the task is cleared, so back navigation
                            // cannot return here without a new login.
                            Myfunctions.setSharedpreference(SendMessage.this, "token", "");
                            startActivity(new Intent(SendMessage.this, LoginActivity.class).
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        Toast.makeText(SendMessage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SendMessage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(SendMessage.this, "Unable to load messages", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MessageInboxResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // Rolls back the page and threshold step when a request for a later page fails
                // outright.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    itemLimit = itemLimit - 10;
                }
                t.printStackTrace();
            }
        });
    }



        /**
         * Attaches the listener that requests the next page as the user scrolls toward the end of
         * the loaded rows.
         */
        private void scrollFunction() {
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int last = layoutManager.findLastVisibleItemPosition();
                    Log.e("last_seen_position", last + "  " + itemLimit);
                    if (!isLoading) {
                        // itemLimit grows by 10 per page requested. For example, with itemLimit
                        // 20, a last visible position of 19 gives 21 > 20, which requests the next
                        // page and raises itemLimit to 30.
                        if (last + 2 > itemLimit) {
                            Log.e("last_seen_position", "pagenumber" + last + "  " + itemLimit);

                            // This is set before the page check, so once the last page is loaded
                            // isLoading stays true and scrolling starts no more requests.
                            isLoading = true;
                            if (recyclerView != null && totalPages > currentPage) {

                                currentPage = currentPage + 1;
                                Log.e("pagenumber", currentPage + "  " + itemLimit);
                                // Passes searchText rather than an empty string, so later pages
                                // continue the current search.
                                callstateservice(searchText);
                                // Raised after the call is queued; because the callback runs later
                                // on the main thread, a rollback there subtracts from this raised
                                // value.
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
        public void animation() {
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
            recycler_view.setLayoutAnimation(controller);
            adapter.notifyDataSetChanged();
            recycler_view.scheduleLayoutAnimation();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The progress dialog and the layout manager are created before the first
            // callstateservice call and before scrollFunction, because both use them.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_send_message);
            ButterKnife.bind(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            progress_alert();
            getSupportActionBar().setTitle("Messages");
            // The layout's FloatingActionButton is held as an ImageButton, its superclass; tapping
            // it opens ComposeActivity.
            ImageButton fab = (FloatingActionButton) findViewById(R.id.fab);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recycler_view.setLayoutManager(layoutManager);
            authToken = Myfunctions.getSharedpreference(this, "token", "");

            callstateservice("");
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {


                    Intent fi = new Intent(SendMessage.this, ComposeActivity.class);
                    startActivity(fi);
                }
            });

            scrollFunction();
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.message_menu, menu);
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Associate searchable configuration with the SearchView
            MenuItem searchItem = menu.findItem(R.id.action_search);
            final SearchView searchView =
                    (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            // Only a submitted query starts a request; typing alone changes nothing.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(SendMessage.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    searchView.clearFocus();
                    // Collapses the search box after hiding the keyboard, so the list is visible
                    // when results arrive.
                    searchView.onActionViewCollapsed();
                    Log.e("texx ", query);


                    // Resets paging so the reply replaces the list and the threshold starts again
                    // at 10. searchText keeps the query so later pages repeat it.
                    currentPage = 1;
                    itemLimit = 10;
                    searchText = query;
                    callstateservice(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return true;
                }
            });
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Each handled item returns true. Unknown ids go to the superclass, and settings is
            // consumed without any action.
            int id = item.getItemId();

            if (id == R.id.action_settings) {
                return true;
            } else if (id == R.id.compose) {
                Intent intent_profile = new Intent(SendMessage.this, ComposeActivity.class);
                startActivity(intent_profile);
                return true;
            } else if (id == R.id.inbox) {
                // Inbox clears the search and reloads the unfiltered list from page 1.
                currentPage = 1;
                itemLimit = 10;
                searchText = "";
                callstateservice("");
                return true;
            } else if (id == R.id.send) {
                // Opens the sent-messages screen.
                Intent intent_profile = new Intent(SendMessage.this, SendMail.class);
                startActivity(intent_profile);
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

        @Override
        public boolean onSupportNavigateUp() {
            onBackPressed();
            return true;
        }

        /**
         * Builds the dialog shown during each request. Back presses and outside taps cannot close
         * it; the request callbacks dismiss it.
         */
        public void progress_alert() {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View dl = inflater.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(SendMessage.this, R.style.bottomSheet);
            progressDialog.setContentView(dl);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

    }
