/*
 * Lists the trains that run between the origin and destination given in the launching intent on a
 * travel date, and lets the user open a train, pick a coach class, see seat availability by day
 * and start a booking. onCreate sets up the toolbar and the vertical list, then
 * callTrainListservice fetches the trains and hands them to RailListAsapter. Tapping a row expands
 * its class buttons, and tapping a class button calls callTrainAvailCheck, which fills that row's
 * nested horizontal list through AvailabilityListAdapter and shows the fare. Both network calls
 * share progressDialog and the token read in onCreate, and both treat status -1 as a lost session
 * by clearing the stored token and opening LoginActivity. The book button in a nested cell
 * forwards the route, coach, fare and train to RailwayPassengerDetails.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse;
import valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse.FareBean;
import valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse.SeatBean;
import valvovik.app.com.valvovik.Response.RailListResponse;
import valvovik.app.com.valvovik.Response.RailListResponse.TrainlistBean;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the string extras origin_id, destination_id and travel_date again for each request. It
 * only forwards origin_name and destination_name to the booking screen.
 */
public class RailList extends AppCompatActivity {
    /**
     * ButterKnife fills these bound views in onCreate. They stay null until bind runs, so nothing
     * may touch them before that call.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Vertical linear layout for the outer train list, created in onCreate before the first
     * request is sent.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by a new adapter on each successful train-list response and then set on
     * recycler_view.
     */
    RailListAsapter adapter;
    /**
     * The adapter gets this list by reference, not a copy. A successful response appends to it
     * rather than replacing earlier entries.
     */
    ArrayList<TrainlistBean> trainList = new ArrayList<>();
    /**
     * The one loading dialog for the screen, built by progress_alert and shown around both network
     * calls. It must exist before callTrainListservice runs, because that method shows it at once.
     */
    Dialog progressDialog;
    /**
     * Session token read once in onCreate and sent with every request made from this screen.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in the content view.
        setContentView(R.layout.activity_rail_list);
        ButterKnife.bind(RailList.this);
        // The toolbar becomes the action bar so the home-as-up arrow can be shown. Its press is
        // handled in onSupportNavigateUp.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Reads the saved session token from shared preferences. The third argument is the default
        // used when none is stored.
        token = Myfunctions.getSharedpreference(RailList.this, "token", "");
        // The dialog is built before the first request, because callTrainListservice calls show on
        // it straight away.
        progress_alert();
        layoutManager = new LinearLayoutManager(RailList.this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The title joins the two intent ids with an arrow. For example, extras A and B give
        // "A->B".
        toolbar_title.setText(getIntent().getStringExtra("origin_id") + "->" + getIntent().getStringExtra("destination_id"));
        date.setText(getIntent().getStringExtra("travel_date"));
        // Starts the only train-list request. The results arrive asynchronously in the callback,
        // so the list is empty until then.
        callTrainListservice();
    }

    /**
     * Makes the toolbar's up arrow act like the back key. Returning true tells the framework that
     * the navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds progressDialog from the progress_alert_dialog layout with the bottomSheet style. Back
     * and outside touches cannot close it, so only a dismiss call from a network callback hides
     * it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(RailList.this, R.style.bottomSheet);
        progressDialog.setContentView(customView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests trains for the intent's origin, destination and travel date, sending the token.
     * Retrofit runs the call off the main thread and on Android delivers the callback on the main
     * thread, so views are updated directly inside it.
     */
    private void callTrainListservice() {
        progressDialog.show();
        Myfunctions.getApi().traindetails(token, getIntent().getStringExtra("origin_id"), getIntent().getStringExtra("destination_id"), getIntent().getStringExtra("travel_date")).enqueue(new Callback<RailListResponse>() {
            @Override
            public void onResponse(Call<RailListResponse> call, Response<RailListResponse> response) {
                // The dialog is closed first, so it is gone on every branch below, including the
                // exception path.
                progressDialog.dismiss();
                try {
                    // The status value picks the outcome. 1 lists the trains, 0 shows the server
                    // message in place of the list, -1 means the session is no longer valid, and
                    // any other value only shows the message as a toast.
                    if (response.body().getStatus() == 1) {
                        if (trainList == null) {
                            trainList = new ArrayList<>();
                        }
                        // The new trains are appended, then a fresh adapter is built over the same
                        // list and attached. The list therefore shows everything held in
                        // trainList.
                        trainList.addAll(response.body().getTrainlist());
                        adapter = new RailListAsapter(RailList.this, trainList);
                        recycler_view.setAdapter(adapter);
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        // The server's message goes into the no-data view. Nothing on this screen
                        // hides that view again once it is shown.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The stored token is cleared, then LoginActivity starts with NEW_TASK
                            // and CLEAR_TASK. This removes this screen and everything below it
                            // from the back stack, so back cannot return here.
                            Myfunctions.setSharedpreference(RailList.this, "token", "");
                            Intent intent = new Intent(RailList.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        // The toast is shown whether or not starting LoginActivity worked, because
                        // the inner catch swallows any exception from that block.
                        Toast.makeText(RailList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // This also catches a null body from a non-2xx response. The error is printed
                    // and the no-data text is shown.
                    progressDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<RailListResponse> call, Throwable t) {
                // On a network or conversion failure the dialog is only closed and the stack trace
                // printed. The list stays empty and no message is shown.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Outer adapter with one row per train. At most one row is expanded at a time:
     * selectedPosition holds the expanded row's index, and -1 means no row is expanded. An
     * expanded row shows class buttons whose clicks load availability into that row's own nested
     * list.
     */
    class RailListAsapter extends RecyclerView.Adapter<RailListAsapter.ViewHolder> {
        Context context;
        /**
         * The constructor replaces this initial empty list with the activity's trainList itself.
         * Changes to trainList are therefore seen here after a notify.
         */
        ArrayList<TrainlistBean> trains = new ArrayList<>();
        int selectedPosition = -1;

        public RailListAsapter(Context context, ArrayList<TrainlistBean> trains) {
            this.context = context;
            this.trains = trains;
        }

        @Override
        public int getItemCount() {
            // Row count follows the shared list's size, so it is zero until the first successful
            // response.
            return trains.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Every visible property is set on every bind. RecyclerView reuses row views for other
            // trains, so any state left over from an earlier train would otherwise show through.
            final TrainlistBean train = trains.get(position);
            // The header joins the name and the number. For example, name X and number 12345 give
            // "X (12345)".
            holder.fromStation.setText(train.getTrainName() + " (" + train.getTrainNo() + ")");
            holder.fromTime.setText(train.getDepartureTime());
            holder.fromPlace.setText(train.getSource());
            holder.travelTime.setText(train.getTravelTime());
            holder.toTime.setText(train.getArrivalTime());
            holder.toPlace.setText(train.getDestination());
            holder.trainType.setText(train.getTrainType());

            // The expanded row is highlighted in orange and shows its class buttons. Collapsed
            // rows also hide the nested list and the fare, so a reused row never shows another
            // train's results. The expanded row keeps whatever its nested views already show.
            if (selectedPosition == position) {
                holder.fromStation.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
                holder.coachScroll.setVisibility(View.VISIBLE);
            } else {
                holder.fromStation.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.coachScroll.setVisibility(View.GONE);
                holder.availableList.setVisibility(View.GONE);
                holder.fareView.setVisibility(View.GONE);
            }

            // Each of the seven class buttons starts hidden, with the plain box background and
            // black text. The loop below then shows only the classes the train offers, and no
            // button is highlighted until one is tapped again.
            holder.firstAcButton.setVisibility(View.GONE);
            holder.secondAcButton.setVisibility(View.GONE);
            holder.thirdAcButton.setVisibility(View.GONE);
            holder.sleeperButton.setVisibility(View.GONE);
            holder.secondSleeperButton.setVisibility(View.GONE);
            holder.firstClassButton.setVisibility(View.GONE);
            holder.chairCarButton.setVisibility(View.GONE);
            holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
            holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
            holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
            // The available classes arrive as one comma-separated string. Spaces are stripped from
            // each piece before matching, so "1A, SL ,CC" gives 1A, SL and CC and shows three
            // buttons. Unknown codes match nothing and are ignored, and a repeated code shows the
            // same button again.
            String[] classs = train.getAvailabileClass().split(",");
            for (int i = 0; i < classs.length; i++) {
                String str = classs[i].replace(" ", "");
                if (str.equals("1A")) {
                    holder.firstAcButton.setVisibility(View.VISIBLE);
                } else if (str.equals("2A")) {
                    holder.secondAcButton.setVisibility(View.VISIBLE);
                } else if (str.equals("3A")) {
                    holder.thirdAcButton.setVisibility(View.VISIBLE);
                } else if (str.equals("SL")) {
                    holder.sleeperButton.setVisibility(View.VISIBLE);
                } else if (str.equals("2S")) {
                    holder.secondSleeperButton.setVisibility(View.VISIBLE);
                } else if (str.equals("FC")) {
                    holder.firstClassButton.setVisibility(View.VISIBLE);
                } else if (str.equals("CC")) {
                    holder.chairCarButton.setVisibility(View.VISIBLE);
                }
            }

            // Each class button follows one pattern. It highlights itself with new_box_bg and
            // white text, resets the other six to the plain look, then requests availability for
            // its code. The result goes into this row's nested list and fare view, using the train
            // and holder captured at this bind.
            holder.firstAcButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.white));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    callTrainAvailCheck(train.getTrainNo(), "1A", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern as the 1A button, highlighting the second button and requesting code
            // 2A.
            holder.secondAcButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.white));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    callTrainAvailCheck(train.getTrainNo(), "2A", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern, highlighting the third button and requesting code 3A.
            holder.thirdAcButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.white));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    callTrainAvailCheck(train.getTrainNo(), "3A", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern, highlighting the sleeper button and requesting code SL.
            holder.sleeperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.white));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    callTrainAvailCheck(train.getTrainNo(), "SL", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern, highlighting its own button and requesting code 2S.
            holder.secondSleeperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.white));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    callTrainAvailCheck(train.getTrainNo(), "2S", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern, highlighting its own button and requesting code FC.
            holder.firstClassButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.white));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.colorBlack));

                    callTrainAvailCheck(train.getTrainNo(), "FC", holder.availableList, holder.fareView, train);
                }
            });

            // Same pattern, highlighting its own button and requesting code CC.
            holder.chairCarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.firstAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.thirdAcButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.sleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.secondSleeperButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.firstClassButton.setBackground(getResources().getDrawable(R.drawable.profile_box));
                    holder.chairCarButton.setBackground(getResources().getDrawable(R.drawable.new_box_bg));

                    holder.firstAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.thirdAcButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.sleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.secondSleeperButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.firstClassButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    holder.chairCarButton.setTextColor(getResources().getColor(R.color.white));
                    callTrainAvailCheck(train.getTrainNo(), "CC", holder.availableList, holder.fareView, train);
                }
            });

            // A row tap toggles expansion. On a collapsed row, this row becomes the selected one
            // and notifyDataSetChanged rebinds every row, which collapses the row that was
            // expanded before. On the expanded row, the selection is cleared and the row's views
            // are hidden directly, without a rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    if (holder.coachScroll.getVisibility() == View.GONE) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    } else {
                        // -1 matches no position, so on later binds every row is drawn collapsed.
                        selectedPosition = -1;
                        holder.coachScroll.setVisibility(View.GONE);
                        holder.fareView.setVisibility(View.GONE);
                        holder.availableList.setVisibility(View.GONE);
                    }

                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against parent without being attached. It gets the parent's
            // layout params, and RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.rail_list_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up a row's views once when the row is inflated, so later binds do not repeat the
         * findViewById calls.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView fareView;
            TextView fromStation;
            TextView fromTime;
            TextView fromPlace;
            TextView toTime;
            TextView toPlace;
            TextView travelTime;
            TextView trainType;
            TextView firstAcButton;
            TextView secondAcButton;
            TextView thirdAcButton;
            TextView sleeperButton;
            TextView secondSleeperButton;
            TextView firstClassButton;
            TextView chairCarButton;
            /**
             * coachScroll holds the class buttons. availableList is the nested horizontal list
             * that callTrainAvailCheck fills.
             */
            HorizontalScrollView coachScroll;
            RecyclerView availableList;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                coachScroll = itemView.findViewById(R.id.train_coach);
                availableList = itemView.findViewById(R.id.available_list);
                fromStation = itemView.findViewById(R.id.from);
                fromTime = itemView.findViewById(R.id.from_time);
                fromPlace = itemView.findViewById(R.id.from_place);
                travelTime = itemView.findViewById(R.id.travel_time);
                toTime = itemView.findViewById(R.id.to_time);
                toPlace = itemView.findViewById(R.id.to_place);
                trainType = itemView.findViewById(R.id.train_type);
                firstAcButton = itemView.findViewById(R.id.first_a);
                secondAcButton = itemView.findViewById(R.id.sec_a);
                thirdAcButton = itemView.findViewById(R.id.third_a);
                sleeperButton = itemView.findViewById(R.id.sleeper);
                secondSleeperButton = itemView.findViewById(R.id.second_sleeper);
                firstClassButton = itemView.findViewById(R.id.fc);
                chairCarButton = itemView.findViewById(R.id.cc);
                fareView = itemView.findViewById(R.id.fare);
            }
        }
    }

    /**
     * Fetches seat availability for one train and coach code on the intent's route and date. The
     * list and fare views passed in belong to the row that was tapped, and the response is written
     * into them when it arrives.
     */
    private void callTrainAvailCheck(String trainNo, final String coachCode, final RecyclerView availableList, final TextView fareView, final TrainlistBean train) {
        progressDialog.show();
        Myfunctions.getApi().trainseatavailabilitycheck(token, getIntent().getStringExtra("origin_id"),
                getIntent().getStringExtra("destination_id"), getIntent().getStringExtra("travel_date"), trainNo, coachCode).enqueue(new Callback<RailAvailabilityCheckResponse>() {
            @Override
            public void onResponse(Call<RailAvailabilityCheckResponse> call, Response<RailAvailabilityCheckResponse> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body for a non-2xx response, so getStatus throws and
                // control drops to the catch below. Any other exception in this block also ends
                // there, and a toast is shown.
                try {
                    if (response.body().getStatus() == 1) {
                        // Copied into a new list that the nested adapter created below holds.
                        ArrayList<SeatBean.AvailabilityBean> availList = new ArrayList<>();
                        availList.addAll(response.body().getSeat().getAvailability());
                        availableList.setVisibility(View.VISIBLE);
                        // Each successful response gets a new horizontal layout manager and
                        // adapter. These replace whatever the nested list showed for an earlier
                        // class choice.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RailList.this);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        availableList.setHasFixedSize(true);
                        availableList.setLayoutManager(linearLayoutManager);
                        // The whole fare bean goes to the nested adapter, which looks up the fare
                        // for coachCode again to pass on to the booking screen.
                        availableList.setAdapter(new AvailabilityListAdapter(RailList.this, availList, response.body().getFare(), train, coachCode));

                        // Every fare entry is checked. If several share the code, the last one
                        // wins. If none matches, fareView stays hidden.
                        fareView.setVisibility(View.GONE);
                        for (int i = 0; i < response.body().getFare().getFares().size(); i++) {
                            if (coachCode.equals(response.body().getFare().getFares().get(i).getCode())) {
                                fareView.setVisibility(View.VISIBLE);
                                // For example, a fare entry with code SL and fare 450 shows "Fare:
                                // " with the rupee sign and 450 when SL was chosen.
                                fareView.setText("Fare: \u20B9" + response.body().getFare().getFares().get(i).getFare());
                            }
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 is shown as a modal alert with the server message. The row's
                        // nested views keep what they showed before.
                        Myfunctions.alert(RailList.this, "Oops !!!", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        // Same session handling as in the train-list call: the token is cleared,
                        // login is opened as a fresh task, and the message is shown.
                        try {
                            Myfunctions.setSharedpreference(RailList.this, "token", "");
                            Intent intent = new Intent(RailList.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        Toast.makeText(RailList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(RailList.this, "Unable to load seat availability", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RailAvailabilityCheckResponse> call, Throwable t) {
                // As with the train list, a failure only closes the dialog and prints the trace.
                // The row's nested views are left as they were.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Nested adapter for one train and coach code, with one cell per journey date showing
     * availability and a book button. Binding fills fareAmount and fareName from fareBean, and
     * every cell shares them. Since coachCode is fixed for the adapter, they come out the same for
     * each cell.
     */
    class AvailabilityListAdapter extends RecyclerView.Adapter<AvailabilityListAdapter.ViewHolder> {
        Context context;
        ArrayList<SeatBean.AvailabilityBean> availabilityList = new ArrayList<>();
        TrainlistBean train;
        FareBean fareBean;
        String coachCode = "";
        /**
         * Both stay empty strings unless onBindViewHolder finds a fare entry whose code equals
         * coachCode.
         */
        String fareAmount = "";
        String fareName = "";

        public AvailabilityListAdapter(Context context, ArrayList<SeatBean.AvailabilityBean> availabilityList, FareBean fareBean, TrainlistBean train, String coachCode) {
            this.context = context;
            this.availabilityList = availabilityList;
            this.fareBean = fareBean;
            this.train = train;
            this.coachCode = coachCode;
        }

        @Override
        public int getItemCount() {
            // One cell for each availability entry in the response.
            return availabilityList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final SeatBean.AvailabilityBean availability = availabilityList.get(position);
            // Shows the weekday and a reformatted date, both worked out from the raw journey date
            // by Myfunctions. The raw value is also sent on to booking.
            holder.journeyDateView.setText(Myfunctions.DayFromDate(availability.getJourneyDate()) + " " + Myfunctions.ChangeDateFormat(availability.getJourneyDate()));
            holder.availableView.setText(availability.getAvailability());
            holder.confirmView.setText("CNF : " + availability.getConfirm());

            // Any availability text containing "avail", in any letter case, counts as available:
            // green text, the available button style, and no confirm line. Any other text is shown
            // in orange with the confirm line, for example a confirm value of 80 shows "CNF : 80".
            if (availability.getAvailability().toLowerCase().contains("avail")) {
                holder.bookButton.setBackground(getResources().getDrawable(R.drawable.btn_oval_rail_avail));
                holder.availableView.setTextColor(getResources().getColor(R.color.colorGreen));
                holder.confirmView.setVisibility(View.GONE);
            } else {
                holder.bookButton.setBackground(getResources().getDrawable(R.drawable.btn_oval));
                holder.availableView.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
                holder.confirmView.setVisibility(View.VISIBLE);
            }

            // Scans every fare entry for coachCode, and the last match wins. Its fare and name go
            // into the adapter fields that the click handler below reads.
            for (int i = 0; i < fareBean.getFares().size(); i++) {
                if (coachCode.equals(fareBean.getFares().get(i).getCode())) {
                    fareAmount = fareBean.getFares().get(i).getFare();
                    fareName = fareBean.getFares().get(i).getName();
                }
            }


            // Opens RailwayPassengerDetails with the coach, fare, distance, route names and chosen
            // date. availability and train are put as objects, so putExtra accepts them only if
            // their classes are Serializable or Parcelable. The "date" extra carries the formatted
            // text shown in the cell, and "journy_date" carries the raw value.
            holder.bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(RailList.this, RailwayPassengerDetails.class)
                            .putExtra("coach", coachCode)
                            .putExtra("fare", fareAmount)
                            .putExtra("fare_name", fareName)
                            .putExtra("distance", fareBean.getDistance())
                            .putExtra("availability", availability)
                            .putExtra("date", holder.journeyDateView.getText().toString())
                            .putExtra("journy_date", availability.getJourneyDate())
                            .putExtra("origin_name", getIntent().getStringExtra("origin_name"))
                            .putExtra("destination_name", getIntent().getStringExtra("destination_name"))
                            .putExtra("trainlistBean", train
                            ));
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent without being attached, as in the outer adapter, so the cell
            // gets the nested list's layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.abailable_rail_list_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up a cell's views once when the cell is inflated. bookButton is the only view in
         * the cell that reacts to clicks.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView journeyDateView;
            TextView availableView;
            TextView confirmView;
            Button bookButton;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                journeyDateView = itemView.findViewById(R.id.journey_date);
                availableView = itemView.findViewById(R.id.available);
                confirmView = itemView.findViewById(R.id.confirm_ppt);
                bookButton = itemView.findViewById(R.id.book_now);
            }
        }
    }
}
