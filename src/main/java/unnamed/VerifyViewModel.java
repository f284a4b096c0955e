/*
 * Runs the network calls of a verification flow and reports each outcome through LiveValue fields
 * that callers read. Every request method shows the shared loading dialog and sends GET or POST
 * parameters through a new HttpRequester. In its callback it hides the dialog, parses the reply
 * and sets one result field. The upload, sign and apply steps chain: a successful OCR upload calls
 * confirmSign, whose success calls submitApply, each with the same verify id and activity. Server
 * failures mostly carry the reply's message, while transport errors report either a fixed string
 * resource or the raw error text.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.HomeLoginData;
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

public class VerifyViewModel extends BaseViewModel {

    /**
     * Each field carries one request's outcome, except errorMessage, which several methods share
     * for both server and transport failures.
     */
    public final LiveValue<Object> homeData = new LiveValue<>();

    public final LiveValue<Object> styleSaved = new LiveValue<>();

    public final LiveValue<Object> makeOrderResult = new LiveValue<>();

    public final LiveValue<Object> closeOrderResult = new LiveValue<>();

    public final LiveValue<Object> payUrl = new LiveValue<>();

    public final LiveValue<Object> ocrResult = new LiveValue<>();

    public final LiveValue<Object> signResult = new LiveValue<>();

    public final LiveValue<Object> applyResult = new LiveValue<>();

    public final LiveValue<Object> errorMessage = new LiveValue<>();

    /**
     * The one dialog shown while any request is running. loadingCount counts the running requests;
     * the first showLoading opens the dialog and the last hideLoading dismisses it.
     */
    public LoadingDialog loadingDialog;
    public int loadingCount;

    public VerifyViewModel(Application application) {
        super(application);
    }

    public void loadHomeData(FragmentActivity activity) {
        showLoading(activity);
        HttpRequester requester = new HttpRequester();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("index_no", "5"));
        requester.sendGetWithParams(getApplication(), ApiUrls.HOME_INDEX_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                L.log("首页数据：" + response);
                MainDatas bean = new MainDatas(response);
                // Codes are compared as strings. "200" parses the data as HomeLoginData. "102"
                // stores the data's index_no under home_style in the app preferences and signals
                // styleSaved. Any other code sends the server message to errorMessage.
                if (bean.getCode().equals("200")) {
                    homeData.setValue(new Gson().fromJson(bean.getData(), HomeLoginData.class));
                } else if (bean.getCode().equals("102")) {
                    try {
                        String data = new JSONObject(bean.getData()).getString("index_no");
                        // 写入缓存 home_style
                        SharePreferenceUtils util = new SharePreferenceUtils(getApplication(), "app");
                        util.put("home_style", data);
                        util.save();
                        styleSaved.setValue(true);
                    } catch (JSONException e) {
                        // A 102 reply whose data is not JSON or lacks index_no escapes as a
                        // RuntimeException from the callback. By then the dialog has already been
                        // hidden, and no result field is set.
                        throw new RuntimeException(e);
                    }
                } else {
                    errorMessage.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                // Transport errors ignore the response text and report the fixed tishi_dialog
                // string.
                errorMessage.setValue(getApplication().getString(R.string.tishi_dialog));
            }
        });
    }

    /**
     * Ends the chain begun by uploadOcrPicture; sign_lat and sign_lng are always sent as empty
     * strings.
     */
    public final void submitApply(final FragmentActivity activity, String verifyId) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", verifyId));
        params.add(new RequestParam("sign_lat", ""));
        params.add(new RequestParam("sign_lng", ""));
        showLoading(activity);
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getApplication(), ApiUrls.SUBMIT_APPLY_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("submitApply：" + response);
                hideLoading();
                MainDatas bean = new MainDatas(response);
                if (bean.getCode().equals("200")) {
                    // An empty string marks success here, while any server message or transport
                    // error text marks failure, so observers must test for emptiness.
                    applyResult.setValue("");
                } else {
                    applyResult.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                applyResult.setValue(response);
            }
        });
    }

    public void fetchPayUrl(FragmentActivity activity, String sn) {
        showLoading(activity);
        HttpRequester requester = new HttpRequester();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("sn", sn));
        requester.sendGetWithParams(getApplication(), ApiUrls.GET_REPAY_H5_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                L.log("还款URL：" + response);
                MainDatas bean = new MainDatas(response);
                if (bean.getCode().equals("200")) {
                    // On code 200 the data field itself is the pay URL string.
                    payUrl.setValue(bean.getData());
                } else {
                    errorMessage.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                errorMessage.setValue(getApplication().getString(R.string.tishi_dialog));
            }
        });
    }


    public void uploadOcrPicture(final FragmentActivity activity, Bitmap bitmap, final String userVerifyId) {
        showLoading(activity);
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", userVerifyId));
        // The bitmap travels as a Base64 string inside the POST parameters.
        params.add(new RequestParam("ocr_picture", Tools.BitmapToBase64(bitmap)));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getApplication(), ApiUrls.OCR_UPLOAD_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                L.log("活体上传结果：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike the other replies, this one is parsed with JSONObject and its code is
                    // read as an int. A code of 200 continues the chain, and any other value sets
                    // ocrResult to an empty string, the opposite of applyResult, where empty means
                    // success.
                    if (jsonObject.getInt("code") == 200) {
                        // hideLoading above ran first, so the count goes from 1 to 0 and dismisses
                        // the dialog. confirmSign's showLoading then takes it from 0 to 1 and
                        // opens a new one.
                        confirmSign(activity, userVerifyId);
                    } else {
                        ocrResult.setValue("");
                    }
                } catch (JSONException e) {
                    // A code that is not an integer is logged and reported as a failure.
                    L.log("JSONException：" + e.getMessage());
                    ocrResult.setValue("");
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                ocrResult.setValue(response);
            }
        });
    }

    /**
     * The caller builds the full parameter list; on code 200 the data is parsed into MakeOrderData
     * for makeOrderResult.
     */
    public void createOrder(FragmentActivity activity, List<RequestParam> params) {
        showLoading(activity);
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getApplication(), ApiUrls.CREATE_ORDER_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                L.log("创建订单：" + response);
                MainDatas bean = new MainDatas(response);
                if (bean.getCode().equals("200")) {
                    MakeOrderData data = new Gson().fromJson(bean.getData(), MakeOrderData.class);
                    makeOrderResult.setValue(data);
                } else {
                    errorMessage.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                errorMessage.setValue(getApplication().getString(R.string.tishi_dialog));
            }
        });
    }

    public void confirmSign(final FragmentActivity activity, final String verifyId) {
        showLoading(activity);
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", verifyId));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getApplication(), ApiUrls.SIGN_CONFIRM_V2_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("确认签约：" + response);
                hideLoading();
                MainDatas bean = new MainDatas(response);
                if (bean.getCode().equals("200")) {
                    // Success moves straight to submitApply with the same activity and id.
                    // signResult is set only on failure, with either the server message or the
                    // transport text.
                    submitApply(activity, verifyId);
                } else {
                    signResult.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                signResult.setValue(response);
            }
        });
    }

    public void showLoading(Context context) {
        // A request that starts while another runs shares the dialog already shown.
        if (loadingCount++ > 0) {
            return;
        }
        // A new dialog is created each time the count rises from 0, replacing the reference to the
        // earlier, dismissed one.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Each call must match one earlier showLoading. With two requests running, the first hide
        // leaves the count at 1, and only the second, reaching 0, dismisses the dialog.
        if (--loadingCount == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends only user_verify_id to the close-reason endpoint; the activity serves only as the
     * dialog's context.
     */
    public void closeOrder(final FragmentActivity activity, final String verifyId) {
        showLoading(activity);
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("user_verify_id", verifyId));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(getApplication(), ApiUrls.WRITE_CLOSE_REASON_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                L.log("用户订单关闭：" + response);
                MainDatas bean = new MainDatas(response);
                if (bean.getCode().equals("200")) {
                    // Success reports only true; the reply's data is not read.
                    closeOrderResult.setValue(true);
                } else {
                    errorMessage.setValue(bean.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                hideLoading();
                errorMessage.setValue(getApplication().getString(R.string.tishi_dialog));
            }
        });
    }
}
