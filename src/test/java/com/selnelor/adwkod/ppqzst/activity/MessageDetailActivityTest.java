package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Test
    public void showsTheMessageAndMarksItRead() throws Exception {
        StubBackend backend = AppHost.boot();
        backend.reset();
        StubBackend.User user = backend.login("081234567890");
        StubBackend.Message message = new StubBackend.Message("m7", "Pinjaman anda telah cair");
        user.messages.put(message.id, message);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", user.token).commit();
        MessageDetailActivity activity = AppHost.launch(MessageDetailActivity.class, new Intent()
                .putExtra("id", "m7").putExtra("time", "2024-05-01 10:00").putExtra("text", message.text));
        assertEquals("2024-05-01 10:00", activity.timeText.getText().toString());
        assertEquals(message.text, activity.contentText.getText().toString());
        AppHost.waitFor(() -> message.read);
    }
}
