/*
 * Loads the cluster member list into a spinner, then sends either a new note with image
 * attachments or new text for an existing note, tagged with the chosen member and the device's
 * last known coordinates. onCreate reads the token and the mode, builds the views and starts the
 * member fetch. callmemberservice fills the spinner and, in update mode, preselects the note's
 * member. callsubmit builds the multipart request. Picked images are copied to cache paths held in
 * filePaths, a list the attachment adapter shares. Spinner positions are one ahead of members
 * because position 0 holds a placeholder.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ClusterMemberResponse;
import valvovik.app.com.valvovik.Response.ClusterNotesResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.ComposeImageAdapter;

/**
 * Writes a note about a cluster member (extra "status" = "add"), with attachments, or edits the
 * text of one ("status" = "update" with the note under "notes_detail"). A saved note finishes the
 * screen with RESULT_OK.
 */
public class ClusterCreateNote extends MyBaseActivity {
    @BindView(R.id.user)
    Spinner user;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.attachment)
    ImageView attachment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Session token from shared preferences, empty when none is stored; it is sent with every
     * request.
     */
    String token;
    /**
     * Any value other than "update", including a missing extra, runs the add path.
     */
    String status;
    /**
     * Set only in update mode and null otherwise; callmemberservice uses the null to skip
     * preselection.
     */
    ClusterNotesResponse.ClustermembernotesBean note;
    Dialog progressDialog;
    /**
     * Spinner position p maps to members.get(p - 1), since position 0 is the "Select Member"
     * placeholder.
     */
    List<ClusterMemberResponse.ClusteruserlistBean> members = new ArrayList<>();
    /**
     * The adapter holds this same list object, so adding a path and calling notifyDataSetChanged
     * is enough to show it.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    ComposeImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_create_note);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before callmemberservice, which shows the dialog created here.
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        status = getIntent().getStringExtra("status");
        // The permission result is not awaited; callsubmit reads the last known location at submit
        // time and sends empty coordinates when none is returned.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComposeImageAdapter(this, filePaths);
        recyclerview.setAdapter(adapter);

        if ("update".equals(status)) {
            getSupportActionBar().setTitle("Update Note");
            // Update mode requires the notes_detail extra, since getNote is called on it right
            // away.
            note = (ClusterNotesResponse.ClustermembernotesBean) getIntent().getSerializableExtra("notes_detail");
            notes.setText(note.getNote());
            // An update carries no files.
            attachment.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setTitle("Add Note");
        }

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 2 is the one onActivityResult checks before copying the picked
                // image.
                startActivityForResult(Intent.createChooser(intent, "Select Image"), 2);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, and a spinner with no adapter yet, before the
                // member list loads, reports -1, so both are rejected here.
                if (user.getSelectedItemPosition() <= 0) {
                    Toast.makeText(ClusterCreateNote.this, "Please select member", Toast.LENGTH_SHORT).show();
                } else if (!Myfunctions.isEditTextEmpty(notes, "Note")) {
                    callsubmit();
                }
            }
        });

        callmemberservice();
    }

    private void callmemberservice() {
        progressDialog.show();
        Myfunctions.getApi().clusteruserlist(token).enqueue(new Callback<ClusterMemberResponse>() {
            @Override
            public void onResponse(Call<ClusterMemberResponse> call, Response<ClusterMemberResponse> response) {
                progressDialog.dismiss();
                // The catch also covers a null body, which Retrofit returns for unsuccessful HTTP
                // responses.
                try {
                    // Status 1 is success, -1 ends the session through logoutToLogin, and any
                    // other status shows the server's message.
                    if (response.body().getStatus() == 1) {
                        members.clear();
                        members.addAll(response.body().getClusteruserlist());
                        List<String> names = new ArrayList<>();
                        names.add("Select Member");
                        int selected = 0;
                        for (ClusterMemberResponse.ClusteruserlistBean member : members) {
                            names.add(member.getUserName());
                            // The member whose name matches the note's, ignoring case, is
                            // preselected. names.size() - 1 is the index just added: with the
                            // match as the third member, names holds 4 entries and selected is 3.
                            // With duplicate names the last match wins.
                            if (note != null && member.getUserName().equalsIgnoreCase(note.getUserName())) {
                                selected = names.size() - 1;
                            }
                        }
                        ArrayAdapter<String> userAdapter = new ArrayAdapter<>(ClusterCreateNote.this, R.layout.simple_spinner_item, names);
                        userAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        user.setAdapter(userAdapter);
                        // In add mode selected stays 0, leaving the placeholder shown.
                        user.setSelection(selected);
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(ClusterCreateNote.this, response.body().getMsg());
                    } else {
                        Toast.makeText(ClusterCreateNote.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("ClusterCreateNote" + e);
                }
            }

            @Override
            public void onFailure(Call<ClusterMemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void callsubmit() {
        progressDialog.show();
        // Stays disabled until a callback runs, so repeated taps cannot queue duplicate notes.
        submit.setEnabled(false);
        Location location = FormParts.lastLocation(this);
        String latitude = location == null ? "" : String.valueOf(location.getLatitude());
        String longitude = location == null ? "" : String.valueOf(location.getLongitude());
        // The submit listener only calls this with position 1 or more, so the index stays within
        // members; position 2, for example, picks members.get(1).
        String userId = members.get(user.getSelectedItemPosition() - 1).getUserId();
        Call<General_Response> call;
        if ("update".equals(status)) {
            // An update sends the note id with the new text, the coordinates and the chosen
            // member's id.
            call = Myfunctions.getApi().updateclusternote(FormParts.text(token), FormParts.text(note.getId()),
                    FormParts.text(notes.getText().toString().trim()), FormParts.text(latitude),
                    FormParts.text(longitude), FormParts.text(userId));
        } else {
            List<MultipartBody.Part> images = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                // Parts are named image0, image1 and so on, and the count goes as its own field
                // beside them.
                images.add(FormParts.file("image" + i, filePaths.get(i)));
            }
            call = Myfunctions.getApi().addclusternote(FormParts.text(token),
                    FormParts.text(notes.getText().toString().trim()), FormParts.text(latitude),
                    FormParts.text(longitude), FormParts.text(userId),
                    FormParts.text(String.valueOf(filePaths.size())), images);
        }
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // Re-enabled on every outcome so a failed attempt can be retried.
                submit.setEnabled(true);
                try {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(ClusterCreateNote.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(ClusterCreateNote.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(ClusterCreateNote.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("ClusterCreateNote" + e);
                    // Reached when the body is null or a getter throws; the screen stays open with
                    // the text intact.
                    Toast.makeText(ClusterCreateNote.this, "Note could not be saved, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A null path, reported as an invalid photo type, adds nothing to the list.
            String path = FormParts.copyToCache(this, data.getData());
            if (path != null) {
                filePaths.add(path);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "Invalid Photo Type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so it stays until a callback
     * dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(vi);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
