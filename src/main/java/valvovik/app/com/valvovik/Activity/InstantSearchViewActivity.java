/*
 * Lets the user type a pin code and pick one from a list of matches fetched from the API, then
 * returns that entry's pincode, city and state to the calling activity through setResult and
 * closes. Each change to the query text calls callstateservice, which enqueues a request; its
 * callback refills pincodeList in place and redraws the list with a layout animation. pincodeList
 * is shared by reference with SearchViewAdapter, which reads it as both items and allItems. Only
 * the reply to the most recently sent request is applied.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancePincodeList;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstantSearchViewActivity  extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.search_view)
    SearchView search_view;

    @BindView(R.id.loading)
    ProgressBar loading;

    LinearLayoutManager layoutManager;

    SearchViewAdapter searchAdapter;

    /**
     * pincodeList is the same object the adapter displays, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<HealthInsurancePincodeList.DataBean> pincodeList=new ArrayList<>(),filteredmodellist=new ArrayList<>();
    /**
     * Read from shared preferences in onCreate and sent with every request; if nothing is saved it
     * stays the empty default.
     */
    String token="";
    /**
     * Holds the request most recently enqueued, so the callback can tell whether its reply is
     * still current.
     */
    Call<HealthInsurancePincodeList> latestCall;

    /**
     * Shows the spinner and sends one request for the given text; the token and the literal "1"
     * are passed as they are.
     */
    private void callstateservice(String pinCode) {
        loading.setVisibility(View.VISIBLE);
        Call<HealthInsurancePincodeList> call = Myfunctions.getApi().healthlistpincode(token,"1",pinCode);
        latestCall = call;
        call.enqueue(new Callback<HealthInsurancePincodeList>() {
            @Override
            public void onResponse(
                    Call<HealthInsurancePincodeList> call, Response<HealthInsurancePincodeList> response) {
                // Drops replies from older requests: if "56" answers after "560" was typed, its
                // call differs from latestCall and is ignored, so it cannot overwrite the newer
                // results. A dropped reply leaves the spinner alone, since a newer request is
                // still pending.
                if (call != latestCall) {
                    return;
                }
                loading.setVisibility(View.GONE);
                try {
                    // Status 1 means success; any other status shows the server's message and
                    // keeps the current list. A missing body throws inside the try, so the catch
                    // below still hides the spinner.
                    if (response.body().getStatus() == 1) {
                        // Clearing and adding keeps the list object the adapter holds, so
                        // notifyDataSetChanged sees the new rows.
                        pincodeList.clear();
                        pincodeList.addAll(response.body().getData());
                        animation();
                        searchAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(InstantSearchViewActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(InstantSearchViewActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    loading.setVisibility(View.GONE);
                    System.out.println("MainActivity"+e);
                }
            }
            @Override
            public void onFailure(Call<HealthInsurancePincodeList> call, Throwable t) {
                // On a network failure only the spinner is hidden; the list keeps its earlier rows
                // and the user sees no message.
                loading.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads R.anim.layout_up_to_down onto the RecyclerView and schedules it, so the refreshed rows
     * animate in on the next layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        searchAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Read before the query listener is attached, so every request made from this screen has
        // it.
        token = Myfunctions.getSharedpreference(this,"token", "");

        search_view.setActivated(true);
        // The hint comes from the "title" extra of the launching intent.
        search_view.setQueryHint(getIntent().getStringExtra("title"));
        // Opens the search view already expanded and focused, with a numeric keyboard, so typing
        // can start at once.
        search_view.onActionViewExpanded();
        search_view.setIconified(false);
        search_view.setFocusable(true);
        search_view.setInputType(InputType.TYPE_CLASS_NUMBER);

        Typeface myCustomFont = ResourcesCompat.getFont(this, R.font.montserrat_regular);
        // search_src_text is the appcompat SearchView's own text field; the custom font is applied
        // to it directly.
        TextView searchText = (TextView) search_view.findViewById(R.id.search_src_text);
        searchText.setTypeface(myCustomFont);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        // The adapter receives the same list instance that callstateservice refills.
        searchAdapter = new SearchViewAdapter(this,pincodeList);
        recycler_view.setAdapter(searchAdapter);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String pinCode) {
                // Fires on every edit, including clearing the field, which sends a request with an
                // empty string.
                callstateservice(pinCode);
                return false;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * items is what the list shows; allItems is the unfiltered source used by ValueFilter. Both
     * start as the list passed in.
     */
    public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.ViewHolder> implements Filterable {

        private Context context;
        ArrayList<HealthInsurancePincodeList.DataBean> allItems;
        SearchViewAdapter.ValueFilter filter;
        List<HealthInsurancePincodeList.DataBean> items;

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView pincodeText;
            public ViewHolder(View itemView) {
                super(itemView);
                pincodeText = (TextView) itemView.findViewById(R.id.name);
            }
        }

        public SearchViewAdapter(Context context,ArrayList<HealthInsurancePincodeList.DataBean> pincode) {
            this.context = context;
            allItems = new ArrayList<>();
            this.items = pincode;
            allItems=pincode;
        }

        @Override
        public SearchViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.search_view_adapter, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(SearchViewAdapter.ViewHolder holder, final int position) {
            // The click listener reads items at the captured position when tapped, so it returns
            // the entry shown in that row.
            holder.pincodeText.setText(items.get(position).getPincode());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller reads the pick from the extras "result", "resultcity" and
                    // "resultstate".
                    setResult(RESULT_OK, new Intent().putExtra("result",items.get(position).getPincode())
                            .putExtra("resultcity",items.get(position).getCity()).putExtra("resultstate",items.get(position).getState()));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Filter getFilter() {
            // Created on first request and reused after that.
            if (filter == null) {
                filter = new SearchViewAdapter.ValueFilter();
            }
            return filter;
        }

        private class ValueFilter extends Filter {


            //Invoked in a worker thread to filter the data according to the constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Case-insensitive substring match on the pincode: the constraint "560" keeps
                // "560034" and drops "110001". A null or empty constraint returns allItems itself.
                if (constraint != null && constraint.length() > 0) {
                    ArrayList<HealthInsurancePincodeList.DataBean> filterlist = new ArrayList<>();
                    for (int i = 0; i < allItems.size(); i++) {
                        if ((allItems.get(i).getPincode().toUpperCase())
                                .contains(constraint.toString().toUpperCase())) {
                            filterlist.add(allItems.get(i));
                        }
                    }
                    results.count = filterlist.size();
                    results.values = filterlist;
                } else {
                    results.count = allItems.size();
                    results.values = allItems;
                }
                return results;
            }

            //Invoked in the UI thread to publish the filtering results in the user interface.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // After a non-empty constraint, items becomes a separate list, so later refills of
                // pincodeList are not shown until the filter runs again with an empty constraint,
                // which points items back at allItems.
                items = (ArrayList<HealthInsurancePincodeList.DataBean>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
