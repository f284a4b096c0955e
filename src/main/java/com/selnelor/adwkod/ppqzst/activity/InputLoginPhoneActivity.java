/*
 * Collects a phone number, checks its prefix and length locally, then requires a captcha before
 * posting the number to the phone-check endpoint. onClick validates the number. The captcha
 * success callback shows the loading dialog and calls checkPhone. checkPhone's callback either
 * opens InputPhoneCodeActivity with the number or shows the server message. The field is prefilled
 * from a "phone" extra, which InputPhoneCodeActivity sends back when the user leaves the code
 * screen.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.myview.CaptchaDialog;
import com.callalor.common.BaseApplication;
import com.callalor.common.EdtChangeListener;
import com.callalor.common.L;
import com.callalor.common.selfview.ErrorTexDialog;
import com.callalor.common.selfview.TiShiDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.HttpRequester;
import unnamed.RequestParam;

public class InputLoginPhoneActivity extends MainActivity implements View.OnClickListener {

    public Button loginButton;
    public ImageView backButton;
    public EditText phoneInput;

    /**
     * Prefill value from the "phone" extra; it falls back to empty when the extra is absent, so
     * setText always gets a non-null string.
     */
    public String phone = "";

    public EdtChangeListener inputWatcher;

    @Override
    public int getLayout() {
        return R.layout.activity_inputloginphone;
    }

    @Override
    public void initView() {
        super.initView();

        phone = getIntent().getStringExtra("phone");
        if (phone == null) {
            phone = "";
        }

        backButton = findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        phoneInput = findViewById(R.id.id_user_phone);
        loginButton = findViewById(R.id.id_login_next);

        phoneInput.setText(phone);

        inputWatcher = new EdtChangeListener();
        inputWatcher.setGetEndTex(new EdtChangeListener.GetEndTex() {
            @Override
            public void endtex(String s) {
            }
        });
        inputWatcher.EdtChange(phoneInput);

        loginButton.setOnClickListener(this);
    }

    @Override
    public void initNetData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_login_next) {
            // Spaces are stripped before the checks, so "0812 3456 7890" is tested as the
            // 12-character "081234567890".
            String phoneNumber = phoneInput.getText().toString().replace(" ", "");

            // The limit depends on the prefix: "08" allows up to 15 characters and a bare "8"
            // allows up to 14, so both leave at most 13 characters after the 8. Any other prefix
            // is rejected below.
            if (phoneNumber.startsWith("08") && phoneNumber.length() > 15) {
                Toast.makeText(this, R.string.input_login_phone_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (phoneNumber.startsWith("8") && phoneNumber.length() > 14) {
                Toast.makeText(this, R.string.input_login_phone_error, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!phoneNumber.startsWith("08") && !phoneNumber.startsWith("8")) {
                Toast.makeText(this, R.string.input_login_phone_error, Toast.LENGTH_SHORT).show();
                return;
            }

            // The network check runs only after the captcha succeeds; a failed captcha leaves the
            // screen unchanged.
            CaptchaDialog dialog = new CaptchaDialog(InputLoginPhoneActivity.this);
            dialog.setListener(new CaptchaDialog.CaptchaCallback() {
                @Override
                public void onSuccess() {

                    showLoadingDialog();
                    checkPhone(phoneNumber);
                }

                @Override
                public void onFailure() {

                }
            });
            dialog.showDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the prefilled number has 9 or more trimmed characters, the cursor moves to its end,
        // so a number sent back from the code screen can be edited from the end.
        if (phoneInput != null && phoneInput.getText().toString().trim().length() >= 9) {
            phoneInput.setSelection(phoneInput.getText().toString().trim().length());
        }
    }

    /**
     * Posts the space-stripped number as the "phone" parameter; both callbacks close the loading
     * dialog opened before this call.
     */
    public void checkPhone(String phoneNumber) {

        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("phone", phoneNumber));

        HttpRequester httpRequester = new HttpRequester();
        httpRequester.sendPostWithParams(this, ApiUrls.CHECK_PHONE_URL, params);
        httpRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {

                dismissLoadingDialog();
                L.log("校验手机号：" + response);
                MainDatas data = new MainDatas(response);
                // Only code "200" advances. The next screen receives the field's trimmed text,
                // which can still contain inner spaces, and it strips them itself.
                if (data.getCode().equals("200")) {
                    Intent intent = new Intent(InputLoginPhoneActivity.this, InputPhoneCodeActivity.class);
                    intent.putExtra("phone", phoneInput.getText().toString().trim());
                    startActivity(intent);
                    // Finishing here means back from the code screen cannot return to this
                    // instance; InputPhoneCodeActivity starts a new one instead.
                    finish();
                } else {
                    TiShiDialog dialog = new TiShiDialog(InputLoginPhoneActivity.this);
                    dialog.ShowDialog(data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                dismissLoadingDialog();

                // "long_time" gets the fixed tishi_dialog text. Any other error text is shown in
                // an ErrorTexDialog on BaseApplication.nowActicity, and any exception from
                // building or showing that dialog is swallowed.
                if (message.equals("long_time")) {
                    TiShiDialog dialog = new TiShiDialog(InputLoginPhoneActivity.this);
                    dialog.ShowDialog(R.string.tishi_dialog);
                } else {
                    try {
                        ErrorTexDialog dialog = new ErrorTexDialog(BaseApplication.nowActicity);
                        dialog.show(message);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

}
