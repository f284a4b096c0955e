/*
 * Shows one message's time and text, both taken from the launching intent, and tells the server
 * that this message has been read. initView wires the back button and fills the two text views
 * from the "time" and "text" extras. initNetData calls markAsRead, which posts the "id" extra to
 * the single-read endpoint. A successful reply is only logged, and a failure shows a generic
 * prompt dialog.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.L;
import com.callalor.common.selfview.TiShiDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.HttpRequester;
import unnamed.RequestParam;

public class MessageDetailActivity extends MainActivity {
    public ImageView backButton;
    public TextView timeText;
    public TextView contentText;

    /**
     * 标记消息为已读
     */
    public final void markAsRead() {
        // 构建请求参数
        List<RequestParam> params = new ArrayList<>();
        // The id comes straight from the intent extra, so if the launcher passed no "id" the
        // parameter value is null.
        params.add(new RequestParam("message_id", getIntent().getStringExtra("id")));

        // 创建HttpRequester实例
        HttpRequester requester = new HttpRequester();

        // 发送请求
        requester.sendPostWithParams(this, ApiUrls.MESSAGE_SINGLE_READ_URL, params);

        // 设置回调
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                L.log("消息已读：" + result);
            }

            @Override
            public void onError(String error) {
                // Errors appear only as the fixed tishi_dialog string, and the error text is
                // discarded.
                new TiShiDialog(MessageDetailActivity.this).ShowDialog(R.string.tishi_dialog);
            }
        });
    }

    @Override
    public void initNetData() {
        markAsRead();
    }

    @Override
    public void initView() {
        super.initView();

        // 初始化返回按钮
        backButton = findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化时间和内容文本视图
        timeText = findViewById(R.id.id_time);
        contentText = findViewById(R.id.id_text);

        // 设置接收到的时间和内容
        timeText.setText(getIntent().getStringExtra("time"));
        contentText.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message_msg;
    }
}
