/*
 * Connects VerifyPhoneActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that on unbind. The constructor looks up each view by id in the given root,
 * which is the window's decor view by default. It fills the three fields and routes clicks on
 * sendCodeBtn and nextBtn to onClick. unbind clears the fields and listeners and may run only
 * once.
 */
package com.sh.tjtour.mvvm.change_phone.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View sendCodeBtnView;
  private View nextBtnView;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view has another type, so the layout and the fields must stay in step.
    target.phoneInfoTv = Utils.findRequiredViewAsType(source, R.id.phoneInfoTv, "field 'phoneInfoTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", Button.class);
    sendCodeBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main loop, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind fails here rather than going on to touch listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInfoTv = null;
    target.codeEt = null;
    target.sendCodeBtn = null;

    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
