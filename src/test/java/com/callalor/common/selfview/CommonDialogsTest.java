package com.callalor.common.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callalor.common.L;
import com.callalor.common.R;
import com.selnelor.adwkod.ppqzst.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AppHost;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tipShowsItsTextAndOkClosesThenCallsBack() {
        TiShiDialog tip = new TiShiDialog(activity);
        boolean[] closed = {false};
        tip.setOnGuanBi(() -> closed[0] = !ShadowDialog.getLatestDialog().isShowing());
        tip.ShowDialog("Nomor ponsel diblokir");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Nomor ponsel diblokir", text(dialog, R.id.id_tex));
        dialog.findViewById(R.id.id_queding).performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void waitingDialogShowsItsTextAndCloses() {
        LoadingDialog loading = LoadingDialog.newInstance(activity);
        loading.showDialog("Memproses");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Memproses", text(dialog, R.id.id_text));
        loading.dismissDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorPageShowsOnlyInDebug() {
        new ErrorTexDialog(activity).show("<b>500</b>");
        assertNull(ShadowDialog.getLatestDialog());
        L.isDebug = true;
        try {
            new ErrorTexDialog(activity).show("<b>500</b>");
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_webview));
        } finally {
            L.isDebug = false;
        }
    }

    /** The network goes to the given state (null: off) and the system says so. */
    private static void network(Context app, ConnectivityManager manager, NetworkInfo info) {
        shadowOf(manager).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensShowTheOfflineDialogWhileTheNetworkIsOff() throws Exception {
        AppHost.boot().reset();
        AppHost.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        network(app, manager, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.no_network)));
        network(app, manager, online);
        assertFalse(dialog.isShowing());
    }
}
