/*
 * Shows each of the app's dialogs on a plain AppCompatActivity and checks the text they display,
 * which controls close them and which callbacks fire. Every callback is recorded as a word in
 * calls. The test class itself is the listener of NoticeDialog and ConfirmDialog, while the picker
 * and the rationale dialog get lambdas that write to the same list. The helpers always act on
 * ShadowDialog.getLatestDialog(), so each check reads the dialog shown most recently.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelor.adwkod.ppqzst.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest implements NoticeDialog.Listener, ConfirmDialog.ConfirmListener {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * The overloads that receive the dialog forward to the no-argument ones, so whichever callback
     * form a dialog uses ends up as one entry in calls.
     */
    @Override
    public void onCancel(Dialog dlg) {
        onCancel();
    }

    @Override
    public void onConfirm(Dialog dlg) {
        onConfirm();
    }

    @Override
    public void onCancel() {
        calls.add("cancel");
    }

    @Override
    public void onConfirm() {
        calls.add("confirm");
    }

    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps a control of the latest dialog and tells whether the dialog closed. */
    private static boolean closedBy(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // A dismissed dialog reports isShowing as false, which is how a close is detected.
        return !dialog.isShowing();
    }

    @Test
    public void noticeConfirmAndRationaleShowTheirTextAndCallBack() {
        NoticeDialog notice = new NoticeDialog(activity);
        notice.setListener(this);
        notice.show("Versi baru tersedia", "Perbarui");
        assertEquals(Arrays.asList("Versi baru tersedia", "Perbarui"), Arrays.asList(text(R.id.id_tex), text(R.id.id_queding)));
        assertTrue(closedBy(R.id.id_queding));
        notice.show("Info", "OK");
        assertTrue(closedBy(R.id.id_close));

        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setListener(this);
        confirm.show("Budi", "3171010101900001", "081234567890", "Laki-laki");
        assertEquals(Arrays.asList("Budi", "3171010101900001", "081234567890", "Laki-laki"),
                Arrays.asList(text(R.id.tv_name), text(R.id.tv_num), text(R.id.whats_app_num), text(R.id.tv_gender)));
        assertTrue(closedBy(R.id.id_ok));
        confirm.show("Budi", "1", "2", "3");
        assertTrue(closedBy(R.id.di_cancel));

        PermissionRationaleDialog rationale = new PermissionRationaleDialog(activity);
        rationale.setOnPositiveClickListener(() -> calls.add("allow"));
        rationale.show("Izinkan kamera");
        assertEquals("Izinkan kamera", text(R.id.id_tex));
        assertTrue(closedBy(R.id.id_close));
        rationale.show("Izinkan kamera");
        assertTrue(closedBy(R.id.id_queding));
        // Traced: the notice's OK adds confirm and its close button adds cancel. id_ok and
        // di_cancel on the confirm dialog add confirm and cancel. The rationale adds only allow,
        // from id_queding, and its close button records nothing.
        assertEquals(Arrays.asList("confirm", "cancel", "confirm", "cancel", "allow"), calls);
    }

    /**
     * Reads the adapter rather than the child views, so items are listed even when they are not
     * laid out.
     */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void addressPickerWalksProvinceCityCounty() {
        AddressPickerDialog picker = new AddressPickerDialog(activity);
        picker.setListener((province, city, county) -> calls.add(province + "/" + city + "/" + county));
        // The picker opens on the province list, with id_l1 hidden until a province is picked.
        picker.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.id_listview);
        assertEquals(Arrays.asList("DKI Jakarta", "Jawa Barat", "Bali"), items(list));
        assertEquals(View.GONE, dialog.findViewById(R.id.id_l1).getVisibility());
        // performItemClick takes (view, position, id), and position 1 picks Jawa Barat, which
        // replaces the list with its cities.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Kota Bandung", "Kota Bogor"), items(list));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_l1).getVisibility());
        assertEquals("Jawa Barat", text(R.id.id_t1));
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Bogor Tengah", "Bogor Utara"), items(list));
        // Picking a county completes the path: the listener gets province, city and county once,
        // and the dialog closes.
        list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("Kota Bogor", "Bogor Tengah"), Arrays.asList(text(R.id.id_t2), text(R.id.id_t3)));
        assertEquals(Arrays.asList("Jawa Barat/Kota Bogor/Bogor Tengah"), calls);
        assertFalse(dialog.isShowing());
        // Shown again, the sheet starts from the province.
        picker.showDialog();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // Position 1 giving Kota Bandung and Kota Bogor shows that the earlier county choice was
        // not kept.
        again.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Kota Bandung", "Kota Bogor"), items(again));
    }
}
