/*
 * Drives the application, order and signing screens by sending HTTP requests through HttpRequester
 * and reporting each outcome on one of the public LiveValue fields the UI observes. Every request
 * method builds its own requester and callback, so calls share no state except these fields,
 * GlobalFlags.submitting and the "app" preferences. Most replies are wrapped in MainDatas, where
 * code "200" means success and any other code sends the server message to toastLiveData. Signing
 * runs as a chain: uploadLivenessImage calls confirmSignContract once the image is accepted, which
 * calls submitApply once signing is confirmed, and each step reports its failures on its own
 * LiveValue.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.HomeLoginData;
import com.selnelor.adwkod.ppqzst.datas.HomeUnLoginData;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.MakeOrderData;
import com.callalor.common.L;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.Tools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyViewModel extends BaseViewModel
{
    public final LiveValue unloginHomeLiveData = new LiveValue();
    public final LiveValue loginHomeLiveData = new LiveValue();
    public final LiveValue homeStyleLiveData = new LiveValue();
    public final LiveValue orderLiveData = new LiveValue();
    public final LiveValue closeOrderLiveData = new LiveValue();
    public final LiveValue applyLiveData = new LiveValue();
    /**
     * Posts "" when the server rejects the liveness image or its reply cannot be parsed, and posts
     * the transport error text when the request itself fails.
     */
    public final LiveValue uploadErrorLiveData = new LiveValue();
    public final LiveValue signLiveData = new LiveValue();
    /**
     * Posts "" after a successful submit and a non-empty message otherwise, for both server
     * rejections and transport errors.
     */
    public final LiveValue submitLiveData = new LiveValue();
    /**
     * Receives server messages for non-200 codes; transport failures post the localized
     * tishi_dialog string here instead of the raw error text.
     */
    public final LiveValue toastLiveData = new LiveValue();

    public ApplyViewModel(Application application)
    {
        super(application);
    }

    public void requestRepaymentUrl(String sn)
    {
        HttpRequester request = new HttpRequester();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("sn", sn));
        request.sendGetWithParams(getContext(), ApiUrls.GET_REPAY_H5_URL, params);
        request.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success)
            {
                L.log("还款URL：" + success);
                MainDatas mainDatas = new MainDatas(success);
                if(mainDatas.getCode().equals("200")) {
                    // The data part is posted as a raw string, without the Gson parsing the other
                    // handlers apply.
                    applyLiveData.post(mainDatas.getData());
                } else {
                    toastLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String error)
            {
                toastLiveData.post(getContext().getString(R.string.tishi_dialog));
            }
        });
    }

    /**
     * First step of the signing chain; a successful upload leads on to confirmSignContract with
     * the same verify id.
     */
    public void uploadLivenessImage(Bitmap bitmap, String userVerifyId) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", userVerifyId));
        // The bitmap is sent as a Base64 string in the ocr_picture form field.
        params.add(new RequestParam("ocr_picture", Tools.BitmapToBase64(bitmap)));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getContext(), ApiUrls.OCR_UPLOAD_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success) {
                L.log("活体上传结果：" + success);
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    // Unlike the other handlers, this one reads code with getInt, which also
                    // accepts a numeric string such as "200"; a missing code throws and ends up in
                    // the catch below.
                    int code = jsonObject.getInt("code");
                    if(code == 200) {
                        // Success posts nothing here, so observers hear only from the later steps
                        // of the chain.
                        confirmSignContract(userVerifyId);
                    } else {
                        uploadErrorLiveData.post("");
                    }
                } catch (JSONException e) {
                    // A code that is not an integer is logged and reported as a server rejection.
                    L.log("JSONException：" + e.getMessage());
                    uploadErrorLiveData.post("");
                }
            }

            @Override
            public void onError(String error) {
                uploadErrorLiveData.post(error);
            }
        });
    }

    public void loadUnloginHome() {
        HttpRequester requester = new HttpRequester();
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success) {
                L.log("未登录首页：" + success);
                // An empty body ends the call without posting anything, so no toast appears.
                if(success.isEmpty()) {
                    return;
                }
                MainDatas mainDatas = new MainDatas(success);
                if(mainDatas.getCode().equals("200")) {
                    HomeUnLoginData data = new Gson().fromJson(mainDatas.getData(), HomeUnLoginData.class);
                    unloginHomeLiveData.post(data);
                } else {
                    toastLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                L.log("getHomeData error " + error);
                toastLiveData.post(getContext().getString(R.string.tishi_dialog));
            }
        });
        // Here the callback is attached before the send call, and null is passed in place of a
        // parameter list.
        requester.sendGetWithParams(getContext(), ApiUrls.LOGOUT_INDEX_URL, null);
    }

    /**
     * Callers build the whole parameter list; a 200 reply is parsed into MakeOrderData and posted
     * on orderLiveData.
     */
    public void createOrder(List<RequestParam> params) {
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getContext(), ApiUrls.CREATE_ORDER_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success) {
                L.log("创建订单：" + success);
                MainDatas mainDatas = new MainDatas(success);
                if(mainDatas.getCode().equals("200")) {
                    MakeOrderData data = new Gson().fromJson(mainDatas.getData(), MakeOrderData.class);
                    orderLiveData.post(data);
                } else {
                    toastLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                toastLiveData.post(getContext().getString(R.string.tishi_dialog));
            }
        });
    }

    /**
     * Last step of the signing chain, reached from confirmSignContract; it can also be called on
     * its own.
     */
    public final void submitApply(String verifyId) {
        List<RequestParam> signParams = new ArrayList<>();
        signParams.add(new RequestParam("user_verify_id", verifyId));
        // Latitude and longitude are sent as empty strings.
        signParams.add(new RequestParam("sign_lat", ""));
        signParams.add(new RequestParam("sign_lng", ""));
        HttpRequester signRequester = new HttpRequester();
        signRequester.sendPostWithParams(getContext(), ApiUrls.SUBMIT_APPLY_URL, signParams);
        signRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success) {
                L.log("submitApply：" + success);
                // The flag is cleared before the code is checked and again in onError, so both
                // callback paths reset it; nothing in this class sets it.
                GlobalFlags.submitting = Boolean.FALSE;
                MainDatas mainDatas = new MainDatas(success);
                if(mainDatas.getCode().equals("200")) {
                    submitLiveData.post("");
                } else {
                    submitLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                GlobalFlags.submitting = Boolean.FALSE;
                submitLiveData.post(error);
            }
        });
    }

    /**
     * Middle step of the signing chain: submitApply runs only after the server confirms signing
     * for this verify id.
     */
    public void confirmSignContract(String verifyId) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", verifyId));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getContext(), ApiUrls.SIGN_CONFIRM_V2_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String s) {
                L.log("确认签约：" + s);
                MainDatas mainDatas = new MainDatas(s);
                if(mainDatas.getCode().equals("200")) {
                    submitApply(verifyId);
                } else {
                    // signLiveData carries either the server message or, from onError, the
                    // transport error text.
                    signLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                signLiveData.post(s);
            }
        });
    }

    public void loadHome() {
        HttpRequester requester = new HttpRequester();
        List<RequestParam> params = new ArrayList<>();
        // index_no is always sent as "1"; a code 102 reply carries its own index_no, which is
        // handled below.
        params.add(new RequestParam("index_no", "1"));
        requester.sendGetWithParams(getContext(), ApiUrls.HOME_INDEX_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String success) {
                L.log("首页数据：" + success);
                MainDatas mainDatas = new MainDatas(success);
                if (mainDatas.getCode().equals("200")) {
                    HomeLoginData data = new Gson().fromJson(mainDatas.getData(), HomeLoginData.class);
                    loginHomeLiveData.post(data);
                } else if(mainDatas.getCode().equals("102")){
                    String homeStyle;
                    try {
                        homeStyle = new JSONObject(mainDatas.getData()).getString("index_no");
                        SharePreferenceUtils sp = new SharePreferenceUtils(getContext(), "app");
                        sp.put("home_style", homeStyle);
                        sp.save();
                        homeStyleLiveData.post(Boolean.TRUE);
                    } catch (JSONException e) {
                        // A 102 reply without a string index_no is not recovered from: the
                        // JSONException is rethrown unchecked inside the callback.
                        throw new RuntimeException(e);
                    }
                } else {
                    toastLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                toastLiveData.post(getContext().getString(R.string.tishi_dialog));
            }
        });
    }

    public void closeOrder(String userVerifyId) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", userVerifyId));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getContext(), ApiUrls.WRITE_CLOSE_REASON_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String s) {
                L.log("用户订单关闭：" + s);
                MainDatas mainDatas = new MainDatas(s);
                if (mainDatas.getCode().equals("200")) {
                    // Success posts TRUE, because this reply has no payload to forward.
                    closeOrderLiveData.post(Boolean.TRUE);
                } else {
                    toastLiveData.post(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                toastLiveData.post(getContext().getString(R.string.tishi_dialog));
            }
        });
    }
}
