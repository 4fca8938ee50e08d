/*
 * Screen for binding a new phone number. It reads a ticket passed in through PRouter and checks
 * the number is 11 characters before a code is sent or the form is submitted. The requests and the
 * send button countdown are left to ChangePhoneVm. When the screen is destroyed it removes the
 * view model's pending countdown step.
 */
package com.sh.tjtour.mvvm.change_phone.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_phone.biz.IChangePhoneBiz;
import com.sh.tjtour.mvvm.change_phone.vm.ChangePhoneVm;

/**
 * 功能：绑定新手机号
 */
public class ChangePhoneActivity extends MyBaseActivity implements IChangePhoneBiz {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendCodeBtn)
    Button sendCodeBtn;
    private ChangePhoneVm vm;
    /**
     * Read once in initView and passed to the view model through getTicket.
     */
    private String ticket;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("更换手机号");
        ticket = PRouter.getString("ticket");
        vm = new ChangePhoneVm(this);
    }

    @OnClick({R.id.sendCodeBtn, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                // Only the length of the trimmed text is checked, so any 11 characters pass.
                if (getPhoneNumber().length() != 11) {
                    ToastUtils.showShort("手机格式不正确");
                    return;
                }
                hideKeyboard();
                vm.getVerifyCode();
                break;
            case R.id.submitBtn:
                if (getPhoneNumber().length() != 11) {
                    ToastUtils.showShort("手机格式不正确");
                } else if (getPhoneCode().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    vm.doChangePhone();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending countdown step, when both the handler and the step are set, so it does
        // not run after the screen is gone.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public Button getSendCodeBtn() {
        return sendCodeBtn;
    }

    @Override
    public String getPhoneNumber() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getPhoneCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public String getTicket() {
        return ticket;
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
