/*
 * Attaches ResetPsdActivity to its layout. The constructor finds each required view by id in
 * source, stores it on the activity and gives the three clickable views listeners that forward to
 * the activity's onClick; unbind undoes this. The clickable views are held in private fields so
 * unbind can remove their listeners, and submitBtn is held only here because the activity keeps no
 * field for it.
 */
package com.sh.tjtour.mvvm.change_psd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  private View showPsdAIvView;
  private View showPsdBIvView;
  private View submitBtnView;

  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    // The decor view is the search root, so the lookups cover the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psdEt, "field 'psdEt'", EditText.class);
    target.rePsdEt = Utils.findRequiredViewAsType(source, R.id.rePsdEt, "field 'rePsdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPsdAIv, "field 'showPsdAIv' and method 'onClick'");
    target.showPsdAIv = Utils.castView(view, R.id.showPsdAIv, "field 'showPsdAIv'", ImageView.class);
    showPsdAIvView = view;
    // The debouncing listener ignores a click that follows another before it resets, so a quick
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showPsdBIv, "field 'showPsdBIv' and method 'onClick'");
    target.showPsdBIv = Utils.castView(view, R.id.showPsdBIv, "field 'showPsdBIv'", ImageView.class);
    showPsdBIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPsdActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psdEt = null;
    target.rePsdEt = null;
    target.showPsdAIv = null;
    target.showPsdBIv = null;

    showPsdAIvView.setOnClickListener(null);
    showPsdAIvView = null;
    showPsdBIvView.setOnClickListener(null);
    showPsdBIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
