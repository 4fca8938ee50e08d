/*
 * Shows the splash screen, waits two seconds, then takes one of two paths. On a first run (no
 * stored "agree" flag), a privacy popup appears, and agreeing registers the QQ and WeChat SDKs,
 * opens MainActivity and stores agree=true. Otherwise the SDKs are registered at once and SplashVM
 * is asked for an ad, and SplashVM drives the countdown through getAdIV and getTimeBtn. The skip
 * button cancels the VM's timer and opens MainActivity directly. onDestroy drops the pending
 * delayed step and cancels the timer, so neither navigates after the activity is gone.
 */
package com.sh.tjtour.mvvm.splash.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.popup.tip.PrivacyPopup;
import com.sh.tjtour.main.App;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.splash.biz.ISplash;
import com.sh.tjtour.mvvm.splash.vm.SplashVM;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class SplashActivity extends MyBaseActivity implements ISplash {
    @BindView(R.id.bg_view)
    RelativeLayout bg_view;
    @BindView(R.id.ad_iv)
    ImageView ad_iv;
    @BindView(R.id.time_btn)
    Button time_btn;

    private SplashVM vm;
    // Kept so that onDestroy can drop the delayed step when the user leaves before it runs.
    private final Handler handler = new Handler();

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        setStatusBarTransparent(true);

        // The VM must exist before the delayed step runs, because isFirst calls vm.requestAd.
        vm = new SplashVM(this);

        // 判断是否第一次进来，第一次进来，显示隐私协议
        // 不然直接加载广告页
        handler.postDelayed(() -> {
            isFirst();
        }, 2000);

    }

    // 跳转
    private void toMain(){
        PRouter.getInstance().navigation(this, MainActivity.class,true);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * The splash screen shows no loading indicator, so both loading hooks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void toActivity(Object... os) {

    }

    /**
     * Clicking skip stops the countdown first, so the timer task cannot navigate a second time
     * after this navigation.
     */
    @OnClick(R.id.time_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_btn:
                // 跳转
                vm.timer.cancel();
                PRouter.getInstance().navigation(this, MainActivity.class, true);
                break;
        }
    }

    /**
     * 未同意隐私协议时弹出隐私协议，否则初始化SDK并请求广告
     */
    public boolean isFirst() {
        // Defaults to false, so a fresh install, or one with cleared preferences, takes the
        // privacy popup path.
        boolean agree = SPUtils.getInstance().getBoolean("agree", false);
        if (!agree) {
            // The callback given to PrivacyPopup does what the else branch does, but opens
            // MainActivity instead of requesting an ad.
            PrivacyPopup privacyPopup = new PrivacyPopup(this, () -> {
                // 跳转
                initQQSDK();
                registerToWX();
                PRouter.getInstance().navigation(this, MainActivity.class, true);
                // 记录已经同意了
                SPUtils.getInstance().put("agree", true);
            });
            privacyPopup.showPopupWindow(bg_view);
            // true means the popup was shown; the caller in initView discards the return value.
            return true;
        } else {
            // 进入应用页面
            // 注册QQSDK
            initQQSDK();

            // 注册微信SDK
            registerToWX();

            // 请求广告
            vm.requestAd();

            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity finishing with RESULT_OK sends the user on to MainActivity.
        if (resultCode == RESULT_OK) {
            PRouter.getInstance().navigation(this, MainActivity.class, true);
        }
    }

    ///////////////////////////// set get ///////////////////////////////
    @Override
    public ImageView getAdIV() {
        return ad_iv;
    }

    @Override
    public Button getTimeBtn() {
        return time_btn;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable and message on this handler, including the
        // two-second step.
        handler.removeCallbacksAndMessages(null);
        // timer is null unless initAd ran, which happens only after an ad was found.
        if (vm.timer != null) {
            vm.timer.cancel();
        }
        super.onDestroy();
    }
    /////////////////////////////// 初始化SDK /////////////////////////////////

    // 初始化QQSDK
    private void initQQSDK() {
        // Exceptions from the QQ SDK are printed and do not stop startup.
        try {
            // 初始化QQSDK
            Tencent.setIsPermissionGranted(true, Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 微信初始化
    private void registerToWX() {
        // 微信Id
        App.wxApi = WXAPIFactory.createWXAPI(this, Constant.APP_ID_WX_LOGIN, false);
        App.wxApi.registerApp(Constant.APP_ID_WX_LOGIN);
    }
}
