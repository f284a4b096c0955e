/*
 * Stateless static helpers for dialog sizing, dp conversion, rupiah amounts, the app's version
 * code and Bitmap-to-Base64 encoding; nothing is shared between them.
 */
package com.callalor.common;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * Small helpers shared by the screens and dialogs.
 */
public class Tools {

    /**
     * Sets a shown dialog's width to 0.8 of the screen.
     */
    public static void XiuGaiDialog(Context context, Dialog dialog) {
        XiuGaiDialog(context, dialog, 0.8f);
    }

    /**
     * Sets a shown dialog's width to the given share of the screen width.
     */
    public static void XiuGaiDialog(Context context, Dialog dialog, float widthRatio) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // widthPixels is the current screen width, so on a 1080-pixel screen a ratio of 0.8 gives
        // 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
    }

    /**
     * With fullScreen the dialog fills the screen; otherwise it gets the default width.
     */
    public static void XiuGaiDialog(Context context, Dialog dialog, boolean fullScreen) {
        if (!fullScreen) {
            XiuGaiDialog(context, dialog);
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Sets both width and height, unlike the ratio overload, which changes only the width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static int diptopx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Groups the thousands with dots, as rupiah amounts are written: "1500000" becomes "1.500.000".
     * Text that is not a number comes back unchanged.
     */
    public static String formatMoney(String money) {
        try {
            // Decimals are cut toward zero, not rounded: "1500000.75" becomes 1500000.
            String plain = new BigDecimal(money.trim()).toBigInteger().toString();
            // %,d inserts the default locale's grouping separator, and a comma becomes a dot. A
            // value beyond the long range throws NumberFormatException and falls into the catch.
            return String.format("%,d", Long.parseLong(plain)).replace(',', '.');
        } catch (RuntimeException e) {
            return money;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String BitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
