/*
 * Drives the phone registration screen: it asks the server for an SMS code for the phone number
 * the biz supplies, runs a 60-second countdown on the code button, and posts captcha, phone and
 * password to register. The countdown field and the runnable are shared state, and getVerifyCode
 * sends a request only while countdown rests at 60. A successful registration sets RESULT_OK on
 * the biz activity and finishes it.
 */
package com.sh.tjtour.mvvm.register.vm;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.common.ppw.CommonPopup;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.register.biz.IRegisterBiz;

public class RegisterVm {
    private IRegisterBiz biz;
    public CommonPopup commonPopup;
    /**
     * Seconds left on the code button; 60 is the idle value and the only one at which
     * getVerifyCode sends a request.
     */
    public int countdown=60;
    public Handler countdownHandler=new Handler();
    public Runnable countdownRunnable=new Runnable() {
        @Override
        public void run() {
            countdown--;
            // Trace from 60: the first tick shows 59s, ticks keep reposting down to 0s, and the
            // next tick reaches -1, re-enables the button and resets to 60.
            if(countdown==-1){
                biz.getCodeBtn().setEnabled(true);
                biz.getCodeBtn().setText("获取验证码");
                countdown=60;
            }else{
                biz.getCodeBtn().setText("（"+countdown+"s）");
                countdownHandler.postDelayed(this,1000);
            }
        }
    };

    public RegisterVm(IRegisterBiz biz) {
        this.biz = biz;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        if(countdown==60) {
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE + biz.getPhoneNumber())
                    .execute(new StringCallback(biz) {
                        @Override
                        public void onStringRes(String s) {
                            ToastUtils.showShort("短信已发送，请注意查收");
                            biz.getCodeBtn().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            // post rather than postDelayed, so 59s shows at once instead of after
                            // a second.
                            countdownHandler.post(countdownRunnable);
                        }
                    });
        }
    }

    /**
     * 注册
     */
    public void requestRegister() {
        RetrofitClient.getInstance()
                .post(UrlConstant.REGISTER_PHONE)
                .upJson(ParamHelper.getInstance()
                        .add("captcha",biz.getCode())
                        .add("phone",biz.getPhoneNumber())
                        .add("password",biz.getPsd())
                        .get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String s) {
                        // RESULT_OK lets the screen that started this one for a result know the
                        // registration went through.
                        biz.getActivity().setResult(Activity.RESULT_OK);
                        biz.getActivity().finish();
                    }
                });
    }
}
