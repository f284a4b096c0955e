/*
 * Sits between a BankDataView and a BankDataRequester. The view asks for or submits the bank list
 * here, the requester does the loading, and its raw JSON replies come back through onVerifyResult
 * and onBankListResult. Those methods parse the replies with Gson and report a status or a list to
 * the view, showing a TiShiDialog with the server message on failure.
 */
package unnamed;

import android.content.Context;

import com.selnelor.adwkod.ppqzst.datas.BankListData;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.VerifyStepDatas;
import com.callalor.common.L;
import com.callalor.common.selfview.TiShiDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BankDataPresenter {
    public BankDataView callback;
    public Context context;
    public BankDataRequester requester;

    public BankDataPresenter(Context context, BankDataView callback) {
        this.context = context;
        this.callback = callback;
        this.requester = new BankDataRequester(context, this);
    }

    public void onVerifyResult(String str) {
        // An empty reply reports status "0" with no data and shows no dialog.
        if (str.isEmpty()) {
            this.callback.user_msg_status("0", null);
            return;
        }
        VerifyStepDatas verifyStepDatas = new Gson().fromJson(str, VerifyStepDatas.class);
        // Only an int code of 200 counts as success and yields status "1"; any other code also
        // shows the server message.
        if (verifyStepDatas.getCode() == 200) {
            this.callback.user_msg_status("1", verifyStepDatas);
        } else {
            this.callback.user_msg_status("0", verifyStepDatas);
            new TiShiDialog(this.context).ShowDialog(verifyStepDatas.getMessage());
        }
    }

    public void requestBankList() {
        this.requester.loadBankList(null);
    }

    public void onBankListResult(String str) {
        if (this.callback == null) {
            return;
        }
        MainDatas mainDatas = new MainDatas(str);
        L.log(str);
        // Here the code is compared as the string "200", unlike the int check in onVerifyResult.
        if (mainDatas.getCode().equals("200")) {
            Gson gson = new Gson();
            List arrayList = new ArrayList<>();
            // Each array element is parsed on its own; if the JSON fails partway, the items parsed
            // so far are still delivered below.
            try {
                JSONArray jsonArray = new JSONArray(mainDatas.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(gson.fromJson(jsonArray.getString(i), BankListData.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.callback.set_bank_data(arrayList);
            return;
        }
        this.callback.set_bank_data(null);
        new TiShiDialog(this.context).ShowDialog(mainDatas.getMessage());
    }

    public void setBankList(List list) {
        this.requester.submitBankList(list);
    }
}
