package unnamed;

import com.selnelor.adwkod.ppqzst.datas.VerifyStepDatas;

import java.util.List;

/**
 * What BankDataPresenter reports to its screen.
 */
public interface BankDataView {

    /**
     * The submit's outcome: status "1" on success, "0" otherwise; data is null when the request
     * failed.
     */
    void user_msg_status(String status, VerifyStepDatas data);

    /**
     * The bank list, or null when it could not be had.
     */
    void set_bank_data(List list);
}
