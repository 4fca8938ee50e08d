/*
 * Exposes the phone number, the code and the code button to a view model.
 */
package com.sh.tjtour.mvvm.change_psd.biz;

import android.widget.Button;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IRetrieveBiz extends IMyBaseBiz {
    String getPhoneNumber();

    String getCode();

    Button getCodeBtn();
}
