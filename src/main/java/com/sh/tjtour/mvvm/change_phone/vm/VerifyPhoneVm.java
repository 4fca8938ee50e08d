/*
 * Runs the step that proves control of the current phone before it can be changed. getVerifyCode
 * sends an SMS code to the original number that OperatorHelper keeps, with a 60-second countdown
 * on the send button. requestValidatePhone submits the entered code; on success it opens
 * ChangePhoneActivity carrying the ticket from the response. The countdown field, handler and
 * runnable are shared between the request callback and the repeating runnable.
 */
package com.sh.tjtour.mvvm.change_phone.vm;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.HeaderHelper;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_phone.biz.IVerifyPhoneBiz;
import com.sh.tjtour.mvvm.change_phone.view.ChangePhoneActivity;
import com.sh.tjtour.mvvm.change_phone.view.VerifyPhoneActivity;
import com.sh.tjtour.mvvm.change_psd.model.RetrieveResModel;
import com.sh.tjtour.operator.OperatorHelper;

public class VerifyPhoneVm {
    private IVerifyPhoneBiz iVerifyPhoneBiz;

    public VerifyPhoneVm(IVerifyPhoneBiz iVerifyPhoneBiz) {
        this.iVerifyPhoneBiz = iVerifyPhoneBiz;
    }

    /**
     * A value of 60 means no countdown is running, and getVerifyCode only sends while it holds
     * that value.
     */
    private int countdown = 60;
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable decrements before testing, so the labels run from 59s down to 0s one
            // second apart. The next run, at -1, re-enables the button and resets the count to 60.
            countdown -= 1;
            if (countdown == -1) {
                iVerifyPhoneBiz.getSendCodeBtn().setEnabled(true);
                iVerifyPhoneBiz.getSendCodeBtn().setText("重新发送");
                countdown = 60;
            } else {
                iVerifyPhoneBiz.getSendCodeBtn().setText("（" + countdown + "s）");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        if (countdown == 60) {
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE + OperatorHelper.getInstance().getOriginalPhoneNumber())
                    .execute(new StringCallback(iVerifyPhoneBiz) {
                        @Override
                        public void onStringRes(String s) {
                            ToastUtils.showShort("短信已发送，请注意查收");
                            iVerifyPhoneBiz.getSendCodeBtn().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownHandler.post(countdownRunnable);
                        }
                    });
        }
    }

    public void requestValidatePhone() {
        // Unlike the code request, this post carries the HeaderHelper headers, and its body holds
        // only the captcha.
        RetrofitClient.getInstance()
                .post(UrlConstant.VALIDATE_PHONE)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("captcha", iVerifyPhoneBiz.getCode())
                        .get())
                .execute(new StringCallback(iVerifyPhoneBiz) {
                    @Override
                    public void onStringRes(String s) {
                        // The body is parsed as RetrieveResModel, and only data.ticket is
                        // forwarded to ChangePhoneActivity, under the key ticket.
                        RetrieveResModel model = new Gson().fromJson(s, RetrieveResModel.class);
                        PRouter.getInstance()
                                .withString("ticket", model.getData().getTicket())
                                .navigation(iVerifyPhoneBiz.getActivity(), ChangePhoneActivity.class, VerifyPhoneActivity.REQUEST_CHANGE_PHONE);
                    }
                });
    }
}
