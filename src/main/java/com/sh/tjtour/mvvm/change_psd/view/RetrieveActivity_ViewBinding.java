/*
 * Connects RetrieveActivity's annotated fields and its onClick handler to the layout's views by
 * id, and undoes that on unbind. The constructor fills phoneEt, codeEt and codeBtn from the given
 * root, which defaults to the window's decor view. It sends clicks on codeBtn and nextBtn to
 * onClick. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.sh.tjtour.mvvm.change_psd.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class RetrieveActivity_ViewBinding implements Unbinder {
  private RetrieveActivity target;

  private View codeBtnView;
  private View nextBtnView;

  public RetrieveActivity_ViewBinding(RetrieveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrieveActivity_ViewBinding(final RetrieveActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // codeBtn is looked up once and serves both as the field and as the click target; a missing id
    // throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // The debouncing listener ignores a click that arrives before the last one has been handled,
    // so a quick double tap gives one onClick.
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
    RetrieveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.codeBtn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
