/*
 * Lists the apps that have a launcher entry and turns their details into JSON. The static methods
 * ask the package manager for launcher activities, and one of them keeps only apps without the
 * system flag. getAppList is the instance entry point. For each launcher entry it reads the
 * package info, fills an AppListData record into the instance list, and then either hands the JSON
 * from getAppListJson to the registered OnGetUserAppList or calls null_applist when nothing was
 * collected. The listener has to be set before getAppList finds any app, because user_applist is
 * called on it directly.
 */
package com.callalor.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.callalor.common.datas.AppListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListUtils {

    /**
     * Receives the result of getAppList and is set through setOnGetUserAppList or assigned
     * directly.
     */
    public OnGetUserAppList onGetUserAppList;
    /**
     * Filled by getAppList, and nothing in this class clears it, so every record added so far is
     * part of the JSON each time.
     */
    private List<AppListData> list = new ArrayList<>();
    private Context context;
    /**
     * Holds the last JSON string that getAppListJson built.
     */
    private String appListJson = "";

    public AppListUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取当前设备上所有应用程序信息
     * 注意这里也包含一些系统自带的应用程序
     */
    public static List<ResolveInfo> getAllInstalledApps(Context context) {

        // ACTION_MAIN with CATEGORY_LAUNCHER only matches launcher activities, so an app with none
        // is not listed and an app with several appears once per activity.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        // DisplayNameComparator orders the entries by each activity's loaded label.
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));//排序
        return list;
    }

    /**
     * 获得用户安装的应用程序信息
     */
    public static List<ResolveInfo> getUserInstalledApps(Context context) {
        List<ResolveInfo> list = getAllInstalledApps(context);//获得所有已安装应用程序
        List<ResolveInfo> appsInfo = new ArrayList<ResolveInfo>();//保存用户安装的应用程序
        for (ResolveInfo info : list) {
            //ApplicationInfo.FLAG_SYSTEM = 1<<0;
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                Log.d("appdev", "getUserInstalledApps: " + info.activityInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                appsInfo.add(info);
            }
        }
        return appsInfo;
    }

    /**
     * Collects every launcher app, system or not, and marks isSystemApp as 1 or 0. It runs
     * synchronously on the calling thread and loads one label per app; an app removed before its
     * package info is read is left out. An empty result goes to null_applist; anything else goes
     * to user_applist as JSON.
     */
    public void getAppList() {
        if (context == null) {
            return;
        }
        List<ResolveInfo> list_app = getAllInstalledApps(context);
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : list_app) {
            AppListData appListData = new AppListData();
            PackageInfo packageInfo = null;
            try {
                // Only firstInstallTime and lastUpdateTime are read from the returned PackageInfo.
                packageInfo = pm.getPackageInfo(info.activityInfo.applicationInfo.packageName, PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that can no longer be found gets no record and the loop moves on.
                continue;
            }
            appListData.setAppName(info.activityInfo.applicationInfo.loadLabel(pm).toString());
            appListData.setPackageName(info.activityInfo.applicationInfo.packageName);
            appListData.setFirst_install_time(getfirstInstallTime(packageInfo));
            appListData.setLast_update_time(getlastUpdateTime(packageInfo));
            // Uses the same flag test as getUserInstalledApps: a masked value of 0 gives
            // isSystemApp 0, and anything else gives 1.
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {//非系统应用
                appListData.setIsSystemApp(0);
            } else {
                appListData.setIsSystemApp(1);//系统应用
            }
            list.add(appListData);
        }
        // The size is 0 only when no entry reached list.add, for example when every package lookup
        // failed.
        if (list.size() == 0) {
            if (onGetUserAppList != null) {
                onGetUserAppList.null_applist();
            }
            return;
        }
        onGetUserAppList.user_applist(getAppListJson(list));
    }

    public String getAppListJson(List<AppListData> list) {
        // Builds {"data":[...]} with one object per record, in list order. A record whose put
        // throws is left out while the others stay.
        JSONObject jsonObject = new JSONObject();
        JSONArray json_array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            try {
                JSONObject item = new JSONObject();
                item.put("app_name", list.get(i).getAppName());
                item.put("app_package_name", list.get(i).getPackageName());
                item.put("first_install_time", list.get(i).getFirst_install_time());
                item.put("update_time", list.get(i).getLast_update_time());
                item.put("isSystemApp", list.get(i).getIsSystemApp());
                json_array.put(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("data", json_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept in appListJson as well as returned.
        appListJson = jsonObject.toString();
        Log.i("appdev", "APP列表：" + appListJson);
        return appListJson;
    }

    /**
     * Keeps the number only when its decimal form has 10 or 13 digits and otherwise returns "".
     * For example, a firstInstallTime of 0 becomes "0", which has one digit, so "" is returned.
     */
    public String getfirstInstallTime(PackageInfo package_info) {
        String strTime = String.valueOf(package_info.firstInstallTime);
        if (!(strTime.length() == 10 || strTime.length() == 13)) {
            strTime = "";
        }
        return strTime;
    }

    /**
     * Uses the same digit-count rule as getfirstInstallTime, applied to lastUpdateTime.
     */
    public String getlastUpdateTime(PackageInfo package_info) {
        String strTime = String.valueOf(package_info.lastUpdateTime);
        if (!(strTime.length() == 10 || strTime.length() == 13)) {
            strTime = "";
        }
        return strTime;
    }

    public void setOnGetUserAppList(OnGetUserAppList onGetUserAppList) {
        this.onGetUserAppList = onGetUserAppList;
    }

    /**
     * Callback for getAppList: user_applist receives the JSON string, and null_applist is called
     * when no app was collected.
     */
    public interface OnGetUserAppList {
        public void user_applist(String data);

        public void null_applist();
    }
}
