/*
 * Registration screen. It validates the form locally, then calls RegisterVm, whose requests can
 * read the field values through the IRegisterBiz getters. Agreement to the terms is held only as
 * the selected state of agreeIv. Registering without it shows a TipPopup, which receives this
 * activity as its TipBiz. The agreement line turns two titles into links that open policy pages in
 * WebViewActivity. onDestroy removes the view model's pending countdown callback.
 */
package com.sh.tjtour.mvvm.register.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cdbhe.plib.router.PRouter;
import com.cdbhe.plib.utils.ToastUtils;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.login.biz.TipBiz;
import com.sh.tjtour.mvvm.login.ppw.TipPopup;
import com.sh.tjtour.mvvm.register.biz.IRegisterBiz;
import com.sh.tjtour.mvvm.register.vm.RegisterVm;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.utils.EditTextUtil;
import com.sh.tjtour.utils.MD5;

/**
 * 注册界面
 */
public class RegisterActivity extends MyBaseActivity implements TipBiz,IRegisterBiz {

    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.codeBtn)
    Button codeBtn;
    @BindView(R.id.agreeIv)
    ImageView agreeIv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.psdEt)
    EditText psdEt;
    @BindView(R.id.showPsdIv)
    ImageView showPsdIv;
    @BindView(R.id.clearPhoneIv)
    ImageView clearPhoneIv;
    /**
     * Created in initView. onDestroy reads its countdown fields, so it must exist by then.
     */
    private RegisterVm vm;
    /**
     * Built on the first register tap without agreement, then reused on later taps.
     */
    private TipPopup tipPopup;
    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        initTipStyle();
        initEt();

        vm = new RegisterVm(this);
    }

    @OnClick({R.id.codeBtn, R.id.agreeIv, R.id.showPsdIv, R.id.toLoginTv,R.id.registerBtn,R.id.clearPhoneIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
                // Only the length is checked: exactly 11 characters, with no check of the content.
                // The toast says the phone format is wrong.
                if (phoneEt.getText().length()!=11){
                    ToastUtils.showShort(this,"手机格式不正确");
                    return;
                }
                hideKeyboard();
                // getPhoneNumber trims its result, but this check counts the untrimmed text,
                // including any spaces.
                vm.getVerifyCode();
                break;

            case R.id.agreeIv:
                agreeIv.setSelected(!agreeIv.isSelected());
                break;

            case R.id.showPsdIv:
                showPsdIv.setSelected(!showPsdIv.isSelected());
                // Passes the new selected state to EditTextUtil to switch how psdEt displays the
                // password.
                EditTextUtil.changeEtStatus(psdEt, showPsdIv.isSelected());
                break;

            case R.id.toLoginTv:
                // Closes this screen rather than starting another one.
                finish();
                break;

            case R.id.registerBtn:
                // Checks run in this order: phone length, then a non-empty code, then a password
                // of at least six characters. The first failure shows a toast and stops. Example:
                // an 11-character phone, code 1234 and password abc12 stop at the password check.
                if (agreeIv.isSelected()) {
                    if (phoneEt.getText().length()!=11){
                        ToastUtils.showShort(this,"手机格式不正确");
                        return;
                    }

                    if (codeEt.getText().length()==0){
                        ToastUtils.showShort(this,"请输入验证码");
                        return;
                    }

                    if (psdEt.getText().length()<6){
                        ToastUtils.showShort(this,"请输入6-20位密码");
                        return;
                    }
                    // requestRegister takes no arguments. Through IRegisterBiz, the password is
                    // available only as getPsd's MD5 hash of the trimmed text.
                    vm.requestRegister();
                } else {
                    if (tipPopup==null){
                        tipPopup = new TipPopup(this,this);
                    }
                    tipPopup.showPopupWindow();
                }
                break;

            case R.id.clearPhoneIv:
                // Clearing the text fires afterTextChanged, which hides this clear icon again.
                phoneEt.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * 初始化输入框
     */
    private void initEt() {
        // Shows the clear icon only while the phone field has text. An empty field sets it to
        // GONE, so it takes up no space.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneEt.getText().length()>0){
                    clearPhoneIv.setVisibility(View.VISIBLE);
                }else {
                    clearPhoneIv.setVisibility(View.GONE);
                }
            }
        });
        // Same rule for the password visibility toggle.
        psdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (psdEt.getText().length()>0){
                    showPsdIv.setVisibility(View.VISIBLE);
                }else {
                    showPsdIv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTipStyle() {
        // The string has 19 characters. The first bracketed title sits at 6 to 11 and the second
        // at 13 to 18, with exclusive end offsets. So the ranges 6–12 and 13–19 cover each title
        // with its brackets, and 7–11 and 14–18 cover only the title text.
        SpannableString spannableString = new SpannableString("已阅读并同意《服务协议》和《隐私政策》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));

        UnderlineSpan underlineSpan = new UnderlineSpan();

        spannableString.setSpan(colorSpan, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(colorSpan, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 14, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Opens the service agreement page with the title bar shown. The url is the base web
        // address, then the policy path, then the agreement code.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "服务协议")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_FWXY)
                        .navigation(getActivity(), WebViewActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the app's main color and an underline after super, replacing the default
                // link look.
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the agreement link, but for the privacy policy with its own code.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance()
                        .withBoolean("showTitleBar", true)
                        .withString("title", "隐私政策")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_YSZC)
                        .navigation(getActivity(), WebViewActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the TextView from painting a highlight over a link while
        // it is pressed.
        tipTv.setHighlightColor(Color.TRANSPARENT);
        tipTv.setText(spannableString);
        // ClickableSpan receives taps only when LinkMovementMethod is set on the TextView.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the runnable stops the countdown from running after the activity is gone. The
        // null checks skip this when the view model has not created either object.
        if (vm.countdownHandler != null && vm.countdownRunnable != null) {
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed, so leading and trailing spaces are not part of the returned number.
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    @Override
    public String getPsd() {
        // Returns an MD5 hash of the trimmed password, so this getter never exposes the raw text.
        return MD5.getMD5(psdEt.getText().toString().trim());
    }

    @Override
    public Button getCodeBtn() {
        return codeBtn;
    }

    @Override
    public void setAgreeStatus(boolean status) {
        agreeIv.setSelected(status);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void toActivity(Object... objects) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }
}
