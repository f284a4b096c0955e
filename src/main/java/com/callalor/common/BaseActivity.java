/*
 * Base screen that draws behind a transparent status bar, hides the action bar and locks portrait,
 * then lets the subclass set its layout and views. While it is resumed it holds a
 * NetStatusReceiver for connectivity changes. On connect it calls initNetData, closes the
 * no-network dialog and calls network_on. On disconnect it shows that dialog, unless
 * open_no_network_dialog is false, and calls network_off. The receiver is registered in onResume
 * and unregistered in onPause, so those two calls must stay paired.
 */
package com.callalor.common;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.callalor.common.permissions.PermissionsInterface;
import com.callalor.common.selfview.DengDaiDialog;
import com.callalor.common.selfview.ErrorTexDialog;
import com.callalor.common.selfview.NoNetWorkDialog;

public abstract class BaseActivity extends AppCompatActivity implements PermissionsInterface.OnPermissionsResult {
    public DengDaiDialog dengDaiDialog;
    NetStatusReceiver receiver;
    public boolean req_permission = false;
    public boolean open_no_network_dialog = true;
    private NoNetWorkDialog noNetWorkDialog;

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initNetData();

    public abstract void network_on();


    public abstract void network_off();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any of these calls can throw a NullPointerException, such as getSupportActionBar
            // when there is no action bar. The exception is swallowed so that the layout is still
            // set below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        setContentView(getLayout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created before initView so that subclasses can use dengDaiDialog inside it.
        dengDaiDialog = new DengDaiDialog(this);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        L.log("onPause");
        // Unregisters the receiver created by the matching onResume, which keeps one registration
        // per resume and pause pair.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume creates a new receiver and replaces the field.
        initReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        L.log("onStop");
    }

    public void initReceiver() {
        receiver = new NetStatusReceiver();
        receiver.setOnCallBackNetWorkState(new NetStatusReceiver.CallBackNetWorkState() {
            @Override
            public void callBackState(boolean isConnected) {
                L.log("广播监听的网络状态：" + isConnected);
                if (isConnected) {
                    // initNetData runs on every connected callback, not just the first one.
                    initNetData();
                    onNetwork();
                    network_on();
                } else {
                    offNetwork();
                    network_off();
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 34 the three-argument form passes RECEIVER_NOT_EXPORTED, and older versions use
        // the two-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(receiver, filter);
        }
    }

    private void offNetwork() {
        L.log("当前无网络");
        // Subclasses can switch this dialog off; BaseTab does so in its onCreate.
        if (open_no_network_dialog) {
            // Created on the first disconnect and then reused.
            if (noNetWorkDialog == null) {
                noNetWorkDialog = new NoNetWorkDialog(this);
            }
            noNetWorkDialog.ShouDialog();
        }
    }

    private void onNetwork() {
        if (noNetWorkDialog != null) {
            noNetWorkDialog.dismiss();
        }
    }

    /**
     * 错误提示弹窗
     */
    public void shouErrorDialog(String text) {
        new ErrorTexDialog(this).show(text);
    }

    /**
     * 底部的吐司弹窗
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
