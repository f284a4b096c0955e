package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnemex.liveness.api.UserGuideActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.MyBorrowDatas;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class BorrowListActivityTest {

    private StubBackend backend;
    private StubBackend.User user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
        user = AppHost.logIn(backend);
    }

    private StubBackend.Order order(String code, int status, String... steps) {
        StubBackend.Order order = new StubBackend.Order("SN" + user.orders.size(), backend.product(code),
                code + "-" + user.phone, Arrays.asList(steps));
        order.status = status;
        user.orders.add(order);
        return order;
    }

    private static BorrowListActivity open(int status, int rows) {
        BorrowListActivity activity = AppHost.launch(BorrowListActivity.class, new Intent().putExtra("status", status));
        AppHost.waitFor(() -> activity.recyclerView.getAdapter() != null && activity.recyclerView.getChildCount() == rows);
        return activity;
    }

    private static View button(BorrowListActivity activity, int id) {
        return activity.recyclerView.getChildAt(0).findViewById(id);
    }

    private static MyBorrowDatas row(String step, String sn) {
        MyBorrowDatas datas = new MyBorrowDatas();
        datas.setNext_step(step);
        datas.setUser_verify_id("V7");
        datas.setSn(sn);
        datas.setCode("P01");
        return datas;
    }

    @Test
    public void rowsPerTabRouteTheirNextStepAndReapplyCreatesAnOrder() throws Exception {
        order("P01", 10, "personalinfo", "sign");
        order("P02", 81);
        BorrowListActivity activity = open(10, 1);
        assertTrue(AppHost.texts(activity.recyclerView).containsAll(Arrays.asList("Dana Kilat", "Dalam pengajuan", "Lanjutkan >")));
        button(activity, R.id.btnNextStep).performClick();
        Intent step = AppHost.awaitNextIntent();
        assertEquals(UserMsgActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("personalinfo", step.getStringExtra("code"));
        assertEquals("P01-081234567890", step.getStringExtra("verify_id"));

        activity.selectTab.getChildAt(2).performClick();
        AppHost.waitFor(() -> AppHost.texts(activity.recyclerView).contains("Kredit Pintar"));
        assertEquals(View.GONE, button(activity, R.id.btnNextStep).getVisibility());
        button(activity, R.id.btnApplyOneKey).performClick();
        AppHost.waitFor(() -> user.orders.size() == 3);
        StubBackend.Order made = user.orders.get(2);
        assertEquals("P02", made.product.code);
        assertEquals("1", made.params.get("borrow_type"));
        assertEquals(activity.getPackageName(), made.params.get("app_package_name"));
        assertTrue(made.params.containsKey("device_accelerationX") && made.params.containsKey("device_ram"));
        // The repeat order starts at liveness, which opens the guide for result 1002.
        assertEquals(UserGuideActivity.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void eachNextStepOpensItsScreenWithItsExtras() throws Exception {
        StubBackend.Order lent = order("P01", 60);
        BorrowListActivity activity = open(10, 0);
        Class<?>[] screens = {UserMsgActivity.class, UserWorkMsgActivity.class, UserIdCardNewActivity.class, ChoiceContactsActivity.class};
        String[] steps = {"personalinfo", "jobinfo", "idnumber", "emergency"};
        for (int i = 0; i < steps.length; i++) {
            activity.handleNextStep(row(steps[i], ""));
            Intent intent = AppHost.awaitNextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(steps[i], intent.getStringExtra("code"));
            assertEquals("V7", intent.getStringExtra("verify_id"));
        }
        activity.handleNextStep(row("sign", ""));
        Intent sign = AppHost.awaitNextIntent();
        assertEquals(SigningNewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("V7", sign.getStringExtra("verify_id"));
        assertFalse(sign.hasExtra("code"));

        activity.handleNextStep(row("repay", lent.sn));
        Intent repay = AppHost.awaitNextIntent();
        assertEquals(RepayWebActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals(backend.repayPageUrl(lent.sn), repay.getStringExtra("url"));

        activity.handleNextStep(row("repay", "SN404"));
        AppHost.waitFor(() -> "Pesanan tidak ditemukan".equals(AppHost.dialogText()));
        // A loan still to repay cannot be applied for again.
        activity.applySelectAmount(row("", ""));
        AppHost.waitFor(() -> "Pinjaman produk ini belum lunas".equals(AppHost.dialogText()));
    }

    @Test
    public void selectAmountOpensSigningWhileOneKeySignsSubmitsAndGoesHome() throws Exception {
        backend.product("P02").againSteps = Arrays.asList("sign");
        order("P02", 81);
        BorrowListActivity activity = open(81, 1);
        button(activity, R.id.btnApplySelectAmount).performClick();
        Intent sign = AppHost.awaitNextIntent();
        assertEquals(SigningNewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("P02-081234567890", sign.getStringExtra("verify_id"));

        user.homeStyle = "4";
        button(activity, R.id.btnApplyOneKey).performClick();
        Intent home = AppHost.awaitNextIntent();
        assertEquals(MainTab.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(60, user.orders.get(1).status);
        assertTrue(activity.isFinishing());
        assertEquals("4", activity.getSharedPreferences("app", Context.MODE_PRIVATE).getString("home_style", null));
    }

    @Test
    public void oneKeyReapplySignsWithTheNewOrdersVerifyId() throws Exception {
        backend.product("P02").againSteps = Arrays.asList("sign");
        StubBackend.Order past = new StubBackend.Order("SN0", backend.product("P02"), "P02-past", Arrays.asList());
        past.status = 81;
        user.orders.add(past);
        BorrowListActivity activity = open(81, 1);
        button(activity, R.id.btnApplyOneKey).performClick();
        assertEquals(MainTab.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
        assertEquals(60, user.orders.get(1).status);
    }

    @Test
    public void batteryReceiverIsRegisteredOnceAndReleasedAtDestroy() throws Exception {
        ActivityController<BorrowListActivity> screen = Robolectric.buildActivity(BorrowListActivity.class, new Intent()).setup();
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastReceiver battery = screen.get().batteryReceiver;
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        assertEquals(Arrays.asList(battery), shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed).contains(battery));
    }

    @Test
    public void failedLoadKeepsTheRowsAndClosesTheLoadingDialog() throws Exception {
        order("P01", 10, "sign");
        BorrowListActivity activity = open(10, 1);
        backend.borrowListError = "Server sibuk";
        activity.selectTab.getChildAt(1).performClick();
        AppHost.waitFor(() -> activity.loadingDialog == null);
        assertTrue(AppHost.texts(activity.recyclerView).contains("Dana Kilat"));
        assertNull(AppHost.nextIntent());
    }
}
