package com.selnelor.adwkod.ppqzst.fragment;

import com.callalor.common.BaseFragment;
import com.selnelor.adwkod.ppqzst.R;

/**
 * The "mine" tab.
 */
public class MineFragment extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initNetData() {
    }
}
