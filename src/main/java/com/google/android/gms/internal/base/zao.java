/*
 * Registers a broadcast receiver through one of two registerReceiver overloads, chosen by
 * zan.zaa(), and hands back what registerReceiver returns.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // When zan.zaa() is false the unflagged overload is used; otherwise the receiver is
        // registered with RECEIVER_EXPORTED.
        if (!zan.zaa())
            return context.registerReceiver(broadcastReceiver, intentFilter);
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

}
