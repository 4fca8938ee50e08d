/*
 * Exposes the host screen's fragment manager and bottom navigation bar to the tab-switching logic
 * in MainVm.
 */
package com.sh.tjtour.mvvm.main.biz;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sh.tjtour.base.IMyBaseBiz;

public interface IMainBiz extends IMyBaseBiz {
    FragmentManager getFm();

    BottomNavigationView getBottomNavigationView();
}
