/*
 * Checks the coupon screen against coupons placed on the logged-in stub user. Each test adds
 * coupons to user.coupons before open() launches the activity. open() waits for the loading dialog
 * to go away, then lays the list out by hand so its rows exist as children and view holders. The
 * tests cover row texts, which holder class, background and status text each status selects, and
 * the empty-state image.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.AppHost;
import backend.StubBackend;
import unnamed.CouponAdapter;

@RunWith(RobolectricTestRunner.class)
public class KuponActivityTest {

    /**
     * Seconds in one day, 86400. Coupon end times are epoch seconds, so offsets are added to
     * currentTimeMillis() / 1000.
     */
    private static final long DAY = 24 * 3600;

    private StubBackend.User user;

    @Before
    public void setUp() throws Exception {
        StubBackend backend = AppHost.boot();
        backend.reset();
        user = AppHost.logIn(backend);
    }

    private Kupon_Activity open() {
        Kupon_Activity activity = AppHost.launch(Kupon_Activity.class, new Intent());
        AppHost.waitFor(() -> activity.loadingDialog == null);
        // Measuring and laying out at 1080 by 5000 px binds the rows; without it getChildAt and
        // findViewHolderForAdapterPosition would have nothing to return.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 5000);
        return activity;
    }

    private StubBackend.Coupon coupon(int status, long endTime) {
        StubBackend.Coupon coupon = new StubBackend.Coupon("Kupon " + status, status, endTime);
        user.coupons.add(coupon);
        return coupon;
    }

    @Test
    public void couponListShowsTheUsersCoupons() {
        // An end time 3.5 days ahead is expected to read "3 hari lagi", so the remaining-day count
        // drops the half day.
        StubBackend.Coupon coupon = coupon(10, System.currentTimeMillis() / 1000 + 3 * DAY + DAY / 2);
        coupon.amount = "50000";
        coupon.min_deal_amount = "1000000";
        Kupon_Activity activity = open();
        List<String> texts = AppHost.texts(activity.recyclerView.getChildAt(0));
        // Amounts use dots as thousands separators: "50000" shows as "50.000" and "1000000" as
        // "Rp1.000.000".
        assertEquals(List.of("Rp", "50.000", "Kupon 10", "Untuk pinjaman", "Min. pinjaman Rp1.000.000",
                "3 hari lagi", "Belum digunakan"), texts);
        assertEquals(View.GONE, activity.emptyImage.getVisibility());
    }

    @Test
    public void statusPicksRowLayoutAndText() {
        long later = System.currentTimeMillis() / 1000 + 5 * DAY;
        coupon(10, later);
        coupon(11, later).coupon_type = 1;
        coupon(20, later).type = 2;
        coupon(30, later);
        coupon(10, System.currentTimeMillis() / 1000 - DAY);
        coupon(40, later);
        Kupon_Activity activity = open();
        int over = activity.getColor(R.color.kupon_over);
        // One entry per coupon, in the order added: holder class, whether the block behind the
        // amount uses kupon_over, and the status text. The status 10 coupon that has already ended
        // reads like status 30. Status 40 keeps the normal holder but gets the kupon_over colour
        // and no text.
        Object[][] rows = {
            {CouponAdapter.CouponViewHolder.class, false, "Belum digunakan"},
            {CouponAdapter.CouponOverViewHolder.class, true, "Sudah digunakan"},
            {CouponAdapter.CouponOverViewHolder.class, true, "Sudah digunakan"},
            {CouponAdapter.CouponOverViewHolder.class, true, "Kedaluwarsa"},
            {CouponAdapter.CouponOverViewHolder.class, true, "Kedaluwarsa"},
            {CouponAdapter.CouponViewHolder.class, true, ""},
        };
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(rows[i][0], holder.getClass());
            // The coloured block is the parent of ll_kupon_amount, not the row itself.
            View block = (View) holder.itemView.findViewById(R.id.ll_kupon_amount).getParent();
            assertEquals(rows[i][1], ((ColorDrawable) block.getBackground()).getColor() == over);
            assertEquals(rows[i][2], ((TextView) holder.itemView.findViewById(R.id.kupon_youxiao)).getText().toString());
        }
        // The coupon at position 1 has coupon_type 1, which swaps the amount block for the
        // interest-rate block.
        View rate = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(rate.findViewById(R.id.ll_kupon_interest_rate).isShown());
        assertFalse(rate.findViewById(R.id.ll_kupon_amount).isShown());
        // The child index equals the adapter position here because the list starts at the top. Row
        // 2 has type 2 and reads "Untuk pembayaran" instead of "Untuk pinjaman".
        assertTrue(AppHost.texts(activity.recyclerView.getChildAt(2)).contains("Untuk pembayaran"));
        // The coupon that ended a day ago reads "0 hari lagi", so the count does not go below
        // zero.
        assertTrue(AppHost.texts(activity.recyclerView.getChildAt(4)).contains("0 hari lagi"));
    }

    @Test
    public void noCouponsShowsTheEmptyImage() {
        Kupon_Activity activity = open();
        assertEquals(View.VISIBLE, activity.emptyImage.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }
}
