/*
 * Runs the main screen's bottom bar for the screen behind IMainBiz. Bar taps come in through
 * onNavigationItemSelected, and position-based selections from the activity's events come in
 * through showPage(int). Both paths reset the four menu icons and then build one fragment
 * transaction for the chosen tab. initMenu must run before either path, since it fetches the bar
 * and registers the listener. The class also keeps the double-press exit timer and copies stored
 * user data into OperatorHelper.
 */
package com.sh.tjtour.mvvm.main.vm;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.tjtour.R;
import com.sh.tjtour.mvvm.main.biz.IMainBiz;
import com.sh.tjtour.mvvm.nav_destination.view.DestinationFragment;
import com.sh.tjtour.mvvm.nav_home.view.HomeFragment;
import com.sh.tjtour.mvvm.nav_mine.view.MineFragment;
import com.sh.tjtour.mvvm.nav_rim.view.RimFragment;
import com.sh.tjtour.mvvm.nav_service.view.ServiceFragment;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * Owns the four tab fragments. Each one is created and added to frameContent on its first visit
 * (or taken back from the fragment manager after a recreation), then only hidden or shown, so its
 * state is kept between switches.
 */
public class MainVm implements BottomNavigationView.OnNavigationItemSelectedListener {
    public HomeFragment homeFragment;
    /**
     * Time of the last back press that showed the exit hint. At 0 the difference is always over
     * 2000, so the first press only shows the hint.
     */
    private Long exitTime = 0L;

    private IMainBiz iMainBiz;
    /**
     * Set in initMenu, and showPage(int) depends on it being set.
     */
    private BottomNavigationView bottomNavigationView;
    /**
     * Each tab fragment stays null until first shown or found in the fragment manager, and
     * showFragment hides only the non-null ones.
     */
    private DestinationFragment destinationFragment;
    private ServiceFragment serviceFragment;
    private RimFragment rimFragment;
    private MineFragment mineFragment;

    public MainVm(IMainBiz iMainBiz) {
        this.iMainBiz = iMainBiz;
    }

