/*
 * Searches for hotels and lists them. onCreate binds the views with ButterKnife, builds the
 * progress dialog and a vertical RecyclerView, then sends the search with the origin, date and
 * "ss" intent extras plus the saved token. In a status-1 reply, the HotelDetails node may be one
 * object or an array. Its entries are copied field by field into HotelDetailsBean objects in
 * hotellist, which a new HotelListAdapter shows with a layout animation. Other statuses show the
 * server message, return the user to login, or toast. The menu's SearchView passes typed text to
 * the adapter's filter.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelListResponseObject;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.HotelListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelList extends AppCompatActivity {
    /**
     * Bound fields cannot be private, because HotelList_ViewBinding assigns them directly.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;


    Dialog progressDialog;
    String token;
    LinearLayoutManager layoutManager;
    /**
     * Null until the first successful reply; the search listener checks for this.
     */
    HotelListAdapter adapter;

    /**
     * One list reused across replies: it is cleared before each refill, and the adapter is given
     * this same instance.
     */
    ArrayList<HotelListResponseObject.HotelDetailsBean> hotellist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_list);
        // Must follow setContentView, since the view lookups need the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        token = Myfunctions.getSharedpreference(this, "token", "");
        // Must come before callhotelsearchservice, which shows the dialog built here.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip
        // full relayouts.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        callhotelsearchservice();


    }


    /**
     * Shows the dialog and enqueues the search; the callbacks run on the main thread and each
     * dismisses the dialog first.
     */
    private void callhotelsearchservice() {
        progressDialog.show();
        Call<HotelListResponseObject> call = Myfunctions.getApi().hotelsearch(token, getIntent().getStringExtra("origin_id"), getIntent().getStringExtra("checkin_date"), getIntent().getStringExtra("checkout_date"), getIntent().getStringExtra("ss"));
        // Stores the ss value in the static Constants.roominfo before the request completes, so it
        // is set even when the search fails.
        Constants.roominfo = getIntent().getStringExtra("ss");
        call.enqueue(new Callback<HotelListResponseObject>() {
            @Override
            public void onResponse(Call<HotelListResponseObject> call, final Response<HotelListResponseObject> response) {
                progressDialog.dismiss();
                try {

                    // Status 1 parses and shows the hotels, 0 shows the server message in the
                    // empty-state view, -1 clears the token and restarts at login, and anything
                    // else toasts the message.
                    if (response.body().getStatus() == 1) {
                        try {
                            // The payload is turned back into text and reparsed with org.json, so
                            // HotelDetails can be read whether it holds an object or an array.
                            JSONObject jsonObject = new JSONObject(response.body().getHotellist().toString());
                            // optJSONObject returns null when HotelDetails is an array or absent,
                            // which sends control to the array branch.
                            JSONObject jsonObject2 = jsonObject.optJSONObject("HotelDetails");
                            if (jsonObject2 != null) {
                                // In the single-object case the list ends up holding exactly one
                                // hotel.
                                hotellist.clear();
                                HotelListResponseObject.HotelDetailsBean hotelDetailsBean = new HotelListResponseObject.HotelDetailsBean();
                                hotelDetailsBean.setHotelId(jsonObject2.optString("HotelId"));
                                hotelDetailsBean.setHotelName(jsonObject2.optString("HotelName"));
                                hotelDetailsBean.setAddress1(jsonObject2.optString("Address1"));
                                hotelDetailsBean.setCityDesc(jsonObject2.optString("CityDesc"));
                                hotelDetailsBean.setStarCategoryId(jsonObject2.optString("StarCategoryId"));
                                hotelDetailsBean.setStarCategoryDesc(jsonObject2.optString("StarCategoryDesc"));
                                hotelDetailsBean.setPincode(jsonObject2.optString("Pincode"));
                                hotelDetailsBean.setHotelPhone(jsonObject2.optString("HotelPhone"));
                                hotelDetailsBean.setHotelEmail(jsonObject2.optString("HotelEmail"));
                                hotelDetailsBean.setCheckIn(jsonObject2.optString("CheckIn"));
                                hotelDetailsBean.setCheckOut(jsonObject2.optString("CheckOut"));
                                hotelDetailsBean.setCheckInTime(jsonObject2.optString("CheckInTime"));
                                hotelDetailsBean.setCheckOutTime(jsonObject2.optString("CheckOutTime"));
                                hotelDetailsBean.setHotelImages(jsonObject2.optString("HotelImages"));
                                hotelDetailsBean.setLocation(jsonObject2.optString("Location"));
                                hotelDetailsBean.setLowRate(jsonObject2.optString("LowRate"));
                                hotelDetailsBean.setSearchid(jsonObject2.optString("Searchid"));
                                hotelDetailsBean.setHighrate(jsonObject2.optString("Highrate"));
                                hotelDetailsBean.setProviderid(jsonObject2.optString("Providerid"));
                                // FacilityId and RatePlanDetails are kept as raw JSONObjects; each
                                // is null when absent or not an object.
                                hotelDetailsBean.setFacilityId(jsonObject2.optJSONObject("FacilityId"));
                                hotelDetailsBean.setRatePlanDetailss(jsonObject2.optJSONObject("RatePlanDetails"));
                                hotellist.add(hotelDetailsBean);
                                Log.e("size", String.valueOf(hotellist.size()));
                            } else {
                                Log.e("arrr", "arrr");
                                hotellist.clear();
                                // In both paths, a missing key gives "" from optString and null
                                // from optJSONObject, so incomplete entries are still listed.
                                JSONArray jsonArray = jsonObject.optJSONArray("HotelDetails");
                                try {
                                    // If HotelDetails is missing entirely, jsonArray is null and
                                    // length() throws a NullPointerException. This catch only
                                    // takes JSONException, so the outer handler logs it and no
                                    // adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        HotelListResponseObject.HotelDetailsBean hotelDetailsBean = new HotelListResponseObject.HotelDetailsBean();
                                        hotelDetailsBean.setHotelId(jsonArray.getJSONObject(i).optString("HotelId"));
                                        hotelDetailsBean.setHotelName(jsonArray.getJSONObject(i).optString("HotelName"));
                                        hotelDetailsBean.setAddress1((jsonArray.getJSONObject(i).optString("Address1")));
                                        hotelDetailsBean.setCityDesc(jsonArray.getJSONObject(i).optString("CityDesc"));
                                        hotelDetailsBean.setStarCategoryId(jsonArray.getJSONObject(i).optString("StarCategoryId"));
                                        hotelDetailsBean.setStarCategoryDesc((jsonArray.getJSONObject(i).optString("StarCategoryDesc")));
                                        hotelDetailsBean.setPincode(jsonArray.getJSONObject(i).optString("Pincode"));
                                        hotelDetailsBean.setHotelPhone(jsonArray.getJSONObject(i).optString("HotelPhone"));
                                        hotelDetailsBean.setHotelEmail(jsonArray.getJSONObject(i).optString("HotelEmail"));
                                        hotelDetailsBean.setCheckIn(jsonArray.getJSONObject(i).optString("CheckIn"));
                                        hotelDetailsBean.setCheckOut(jsonArray.getJSONObject(i).optString("CheckOut"));
                                        hotelDetailsBean.setCheckInTime(jsonArray.getJSONObject(i).optString("CheckInTime"));
                                        hotelDetailsBean.setCheckOutTime(jsonArray.getJSONObject(i).optString("CheckOutTime"));
                                        hotelDetailsBean.setHotelImages(jsonArray.getJSONObject(i).optString("HotelImages"));
                                        hotelDetailsBean.setLocation(jsonArray.getJSONObject(i).optString("Location"));
                                        hotelDetailsBean.setLowRate(jsonArray.getJSONObject(i).optString("LowRate"));
                                        hotelDetailsBean.setSearchid(jsonArray.getJSONObject(i).optString("Searchid"));
                                        hotelDetailsBean.setHighrate(jsonArray.getJSONObject(i).optString("Highrate"));
                                        hotelDetailsBean.setProviderid(jsonArray.getJSONObject(i).optString("Providerid"));
                                        JSONObject facility = jsonArray.getJSONObject(i).optJSONObject("FacilityId");
                                        hotelDetailsBean.setFacilityId(facility);
                                        JSONObject rateplan = jsonArray.getJSONObject(i).optJSONObject("RatePlanDetails");
                                        hotelDetailsBean.setRatePlanDetailss(rateplan);
                                        hotellist.add(hotelDetailsBean);
                                    }
                                } catch (JSONException e) {
                                    // A malformed entry stops parsing; the hotels read so far are still shown
                                    e.printStackTrace();
                                }

                            }
                            try {
                                // A fresh adapter is built over the same hotellist on every reply.
                                adapter = new HotelListAdapter(HotelList.this, hotellist);
                                recycler_view.setAdapter(adapter);
                                // Must follow setAdapter, because animation calls
                                // adapter.notifyDataSetChanged.
                                animation();
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.e("che error", e.toString());

                            }
                        } catch (Exception e) {
                            Log.e("che error", e.toString());

                        }

                    } else if (response.body().getStatus() == 0) {
                        // The list is left as it was; only the message appears.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(HotelList.this, "token", "");
                            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return
                            // here after the token is cleared.
                            startActivity(new Intent(HotelList.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(HotelList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HotelList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Any other exception, including a null body, is logged and the empty-state
                    // view is shown. The dialog is already closed at this point.
                    Log.e("che error", e.toString());
                    no_data.setVisibility(View.VISIBLE);
                    no_data.setText("Unable to load hotels");
                }
            }

            @Override
            public void onFailure(Call<HotelListResponseObject> call, Throwable t) {
                // Only dismisses the dialog and prints the trace; no toast or empty-state text
                // appears.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Loads layout_up_to_down, attaches it to the list and schedules it for the next layout pass.
     * It dereferences adapter, so it must not be called before one exists.
     */
    public void animation() {
        //call when data is pass to adapter
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(HotelList.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // The menu is inflated either way; below this level the search item gets no query
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String query) {
                    Log.e("chedc", query);
                    // Typing before the first successful reply is ignored because no adapter
                    // exists yet.
                    if (adapter != null) {
                        // Filtering runs on every keystroke; the matching rules live in the
                        // adapter's filter.
                        adapter.getFilter().filter(query);
                    }
                    // False leaves the SearchView's default handling of text changes in place.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {

                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard on submit; returning true marks the submit as
                    // handled.
                    mgr.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    return true;
                }
            });

        }

        // True makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like Back.
        onBackPressed();
        return true;
    }

    /**
     * Builds a dialog from progress_alert_dialog that Back and outside touches cannot close, so
     * only the request callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(HotelList.this, R.style.bottomSheet);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
