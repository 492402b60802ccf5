/*
 * Shows the fare rule text passed in the "farerule" intent extra, with a toolbar back arrow that
 * closes the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import valvovik.app.com.valvovik.R;

public class FlightCancellationPolicy extends AppCompatActivity {


    TextView cancelPolicyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_cancellation_policy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        cancelPolicyView=(TextView)findViewById(R.id.cancel_policy);

        // Only this exact tag string is removed, and setText shows everything else as plain text,
        // so any other markup stays visible. The extra must be present, since replace is called on
        // it directly.
        cancelPolicyView.setText(getIntent().getStringExtra("farerule").replace("<hr size=\"30\" color=\"green\">", ""));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
