/*
 * Static readers of device facts. Each returns the platform value directly or as text, and nothing
 * is cached, so every call asks the system again.
 */
package com.callalor.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

/**
 * Device facts sent with the install record and the order.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Apps cannot read the IMEI since Android 10; the device's Android id stands in for it.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI2(Context context) {
        // ANDROID_ID may be null; an empty string is returned instead, so callers always get text.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Total memory in bytes.
     */
    public static String getRam(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem is in bytes and is returned as its decimal string, for example 4294967296 for 4
        // GiB.
        return String.valueOf(info.totalMem);
    }

    /**
     * Total internal storage in bytes.
     */
    public static long getRomMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size gives the total bytes of the data partition; for example,
        // 1000000 blocks of 4096 bytes give 4096000000.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }
}
