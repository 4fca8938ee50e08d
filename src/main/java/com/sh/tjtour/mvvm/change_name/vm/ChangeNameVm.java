/*
 * Sends the nickname change. It posts the trimmed nickname as JSON with the session token header.
 * On status 1 it stores the new name in the preferences and in OperatorHelper, then closes the
 * screen with RESULT_OK. Failures are toasted by StringCallback and the screen stays open.
 */
package com.sh.tjtour.mvvm.change_name.vm;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.HeaderHelper;
import com.sh.tjtour.http.param.ParamHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.change_name.biz.IChangeNameBiz;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * Saves the nickname on the server, then in the preferences and OperatorHelper; RESULT_OK.
 */
public class ChangeNameVm {
    private IChangeNameBiz biz;

    public ChangeNameVm(IChangeNameBiz biz) {
        this.biz = biz;
    }

    public void requestChangeName() {
        RetrofitClient.getInstance()
                .post(UrlConstant.CHANGE_NICKNAME)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("nickname", biz.getNickName())
                        .get())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String s) {
                        // getNickName is read again here, so the stored name is whatever the field
                        // holds when the answer arrives.
                        SPUtils.getInstance().put("user_name", biz.getNickName());
                        OperatorHelper.getInstance().setNickName(biz.getNickName());
                        ToastUtils.showShort("修改成功");
                        // The result is set before finish so the opening screen receives it.
                        biz.getActivity().setResult(Activity.RESULT_OK);
                        biz.getActivity().finish();
                    }
                });
    }
}
