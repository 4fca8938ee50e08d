/*
 * Reusable modal dialog with an optional title, message and image, and either one or two buttons.
 * Every showPopupWith overload funnels into initTv, filling a missing title with "", imgType with
 * 0 and biz with null. initTv sets which views are visible, bindOnClick rewires the buttons, and
 * then the popup is shown. With a biz, the popup reports the user's choice through setResult
 * before it dismisses. Without one, the single remaining button only dismisses it. The back key
 * and outside touches cannot close the dialog, so a button is the only way out.
 */
package com.sh.tjtour.common.ppw;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.tjtour.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonPopup extends BasePopupWindow {

    private Activity mActivity;

    /**
     * The activity is kept so that bindOnClick can resolve button colours from its resources.
     */
    public CommonPopup(Activity context) {
        super(context);
        this.mActivity = context;

        setBackPressEnable(false);//禁用返回键
        setAllowDismissWhenTouchOutside(false);//触摸不消失
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.ppw_common);
    }

    /**
     * 显示
     * @param title
     * @param content
     */
    public void showPopupWith(String title, String content,int imgType,CommonPopupBiz biz) {
        initTv(title, content,imgType,biz);
    }

    /**
     * 显示
     * @param title
     * @param content
     */
    public void showPopupWith(String title, String content,int imgType) {
        initTv(title, content,imgType,null);
    }

    /**
     * 显示
     * @param title
     * @param content
     */
    public void showPopupWith(String title, String content,CommonPopupBiz biz) {
        initTv(title, content,0,biz);
    }

    /**
     * 显示
     * @param title
     * @param content
     */
    public void showPopupWith(String title, String content) {
        initTv(title, content,0,null);
    }

    /**
     * 显示
     * @param content
     */
    public void showPopupWith(String content,int imgType,CommonPopupBiz biz) {
        // The empty title makes initTv hide the title view, so only the message shows.
        initTv("", content,imgType,biz);
    }

    /**
     * 显示
     * @param content
     */
    public void showPopupWith(String content,int imgType) {
        initTv("", content,imgType,null);
    }

    /**
     * 显示
     * @param content
     */
    public void showPopupWith(String content,CommonPopupBiz biz) {
        initTv("", content,0,biz);
    }

    /**
     * 显示
     * @param content
     */
    public void showPopupWith(String content) {
        initTv("", content,0,null);
    }

    /**
     * Listeners and visibility are set again on every show, so one instance can be reused with or
     * without a biz.
     */
    private void bindOnClick(CommonPopupBiz biz){
        TextView disagreeTv = findViewById(R.id.disagreeTv);
        TextView agreeTv = findViewById(R.id.agreeTv);

        if (biz == null){
            // A later call with a biz on the same instance shows both buttons and the agree
            // colour again.
            disagreeTv.setVisibility(View.GONE);
            findViewById(R.id.lineV).setVisibility(View.GONE);
            agreeTv.setTextColor(mActivity.getResources().getColor(R.color.base_text));
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else{
            disagreeTv.setVisibility(View.VISIBLE);
            findViewById(R.id.lineV).setVisibility(View.VISIBLE);
            agreeTv.setTextColor(mActivity.getResources().getColor(R.color.color_main));
            disagreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result is reported before dismiss, so the biz runs while the popup is
                    // still attached.
                    biz.setResult(false);
                    dismiss();
                }
            });
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    biz.setResult(true);
                    dismiss();
                }
            });
        }
    }

    private void initTv(String title, String content,int imgType,CommonPopupBiz biz) {
        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);
        ImageView imgIv = findViewById(R.id.imgIv);
        // A null or empty title hides its view rather than showing a blank line. The message below
        // follows the same rule.
        if (title != null && !title.equals("")){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }else{
            titleTv.setVisibility(View.GONE);
        }
        if (content != null && !content.equals("")){
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }else{
            contentTv.setVisibility(View.GONE);
        }
        // Only zero and non-zero matter here: any non-zero imgType shows the image view with the
        // layout's own image.
        if (imgType == 0){
            imgIv.setVisibility(View.GONE);
        }else{
            imgIv.setVisibility(View.VISIBLE);
        }
        bindOnClick(biz);
        // The popup is shown only after the text and buttons are set, so it never appears with the
        // previous call's content.
        showPopupWindow();
    }
}
