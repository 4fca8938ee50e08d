/*
 * Drives the change-password screen through IChangePsdBiz. getVerifyCode sends a code to the phone
 * number OperatorHelper holds, then runs a 60-second countdown on the biz's send button.
 * requestChangePsd posts the typed code and password with the HeaderHelper headers and finishes
 * the activity on success. countdown, countdownHandler and countdownRunnable form the timer state;
 * a countdown of 60 means idle and is the gate for new code requests.
 */
package com.sh.tjtour.mvvm.change_psd.vm;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.HeaderHelper;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_psd.biz.IChangePsdBiz;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * Change password: code to the bound phone, then the code and the new MD5 password with the token.
 */
public class ChangePsdVm {
    private IChangePsdBiz biz;

    public ChangePsdVm(IChangePsdBiz biz) {
        this.biz = biz;
    }

    /**
     * A value of 60 means no countdown is running; while one runs, the field holds the seconds
     * left, from 59 down to 0.
     */
    private int countdown = 60;
    /**
     * Public so that the owning screen can remove pending ticks, as RetrieveActivity does for
     * RetrieveVm.
     */
    public Handler countdownHandler = new Handler();
    /**
     * Each run takes one off the count. Starting from 60, the button shows （59s） and so on down to
     * （0s）. The 61st run reaches -1, enables the button again with 重新发送 and resets the count to
     * 60, about 60 seconds after the first post.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown -= 1;
            if (countdown == -1) {
                biz.getSendCodeBtn().setEnabled(true);
                biz.getSendCodeBtn().setText("重新发送");
                countdown = 60;
            } else {
                biz.getSendCodeBtn().setText("（" + countdown + "s）");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        // Taps during a countdown do nothing, because countdown stays below 60 until the last tick
        // resets it.
        if (countdown == 60) {
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE + OperatorHelper.getInstance().getOriginalPhoneNumber())
                    .execute(new StringCallback(biz) {
                        @Override
                        public void onStringRes(String s) {
                            ToastUtils.showShort("短信已发送，请注意查收");
                            biz.getSendCodeBtn().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownHandler.post(countdownRunnable);
                        }
                    });
        }
    }

    /**
     * 修改密码
     */
    public void requestChangePsd() {
        RetrofitClient.getInstance()
                .post(UrlConstant.CHANGE_PSD)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("captcha", biz.getCode())
                        .add("password", biz.getPsd())
                        .get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String s) {
                        ToastUtils.showShort("密码修改成功");
                        // The screen closes only from onStringRes, and no result code is set for
                        // the caller.
                        biz.getActivity().finish();
                    }
                });
    }
}
