/*
 * Runs the phone-number change screen through the IChangePhoneBiz view it is given. getVerifyCode
 * requests an SMS code for the number the view holds; on success it disables the send button and
 * starts a once-a-second countdown on it. doChangePhone posts the number, code and ticket; on
 * success it records the new number and closes the activity with RESULT_OK. The handler and
 * runnable are public so the owner can remove pending callbacks when it goes away.
 */
package com.sh.tjtour.mvvm.change_phone.vm;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_phone.biz.IChangePhoneBiz;
import com.sh.tjtour.operator.OperatorHelper;

public class ChangePhoneVm {
    private IChangePhoneBiz iChangePhoneBiz;

    public ChangePhoneVm(IChangePhoneBiz iChangePhoneBiz) {
        this.iChangePhoneBiz = iChangePhoneBiz;
    }

    /**
     * Seconds left on the button. It reads 60 only while no countdown is running, and the runnable
     * sets it back to 60 when it finishes.
     */
    private int countdown = 60;
    public Handler countdownHandler = new Handler();
    /**
     * Each run decrements first. The first post shows 59s, and the run after the one showing 0s
     * reaches -1, re-enables the button and resets to 60, so the button is disabled for 60
     * seconds.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown -= 1;
            if (countdown == -1) {
                iChangePhoneBiz.getSendCodeBtn().setEnabled(true);
                iChangePhoneBiz.getSendCodeBtn().setText("重新发送");
                countdown = 60;
            } else {
                iChangePhoneBiz.getSendCodeBtn().setText("（" + countdown + "s）");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        // Taps during a countdown are ignored because countdown is then below 60.
        if (countdown == 60) {
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE + iChangePhoneBiz.getPhoneNumber())
                    .execute(new StringCallback(iChangePhoneBiz) {
                        @Override
                        public void onStringRes(String s) {
                            ToastUtils.showShort("短信已发送，请注意查收");
                            iChangePhoneBiz.getSendCodeBtn().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownHandler.post(countdownRunnable);
                        }
                    });
        }
    }

    /**
     * 请求更换手机号
     */
    public void doChangePhone() {
        RetrofitClient.getInstance()
                .post(UrlConstant.CHANGE_PHONE)
                .upJson(ParamHelper.getInstance()
                        .add("phone", iChangePhoneBiz.getPhoneNumber())
                        .add("captcha", iChangePhoneBiz.getPhoneCode())
                        .add("ticket", iChangePhoneBiz.getTicket())
                        .get())
                .execute(new StringCallback(iChangePhoneBiz) {
                    @Override
                    public void onStringRes(String s) {
                        // The new number goes both to SharedPreferences under user_phone and to
                        // OperatorHelper, so readers of either see it. RESULT_OK then reports
                        // success to whoever launched this activity.
                        SPUtils.getInstance().put("user_phone", iChangePhoneBiz.getPhoneNumber());
                        OperatorHelper.getInstance().setPhoneNumber(iChangePhoneBiz.getPhoneNumber());
                        iChangePhoneBiz.getActivity().setResult(Activity.RESULT_OK);
                        iChangePhoneBiz.getActivity().finish();
                    }
                });
    }
}
