/*
 * Launch screen that clears the "user_work" preferences, sends several independent requests, and
 * moves on to MainTab once the version notice is dealt with. initView must run before initNetData,
 * because the callbacks use the prefs and handler it creates. The version-notice reply decides
 * when to leave: a non-empty notice is shown in a dialog whose confirm button proceeds; otherwise
 * the app proceeds after two seconds. Alongside this, the declare reply is stored in
 * GlobalFlags.notice, the open counter reports app and device details while home_dilog is zero,
 * and a stored token triggers a fetch of home_style.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.StartDatas;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;
import com.callalor.common.L;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.SystemUtil;
import com.callalor.common.Tools;
import com.callalor.common.selfview.TiShiDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.GlobalFlags;
import unnamed.HttpRequester;
import unnamed.NoticeDialog;
import unnamed.RequestParam;

public class StartActivity extends MainActivity {
    public Handler handler;
    public SharePreferenceUtils prefs;

    /**
     * 获取页面所需数据
     */
    public void getData() {
        // 创建HttpRequester实例
        HttpRequester requester = new HttpRequester();

        // 发送请求获取首页数据
        requester.sendGetWithParams(this, ApiUrls.GET_USER_INDEX_NO_URL, null);

        // 设置回调
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                L.log("首页值：" + result);

                // 解析返回的数据
                MainDatas data = new MainDatas(result);

                // The code is compared as the string "200". Any other code shows the server's
                // message and leaves home_style unchanged.
                if (data.getCode().equals("200")) {
                    // 成功时保存首页样式到本地
                    StartDatas mainData = new Gson().fromJson(result, StartDatas.class);
                    // The server's index_no becomes home_style in the "app" store, the same key
                    // that Setting_Activity resets to "1" on logout.
                    prefs.put("home_style", mainData.getData().getIndex_no());
                    prefs.save();
                } else {
                    // 失败时显示错误提示
                    new TiShiDialog(StartActivity.this).ShowDialog(data.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                new TiShiDialog(StartActivity.this).ShowDialog(R.string.tishi_dialog);
            }
        });
    }

    @Override
    public void initNetData() {
        // 请求版本更新公告
        reqVersionNotice();
        // 请求公告信息
        reqDeclare();

        // 获取本地的用户Token
        SharePreferenceUtils userPrefs = new SharePreferenceUtils(this, "user");
        // A missing token yields the empty default, which skips getData. Users who are not logged
        // in keep whatever home_style is already stored.
        String token = (String) userPrefs.get("token", "");

        // home_dilog is read as an int with a default of 0, and only a nonzero value stops the
        // open count from being reported.
        boolean isDialogShown = (int) prefs.get("home_dilog", 0) != 0;

        if (!isDialogShown) {
            // 统计APP打开次数
            reqOpenNum();
        }

        if (!token.isEmpty()) {
            // 获取页面所需数据
            getData();
        }
    }

    @Override
    public void initView() {
        // 清除用户工作信息
        SharePreferenceUtils shp = new SharePreferenceUtils(this, "user_work");
        // user_work is wiped on every launch, before any request is made.
        shp.clear();

        // 初始化SharePreferenceUtils和Handler
        prefs = new SharePreferenceUtils(this, "app");
        // The Handler is bound to the thread running initView, and the delayed navigation to
        // MainTab is posted back to it.
        handler = new Handler();
    }

    /**
     * 请求公告信息
     */
    public void reqDeclare() {
        List<RequestParam> params = new ArrayList<>();
        HttpRequester requester = new HttpRequester();

        requester.sendGetWithParams(this, ApiUrls.DECLARE_URL, params);

        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                L.log("获取公告：" + result);
                MainDatas data = new MainDatas(result);

                // The reply's data is stored as-is, with no check of the code, and it replaces any
                // earlier notice.
                GlobalFlags.notice = data.getData();
            }

            @Override
            public void onError(String error) {
                L.log("获取公告失败：" + error);
            }
        });
    }

    /**
     * 统计APP打开次数
     */
    public void reqOpenNum() {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("app_name", getResources().getString(R.string.app_name)));
        params.add(new RequestParam("app_version", Tools.getVersionCode(this) + ""));
        params.add(new RequestParam("app_package_name", getPackageName()));
        params.add(new RequestParam("device_brand", SystemUtil.getDeviceBrand()));
        params.add(new RequestParam("device_model", SystemUtil.getSystemModel()));

        // 创建HttpRequester实例
        HttpRequester httpRequester = new HttpRequester();

        // 发送请求
        httpRequester.sendPostWithParams(this, ApiUrls.INSTALL_DEVICE_URL, params);

        // 设置请求结果的回调
        httpRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                L.log("统计APP打开次数：" + result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 获取版本更新公告
     */
    public void reqVersionNotice() {
        List<RequestParam> params = new ArrayList<>();
        HttpRequester requester = new HttpRequester();

        requester.sendGetWithParams(this, ApiUrls.VERSION_NOTICE_URL, params);

        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                L.log("获取版本更新公告：" + result);
                MainDatas data = new MainDatas(result);

                // TextUtils.isEmpty treats null and "" alike, so either counts as no notice.
                if (!TextUtils.isEmpty(data.getData())) {
                    NoticeDialog dialog = new NoticeDialog(StartActivity.this);

                    dialog.setListener(new NoticeDialog.Listener() {
                        @Override
                        public void onCancel(Dialog dlg) {
                        }

                        @Override
                        public void onConfirm(Dialog dlg) {
                            // Only confirm moves on; onCancel does nothing, so cancelling leaves
                            // the app on this screen.
                            proceedToMain();
                        }
                    });

                    dialog.show(data.getData(), "OK");
                } else {
                    // 无公告时延迟进入首页
                    handler.postDelayed(() -> proceedToMain(), 2000L);
                }
            }

            private void proceedToMain() {
                // home_open_siging is reset to "0" in the "app" store before each move to MainTab.
                prefs.put("home_open_siging", "0");
                prefs.save();

                Intent newIntent = new Intent(StartActivity.this, MainTab.class);
                startActivity(newIntent);
                // Finishing removes the launch screen, so going back from MainTab does not return
                // here.
                finish();
            }

            @Override
            public void onError(String error) {
                L.log("获取版本更新公告：" + error);
                // A failed notice request still proceeds after the same 2000 ms delay, so a
                // network error does not block startup.
                handler.postDelayed(() -> proceedToMain(), 2000L);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_start;
    }
}
