/*
 * Drives the one-time-code step of login. On creation it asks PhoneCodePresenter for a code, and
 * the presenter answers through setGetPhoneCodeStatus, which chooses the SMS-code or voice-code
 * button and starts that button's 60-second countdown. When a countdown ends, its stop handler
 * gives the button a resend text, and onClick checks for that text before requesting again. Digits
 * from the PasswordView are joined into code, and id_next sends phone and code to presenter.login,
 * which answers through setLoginStatus. Back, from the button or the key, reopens
 * InputLoginPhoneActivity with the original extra.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;
import com.selnelor.adwkod.ppqzst.myview.PasswordView;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.selfview.TiShiDialog;
import com.callalor.common.time.CountDownUtils;

import unnamed.PhoneCodePresenter;
import unnamed.PhoneCodeView;

public class InputPhoneCodeActivity extends MainActivity implements View.OnClickListener, PhoneCodeView {

    public ImageView backButton;
    public TextView phoneNumberText;
    public Button phoneCodeButton;
    public PasswordView codeInput;
    public Button voiceCodeButton;

    /**
     * Joined text of the PasswordView cells, rebuilt whenever input finishes; id_next needs at
     * least 4 characters.
     */
    public String code = "";
    public String phone = "";
    /**
     * Last status from setGetPhoneCodeStatus. Only "3", "6" and unlisted statuses are stored here;
     * "1", "2", "4" and "5" leave the previous value in place.
     */
    public String status = "";
    public CountDownUtils phoneCodeTimer;
    public CountDownUtils voiceCodeTimer;
    public Button nextButton;

    public PhoneCodePresenter presenter;

    /**
     * Server message stored with status "3" or an unlisted status. It is shown when the SMS
     * countdown ends, or at once for an unlisted status.
     */
    public String statusMessage = "";

    /**
     * Zero-second countdown text. While the voice button shows it, the voice_otp text check in
     * onClick fails, so clicks request nothing until the voice timer's stop handler restores
     * voice_otp.
     */
    public String defaultCountdownText = "0 Detik";

    @Override
    public int getLayout() {
        return R.layout.activity_input_phone_code;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new PhoneCodePresenter(this, this);

        phone = getIntent().getStringExtra("phone");
        // Spaces are removed because the login screen passes trimmed text that may still hold
        // inner spaces; returnToLogin reads the unmodified extra instead.
        phone = phone.replace(" ", "");

        backButton = findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToLogin();
            }
        });
        phoneNumberText = findViewById(R.id.id_phone_code_text);

        phoneNumberText.setText(getResources().getString(R.string.input_phone_code_top_text) + phone);

        codeInput = findViewById(R.id.passwordView);
        phoneCodeButton = findViewById(R.id.id_get_phone_code);
        voiceCodeButton = findViewById(R.id.id_get_voice_code);
        nextButton = findViewById(R.id.id_next);

        // Counts down 60 seconds on the SMS button, labelled with the unit "Detik".
        phoneCodeTimer = new CountDownUtils(InputPhoneCodeActivity.this, phoneCodeButton, "", 60, "Detik");
        phoneCodeTimer.setOnTimeStop(new CountDownUtils.OnTimeStop() {
            @Override
            public void time_stop() {

                // Status "3" ends the SMS route: the stored message is shown and the voice button
                // replaces the SMS button. Any other status turns the SMS button into an enabled
                // resend button.
                if (status.equals("3")) {
                    showTipDialog(statusMessage);

                    phoneCodeButton.setVisibility(View.GONE);
                    voiceCodeButton.setVisibility(View.VISIBLE);

                    voiceCodeButton.setTextColor(getResources().getColor(R.color.white));
                    voiceCodeButton.setBackgroundResource(R.drawable.view_yj_blue);

                } else {
                    phoneCodeButton.setEnabled(true);
                    phoneCodeButton.setText(R.string.get_phone_code_again);
                    phoneCodeButton.setTextColor(getResources().getColor(R.color.white));
                    phoneCodeButton.setBackgroundResource(R.drawable.view_yj_blue);
                }
            }
        });

        voiceCodeTimer = new CountDownUtils(InputPhoneCodeActivity.this, voiceCodeButton, "", 60, "Detik");
        voiceCodeTimer.setOnTimeStop(new CountDownUtils.OnTimeStop() {
            @Override
            public void time_stop() {
                // Restoring voice_otp here is what lets the next voice-button click pass the text
                // check in onClick.
                voiceCodeButton.setEnabled(true);
                voiceCodeButton.setText(R.string.voice_otp);

                phoneCodeButton.setVisibility(View.GONE);
                voiceCodeButton.setVisibility(View.VISIBLE);

                voiceCodeButton.setTextColor(getResources().getColor(R.color.white));
                voiceCodeButton.setBackgroundResource(R.drawable.view_yj_blue);
            }
        });

        codeInput.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onInputFinished(String[] input) {
                // Resetting first means a re-entry does not keep old digits. Null cells are
                // skipped, so three filled cells give a 3-character code that id_next rejects.
                code = "";

                for (int i = 0; i < input.length; i++) {
                    if (input[i] != null) {
                        code += input[i];
                    }
                }
            }

            @Override
            public void onInputBeforeChange(String partInput) {

            }

            @Override
            public void onInputStateChanged(String partInput, boolean flagDelKey) {

            }

            @Override
            public void onInputChanged(String[] arrayInputed) {

            }
        });

        // This replaces the anonymous back listener set above; both paths end in returnToLogin.
        backButton.setOnClickListener(this);
        phoneCodeButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The first code is requested as soon as the screen is built; the reply arrives in
        // setGetPhoneCodeStatus.
        presenter.requestCode(phone);
    }

    @Override
    public void initNetData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back: {
                returnToLogin();
            }
            break;

            case R.id.id_get_phone_code: {
                // Acts only when the button shows the resend text set by the SMS timer's stop
                // handler, so clicks during a countdown do nothing. The button stays greyed and
                // disabled until that handler enables it again.
                if (phoneCodeButton.getText().equals(getResources().getString(R.string.get_phone_code_again))) {

                    phoneCodeButton.setEnabled(false);
                    phoneCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                    phoneCodeButton.setTextColor(getResources().getColor(R.color.texhui));

                    presenter.requestCode(phone);
                }
            }
            break;
            case R.id.id_get_voice_code: {
                if (voiceCodeButton.getText().equals(getResources().getString(R.string.voice_otp))) {

                    voiceCodeButton.setEnabled(false);
                    voiceCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                    voiceCodeButton.setTextColor(getResources().getColor(R.color.texhui));

                    presenter.requestCode(phone);
                }
                // Under status "6", every click sets the text to the zero-second countdown,
                // whether or not a request was sent.
                if (status.equals("6")) {
                    voiceCodeButton.setText(defaultCountdownText);
                }
            }
            break;
            case R.id.id_next: {
                if (code.length() < 4) {
                    Toast.makeText(InputPhoneCodeActivity.this, R.string.code_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is removed so repeated taps cannot send more login requests while
                // one runs; setLoginStatus restores it.
                nextButton.setOnClickListener(null);
                presenter.login(phone.trim().replace(" ", ""), code);
            }
            break;
        }
    }

    private void returnToLogin() {
        Intent intent = new Intent(this, InputLoginPhoneActivity.class);
        // Sends back the unmodified extra, so the login field is prefilled with the text the user
        // last submitted.
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it also goes through returnToLogin instead of only finishing
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTipDialog(String text) {
        TiShiDialog dialog = new TiShiDialog(this);
        dialog.ShowDialog(text);
    }

    /**
     * Called after each code request. perStatus "1" adds a warning dialog before the status is
     * handled. Statuses "1" to "3" run the SMS countdown and "4" to "6" the voice countdown,
     * greying the shown button. Any other status shows the voice button at zero seconds and
     * displays statusMessage.
     */
    @Override
    public void setGetPhoneCodeStatus(String status, String statusMessage, String perStatus) {

        // 是否为最后一次重试
        if (perStatus.equals("1")) {
            showTipDialog(getString(R.string.last_count_warring));
        }

        switch (status) {
            case "1":
            case "2":
                phoneCodeTimer.start();
                this.phoneCodeButton.setVisibility(View.VISIBLE);
                this.voiceCodeButton.setVisibility(View.GONE);

                this.phoneCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                this.phoneCodeButton.setTextColor(getResources().getColor(R.color.texhui));
                break;
            case "3":
                this.status = status;
                this.statusMessage = statusMessage;
                phoneCodeTimer.start();
                this.phoneCodeButton.setVisibility(View.VISIBLE);
                this.voiceCodeButton.setVisibility(View.GONE);

                this.phoneCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                this.phoneCodeButton.setTextColor(getResources().getColor(R.color.texhui));
                break;
            case "4":
            case "5":
                voiceCodeTimer.start();
                this.phoneCodeButton.setVisibility(View.GONE);
                this.voiceCodeButton.setVisibility(View.VISIBLE);

                this.voiceCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                this.voiceCodeButton.setTextColor(getResources().getColor(R.color.texhui));
                break;
            case "6":
                this.status = status;
                voiceCodeTimer.start();
                this.phoneCodeButton.setVisibility(View.GONE);
                this.voiceCodeButton.setVisibility(View.VISIBLE);

                this.voiceCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                this.voiceCodeButton.setTextColor(getResources().getColor(R.color.texhui));
                break;
            default:
                this.status = status;
                this.statusMessage = statusMessage;
                this.phoneCodeButton.setVisibility(View.GONE);
                this.voiceCodeButton.setVisibility(View.VISIBLE);
                this.voiceCodeButton.setText(defaultCountdownText);

                this.voiceCodeButton.setBackgroundResource(R.drawable.view_yuanjiao_m_hui);
                this.voiceCodeButton.setTextColor(getResources().getColor(R.color.texhui));

                showTipDialog(this.statusMessage);
                break;
        }
    }

    /**
     * Always restores the next button's listener, so a failed login can be retried. Only status
     * "1" saves the phone as "user_phone" in the "user" preferences, calls startServices, opens
     * MainTab with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
     */
    @Override
    public void setLoginStatus(String status) {
        nextButton.setOnClickListener(this);

        if (status.equals("1")) {

            SharePreferenceUtils share = new SharePreferenceUtils(InputPhoneCodeActivity.this, "user");
            share.put("user_phone", phone);
            share.save();

            startServices();

            Intent intent = new Intent(this, MainTab.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public void startServices() {
    }
}
