/*
 * Declares the coupon screen's callback, plus a default method that parses a raw coupon answer and
 * hands the result to it, so every view shares one parsing path.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selnelor.adwkod.ppqzst.datas.KuponDatas;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;

import java.util.List;

/**
 * The coupon screen as CouponPresenter sees it.
 */
public interface CouponView {

    /**
     * Shows the coupons; null when they could not be loaded.
     */
    void set_data(List<KuponDatas> list);

    /**
     * Takes the raw answer of the coupon list: a 200 answer's data array becomes the list, any
     * other answer (also "" after a network error) gives null.
     */
    default void showCoupons(String response) {
        MainDatas datas = new MainDatas(response);
        List<KuponDatas> list = null;
        // A data value that parses to null, such as the JSON text null, also ends as null rather
        // than as an empty list.
        if (datas.getCode().equals("200") && datas.getData() != null) {
            try {
                list = new Gson().fromJson(datas.getData(), new TypeToken<List<KuponDatas>>() { }.getType());
            } catch (JsonParseException e) {
                list = null;
            }
        }
        set_data(list);
    }
}
