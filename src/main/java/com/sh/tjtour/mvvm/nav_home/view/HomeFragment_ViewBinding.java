/*
 * Binds the HomeFragment layout. It looks up each view by id, stores it in the fragment's field,
 * and puts a click listener on the search, weather and notice views that forwards to
 * HomeFragment.onClick. The click views are kept here only so unbind can remove their listeners.
 * The constructor runs first and unbind may follow at most once: it clears the fragment's fields
 * and the listeners, and throws if the bindings were already cleared.
 */
package com.sh.tjtour.mvvm.nav_home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.R;
import com.sh.tjtour.widget.MarqueeTextView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View weatherIvView;
  private View weatherTvView;
  private View marqueeTvView;
  private View searchVView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", Banner.class);
    View view;
    // findRequiredView fails when the id is missing from the view tree, so every view listed here
    // must exist in the bound layout.
    view = Utils.findRequiredView(source, R.id.weatherIv, "field \'weatherIv\' and method \'onClick\'");
    target.weatherIv = Utils.castView(view, R.id.weatherIv, "field \'weatherIv\'", ImageView.class);
    weatherIvView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weatherTv, "field \'weatherTv\' and method \'onClick\'");
    target.weatherTv = Utils.castView(view, R.id.weatherTv, "field \'weatherTv\'", TextView.class);
    weatherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeGv = Utils.findRequiredViewAsType(source, R.id.homeGv, "field \'homeGv\'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.marqueeTv, "field \'marqueeTv\' and method \'onClick\'");
    target.marqueeTv = Utils.castView(view, R.id.marqueeTv, "field \'marqueeTv\'", MarqueeTextView.class);
    marqueeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomGv = Utils.findRequiredViewAsType(source, R.id.bottomGv, "field \'bottomGv\'", NoScrollGridView.class);
    // The search view gets no field in the fragment, only the click listener.
    view = Utils.findRequiredView(source, R.id.searchV, "method \'onClick\'");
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw instead of nulling the fields
    // twice.
    this.target = null;

    target.banner = null;
    target.weatherIv = null;
    target.weatherTv = null;
    target.homeGv = null;
    target.marqueeTv = null;
    target.bottomGv = null;

    weatherIvView.setOnClickListener(null);
    weatherIvView = null;
    weatherTvView.setOnClickListener(null);
    weatherTvView = null;
    marqueeTvView.setOnClickListener(null);
    marqueeTvView = null;
    searchVView.setOnClickListener(null);
    searchVView = null;
  }
}
