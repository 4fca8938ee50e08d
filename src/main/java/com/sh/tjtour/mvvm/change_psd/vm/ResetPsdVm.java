/*
 * Sends the reset request for IResetPsdBiz. The ticket and the typed password go as JSON to
 * RESET_PSD, without the HeaderHelper headers that ChangePsdVm adds. On success the activity
 * finishes with RESULT_OK.
 */
package com.sh.tjtour.mvvm.change_psd.vm;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_psd.biz.IResetPsdBiz;

/**
 * Sets the new MD5 password for the ticket of the retrieve step; RESULT_OK on success.
 */
public class ResetPsdVm {
    private IResetPsdBiz biz;

    public ResetPsdVm(IResetPsdBiz biz) {
        this.biz = biz;
    }

    /**
     * 重置密码
     */
    public void requestResetPsd() {
        RetrofitClient.getInstance()
                .post(UrlConstant.RESET_PSD)
                .upJson(ParamHelper.getInstance()
                        .add("ticket", biz.getTicket())
                        .add("password", biz.getPsd())
                        .get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String s) {
                        ToastUtils.showShort("密码重置成功，请重新登录");
                        // RESULT_OK is set before finish so that the caller, RetrieveActivity,
                        // sees it in onActivityResult and closes too.
                        biz.getActivity().setResult(Activity.RESULT_OK);
                        biz.getActivity().finish();
                    }
                });
    }
}
