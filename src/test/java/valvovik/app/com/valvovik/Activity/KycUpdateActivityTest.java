/*
 * Checks the KYC form. The reject reason comes from the intent, and the text fields plus one
 * picked image are sent in a single kycupdate request, after which the screen finishes with
 * RESULT_OK. The second test covers the skip menu item, which is present only when the intent's
 * skip status is "1" and which stores that status in preferences.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10: the KYC form that the version check asks for. */
public class KycUpdateActivityTest extends JobTest {

    /**
     * Every form opens with user reference 77 and the same reject reason; only the skip status
     * varies.
     */
    private static KycUpdateActivity open(String skip) {
        return start(KycUpdateActivity.class, new Intent(context(), KycUpdateActivity.class)
                .putExtra("user_ref_id", "77").putExtra("kyc_skipstatus", skip).putExtra("kyc_reject", "Blurred photo"));
    }

    @Test
    public void sendsTheKycWithItsImages() {
        signedIn("4");
        KycUpdateActivity kyc = open("0");
        assertEquals("Blurred photo", ((TextView) kyc.findViewById(R.id.reject_msg)).getText().toString());
        ((EditText) kyc.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) kyc.findViewById(R.id.pan_number)).setText("ABCDE1234F");

        Uri image = Uri.parse("content://media/photo1");
        // The picked content URI must resolve to a stream, because its bytes are what the request
        // carries as the photo field.
        shadowOf(context().getContentResolver()).registerInputStream(image, new ByteArrayInputStream("PHOTO".getBytes()));
        kyc.findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(kyc).getNextStartedActivityForResult();
        // Answers the picker request that the photo click started, handing back the URI as if the
        // user had picked it.
        shadowOf(kyc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

        reply("kycupdate", "{\"status\":1,\"msg\":\"KYC submitted\"}");
        kyc.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("kycupdate");
        assertEquals("token-1", sent.field("token"));
        assertEquals("Asha Rao", sent.field("name"));
        assertEquals("ABCDE1234F", sent.field("pancard_number"));
        assertEquals("PHOTO", sent.field("photo"));
        // No GST image was picked, so that field is absent from the request.
        assertNull(sent.field("gst_image"));
        assertEquals(Activity.RESULT_OK, shadowOf(kyc).getResultCode());
        assertTrue(kyc.isFinishing());
    }

    @Test
    public void skipIsOfferedOnlyWhenAllowedAndRemembered() {
        KycUpdateActivity kyc = open("0");
        assertNull(((Toolbar) kyc.findViewById(R.id.toolbar)).getMenu().findItem(R.id.skip));
        kyc.findViewById(R.id.submit).performClick();
        assertEquals("Name cannot be Empty", ((EditText) kyc.findViewById(R.id.name)).getError().toString());
        // Empty-name validation stops the submit before any request is made.
        assertTrue(backend.calls().isEmpty());

        kyc = open("1");
        ((Toolbar) kyc.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.skip, 0);
        assertEquals("1", pref("kyc_skipstatus"));
        assertEquals(Activity.RESULT_OK, shadowOf(kyc).getResultCode());
    }
}
