/*
 * Seeds the "user" prefs with a token and phone and the "app" prefs with home_style "4", then logs
 * out from the settings screen. Logging out empties the whole "user" file, sets home_style back to
 * "1", shows a toast and finishes the screen.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutForgetsTheUserAndCloses() throws Exception {
        AppHost.boot().reset();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are stored before the activity is launched.
        user.edit().putString("token", "t1").putString("user_phone", "081234567890").commit();
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("home_style", "4").commit();
        Setting_Activity activity = AppHost.launch(Setting_Activity.class, new Intent());
        activity.unloginButton.performClick();
        assertTrue(user.getAll().isEmpty());
        assertEquals("1", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("home_style", null));
        assertEquals("Anda telah keluar dari akun", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
