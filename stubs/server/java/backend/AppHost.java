// Stand-in for the device: runs the app under Robolectric, as Android would start it.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts activities the way the system would and lets the main looper and its clock run while the
 * app waits on the backend.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the backend, and the device's network: the system keeps the connectivity broadcast
     * sticky, so each screen that listens hears the current state at once.
     */
    public static StubBackend boot() throws Exception {
        StubBackend backend = StubBackend.start();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return backend;
    }

    /**
     * Logs the test user (081234567890) in on the backend and gives the app the token, as a login does.
     */
    public static StubBackend.User logIn(StubBackend backend) {
        StubBackend.User user = backend.login("081234567890");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("token", user.token).commit();
        return user;
    }

    /**
     * Creates, starts and resumes the activity an intent names.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The next activity the app asked the system to start, left in the queue; null if none.
     */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Waits until the app asks the system to start an activity, and takes that request's intent.
     */
    public static Intent awaitNextIntent() {
        waitFor(() -> nextIntent() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Launches the next activity the app asked the system to start, or returns null if none.
     */
    public static Activity launchNext() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity that made the request is not paused or stopped here, unlike Android, which
        // takes it through onPause and onStop when the new one comes to the front.
        return launch(type, intent);
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds; fails after
     * ten seconds of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass moves the looper's clock 100 ms for about 10 ms of real sleep, so delayed
            // posts fire roughly ten times sooner than on a device, while backend replies still
            // take real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The message of the latest dialog (its id_tex text), or null when there is none.
     */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.id_tex);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The texts shown on a view tree.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
