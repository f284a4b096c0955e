/*
 * Subclasses DengDaiDialog so callers can use either factory name or the constructor. newInstance
 * and create are identical, and show and dismissDialog forward to the superclass's showDialog and
 * dismiss.
 */
package unnamed;

import android.content.Context;

import com.callalor.common.selfview.DengDaiDialog;

/**
 * The waiting dialog under the names the screens and view models call it by.
 */
public class LoadingDialog extends DengDaiDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void show() {
        showDialog();
    }

    public void dismissDialog() {
        dismiss();
    }
}
