/*
 * Sends a message with a subject and body to one member, chosen by name from a searchable list,
 * with any number of attached files. onCreate loads the member list through callmemberservice.
 * That call fills members and the parallel memberNames and, when a reply name was passed, resolves
 * it to a receiver id. A name picked in SearchViewActivity, or a file from the system chooser,
 * comes back through onActivityResult. callcomposeservice then sends a plain request when no files
 * are attached and a multipart one otherwise.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import valvovik.app.com.valvovik.Response.ComposeMsgMemberlist;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.ComposeImageAdapter;

/**
 * Writes a message to one member, with optional attachments. The optional "toname" extra names the
 * receiver of a reply. A sent message finishes the screen with RESULT_OK.
 */
public class ComposeActivity extends MyBaseActivity {
    /**
     * Holds the chosen member's name; it acts as a picker, not as a text field.
     */
    @BindView(R.id.spinner)
    EditText spinner;
    @BindView(R.id.subject)
    EditText subject;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.attachment)
    ImageView attachment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    String authToken;
    /**
     * Empty means no receiver is chosen yet; the send button refuses to go on until a name has
     * been resolved to an id.
     */
    String receiverId = "";
    /**
     * Null unless the "toname" extra was passed; when set, the member fetch resolves it to
     * receiverId.
     */
    String toName;
    Dialog progressDialog;
    List<ComposeMsgMemberlist.MembersListBean> members = new ArrayList<>();
    /**
     * Kept in the same order as members and passed to SearchViewActivity, whose chosen name is
     * matched back against members.
     */
    ArrayList<String> memberNames = new ArrayList<>();
    /**
     * Shared by reference with the adapter, so new paths show after notifyDataSetChanged.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    ComposeImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        authToken = Myfunctions.getSharedpreference(this, "token", "");

        if (getIntent().getExtras() != null) {
            toName = getIntent().getExtras().getString("toname");
        }
        // Prefilling the text does not set receiverId; that happens once the member list arrives.
        if (toName != null) {
            spinner.setText(toName);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComposeImageAdapter(this, filePaths);
        recyclerview.setAdapter(adapter);

        // Without focus the field opens no keyboard, so a tap reaches the click listener below.
        spinner.setFocusable(false);
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 returns the chosen name under "result". The list is whatever
                // memberNames holds at tap time, which is empty before the fetch completes.
                startActivityForResult(new Intent(ComposeActivity.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", memberNames).putExtra("title", "Select Member"), 1);
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is accepted here, unlike the image-only picker on the note screen.
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the receiver first, then the subject, then the message; the && stops at
                // the first field that isEditTextEmpty flags.
                if (receiverId.equals("")) {
                    Toast.makeText(ComposeActivity.this, "Please select member", Toast.LENGTH_SHORT).show();
                } else if (!Myfunctions.isEditTextEmpty(subject, "Subject")
                        && !Myfunctions.isEditTextEmpty(message, "Message")) {
                    callcomposeservice();
                }
            }
        });

        callmemberservice();
    }

    private void callmemberservice() {
        progressDialog.show();
        Myfunctions.getApi().getmessagememberlist(authToken).enqueue(new Callback<ComposeMsgMemberlist>() {
            @Override
            public void onResponse(Call<ComposeMsgMemberlist> call, Response<ComposeMsgMemberlist> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        members.clear();
                        // Both lists are cleared together so positions in memberNames keep
                        // matching members.
                        memberNames.clear();
                        members.addAll(response.body().getMembers_list());
                        for (ComposeMsgMemberlist.MembersListBean member : members) {
                            memberNames.add(member.getName());
                            // Names are compared ignoring case; if several members share the name,
                            // the last one's id is kept.
                            if (toName != null && toName.equalsIgnoreCase(member.getName())) {
                                receiverId = member.getReceiver_id();
                            }
                        }
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(ComposeActivity.this, response.body().getMsg());
                    } else {
                        Toast.makeText(ComposeActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("ComposeActivity" + e);
                    Toast.makeText(ComposeActivity.this, "Unable to load members, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ComposeMsgMemberlist> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void callcomposeservice() {
        progressDialog.show();
        // Stays disabled until a callback runs, so repeated taps cannot send the message twice.
        send.setEnabled(false);
        Call<General_Response> call;
        // The two getcomposemessage overloads differ: with no files the fields go as plain
        // strings, otherwise each is wrapped as a text part beside the file parts.
        if (filePaths.isEmpty()) {
            call = Myfunctions.getApi().getcomposemessage(authToken, receiverId,
                    subject.getText().toString(), message.getText().toString());
        } else {
            List<MultipartBody.Part> images = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                // Parts are named image0, image1 and so on whatever the file type, and the count
                // goes as its own part.
                images.add(FormParts.file("image" + i, filePaths.get(i)));
            }
            call = Myfunctions.getApi().getcomposemessage(FormParts.text(authToken), FormParts.text(receiverId),
                    FormParts.text(subject.getText().toString()), FormParts.text(message.getText().toString()),
                    FormParts.text(String.valueOf(filePaths.size())), images);
        }
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // Re-enabled on every outcome so the user can retry.
                send.setEnabled(true);
                try {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(ComposeActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(ComposeActivity.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(ComposeActivity.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("ComposeActivity" + e);
                    // Reached when the body is null, as for unsuccessful HTTP responses, or when a
                    // getter throws.
                    Myfunctions.alert(ComposeActivity.this, "Failed", "Unable to send message, please try again");
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                send.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The chosen name is shown in the field and matched to a member ignoring case, the
            // last match winning, to get the receiver id.
            String result = data.getStringExtra("result");
            spinner.setText(result);
            for (ComposeMsgMemberlist.MembersListBean member : members) {
                if (result.equalsIgnoreCase(member.getName())) {
                    receiverId = member.getReceiver_id();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = FormParts.copyToCache(this, data.getData());
            if (path != null) {
                filePaths.add(path);
                adapter.notifyDataSetChanged();
            } else {
                // When copyToCache returns null, the list stays unchanged.
                Toast.makeText(this, "Invalid File Type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog is not cancellable, so it stays until a callback dismisses it.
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
