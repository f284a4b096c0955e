/*
 * A plain mutable holder with one getter and one setter per field and no checks; the install and
 * update times are kept as text, and isSystemApp as an int.
 */
package com.callalor.common.datas;

/**
 * One installed app as AppListUtils reports it.
 */
public class AppListData {

    private String appName;
    private String packageName;
    /**
     * The times are stored exactly as set; no format is applied or parsed here.
     */
    private String first_install_time;
    private String last_update_time;
    private int isSystemApp;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFirst_install_time() {
        return first_install_time;
    }

    public void setFirst_install_time(String first_install_time) {
        this.first_install_time = first_install_time;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public int getIsSystemApp() {
        return isSystemApp;
    }

    public void setIsSystemApp(int isSystemApp) {
        this.isSystemApp = isSystemApp;
    }
}
