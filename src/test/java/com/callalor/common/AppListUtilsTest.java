package com.callalor.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
