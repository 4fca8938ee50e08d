/*
 * Lets other login code read the entered phone, code, account and password, and the resend-code
 * view.
 */
package com.sh.tjtour.mvvm.login.biz;

import android.widget.TextView;

import com.sh.tjtour.base.IMyBaseBiz;

public interface ILoginBiz extends IMyBaseBiz {

    String getPhoneNumber();

    String getPhoneCode();

    String getAccount();

    String getPsd();

    TextView getReSendCodeTv();
}
