/*
 * Gives the registration view model the form's phone, code and password values and the code
 * button.
 */
package com.sh.tjtour.mvvm.register.biz;

import android.widget.Button;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IRegisterBiz extends IMyBaseBiz {

    String getPhoneNumber();

    String getCode();

    String getPsd();

    Button getCodeBtn();
}
