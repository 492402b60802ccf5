/*
 * Shows the support items of one category in a two-column grid, each with a YouTube thumbnail, and
 * opens a player for a tapped item. Nothing is fetched here. onCreate takes the title and the item
 * list from the launching intent, which SupportActivity fills under "title" and "details_list",
 * then builds the adapter over that list and plays the layout animation. The adapter pulls a video
 * id out of each item's link and uses it both for the thumbnail address and as the "url" extra for
 * YoutubePlayer.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.SupportResponse;

public class SupportDetailActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    GridLayoutManager gridLayoutManager;
    Dialog progressDialog;
    /**
     * onCreate replaces this list with the intent extra. If the extra is missing the field becomes
     * null, and the adapter then reports zero rows.
     */
    ArrayList<SupportResponse.SupportDetailsBean.DetailsBean> details = new ArrayList<SupportResponse.SupportDetailsBean.DetailsBean>();
    MessageListAdapter adapter;

    /**
     * Must run after the adapter is set, because it notifies it. It then schedules the top-down
     * animation for the next layout pass.
     */
    public void animation()
    {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(SupportDetailActivity.this, R.anim.layout_up_to_down);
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is null when the launching intent has no "title" extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        progress_alert();
        // Lays the items out in two columns.
        gridLayoutManager = new GridLayoutManager(this,2);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(gridLayoutManager);
        // An unchecked cast: the extra must be an ArrayList of DetailsBean, or this line throws.
        details = (ArrayList<SupportResponse.SupportDetailsBean.DetailsBean>) getIntent().getSerializableExtra("details_list");
        adapter = new MessageListAdapter(SupportDetailActivity.this,details);
        recycler_view.setAdapter(adapter);
        animation();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the same non-cancellable bottomSheet-style dialog as the list screen.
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

    public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
        Activity activity;
        List<SupportResponse.SupportDetailsBean.DetailsBean> details = new ArrayList<>();

        public MessageListAdapter(Activity activity, List<SupportResponse.SupportDetailsBean.DetailsBean> details) {
            this.activity = activity;
            this.details = details;
        }

        /**
         * Upper-cases the first letter of each run of letters and lower-cases the rest. For
         * example, "yOU tube" becomes "You Tube".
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

        /**
         * Returns the text that follows "watch?v=", "/videos/" or "embed/", up to the first '#',
         * '&' or '?'. If no marker occurs it returns an empty string. For example,
         * ".../watch?v=abc123&t=5" gives "abc123", while a link without any of those markers gives
         * "".
         */
        private String getYouTubeId (String youTubeUrl) {
            String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(youTubeUrl);

            if(matcher.find()){
                return matcher.group();
            } else {
                return "";
            }
        }

        @Override
        public int getItemCount() {
            return this.details != null ? details.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A null entry is skipped, and the holder keeps whatever it last showed.
            if (this.details.get(position) != null) {
                final SupportResponse.SupportDetailsBean.DetailsBean supportDetailsBean = this.details.get(position);
                holder.titleView.setText(supportDetailsBean.getTitle());
                holder.descriptionView.setText(supportDetailsBean.getDescription());
                holder.linkView.setText(supportDetailsBean.getVideoLink());
                // The thumbnail address places the extracted id between the image host path and
                // "/0.jpg", so id "abc123" asks for that video's default still.
                Picasso.with(activity).load("https://img.youtube.com/vi/"+getYouTubeId(supportDetailsBean.getVideoLink())+"/0.jpg").into(holder.thumbnail);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player receives the bare video id under "url", not the full link,
                        // along with the item's title and description. The captured bean is used
                        // rather than a later list lookup.
                        startActivity(new Intent(SupportDetailActivity.this, YoutubePlayer.class)
                                .putExtra("url",getYouTubeId(supportDetailsBean.getVideoLink()))
                                .putExtra("title",supportDetailsBean.getTitle())
                        .putExtra("description",supportDetailsBean.getDescription()));
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with attachToRoot false lets the RecyclerView attach the cell itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_list_detail_adapter, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            TextView titleView,linkView,descriptionView;

            /**
             * Looks up the four views once per holder, so binding a recycled cell needs no new
             * lookups.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.images);
                titleView = itemView.findViewById(R.id.title);
                descriptionView = itemView.findViewById(R.id.description);
                linkView = itemView.findViewById(R.id.link_url);
            }
        }
    }
}
