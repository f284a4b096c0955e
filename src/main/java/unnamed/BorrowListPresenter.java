/*
 * Sends a GET for one loan status and turns the answer into exactly one set_data call on the view.
 * The request carries a single status parameter, and the callback parses the response's data field
 * with Gson. Each failure path (network error, non-200 code, malformed JSON) returns early after
 * passing null.
 */
package unnamed;

import android.content.Context;

import com.callalor.common.L;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.MyBorrowDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's loans of one status for BorrowListView. Every answer ends in set_data, null on
 * any failure, so the screen can always close its loading dialog.
 */
public class BorrowListPresenter {

    private final Context context;
    private final BorrowListView view;

    public BorrowListPresenter(Context context, BorrowListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * status is 10 (in application), 60 (to repay) or 81 (finished).
     */
    public void loadList(String status) {
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("status", status));
        HttpRequester requester = new HttpRequester();
        requester.sendGetWithParams(context, ApiUrls.BORROW_LIST_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("借款列表：" + response);
                MainDatas mainDatas = new MainDatas(response);
                // Any code other than the string "200" counts as failure, even when data is
                // present.
                if (!mainDatas.getCode().equals("200")) {
                    view.set_data(null);
                    return;
                }
                List<MyBorrowDatas> list;
                try {
                    list = new Gson().fromJson(mainDatas.getData(), new TypeToken<List<MyBorrowDatas>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    view.set_data(null);
                    return;
                }
                // Gson returns null for a missing or empty data string; that null becomes an empty
                // list here, so null reaches the view only on failure.
                view.set_data(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onError(String response) {
                view.set_data(null);
            }
        });
    }
}
