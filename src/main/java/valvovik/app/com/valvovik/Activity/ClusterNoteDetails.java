/*
 * Displays one cluster note passed in through the intent: its member name, date and text,
 * read-only, with up navigation acting as back.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ClusterNotesResponse;

/**
 * Shows one cluster note, handed over under "notes_detail": the member, when it was written and
 * the note itself.
 */
public class ClusterNoteDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_note_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Note Details");

        // The caller must supply the note under "notes_detail"; its fields go straight into the
        // three text views.
        ClusterNotesResponse.ClustermembernotesBean note =
                (ClusterNotesResponse.ClustermembernotesBean) getIntent().getSerializableExtra("notes_detail");
        ((TextView) findViewById(R.id.name)).setText(note.getUserName());
        ((TextView) findViewById(R.id.date)).setText(note.getDateTime());
        ((TextView) findViewById(R.id.notes)).setText(note.getNote());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow leaves the screen the same way the back button does.
        onBackPressed();
        return true;
    }
}
