/*
 * Confirms the user's bound phone before it is changed. It shows the number held by OperatorHelper
 * and lets VerifyPhoneVm send and check an SMS code. The view model reads the typed code and the
 * send button back through the IVerifyPhoneBiz getters, and it runs the button's countdown on its
 * own handler. When the next screen reports success, this screen passes RESULT_OK to its caller
 * and closes, and onDestroy cancels any pending countdown tick.
 */
package com.sh.tjtour.mvvm.change_phone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_phone.biz.IVerifyPhoneBiz;
import com.sh.tjtour.mvvm.change_phone.vm.VerifyPhoneVm;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * 功能：更换手机号前验证原手机号
 */
public class VerifyPhoneActivity extends MyBaseActivity implements IVerifyPhoneBiz {

    /**
     * VerifyPhoneActivity_ViewBinding fills this field and its unbind sets it back to null, so it
     * is usable only between the two.
     */
    @BindView(R.id.phoneInfoTv)
    TextView phoneInfoTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendCodeBtn)
    Button sendCodeBtn;
    // VerifyPhoneVm opens ChangePhoneActivity under this code.
    public static final int REQUEST_CHANGE_PHONE = 1000;
    private VerifyPhoneVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("验证手机号");
        phoneInfoTv.setText("账号已与" + OperatorHelper.getInstance()
                .getPhoneNumber() + "绑定\n请输入验证码，确认身份");
        vm = new VerifyPhoneVm(this);
    }

    @OnClick({R.id.sendCodeBtn, R.id.nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                vm.getVerifyCode();
                break;
            case R.id.nextBtn:
                // getCode trims the text first, so a field of only spaces counts as empty and no
                // request is sent.
                if (getCode().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    vm.requestValidatePhone();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful change-phone screen closes this one; a cancel leaves the user here to
        // try again.
        if (requestCode == REQUEST_CHANGE_PHONE && resultCode == Activity.RESULT_OK) {//已更换手机号
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown tick, which would otherwise keep updating sendCodeBtn after
        // the screen is gone.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public Button getSendCodeBtn() {
        return sendCodeBtn;
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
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

    @Override
    public Activity getActivity() {
        return this;
    }
}
