// The start command's host: runs the app under Robolectric against the stub backend.
package backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.selnelor.adwkod.ppqzst.activity.StartActivity;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher activity and follows it until the main screen is up, printing
 * each activity it reaches and the texts on its screen. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend backend = AppHost.boot();
        System.out.println("backend: " + backend.host());
        Activity activity = AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        while (!(activity instanceof MainTab)) {
            print(activity);
            AppHost.waitFor(() -> AppHost.nextIntent() != null || noticeShown());
            if (noticeShown()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("  dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
                dialog.findViewById(com.selnelor.adwkod.ppqzst.R.id.id_queding).performClick();
                AppHost.waitFor(() -> AppHost.nextIntent() != null);
            }
            activity = AppHost.launchNext();
        }
        print(activity);
    }

    /**
     * ShadowDialog keeps a dismissed dialog as the latest until another is shown, where on a
     * device it is simply gone, so isShowing is what tells a live notice apart.
     */
    private static boolean noticeShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getSimpleName());
        System.out.println("  texts: " + AppHost.texts(activity.getWindow().getDecorView()));
    }
}
