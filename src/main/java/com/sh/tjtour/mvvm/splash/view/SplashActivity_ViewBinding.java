/*
 * Binds SplashActivity's bg_view, ad_iv and time_btn by id and sends time_btn clicks to
 * SplashActivity.onClick through a debouncing listener. unbind clears those fields and detaches
 * the listener, and a second call throws.
 */
package com.sh.tjtour.mvvm.splash.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View timeBtnView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type.
    target.bg_view = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bg_view'", RelativeLayout.class);
    target.ad_iv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'time_btn' and method 'onClick'");
    target.time_btn = Utils.castView(view, R.id.time_btn, "field 'time_btn'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    timeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_view = null;
    target.ad_iv = null;
    target.time_btn = null;

    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
  }
}
