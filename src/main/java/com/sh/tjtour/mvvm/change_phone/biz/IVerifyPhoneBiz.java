/*
 * Gives a verification view model the code entered and the send button.
 */
package com.sh.tjtour.mvvm.change_phone.biz;

import android.widget.Button;

import com.sh.tjtour.base.IMyBaseBiz;

public interface IVerifyPhoneBiz extends IMyBaseBiz {
    Button getSendCodeBtn();

    String getCode();
}
