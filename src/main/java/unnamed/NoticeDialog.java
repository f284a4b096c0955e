/*
 * Builds a fixed-layout dialog from the content and button text. Each of its two buttons dismisses
 * the dialog and then calls one listener method.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.callalor.common.Tools;
import com.callalor.common.selfview.MyDialog;
import com.selnelor.adwkod.ppqzst.R;

/**
 * Shows a notice with a close and a confirm button; both dismiss it and tell the listener.
 */
public class NoticeDialog {

    private final Context context;
    private Listener listener;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(String content, String buttonText) {
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_notice);
        // show comes first because the dialog's views can be found only after its content is
        // created.
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);
        // With cancelling off, the back key cannot close the dialog, so the user can end it only
        // with one of the two buttons.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.id_tex)).setText(content);
        TextView confirm = dialog.findViewById(R.id.id_queding);
        confirm.setText(buttonText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // The field is read at click time, so a listener set after show still hears the click;
            // having no listener is allowed.
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        });
        dialog.findViewById(R.id.id_close).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });
    }

    public interface Listener {
        void onCancel(Dialog dlg);

        void onConfirm(Dialog dlg);
    }
}
