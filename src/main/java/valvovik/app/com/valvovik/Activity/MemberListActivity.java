/*
 * Shows a paged, filterable list of members loaded through the Retrofit API from Myfunctions, and
 * a bottom-sheet filter whose pick lists (user types, states, cities, users) are also loaded from
 * the server. onCreate reads the saved token, builds the shared progress dialog and asks for page
 * 1; a scroll listener asks for more pages while totalPages is above currentPage. The filter
 * values live in fields that callstateservice sends with every page request. Picks made in
 * SearchViewActivity come back through onActivityResult by request code (1 state, 2 city, 1211
 * user), and code 22 reloads the list after an add or update.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AllmemberResponse;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Response.UserTypeResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the member list, its paging state and the filter values; every network callback
 * below writes into these fields on the main thread.
 */
public class MemberListActivity extends MyBaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, which runs after setContentView so the view exists;
     * shown when the server answers status 0.
     */
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Bound like no_data; gets its layout manager in onCreate and its adapter on the first
     * successful page.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    //Variable declarations
    LinearLayoutManager layoutManager;
    /**
     * Page number of the last request. It is raised before a next-page request, replaced by the
     * server's page number on success, and lowered by one again when a later page fails.
     */
    Integer currentPage = 1;
    /**
     * Null until the first successful page response creates it over the members list.
     */
    MemberListAdapter memberAdapter;
    /**
     * Total page count from the last successful page response; the scroll listener loads more only
     * while this is larger than currentPage.
     */
    Integer totalPages;
    /**
     * Saved login token, read in onCreate and sent with every API call.
     */
    String token;
    /**
     * One non-cancelable dialog built by progress_alert and shared by all requests; each call
     * shows it and its callbacks dismiss it.
     */
    Dialog progressDialog;
    /**
     * The filter widgets are looked up again each time the filter sheet opens, so they point to
     * the latest sheet and stay null until it is first opened.
     */
    Spinner operatorSpinner;
    EditText memberCodeInput, nameInput, shopNameInput, emailInput;
    EditText mobileInput, stateInput, cityInput;
    ArrayAdapter<String> userTypeAdapter;
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Item count at which the next page is requested. It starts at 10, goes up by 10 for each page
     * requested and down by 10 when that page fails, and is reset to 10 whenever the list restarts
     * from page 1.
     */
    int pageSize = 10;
    /**
     * Set by the scroll listener before a page request and cleared by the page callbacks, so that
     * scrolling doesn't send overlapping page requests.
     */
    boolean loading;
    /**
     * Names shown in the user picker; index 0 is the "Select User" entry, which has no matching
     * member.
     */
    ArrayList<String> userNames =new ArrayList<>();
    /**
     * User beans from the user-list call, searched by user name in onActivityResult to find the
     * userId of the chosen name.
     */
    ArrayList<AllmemberResponse.MemberListBean> memberList =new ArrayList<>();
    /**
     * Rows on screen. The adapter holds this same list object, so clearing or appending here and
     * then calling notifyDataSetChanged updates the view.
     */
    ArrayList<MemberListResponse.MemberdetailsBean> members =new ArrayList<MemberListResponse.MemberdetailsBean>();
    /**
     * Sent as the user-type filter; set from the spinner label ("2" to "5") or emptied.
     */
    String userTypeFilter = "";//meber type filter
    /**
     * Ids found from the names chosen in the state and city pickers; the close button resets both
     * to empty strings.
     */
    String stateId="";   //state and city id for sending a request
    String cityId="";
    /**
     * Text and user filters sent with each page request; the Go button fills the text ones from
     * the sheet's inputs.
     */
    String mobileFilter ="",memberCodeFilter="",nameFilter="",
            userId="",shopNameFilter="";
    /**
     * Name lists passed to SearchViewActivity; the bean lists next to them turn the chosen name
     * back into an id.
     */
    ArrayList<String> userTypeNames=new ArrayList<>();
    ArrayList<String> stateNames=new ArrayList<>();
    ArrayList<String> cityNames=new ArrayList<>();
    ArrayList<StateResponse.StatesBean> states=new ArrayList<>();
    ArrayList<CityResponse.StatecitiesBean> cities=new ArrayList<>();

    /**
     * Loads the cities of state id and lets the city field open a picker over their names. Only
     * the status and s are read: s is written to the log, and event is not read in this method.
     */
    private void callcityservice(final String s, String id, final boolean event) {
        // Shown here and dismissed in both callbacks below.
        progressDialog.show();
        Call<CityResponse> statResponseCall = Myfunctions.getApi().getstatecities(token, id);
        statResponseCall.enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                progressDialog.dismiss();
                Log.e("strings  size", s);
                try {
                    // A null body makes this line throw, and the outer catch only prints it, so
                    // nothing else on screen changes.
                    if (response.body().getStatus() == 1) {
                        // Both lists are emptied first so that choosing a new state replaces the
                        // cities of the previous one.
                        cityNames.clear();
                        cities.clear();
                        for (int i = 0; i < response.body().getStatecities().size(); i++) {
                            cityNames.add(response.body().getStatecities().get(i).getCite_name());
                            cities.addAll(response.body().getStatecities());
                        }
                        // The city field opens a picker only after cities have loaded, so it does
                        // nothing until a state has been chosen in the current sheet.
                        cityInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(MemberListActivity.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list",cityNames).putExtra("title","Select City"),2);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(MemberListActivity.this, "token", "");
                            startActivity(new Intent(MemberListActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads all states into stateNames and states and lets the state field open a picker with
     * request code 1. Any status other than 1, -1 included, only shows the server message.
     */
    private void callstate() {
        progressDialog.show();
        Call<StateResponse> statResponseCall = Myfunctions.getApi().getstates(token);
        statResponseCall.enqueue(new Callback<StateResponse>() {
            @Override
            @SuppressLint("ResourceType")
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        stateNames.clear();
                        states.clear();
                        for (int i = 0; i < response.body().getStates().size(); i++) {
                            stateNames.add(response.body().getStates().get(i).getState_name());
                        }
                        // The beans are added once, in the same order as stateNames, so
                        // onActivityResult can look up a chosen name among them.
                        states.addAll(response.body().getStates());
                        // Like the city field, the state field opens its picker only after this
                        // response arrives.
                        stateInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(MemberListActivity.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list",stateNames).putExtra("title","Select State"),1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests page currentPage of members with every current filter field and merges the result
     * into members. Callers that want a fresh list set currentPage to 1 and pageSize to 10 before
     * calling; the scroll listener calls it for the next page. The s argument is not read here.
     */
    private void callstateservice(final String s) {
        this.progressDialog.show();
        Call<MemberListResponse> call = Myfunctions.getApi().getmemberdetails(this.token,currentPage,mobileFilter,
                memberCodeFilter,nameFilter,shopNameFilter,userId, userTypeFilter, stateId, cityId);
        call.enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                // A missing body on a later page undoes the page step. Example: page 3 requested
                // with pageSize 30 gives back currentPage 2 and pageSize 20, so a later scroll
                // asks for page 3 again. Page 1 is never lowered.
                if (response.body() == null && MemberListActivity.this.currentPage > 1) {
                    MemberListActivity.this.currentPage = MemberListActivity.this.currentPage - 1;
                    MemberListActivity.this.pageSize -= 10;
                }
                // Cleared before the body is read, so even a response that throws below lets
                // scrolling ask again.
                MemberListActivity.this.loading = false;
                MemberListActivity.this.progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        MemberListActivity.this.no_data.setVisibility(View.GONE);
                        // The server's page number replaces the local one and totalPages is
                        // refreshed, so scrolling stops once the last page has arrived.
                        MemberListActivity.this.currentPage = response.body().getCurrentpageno();
                        MemberListActivity.this.totalPages =response.body().getTotalpages();
                        if (MemberListActivity.this.members == null) {
                            MemberListActivity.this.members = new ArrayList<>();
                        }
                        // Page 1 replaces the list and later pages append to it; this keeps a
                        // filter change or reload from stacking old rows above new ones.
                        if (MemberListActivity.this.currentPage == 1) {
                            MemberListActivity.this.members.clear();
                        }
                        MemberListActivity.this.members.addAll(response.body().getMemberdetails());
                        // The first successful load creates the adapter over members, sets it on
                        // the RecyclerView and runs the entry animation. The return skips the
                        // notify below, which only later loads need.
                        if (memberAdapter == null) {
                            MemberListActivity.this.memberAdapter = new MemberListAdapter(MemberListActivity.this, MemberListActivity.this.members);
                            MemberListActivity.this.recycler_view.setAdapter(MemberListActivity.this.memberAdapter);
                            animation();
                            MemberListActivity.this.memberAdapter.notifyDataSetChanged();
                            return;
                        }
                        MemberListActivity.this.memberAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        MemberListActivity.this.no_data.setVisibility(View.VISIBLE);
                        Myfunctions.alert_list_nodata(MemberListActivity.this, response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(MemberListActivity.this, "token", "");
                            MemberListActivity.this.startActivity(new Intent(MemberListActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                MemberListActivity.this.loading = false;
                if (MemberListActivity.this.currentPage > 1) {
                    MemberListActivity.this.currentPage = MemberListActivity.this.currentPage - 1;
                    MemberListActivity.this.pageSize -= 10;
                }
                MemberListActivity.this.progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the users for the user picker, puts "Select User" first in userNames and lets the
     * email field open the picker with request code 1211.
     */
    private void calluserlist() {
        progressDialog.show();
        Call<AllmemberResponse> userResponseCall = Myfunctions.getApi().userlistformembersfilter(token);
        userResponseCall.enqueue(new Callback<AllmemberResponse>() {
            @Override
            public void onResponse(Call<AllmemberResponse> call, Response<AllmemberResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getMemberList().size(); i++) {
                            userNames.add(response.body().getMemberList().get(i).getUserName());
                        }
                        // Beans are appended without clearing; the lookup in onActivityResult
                        // takes the last bean whose name matches.
                        memberList.addAll(response.body().getMemberList());
                        emailInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(MemberListActivity.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list",userNames).putExtra("title","Select User"),1211);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(MemberListActivity.this, "token", "");
                            startActivity(new Intent(MemberListActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<AllmemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the user types the server allows and fills the spinner with their labels; the spinner
     * listener in onOptionsItemSelected maps a label back to the same code.
     */
    private void membertypeservice() {
        progressDialog.show();
        Call<UserTypeResponse> userTypeResponseCall = Myfunctions.getApi().usertype(token);
        userTypeResponseCall.enqueue(new Callback<UserTypeResponse>() {
            @Override
            public void onResponse(Call<UserTypeResponse> call, Response<UserTypeResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        userTypeNames.clear();
                        userTypeNames.add("Select User Type");
                        // Code 2 becomes "Super Distributor", 3 "Distributor", 4 "Retailer" and 5
                        // "DSE"; any other code gets no label and cannot be chosen.
                        for (int i=0;i<response.body().getUser_type().size();i++) {
                            if (response.body().getUser_type().get(i) == 2) {
                                userTypeNames.add("Super Distributor");
                            }else if (response.body().getUser_type().get(i) == 3) {
                                userTypeNames.add("Distributor");
                            }
                            else if (response.body().getUser_type().get(i) == 4) {
                                userTypeNames.add("Retailer");
                            }else if (response.body().getUser_type().get(i) == 5) {
                                userTypeNames.add("DSE");
                            }
                        }
                        // A new adapter is built on every load because the spinner itself belongs
                        // to a newly inflated sheet.
                        userTypeAdapter = new ArrayAdapter<String>(MemberListActivity.this,
                                R.layout.simple_spinner_item, userTypeNames);
                        userTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        operatorSpinner.setAdapter(userTypeAdapter);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(MemberListActivity.this, "token", "");
                            startActivity(new Intent(MemberListActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<UserTypeResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Adds the listener that loads more pages; onCreate calls it once, after the layout manager
     * has been set.
     */
    private void scrollFunction() {
        Log.e("CurrentPages", currentPage + "" + totalPages);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more when the user nears the end. Example: pageSize 10, last visible
                // position 9 gives 11 > 10, so page 2 is asked for and pageSize becomes 20; the
                // next load waits until position 19 is visible.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + pageSize);
                if (!MemberListActivity.this.loading && last_seen_position + 2 > MemberListActivity.this.pageSize) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + MemberListActivity.this.pageSize);
                    // Set before the page check, so once the last page has loaded it stays true
                    // until a later page callback clears it.
                    MemberListActivity.this.loading = true;
                    if (MemberListActivity.this.totalPages > MemberListActivity.this.currentPage) {
                        MemberListActivity.this.currentPage = MemberListActivity.this.currentPage + 1;
                        Log.e("pagenumber", MemberListActivity.this.currentPage + "  " + pageSize);
                        // pageSize is raised just after the request is queued. Retrofit runs the
                        // callback later on the main thread, so a rollback there subtracts from
                        // the raised value.
                        callstateservice("");
                        MemberListActivity.this.pageSize += 10;
                    }
                }
            }
        });
    }

    /**
     * Sets the top-to-bottom layout animation on the list and starts it on the next layout; it
     * needs memberAdapter to exist, which is why it runs only after the adapter is created.
     */
    public void animation() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        memberAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Handles results from the add/update screen (22) and from SearchViewActivity pickers (1
     * state, 2 city, 1211 user). Each picker sends back the chosen name as "result", and the name
     * is matched against the loaded beans to find its id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful add or update reloads the list from page 1 with the current filters.
        if(requestCode==22)
        {
            if (resultCode==RESULT_OK)
            {
                currentPage =1;
                pageSize = 10;
                callstateservice("");
            }
        }if(requestCode==1){
            if (resultCode==RESULT_OK)
            {
                // A new state clears the city choice and loads that state's cities. A name with no
                // match, such as a placeholder, leaves stateId unchanged and loads no cities.
                String result=data.getStringExtra("result");
                stateInput.setText(result);
                cityId = "";
                cityInput.setText("");
                for(int i=0;i<states.size();i++){
                    if(result.equals(states.get(i).getState_name())) {
                        stateId=states.get(i).getState_id();
                        callcityservice("1",stateId,false);
                    }
                }

            }
        } else if(requestCode==2) {
            if (resultCode==RESULT_OK)
            {
                String result=data.getStringExtra("result");
                cityInput.setText(result);
                // Only the id of the matching city is kept; a name with no match leaves the
                // previous cityId.
                for(int i=0;i<cities.size();i++){
                    if(result.equals(cities.get(i).getCite_name())) {
                        cityId = cities.get(i).getCite_id();
                    }
                }

            }
        }else if(requestCode==1211){
            if (resultCode==RESULT_OK)
            {
                String result=data.getStringExtra("result");
                emailInput.setText(result);
                // The id of the matching user is kept; choosing "Select User" matches no bean, so
                // userId stays as it was.
                for(int i=0;i<memberList.size();i++){
                    if(result.equals(memberList.get(i).getUserName())) {
                        userId=memberList.get(i).getUserId();
                    }
                }

            }
        }
    }

    /**
     * Sets up the screen and starts the first load. The order matters: views are bound and the
     * layout manager set before any request, progress_alert must create the dialog before
     * callstateservice shows it, and the token must be read before it is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        layoutManager = new LinearLayoutManager(MemberListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        callstateservice("");
        scrollFunction();
        // The compose button is hidden, so its click listener is set but cannot be reached while
        // it stays hidden.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MemberListActivity.this, ComposeActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * This method is for creating options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // The add-member item is shown only when the saved "usertype" is "5".
        if (Myfunctions.getSharedpreference(this, "usertype", "").equals("5")) {
            menu.findItem(R.id.action_settings).setVisible(true);
        } else {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
        return true;
    }

    /**
     * This method is for handling menu click listeners
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each time the filter sheet opens, a new view is inflated and the type, state and
            // user lists are loaded again. The callbacks run on the main thread after this method
            // returns, so the widget fields assigned further down are set by the time they are
            // used.
            case R.id.filter:
                final View view1 = View.inflate(MemberListActivity.this, R.layout.memberlist_filter,null);
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(MemberListActivity.this, R.style.bottomSheet);
                bottomSheet.setContentView(view1);
                bottomSheet.setCancelable(true);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.show();
                membertypeservice();
                callstate();
                // The id and user-type filters are cleared because the new sheet starts with empty
                // pickers.
                cityId ="";
                stateId="";
                userId = "";
                userTypeFilter = "";
                //initialise bottomsheet members
                operatorSpinner = (Spinner) view1.findViewById(R.id.spinner_operator);
                memberCodeInput = (EditText) view1.findViewById(R.id.membercode);
                nameInput = (EditText) view1.findViewById(R.id.etname);
                shopNameInput = (EditText) view1.findViewById(R.id.etshopname);
                emailInput = (EditText) view1.findViewById(R.id.etmail);
                mobileInput = (EditText) view1.findViewById(R.id.etmobile);
                stateInput = (EditText) view1.findViewById(R.id.states);
                cityInput = (EditText) view1.findViewById(R.id.citys);
                Button goBtn = (Button) view1.findViewById(R.id.go);
                ImageView closeBtn = (ImageView) view1.findViewById(R.id.close);
                // Closing clears every filter and reloads the unfiltered list from page 1.
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                        userId = "";
                        shopNameFilter = "";
                        nameFilter = "";
                        memberCodeFilter = "";
                        mobileFilter = "";
                        cityId = "";
                        stateId = "";
                        userTypeFilter = "";
                        currentPage = 1;
                        pageSize = 10;
                        callstateservice("");
                    }
                });
                // Opening the sheet also reloads page 1 right away. At this point several requests
                // are running and share one progress dialog, which the first callback to arrive
                // dismisses.
                currentPage = 1;
                pageSize = 10;
                callstateservice("");
                calluserlist();
                // Maps the chosen label back to the type code sent as userTypeFilter; the
                // placeholder or any other label clears it.
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String item = parent.getItemAtPosition(position).toString();
                        // Map the selected user type label to its filter value
                        if (item.equals("Select User Type")) {
                            userTypeFilter = "";
                        }else  if (item.equals("Super Distributor")) {
                            userTypeFilter = "2";
                        }else  if (item.equals("Distributor")) {
                            userTypeFilter = "3";
                        }else  if (item.equals("Retailer")) {
                            userTypeFilter = "4";
                        }else  if (item.equals("DSE")) {
                            userTypeFilter = "5";
                        }else {
                            userTypeFilter = "";
                        }

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Go takes the typed filters, while the picker ids are already set by
                // onActivityResult. It clears the list and refreshes the adapter first so old rows
                // don't stay visible while page 1 loads.
                goBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentPage = 1;
                        pageSize = 10;
                        mobileFilter = mobileInput.getText().toString().trim();
                        nameFilter = nameInput.getText().toString().trim();
                        shopNameFilter = shopNameInput.getText().toString().trim();
                        memberCodeFilter = memberCodeInput.getText().toString().trim();
                        MemberListActivity.this.members.clear();
                        if (MemberListActivity.this.memberAdapter != null) {
                            MemberListActivity.this.memberAdapter.notifyDataSetChanged();
                        }
                        callstateservice("");
                        bottomSheet.dismiss();
                    }
                });
                return true;
            // Opens AddMemberActivity in "add" mode with request code 22, so returning with
            // RESULT_OK reloads the list.
            case R.id.action_settings:
                Intent intent = new Intent(this, AddMemberActivity.class);
                intent.putExtra("id", "add");
                startActivityForResult(intent, 22);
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
     * For custom progress dialog initialize
     **/
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View layout = inflater.inflate(R.layout.progress_alert_dialog,
                null);
        this.progressDialog = new Dialog(MemberListActivity.this,R.style.bottomSheet);
        this.progressDialog.setContentView(layout);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Binds each member to a row with a popup for viewing or editing. It holds the activity's
     * members list itself, not a copy, so changes made there appear after notifyDataSetChanged.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
        List<MemberListResponse.MemberdetailsBean> members=new ArrayList<MemberListResponse.MemberdetailsBean>();
        Context context;

        public MemberListAdapter(Context context, List<MemberListResponse.MemberdetailsBean> members) {
            this.context = context;
            this.members = members;
        }

        /**
         * Looks up each row's views once, when the row is created, so binding doesn't search the
         * layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView balanceView;
            TextView messageView;
            ImageView imageView;
            ImageView menuButton;
            LinearLayout layoutView;
            ToggleButton autoStockToggle;

            public ViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                balanceView = (TextView) itemView.findViewById(R.id.bal);
                messageView = (TextView) itemView.findViewById(R.id.message);
                imageView = (ImageView) itemView.findViewById(R.id.image);
                menuButton = (ImageView) itemView.findViewById(R.id.menu);
                layoutView = (LinearLayout) itemView.findViewById(R.id.layout);
                autoStockToggle = (ToggleButton) itemView.findViewById(R.id.auto_stock_transfer);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return members != null ? members.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Null entries are skipped and their row keeps whatever it showed before.
            if(members.get(position) != null) {
                final MemberListResponse.MemberdetailsBean member = members.get(position);
                // The row title is the email id with its first character in upper case; for
                // example "abc" shows as "Abc".
                String name = member.getEmail_id();
                String cut = name.substring(1);
                char first = Character.toUpperCase(name.charAt(0));
                holder.nameView.setText(first+cut);
                // The balance arrives as a string and is parsed to a double before
                // Myfunctions.convert_money_view formats it; a value that isn't a number throws
                // here.
                double bal=Double.parseDouble(member.getBalance());
                holder.balanceView.setText("BAL₹ " + Myfunctions.convert_money_view(bal));
                holder.messageView.setText(member.getName());
                // Picasso loads the profile image from the server path, showing the profilename
                // drawable while loading and when loading fails.
                Picasso.with(context).load("https://app-server.example/"+member.getProfile_image()).placeholder(R.drawable.profilename).
                        error(R.drawable.profilename).into(holder.imageView);
                // The popup is built on each tap; its listener is set after show, before the user
                // can pick an item.
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.menu) {
                            PopupMenu popup = new PopupMenu(context, v);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.clipboard_popup, popup.getMenu());
                            popup.show();
                            // Set menu click listener for this popup
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        // "View" opens MemberDetailsActivity with the member's id
                                        // and code.
                                        case R.id.view:
                                            context.startActivity(new Intent(context,
                                                    MemberDetailsActivity.class)
                                                    .putExtra("member_id",member.getMember_id())
                                                    .putExtra("member_code",member.getMember_code()));

                                            break;
                                        // "Update" passes the member's current settings to
                                        // AddMemberActivity in "update" mode. It uses the
                                        // activity's startActivityForResult with code 22, so
                                        // onActivityResult reloads the list afterwards.
                                        case R.id.update:
                                            Intent intent = new Intent(context, AddMemberActivity.class);
                                            intent.putExtra("id", "update");
                                            intent.putExtra("member_id", member.getMember_id());
                                            intent.putExtra("usertype", member.getUser_type());
                                            intent.putExtra("auto_stocktransfer_visible", member.getAuto_stocktransfer_visible());
                                            intent.putExtra("auto_stocktransfer_permission", member.getAuto_stocktransfer_permission());
                                            intent.putExtra("auto_minimum_balance", member.getAuto_stocktransfer_minimum_balance());
                                            intent.putExtra("auto_stock_transfer", member.getAuto_stocktransfer_amount());
                                            intent.putExtra("invoice_generate", member.getInvoice_generate_visible());
                                            intent.putExtra("invoice_percentage", member.getRetailer_invoice_percentage());
                                            intent.putExtra("invoice_permission", member.getRetailer_invoice_permission());
                                            intent.putExtra("invoice_minimum", member.getRetailer_invoice_minimum_percentage());
                                            intent.putExtra("invoice_maximum", member.getRetailer_invoice_maximum_percentage());
                                            startActivityForResult(intent, 22);
                                            break;
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                });
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.member_list_adapter, parent, false);

            return new ViewHolder(itemView);
        }

    }
}
