/*
 * ButterKnife binder for SafeSetActivity: the constructor finds statusTv in the given root view,
 * stores it in the activity's field and routes its debounced clicks to onClick. unbind reverses
 * this and may run only once.
 */
package com.sh.tjtour.mvvm.set.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class SafeSetActivity_ViewBinding implements Unbinder {
  private SafeSetActivity target;

  private View statusTvView;

  @UiThread
  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.statusTv, "field 'statusTv' and method 'onClick'");
    target.statusTv = Utils.castView(view, R.id.statusTv, "field 'statusTv'", TextView.class);
    statusTvView = view;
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
    SafeSetActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;

    // Removing the listener stops the view from calling back into an activity that has been
    // unbound.
    statusTvView.setOnClickListener(null);
    statusTvView = null;
  }
}
