/*
 * Runs the login screen, which offers two ways to log in: a phone number plus a six-digit SMS
 * code, or an account plus a password. It switches between them by showing and hiding layouts. An
 * agreement checkbox (agreeIv) gates both sending the code and logging in. When the box is
 * unchecked, TipPopup is shown and its answer comes back through setAgreeStatus. Text watchers
 * keep the clear and show-password icons and the button highlights in step with the input via
 * refreshUI. The requests go to LoginVm, built with this activity as its ILoginBiz, which supplies
 * the trimmed phone, the joined code, the account and an MD5 of the password.
 */
package com.sh.tjtour.mvvm.login.view;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cdbhe.plib.router.PRouter;
import com.sh.tjtour.R;
import com.sh.tjtour.base.MyBaseActivity;
import com.sh.tjtour.http.url.UrlConstant;
import com.sh.tjtour.main.Constant;
import com.sh.tjtour.main.EnumConstant;
import com.sh.tjtour.mvvm.change_psd.view.RetrieveActivity;
import com.sh.tjtour.mvvm.login.biz.ILoginBiz;
import com.sh.tjtour.mvvm.login.biz.TipBiz;
import com.sh.tjtour.mvvm.login.ppw.TipPopup;
import com.sh.tjtour.mvvm.login.vm.LoginVm;
import com.sh.tjtour.mvvm.register.view.RegisterActivity;
import com.sh.tjtour.mvvm.web_view.view.WebViewActivity;
import com.sh.tjtour.utils.EditTextUtil;
import com.sh.tjtour.utils.MD5;

