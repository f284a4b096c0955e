// Stands in for play-services-base's zan: whether the platform is API 33 or newer.
package com.google.android.gms.internal.base;

import android.os.Build;

final class zan {
    static boolean zaa() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
