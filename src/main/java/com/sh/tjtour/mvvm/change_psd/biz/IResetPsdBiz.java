/*
 * Supplies the ticket and the password that a reset view model reads.
 */
package com.sh.tjtour.mvvm.change_psd.biz;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IResetPsdBiz extends IMyBaseBiz {
    String getTicket();

    String getPsd();
}
