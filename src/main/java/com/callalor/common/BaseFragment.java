/*
 * Base fragment that inflates its layout once and hands back the same view whenever its view is
 * recreated, then calls initView once the activity is created. It listens for connectivity like
 * BaseActivity: on connect it calls initNetData and closes the no-network dialog, and on
 * disconnect it shows that dialog. Unlike the activity, it registers the receiver on its first
 * resume, keeps it through pause and unregisters it in onDestroy.
 */
package com.callalor.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.callalor.common.selfview.NoNetWorkDialog;

import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ViewModelExtrasHelper;

public abstract class BaseFragment extends Fragment {

    public View view;

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initNetData();


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The default ViewModel creation extras come from ViewModelExtrasHelper.
        return ViewModelExtrasHelper.defaultExtras(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, while initView still runs every time onActivityCreated
        // fires.
        if (view == null) {
            view = inflater.inflate(getLayout(), container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initReceiver() {
        try {
            // With no context the fragment is not attached, and requireActivity below would throw.
            if (getContext() == null) {
                return;
            }
            receiver = new NetStatusReceiver();
            receiver.setOnCallBackNetWorkState(new NetStatusReceiver.CallBackNetWorkState() {
                @Override
                public void callBackState(boolean isConnected) {
                    L.log("广播监听的网络状态：" + isConnected);
                    if (isConnected) {
                        initNetData();
                        onNetwork();
                    } else {
                        offNetwork();
                    }
                }
            });
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                // The receiver is registered on the host activity rather than on the fragment.
                requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }else {
                requireActivity().registerReceiver(receiver, filter);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check means registration happens only once, until onDestroy resets the field.
        if (receiver == null) {
            initReceiver();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    NetStatusReceiver receiver;
    private NoNetWorkDialog noNetWorkDialog;


    private void offNetwork() {
        // Created on the first disconnect and then reused.
        if (noNetWorkDialog == null) {
            noNetWorkDialog = new NoNetWorkDialog(getContext());
        }
        noNetWorkDialog.ShouDialog();
    }

    private void onNetwork() {
        if (noNetWorkDialog != null) {
            L.log("关闭无网络弹窗");
            noNetWorkDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The field is reset to null so that registration can happen again later.
        if (receiver != null && getContext() != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
