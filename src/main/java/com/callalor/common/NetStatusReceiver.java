/*
 * Turns each broadcast it receives into one boolean for a single listener. The receiver must be
 * registered elsewhere, and while no listener is set, broadcasts are dropped.
 */
package com.callalor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives CONNECTIVITY_ACTION and reports whether the device has a connected network.
 */
public class NetStatusReceiver extends BroadcastReceiver {

    private CallBackNetWorkState callBackNetWorkState;

    public void setOnCallBackNetWorkState(CallBackNetWorkState callBackNetWorkState) {
        this.callBackNetWorkState = callBackNetWorkState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callBackNetWorkState == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        callBackNetWorkState.callBackState(info != null && info.isConnected());
    }

    public interface CallBackNetWorkState {
        void callBackState(boolean isConnected);
    }
}
