/*
 * Wraps HttpRequester for the two bank requests and reports both success and failure into
 * BankDataPresenter, with one entry point per request. An error becomes an empty answer, so the
 * presenter must read "" as failure and not try to parse it.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends BankDataPresenter's requests and hands each answer back to it; a failed request hands
 * back "".
 */
public class BankDataRequester {

    private final Context context;
    private final BankDataPresenter presenter;

    public BankDataRequester(Context context, BankDataPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Asks for the bank list with the given extra parameters (null for none).
     */
    public void loadBankList(List<RequestParam> params) {
        // A new HttpRequester per request keeps each callback tied to its own call.
        HttpRequester requester = new HttpRequester();
        requester.sendGetWithParams(context, ApiUrls.BANK_LIST_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                presenter.onBankListResult(result);
            }

            @Override
            public void onError(String error) {
                presenter.onBankListResult("");
            }
        });
    }

    /**
     * Submits the chosen banks as a JSON array in the parameter "bank_list".
     */
    public void submitBankList(List list) {
        List<RequestParam> params = new ArrayList<>();
        // Gson serialises each entry's fields, so a BankListData is sent with both id and name
        // even though id has no getter.
        params.add(new RequestParam("bank_list", new Gson().toJson(list)));
        HttpRequester requester = new HttpRequester();
        requester.sendPostWithParams(context, ApiUrls.BANK_SUBMIT_URL, params);
        requester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String result) {
                presenter.onVerifyResult(result);
            }

            @Override
            public void onError(String error) {
                presenter.onVerifyResult("");
            }
        });
    }
}
