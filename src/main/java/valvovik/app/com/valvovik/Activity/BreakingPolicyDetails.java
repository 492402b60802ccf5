/*
 * Shows the details of one break-in insurance policy, fetched from the server using the request id
 * passed in the launching intent. onCreate builds a progress dialog, reads the stored token and
 * starts the fetch. On success, the callback fills the text views, loads the photos with Picasso
 * and only then attaches the click listeners. Those listeners capture the same response object:
 * the two file-name labels start DownloadManager downloads, and each photo opens a preview dialog.
 * A status of -1 clears the token and sends the user to the login screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BreakingPolicyDetailResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.TouchImageView;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity holds no state of its own beyond the token and the progress dialog; everything
 * shown on screen comes from a single server response per launch.
 */
public class BreakingPolicyDetails extends AppCompatActivity
{
    /**
     * Stays empty until onCreate reads the stored token, which happens before the fetch sends it
     * with the request.
     */
    String token = "";
    /**
     * ButterKnife fills these fields in onCreate, after setContentView; before that call every
     * bound view is null.
     */
    @BindView(R.id.user_name) TextView user_name;
    @BindView(R.id.owner_name) TextView owner_name;
    @BindView(R.id.owner_mobile) TextView owner_mobile;
    @BindView(R.id.nominee_name) TextView nominee_name;
    @BindView(R.id.nominee_age) TextView nominee_age;
    @BindView(R.id.nominee_gender) TextView nominee_gender;
    @BindView(R.id.nominee_relation) TextView nominee_relation;
    @BindView(R.id.nominee_address) TextView nominee_address;
    @BindView(R.id.insurer) TextView insurer;
    @BindView(R.id.insurer_type) TextView insurer_type;
    @BindView(R.id.policy_type) TextView policy_type;
    @BindView(R.id.order_id) TextView order_id;
    @BindView(R.id.register_no) TextView register_no;
    @BindView(R.id.chasis_no) TextView chasis_no;
    @BindView(R.id.engine_no) TextView engine_no;
    /**
     * Shows only the file name of the insurance copy and doubles as its download button once the
     * listeners are attached.
     */
    @BindView(R.id.insurer_copy) TextView insurer_copy;
    /**
     * Shows the file name of the compressed image archive and starts that download when tapped.
     */
    @BindView(R.id.vehicle_image) TextView vehicle_image;
    @BindView(R.id.amount) TextView amount;
    @BindView(R.id.insurer_status) TextView insurer_status;
    @BindView(R.id.cancel_reson) TextView cancel_reson;
    @BindView(R.id.date_time) TextView date_time;

    /**
     * Picasso fills these from the response URLs; tapping any of them opens a larger preview in a
     * dialog.
     */
    @BindView(R.id.rc_book_img)  ImageView rc_book_img;
    @BindView(R.id.back_side)  ImageView back_side;
    @BindView(R.id.front_side)  ImageView front_side;
    @BindView(R.id.right_side)  ImageView right_side;
    @BindView(R.id.left_side)  ImageView left_side;
    @BindView(R.id.speedo_meter)  ImageView speedo_meter;
    @BindView(R.id.bonnet)  ImageView bonnet;
    @BindView(R.id.vehicle_number)  ImageView vehicle_number;
    /**
     * Wraps the bonnet photo so the whole row can be hidden when the response carries no bonnet
     * image.
     */
    @BindView(R.id.bonnet_layout) LinearLayout bonnet_layout;
    /**
     * Null until progress_alert runs, so onCreate calls progress_alert before starting the fetch,
     * which shows this dialog at once.
     */
    Dialog progressDialog;

