package valvovik.app.com.valvovik.authentication;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

/**
 * Unlock with a fingerprint; FingerprintHandler opens the dashboard on success. Extras:
 * screen_lock (the user's pattern), pattern_sts ("1" when the pattern lock is on) and
 * quick_access. "Use pattern" falls back to the pattern screen, or to the dashboard when the
 * pattern lock is off.
 */
public class FingerPrintActivity extends AppCompatActivity {

    FingerprintHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);

        findViewById(R.id.use_pattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if ("1".equals(getIntent().getStringExtra("pattern_sts"))) {
                    intent = new Intent(FingerPrintActivity.this, PatternLock.class).putExtra("type", "slide")
                            .putExtra("screen_lock", getIntent().getStringExtra("screen_lock"));
                } else {
                    intent = new Intent(FingerPrintActivity.this, Slidemenu.class).putExtra("pattern", "skip");
                }
                intent.putExtra("quick_access", getIntent().getStringExtra("quick_access"));
                startActivity(intent);
                finish();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            handler = new FingerprintHandler(this, getIntent().getStringExtra("quick_access"));
            handler.startAuth(fingerprintManager, null);
        }
    }
}
