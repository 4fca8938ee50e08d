/*
 * Collects a new password after an account has been verified. It takes the ticket passed in under
 * the ticket key and checks the two password fields locally. It then calls
 * ResetPsdVm.requestResetPsd, which reads the ticket and the hashed password back through the
 * IResetPsdBiz getters. The eye icons toggle whether each field shows its characters.
 */
package com.sh.tjtour.mvvm.change_psd.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_psd.biz.IResetPsdBiz;
import com.sh.tjtour.mvvm.change_psd.vm.ResetPsdVm;
import com.sh.tjtour.utils.MD5;

/**
 * 功能：设置新密码
 */
public class ResetPsdActivity extends MyBaseActivity implements IResetPsdBiz {

    @BindView(R.id.psdEt)
    EditText psdEt;
    @BindView(R.id.rePsdEt)
    EditText rePsdEt;
    @BindView(R.id.showPsdAIv)
    ImageView showPsdAIv;
    @BindView(R.id.showPsdBIv)
    ImageView showPsdBIv;
    private ResetPsdVm vm;
    /**
     * Set once in initView from the router extras and returned unchanged by getTicket.
     */
    private String ticket;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_psd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("设置新密码");
        ticket = PRouter.getString("ticket");
        vm = new ResetPsdVm(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void toActivity(Object... param) {
    }

    /**
     * Each eye icon's selected state mirrors whether its field is visible, and changeEtStatus
     * applies that state.
     */
    @OnClick({R.id.showPsdBIv, R.id.showPsdAIv, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showPsdAIv:
                showPsdAIv.setSelected(!showPsdAIv.isSelected());
                changeEtStatus(psdEt, showPsdAIv.isSelected());
                break;
            case R.id.showPsdBIv:
                showPsdBIv.setSelected(!showPsdBIv.isSelected());
                changeEtStatus(rePsdEt, showPsdBIv.isSelected());
                break;
            case R.id.submitBtn:
                // Only a trimmed length of exactly 6 passes, so "12345" and "1234567" both get a
                // toast. The confirmation must then match after trimming.
                if (psdEt.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort("请输入新密码");
                } else if (!rePsdEt.getText().toString().trim().equals(psdEt.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                } else {
                    vm.requestResetPsd();
                }
                break;
        }
    }

    private void changeEtStatus(EditText editText, Boolean selected) {
        if (selected) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public String getPsd() {
        // Hashes the trimmed text with MD5, so the view model receives the hash rather than the
        // typed password.
        return MD5.getMD5(psdEt.getText().toString().trim());
    }
}
