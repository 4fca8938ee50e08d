/*
 * Connects RimFragment's bound fields and click handler to an inflated layout. The constructor
 * looks up each view by id, casts it to the field's type, and attaches debounced listeners to
 * moreIv and searchV that both call target.onClick. unbind undoes all of this exactly once by
 * nulling the fields and detaching the listeners.
 */
package com.sh.tjtour.mvvm.nav_rim.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.R;

public class RimFragment_ViewBinding implements Unbinder {
  private RimFragment target;

  private View moreIvView;

  private View searchVView;

  public RimFragment_ViewBinding(final RimFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and puts
    // the quoted description into the error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapV, "field 'mMapView'", MapView.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.typeRv, "field 'typeRv'", RecyclerView.class);
    target.typeBRv = Utils.findRequiredViewAsType(source, R.id.typeBRv, "field 'typeBRv'", RecyclerView.class);
    target.scenicRv = Utils.findRequiredViewAsType(source, R.id.scenicRv, "field 'scenicRv'", RecyclerView.class);
    target.hotelRv = Utils.findRequiredViewAsType(source, R.id.hotelRv, "field 'hotelRv'", RecyclerView.class);
    target.otherRv = Utils.findRequiredViewAsType(source, R.id.otherRv, "field 'otherRv'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // moreIv is both a field and a click source, so it is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onClick'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    // Kept so unbind can remove the listener. searchVView is kept for the same reason, because
    // searchV has no field.
    moreIvView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchV, "method 'onClick'");
    searchVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RimFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mMapView = null;
    target.typeRv = null;
    target.typeBRv = null;
    target.scenicRv = null;
    target.hotelRv = null;
    target.otherRv = null;
    target.bottomLayout = null;
    target.moreIv = null;
    target.refreshLayout = null;

    // The listeners are detached so they no longer hold the fragment through target.
    moreIvView.setOnClickListener(null);
    moreIvView = null;
    searchVView.setOnClickListener(null);
    searchVView = null;
  }
}