public class LoginActivity extends MyBaseActivity implements ILoginBiz,TipBiz {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.sendCodeBtn)
    Button sendCodeBtn;
    @BindView(R.id.agreeIv)
    ImageView agreeIv;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.clearPhoneIv)
    ImageView clearPhoneIv;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.codeAEt)
    EditText codeAEt;
    @BindView(R.id.codeBEt)
    EditText codeBEt;
    @BindView(R.id.codeCEt)
    EditText codeCEt;
    @BindView(R.id.codeDEt)
    EditText codeDEt;
    @BindView(R.id.codeEEt)
    EditText codeEEt;
    @BindView(R.id.codeFEt)
    EditText codeFEt;
    @BindView(R.id.codeLayout)
    LinearLayout codeLayout;
    @BindView(R.id.phoneTipTv)
    TextView phoneTipTv;
    @BindView(R.id.reSendCodeTv)
    TextView reSendCodeTv;
    @BindView(R.id.accountLayout)
    LinearLayout accountLayout;
    @BindView(R.id.clearAccountIv)
    ImageView clearAccountIv;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.psdEt)
    EditText psdEt;
    @BindView(R.id.showPsdIv)
    ImageView showPsdIv;
    @BindView(R.id.loginBtn)
    Button loginBtn;

    /**
     * Built the first time a code send or login is blocked by the unchecked agreement, then reused
     * for later prompts.
     */
    private TipPopup tipPopup;

    private int countdown = 60;

    /**
     * Request code passed when opening RetrieveActivity. onActivityResult takes no action for it.
     */
    private final int REQUEST_CHANGE_PSD = 1000;
    /**
     * When RegisterActivity returns RESULT_OK with this code, onActivityResult clears the phone,
     * account and password fields.
     */
    private final int REQUEST_REGISTER = 2000;

    /**
     * Assigned at the end of initView. The last code box's watcher and onDestroy both dereference
     * it.
     */
    private LoginVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void toActivity(Object... args) {

    }

    /**
     * The watcher on the last code box calls vm, so vm must be assigned before that box can
     * change. Assigning it after initEt meets this, because watchers fire only on later edits.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        initEt();
        initTipStyle();

        vm = new LoginVm(this);
    }


    /**
     * Each action re-checks its own input here, because the selected state set by refreshUI only
     * changes how a button looks and does not block taps.
     */
    @OnClick({R.id.sendCodeBtn, R.id.changePhoneTv, R.id.registerTv, R.id.forgetPsdTv, R.id.loginBtn, R.id.showPsdIv, R.id.clearPhoneIv, R.id.clearAccountIv, R.id.backIv, R.id.changeTypeTv, R.id.agreeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                // While the code step is shown, back returns to phone entry instead of closing the
                // screen.
                if (codeLayout.getVisibility() == View.VISIBLE) {
                    phoneLayout.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);
                } else
                    finish();
                break;
            case R.id.changeTypeTv:
                // Switches to account-and-password login. codeLayout keeps whatever visibility it
                // had.
                phoneLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.changePhoneTv:
                phoneLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.GONE);
                break;
            case R.id.agreeIv:
                // Toggles the agreement, then recomputes the button highlights that depend on it.
                agreeIv.setSelected(!agreeIv.isSelected());
                refreshUI();
                break;
            case R.id.sendCodeBtn:
                // Only the length is checked: 11 characters sends, so "1380013800" (10 characters)
                // gets the format toast. With the agreement unchecked the popup is shown instead
                // and nothing is sent. Agreeing there does not resend; the user must tap again.
                if (agreeIv.isSelected()) {
                    if (phoneEt.getText().length() == 11) {
                        sendCode();
                    } else {
                        ToastUtils.showShort("手机格式不正确");
                    }
                } else {
                    if (null == tipPopup)
                        tipPopup = new TipPopup(this, this);

                    tipPopup.showPopupWindow();
                }
                break;
            case R.id.clearPhoneIv:
                phoneEt.setText("");
                break;
            case R.id.clearAccountIv:
                accountEt.setText("");
                break;
            case R.id.showPsdIv:
                showPsdIv.setSelected(!showPsdIv.isSelected());
                // The new selected state is passed on, so the password field's display and the
                // icon stay in step.
                EditTextUtil.changeEtStatus(psdEt, showPsdIv.isSelected());
                break;
            case R.id.forgetPsdTv:
                PRouter.getInstance().navigation(this, RetrieveActivity.class, REQUEST_CHANGE_PSD);
                break;
            case R.id.loginBtn:
                // Checks run in order: agreement, then an 11-character account, then a non-empty
                // password. Only when all pass does vm log in by account. For example, account
                // "13800000000" with an empty password gives the password toast.
                if (agreeIv.isSelected()) {
                    if (accountEt.getText().length() != 11) {
                        ToastUtils.showShort("请输入正确的手机号");
                    } else if (psdEt.getText().length() == 0) {
                        ToastUtils.showShort("请输入密码");
                    } else {
                        vm.doLoginByAccount();
                    }
                } else {
                    if (null == tipPopup)
                        tipPopup = new TipPopup(this, this);
                    tipPopup.showPopupWindow();
                }
                break;
            case R.id.registerTv://注册
                PRouter.getInstance().navigation(this, RegisterActivity.class, REQUEST_REGISTER);
                break;
        }
    }

    /**
     * Moves to the code step before the request starts. The tip shows the number, the phone layout
     * is hidden and the six boxes appear, then vm is asked for the code; the switch does not wait
     * for the request's outcome.
     */
    private void sendCode() {
        phoneTipTv.setText("已发送验证码至" + phoneEt.getText().toString());

        phoneLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);

        vm.getVerifyCode();

    }

    private void initEt() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same highlight rule as refreshUI, which runs again at the end. The clear icon
                // shows only while there is text.
                if (phoneEt.getText().length() == 11 && agreeIv.isSelected()) {
                    sendCodeBtn.setSelected(true);
                } else {
                    sendCodeBtn.setSelected(false);
                }

                if (phoneEt.getText().toString().length() > 0) {
                    clearPhoneIv.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIv.setVisibility(View.GONE);
                }

                refreshUI();
            }
        });

        // The six code boxes form a chain: typing into one moves focus to the next, and emptying
        // one (except the first) moves focus back one box.
        codeAEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first box has no previous one, so clearing it leaves focus where it is.
                if (codeAEt.getText().length() > 0) {
                    codeBEt.requestFocus();
                }
            }
        });

        codeBEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (codeBEt.getText().length() > 0) {
                    codeCEt.requestFocus();
                } else {
                    codeAEt.requestFocus();
                }
            }
        });

        codeCEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (codeCEt.getText().length() > 0) {
                    codeDEt.requestFocus();
                } else {
                    codeBEt.requestFocus();
                }
            }
        });

        codeDEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (codeDEt.getText().length() > 0) {
                    codeEEt.requestFocus();
                } else {
                    codeCEt.requestFocus();
                }
            }
        });

        codeEEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (codeEEt.getText().length() > 0) {
                    codeFEt.requestFocus();
                } else {
                    codeDEt.requestFocus();
                }
            }
        });

        codeFEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A character in the last box submits at once via vm.doLoginByPhone. The code
                // comes from getPhoneCode, whatever the other boxes hold.
                if (codeFEt.getText().length() > 0) {
                    vm.doLoginByPhone();
                } else {
                    codeEEt.requestFocus();
                }
            }
        });

        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon tracks whether the account has text; refreshUI then updates the
                // login highlight.
                if (accountEt.getText().length() > 0) {
                    clearAccountIv.setVisibility(View.VISIBLE);
                } else {
                    clearAccountIv.setVisibility(View.GONE);
                }

                refreshUI();
            }
        });

        psdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show-password icon is hidden while the password is empty.
                if (psdEt.getText().length() > 0) {
                    showPsdIv.setVisibility(View.VISIBLE);
                } else {
                    showPsdIv.setVisibility(View.GONE);
                }

                refreshUI();
            }
        });
    }


    private void initTipStyle() {
        SpannableString tipSpannableString = new SpannableString("已阅读并同意《服务协议》和《隐私政策》");

        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        final UnderlineSpan underlineSpan = new UnderlineSpan();

        // Same tappable policy text as in TipPopup, with offsets fitted to this text. 《 sits at 6
        // and 13 and 》 at 11 and 18, so [6,12) is 《服务协议》 and [13,19) is 《隐私政策》. Changing the text
        // needs new offsets.
        tipSpannableString.setSpan(foregroundColorSpan, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipSpannableString.setSpan(underlineSpan, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tipSpannableString.setSpan(foregroundColorSpan, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipSpannableString.setSpan(underlineSpan, 14, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Navigation uses getActivity(), which returns this activity.
                PRouter.getInstance().withBoolean("showTitleBar", true).withString("title", "服务协议")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_FWXY)
                        .navigation(getActivity(), WebViewActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);

            }
        };

        ClickableSpan privateSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PRouter.getInstance().withBoolean("showTitleBar", true).withString("title", "隐私政策")
                        .withString("url", Constant.BASE_WEB + UrlConstant.POLICY + EnumConstant.POLICY_YSZC)
                        .navigation(getActivity(), WebViewActivity.class);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_main));
                ds.setUnderlineText(true);
            }
        };

        tipSpannableString.setSpan(agreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpannableString.setSpan(privateSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent highlight hides the pressed-link tint, and LinkMovementMethod below lets
        // taps reach the ClickableSpans.
        tipTv.setHighlightColor(Color.TRANSPARENT);
        tipTv.setText(tipSpannableString);

        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The loading callbacks map to the base activity's dialog.
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }

    /**
     * Called by TipPopup. Sets the checkbox to the user's answer and refreshes the buttons; it
     * does not send the code or log in.
     */
    @Override
    public void setAgreeStatus(boolean status) {
        agreeIv.setSelected(status);
        refreshUI();
    }

    /**
     * A selected button is marked as ready. Sending the code needs an 11-character phone and
     * agreement; login needs an 11-character account, agreement and a non-empty password. For
     * example, account "13800000000", password "a" and agreement on give a selected login button,
     * and unticking the agreement clears it.
     */
    private void refreshUI() {
        if (phoneEt.getText().length() == 11 && agreeIv.isSelected()) {
            sendCodeBtn.setSelected(true);
        } else {
            sendCodeBtn.setSelected(false);
        }

        if (accountEt.getText().length() == 11 && agreeIv.isSelected() && psdEt.getText().length() > 0) {
            loginBtn.setSelected(true);
        } else {
            loginBtn.setSelected(false);
        }
    }

    /**
     * Joins the six boxes, each trimmed. An empty box adds nothing, so boxes 1,2,(empty),4,5,6
     * give the five-character "12456".
     */
    private String mixCode() {
        return codeAEt.getText().toString().trim() + codeBEt.getText().toString().trim() + codeCEt.getText().toString().trim()
                + codeDEt.getText().toString().trim() + codeEEt.getText().toString().trim() + codeFEt.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed registration clears the inputs; the code boxes and the agreement keep
        // their state.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {//注册完成
            phoneEt.setText("");
            psdEt.setText("");
            accountEt.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the vm's pending countdown callback so it cannot run after the screen is gone.
        // This is skipped when either the handler or the runnable is null.
        if (null != vm.countdownHandler && null != vm.countdownRunnable){
            vm.countdownHandler.removeCallbacks(vm.countdownRunnable);
        }
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed, so leading or trailing spaces are not passed on.
        return phoneEt.getText().toString().trim();
    }

    @Override
    public String getPhoneCode() {
        return mixCode();
    }

    @Override
    public String getAccount() {
        return accountEt.getText().toString().trim();
    }

    @Override
    public String getPsd() {
        // Returns the MD5 of the trimmed password, never the plain text. Spaces at either end are
        // dropped before hashing.
        return MD5.getMD5(psdEt.getText().toString().trim());
    }

    @Override
    public TextView getReSendCodeTv() {
        return reSendCodeTv;
    }

    /**
     * The policy spans above navigate from this activity through it.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
