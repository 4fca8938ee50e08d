/*
 * Uploads an image file as the user's avatar and, when the server reports success, refreshes the
 * locally stored profile. uploadAvatar sends the file with the shared headers. On a success body
 * with status 1 it calls requestUserInfo, which posts with the current token and hands the parsed
 * reply to saveUserInfo. saveUserInfo writes phone, nickname and avatar both to SharedPreferences
 * keys and to the OperatorHelper singleton, and marks the user as logged in. The ISetBiz given to
 * the constructor closes the loading state after the upload and is passed to StringCallback for
 * the profile request.
 */
package com.sh.tjtour.mvvm.set.vm;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.http.file.upload.FileUploadCallback;
import com.cdbhe.plib.http.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.sh.tjtour.base.BaseResModel;
import com.sh.tjtour.http.callback.StringCallback;
import com.sh.tjtour.http.param.HeaderHelper;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.mvvm.login.model.UserInfoResModel;
import com.sh.tjtour.mvvm.set.biz.ISetBiz;
import com.sh.tjtour.operator.OperatorHelper;

import java.io.File;

import okhttp3.ResponseBody;

public class SetVm {
    private ISetBiz biz;

    public SetVm(ISetBiz biz) {
        this.biz = biz;
    }

    // 上传头像
    public void uploadAvatar(String path){
        File file=new File(path);
        RetrofitClient.getInstance().upload(UrlConstant.UPLOAD_AVATAR)
                .headers(HeaderHelper.getInstance().get())
                .upFile(file)
                .execute(new FileUploadCallback<ResponseBody>() {
                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onUpLoadSuccess(ResponseBody response) {
                        // Loading is closed before parsing, so it is dismissed whether parsing
                        // succeeds or throws.
                        biz.closeLoading();
                        try {
                            // Reading or parsing the body can throw, for example on an error page
                            // that is not JSON; that is caught below and shown as a data error toast.
                            String res=response.string();
                            BaseResModel model=new Gson().fromJson(res,BaseResModel.class);
                            // Any other status leaves the stored profile unchanged and shows
                            // nothing.
                            if(model.getStatus()==1){ // 上传成功
                                requestUserInfo();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUpLoadFail(Throwable e) {
                        // The failure toast appends the throwable's localized message, which may
                        // read "null" when it has none.
                        biz.closeLoading();
                        ToastUtils.showShort("文件上传失败，error："+e.getLocalizedMessage());
                    }
                });
    }


    // 请求用户信息
    public void requestUserInfo(){
        // Only the token header from OperatorHelper is sent here, not the HeaderHelper set used
        // for the upload.
        RetrofitClient.getInstance().post(UrlConstant.USER_INFO)
                .header("token", OperatorHelper.getInstance().getToken())
                .execute(new StringCallback(biz) {
                    @Override
                    public void onStringRes(String res) {
                        UserInfoResModel model=new Gson().fromJson(res,UserInfoResModel.class);
                        saveUserInfo(model);
                    }
                });
    }

    // 存储用户信息
    private void saveUserInfo(UserInfoResModel model) {
        // These three keys and the OperatorHelper fields below receive the same values, so both
        // copies stay in step after an avatar change.
        SPUtils.getInstance().put("user_phone",model.getData().getPhoneNumber());
        SPUtils.getInstance().put("user_name",model.getData().getNickname());
        SPUtils.getInstance().put("user_avatar",model.getData().getHeadPortrait());
        OperatorHelper.getInstance().setLogin(true);
        OperatorHelper.getInstance().setPhoneNumber(model.getData().getPhoneNumber());
        OperatorHelper.getInstance().setNickName(model.getData().getNickname());
        OperatorHelper.getInstance().setAvatar(model.getData().getHeadPortrait());
    }
}
