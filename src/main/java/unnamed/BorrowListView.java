package unnamed;

import com.selnelor.adwkod.ppqzst.datas.MyBorrowDatas;

import java.util.List;

/**
 * The my-loans screen as BorrowListPresenter sees it.
 */
public interface BorrowListView {

    /**
     * The loans of the status asked for, or null when they could not be loaded.
     */
    void set_data(List<MyBorrowDatas> datas);
}
