/*
 * Shows a slider captcha in a dialog. Dragging the seek bar moves the CaptchaView piece, releasing
 * the bar asks the view to verify, and the view's pass or fail result goes to a CaptchaCallback.
 * showDialog must run first, because it creates the dialog and looks up every view. setListener
 * must be called before the first release, since both result paths call the listener without a
 * null check.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.Tools;
import com.callalor.common.selfview.MyDialog;

public class CaptchaDialog {
    public Context context;
    public CaptchaView captchaView;
    public SeekBar seekBar;
    /**
     * Set only when a touch-down lands inside the thumb's bounds and cleared when tracking stops.
     * It decides whether the seek bar's touch listener swallows events.
     */
    public boolean thumbPressed;
    public TextView seekTip;
    public MyDialog dialog;
    public ImageView closeButton;
    public CaptchaCallback listener;

    public CaptchaDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_captcha);
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);

        captchaView = dialog.findViewById(R.id.captchaView);
        seekBar = dialog.findViewById(R.id.idSeekBar);
        seekTip = dialog.findViewById(R.id.seekTip);

        closeButton = dialog.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The puzzle ignores direct touches, so the seek bar is the only way to move the piece.
        captchaView.setTouchEnabled(false);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The per-step distance for the bar's maximum, times the step count, gives an
                // absolute offset, so progress 0 puts the piece back at its start.
                captchaView.setMoveDistance(captchaView.getUnitMoveDistance(seekBar.getMax())
                    * progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                captchaView.verify();
                thumbPressed = false;
            }
        });

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekTip.setVisibility(View.GONE);
                    seekBar.getThumb().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                    if (seekBar.getThumb().getBounds().contains((int) event.getX(), (int) event.getY())) {
                        thumbPressed = true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    seekTip.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the event before the SeekBar sees it, so a press that
                // does not start on the thumb cannot jump or drag the bar.
                return !thumbPressed;
            }
        });

        captchaView.setPuzzleListener(new CaptchaView.PuzzleListener() {
            @Override
            public void onFail() {
                listener.onFailure();
                // Setting the bar to zero also fires onProgressChanged, which moves the piece back
                // before the view itself is reset for another try.
                seekBar.setProgress(0);
                captchaView.reset();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
                seekBar.setProgress(0);
                captchaView.reset();
                dialog.dismiss();
            }
        });
    }

    public void setListener(CaptchaCallback captchaCallback) {
        this.listener = captchaCallback;
    }

    public interface CaptchaCallback {
        public void onSuccess();
        public void onFailure();
    }
}
