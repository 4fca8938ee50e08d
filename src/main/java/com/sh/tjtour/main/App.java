package com.sh.tjtour.main;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The Application: gives RetrofitClient its base address. The SDKs are registered by the splash
 * once the user has agreed to the privacy policy.
 */
public class App extends Application {
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitClient.getInstance().setBaseUrl(Constant.BASE_URL);
    }
}
