/*
 * Sends one GET for the home index, stores index_no under home_style on success, and reports the
 * answer's code to a single callback.
 */
package unnamed;

import android.content.Context;

import com.callalor.common.L;
import com.callalor.common.SharePreferenceUtils;
import com.google.gson.Gson;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.StartDatas;

/**
 * Asks the backend for the user's home state before the main tabs are shown again. On 200 the home
 * style is stored in prefs "app", as the splash screen stores it.
 */
public class MainTabNavigator {

    public interface NavigateCallback {
        /**
         * The answer's code, or null when the backend could not be reached.
         */
        void onResult(String code);
    }

    private final Context context;
    /**
     * Must be set before the answer arrives, because both callback paths call it.
     */
    private NavigateCallback callback;

    public MainTabNavigator(Context context) {
        this.context = context;
    }

    public void setCallback(NavigateCallback callback) {
        this.callback = callback;
    }

    public void start() {
        HttpRequester requester = new HttpRequester();
        requester.sendGetWithParams(context, ApiUrls.GET_USER_INDEX_NO_URL, null);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("首页状态：" + response);
                MainDatas mainDatas = new MainDatas(response);
                // Only a 200 answer updates the stored style; otherwise the previous value stays.
                if (mainDatas.getCode().equals("200")) {
                    // The whole response is parsed again as StartDatas to reach data.index_no.
                    StartDatas datas = new Gson().fromJson(response, StartDatas.class);
                    SharePreferenceUtils sp = new SharePreferenceUtils(context, "app");
                    sp.put("home_style", datas.getData().getIndex_no());
                    sp.save();
                }
                // Reached for every parsed answer, so callers see non-200 codes too and must
                // branch on them.
                callback.onResult(mainDatas.getCode());
            }

            @Override
            public void onError(String response) {
                // null, rather than a code, marks that no answer came back.
                callback.onResult(null);
            }
        });
    }
}
