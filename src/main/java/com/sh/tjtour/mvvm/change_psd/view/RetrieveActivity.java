/*
 * Starts password recovery: the user types a phone number and an SMS code. RetrieveVm requests the
 * code, exchanges phone and code for a ticket, and opens the reset screen for a result. The view
 * model reads the inputs and the code button through the IRetrieveBiz getters and runs the
 * button's countdown itself. A RESULT_OK from the reset screen is passed up and closes this
 * screen, and onDestroy cancels a pending countdown tick.
 */
package com.sh.tjtour.mvvm.change_psd.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_psd.biz.IRetrieveBiz;
import com.sh.tjtour.mvvm.change_psd.vm.RetrieveVm;

/**
 * 功能：找回密码（验证手机号）
 */
public class RetrieveActivity extends MyBaseActivity implements IRetrieveBiz {

    /**
     * RetrieveActivity_ViewBinding fills this field and its unbind sets it to null.
     */
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.codeBtn)
    Button codeBtn;
    private RetrieveVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("找回密码");
        vm = new RetrieveVm(this);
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

    @OnClick({R.id.codeBtn, R.id.nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
                // Only the length of the raw, untrimmed text is checked, so any 11 characters pass
                // and 10 or 12 show the message.
                if (phoneEt.getText().length() != 11) {
                    ToastUtils.showShort("手机格式不正确");
                    return;
                }
                // The keyboard is hidden only after the phone has passed the check, just before
                // the request.
                hideKeyboard();
                vm.getVerifyCode();
                break;
            case R.id.nextBtn:
                // The phone is checked before the code, so an empty code is reported only once the
                // phone has 11 characters.
                if (phoneEt.getText().length() != 11) {
                    ToastUtils.showShort("手机格式不正确");
                } else if (codeEt.getText().length() == 0) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    vm.requestRetrieve();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ResetPsdVm sets RESULT_OK before finishing, so a successful reset ends both screens; any
        // other result leaves this one open.
        if (requestCode == RetrieveVm.REQUEST_RESET_PSD && resultCode == Activity.RESULT_OK) {//密码已重置
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending tick, which would otherwise keep changing codeBtn's text after the
        // screen is gone.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPhoneNumber() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public Button getCodeBtn() {
        return codeBtn;
    }
}
