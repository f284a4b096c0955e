/*
 * Hosts an embedded customer chat. initView loads the chat plugin script, initializes the SDK,
 * attaches its view to the root layout and opens it, and closing the chat finishes the activity.
 * Activity results are passed on to the SDK, so screens the chat starts can report back to it.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;

import unnamed.ChatCloseListener;
import unnamed.ChatSdk;

/**
 * SalesMartly 在线客服页。
 */
public class ChatActivity extends MainActivity {

    public ConstraintLayout parentLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        parentLayout = findViewById(R.id.parent);
        ChatSdk.loadPlugin(this, "https://plugin-code.salesmartly.com/js/project_YOUR_PROJECT_ID.js");
        ChatSdk.initSdk(this);
        ChatSdk.attachTo(parentLayout);
        ChatSdk.open();
        ChatSdk.setOnCloseListener(new ChatCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @Override
    public void initNetData() {
        // SDK 在 initView 中已完成初始化
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatSdk.handleActivityResult(requestCode, data);
    }
}
