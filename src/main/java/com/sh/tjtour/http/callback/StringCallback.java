/*
 * Sits between RetrofitClient and screen code: it reads the raw body as text, checks the shared
 * status field and passes the unchanged text on, so each subclass parses its own model from it.
 */
package com.sh.tjtour.http.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.retrofit.ResCallback;
import com.google.gson.Gson;
import com.sh.tjtour.base.BaseResModel;
import com.sh.tjtour.base.IMyBaseBiz;

import okhttp3.ResponseBody;

/**
 * Reads the answer as text: status 1 goes to onStringRes, any other status toasts the server's
 * message. The biz's loading indicator is closed either way.
 */
public abstract class StringCallback extends ResCallback<ResponseBody> {
    /**
     * Screen whose loading indicator is closed on each answer and on each error.
     */
    private IMyBaseBiz biz;

    public StringCallback(IMyBaseBiz biz) {
        this.biz = biz;
    }

    public abstract void onStringRes(String res);

    @Override
    public void onResponse(ResponseBody result) {
        biz.closeLoading();
        String res;
        BaseResModel model;
        try {
            // string() consumes the body, so the text is kept in res and passed on instead of
            // being read again.
            res = result.string();
            model = new Gson().fromJson(res, BaseResModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据异常");
            return;
        }
        // Gson returns null for an empty body, and that case is toasted as a data error.
        if (model != null && model.getStatus() == 1) {
            onStringRes(res);
        } else {
            ToastUtils.showShort(model == null ? "数据异常" : model.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A network failure also closes the loading indicator before the toast.
        biz.closeLoading();
        ToastUtils.showShort("网络异常：" + e.getMessage());
    }
}
