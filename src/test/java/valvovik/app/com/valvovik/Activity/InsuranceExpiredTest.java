/*
 * Exercises the expired-policy request. device installs a media provider, an output stream for
 * that provider's image URI, storage permissions and a handler for pdf-or-image picking. The test
 * opens the screen from the dashboard menu. It then submits repeatedly to step through each
 * validation alert, attaching the RC book, the policy file and the front-side photo with choose.
 * Finally it checks the request fields. Media's insert and query share one temp file, so a query
 * relies on an earlier insert.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Insurance on an expired vehicle policy, opened from the dashboard's menu: the form, its
 * documents and the photo of each side.
 */
public class InsuranceExpiredTest extends JobTest {

    /** The device's media store: an image the app saves gets a file that it can query back. */
    public static class Media extends ContentProvider {
        /**
         * Set by insert and read by query. A query needs a prior insert to have a path to return.
         */
        private File stored;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                stored = File.createTempFile("media", ".jpg");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Every insert gets the same URI ending in "1", which matches the output stream that
            // device registers.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single row's DATA column holds the temp file's path, the column a caller would
            // read to find the saved image's file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{stored.getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Before
    public void device() {
        // The provider is registered under the "media" authority, which is MediaStore's, so
        // MediaStore image URIs resolve to it.
        Robolectric.setupContentProvider(Media.class, "media");
        // Writes to the inserted image URI go into an in-memory stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo files = new ResolveInfo();
        files.activityInfo = new ActivityInfo();
        files.activityInfo.packageName = "com.android.documentsui";
        files.activityInfo.name = "com.android.documentsui.DocumentsActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf|image/*"), files);
    }

    /** A file the user picks from the device. */
    private static Uri file(String name) throws IOException {
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.copy(Paths.get("src/main/res/drawable/product_img.png"), file.toPath());
        return Uri.fromFile(file);
    }

    private static void choose(Activity screen, View button, Uri picked) {
        button.performClick();
        // The request is peeked, not consumed. It must be a chooser, and receiveResult hands the
        // picked URI back to it as RESULT_OK.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    private static void text(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static void select(Activity screen, int id, String item) {
        Spinner spinner = screen.findViewById(id);
        // The item is matched by equals against each adapter entry and selected on the first
        // match. If nothing matches, an AssertionError naming the item is thrown.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item);
    }

    private static String alert() {
        // Only the latest dialog is read, so each submit's alert is checked before the next submit
        // replaces it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString();
    }

    @Test
    public void expiredPolicyRequestWithDocumentsAndPhotos() throws IOException {
        signedIn("4");
        reply("breakingpolicysampleimages", "{\"status\":1,\"sample_images\":[{\"name\":\"Car\",\"type\":2,\"images\":[{\"name\":\"Front Side\",\"key\":\"front_side\"}]}],"
                + "\"relations\":[{\"key\":4,\"value\":\"Spouse\"}]}");
        reply("breakingpolicyrequest", "{\"status\":1,\"msg\":\"Request sent\"}");
        Slidemenu dashboard = start(Slidemenu.class);
        shadowOf(dashboard).clickMenuItem(R.id.action_insurance_expired);
        InsuranceExpired screen = start(InsuranceExpired.class, nextStarted());
        call("breakingpolicysampleimages");

        // The alerts come in this order: insurance type, then mobile, then RC book, then each
        // vehicle photo.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Select Insurance Type", alert());
        select(screen, R.id.insurance_type, "Car");
        text(screen, R.id.owner_name, "Ravi");
        // A five-digit mobile is refused as invalid.
        text(screen, R.id.owner_mobile, "98765");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Invalid Mobile Number", alert());
        text(screen, R.id.owner_mobile, "9876543210");
        text(screen, R.id.nominee_name, "Meena");
        text(screen, R.id.nominee_age, "30");
        select(screen, R.id.gender, "Male");
        text(screen, R.id.chassis_number, "CH456");
        text(screen, R.id.engin_no, "ENG123");
        text(screen, R.id.registration_no, "TN01AB1234");
        select(screen, R.id.nominee_relation, "Spouse");
        text(screen, R.id.nominee_address, "1 Beach Road");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Select RC Book Image", alert());

        choose(screen, screen.findViewById(R.id.rc_book), file("rc.png"));
        choose(screen, screen.findViewById(R.id.insurance), file("policy.pdf"));
        assertEquals("policy.pdf", ((TextView) screen.findViewById(R.id.insurance_txt)).getText().toString());
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Select Front Side", alert());
        RecyclerView slots = screen.findViewById(R.id.vehicle_image_list);
        // Laying out the list binds the photo-slot row that getChildAt(0) reads.
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 2000);
        View front = slots.getChildAt(0);
        assertEquals("Front Side", ((TextView) front.findViewById(R.id.image_name)).getText().toString());
        choose(screen, front.findViewById(R.id.select_image), file("front.png"));
        screen.findViewById(R.id.submit).performClick();

        Backend.Call sent = call("breakingpolicyrequest");
        assertEquals("Ravi", sent.field("owner_name"));
        assertEquals("2", sent.field("insurance_type"));
        // Male is sent as "1".
        assertEquals("1", sent.field("nominee_gender"));
        assertEquals("4", sent.field("nominee_relation"));
        assertEquals("ENG123", sent.field("engine_number"));
        // Only the presence of each attachment key is checked, not the file content.
        assertTrue(sent.fields.containsKey("rcbook_attachment"));
        assertTrue(sent.fields.containsKey("insurance_attachment"));
        assertTrue(sent.fields.containsKey("front_side"));
        assertEquals("Request sent", alert());
    }
}
