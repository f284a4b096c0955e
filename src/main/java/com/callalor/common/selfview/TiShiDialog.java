/*
 * Shows simple message dialogs with one confirm button, from a string or a string resource id.
 * Every call builds a new MyDialog that is not stored, so only the confirm button or cancelling
 * can close it. Pressing confirm dismisses the dialog and then calls the registered GuanBi
 * callback, if any. The overloads differ only in cancelability and in whether a null context or
 * exceptions are guarded.
 */
package com.callalor.common.selfview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callalor.common.R;
import com.callalor.common.Tools;

public class TiShiDialog {
    private Context context;
    /**
     * Read when confirm is pressed, not when the dialog is shown, so setting it after showing
     * still takes effect.
     */
    public GuanBi guanBi;
    boolean yincang = true;

    public TiShiDialog(Context context) {
        this.context = context;

    }

    public void ShowDialog(String text) {
        if (context == null){
            return;
        }
        // Any exception while building or showing is swallowed, so a failure shows nothing and
        // gives no callback.
        try {
            MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_tishi);
            dialog.show();
            Tools.XiuGaiDialog(context, dialog);
            dialog.setCancelable(false);
            TextView queding = dialog.findViewById(R.id.id_queding);
            TextView tex = dialog.findViewById(R.id.id_tex);
            tex.setText(text);
            queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs before the callback, so the dialog is already closing when
                    // GuanBi runs.
                    dialog.dismiss();
                    if (guanBi != null) {
                        guanBi.GuanBi();
                    }
                }
            });
        }catch (Exception ignored){

        }


    }

    /**
     * No setCancelable call here, so the Android Dialog default (cancelable) applies; closing by
     * back press bypasses the GuanBi callback.
     */
    public void ShowOnOffDialog(String text) {
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_tishi);
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);
        TextView queding = dialog.findViewById(R.id.id_queding);
        TextView tex = dialog.findViewById(R.id.id_tex);
        tex.setText(text);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (guanBi != null) {
                    guanBi.GuanBi();
                }
            }
        });

    }

    /**
     * The int is passed to TextView.setText(int) and so is read as a string resource id, not a
     * number to display.
     */
    public void ShowDialog(int text) {
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_tishi);
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);
        dialog.setCancelable(false);
        TextView queding = dialog.findViewById(R.id.id_queding);
        TextView tex = dialog.findViewById(R.id.id_tex);
        tex.setText(text);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (guanBi != null) {
                    guanBi.GuanBi();
                }
            }
        });

    }

    /**
     * Like ShowDialog(String) but the caller picks cancelability; a cancel by back press does not
     * run GuanBi.
     */
    public void ShowDialog(String text, boolean canCancle) {
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_tishi);
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);
        dialog.setCancelable(canCancle);
        TextView queding = dialog.findViewById(R.id.id_queding);
        TextView tex = dialog.findViewById(R.id.id_tex);
        tex.setText(text);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (guanBi != null) {
                    guanBi.GuanBi();
                }
            }
        });

    }


    public void setOnGuanBi(GuanBi guanBi) {
        this.guanBi = guanBi;
    }

    public interface GuanBi {
        void GuanBi();
    }

    public void setYinCang(boolean yinCang) {
        this.yincang = yinCang;
    }
}
