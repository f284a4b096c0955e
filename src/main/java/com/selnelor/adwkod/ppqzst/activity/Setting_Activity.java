/*
 * Settings screen with a back button and a logout button, both routed by view id through the
 * single onClick handler. Logging out clears the "user" preferences, writes "1" as home_style in
 * the "app" preferences, shows a short toast and closes the screen.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.SharePreferenceUtils;

public class Setting_Activity extends MainActivity implements View.OnClickListener {
    public ImageView backButton; // 返回按钮
    public Button unloginButton; // 退出登录按钮

    /**
     * 退出登录
     */
    public final void logout() {
        // 清除用户信息
        SharePreferenceUtils preferences = new SharePreferenceUtils(this, "user");
        // Clearing the whole "user" store removes every saved value, including the token that
        // StartActivity checks before fetching home data.
        preferences.clear();

        // 设置首页样式
        SharePreferenceUtils appPreferences = new SharePreferenceUtils(this, "app");
        // home_style is reset to "1", which replaces any index_no that StartActivity stored in the
        // same "app" store.
        appPreferences.put("home_style", "1");
        appPreferences.save();

        // 显示退出登录提示
        Toast.makeText(this, R.string.unlogin, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.id_back);
        unloginButton = findViewById(R.id.id_unlogin);
        backButton.setOnClickListener(this);
        unloginButton.setOnClickListener(this);
    }

    @Override
    public void initNetData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_unlogin) {
            logout();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }
}
