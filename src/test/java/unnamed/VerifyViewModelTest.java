/*
 * Drives VerifyViewModel against an in-process backend, with a Robolectric activity as context.
 * Each request is started, then the test waits until the matching LiveData holds a value and
 * compares it with the backend's state. Covered are home data and the stored style, orders and
 * their next step, OCR upload and application, the repayment link and closing an order. It also
 * covers the backend's refusal texts and that no loading dialog is left showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelor.adwkod.ppqzst.datas.HomeLoginData;
import com.selnelor.adwkod.ppqzst.datas.MakeOrderData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class VerifyViewModelTest {

    private StubBackend backend;
    private StubBackend.User user;
    private AppCompatActivity activity;
    private VerifyViewModel model;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        // reset runs before every test so each starts from the same backend data; each test then
        // changes the logged-in user's fields.
        backend.reset();
        user = AppHost.logIn(backend);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = new VerifyViewModel(activity.getApplication());
    }

    /**
     * Clears makeOrderResult after reading it, so the next order's wait cannot return at once on
     * the previous value.
     */
    private MakeOrderData order(String code) {
        model.createOrder(activity, Collections.singletonList(new RequestParam("code", code)));
        AppHost.waitFor(() -> model.makeOrderResult.getValue() != null);
        MakeOrderData made = (MakeOrderData) model.makeOrderResult.getValue();
        model.makeOrderResult.setValue(null);
        return made;
    }

    @Test
    public void callsPostWhatTheBackendAnswered() {
        // With home style 5 the home data arrives as HomeLoginData.
        user.homeStyle = "5";
        model.loadHomeData(activity);
        AppHost.waitFor(() -> model.homeData.getValue() != null);
        assertTrue(model.homeData.getValue() instanceof HomeLoginData);

        backend.products.get(0).steps = Arrays.asList("liveness", "sign");
        MakeOrderData made = order("P01");
        assertEquals("liveness", made.getNext_step());
        // With liveness and sign as steps, the OCR upload alone leads to an empty applyResult and
        // puts the first order at status 60.
        model.uploadOcrPicture(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), made.getUser_verify_id());
        AppHost.waitFor(() -> model.applyResult.getValue() != null);
        assertEquals("", model.applyResult.getValue());
        StubBackend.Order lent = user.orders.get(0);
        assertEquals(60, lent.status);
        model.fetchPayUrl(activity, lent.sn);
        AppHost.waitFor(() -> model.payUrl.getValue() != null);
        assertEquals(backend.repayPageUrl(lent.sn), model.payUrl.getValue());

        // order finishes before closeOrder starts, so the second order, P02, is the one closed.
        // The backend then shows status 80, and the loading dialog has been dismissed.
        model.closeOrder(activity, order("P02").getUser_verify_id());
        AppHost.waitFor(() -> model.closeOrderResult.getValue() != null);
        assertEquals(80, user.orders.get(1).status);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void styleSwitchAndRefusalsReachTheirValues() {
        // With the user's default style, loading home data stores 1 under home_style in the app
        // preferences.
        model.loadHomeData(activity);
        AppHost.waitFor(() -> model.styleSaved.getValue() != null);
        assertEquals("1", activity.getSharedPreferences("app", Context.MODE_PRIVATE).getString("home_style", null));

        String verifyId = order("P01").getUser_verify_id();
        model.uploadOcrPicture(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), verifyId);
        AppHost.waitFor(() -> model.ocrResult.getValue() != null);
        assertEquals("", model.ocrResult.getValue());
        // The backend's refusal, saying the application data is incomplete, reaches applyResult
        // unchanged. An unknown order number's order-not-found text likewise reaches errorMessage.
        model.submitApply(activity, verifyId);
        AppHost.waitFor(() -> model.applyResult.getValue() != null);
        assertEquals("Data pengajuan belum lengkap", model.applyResult.getValue());
        model.fetchPayUrl(activity, "SN404");
        AppHost.waitFor(() -> model.errorMessage.getValue() != null);
        assertEquals("Pesanan tidak ditemukan", model.errorMessage.getValue());
    }

    @Test
    public void overlappingRequestsLeaveNoLoadingDialogOpen() {
        // The second request starts before the first answers, so their loading dialogs overlap.
        model.loadHomeData(activity);
        model.fetchPayUrl(activity, "SN404");
        AppHost.waitFor(() -> model.styleSaved.getValue() != null && model.errorMessage.getValue() != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
