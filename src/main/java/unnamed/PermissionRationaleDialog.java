package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.callalor.common.Tools;
import com.callalor.common.selfview.MyDialog;
import com.selnelor.adwkod.ppqzst.R;

/**
 * Explains why a permission is needed. The close button only dismisses; the confirm button
 * dismisses and tells the listener, which asks again or opens the settings.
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
        MyDialog dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_notice);
        dialog.show();
        Tools.XiuGaiDialog(context, dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.id_tex)).setText(message);
        TextView confirm = dialog.findViewById(R.id.id_queding);
        confirm.setText(R.string.permission_allow);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        dialog.findViewById(R.id.id_close).setOnClickListener(v -> dialog.dismiss());
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
