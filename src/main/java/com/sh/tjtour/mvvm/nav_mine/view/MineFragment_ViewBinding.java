/*
 * Wires MineFragment's views by id and sends clicks on loginTv and setIv to its onClick through
 * debouncing listeners. The constructor fills the fragment's six view fields and keeps the two
 * clickable views so unbind can detach their listeners. unbind then nulls every reference, and it
 * can succeed only once.
 */
package com.sh.tjtour.mvvm.nav_mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View loginTv;

  private View setIv;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'onClick'");
    loginTv = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setIv, "method 'onClick'");
    setIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.infoLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.loginLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from keeping the fragment reachable through their
    // anonymous click handlers.
    loginTv.setOnClickListener(null);
    loginTv = null;
    setIv.setOnClickListener(null);
    setIv = null;
  }
}
