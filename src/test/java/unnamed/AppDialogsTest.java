package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelor.adwkod.ppqzst.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void noticeAndRationaleShowTheirTextAndCallBack() {
        NoticeDialog notice = new NoticeDialog(activity);
        notice.setListener(new NoticeDialog.Listener() {
            @Override
            public void onCancel(Dialog dlg) {
                calls.add("cancel");
            }

            @Override
            public void onConfirm(Dialog dlg) {
                calls.add("confirm");
            }
        });
        notice.show("Versi baru tersedia", "Perbarui");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Versi baru tersedia", text(dialog, R.id.id_tex));
        assertEquals("Perbarui", text(dialog, R.id.id_queding));
        assertFalse(click(R.id.id_queding).isShowing());
        notice.show("Info", "OK");
        assertFalse(click(R.id.id_close).isShowing());

        PermissionRationaleDialog rationale = new PermissionRationaleDialog(activity);
        rationale.setOnPositiveClickListener(() -> calls.add("allow"));
        rationale.show("Izinkan kamera");
        assertEquals("Izinkan kamera", text(ShadowDialog.getLatestDialog(), R.id.id_tex));
        assertFalse(click(R.id.id_close).isShowing());
        rationale.show("Izinkan kamera");
        assertFalse(click(R.id.id_queding).isShowing());
        assertEquals(Arrays.asList("confirm", "cancel", "allow"), calls);
    }

    @Test
    public void confirmDialogShowsTheDataAndItsButtonsCallBack() {
        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        confirm.show("Budi", "3171010101900001", "081234567890", "Laki-laki");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Budi", "3171010101900001", "081234567890", "Laki-laki"), Arrays.asList(
                text(dialog, R.id.tv_name), text(dialog, R.id.tv_num), text(dialog, R.id.whats_app_num), text(dialog, R.id.tv_gender)));
        assertFalse(click(R.id.id_ok).isShowing());
        confirm.show("Budi", "1", "2", "3");
        assertFalse(click(R.id.di_cancel).isShowing());
        assertEquals(Arrays.asList("confirm", "cancel"), calls);
    }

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
        picker.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.id_listview);
        assertEquals(Arrays.asList("DKI Jakarta", "Jawa Barat", "Bali"), items(list));
        assertEquals(View.GONE, dialog.findViewById(R.id.id_l1).getVisibility());

        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Kota Bandung", "Kota Bogor"), items(list));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_l1).getVisibility());
        assertEquals("Jawa Barat", text(dialog, R.id.id_t1));
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Bogor Tengah", "Bogor Utara"), items(list));
        assertEquals("Kota Bogor", text(dialog, R.id.id_t2));
        list.performItemClick(null, 0, 0);
        assertEquals("Bogor Tengah", text(dialog, R.id.id_t3));
        assertEquals(Arrays.asList("Jawa Barat/Kota Bogor/Bogor Tengah"), calls);
        assertTrue(!dialog.isShowing());
    }
}
