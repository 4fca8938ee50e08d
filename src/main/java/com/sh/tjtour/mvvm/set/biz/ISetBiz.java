/*
 * Callback contract for the settings screen, adding a UI refresh to the base biz.
 */
package com.sh.tjtour.mvvm.set.biz;

import com.sh.tjtour.base.IMyBaseBiz;

public interface ISetBiz extends IMyBaseBiz {

    void refreshUI();
}
