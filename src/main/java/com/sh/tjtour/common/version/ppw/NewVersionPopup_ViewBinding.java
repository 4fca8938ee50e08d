/*
 * Connects the popup's layout to its fields and click handler. The constructor looks up each view
 * by id in the inflated content and stores it on the popup. It gives the three clickable views
 * debounced listeners that all forward to NewVersionPopup.onClick, which then switches on the view
 * id. It also keeps its own references to those clickable views, so unbind can detach their
 * listeners after clearing the popup's fields.
 */
package com.sh.tjtour.common.version.ppw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class NewVersionPopup_ViewBinding implements Unbinder {
  private NewVersionPopup target;

  private View wifiIvView;
  private View updateBtnView;
  private View cancelBtnView;

  public NewVersionPopup_ViewBinding(final NewVersionPopup target, View source) {
    this.target = target;

    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.sizeTv, "field 'sizeTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    View view;
    // wifiIv is both a field and a click source, so it is found once and then cast; a missing id
    // throws, with the description text naming the field and method.
    view = Utils.findRequiredView(source, R.id.wifiIv, "field 'wifiIv' and method 'onClick'");
    target.wifiIv = Utils.castView(view, R.id.wifiIv, "field 'wifiIv'", ImageView.class);
    wifiIvView = view;
    // Debouncing ignores a click that follows another too quickly, across all bound views, so a
    // rapid second tap does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.updateBtn, "method 'onClick'");
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewVersionPopup target = this.target;
    // A second unbind throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLayout = null;
    target.progressLayout = null;
    target.sizeTv = null;
    target.versionTv = null;
    target.contentTv = null;
    target.wifiIv = null;
    target.progressTv = null;
    target.progressBar = null;

    // Removing the listeners stops these views from calling back into the released popup.
    wifiIvView.setOnClickListener(null);
    wifiIvView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
