/*
 * Connects a DestinationFragment to the views of its layout and sends their clicks to it. The
 * constructor looks up each view by resource id under the given root view. Some views are only
 * assigned to fields of the fragment, some only get a click listener, and some get both. Every
 * listener calls the fragment's single onClick method with the tapped view. unbind reverses this
 * once: it clears the fragment's fields, detaches the listeners and drops the stored views, and a
 * second call throws.
 */
package com.sh.tjtour.mvvm.nav_destination.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sh.tjtour.R;
import com.youth.banner.Banner;

/**
 * Holds the fragment plus every view that got a listener, so that unbind can later remove exactly
 * those listeners.
 */
public class DestinationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value to detect that the
   * bindings were already cleared.
   */
  private DestinationFragment target;

  /**
   * Each view field below holds one view with a click listener, kept only so unbind can detach
   * that listener and release the view.
   */
  private View view7f0901c8;

  private View view7f0901d0;

  private View view7f0900af;

  private View view7f09028b;

  private View view7f090058;

  private View view7f09029d;

  private View view7f090164;

  private View view7f090263;

  private View view7f090431;

  private View view7f09001b;

  private View view7f090162;

  private View view7f090121;

  private View view7f090131;

  private View view7f090021;

  private View view7f090135;

  private View view7f090266;

  private View view7f090035;

  private View view7f090165;

  private View view7f0900d8;

  private View view7f09029f;

  private View view7f090123;

  private View view7f09012c;

  private View view7f09012d;

  /**
   * Each lookup fails with an exception whose message includes the quoted description if the id is
   * missing under source, so the layout must contain every id listed here before the fragment can
   * be bound.
   */
  public DestinationFragment_ViewBinding(DestinationFragment target, View source) {
    this.target = target;

    // Reused as a scratch slot for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up untyped first because the same view is both cast into the fragment's field and
    // given a listener, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.weatherIv, "field 'weatherIv' and method 'onClick'");
    target.weatherIv = Utils.castView(view, R.id.weatherIv, "field 'weatherIv'", ImageView.class);
    view7f0901c8 = view;
    // Debounced, so a second tap that arrives before the first debounced click has been released
    // on the main thread is dropped, and a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through, so the fragment's one onClick method must tell the
        // sources apart by the view, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weatherTv, "field 'weatherTv' and method 'onClick'");
    target.weatherTv = Utils.castView(view, R.id.weatherTv, "field 'weatherTv'", TextView.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType are only assigned to fields and get no listener
    // here, so unbind just nulls them on the fragment.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.navGv = Utils.findRequiredViewAsType(source, R.id.navGv, "field 'navGv'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.centerIv, "field 'centerIv' and method 'onClick'");
    target.centerIv = Utils.castView(view, R.id.centerIv, "field 'centerIv'", ImageView.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerViews and the video image are only handed to the fragment; their adapters and
    // click handling, if any, are set up elsewhere.
    target.noticeRv = Utils.findRequiredViewAsType(source, R.id.noticeRv, "field 'noticeRv'", RecyclerView.class);
    target.vrRv = Utils.findRequiredViewAsType(source, R.id.vrRv, "field 'vrRv'", RecyclerView.class);
    target.pathRv = Utils.findRequiredViewAsType(source, R.id.pathRv, "field 'pathRv'", RecyclerView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hdzxBtn, "field 'hdzxBtn' and method 'onClick'");
    target.hdzxBtn = Utils.castView(view, R.id.hdzxBtn, "field 'hdzxBtn'", Button.class);
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gfggBtn, "field 'gfggBtn' and method 'onClick'");
    target.gfggBtn = Utils.castView(view, R.id.gfggBtn, "field 'gfggBtn'", Button.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hotBanner = Utils.findRequiredViewAsType(source, R.id.hotBanner, "field 'hotBanner'", Banner.class);
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottomBanner, "field 'bottomBanner'", Banner.class);
    // From here on, views have no field on the fragment and are kept only in this class so their
    // listeners can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.searchV, "method 'onClick'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBcdtTv, "method 'onClick'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreVRTv, "method 'onClick'");
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.morePathTv, "method 'onClick'");
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreVideoTv, "method 'onClick'");
    view7f09001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Shares the onClick handler with the other sources, so adding a click case means handling
    // this view in the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.videoPlayIv, "method 'onClick'");
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bcfmV, "method 'onClick'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msfqV, "method 'onClick'");
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rwffV, "method 'onClick'");
    view7f090021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lsdgV, "method 'onClick'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotV, "method 'onClick'");
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBctjTv, "method 'onClick'");
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.foodTv, "method 'onClick'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopTv, "method 'onClick'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotelTv, "method 'onClick'");
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each further clickable view needs its own stored field here and a matching detach step in
    // unbind, or its listener would outlive the binding.
    view = Utils.findRequiredView(source, R.id.jqssdTv, "method 'onClick'");
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jtcxTv, "method 'onClick'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the guard so that this.target can be nulled first, which makes
    // any later call hit the exception below.
    DestinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old views be collected while the fragment
    // object itself lives on.
    target.refreshLayout = null;
    target.weatherIv = null;
    target.weatherTv = null;
    target.banner = null;
    target.navGv = null;
    target.centerIv = null;
    target.noticeRv = null;
    target.vrRv = null;
    target.pathRv = null;
    target.videoIv = null;
    target.hdzxBtn = null;
    target.gfggBtn = null;
    target.hotBanner = null;
    target.bottomBanner = null;

    // Each listener captures the fragment, so removing it keeps the views from holding the
    // fragment reachable; the view field is then nulled as well.
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f09001b.setOnClickListener(null);
    view7f09001b = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090021.setOnClickListener(null);
    view7f090021 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    // Last listener set in the constructor; after this line the binding holds no references to the
    // fragment or its views.
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
  }
}
