/*
 * Shows a non-cancelable no-network dialog, keeping at most one visible through the is_look flag,
 * which dismiss clears so the next call can show again.
 */
package com.callalor.common.selfview;

import android.content.Context;

import com.callalor.common.L;
import com.callalor.common.R;
import com.callalor.common.Tools;

public class NoNetWorkDialog {

    private MyDialog dialog;
    private Context context;
    private boolean is_look = false;


    public NoNetWorkDialog(Context context) {
        this.context = context;

    }

    public void ShouDialog() {
        if (context==null){
            L.log("Context为空");
        }
        L.log("是否已有显示："+is_look);
        // A null context or an already visible dialog makes this a no-op.
        if (context == null||is_look) {
            return;
        }
        try {
            dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_nonetwork);
            dialog.show();
            Tools.XiuGaiDialog(context, dialog, true);
            dialog.setCancelable(false);
            // Set only after show succeeds; if anything above throws, the flag stays false and a
            // later call tries again.
            is_look = true;
        }catch (Exception ignored){

        }


    }

    public void dismiss() {
        is_look = false;
        if (dialog != null) {
            dialog.dismiss();
        }

    }


}
