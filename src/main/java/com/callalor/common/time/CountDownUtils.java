/*
 * Runs a per-second countdown on the main thread. start() resets the count and schedules tick,
 * which decrements, redraws and reschedules itself until the count reaches 0. The Handler is bound
 * to the main looper, so view updates run on the UI thread whatever thread calls start().
 */
package com.callalor.common.time;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

/**
 * Counts seconds down on a button: start() disables it and shows prefix + n + " " + suffix each
 * second; at 0 it calls OnTimeStop. The button stays disabled until that listener enables it.
 */
public class CountDownUtils {

    private final TextView view;
    private final String prefix;
    private final int seconds;
    private final String suffix;
    private final Handler handler;
    private int left;
    private OnTimeStop onTimeStop;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With seconds of 60, the text shows 60 at once, then 59 after one second, and the
            // listener runs right after 0 is shown, 60 seconds after start().
            left--;
            showLeft();
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else if (onTimeStop != null) {
                onTimeStop.time_stop();
            }
        }
    };

    public CountDownUtils(Context context, TextView view, String prefix, int seconds, String suffix) {
        this.view = view;
        this.prefix = prefix;
        this.seconds = seconds;
        this.suffix = suffix;
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Starts counting from the full time; a count already running starts over.
     */
    public void start() {
        // Dropping pending ticks first keeps a restart from running two chains at once, which
        // would count down twice per second.
        handler.removeCallbacks(tick);
        left = seconds;
        view.setEnabled(false);
        showLeft();
        handler.postDelayed(tick, 1000);
    }

    private void showLeft() {
        view.setText(prefix + left + " " + suffix);
    }

    public void setOnTimeStop(OnTimeStop onTimeStop) {
        this.onTimeStop = onTimeStop;
    }

    public interface OnTimeStop {
        void time_stop();
    }
}
