/*
 * Tests the bank-picking step opened with verify_id "V1". The list is filled from the stub
 * backend's bank list, and a tap posts the chosen bank to the logged-in user. When the backend
 * returns an error, the step shows the server's message in a dialog, leaves the list empty and
 * stays open.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.selnelor.adwkod.ppqzst.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class UserMsgActivityTest {

    private StubBackend backend;
    private StubBackend.User user;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
        user = AppHost.logIn(backend);
    }

    private static UserMsgActivity open() {
        return AppHost.launch(UserMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMsgActivity.class).putExtra("verify_id", "V1"));
    }

    @Test
    public void listsTheBanksAndATapSubmitsOneAndCloses() {
        UserMsgActivity step = open();
        ListView banks = step.findViewById(R.id.id_step_list);
        // The list fills asynchronously, so the test waits until all three rows are present.
        AppHost.waitFor(() -> banks.getChildCount() == 3);
        assertEquals(Arrays.asList("Bank Central Asia", "Bank Mandiri", "Bank Rakyat Indonesia"), AppHost.texts(banks));
        // Tapping the second row, "Bank Mandiri", records only its id "008" on the user and closes
        // the step.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        AppHost.waitFor(step::isFinishing);
        assertEquals(Arrays.asList("008"), user.bankIds);
    }

    @Test
    public void failedListShowsTheServersMessageAndStaysOpen() {
        backend.bankListError = "Layanan bank sedang gangguan";
        UserMsgActivity step = open();
        AppHost.waitFor(() -> AppHost.dialogText() != null);
        assertEquals("Layanan bank sedang gangguan", AppHost.dialogText());
        assertEquals(0, ((ListView) step.findViewById(R.id.id_step_list)).getCount());
        assertFalse(step.isFinishing());
    }
}