    /**
     * Fragments are collected before home is selected, so that selection reuses a restored
     * DestinationFragment. The listener is set before setSelectedItemId so the selection opens the
     * home tab through showPage(MenuItem). A null tint list keeps the drawables' own colours,
     * which is what makes the icon swap visible.
     */
    public void initMenu() {
        bottomNavigationView = iMainBiz.getBottomNavigationView();
        // A recreated activity gets its tabs back from the fragment manager: those are reused, so
        // none is added a second time.
        for (Fragment fragment : iMainBiz.getFm().getFragments()) {
            if (fragment instanceof DestinationFragment) destinationFragment = (DestinationFragment) fragment;
            if (fragment instanceof RimFragment) rimFragment = (RimFragment) fragment;
            if (fragment instanceof ServiceFragment) serviceFragment = (ServiceFragment) fragment;
            if (fragment instanceof MineFragment) mineFragment = (MineFragment) fragment;
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setSelectedItemId(R.id.home);
        bottomNavigationView.setItemIconTintList(null);
    }

    /**
     * For the tapped item it turns on the light status bar and creates the fragment on first
     * visit. It then shows that fragment with the others hidden and sets the item's selected icon.
     */
    private void showPage(MenuItem item) {
        FragmentTransaction ft = iMainBiz.getFm().beginTransaction();
        resetToDefaultIcon();
        switch (item.getItemId()) {
            case R.id.home: //首页
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());

                if (destinationFragment == null) {
                    destinationFragment = new DestinationFragment();
                    // The add and the show go into the same transaction, which showFragment
                    // commits.
                    ft.add(R.id.frameContent, destinationFragment);
                }
                showFragment(ft, destinationFragment);

                item.setIcon(R.drawable.ic_menu_destination_selected);
                break;
            case R.id.rim:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (rimFragment == null) {
                    rimFragment = new RimFragment();
                    ft.add(R.id.frameContent, rimFragment);
                }
                showFragment(ft, rimFragment);

                item.setIcon(R.drawable.ic_menu_rim_selected);
                break;
            case R.id.server:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    ft.add(R.id.frameContent, serviceFragment);
                }
                showFragment(ft, serviceFragment);

                item.setIcon(R.drawable.ic_menu_server_selected);
                break;
            case R.id.mine: //我的
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.frameContent, mineFragment);
                }
                showFragment(ft, mineFragment);

                item.setIcon(R.drawable.ic_menu_mine_selected);
                break;
        }
    }


    /**
     * Positions 0 to 3 map to home, rim, server and mine. setSelectedItemId calls this class's
     * listener, so showPage(MenuItem) then runs for the same tab in a second transaction and sets
     * the selected icon. This path never sets that icon itself. Example: code 1 with 2 adds
     * serviceFragment if it is null, shows it, moves the bar to server, and the listener then sets
     * ic_menu_server_selected.
     */
    public void showPage(int pos) {
        FragmentTransaction ft = iMainBiz.getFm().beginTransaction();
        iMainBiz.getFm();
        resetToDefaultIcon();
        switch (pos) {
            case 0://首页
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (destinationFragment == null) {
                    destinationFragment = new DestinationFragment();
                    ft.add(R.id.frameContent, destinationFragment);
                }
                showFragment(ft, destinationFragment);

                bottomNavigationView.setSelectedItemId(R.id.home);
                break;
            case 1:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());

                if (rimFragment == null) {
                    rimFragment = new RimFragment();
                    ft.add(R.id.frameContent, rimFragment);
                }
                showFragment(ft, rimFragment);
                bottomNavigationView.setSelectedItemId(R.id.rim);
                break;
            case 2:
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());

                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    ft.add(R.id.frameContent, serviceFragment);
                }
                showFragment(ft, serviceFragment);
                bottomNavigationView.setSelectedItemId(R.id.server);
                break;
            case 3: //我的
                QMUIStatusBarHelper.setStatusBarLightMode(iMainBiz.getActivity());
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.frameContent, mineFragment);
                }
                showFragment(ft, mineFragment);

                bottomNavigationView.setSelectedItemId(R.id.mine);
                break;
        }
    }


    /**
     * All four items return to the normal icon, so only the item handled afterwards carries a
     * selected icon. Each id must exist in the bar's menu, or findItem yields null.
     */
    private void resetToDefaultIcon() {
        BottomNavigationView navigation = iMainBiz.getBottomNavigationView();
        navigation.getMenu().findItem(R.id.home).setIcon(R.drawable.ic_menu_home_normal);
        navigation.getMenu().findItem(R.id.rim).setIcon(R.drawable.ic_menu_rim_normal);
        navigation.getMenu().findItem(R.id.server).setIcon(R.drawable.ic_menu_server_normal);
        navigation.getMenu().findItem(R.id.mine).setIcon(R.drawable.ic_menu_mine_normal);
    }

    /**
     * The fragment to show is hidden with the rest and then shown, and within one transaction the
     * later show wins. The transaction is committed here, so callers pass a fresh one and must not
     * reuse it, and committing after the activity has saved its state throws.
     */
    public void showFragment(FragmentTransaction ft, Fragment showFragment) {
        if (destinationFragment != null) {
            ft.hide(destinationFragment);
        }

        if (rimFragment != null) {
            ft.hide(rimFragment);
        }

        if (serviceFragment != null) {
            ft.hide(serviceFragment);
        }

        if (mineFragment != null) {
            ft.hide(mineFragment);
        }

        ft.show(showFragment);
        ft.commit();
    }

    public void exit() {
            handleExit();
    }

    /**
     * Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 gives 1500,
     * not over 2000, so the activity finishes and System.exit ends the process. A press at 12500
     * gives 2500 and only shows the hint again.
     */
    public void handleExit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("再按一次退出程序。");
            exitTime = System.currentTimeMillis();
        } else {
            iMainBiz.getActivity().finish();
            System.exit(0);
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        showPage(item);
        return true;
    }

    /*
     * 获取用户信息
     */
    public void doLogin() {
        // Copies the stored token, name, phone and avatar into the shared OperatorHelper and marks
        // the user logged in, without any request.
        OperatorHelper.getInstance().setToken(SPUtils.getInstance().getString("token"));
        OperatorHelper.getInstance().setLogin(true);
        OperatorHelper.getInstance().setNickName(SPUtils.getInstance().getString("user_name"));
        OperatorHelper.getInstance().setPhoneNumber(SPUtils.getInstance().getString("user_phone"));
        OperatorHelper.getInstance().setAvatar(SPUtils.getInstance().getString("user_avatar"));
    }
}
