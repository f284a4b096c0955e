/*
 * Reads the wlan0 MAC address as a string and chooses the method by API level. Below Android N it
 * reads the sysfs address file, and from N on it finds wlan0 through NetworkInterface and formats
 * its hardware bytes. getMacFromHardware(Context) is the public entry point: it rejects
 * 02:00:00:00:00:00 and returns "" when no usable value is found.
 */
package com.callalor.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacUtils {

    /**
     * 读取wlan0的MAC地址文件，用于Android 7以下
     */
    private static String getMacAddress() {
        // try-with-resources closes the reader, and only the first line is returned.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            return reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            // null tells the caller that the read failed.
            return null;
        }
    }

    /**
     * Returns "" when the context, the WifiManager or the connection info is missing; otherwise it
     * returns the reported MAC in upper case.
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return mac;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Log.d("Utils", "all:" + all.size());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is used; with no such
                // interface the loop ends and "" is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                Log.d("Utils", "macBytes:" + macBytes.length + "," + nif.getName());

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits followed by a colon, and the
                    // last colon is then removed, so the bytes 0x0A and 0x1B give "0A:1B".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String getMacFromHardware(Context context) {
        // 02:00:00:00:00:00 视为无效的MAC
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
            String mac = getMacAddress();
            if (mac != null) {
                Log.d("Utils", "android 6~7 的方式获取的mac" + mac);
                if ( !mac.equalsIgnoreCase("02:00:00:00:00:00") ) {
                    return mac;
                }
            }
        }else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            String mac = getMacFromHardware();
            if (mac != null) {
                Log.d("Utils", "android 7以后 的方式获取的mac" + mac);
                if ( !mac.equalsIgnoreCase("02:00:00:00:00:00") ) {
                    return mac;
                }
            }
        }
        // Reached when the read failed or returned the 02:00:00:00:00:00 value.
        Log.d("Utils", "没有获取到MAC");
        return "";
    }
}
