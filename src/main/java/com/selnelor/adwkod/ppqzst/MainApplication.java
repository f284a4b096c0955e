package com.selnelor.adwkod.ppqzst;

import com.callalor.common.BaseApplication;

public class MainApplication extends BaseApplication {
    public static boolean isJustOpen = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set on every process start; nothing here resets it.
        isJustOpen = true;
    }
}
