/*
 * Shows a modal prompt asking the user to accept the service agreement and privacy policy before
 * login. The constructor builds the tip text with two tappable policy titles that open
 * WebViewActivity, then wires the agree and disagree buttons. Either button reports the choice
 * through TipBiz.setAgreeStatus before dismissing, so the host decides what the answer changes.
 */
package com.sh.tjtour.mvvm.login.ppw;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.login.biz.TipBiz;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class TipPopup extends BasePopupWindow {

    private Activity mActivity;
    private TipBiz tipBiz;

    public TipPopup(Activity mActivity, TipBiz tipBiz) {
        super(mActivity);
        this.mActivity = mActivity;
        this.tipBiz = tipBiz;
        // Back press and outside touches cannot close the popup, so the user leaves it through one
        // of the two buttons, each of which reports a choice first.
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);
        // Both helpers look up tipTv, agreeTv and disagreeTv in the content inflated from
        // ppw_login_tip.
        initTipStyle();
        bindOnClick();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_login_tip);
    }

    private void initTipStyle() {
        TextView tipTv = findViewById(R.id.tipTv);

        // The span offsets below are hard-coded to this text: 《 sits at 14 and 21, 》 at 19 and 26,
        // so [14,20) is 《服务协议》 and [21,27) is 《隐私政策》. Editing the text means recomputing them.
        SpannableString tipSpannableString = new SpannableString("登录注册需您阅读并同意我们的《服务协议》和《隐私政策》");

        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        final UnderlineSpan underlineSpan = new UnderlineSpan();

        tipSpannableString.setSpan(foregroundColorSpan, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Underline ranges [15,19) and [22,26) leave out the book-title brackets.
        tipSpannableString.setSpan(underlineSpan, 15, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tipSpannableString.setSpan(foregroundColorSpan, 21, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipSpannableString.setSpan(underlineSpan, 22, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Opens the agreement page in WebViewActivity with a title bar. The URL joins the web
        // base, the policy path and the agreement's code.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance().withBoolean("showTitleBar",true).withString("title","服务协议")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_FWXY)
                        .navigation(mActivity, WebViewActivity.class);
            }

            // Draws the link in color_main with an underline instead of the default link colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);

            }
        };

        // Same as agreementSpan, but for the privacy policy page.
        ClickableSpan privateSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance().withBoolean("showTitleBar",true).withString("title","隐私政策")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_YSZC)
                        .navigation(mActivity, WebViewActivity.class);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        };

        // The clickable ranges include the brackets, so tapping 《 or 》 also opens the page.
        tipSpannableString.setSpan(agreementSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpannableString.setSpan(privateSpan, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Removes the tint a TextView paints behind a link while it is pressed.
        tipTv.setHighlightColor(Color.TRANSPARENT);
        tipTv.setText(tipSpannableString);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindOnClick() {
        TextView disagreeTv = findViewById(R.id.disagreeTv);
        TextView agreeTv = findViewById(R.id.agreeTv);

        // Disagree reports false and agree reports true, each before closing the popup.
        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipBiz.setAgreeStatus(false);
                dismiss();
            }
        });

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipBiz.setAgreeStatus(true);
                dismiss();
            }
        });
    }
}
