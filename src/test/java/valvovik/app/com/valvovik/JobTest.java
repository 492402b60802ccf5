package valvovik.app.com.valvovik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the app runs under Robolectric against the backend stand-in, whose
 * replies each test writes for itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private static final long TIMEOUT_MS = 10000;

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = new Backend(Files.createTempDirectory("replies").toFile());
            backend.start();
        }
        // Read once, by Constants, when the app first builds its Retrofit client.
        System.setProperty("base_url", backend.url());
        // Retrofit hands replies to the main looper only on Android, which it tells by this
        // property; on the JVM it would call back on OkHttp's own thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void clearBackend() {
        // Requests that the last test left in flight land before its replies and calls are cleared.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (inFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        File[] old = backend.replies().listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        backend.clearCalls();
    }

    /** The backend answers a request for path with this JSON. */
    protected static void reply(String path, String json) {
        try {
            File file = new File(backend.replies(), path + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes a value in the app's preferences (Myfunctions' file). */
    protected static void pref(String key, String value) {
        context().getSharedPreferences("VerifiedProvider", 0).edit().putString(key, value).commit();
    }

    protected static String pref(String key) {
        return context().getSharedPreferences("VerifiedProvider", 0).getString(key, null);
    }

    /** A signed-in user of this type ("2" super distributor, "3" distributor, "4" retailer, "5" DSE, "9" marketing). */
    protected static void signedIn(String usertype) {
        pref("token", "token-1");
        pref("usertype", usertype);
        pref("username", "Test User");
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** The screen made again from the state it saved, as after a configuration change or the end of the app's process. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not started: " + screen);
    }

    /** Closes the screens that the test opened, so that none of them acts during a later test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed, or the screen fails in closing: nothing of it is tested here
            }
        }
        started.clear();
    }

    /** Runs what the main looper has queued now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from another thread). */
    protected static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; requests so far: " + backend.calls());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Lets the requests already made reach the backend, waits for one for path if none has, and
     * returns the latest for path once the app has handled every reply.
     */
    protected static Backend.Call call(final String path) {
        final Backend.Call[] found = new Backend.Call[1];
        settle();
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                List<Backend.Call> calls = backend.calls();
                for (int i = calls.size() - 1; i >= 0; i--) {
                    if (calls.get(i).path.equals(path)) {
                        found[0] = calls.get(i);
                        return true;
                    }
                }
                return false;
            }
        });
        settle();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals(path)) {
                found[0] = call;
            }
        }
        return found[0];
    }

    /**
     * Lets replies in flight reach the app and runs the looper until things stay still. OkHttp names
     * the thread that runs a call after its URL until Retrofit has handed the reply to the main
     * looper, so no such thread means every reply so far is queued there.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        int seen = backend.calls().size();
        while (quiet < 5 && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            int now = backend.calls().size();
            boolean busy = inFlight() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = (now == seen && !busy) ? quiet + 1 : 0;
            seen = now;
        }
        idle();
    }

    /** A call runs on a thread named after its URL; a dispatcher thread that runs is about to take one. */
    private static boolean inFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("OkHttp http") || (name.equals("OkHttp Dispatcher")
                    && thread.getState() == Thread.State.RUNNABLE)) {
                return true;
            }
        }
        return false;
    }

    /** The next screen that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A check that idleUntil repeats. */
    protected interface Condition {
        boolean holds() throws Exception;
    }
}
