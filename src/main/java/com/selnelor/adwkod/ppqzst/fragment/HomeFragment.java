package com.selnelor.adwkod.ppqzst.fragment;

import com.callalor.common.BaseFragment;
import com.selnelor.adwkod.ppqzst.R;

/**
 * The home tab.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initNetData() {
    }
}
