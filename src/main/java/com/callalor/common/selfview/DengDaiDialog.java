/*
 * Shows a waiting dialog built from MyDialog with the dialog_dengdai layout, optionally with a
 * caller-supplied message. Whether back or outside taps close it comes from the flag given to the
 * constructor. Each showDialog call builds a new dialog and overwrites the stored reference, so
 * dismiss closes only the one shown last.
 */
package com.callalor.common.selfview;

import android.content.Context;
import android.widget.TextView;

import com.callalor.common.R;
import com.callalor.common.Tools;

public class DengDaiDialog  {

    /**
     * Passed to setCancelable after showing; false unless the two-argument constructor sets it.
     */
    private boolean is_back = false;
    private MyDialog dengdaiDialog;
    private Context context;

    public DengDaiDialog(Context context) {
        this.context = context;
    }


    /**
     * Does nothing if showDialog was never called.
     */
    public void dismiss() {
        if (dengdaiDialog != null) {
            dengdaiDialog.dismiss();
        }
    }

    public DengDaiDialog(Context context, boolean isCanBack) {
        this.context = context;
        this.is_back = isCanBack;
    }

    public void showDialog() {
        dengdaiDialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_dengdai);
        dengdaiDialog.show();
        Tools.XiuGaiDialog(context, dengdaiDialog, 0.6f);
        dengdaiDialog.setCancelable(is_back);
    }

    public void showDialog(String text) {
        dengdaiDialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_dengdai);
        dengdaiDialog.show();
        Tools.XiuGaiDialog(context, dengdaiDialog, 0.6f);
        dengdaiDialog.setCancelable(is_back);
        // Safe to look up only after show(), because MyDialog inflates its layout in onCreate,
        // which runs during the first show.
        TextView textView = dengdaiDialog.findViewById(R.id.id_text);
        textView.setText(text);

    }




}
