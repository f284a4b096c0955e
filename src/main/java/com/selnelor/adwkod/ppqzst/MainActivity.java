package com.selnelor.adwkod.ppqzst;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.selnelor.adwkod.ppqzst.activity.StartActivity;
import com.selnelor.adwkod.ppqzst.datas.LoginTimeoutEvent;
import com.callalor.common.BaseActivity;
import com.callalor.common.BaseApplication;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog;
import unnamed.ReloginHelper;
import org.greenrobot.eventbus.Subscribe;

public abstract class MainActivity extends BaseActivity {
    public MainApplication application;
    public LoadingDialog loadingDialog;

    public final void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the only way out is ok, which starts StartActivity.
        builder.setTitle("").setCancelable(false).setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.reLogin(MainActivity.this);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void PermissionResult(int permissionCode, String permissions, int result) {
    }

    @Override
    public void network_off() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void network_on() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.nowActicity = this;
        // Throws ClassCastException unless the process's application object is a MainApplication.
        this.application = (MainApplication) getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded so repeated resumes do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are received only between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    public void reLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sticky, so a timeout event posted while this activity was paused can still arrive after it
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginTimeoutEvent event) {
        // The loading dialog is closed first so it does not cover the error dialog.
        dismissLoadingDialog();
        ReloginHelper.onLoginTimeout(this);
        showErrorDialog(event.getMessage());
    }

    public void showLoadingDialog() {
        this.loadingDialog = LoadingDialog.newInstance(this);
        this.loadingDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        // Nulled after dismissing, so repeat calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }
}
