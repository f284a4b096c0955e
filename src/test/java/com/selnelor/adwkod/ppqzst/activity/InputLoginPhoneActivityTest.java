package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.myview.CaptchaDialog;
import com.selnelor.adwkod.ppqzst.myview.CaptchaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class InputLoginPhoneActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
    }

    /** Types the number and taps next; returns the captcha dialog, laid out. */
    private static Dialog enter(InputLoginPhoneActivity activity, String phone) {
        activity.phoneInput.setText(phone);
        activity.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Draws the puzzle, then drags the slider's thumb until the piece is offset pixels past the hole. */
    private static void slide(Dialog dialog, int offset) {
        CaptchaView captcha = dialog.findViewById(R.id.captchaView);
        captcha.draw(new Canvas(Bitmap.createBitmap(captcha.getWidth(), captcha.getHeight(), Bitmap.Config.ARGB_8888)));
        SeekBar seekBar = dialog.findViewById(R.id.idSeekBar);
        Rect thumb = seekBar.getThumb().getBounds();
        float x = thumb.exactCenterX();
        float y = thumb.exactCenterY();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        while (captcha.moveDistance < captcha.puzzleX + offset) {
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, ++x, y, 0));
        }
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void formattedPhoneSolvedSliderOpensCodeScreen() throws Exception {
        InputLoginPhoneActivity activity = AppHost.launch(InputLoginPhoneActivity.class, new Intent());
        Dialog captcha = enter(activity, "081234567890");
        assertEquals("081 2345 6789 0", activity.phoneInput.getText().toString());
        slide(captcha, -30);
        assertTrue(captcha.isShowing());
        slide(captcha, 0);
        assertFalse(captcha.isShowing());
        Intent next = AppHost.awaitNextIntent();
        assertEquals(InputPhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("081 2345 6789 0", next.getStringExtra("phone"));
        assertEquals(1, backend.requests.stream().filter(r -> r.equals("POST /api/check_phone")).count());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void captchaReportsAMissAsFailureAndAFitAsSuccess() throws Exception {
        InputLoginPhoneActivity activity = AppHost.launch(InputLoginPhoneActivity.class, new Intent());
        List<String> calls = new ArrayList<>();
        CaptchaDialog captcha = new CaptchaDialog(activity);
        captcha.setListener(new CaptchaDialog.CaptchaCallback() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        });
        captcha.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        slide(captcha.dialog, -30);
        slide(captcha.dialog, 0);
        assertEquals(Arrays.asList("failure", "success"), calls);
    }

    @Test
    public void phoneRuleRefusesBadPrefixLengthAndEmpty() throws Exception {
        InputLoginPhoneActivity activity = AppHost.launch(InputLoginPhoneActivity.class, new Intent());
        String error = activity.getString(R.string.input_login_phone_error);
        for (String bad : new String[]{"", "0712345678", "1812345678", "0812345678901234", "812345678901234"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            assertSame(bad, before, enter(activity, bad));
            assertEquals(bad, toasts + 1, ShadowToast.shownToastCount());
            assertEquals(error, ShadowToast.getTextOfLatestToast());
        }
        for (String longest : new String[]{"081234567890123", "81234567890123"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            assertNotSame(longest, before, enter(activity, longest));
        }
    }

    @Test
    public void numberTheServerRefusesShowsItsMessage() throws Exception {
        backend.blockedPhones.add("081234567890");
        InputLoginPhoneActivity activity = AppHost.launch(InputLoginPhoneActivity.class, new Intent().putExtra("phone", "8123"));
        slide(enter(activity, activity.phoneInput.getText() + "4567890"), 0);
        AppHost.waitFor(() -> AppHost.dialogText() != null);
        assertEquals("Nomor ini tidak dapat digunakan, silakan hubungi layanan pelanggan", AppHost.dialogText());
        assertNull(AppHost.nextIntent());
    }
}
