/*
 * Wraps NoticeDialog with a fixed confirm label and forwards only the confirm click to a single
 * positive listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Explains why a permission is needed, in a NoticeDialog. The close button only dismisses; the
 * confirm button dismisses and tells the listener, which asks again or opens the settings.
 */
public class PermissionRationaleDialog {

    private final Context context;
    private OnPositiveClickListener listener;

    public PermissionRationaleDialog(Context context) {
        this.context = context;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    public void show(String message) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setListener(new NoticeDialog.Listener() {
            @Override
            public void onCancel(Dialog dlg) {
            }

            @Override
            public void onConfirm(Dialog dlg) {
                // A missing listener is allowed; the click then only closes the dialog.
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        // The button text comes from permission_allow; the message is the caller's text.
        dialog.show(message, context.getString(R.string.permission_allow));
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
