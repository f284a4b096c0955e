/*
 * Drives the main tabbed screen against the stub backend: the home product list, what its Apply,
 * repay and amount buttons open for logged-out and logged-in users, which home fragment the
 * backend's home style selects, and the entries of the mine tab. Each test boots and resets the
 * backend first, then launches MainTab through AppHost. It waits for the network-filled lists
 * before touching rows. Intents that the screen starts are read with AppHost.awaitNextIntent.
 */
package com.selnelor.adwkod.ppqzst.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.activity.BorrowListActivity;
import com.selnelor.adwkod.ppqzst.activity.InputLoginPhoneActivity;
import com.selnelor.adwkod.ppqzst.activity.Kupon_Activity;
import com.selnelor.adwkod.ppqzst.activity.RepayWebActivity;
import com.selnelor.adwkod.ppqzst.activity.Setting_Activity;
import com.selnelor.adwkod.ppqzst.activity.UserMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.AppHost;
import backend.StubBackend;
import unnamed.HomeProductAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    private StubBackend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        // Reset runs before every test so that users, products and orders added by an earlier test
        // do not leak in.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Launches a fresh MainTab, takes its first fragment as the HomeFragment and blocks until the
     * adapter is set and exactly count rows are attached. Rows are counted as child views, so all
     * products must fit on screen for the index-based clicks that follow.
     */
    private static RecyclerView products(int count) {
        MainTab main = AppHost.launch(MainTab.class, new Intent());
        RecyclerView list = ((HomeFragment) main.fragments.get(0)).productList;
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    /**
     * Rows are reached by child position, which matches adapter position while the freshly
     * launched list still shows its first item at the top.
     */
    private static void click(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void homeListsProductsAndAppliesLoggedOutOrIn() throws Exception {
        RecyclerView list = products(2);
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Dana Kilat", "2.000.000", "91 hari", "Kredit Pintar")));
        // While logged out, Apply opens phone login instead of applying.
        click(list, 0, R.id.btnApply);
        assertEquals(InputLoginPhoneActivity.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());

        // After logging in, a new MainTab loads the list again so that the rows pick up the
        // logged-in state.
        StubBackend.User user = AppHost.logIn(backend);
        list = products(2);
        click(list, 0, R.id.btnApply);
        Intent loans = AppHost.awaitNextIntent();
        assertEquals(BorrowListActivity.class.getName(), loans.getComponent().getClassName());
        assertEquals("P01", user.orders.get(0).product.code);
        // The row shows "2.000.000", but the order's parameter holds the digits without
        // separators.
        assertEquals("2000000", user.orders.get(0).params.get("intention_borrow_amount"));
        // My loans routes the new order's first step.
        BorrowListActivity borrowList = AppHost.launch(BorrowListActivity.class, loans);
        AppHost.waitFor(() -> borrowList.recyclerView.getChildCount() == 1);
        borrowList.recyclerView.getChildAt(0).findViewById(R.id.btnNextStep).performClick();
        assertEquals(UserMsgActivity.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
    }

    @Test
    public void buttonsFollowTheProductState() throws Exception {
        StubBackend.User user = AppHost.logIn(backend);
        // A third product makes three rows, and P03's order still has a "sign" step left, which
        // gives its button the Verifikasi label.
        backend.products.add(new StubBackend.Product("P03", "Uang Cepat", 1000000, "60", 0xF5A623));
        // P02, with reFirst 0 and a repaid order, is the row that hides Apply and shows the
        // one-key layout checked below.
        backend.product("P02").reFirst = 0;
        StubBackend.Order lent = new StubBackend.Order("SN1", backend.product("P01"), "P01-1", Arrays.asList());
        // Status 60 on P01's order gives row 0 the repay label Pelunasan, and status 81 on P02's
        // order gives row 1 its one-key layout.
        lent.status = 60;
        StubBackend.Order repaid = new StubBackend.Order("SN2", backend.product("P02"), "P02-1", Arrays.asList());
        repaid.status = 81;
        user.orders.addAll(Arrays.asList(lent, repaid, new StubBackend.Order("SN3", backend.product("P03"), "P03-1", Arrays.asList("sign"))));
        RecyclerView list = products(3);
        // Row order follows the products list: P01, P02, then the added P03.
        assertEquals("Pelunasan >", ((Button) list.getChildAt(0).findViewById(R.id.btnApply)).getText().toString());
        assertEquals("Verifikasi >", ((Button) list.getChildAt(2).findViewById(R.id.btnApply)).getText().toString());
        View borrowed = list.getChildAt(1);
        assertEquals(View.GONE, borrowed.findViewById(R.id.btnApply).getVisibility());
        assertEquals(View.VISIBLE, borrowed.findViewById(R.id.layoutOneKeyApply).getVisibility());
        assertEquals(View.GONE, borrowed.findViewById(R.id.btnOneKeyApply).getVisibility());
        // With btnOneKeyApply gone, btnSelectAmount is anchored to the parent's start instead of
        // to another view's end.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) borrowed.findViewById(R.id.btnSelectAmount).getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.startToStart);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.startToEnd);

        click(list, 0, R.id.btnApply);
        Intent repay = AppHost.awaitNextIntent();
        // Repaying opens RepayWebActivity on the backend's repay page for the lent order SN1.
        assertEquals(RepayWebActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals(backend.repayPageUrl("SN1"), repay.getStringExtra("url"));
        // Picking an amount on the repaid product's row places a fourth order, whose steps are
        // liveness and then sign.
        click(list, 1, R.id.btnSelectAmount);
        AppHost.waitFor(() -> user.orders.size() == 4);
        assertEquals(Arrays.asList("liveness", "sign"), user.orders.get(3).steps);

        // Bound again from the repaid product to the lent one, the header and a row show its
        // repay button.
        HomeProductAdapter adapter = (HomeProductAdapter) list.getAdapter();
        // Child 0's holder is bound to position 1 first so that its views take the repaid layout.
        // Binding it back to 0 then checks that every visibility is set again rather than left
        // over from the previous product.
        RecyclerView.ViewHolder header = list.getChildViewHolder(list.getChildAt(0));
        adapter.onBindViewHolder(header, 1);
        adapter.onBindViewHolder(header, 0);
        adapter.onBindViewHolder(list.getChildViewHolder(borrowed), 0);
        for (View row : Arrays.asList(header.itemView, borrowed)) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.btnApply).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.layoutOneKeyApply).getVisibility());
        }
    }

    @Test
    public void theBackendsHomeStyleChoosesTheHomeThatShowsProducts() throws Exception {
        StubBackend.User user = AppHost.logIn(backend);
        user.homeStyle = "5";
        // The stored style 1 differs from the backend's 5, and the test expects the backend's
        // value to win and be written back.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("home_style", "1").commit();
        MainTab main = AppHost.launch(MainTab.class, new Intent());
        // The backend serves products only to the home of the user's style: index_no 5 here.
        VerifyHomeFragment home = (VerifyHomeFragment) main.fragments.get(2);
        AppHost.waitFor(() -> home.productList != null && home.productList.getChildCount() == 2);
        // now_fragment tells which home the screen made current once the products arrived.
        assertSame(main.fragments.get(2), main.now_fragment);
        assertEquals("5", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("home_style", null));
        // Only this user's requests count: a request of an earlier test may still reach the backend.
        assertEquals(Arrays.asList("GET /api/home_index", "GET /api/home_index"), user.requests);
        click(home.productList, 0, R.id.btnApply);
        assertEquals(BorrowListActivity.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
        assertEquals("P01", user.orders.get(0).product.code);

        // A style-4 user, with style 5 stored, is switched back to the index_no-1 home.
        user.homeStyle = "4";
        // The stored style is now 5 from the run above, so this launch checks the switch away from
        // it.
        MainTab again = AppHost.launch(MainTab.class, new Intent());
        HomeFragment indexOneHome = (HomeFragment) again.fragments.get(1);
        AppHost.waitFor(() -> indexOneHome.productList.getChildCount() == 2);
        assertSame(indexOneHome, again.now_fragment);
    }

    @Test
    public void mineTabOpensLoansCouponsAndSettings() throws Exception {
        MainTab main = AppHost.launch(MainTab.class, new Intent());
        // The bottom-bar view tagged 1 switches to fragments index 3, whose view exists only after
        // the main looper runs the pending fragment work.
        main.findViewById(R.id.id_bottom_lay).findViewWithTag(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.fragments.get(3).getView();
        Class<?>[] screens = {BorrowListActivity.class, Kupon_Activity.class, Setting_Activity.class};
        int[] entries = {R.id.id_my_loans, R.id.id_my_coupons, R.id.id_my_settings};
        // entries and screens are paired by index: loans, coupons, settings.
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), AppHost.awaitNextIntent().getComponent().getClassName());
        }
    }
}
