/*
 * Shows a modal confirmation dialog with four caller-supplied strings and reports the user's
 * choice through an optional ConfirmListener. Callers set the listener and call show with the
 * values. Each button calls the listener first and then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.Tools;
import com.callalor.common.selfview.MyDialog;

public class ConfirmDialog {
    public Context context;
    public MyDialog dialog;
    public Button cancelButton,okButton;
    public TextView nameText,numText,whatsAppText,genderText;
    /**
     * Read when a button is clicked, not when show runs, so setListener works before or after
     * show; with null, clicks only dismiss.
     */
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }
    //弹框
    public void show(String kName,String nIc,String whatsAppNumber,String gender){
        // Each call builds a fresh dialog and replaces the dialog and view fields, so they always
        // refer to the most recent show.
        dialog = new MyDialog(context, R.style.MyDialog,R.layout.dialog_confirm_picture_info);//调用弹框的样式
        dialog.setCancelable(false);//点击外部不可关闭,true可以关闭
        dialog.show();
        Tools.XiuGaiDialog(context,dialog);//修整dialog
        cancelButton = dialog.findViewById(R.id.di_cancel);
        okButton = dialog.findViewById(R.id.id_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                // Dismissal comes after the callback, so the dialog is still showing while
                // onCancel or onConfirm runs.
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        nameText=dialog.findViewById(R.id.tv_name);
        numText=dialog.findViewById(R.id.tv_num);
        whatsAppText=dialog.findViewById(R.id.whats_app_num);
        genderText=dialog.findViewById(R.id.tv_gender);

        nameText.setText(kName);
        numText.setText(nIc);
        whatsAppText.setText(whatsAppNumber);
        genderText.setText(gender);
    }
    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }
    public void setListener(ConfirmListener dialogListener) {
        this.listener = dialogListener;
    }
}
