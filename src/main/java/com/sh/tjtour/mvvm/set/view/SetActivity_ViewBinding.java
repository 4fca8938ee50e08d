/*
 * ButterKnife binder for SetActivity. The constructor looks up each required view by id in the
 * root, casts and stores avatarIv, nameTv, versionTv and downloadTv in the activity's fields, and
 * attaches a debounced click listener to eleven views that all forward to the activity's single
 * onClick. unbind reverses this and may run only once: it nulls the target and the four fields,
 * then removes each listener and drops the kept view references.
 */
package com.sh.tjtour.mvvm.set.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cdbhe.plib.widget.CircleImageView;
import com.sh.tjtour.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; the layouts with no field
   * in the activity are referenced only here.
   */
  private View avatarIvView;

  private View downloadTvView;

  private View nameLayoutView;

  private View safeSetLayoutView;

  private View clearDataLayoutView;

  private View changePsdLayoutView;

  private View logoutBtnView;

  private View writeOffLayoutView;

  private View yszcLayoutView;

  private View mzsmLayoutView;

  private View fwxyLayoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in the
    // message, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", CircleImageView.class);
    avatarIvView = view;
    // Every listener passes the clicked view through, and onClick tells the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nameTv and versionTv have no click handler, so each is found and cast in one step and no
    // view is kept for unbind.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloadTv, "field 'downloadTv' and method 'onClick'");
    target.downloadTv = Utils.castView(view, R.id.downloadTv, "field 'downloadTv'", TextView.class);
    downloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only; the activity has no field for this layout.
    view = Utils.findRequiredView(source, R.id.nameLayout, "method 'onClick'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safeSetLayout, "method 'onClick'");
    safeSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearDataLayout, "method 'onClick'");
    clearDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePsdLayout, "method 'onClick'");
    changePsdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'onClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeOffLayout, "method 'onClick'");
    writeOffLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcLayout, "method 'onClick'");
    yszcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mzsmLayout, "method 'onClick'");
    mzsmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwxyLayout, "method 'onClick'");
    fwxyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.avatarIv = null;
    target.nameTv = null;
    target.versionTv = null;
    target.downloadTv = null;

    // Each listener is removed so the views stop calling onClick on an activity that has been
    // unbound.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    downloadTvView.setOnClickListener(null);
    downloadTvView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    safeSetLayoutView.setOnClickListener(null);
    safeSetLayoutView = null;
    clearDataLayoutView.setOnClickListener(null);
    clearDataLayoutView = null;
    changePsdLayoutView.setOnClickListener(null);
    changePsdLayoutView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    writeOffLayoutView.setOnClickListener(null);
    writeOffLayoutView = null;
    yszcLayoutView.setOnClickListener(null);
    yszcLayoutView = null;
    mzsmLayoutView.setOnClickListener(null);
    mzsmLayoutView = null;
    fwxyLayoutView.setOnClickListener(null);
    fwxyLayoutView = null;
  }
}
