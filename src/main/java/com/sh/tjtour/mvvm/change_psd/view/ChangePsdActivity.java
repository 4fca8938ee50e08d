/*
 * Shows the password-change form for the account bound to OperatorHelper's phone number. The user
 * can request an SMS code through ChangePsdVm and toggle visibility of the two password fields.
 * Once the new password passes local checks, the activity asks the view model to submit it. The
 * view model reads the form back through the IChangePsdBiz getters, so getPsd and getCode decide
 * what is sent.
 */
package com.sh.tjtour.mvvm.change_psd.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_psd.biz.IChangePsdBiz;
import com.sh.tjtour.mvvm.change_psd.vm.ChangePsdVm;
import com.sh.tjtour.operator.OperatorHelper;
import com.sh.tjtour.utils.MD5;

/**
 * 功能：修改密码
 */
public class ChangePsdActivity extends MyBaseActivity implements IChangePsdBiz {

    @BindView(R.id.phoneInfoTv)
    TextView phoneInfoTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.psdEt)
    EditText psdEt;
    @BindView(R.id.rePsdEt)
    EditText rePsdEt;
    @BindView(R.id.sendCodeBtn)
    Button sendCodeBtn;

    @BindView(R.id.showPsdAIv)
    ImageView showPsdAIv;
    @BindView(R.id.showPsdBIv)
    ImageView showPsdBIv;
    private ChangePsdVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_psd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("修改密码");
        // The header text is built once here, so it does not follow a later change of the stored
        // number while this screen is open.
        phoneInfoTv.setText("账号已与" + OperatorHelper.getInstance()
                .getPhoneNumber() + "绑定\n请输入验证码，确认身份");
        vm = new ChangePsdVm(this);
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
     * All four views reach this method through the binding's debounced listeners. Each eye icon
     * flips its selected state, and selected means its field shows plain text.
     */
    @OnClick({R.id.sendCodeBtn, R.id.showPsdBIv, R.id.showPsdAIv, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                vm.getVerifyCode();
                break;
            case R.id.showPsdAIv:
                showPsdAIv.setSelected(!showPsdAIv.isSelected());
                changeEtStatus(psdEt, showPsdAIv.isSelected());
                break;
            case R.id.showPsdBIv:
                showPsdBIv.setSelected(!showPsdBIv.isSelected());
                changeEtStatus(rePsdEt, showPsdBIv.isSelected());
                break;
            case R.id.submitBtn:
                // Both fields are trimmed before checking, so "12345 " counts as 5 characters and
                // is rejected. A password of 6 or more characters that matches the confirmation
                // goes to vm.requestChangePsd.
                if (psdEt.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请输入6-20位新密码");
                } else if (!rePsdEt.getText().toString().trim().equals(psdEt.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                } else {
                    vm.requestChangePsd();
                }
                break;
        }
    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed, while
     * PasswordTransformationMethod masks them.
     */
    private void changeEtStatus(EditText editText, Boolean selected) {
        if (selected) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable reposts itself every second while counting, so it is removed here to stop
        // it updating sendCodeBtn after the activity is destroyed.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPsd() {
        // Returns the MD5 of the trimmed text, so the view model receives the hash rather than the
        // typed password.
        return MD5.getMD5(psdEt.getText().toString().trim());
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public Button getSendCodeBtn() {
        return sendCodeBtn;
    }
}
