/*
 * ButterKnife binding that connects the four share-sheet views to SharePopup.onClick and keeps
 * each view so that unbind can detach it.
 */
package com.sh.tjtour.common.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class SharePopup_ViewBinding implements Unbinder {
  private SharePopup target;

  private View cancelView;
  private View layoutWxView;
  private View layoutFriendsView;
  private View layoutQQView;

  public SharePopup_ViewBinding(final SharePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // onClick binding in that error.
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a second tap that comes before the first is handled, so a
    // double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWx, "method 'onClick'");
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFriends, "method 'onClick'");
    layoutFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutQQ, "method 'onClick'");
    layoutQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from keeping the popup reachable after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutFriendsView.setOnClickListener(null);
    layoutFriendsView = null;
    layoutQQView.setOnClickListener(null);
    layoutQQView = null;
  }
}
