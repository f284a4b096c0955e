/*
 * Debug-only logging, gated by isDebug, that writes everything at error level.
 */
package com.callalor.common;

import android.util.Log;

public class L {

    /**
     * False by default, so nothing here logs until it is set to true.
     */
    public static boolean isDebug = false;

    // 按3000字符分段输出，最多100段
    public static void e(String tag, String msg) {
        if (isDebug) {
            int length = msg.length();
            int chunkSize = 3000;
            int start = 0;
            int end = chunkSize;

            // Splits the message into 3000-character chunks and appends the chunk index to the
            // tag, with at most 100 chunks (300000 characters). For example, 7000 characters log
            // as tag0 0 to 3000, tag1 3000 to 6000 and tag2 6000 to 7000.
            for (int i = 0; i < 100; i++) {
                if (length <= end) {
                    Log.e(tag + i, msg.substring(start, length));
                    break;
                }
                Log.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + chunkSize;
            }
        }
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void log(String msg) {
        if (isDebug) {
            if (msg != null) {
                // Uses a fixed tag; a null message logs nothing.
                e("打印数值：", msg);
            }
        }
    }
}
