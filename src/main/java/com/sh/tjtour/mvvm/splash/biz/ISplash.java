/*
 * Lets SplashVM reach the splash screen's ad image and countdown skip button.
 */
package com.sh.tjtour.mvvm.splash.biz;

import android.widget.Button;
import android.widget.ImageView;

import com.sh.tjtour.base.IMyBaseBiz;

public interface ISplash extends IMyBaseBiz {
    ImageView getAdIV();

    Button getTimeBtn();
}
