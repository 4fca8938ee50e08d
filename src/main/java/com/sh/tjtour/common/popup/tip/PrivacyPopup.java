/*
 * Shows a full-screen privacy-policy consent popup that the user must answer before the caller
 * continues. The constructor inflates the layout and wires the buttons right away, so
 * showPopupWindow only has to attach the popup. Agreeing dismisses the popup and then calls the
 * PrivacyListener. Declining dismisses it, finishes the activity and exits the process. initTip
 * turns the 《隐私政策》 part of the layout's text into a link that opens the policy page in
 * WebViewActivity.
 */
package com.sh.tjtour.common.popup.tip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;

/**
 * 隐私政策窗口
 */
public class PrivacyPopup {

    private Activity mActivity;
    private PrivacyListener listener;

    /**
     * The listener must be non-null, because the confirm button calls it without a check.
     */
    public PrivacyPopup(Activity mActivity,PrivacyListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        initPopup();
    }

    private PopupWindow popupWindow;
    private TextView tip_tv;

    private void initPopup() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is inflated with no parent, because the PopupWindow hosts it and sets its size
        // to fill the screen.
        View contentView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_privacy, null, false);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_from_center);

        tip_tv = contentView.findViewById(R.id.tip_tv);

        // Declining ends the whole process, not just this screen, so the app cannot run without
        // consent.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            closePopupWindow();
            mActivity.finish();
            System.exit(0);
        });
        // The popup is dismissed before the callback, so the callback sees it already closed.
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            closePopupWindow();
            listener.onAgree();
        });

        initTip();
    }

    private void initTip() {
        SpannableString tipSpannableString = new SpannableString(tip_tv.getText());

        // The layout text must contain 《隐私政策》. The span length of 6 is the four characters plus
        // both brackets, so a match at index 10 links characters 10 to 15 (end 16, exclusive).
        int start = tipSpannableString.toString().indexOf("《隐私政策》");
        int end = start + 6;

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the policy page with a title bar, using a URL joined from the base web
                // address, the policy path and the privacy-policy code.
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "隐私政策")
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
        tipSpannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the linked text from flashing a background colour when it
        // is tapped.
        tip_tv.setHighlightColor(Color.TRANSPARENT);
        tip_tv.setText(tipSpannableString);
        //开始响应点击事件
        tip_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示
     */
    public void showPopupWindow(View anchor) {
        // The popup is already MATCH_PARENT in both directions, so the anchor only supplies the
        // window to attach to.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * 关闭
     */
    public void closePopupWindow() {
        popupWindow.dismiss();
    }
}
