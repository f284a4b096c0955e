/*
 * Runs a face liveness check with LivenessPreview: the user must open the mouth, blink and turn
 * the head. The preview starts only once the permission callback reports the camera permission as
 * granted. Each step the preview reports becomes an Indonesian prompt in statusText, and a passed
 * check returns result code 1001 to the caller. Refusals show a rationale dialog whose button
 * either requests again or opens the app settings, and returning from settings requests again, so
 * the flow repeats until the permission is granted.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.permissions.PermissionsUtils;
import com.jalnemex.widget.LivenessPreview;

import java.util.ArrayList;

import unnamed.LivenessAction;
import unnamed.PermissionChecker;
import unnamed.PermissionRationaleDialog;

public class LiveNessActivity extends MainActivity {

    public LivenessPreview livenessPreview;
    public TextView statusText;
    public PermissionsUtils permissionsUtils;

    @Override
    public int getLayout() {
        return R.layout.activity_liveness;
    }

    @Override
    public void initView() {

        livenessPreview = findViewById(R.id.camera_preview);

        statusText = findViewById(R.id.tv_status);

        // 设置进度条颜色
        livenessPreview.setProgressBarColor(Color.BLUE);

        // 设置活体动作
        ArrayList<LivenessAction> actionList = new ArrayList<>();

        actionList.add(LivenessAction.MOUTH);
        actionList.add(LivenessAction.BLINK);
        actionList.add(LivenessAction.POS_YAW);

        livenessPreview.setActionList(actionList);

        // LivenessPreview swaps this view's guide animation at each action, so it needs the view first
        livenessPreview.setUserGuideView(findViewById(R.id.iv_guide));

        livenessPreview.setLivenessPreviewCallback(new LivenessPreview.LivenessCallback() {
            @Override
            public void onLivenessAction(int currentAction) {

                String statusStr = "";
                // Action numbers map to prompts: 2 open the mouth, 4 blink, 3 shake the head, 1
                // face the camera, 5 an error for more than one face, and 0 OK. Any other number
                // clears the text.
                switch (currentAction) {
                    case 5:
                        statusStr = "Kesalahan: Hanya dapat merekam satu wajah pada layar";
                        break;
                    case 4:
                        statusStr = "Harap mengedipkan mata anda";
                        break;
                    case 2:
                        statusStr = "Harap membuka mulut anda";
                        break;
                    case 3:
                        statusStr = "Harap mengelengkan kepala anda";
                        break;
                    case 1:
                        statusStr = "Harap menghadap ke kamera";
                        break;
                    case 0:
                        statusStr = "OK";
                }
                statusText.setText(statusStr);
            }

            @Override
            public void onLivenessResult(boolean result) {

                // A failed result is ignored and the screen stays open; only success sets result
                // 1001 and closes it.
                if (result) {
                    LiveNessActivity.this.setResult(1001);
                    LiveNessActivity.this.finish();
                }
            }
        });

        requestCameraPermissions();
    }

    /**
     * Status 1 starts the preview. Status 2 for request 159 shows a rationale that asks again, and
     * status 0 shows one with request 158 that opens settings. Both messages are permission_start,
     * then the camera wording if CAMERA is still not granted, then permission_end.
     */
    @Override
    public void PermissionResult(int request, String permission, int status) {
        if (status == 1) {
            livenessPreview.start();
        } else if (status == 2) {

            if (request == 159) {
                permissionMessage = "";
                StringBuilder builder = new StringBuilder(getString(R.string.permission_start));
                if (!PermissionChecker.isGranted(this, Manifest.permission.CAMERA)) {
                    builder.append("kamera & rekam video,");
                }
                permissionMessage = builder.append(getString(R.string.permission_end)).toString();
                showPermissionDialog(159);
            }
        } else if (status == 0) {

            permissionMessage = "";
            StringBuilder builder = new StringBuilder(getString(R.string.permission_start));
            if (!PermissionChecker.isGranted(this, Manifest.permission.CAMERA)) {
                builder.append("kamera & rekam video,");
            }
            permissionMessage = builder.append(getString(R.string.permission_end)).toString();
            showPermissionDialog(158);
        }
    }

    /**
     * Built by PermissionResult just before it calls showPermissionDialog, which shows whatever
     * text this holds.
     */
    public String permissionMessage = "";

    private void showPermissionDialog(int requestCode) {

        PermissionRationaleDialog dialog = new PermissionRationaleDialog(this);
        dialog.setOnPositiveClickListener(new PermissionRationaleDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Code 159 asks for the permission again in the app; 158 opens this package's
                // application details screen and waits for the result.
                if (requestCode == 159) {
                    LiveNessActivity.this.requestCameraPermissions();
                } else if (requestCode == 158) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 158);
                }
            }
        });
        dialog.show(permissionMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen always requests CAMERA again, whatever the result
        // code, so a grant made there is reported back through PermissionResult.
        if (requestCode == 158) {
            requestCameraPermissions();
        }
    }

    @Override
    public void initNetData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 动态获取拍照权限
    public void requestCameraPermissions() {
        // A new PermissionsUtils is created on each request; the outcome for request 159 comes
        // back through PermissionResult.
        permissionsUtils = new PermissionsUtils<>(LiveNessActivity.this,
                this, this, false, "");
        permissionsUtils.requestPermissionsOneStatus(159, Manifest.permission.CAMERA);
    }

}