    /**
     * Shows the progress dialog, then enqueues the Retrofit call, so the network work runs off the
     * main thread. Retrofit on Android delivers the callback on the main thread, which is why its
     * methods can touch the views directly.
     */
    private void call_breakin_policy_detail_service()
    {
        progressDialog.show();
        // The request id comes from the launching intent's extras; if the extra is absent,
        // getStringExtra yields null and that null is what gets sent.
        Myfunctions.getApi().breakingpolicyview(token,getIntent().getStringExtra("request_id")).enqueue(new Callback<BreakingPolicyDetailResponse>()
        {
            @Override
            public void onFailure(Call<BreakingPolicyDetailResponse> call, Throwable t)
            {
                // A network or parsing failure only closes the dialog and prints the trace; the
                // user sees no message and the screen keeps its empty layout.
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<BreakingPolicyDetailResponse> call, Response<BreakingPolicyDetailResponse> response) {

                // The dialog is closed before any branch runs, so every outcome of the response,
                // including an exception below, leaves it dismissed.
                progressDialog.dismiss();

                try{
                    // Retrofit leaves the body null when the HTTP status is not successful, so the
                    // alert shows the HTTP reason phrase instead of a server message.
                    if (response.body() == null)
                    {
                        Myfunctions.alert(BreakingPolicyDetails.this,"Failure",response.message());
                        return;
                    }
                    // The server status decides the branch: 1 fills the screen, 0 shows the server
                    // message in an alert, -1 logs the user out, and any other value only shows a
                    // toast.
                    if (response.body().getStatus() == 1)
                    {
                        user_name.setText(response.body().getPolicydetails().getUserName());
                        owner_name.setText(response.body().getPolicydetails().getOwnerName());
                        owner_mobile.setText(response.body().getPolicydetails().getOwnerMobile());
                        nominee_name.setText(response.body().getPolicydetails().getNomineeName());
                        nominee_age.setText(response.body().getPolicydetails().getNomineeAge());
                        nominee_gender.setText(response.body().getPolicydetails().getNomineeGender());
                        nominee_relation.setText(response.body().getPolicydetails().getNomineeRelation());
                        nominee_address.setText(response.body().getPolicydetails().getCommunicationAddress());
                        insurer.setText(response.body().getPolicydetails().getInsurer());
                        insurer_type.setText(response.body().getPolicydetails().getInsuranceType());
                        policy_type.setText(response.body().getPolicydetails().getPolicyType());
                        order_id.setText(response.body().getPolicydetails().getOrderId());

                        register_no.setText(response.body().getPolicydetails().getRegistrationNumber());
                        chasis_no.setText(response.body().getPolicydetails().getChassisNumber());
                        engine_no.setText(response.body().getPolicydetails().getEngineNumber());
                        amount.setText(response.body().getPolicydetails().getAmount());
                        insurer_status.setText(response.body().getPolicydetails().getInsuranceStatus());
                        cancel_reson.setText(response.body().getPolicydetails().getCanceledReason());
                        date_time.setText(response.body().getPolicydetails().getDateTime());
                        // Only the part after the last slash is shown; for "a/b/copy.pdf",
                        // lastIndexOf gives 3 and substring(4) gives "copy.pdf". With no slash, -1
                        // + 1 is 0 and the whole string is shown.
                        insurer_copy.setText(response.body().getPolicydetails().getInsuranceCopy().substring(response.body().getPolicydetails().getInsuranceCopy().lastIndexOf('/') + 1));
                        vehicle_image.setText(response.body().getPolicydetails().getCompressedImagesZip().substring(response.body().getPolicydetails().getCompressedImagesZip().lastIndexOf('/') + 1));

                        // Picasso loads each image asynchronously, so the views fill in after this
                        // method has returned.
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getRcbookCopy()).into(rc_book_img);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getBackSide()).into(back_side);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getFrontSide()).into(front_side);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getRightSide()).into(right_side);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getLeftSide()).into(left_side);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getSpeedoMeter()).into(speedo_meter);
                        Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getVehicleNumber()).into(vehicle_number);

                        // The row is shown only when the bonnet value is neither "" nor "N/A".
                        // With the single &, both equals calls always run, but the result matches
                        // &&; for example, "N/A" gives true & false, which is false, so the row is
                        // hidden.
                        if(!response.body().getPolicydetails().getBonnet().equals("")&!response.body().getPolicydetails().getBonnet().equals("N/A")) {
                            bonnet_layout.setVisibility(View.VISIBLE);
                            Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getBonnet()).into(bonnet);
                        }else
                        {
                            bonnet_layout.setVisibility(View.GONE);
                        }

                        // Listeners are attached only after a successful response, so taps made
                        // before the data arrives do nothing; each listener reads its URL from
                        // this captured response later.
                        click_listener_fun(response);

                    }else if (response.body().getStatus() == 0)
                    {
                        Myfunctions.alert(BreakingPolicyDetails.this,"Failure",response.body().getMsg());
                    }
                    else if (response.body().getStatus() == -1)
                    {
                        try{
                            Myfunctions.setSharedpreference(BreakingPolicyDetails.this,"token","");
                            // NEW_TASK together with CLEAR_TASK clears the current task, so this
                            // screen and the one behind it are gone and Back cannot return to
                            // them.
                            startActivity(new Intent(BreakingPolicyDetails.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }catch (Exception e){}
                        // The catch above swallows any failure, so the server message is shown
                        // whether or not the login screen actually opened.
                        Toast.makeText(BreakingPolicyDetails.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(BreakingPolicyDetails.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }

                }catch (Exception e){System.out.println("MainActivity"+e);}
            }
        });
    }

    /**
     * Wires ten listeners: the two file-name labels download files, and the eight photos each open
     * a preview dialog. Each listener reads the captured response at tap time rather than copying
     * values now.
     */
    private void click_listener_fun(final Response<BreakingPolicyDetailResponse> response)
    {
        insurer_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permission checks exist only from API 23 (M) onward, so older devices
                // skip straight to the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // A result other than PERMISSION_GRANTED triggers the request. The return
                    // means this tap never downloads; the user has to tap again once the
                    // permission is granted. Below M, the permission is granted at install and the
                    // download starts at once.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        BreakingPolicyDetails.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        BreakingPolicyDetails.this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

                        return;
                    }
                }
                // The full URL of the insurance copy is passed, not the trimmed name shown in the
                // label.
                download_file(response.body().getPolicydetails().getInsuranceCopy());
            }
        });

        // Uses the same permission gate as the insurance copy label, then downloads the compressed
        // image archive.
        vehicle_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        BreakingPolicyDetails.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        BreakingPolicyDetails.this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

                        return;
                    }
                }
                download_file(response.body().getPolicydetails().getCompressedImagesZip());
            }
        });

        // Each photo listener builds a new preview dialog on every tap; the eight listeners differ
        // only in which image URL they load.
        rc_book_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog view is inflated fresh on each tap, so no preview state carries over
                // between opens.
                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                // With cancelable and touch-outside both off, the Back key and outside taps are
                // ignored; only the close icon dismisses the dialog.
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                // Loads the same URL again into the dialog's image view, so the preview does not
                // depend on the thumbnail having finished loading.
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getRcbookCopy()).into(adds);
                // The download icon is hidden, so the photo previews are view-only.
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the back-side photo, built exactly like the registration book preview.
        back_side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getBackSide()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the front-side photo.
        front_side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getFrontSide()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the right-side photo.
        right_side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getRightSide()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the left-side photo.
        left_side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getLeftSide()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the speedometer photo.
        speedo_meter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getSpeedoMeter()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Preview of the number-plate photo.
        vehicle_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getVehicleNumber()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Attached even when the bonnet row is hidden, but a GONE view is not drawn and receives
        // no taps, so this only fires when the row was shown.
        bonnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogg = inflate.inflate(R.layout.adds_on_alert, null);
                // slide up animation
                dialogg.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(300)
                        .start();
                final Dialog dialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
                dialog.setContentView(dialogg);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                final ImageView download = (ImageView) dialogg.findViewById(R.id.download);
                ImageView close = (ImageView) dialogg.findViewById(R.id.close);
                final TouchImageView adds = (TouchImageView) dialogg.findViewById(R.id.adds);
                Picasso.with(BreakingPolicyDetails.this).load(response.body().getPolicydetails().getBonnet()).into(adds);
                download.setVisibility(View.GONE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Makes sure the app folder exists, builds a DownloadManager request for the URL and hands it
     * to the system service. The download then runs outside the activity, and the toast only
     * confirms the request was queued, not finished.
     */
    private void download_file(String path)
    {
        // The folder sits directly under the external storage root; the same folder name is used
        // as the destination below on older releases.
        String folder_main = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
        File folder = new File(folder_main);
        // mkdirs also creates any missing parent directories.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(path);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // The system notification stays visible while downloading and remains after completion, so
        // the user can open the file from it.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The file keeps the URL's last path segment as its name, for example "copy.pdf" from
        // ".../docs/copy.pdf".
        String fileName = downloadUri.getLastPathSegment();

        // Above API 28 (P), that is from Android 10 on, the file goes to the public Downloads
        // directory; on older releases it goes into the app folder created above.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
        } else {
            request.setDestinationInExternalPublicDir("/Kansas",fileName);
        }

        // enqueue returns a download id, which is not kept, so this activity does not track the
        // download's progress or result.
        mgr.enqueue(request);

        Toast.makeText(BreakingPolicyDetails.this, "Downloading...", Toast.LENGTH_SHORT).show();

    }

    /**
     * The order matters: the layout must be set before ButterKnife binds, and the progress dialog
     * and token must exist before the fetch uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaking_policy_details);
        ButterKnife.bind(this);

        // The toolbar becomes the action bar, and its up arrow is enabled so onSupportNavigateUp
        // receives the tap.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();
        token = Myfunctions.getSharedpreference(BreakingPolicyDetails.this,"token","");
        call_breakin_policy_detail_service();
    }

    /**
     * The up arrow behaves like Back and returns true to mark the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Only builds the progress dialog without showing it; the fetch shows it later. Because it is
     * not cancelable, the user cannot dismiss it while a request is running.
     */
    public void progress_alert()
    {
        LayoutInflater inflate;
        final View dialogg;
        inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogg = inflate.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(BreakingPolicyDetails.this, R.style.bottomSheet);
        progressDialog.setContentView(dialogg);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
