/*
 * Runs a searchable single-choice list. onCreate copies the "list" extra into a master list and an
 * adapter shows a second, filtered list. Each change to the query calls filter, which rebuilds the
 * shown list from the master. The adapter binds each row so that a tap returns that row's text and
 * closes the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;

/**
 * Picks one text out of a list, narrowed by what is typed. Started for a result with the extras
 * "list" (the texts) and "title" (the search hint and screen title); a tap returns RESULT_OK with
 * the chosen text under "result".
 */
public class SearchViewActivity extends AppCompatActivity {

    /**
     * allItems is the unfiltered master copy and stays unchanged after onCreate. items is the
     * visible subset the adapter reads from, and filter rebuilds it.
     */
    ArrayList<String> allItems = new ArrayList<>();
    List<String> items = new ArrayList<>();
    RecyclerView recycler_view;
    TextView no_data;
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        // The list comes from the intent, not from a network call, so the loading indicator is
        // hidden straight away.
        findViewById(R.id.loading).setVisibility(View.GONE);
        no_data = findViewById(R.id.no_data);
        recycler_view = findViewById(R.id.recycler_view);

        // With no "list" extra, allItems stays empty, and filter("") then shows the no_data text.
        if (getIntent().getStringArrayListExtra("list") != null) {
            allItems.addAll(getIntent().getStringArrayListExtra("list"));
        }
        items.addAll(allItems);

        SearchView search_view = findViewById(R.id.search_view);
        search_view.setQueryHint(title);
        // Opens the search field expanded, so the user can type without tapping the icon first.
        search_view.setIconified(false);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because the list already follows every keystroke
                // through onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                filter(text);
                return false;
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_view_adapter, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The text is captured when the row is bound, so a tap returns the text shown in
                // that row even after later filtering.
                final String text = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen text goes back under "result" with RESULT_OK. Leaving by back
                        // or up sends no result.
                        setResult(RESULT_OK, new Intent().putExtra("result", text));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recycler_view.setAdapter(adapter);
        // This call must come after adapter is assigned, because filter calls
        // adapter.notifyDataSetChanged(). An empty query matches every text, since contains("") is
        // true.
        filter("");
    }

    /**
     * Keeps the texts that hold the typed text, ignoring case.
     */
    void filter(String text) {
        // The list is rebuilt from allItems on each call, so deleting characters widens the
        // results again.
        items.clear();
        for (String item : allItems) {
            // Example: with allItems ["Chennai", "Kochi"] and the text "CH", the lowercase query
            // "ch" appears in both "chennai" and "kochi", so both are kept.
            if (item.toLowerCase().contains(text.toLowerCase())) {
                items.add(item);
            }
        }
        // The no_data text shows only when nothing matches.
        no_data.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
