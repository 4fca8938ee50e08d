/*
 * Exposes the code, the hashed password and the send-code button to a view model.
 */
package com.sh.tjtour.mvvm.change_psd.biz;

import android.widget.Button;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IChangePsdBiz extends IMyBaseBiz {
    String getCode();

    String getPsd();

    Button getSendCodeBtn();
}
