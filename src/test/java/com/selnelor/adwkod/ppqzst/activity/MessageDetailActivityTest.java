/*
 * Stores one message on the logged-in stub user and opens its detail screen with id, time and text
 * extras. The time and body come straight from the extras. The read mark reaches the backend
 * later, so the test polls for it with waitFor.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Test
    public void showsTheMessageAndMarksItRead() throws Exception {
        StubBackend backend = AppHost.boot();
        backend.reset();
        StubBackend.Message message = new StubBackend.Message("m7", "Pinjaman anda telah cair");
        // The message is keyed by its id, so a read request for "m7" finds it.
        AppHost.logIn(backend).messages.put(message.id, message);
        MessageDetailActivity activity = AppHost.launch(MessageDetailActivity.class, new Intent()
                .putExtra("id", "m7").putExtra("time", "2024-05-01 10:00").putExtra("text", message.text));
        assertEquals("2024-05-01 10:00", activity.timeText.getText().toString());
        assertEquals(message.text, activity.contentText.getText().toString());
        AppHost.waitFor(() -> message.read);
    }
}
