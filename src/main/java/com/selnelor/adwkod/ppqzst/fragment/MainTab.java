/*
 * Builds the main screen's fragments on BaseTab and picks which home shows from the "home_style"
 * pref. addTab registers the fragments in index order, shows them, and only then chooses a home.
 * The home fragments call applyHomeStyle again whenever the style changes.
 */
package com.selnelor.adwkod.ppqzst.fragment;

import com.callalor.common.BaseTab;
import com.callalor.common.SharePreferenceUtils;
import com.selnelor.adwkod.ppqzst.R;

/**
 * The main screen: the home tab and the "mine" tab. The fragment index is the home style
 * (BaseTab.setHomeStyle): fragment 0 is tab 0's home, fragment 1 the home of styles 1 and 4, the
 * same home without a tab of its own; fragment 2, also without a tab, is the home of style 5; the
 * last fragment is the "mine" tab.
 */
public class MainTab extends BaseTab {

    @Override
    public int getLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void addTab() {
        HomeFragment home = new HomeFragment();
        setResData(home, getString(R.string.tab_home), R.drawable.tab_home_on, R.drawable.tab_home_off);
        // The same HomeFragment instance is registered a second time, so both indexes share one
        // view and view model.
        setItemData(home, "", R.color.texhei, R.color.texhui, "", "", 0, 0);
        setItemData(new VerifyHomeFragment(), "", R.color.texhei, R.color.texhui, "", "", 0, 0);
        setResData(new MineFragment(), getString(R.string.tab_mine), R.drawable.tab_mine_on, R.drawable.tab_mine_off);
        // applyHomeStyle runs after show, once every fragment has been registered.
        show();
        applyHomeStyle();
    }

    /**
     * Shows the home of the style stored in prefs "app": style 5 gets the VerifyViewModel home, a
     * style with no home here gets tab 0's home.
     */
    public void applyHomeStyle() {
        // The pref is stored as text and defaults to "1"; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int style = Integer.parseInt((String) new SharePreferenceUtils(this, "app").get("home_style", "1"));
        if (style == 5) {
            // Style 5 selects fragment 2, the VerifyHomeFragment.
            chang_tab(2);
        } else {
            // Worked cases: style 4 gives 4, style 1 gives 1, style 0 gives 0, and style 2 or 3
            // falls back to 0.
            setHomeStyle(style == 4 || style < 2 ? style : 0);
        }
    }

    @Override
    public void choice_num(int num) {
    }

    /**
     * Tab 1 never comes here (BaseTab shows the last fragment for it), so this is tab 0: the home.
     */
    @Override
    public void changeTab(int num) {
        applyHomeStyle();
    }

    @Override
    public void PermissionResult(int permissionCode, String permission, int result) {
    }
}
