package com.callalor.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListUtilsTest {

    @Test
    public void listsTheLauncherAppsAsJson() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppListUtils utils = new AppListUtils(app);
        // A launcher entry whose package is removed before its package info is read is left out.
        ResolveInfo gone = new ResolveInfo();
        gone.nonLocalizedLabel = "Gone";
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.applicationInfo = new ApplicationInfo();
        gone.activityInfo.applicationInfo.packageName = "com.example.gone";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), gone);
        String[] json = new String[1];
        utils.setOnGetUserAppList(new AppListUtils.OnGetUserAppList() {
            @Override
            public void user_applist(String data) {
                json[0] = data;
            }

            @Override
            public void null_applist() {
                json[0] = "none";
            }
        });
        utils.getAppList();
        JSONArray apps = new JSONObject(json[0]).getJSONArray("data");
        assertEquals(1, apps.length());
        JSONObject self = apps.getJSONObject(0);
        assertEquals(app.getPackageName(), self.getString("app_package_name"));
        assertEquals("Pinjaman", self.getString("app_name"));
        assertEquals(0, self.getInt("isSystemApp"));
    }
}
