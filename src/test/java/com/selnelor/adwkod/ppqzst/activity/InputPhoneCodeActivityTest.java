package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class InputPhoneCodeActivityTest {

    private static final String PHONE = "081234567890";

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
    }

    /** Opens the code screen as the phone screen does, after earlier code requests for the phone. */
    private InputPhoneCodeActivity open(int requestsBefore) {
        backend.otps.computeIfAbsent(PHONE, phone -> new StubBackend.Otp()).requests = requestsBefore;
        InputPhoneCodeActivity activity = AppHost.launch(InputPhoneCodeActivity.class, new Intent().putExtra("phone", "081 2345 6789 0"));
        answered(activity);
        return activity;
    }

    /** Waits until the answer to a code request starts a timer. */
    private static void answered(InputPhoneCodeActivity activity) {
        AppHost.waitFor(() -> activity.phoneCodeButton.getText().toString().equals("60 Detik")
                || activity.voiceCodeButton.getText().toString().equals("60 Detik"));
    }

    private static void type(InputPhoneCodeActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.codeInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    private static void timePasses(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void codeFromTheServerLogsInAndOpensMainTab() throws Exception {
        InputPhoneCodeActivity activity = open(0);
        type(activity, backend.otps.get(PHONE).code);
        activity.nextButton.performClick();
        Intent main = AppHost.awaitNextIntent();
        assertEquals(MainTab.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        SharedPreferences user = activity.getSharedPreferences("user", 0);
        assertEquals(backend.users.values().iterator().next().token, user.getString("token", null));
        assertEquals(PHONE, user.getString("user_phone", null));
    }

    @Test
    public void shortCodeAndWrongCodeAreRefused() throws Exception {
        InputPhoneCodeActivity activity = open(0);
        String code = backend.otps.get(PHONE).code;
        type(activity, code.substring(0, 3));
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        type(activity, String.valueOf((code.charAt(3) - '0' + 1) % 10));
        activity.nextButton.performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Kode verifikasi salah", AppHost.dialogText());
        assertTrue(backend.users.isEmpty());
        // The next button works again: the corrected code logs in.
        activity.codeInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        type(activity, code.substring(3));
        activity.nextButton.performClick();
        assertEquals(MainTab.class.getName(), AppHost.awaitNextIntent().getComponent().getClassName());
    }

    @Test
    public void backKeyReturnsToPhoneScreenWithThePhone() throws Exception {
        InputPhoneCodeActivity activity = open(0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = AppHost.nextIntent();
        assertEquals(InputLoginPhoneActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("081 2345 6789 0", back.getStringExtra("phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsTimerEndReenablesItsButtonThenThirdSmsLeadsToVoice() throws Exception {
        InputPhoneCodeActivity activity = open(0);
        for (int n = 1; n <= 2; n++) {
            assertEquals("60 Detik", activity.phoneCodeButton.getText().toString());
            assertFalse(activity.phoneCodeButton.isEnabled());
            timePasses(60);
            assertTrue(activity.phoneCodeButton.isEnabled());
            assertEquals(activity.getString(R.string.get_phone_code_again), activity.phoneCodeButton.getText().toString());
            activity.phoneCodeButton.performClick();
            answered(activity);
        }
        // Third and last SMS: when its timer ends the server's message shows and the voice button takes over.
        assertNull(ShadowDialog.getLatestDialog());
        timePasses(60);
        assertEquals("Kode SMS terakhir telah dikirim. Minta kode berikutnya lewat panggilan suara.", AppHost.dialogText());
        assertEquals(View.GONE, activity.phoneCodeButton.getVisibility());
        activity.voiceCodeButton.performClick();
        answered(activity);
        assertEquals(4, backend.otps.get(PHONE).requests);
    }

    @Test
    public void lastVoiceCodeWarnsAndTheLimitShowsTheServerMessage() throws Exception {
        InputPhoneCodeActivity activity = open(5);
        assertEquals(activity.getString(R.string.last_count_warring), AppHost.dialogText());
        assertEquals("60 Detik", activity.voiceCodeButton.getText().toString());
        timePasses(60);
        assertEquals(activity.getString(R.string.voice_otp), activity.voiceCodeButton.getText().toString());
        activity.voiceCodeButton.performClick();
        AppHost.waitFor(() -> backend.otps.get(PHONE).requests == 7 && !AppHost.dialogText().equals(activity.getString(R.string.last_count_warring)));
        assertEquals("Batas permintaan kode hari ini telah tercapai, silakan coba lagi besok", AppHost.dialogText());
        assertEquals("0 Detik", activity.voiceCodeButton.getText().toString());
    }
}
