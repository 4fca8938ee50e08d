/*
 * Finds every view of the login screen from one root view, stores them in the activity's fields,
 * and connects eleven clickable views to the activity's single onClick handler. The constructor
 * does all the binding at once. unbind undoes it by nulling the activity's fields and detaching
 * each listener. Between those two calls this object holds the activity and every clickable view,
 * so unbind is meant to run exactly once. A second call throws.
 */
package com.sh.tjtour.mvvm.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses a null value to detect that it has
   * already been called.
   */
  private LoginActivity target;

  /**
   * Each View field of this kind keeps a clickable view only so that unbind can remove its
   * listener. The views for backIv, changeTypeTv, changePhoneTv, forgetPsdTv and registerTv are
   * stored only here, because the activity has no field for them.
   */
  private View clearPhoneIvView;

  private View sendCodeBtnView;

  private View clearAccountIvView;

  private View showPsdIvView;

  private View loginBtnView;

  private View agreeIvView;

  private View backIvView;

  private View changeTypeTvView;

  private View changePhoneTvView;

  private View forgetPsdTvView;

  private View registerTvView;

  /**
   * Binds against the activity window's decor view. The content layout must already be set before
   * this runs, or the required lookups will not find the ids.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains these ids. Every lookup is required. A missing id
   * makes the lookup throw with the quoted description in its message. A view of the wrong class
   * fails the cast check in the same way.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views that only fill a field are found and type-checked in one call. Views that also take
    // clicks are found first and then cast, so the same View can also be kept for its listener.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearPhoneIv, "field 'clearPhoneIv' and method 'onClick'");
    target.clearPhoneIv = Utils.castView(view, R.id.clearPhoneIv, "field 'clearPhoneIv'", ImageView.class);
    clearPhoneIvView = view;
    // Every listener here forwards to the same target.onClick, so that method has to tell the
    // eleven views apart by the id of v. The debouncing base class drops a quick repeat click
    // instead of forwarding it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", Button.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'codeLayout'", LinearLayout.class);
    target.phoneTipTv = Utils.findRequiredViewAsType(source, R.id.phoneTipTv, "field 'phoneTipTv'", TextView.class);
    // The code input is split across six EditText fields, codeAEt to codeFEt.
    target.codeAEt = Utils.findRequiredViewAsType(source, R.id.codeAEt, "field 'codeAEt'", EditText.class);
    target.codeBEt = Utils.findRequiredViewAsType(source, R.id.codeBEt, "field 'codeBEt'", EditText.class);
    target.codeCEt = Utils.findRequiredViewAsType(source, R.id.codeCEt, "field 'codeCEt'", EditText.class);
    target.codeDEt = Utils.findRequiredViewAsType(source, R.id.codeDEt, "field 'codeDEt'", EditText.class);
    target.codeEEt = Utils.findRequiredViewAsType(source, R.id.codeEEt, "field 'codeEEt'", EditText.class);
    target.codeFEt = Utils.findRequiredViewAsType(source, R.id.codeFEt, "field 'codeFEt'", EditText.class);
    target.reSendCodeTv = Utils.findRequiredViewAsType(source, R.id.reSendCodeTv, "field 'reSendCodeTv'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", LinearLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearAccountIv, "field 'clearAccountIv' and method 'onClick'");
    target.clearAccountIv = Utils.castView(view, R.id.clearAccountIv, "field 'clearAccountIv'", ImageView.class);
    clearAccountIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPsdIv, "field 'showPsdIv' and method 'onClick'");
    target.showPsdIv = Utils.castView(view, R.id.showPsdIv, "field 'showPsdIv'", ImageView.class);
    showPsdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreeIv, "field 'agreeIv' and method 'onClick'");
    target.agreeIv = Utils.castView(view, R.id.agreeIv, "field 'agreeIv'", ImageView.class);
    agreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // backIv and the four text views after it are looked up only for their clicks. No activity
    // field receives them, which is why their description names only the method.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeTypeTv, "method 'onClick'");
    changeTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhoneTv, "method 'onClick'");
    changePhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPsdTv, "method 'onClick'");
    forgetPsdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "method 'onClick'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the steps below can still
    // reach it. The null check makes a repeated unbind fail loudly.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 21 fields drops the activity's references to the bound view tree.
    target.phoneLayout = null;
    target.phoneEt = null;
    target.clearPhoneIv = null;
    target.sendCodeBtn = null;
    target.codeLayout = null;
    target.phoneTipTv = null;
    target.codeAEt = null;
    target.codeBEt = null;
    target.codeCEt = null;
    target.codeDEt = null;
    target.codeEEt = null;
    target.codeFEt = null;
    target.reSendCodeTv = null;
    target.accountLayout = null;
    target.accountEt = null;
    target.clearAccountIv = null;
    target.psdEt = null;
    target.showPsdIv = null;
    target.loginBtn = null;
    target.tipTv = null;
    target.agreeIv = null;

    // Each anonymous listener captures the activity. Removing the listeners stops a view that
    // outlives this binding from keeping the activity reachable. These fields cannot be null here,
    // because the constructor either set all of them or threw.
    clearPhoneIvView.setOnClickListener(null);
    clearPhoneIvView = null;
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    clearAccountIvView.setOnClickListener(null);
    clearAccountIvView = null;
    showPsdIvView.setOnClickListener(null);
    showPsdIvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreeIvView.setOnClickListener(null);
    agreeIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    changeTypeTvView.setOnClickListener(null);
    changeTypeTvView = null;
    changePhoneTvView.setOnClickListener(null);
    changePhoneTvView = null;
    forgetPsdTvView.setOnClickListener(null);
    forgetPsdTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
