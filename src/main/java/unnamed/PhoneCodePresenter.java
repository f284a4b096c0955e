/*
 * Runs two POST requests, one for a code and one for login, each with its own callback that always
 * ends in a single view call. Both parse the server's data field as a JSON object. When the code
 * is not 200, data is null or the JSON is malformed, they fall back to a message from messageOf.
 * Login also writes the token to prefs before reporting success.
 */
package unnamed;

import android.content.Context;

import com.callalor.common.L;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.selfview.TiShiDialog;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the backend for a verification code (SMS or voice, the server decides) and logs in with it.
 * Every request ends in exactly one answer to the view.
 */
public class PhoneCodePresenter {
    public Context context;
    public PhoneCodeView view;

    public PhoneCodePresenter(Context context, PhoneCodeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests a code for the phone; failures answer status "" with the reason.
     */
    public void requestCode(String phone) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("phone", phone));

        HttpRequester httpRequester = new HttpRequester();
        httpRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("send code: " + response);
                MainDatas mainDatas = new MainDatas(response);
                // Both conditions must hold before data is parsed; anything else skips to the
                // fallback below.
                if (mainDatas.getCode().equals("200") && mainDatas.getData() != null) {
                    try {
                        JSONObject data = new JSONObject(mainDatas.getData());
                        // optString gives "" for a missing status or message; per_status falls
                        // back to "0".
                        view.setGetPhoneCodeStatus(data.optString("status"), data.optString("message"),
                                data.optString("per_status", "0"));
                        // Returning here keeps the fallback from sending a second answer.
                        return;
                    } catch (JSONException e) {
                        L.log(e.toString());
                    }
                }
                // Status "" marks failure. Example: code 500 with message "busy" answers ("",
                // "busy", "0"); with no message, the generic tishi_dialog text is used.
                view.setGetPhoneCodeStatus("", messageOf(mainDatas), "0");
            }

            @Override
            public void onError(String error) {
                view.setGetPhoneCodeStatus("", context.getString(R.string.tishi_dialog), "0");
            }
        });
        // The callback is attached before the request is sent.
        httpRequester.sendPostWithParams(context, ApiUrls.SEND_CODE_URL, params);
    }

    /**
     * Logs in with the code; on success the token is saved under "token" in prefs "user". A refusal
     * is shown in a dialog.
     */
    public void login(String phone, String code) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("phone", phone));
        params.add(new RequestParam("code", code));

        HttpRequester httpRequester = new HttpRequester();
        httpRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("login: " + response);
                MainDatas mainDatas = new MainDatas(response);
                if (mainDatas.getCode().equals("200") && mainDatas.getData() != null) {
                    try {
                        String token = new JSONObject(mainDatas.getData()).optString("token");
                        // An empty or missing token counts as failure, even on a 200 answer.
                        if (!token.isEmpty()) {
                            SharePreferenceUtils share = new SharePreferenceUtils(context, "user");
                            share.put("token", token);
                            share.save();
                            // The token is saved before this call, so it is already stored when
                            // the view is told "1".
                            view.setLoginStatus("1");
                            return;
                        }
                    } catch (JSONException e) {
                        L.log(e.toString());
                    }
                }
                // Every failure path shows the dialog first and then reports "0".
                new TiShiDialog(context).ShowDialog(messageOf(mainDatas));
                view.setLoginStatus("0");
            }

            @Override
            public void onError(String error) {
                new TiShiDialog(context).ShowDialog(context.getString(R.string.tishi_dialog));
                view.setLoginStatus("0");
            }
        });
        httpRequester.sendPostWithParams(context, ApiUrls.LOGIN_URL, params);
    }

    private String messageOf(MainDatas datas) {
        // Example: a null or empty server message becomes the generic tishi_dialog text.
        String message = datas.getMessage();
        return message == null || message.isEmpty() ? context.getString(R.string.tishi_dialog) : message;
    }
}
