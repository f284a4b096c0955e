/*
 * Sends signed GET and form POST requests asynchronously and hands each outcome to a Callback on
 * the thread that owns the handler. Both send methods add a ten-digit timestamp, a signature over
 * it, the stored token and version=3 to the URL. An execute method then builds a client with the
 * shared timeout and enqueues the call. Network callbacks retry a failed call up to maxRetries
 * times, then post a timeout message; a response body is posted as a success message. The handler
 * turns these messages into handleResponse or onTimeout, and handleResponse either raises a
 * login-timeout event or passes the body on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.selnelor.adwkod.ppqzst.datas.LoginTimeoutEvent;
import com.callalor.common.L;
import com.callalor.common.SharePreferenceUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {

    /**
     * Must be set through setCallback before any request finishes, since every handler branch
     * calls it without a null check.
     */
    public Callback callback;

    public Context context;

    //设置请求的超时时间
    public int timeoutMillis = 40000;

    //总共重试次数
    public int maxRetries = 1;

    //请求失败重新请求计数
    public int retryCount = 0;

    //保存服务器返回信息
    public String responseBody;

    //读取服务器返回消息成功
    public final int MSG_SUCCESS=123;

    //读取服务器返回消息失败
    public final int MSG_ERROR=321;

    //连接超时
    public final int MSG_TIMEOUT=42454;

    //读取服务器返回消息失败
    public final int MSG_ERROR2=312;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread constructing
     * this object, and callbacks run on that thread rather than the network thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // These error codes are reported through onSuccess with the literal strings
                // "error" and "error2", so callers must check for them there.
                case MSG_ERROR:
                    callback.onSuccess("error");
                    break;
                case MSG_ERROR2:
                    callback.onSuccess("error2");
                    break;
                case MSG_SUCCESS:
                    // Each success message carries its own request's body, so requests of this
                    // object that finish close together keep their answers apart.
                    handleResponse((String) msg.obj);
                    break;
                case MSG_TIMEOUT:
                    onTimeout();
                    break;
            }
        }
    };

    /**
     * 设置回调函数--以便在网络请求成功及错误时回调
     */
    public void setCallback(Callback callback){
        this.callback = callback;
    }


    public void sendGetWithParams(Context context, String baseUrl, List<RequestParam> params) {
        this.context = context;
        final String millis = System.currentTimeMillis() + "";
        // The first ten digits of the millisecond clock, which are the whole seconds while the
        // clock has thirteen digits.
        String timestamp = millis.substring(0, 10);
        String sign = SignUtils.sign(timestamp + Constants.SIGN_KEY, 32);
        // Parameters are appended directly, so baseUrl must already end in "?" or "&". Values are
        // URL-encoded; keys are sent as they are.
        String url = baseUrl + "timestamp=" + timestamp + "&sign=" + sign + "&token=" + getToken(context) + "&version=3";
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                RequestParam requestParam = params.get(i);
                url = url + "&" + requestParam.getKey() + "=" + Uri.encode(requestParam.getValue());
            }
        }
        // Only the base URL is logged, not the signed query.
        L.log("url", baseUrl);
        executeGet(url);
    }

    public void executeGet(String url) {
        retryCount = 0;
        // A new client is built per request, with the same timeoutMillis for connect, read and
        // write.
        HttpClient client = new HttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        client.newCall(request)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {

                        // The body is read into a string here on the network thread, and the
                        // message carries it to the handler's thread.
                        Message msg = handler.obtainMessage();
                        msg.what=MSG_SUCCESS;
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        // retryCount starts at 0 for each request, so each gets maxRetries retries.
                        if (retryCount < maxRetries) {
                            retryCount++;
                            Request request = call.request();
                            // The same callback object is reused for the retry, so a second
                            // failure comes back to this method with the raised count.
                            client.newCall(request)
                                    .enqueue(this);
                        } else {
                            L.log(e.getMessage());
                            e.printStackTrace();
                            responseBody = "chaoshi";

                            // After the last retry fails, the request ends as a timeout, which
                            // onTimeout reports as onError("long_time").
                            Message msg = handler.obtainMessage();
                            msg.what=MSG_TIMEOUT;
                            handler.sendMessage(msg);

                        }
                    }
                });
    }

    /**
     * 发送一个带签名参数的异步post请求
     */
    public void sendPostWithParams(Context context, String baseUrl, List<RequestParam> params) {
        this.context = context;
        String millis = System.currentTimeMillis() + "";
        String timestamp = millis.substring(0, 10);
        String sign = SignUtils.sign(timestamp + Constants.SIGN_KEY, 32);
        // buildAuthParams returns the token followed by &channel=..., so POST URLs carry a channel
        // parameter that GET URLs lack; the params themselves go in the form body, not the URL.
        String url = baseUrl + "timestamp=" + timestamp + "&sign=" + sign + "&token=" + buildAuthParams(context) + "&version=3";
        L.log("POST:" + baseUrl);
        postForm(url, params);
    }

    public void postForm(String url, List<RequestParam> params) {
        retryCount = 0;
        HttpClient client = new HttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        FormBody.Builder builder = new FormBody.Builder();
        // params must not be null here, unlike in sendGetWithParams; a null value is sent as an
        // empty string, so the field is still present.
        for (int i = 0; i < params.size(); i++) {
            RequestParam requestParam = params.get(i);
            if (requestParam.getValue() == null) {
                builder.add(requestParam.getKey(), "")
                        .build();
            } else {
                builder.add(requestParam.getKey(), requestParam.getValue())
                        .build();
            }
            L.log("参数KEY：" + requestParam.getKey() + "   " + "参数Value:" + requestParam.getValue());
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {

                        Message msg = handler.obtainMessage();
                        msg.what=MSG_SUCCESS;
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        // With maxRetries 1, the first failure sees 0 < 1 and re-enqueues, and the
                        // second sees 1 < 1 false and posts the timeout, so two attempts are made.
                        if (retryCount < maxRetries) {
                            retryCount++;
                            Request request = call.request();
                            client.newCall(request)
                                    .enqueue(this);
                        } else {
                            e.printStackTrace();
                            responseBody = "chaoshi";

                            Message msg = handler.obtainMessage();
                            msg.what=MSG_TIMEOUT;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    public final void handleResponse(String body) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(body);
                // getString throws when either key is missing, and a body that is not a JSON
                // object also throws, so both cases end in onError with the raw body.
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("message");
                // These codes mean the login has expired: a LoginTimeoutEvent is posted on the
                // default EventBus and the callback is not called at all. For example
                // {"code":"401",...} takes this path, while any other code passes the whole body
                // to onSuccess.
                if (code.equals("40003") || code.equals("403100") || code.equals("403101") || code.equals("401")) {
                    EventBus.getDefault().post(new LoginTimeoutEvent(msg));
                    L.log("登录过期");
                } else {
                    callback.onSuccess(body);
                }
            } catch (JSONException e) {
                callback.onError(body);
                e.printStackTrace();
            }
    }

    public final void onTimeout(){
        callback.onError("long_time");
    }

    public final String getToken(Context context) {
        // With no context the token parameter is sent empty, as "token=".
        if (null == context) {
            return "";
        } else {
            return (String) new SharePreferenceUtils(context, "user").get("token", "");
        }
    }

    public final String buildAuthParams(Context context) {
        String token = "";
        if (null != context) {
            token = (String) new SharePreferenceUtils(context, "user").get("token", "");
        }
        String channel = ReloginHelper.getChannel(context);
        L.log("channel", channel);
        // The channel string is spliced into the URL without URL encoding.
        token = token + "&channel=" + channel;
        return token;
    }


    //回调接口
    public interface Callback{
        /**
         * Receives the raw response body, or "error"/"error2" from the error messages.
         */
        void onSuccess(String result);
        /**
         * Receives the raw body when it cannot be parsed as expected, or "long_time" after retries
         * run out.
         */
        void onError(String error);
    }

}
