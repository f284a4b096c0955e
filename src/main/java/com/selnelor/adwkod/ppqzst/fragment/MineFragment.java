/*
 * Three rows of the mine tab each open one screen, chosen by view id. Nothing is loaded from the
 * network, so initNetData stays empty.
 */
package com.selnelor.adwkod.ppqzst.fragment;

import android.content.Intent;
import android.view.View;

import com.callalor.common.BaseFragment;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.activity.BorrowListActivity;
import com.selnelor.adwkod.ppqzst.activity.Kupon_Activity;
import com.selnelor.adwkod.ppqzst.activity.Setting_Activity;

/**
 * The "mine" tab: entries to the user's loans, coupons and settings.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        view.findViewById(R.id.id_my_loans).setOnClickListener(this);
        view.findViewById(R.id.id_my_coupons).setOnClickListener(this);
        view.findViewById(R.id.id_my_settings).setOnClickListener(this);
    }

    @Override
    public void initNetData() {
    }

    @Override
    public void onClick(View v) {
        // Switching on resource ids needs them to be constants, as they are in an app module; an
        // id not listed here does nothing.
        switch (v.getId()) {
            case R.id.id_my_loans:
                // Opens the loans list with no status extra, unlike the entries on the home tab.
                startActivity(new Intent(getContext(), BorrowListActivity.class));
                break;
            case R.id.id_my_coupons:
                startActivity(new Intent(getContext(), Kupon_Activity.class));
                break;
            case R.id.id_my_settings:
                startActivity(new Intent(getContext(), Setting_Activity.class));
                break;
        }
    }
}
