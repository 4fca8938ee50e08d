/*
 * Security settings screen with one clickable row, which asks for confirmation before opening
 * phone verification to change the bound number. The confirmation popup is built on the first tap
 * and reused after that. SafeSetActivity_ViewBinding wires statusTv to onClick.
 */
package com.sh.tjtour.mvvm.set.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.ppw.CommonPopup;
import com.sh.tjtour.common.ppw.CommonPopupBiz;
import com.sh.tjtour.mvvm.change_phone.view.VerifyPhoneActivity;

public class SafeSetActivity extends MyBaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_safe_set;
    }

    @BindView(R.id.statusTv)
    TextView statusTv;
    CommonPopup commonPopup;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("安全设置");
    }

    @OnClick({R.id.statusTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.statusTv: {
                // Built once and kept in the field, so repeated taps reuse the same popup.
                if (commonPopup == null) {
                    commonPopup = new CommonPopup(this);
                }
                commonPopup.showPopupWith("更换手机号", "更换手机号后原手机号将无法继续使用\n进行登录操作", new CommonPopupBiz() {
                    @Override
                    public void setResult(boolean isSure) {
                        // Only a confirm moves on to verification; a cancel just closes the popup.
                        if (isSure) {
                            PRouter.getInstance()
                                    .navigation(SafeSetActivity.this, VerifyPhoneActivity.class);
                        }
                    }
                });
                break;
            }
        }
    }
}
