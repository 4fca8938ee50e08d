/*
 * Fetches a splash ad and runs the skip countdown for an ISplash screen. requestAd asks for one
 * ad. If one comes back, Glide loads its welcome image into the ad view and initAd starts a
 * repeating timer. An empty result or an error goes straight to MainActivity. The public timer is
 * shared with the activity, which cancels it on skip or destroy.
 */
package com.sh.tjtour.mvvm.splash.vm;

import android.view.View;

import com.bumptech.glide.Glide;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.cdbhe.plib.router.PRouter;
import com.google.gson.Gson;
import com.sh.tjtour.R;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.main.view.MainActivity;
import com.sh.tjtour.mvvm.splash.biz.ISplash;
import com.sh.tjtour.mvvm.splash.model.AdResModel;

import java.util.Timer;
import java.util.TimerTask;

public class SplashVM {
    /**
     * Seconds left in the countdown; the timer task decrements it.
     */
    private int time = 3;
    private ISplash iSplash;
    /**
     * Null until initAd runs; the activity checks for null before cancelling.
     */
    public Timer timer;
    private AdResModel.DataBean adModel;

    public SplashVM(ISplash splash) {
        iSplash = splash;
    }

    /**
     * 初始化广告
     */
    public void initAd() {
        try {
            // A new Timer is made on each initAd call; only the latest is held in this field.
            timer=new Timer();
            iSplash.getAdIV().setEnabled(true);
            iSplash.getAdIV().setVisibility(View.VISIBLE);
            iSplash.getTimeBtn().setVisibility(View.VISIBLE);

            // First tick after 1000 ms, then every 1000 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // TimerTask runs off the main thread, so the button text is posted to the
                        // UI thread, with the value of this tick (time is decremented below).
                        final int left = time;
                        iSplash.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iSplash.getTimeBtn().setText("跳过 " + left + "S");
                            }
                        });

                        // Trace from 3: the ticks show 3, 2, 1 while time drops to 0, and the
                        // fourth tick shows 0 and navigates, about four seconds after initAd.
                        if (time <= 0) {
                            timer.cancel();
                            PRouter.getInstance().navigation(iSplash.getActivity(), MainActivity.class, true);
                        } else {
                            time--;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 1000, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求广告图片
     */
    public void requestAd() {
        RetrofitClient.getInstance().get(UrlConstant.AD_SPLASH)
                .params(ParamHelper.getInstance().add("topNum", 1).get())
                .execute(new StringCallback(iSplash) {
                    @Override
                    public void onStringRes(String res) {
                        // 加载广告图片
                        AdResModel model = new Gson().fromJson(res, AdResModel.class);
                        // A null or empty data list skips the ad and goes to MainActivity.
                        if (model.getData() != null && model.getData().size() > 0) {
                            adModel = model.getData().get(0);
                            // bg_splash stays visible as a placeholder until the remote image has
                            // loaded.
                            Glide.with((iSplash.getActivity()))
                                    .load(adModel.getWelcomeImageUrl())
                                    .placeholder(R.drawable.bg_splash)
                                    .into(iSplash.getAdIV());
                            // The countdown starts as soon as Glide is asked to load, not when the
                            // image finishes loading.
                            initAd();
                        } else {
                            try {
                                PRouter.getInstance().navigation(iSplash.getActivity(), MainActivity.class, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable res) {
                        super.onError(res);
                        // Runs after StringCallback's own error handling, so a failed ad request
                        // still leads to the main screen.
                        PRouter.getInstance().navigation(iSplash.getActivity(), MainActivity.class, true);
                    }
                });
    }
}
