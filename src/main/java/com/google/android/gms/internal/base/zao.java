package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import unnamed.ContextCompatBase;

public final class zao extends ContextCompatBase {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Without zan.zaa(), the two-argument overload is used and no flags are passed.
        if (!zan.zaa())
            return context.registerReceiver(broadcastReceiver, intentFilter);
        // 2 registers the receiver as exported
        byte flags = zan.zaa() ? (byte)2 : 0;
        // The registerReceiver overload taking flags exists only from API level 26.
        return context.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

}
