/*
 * Shows the account-cancellation screen. initView sets the title, shows the user's phone number
 * from OperatorHelper and styles a help sentence whose middle words open the customer-service page
 * in WebViewActivity. The submit button opens a CommonPopup asking to confirm a call, and a
 * confirmed call is dialed only when CALL_PHONE is already granted.
 */
package com.sh.tjtour.mvvm.write_off.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.common.ppw.CommonPopup;
import com.sh.tjtour.common.ppw.CommonPopupBiz;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.operator.OperatorHelper;

public class WriteOffActivity extends MyBaseActivity {
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_write_off;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("账号注销");
        phoneTv.setText("将" + OperatorHelper.getInstance().getPhoneNumber() + "绑定的账号注销");
        initTipStyle();
    }

    /**
     * Created on the first click in onClick and reused for later clicks.
     */
    CommonPopup commonPopup;

    private void initTipStyle() {
        String tipStr = "如有疑问，请前往 客服中心 获得更多帮助";
        SpannableString ss = new SpannableString(tipStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#437BF2"));
        UnderlineSpan us = new UnderlineSpan();
        // Offsets 9 to 13 (end exclusive) cover 客服中心: eight characters and a space come before it,
        // at indices 0 to 8. All three spans share this range, so changing tipStr means recounting
        // it.
        ss.setSpan(span, 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(us, 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                PRouter.getInstance().withString("url", Constant.BASE_WEB + UrlConstant.SERVICES_CENTER)
                        .navigation(WriteOffActivity.this, WebViewActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Called each time the span is drawn; it sets the link paint to color_main with an
                // underline.
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight removes the background shown while the link is pressed.
        tipTv.setHighlightColor(Color.TRANSPARENT);
        tipTv.setText(ss);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.submitBtn)
    public void onClick(View view) {
        if (commonPopup == null) {
            commonPopup = new CommonPopup(this);
        }
        // The same number shown in the popup is the one dialed below.
        commonPopup.showPopupWith("确认呼叫", "010-55550100", new CommonPopupBiz() {
            @Override
            public void setResult(boolean result) {
                if (result) {
                    // No permission request is made here, so when CALL_PHONE is not granted,
                    // confirming does nothing.
                    if (ActivityCompat.checkSelfPermission(WriteOffActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        PhoneUtils.call("010-55550100");
                    }
                }
            }
        });
    }
}
