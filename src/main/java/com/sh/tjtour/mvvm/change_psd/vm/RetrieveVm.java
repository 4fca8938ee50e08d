/*
 * Runs the recovery screen for IRetrieveBiz. getVerifyCode asks GET_PHONE_CODE to text a code to
 * the typed number, then starts a 60-second countdown on the code button. requestRetrieve posts
 * phone and code, reads the ticket from the answer and opens ResetPsdActivity for a result under
 * REQUEST_RESET_PSD. countdown, countdownHandler and countdownRunnable hold the timer state, which
 * RetrieveActivity cancels on destroy.
 */
package com.sh.tjtour.mvvm.change_psd.vm;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_psd.biz.IRetrieveBiz;
import com.sh.tjtour.mvvm.change_psd.model.RetrieveResModel;
import com.sh.tjtour.mvvm.change_psd.view.ResetPsdActivity;

/**
 * Forgotten password: phone and code give a ticket, which opens ResetPsdActivity for a result.
 */
public class RetrieveVm {
    /**
     * RetrieveActivity.onActivityResult compares against this code to react to the reset screen's
     * result.
     */
    public static final int REQUEST_RESET_PSD = 1000;
    private IRetrieveBiz biz;

    public RetrieveVm(IRetrieveBiz biz) {
        this.biz = biz;
    }

    /**
     * A value of 60 means idle and allows a new code request; during a countdown the field holds
     * the seconds left.
     */
    private int countdown = 60;
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown -= 1;
            // Reached on the 61st run: the first run takes 60 to 59, the 60th reaches 0 and the
            // next reaches -1, so the button comes back after about 60 seconds.
            if (countdown == -1) {
                biz.getCodeBtn().setEnabled(true);
                biz.getCodeBtn().setText("重新发送");
                countdown = 60;
            } else {
                biz.getCodeBtn().setText("（" + countdown + "s）");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        // A tap during a countdown sends nothing, because countdown is then below 60.
        if (countdown == 60) {
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE + biz.getPhoneNumber())
                    .execute(new StringCallback(biz) {
                        @Override
                        public void onStringRes(String s) {
                            ToastUtils.showShort("短信已发送，请注意查收");
                            biz.getCodeBtn().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownHandler.post(countdownRunnable);
                        }
                    });
        }
    }

    /**
     * 下一步：验证手机号，取得重置密码的凭证
     */
    public void requestRetrieve() {
        RetrofitClient.getInstance()
                .post(UrlConstant.RETRIEVE_PSD)
                .upJson(ParamHelper.getInstance()
                        .add("phone", biz.getPhoneNumber())
                        .add("captcha", biz.getCode())
                        .get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String s) {
                        // The whole answer is read into RetrieveResModel, and the ticket inside
                        // its data is passed on as the "ticket" extra.
                        RetrieveResModel model = new Gson().fromJson(s, RetrieveResModel.class);
                        PRouter.getInstance()
                                .withString("ticket", model.getData().getTicket())
                                .navigation(biz.getActivity(), ResetPsdActivity.class, REQUEST_RESET_PSD);
                    }
                });
    }
}
