package com.selnelor.adwkod.ppqzst.fragment;

import com.callalor.common.BaseTab;
import com.selnelor.adwkod.ppqzst.R;

/**
 * The main screen: the home tab and the "mine" tab.
 */
public class MainTab extends BaseTab {

    @Override
    public int getLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void addTab() {
        setResData(new HomeFragment(), getString(R.string.tab_home), R.drawable.tab_home_on, R.drawable.tab_home_off);
        setResData(new MineFragment(), getString(R.string.tab_mine), R.drawable.tab_mine_on, R.drawable.tab_mine_off);
        show();
    }

    @Override
    public void choice_num(int num) {
    }

    @Override
    public void changeTab(int num) {
        chang_tab(num);
    }

    @Override
    public void PermissionResult(int permissionCode, String permission, int result) {
    }
}
