/*
 * Screen for editing the nickname. It fills the field from OperatorHelper, rejects trimmed input
 * that is empty and hands the save to ChangeNameVm, which closes the screen with RESULT_OK on
 * success.
 */
package com.sh.tjtour.mvvm.change_name.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.mvvm.change_name.biz.IChangeNameBiz;
import com.sh.tjtour.mvvm.change_name.vm.ChangeNameVm;
import com.sh.tjtour.operator.OperatorHelper;

/**
 * 功能：修改昵称
 */
public class ChangeNameActivity extends MyBaseActivity implements IChangeNameBiz {

    @BindView(R.id.nameEt)
    EditText nameEt;
    private ChangeNameVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("修改昵称");
        // Filled with the stored nickname so the user edits it rather than typing it again.
        nameEt.setText(OperatorHelper.getInstance().getNickName());
        vm = new ChangeNameVm(this);
    }

    @OnClick({R.id.saveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                // Input of only spaces counts as empty because getNickName trims.
                if (getNickName().length() == 0) {
                    ToastUtils.showShort("请输入昵称");
                } else {
                    hideKeyboard();
                    // The view model reads the name back through getNickName, so the field must
                    // still hold it while the request runs.
                    vm.requestChangeName();
                }
                break;
        }
    }

    @Override
    public String getNickName() {
        return nameEt.getText().toString().trim();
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
     * ChangeNameVm uses this to set the result and finish the screen.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
