/*
 * Connects the register activity's fields to views in its layout and sends taps on six views to
 * its onClick. Each clickable view is kept in a field here so unbind can remove its listener.
 * unbind also nulls every activity field it set.
 */
package com.sh.tjtour.mvvm.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach listeners. toLoginTv and registerBtn have no field on the
   * activity, so these are the only references to them.
   */
  private View codeBtnView;
  private View agreeIvView;
  private View showPsdIvView;
  private View clearPhoneIvView;
  private View toLoginTvView;
  private View registerBtnView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window
   * content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    // Each required lookup throws if the id is missing. The message names both the field and the
    // onClick method that depend on the view.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    // castView throws if the view found is not a Button.
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished on
    // the main thread. This filters out rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeIv, "field 'agreeIv' and method 'onClick'");
    target.agreeIv = Utils.castView(view, R.id.agreeIv, "field 'agreeIv'", ImageView.class);
    agreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPsdIv, "field 'showPsdIv' and method 'onClick'");
    target.showPsdIv = Utils.castView(view, R.id.showPsdIv, "field 'showPsdIv'", ImageView.class);
    showPsdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPhoneIv, "field 'clearPhoneIv' and method 'onClick'");
    target.clearPhoneIv = Utils.castView(view, R.id.clearPhoneIv, "field 'clearPhoneIv'", ImageView.class);
    clearPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field is filled for this view; only its click is wired.
    view = Utils.findRequiredView(source, R.id.toLoginTv, "method 'onClick'");
    toLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.codeBtn = null;
    target.agreeIv = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.psdEt = null;
    target.showPsdIv = null;
    target.clearPhoneIv = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // into the activity after unbind.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    agreeIvView.setOnClickListener(null);
    agreeIvView = null;
    showPsdIvView.setOnClickListener(null);
    showPsdIvView = null;
    clearPhoneIvView.setOnClickListener(null);
    clearPhoneIvView = null;
    toLoginTvView.setOnClickListener(null);
    toLoginTvView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
