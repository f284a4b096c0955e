/*
 * Fetches the coupon list over HTTP with no parameters and hands the raw response string to the
 * view; on error it hands the view an empty string and shows a notice dialog.
 */
package unnamed;

import android.content.Context;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.L;
import com.callalor.common.selfview.TiShiDialog;

public class CouponPresenter {
    public Context context;
    public CouponView view;

    public CouponPresenter(Context context, CouponView view) {
        this.context = context;
        this.view = view;
    }

    public void loadCoupons() {
        HttpRequester httpRequester = new HttpRequester();
        httpRequester.sendGetWithParams(context, ApiUrls.COUPON_LIST_URL, null);
        httpRequester.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("优惠券列表："+response);
                view.showCoupons(response);
            }

            @Override
            public void onError(String error) {
                 // The view still gets called on failure, with an empty string instead of a
                 // response, before the dialog is built from the stored context.
                 view.showCoupons("");
                new TiShiDialog(CouponPresenter.this.context).ShowDialog(R.string.tishi_dialog);
            }
        });
    }
}
