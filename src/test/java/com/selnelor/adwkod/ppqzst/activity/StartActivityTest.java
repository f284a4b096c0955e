/*
 * Runs the splash screen StartActivity against the stub backend, whose fields decide what the
 * version-notice and other calls return. Whatever the notice request does, the splash ends at
 * MainTab. It goes there directly when there is no notice or the request fails, and only after the
 * dialog's confirm button when a notice comes back. Other tests cover what the splash stores and
 * posts for a logged-in user and how an expired token is handled.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.AppHost;
import backend.StubBackend;
import unnamed.GlobalFlags;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
    }

    @Test
    public void startWithoutNoticeOpensMainTab() throws Exception {
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash moves on asynchronously, so the test waits for the next intent before
        // launching it.
        AppHost.waitFor(() -> AppHost.nextIntent() != null);
        MainTab main = (MainTab) AppHost.launchNext();
        // MainTab holds four fragments and resumes the first one on launch.
        assertEquals(4, main.fragments.size());
        assertTrue(main.fragments.get(0).isResumed());
    }

    @Test
    public void failedNoticeRequestStillOpensMainTab() throws Exception {
        backend.versionNoticeDown = true;
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(MainTab.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
    }

    @Test
    public void noticeShowsDialogWhoseOkOpensMainTab() throws Exception {
        backend.versionNotice = "Versi baru tersedia";
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Versi baru tersedia", AppHost.dialogText());
        // No activity is started while the notice dialog is open.
        assertNull(AppHost.nextIntent());
        dialog.findViewById(R.id.id_queding).performClick();
        assertEquals(MainTab.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void splashPostsDeclareInstallAndHomeStyle() throws Exception {
        AppHost.logIn(backend).homeStyle = "4";
        Context app = RuntimeEnvironment.getApplication();
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // The user's home style from the backend ends up in the "app" prefs as "4".
        AppHost.waitFor(() -> "4".equals(app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("home_style", null)));
        AppHost.waitFor(() -> GlobalFlags.notice != null && !backend.installs.isEmpty());
        // GlobalFlags.notice holds the backend's declaration text. The install report carries the
        // package name, app label, device model and app version.
        assertEquals(backend.declare, GlobalFlags.notice);
        Map<String, String> install = backend.installs.get(0);
        assertEquals("com.selnelor.adwkod.ppqzst", install.get("app_package_name"));
        assertEquals(app.getString(R.string.app_name), install.get("app_name"));
        assertTrue(install.containsKey("device_model") && install.containsKey("app_version"));
    }

    @Test
    public void expiredLoginShowsDialogThatRestartsTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stored token is already cleared before the user answers the dialog.
        assertNull(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart;
        // Other activities may have been started before the restart, so started intents are
        // drained until StartActivity comes up.
        do {
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!restart.getComponent().getClassName().equals(StartActivity.class.getName()));
        // Exactly NEW_TASK plus CLEAR_TASK, which start the app in a fresh task with the old
        // screens removed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
