/*
 * Handles the login screen's network work: requesting an SMS code with a 60-second resend
 * countdown, logging in by phone code or by account and password, and then fetching the user
 * profile. Both login calls store the returned token in shared preferences and in OperatorHelper,
 * then call requestUserInfo, which sends that token as a header. When that request succeeds, the
 * profile is saved, the activity's result is set to OK, and the activity finishes. All screen
 * access goes through the ILoginBiz passed to the constructor.
 */
package com.sh.tjtour.mvvm.login.vm;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.login.biz.ILoginBiz;
import com.sh.tjtour.mvvm.login.model.LoginResModel;
import com.sh.tjtour.mvvm.login.model.UserInfoResModel;
import com.sh.tjtour.operator.OperatorHelper;

public class LoginVm {

    private ILoginBiz iLoginBiz;

    /**
     * A value of 60 means idle. Any other value means a countdown is running, and getVerifyCode
     * then refuses to send a new request.
     */
    private int countdown = 60;
    /**
     * The no-argument Handler attaches to the looper of the thread that creates this object, so
     * the countdown ticks run on that thread.
     */
    public Handler countdownHandler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run decrements first. The immediate first post shows 59s, one run per second
            // follows down to 0s, and the next run reaches -1, which re-enables the label and
            // resets the value to 60. That run comes about 60 seconds after the first.
            countdown--;
            if(countdown==-1){
                iLoginBiz.getReSendCodeTv().setEnabled(true);
                iLoginBiz.getReSendCodeTv().setText("重新发送");
                countdown=60;
            }else {
                iLoginBiz.getReSendCodeTv().setText("重新发送（"+countdown+"s）");
                countdownHandler.postDelayed(this,1000);
            }
        }
    };

    public LoginVm(ILoginBiz iLoginBiz) {
        this.iLoginBiz = iLoginBiz;
    }

    public void getVerifyCode() {
        // The check for 60 blocks requests while a countdown runs. It cannot block a second tap
        // made before the first response, because the countdown has not started yet.
        if(countdown==60){
            RetrofitClient.getInstance()
                    .get(UrlConstant.GET_PHONE_CODE+ iLoginBiz.getPhoneNumber())
                    .execute(new StringCallback(iLoginBiz) {
                        @Override
                        public void onStringRes(String res) {
                            // The label stays disabled from here until the run that reaches -1.
                            iLoginBiz.getReSendCodeTv().setEnabled(false);
                            // A second answer (two taps before the first came) must not start a second countdown.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownHandler.post(countdownRunnable);
                            ToastUtils.showShort("短信已发送，请注意查收");
                        }
                    });
        }
    }

    public void doLoginByPhone() {
        RetrofitClient.getInstance()
                .post(UrlConstant.LOGIN_BY_PHONE)
                .upJson(ParamHelper.getInstance()
                        .add("phone", iLoginBiz.getPhoneNumber())
                        .add("captcha", iLoginBiz.getPhoneCode())
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String res) {
                        LoginResModel loginResModel = new Gson().fromJson(res,LoginResModel.class);
                        // The token is kept both persistently and in memory. The OperatorHelper
                        // copy must be set before requestUserInfo runs, because that method reads
                        // its header value from there.
                        SPUtils.getInstance().put("token",loginResModel.getData().getToken());
                        OperatorHelper.getInstance().setToken(loginResModel.getData().getToken());

                        requestUserInfo();
                    }
                });
    }

    public void doLoginByAccount() {
        RetrofitClient.getInstance()
                .post(UrlConstant.LOGIN_BY_ACCOUNT)
                .upJson(ParamHelper.getInstance()
                        .add("phone", iLoginBiz.getAccount())
                        .add("password", iLoginBiz.getPsd())
                        .get())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String res) {
                        LoginResModel loginResModel = new Gson().fromJson(res,LoginResModel.class);
                        SPUtils.getInstance().put("token",loginResModel.getData().getToken());
                        OperatorHelper.getInstance().setToken(loginResModel.getData().getToken());

                        requestUserInfo();
                    }
                });
    }

    public void requestUserInfo(){
        RetrofitClient.getInstance()
                .post(UrlConstant.USER_INFO)
                .header("token", OperatorHelper.getInstance().getToken())
                .execute(new StringCallback(iLoginBiz) {
                    @Override
                    public void onStringRes(String res) {
                        UserInfoResModel userInfoResModel = new Gson().fromJson(res, UserInfoResModel.class);
                        // saveUserInfo sets the OK result before finish is called, so the screen
                        // that launched this activity receives that result.
                        saveUserInfo(userInfoResModel);
                        iLoginBiz.getActivity().finish();
                    }
                });
    }

    private void saveUserInfo(UserInfoResModel userInfoResModel) {
        // Profile values are written to shared preferences and also to OperatorHelper, which
        // additionally marks the user as logged in.
        SPUtils.getInstance().put("user_phone",userInfoResModel.getData().getPhoneNumber());
        SPUtils.getInstance().put("user_name",userInfoResModel.getData().getNickname());
        SPUtils.getInstance().put("user_avatar",userInfoResModel.getData().getHeadPortrait());

        OperatorHelper.getInstance().setLogin(true);
        OperatorHelper.getInstance().setPhoneNumber(userInfoResModel.getData().getPhoneNumber());
        OperatorHelper.getInstance().setNickName(userInfoResModel.getData().getNickname());
        OperatorHelper.getInstance().setAvatar(userInfoResModel.getData().getHeadPortrait());

        iLoginBiz.getActivity().setResult(Activity.RESULT_OK);
    }
}
