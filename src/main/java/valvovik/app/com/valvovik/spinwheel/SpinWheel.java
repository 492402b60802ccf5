/*
 * Shows a prize wheel whose segments come from the server, spins it to a randomly chosen winnable
 * prize, then reports that prize back to the server. callPrizeList fills prizeList and luckyItems
 * in the same order, so a prize's list position is also its wheel segment index, and it collects
 * the winnable segments in winningItems. The play button picks one winnable item, looks up its
 * position by name and starts the spin; the wheel's selection listener then calls callUpdateWinner
 * with the prizeId stored at click time. Both requests treat status 1 as success, 0 as a failure
 * message, and -1 as an expired session that clears the stored token and opens login.
 */
package valvovik.app.com.valvovik.spinwheel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.SpinResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;
import valvovik.app.com.valvovik.spinwheel.model.LuckyItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinWheel extends AppCompatActivity {

    LuckyWheelView luckyWheel;
    Button playButton;
    List<LuckyItem> luckyItems = new ArrayList<>();
    List<LuckyItem> winningItems = new ArrayList<>();
    List<SpinResponse.SpinwheelPrizelistBean> prizeList = new ArrayList<>();
    /**
     * prizeId and prizeDescription are written by the play handler and read later by
     * callUpdateWinner once the wheel stops.
     */
    String prizeDescription = "", prizeId = "", userToken;
    /**
     * Built by progress_alert in onCreate; it must exist before either request calls show().
     */
    Dialog progressDialog;


    /**
     * Sends the token and the prizeId chosen at spin time, then shows prizeDescription on success.
     */
    private void callUpdateWinner() {

        progressDialog.show();
        Myfunctions.getApi().spinwheelresponse(userToken,prizeId).enqueue(new Callback<General_Response>() {

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {

                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(SpinWheel.this, "The prize could not be confirmed. Please try again later.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();
                try {
                    // A null body throws here and falls to the outer catch, which shows the
                    // generic retry toast.
                    if (response.body().getStatus() == 1) {


                        Myfunctions.successalertfin(SpinWheel.this, prizeDescription);


                    } else if (response.body().getStatus() == 0) {

                        Myfunctions.alert(SpinWheel.this, "Failed", response.body().getMsg());


                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1 blanks the saved token, and the task-clearing flags leave
                            // login as the only screen in the back stack.
                            Myfunctions.setSharedpreference(SpinWheel.this, "token","");

                            Intent intent = new Intent(SpinWheel.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }catch (Exception e){

                        }

                        Toast.makeText(SpinWheel.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(SpinWheel.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(SpinWheel.this, "The prize could not be confirmed. Please try again later.", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * nextInt(size) returns 0..size-1 and throws on size 0, which the play handler prevents by
     * checking winningItems first.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(winningItems.size());
    }

    /**
     * nextInt(10) gives 0..9, so the result lies between 15 and 24.
     */
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }

    /**
     * Rebuilds the wheel from the server list; until this succeeds, winningItems stays empty and
     * play only shows a toast.
     */
    private void callPrizeList() {

        progressDialog.show();
        Myfunctions.getApi().spinwheelprizelist(userToken).enqueue(new Callback<SpinResponse>() {

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        // Clearing all three lists stops a repeated load from duplicating segments
                        // and keeps prizeList and luckyItems index-aligned.
                        winningItems.clear();
                        luckyItems.clear();
                        prizeList.clear();


                        prizeList.addAll(response.body().getSpinwheelPrizelist());

                        for (int i = 0; i < prizeList.size(); i++) {
                            LuckyItem item = new LuckyItem();
                            item.topText = prizeList.get(i).getName();
                            // parseColor throws on an unparsable color; the catch then clears
                            // winningItems, so play stays blocked.
                            item.color = Color.parseColor(prizeList.get(i).getBgColor());
                            luckyItems.add(item);


                            // The flag is compared as the string "1"; the same LuckyItem object is
                            // shared by both lists.
                            if (prizeList.get(i).getIsWinningPrice().equals("1")) {
                                winningItems.add(item);
                            }
                        }
                        luckyWheel.setData(luckyItems); // set data to lucky wheel view

                        luckyWheel.setRound(5); // set round to lucky wheel view

                    } else if (response.body().getStatus() == 0) {
                        // On status 0 the button is re-enabled, so the user can press play again.
                        playButton.setEnabled(true);
                        Toast.makeText(SpinWheel.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(SpinWheel.this, "token","");

                            Intent intent = new Intent(SpinWheel.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }catch (Exception e){

                        }

                        Toast.makeText(SpinWheel.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(SpinWheel.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Emptying winningItems makes the play guard reject spins after a failed or
                    // malformed load.
                    winningItems.clear();
                    Toast.makeText(SpinWheel.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        progress_alert();

        // Defaults to an empty string when no token has been saved, and that value is still sent
        // with requests.
        userToken = Myfunctions.getSharedpreference(SpinWheel.this, "token", "");
        playButton = (Button) findViewById(R.id.play);
        luckyWheel = (LuckyWheelView) findViewById(R.id.luckyWheel);


        // Only the play button can spin the wheel, so the landing index always matches the chosen
        // prize.
        luckyWheel.setTouchEnabled(false); // disable touch on lucky wheel

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (winningItems.isEmpty()) {
                    Toast.makeText(SpinWheel.this, "Prizes are not available yet", Toast.LENGTH_LONG).show();
                    return;
                }
                // Disabled so a second press cannot start another spin and report another prize.
                playButton.setEnabled(false);


                int index = getRandomIndex(); // pick a random winning item
                // Match by name: if winning item 0 is named "Gift" and prizes 2 and 5 share that
                // name, the spin starts twice and prizeId ends as prize 5's id.
                for (int i = 0; i < prizeList.size(); i++) {
                    if (winningItems.get(index).topText.equals(prizeList.get(i).getName())) {
                        luckyWheel.startLuckyWheelWithTargetIndex(i);
                        prizeId = prizeList.get(i).getId();
                        prizeDescription = prizeList.get(i).getDescription();
                    }
                }
            }
        });


        // The landed index is ignored; callUpdateWinner relies on the prizeId saved in the click
        // handler.
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {

            @Override

            public void LuckyRoundItemSelected(int index) {

                callUpdateWinner();

            }
        });

        // Started after the listeners are attached, so a quick reply finds the views already set
        // up.
        callPrizeList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    /**
     * The dialog cannot be dismissed by the user; only the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewprogress = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(viewprogress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
